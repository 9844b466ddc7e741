#!/usr/bin/env python3
"""Build step before compiling (run by Maven in generate-sources).

1. Lays out the sources that the build compiles: every file under src/main/java except those named in
   build/excluded.txt, and the stand-ins under stubs/, linked into target/srcs.
2. Runs Debian's aapt over src/main/res and the res/ of every AAR library on the class path (a rewritten copy, since
   aapt1 refuses some newer resource forms), writing R.java for the app, for the other package names that the code
   imports R from, and for each library, plus the resources apk that Robolectric reads.
3. Writes com/android/tools/test_config.properties, with which Robolectric finds those resources.

usage: prepare.py <project dir> <class path>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Package names that the first commit imports R from, beside the manifest's.
R_PACKAGES = ['app.core', 'com.fenvetro.aurora.mobile.android.presentation', 'com.fenvetro.dxmarket.library']

root = os.path.abspath(sys.argv[1])
classpath = sys.argv[2].split(os.pathsep) if len(sys.argv) > 2 else []
target = os.path.join(root, 'target')
java = os.path.join(root, 'src/main/java')
srcs = os.path.join(target, 'srcs')


def lay_out_sources():
    with open(os.path.join(root, 'build/excluded.txt')) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    shutil.rmtree(srcs, ignore_errors=True)
    # Classes of files left out since the last build must not linger where the compilers look.
    shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)
    os.makedirs(srcs)
    count = 0
    for top, prefix in ((java, ''), (os.path.join(root, 'stubs'), 'stubs')):
        for d, _, files in os.walk(top):
            for name in files:
                rel = os.path.relpath(os.path.join(d, name), top)
                if (not prefix and rel in excluded) or not name.endswith(('.kt', '.java')):
                    continue
                out = os.path.join(srcs, prefix, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.symlink(os.path.join(d, name), out)
                count += 1
    print(f'prepare: {count} source files in the build, {len(excluded)} left out (build/excluded.txt)')


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def rewrite_values(text, known):
    text = re.sub(r'<id\b', '<item type="id"', text)
    text = re.sub(r'<dimen([^>]*)>([^<]*%)</dimen>', r'<item type="dimen" format="fraction"\1>\2</item>', text)
    # declare-styleable: android attrs keep no format, unknown ones become local attrs, duplicates go
    def styleable(m):
        seen, out = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', m.group(2), re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                short = name[8:]
                if short in known:
                    a = re.sub(r'\s+format="[^"]*"', '', a)
                else:
                    a = a.replace(name, 'android_' + short)
                    if 'format=' not in a and '<enum' not in a and '<flag' not in a:
                        a = a.replace('android_' + short + '"', 'android_' + short + '" format="reference|string|integer|float|boolean|color|dimension|fraction"', 1)
            out.append(a)
        return m.group(1) + '\n' + '\n'.join(out) + '\n</declare-styleable>'
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    # style items naming framework attrs that aapt1 does not know are dropped
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def rewrite_xml(text, known, layout):
    text = re.sub(r'\sandroid:([A-Za-z0-9_]+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_library_res(src, dst, known):
    macros = {}
    vals = os.path.join(src, 'values')
    if os.path.isdir(vals):
        for name in os.listdir(vals):
            with open(os.path.join(vals, name), encoding='utf-8') as f:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[m.group(1)] = m.group(2).strip()
    def inline(text):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)(-|$)', folder)
        if v and int(v.group(1)) > 29:
            continue
        out_dir = os.path.join(dst, folder)
        os.makedirs(out_dir, exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, out_dir)
                continue
            with open(path, encoding='utf-8') as f:
                text = inline(re.sub(r'<!--.*?-->', '', f.read(), flags=re.S))
            if folder.startswith('values'):
                text = rewrite_values(text, known)
            else:
                text = rewrite_xml(text, known, folder.startswith('layout'))
            with open(os.path.join(out_dir, name), 'w', encoding='utf-8') as f:
                f.write(text)


def run_aapt():
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    with open(manifest) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    known = framework_attrs()
    aapt_dir = os.path.join(target, 'aapt')
    shutil.rmtree(aapt_dir, ignore_errors=True)
    res_dirs, packages = [os.path.join(root, 'src/main/res')], list(R_PACKAGES)
    for entry in classpath:
        lib = os.path.dirname(entry)
        if not entry.endswith('classes.jar') or not lib.endswith('-aar'):
            continue
        with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
            lib_package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if lib_package not in packages and lib_package != package:
            packages.append(lib_package)
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(aapt_dir, 'res', os.path.basename(lib))
            copy_library_res(res, copy, known)
            res_dirs.append(copy)
    apk = os.path.join(aapt_dir, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m', '-J', srcs, '-M', manifest,
           '-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit('aapt failed:\n' + result.stderr[-20000:])
    props = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    assets = os.path.join(root, 'src/main/assets')
    with open(props, 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_merged_resources={os.path.join(root, "src/main/res")}\n'
                f'android_merged_assets={assets}\nandroid_custom_package={package}\n')
    print(f'prepare: R for {package} and {len(packages)} more packages, {len(res_dirs) - 1} library res folders')


lay_out_sources()
run_aapt()
