#!/usr/bin/env python3
"""Keeps build/excluded.txt honest: compiles, adds each file that fails to the list, and repeats until the build
compiles. Run it after emptying the list (or deleting lines) to bring in every file that now compiles.
usage: build/grow.py [project dir]"""
import os, re, subprocess, sys
root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
exc = os.path.join(root, 'build/excluded.txt')
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set(re.findall(r'target/srcs/([\w/$.-]+\.(?:kt|java))', out))
    excluded = [l.strip() for l in open(exc) if l.strip()]
    print(f'iteration {it}: rc={r.returncode} failing={len(bad)} excluded={len(excluded)}', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(out[-3000:]); break
    with open(exc, 'w') as f:
        f.write('\n'.join(sorted(set(excluded) | bad)) + '\n')
