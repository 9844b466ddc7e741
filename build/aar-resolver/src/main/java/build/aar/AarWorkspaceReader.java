/*
 * Answers Maven's lookups of release POMs, jars and AARs that have no classifier. findArtifact
 * sends POMs to rewrittenPom and jar or aar requests to classesJar. It caches each answer, null
 * included, in found while holding the object's lock. Both helpers fetch the real files through
 * resolveRaw, which resolves with this reader switched off. Their output lands beside the source
 * file in the local repository, written to a temporary path first and then moved into place.
 * legacySupport and system must be set before the first lookup, because resolveRaw dereferences
 * both.
 */
package build.aar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.maven.RepositoryUtils;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.LegacySupport;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.repository.WorkspaceReader;
import org.eclipse.aether.repository.WorkspaceRepository;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.resolution.ArtifactResolutionException;

/**
 * Workspace reader (a core extension, see .mvn/extensions.xml) that lets plain Maven build against Android AAR libraries.
 * <ul>
 * <li>POMs are served rewritten: {@code <type>aar</type>} is dropped and exact ranges {@code [v,v]} / {@code [v]}
 * become {@code v}, so that Maven mediates versions as usual.</li>
 * <li>A jar request for an artifact whose packaging is {@code aar} gets the AAR unpacked beside itself in the local
 * repository ({@code <name>-aar/}) and its {@code classes.jar}; the unpacked folder also gives res/ and the
 * manifest to the resource step of the build.</li>
 * </ul>
 */
public class AarWorkspaceReader implements WorkspaceReader {
    /**
     * Matches a bracketed value repeated exactly, through the backreference \1: [1.2.0] and
     * [1.2.0, 1.2.0] match, but [1.0,2.0] does not, so real ranges stay as they are. Group 1 is
     * the version, trimmed on replacement.
     */
    private static final Pattern EXACT_RANGE = Pattern.compile("\\[([^,\\[\\]()]+)(?:,\\s*\\1)?\\]");
    /**
     * Takes the first packaging element with its surrounding whitespace ignored, so <packaging>
     * aar </packaging> yields aar.
     */
    private static final Pattern PACKAGING = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>");

    private final WorkspaceRepository repository = new WorkspaceRepository("aar");
    /**
     * Keyed group:artifact:extension:version; a stored null sends Maven down its normal path and
     * is never recomputed by this object.
     */
    private final Map<String, File> found = new HashMap<>();
    /** Set by Plexus (META-INF/plexus/components.xml). */
    private LegacySupport legacySupport;
    private RepositorySystem system;

    @Override
    public WorkspaceRepository getRepository() {
        return repository;
    }

    /**
     * Offers no versions, so version listing and range resolution rely on the repositories alone.
     */
    @Override
    public List<String> findVersions(Artifact artifact) {
        return Collections.emptyList();
    }

    @Override
    public synchronized File findArtifact(Artifact artifact) {
        // Returning null tells the resolver the workspace lacks the artifact, so Maven resolves it
        // as usual.
        if (!artifact.getClassifier().isEmpty() || artifact.isSnapshot()) return null;
        String ext = artifact.getExtension();
        if (!ext.equals("pom") && !ext.equals("jar") && !ext.equals("aar")) return null;
        String key = artifact.getGroupId() + ':' + artifact.getArtifactId() + ':' + ext + ':' + artifact.getVersion();
        // containsKey rather than a null check, so cached misses skip the work too.
        if (found.containsKey(key)) return found.get(key);
        File result = null;
        try {
            // An aar request also goes through classesJar and is answered with the unpacked
            // classes.jar, not the archive.
            result = ext.equals("pom") ? rewrittenPom(artifact) : classesJar(artifact);
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure is cached as a miss, so the plain artifact is used from
            // then on.
            result = null;
        }
        found.put(key, result);
        return result;
    }

    private File rewrittenPom(Artifact artifact) throws IOException {
        File pom = resolveRaw(withExtension(artifact, "pom"));
        if (pom == null) return null;
        String text = Files.readString(pom.toPath(), StandardCharsets.UTF_8);
        String fixed = text.replaceAll("\\s*<type>aar</type>", "");
        Matcher m = EXACT_RANGE.matcher(fixed);
        // quoteReplacement keeps a $ or \ inside a version from being read as a group reference.
        fixed = m.replaceAll(r -> Matcher.quoteReplacement(r.group(1).trim()));
        // Nothing changed, so Maven keeps the original POM.
        if (fixed.equals(text)) return null;
        // lib-1.0.pom gets the sibling lib-1.0.aar-resolver.pom; the original file is left intact.
        File out = new File(pom.getParentFile(), pom.getName().replaceAll("\\.pom$", ".aar-resolver.pom"));
        writeAtomically(out.toPath(), fixed.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    private File classesJar(Artifact artifact) throws IOException {
        File pom = resolveRaw(withExtension(artifact, "pom"));
        if (pom == null) return null;
        Matcher m = PACKAGING.matcher(Files.readString(pom.toPath(), StandardCharsets.UTF_8));
        // Only aar packaging leads to unpacking; any other packaging returns null and resolves
        // normally.
        if (!m.find() || !m.group(1).equals("aar")) return null;
        File aar = resolveRaw(withExtension(artifact, "aar"));
        if (aar == null) return null;
        // lib-1.0.aar unpacks into the sibling folder lib-1.0-aar.
        File dir = new File(aar.getParentFile(), aar.getName().replaceAll("\\.aar$", "") + "-aar");
        // The marker exists only after a complete unpack, so it is the marker that is checked, not
        // the folder.
        if (!new File(dir, ".unpacked").exists()) unpack(aar, dir);
        return new File(dir, "classes.jar");
    }

    private static void unpack(File aar, File dir) throws IOException {
        // Made in the same parent so the final move can be atomic.
        Path tmp = Files.createTempDirectory(aar.getParentFile().toPath(), ".unpack");
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Path target = tmp.resolve(e.getName()).normalize();
                // Entries whose normalised path leaves the temporary folder, such as names
                // beginning with ../, are skipped.
                if (!target.startsWith(tmp)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                    continue;
                }
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path classes = tmp.resolve("classes.jar");
        // An AAR without classes.jar gets a jar holding only META-INF/, so the path classesJar
        // returns always exists.
        if (!Files.exists(classes)) {
            try (JarOutputStream empty = new JarOutputStream(Files.newOutputStream(classes))) {
                empty.putNextEntry(new ZipEntry("META-INF/"));
            }
        }
        // Created last, inside the temporary folder, so it appears in dir only together with the
        // full content.
        Files.createFile(tmp.resolve(".unpacked"));
        try {
            Files.move(tmp, dir.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException alreadyThere) {
            // A failed move is ignored when another run already placed a complete folder;
            // otherwise it is rethrown.
            if (!new File(dir, ".unpacked").exists()) throw alreadyThere;
        }
    }

    private static void writeAtomically(Path out, byte[] data) throws IOException {
        // Same folder as the target, so the atomic move stays on one file system.
        Path tmp = Files.createTempFile(out.getParent(), ".pom", ".tmp");
        Files.write(tmp, data);
        Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static Artifact withExtension(Artifact a, String ext) {
        // Drops the classifier and keeps group, artifact and version, so the pom, jar and aar
        // lookups all address one coordinate.
        return new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", ext, a.getVersion());
    }

    private File resolveRaw(Artifact artifact) {
        MavenSession session = legacySupport.getSession();
        // Without a running Maven session there is nothing to resolve against.
        if (session == null) return null;
        DefaultRepositorySystemSession plain = new DefaultRepositorySystemSession(session.getRepositorySession());
        // With the workspace reader cleared on this copy, resolution cannot call findArtifact
        // again and recurse.
        plain.setWorkspaceReader(null);
        // Uses the current project's remote repositories, or the request's repositories when no
        // project is set.
        List<RemoteRepository> repos = session.getCurrentProject() != null
                ? session.getCurrentProject().getRemoteProjectRepositories()
                : RepositoryUtils.toRepos(session.getRequest().getRemoteRepositories());
        try {
            return system.resolveArtifact(plain, new ArtifactRequest(artifact, repos, null)).getArtifact().getFile();
        } catch (ArtifactResolutionException e) {
            return null;
        }
    }
}
