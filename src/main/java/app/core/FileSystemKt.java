package app.core;

import java.io.IOException;
import java.util.Iterator;

import app.core.sk1;

public abstract class FileSystemKt {
    public static final void createDirectories(FileSystemBackend fileSystem, FilePath dir, boolean mustCreate) {
        try {
            sk1.g(fileSystem, "<this>");
            sk1.g(dir, "dir");
            kotlin.collections.c directories = new kotlin.collections.c();
            // Collects dir and every missing ancestor, stopping at the first path that exists or
            // when parent() returns null.
            for (FilePath path = dir; path != null && !fileSystem.exists(path); path = path.parent()) {
                directories.a(path);
            }
            // With mustCreate, nothing missing means dir already exists, which is reported as an
            // IOException.
            if (mustCreate && directories.isEmpty()) {
                throw new IOException(dir + " already exist.");
            }
            Iterator iterator = directories.iterator();
            while (iterator.hasNext()) {
                fileSystem.createDirectory((FilePath) iterator.next());
            }
        } catch (Throwable thrown) {
            // Checked exceptions from createDirectory pass through unchanged even though no throws
            // clause is declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean exists(FileSystemBackend fileSystem, FilePath path) {
        sk1.g(fileSystem, "<this>");
        sk1.g(path, "path");
        return fileSystem.metadataOrNull(path) != null;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
