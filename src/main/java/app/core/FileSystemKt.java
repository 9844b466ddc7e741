/*
 * Okio helpers that create a directory together with all its missing ancestors, and test existence
 * by looking up metadata.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileSystemKt {
    public static final void createDirectories(okio.FileSystem fileSystem, okio.Path dir, boolean mustCreate) {
        try {
            Intrinsics.checkNotNullParameter(fileSystem, "<this>");
            Intrinsics.checkNotNullParameter(dir, "dir");
            kotlin.collections.ArrayDeque directories = new kotlin.collections.ArrayDeque();
            // Walks upward from dir until it reaches an existing path or a null parent, adding
            // each missing path at the front. For a/b/c with only a present, the deque holds a/b
            // and then a/b/c.
            for (okio.Path path = dir; path != null && !fileSystem.exists(path); path = path.parent()) {
                directories.addFirst(path);
            }
            // An empty deque means dir already exists; with mustCreate that is an error, otherwise
            // nothing is created.
            if (mustCreate && directories.isEmpty()) {
                throw new IOException(dir + " already exist.");
            }
            Iterator iterator = directories.iterator();
            while (iterator.hasNext()) {
                // Outer-to-inner order ensures each parent exists before its child is created.
                fileSystem.createDirectory((okio.Path) iterator.next());
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked IOException included, even though
            // no throws clause is declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean exists(okio.FileSystem fileSystem, okio.Path path) throws IOException {
        Intrinsics.checkNotNullParameter(fileSystem, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        return fileSystem.metadataOrNull(path) != null;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
