/*
 * A record of one file entry whose fields are all final: canonical path, directory flag, comment,
 * size, compressed size, last-modified time, mode, optional checksum and offset. It also holds a
 * children list. The main constructor rejects a null path or comment and starts children empty.
 * The second constructor replaces arguments with defaults chosen by a bit mask and then delegates
 * to the main one.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class FileEntry {

    public final okio.Path canonicalPath;
    public final boolean isDirectory;
    public final String comment;
    public final long size;
    public final long compressedSize;
    public final long lastModified;
    public final int mode;
    public final Long checksum;
    public final long offset;
    /**
     * Each instance gets its own empty list at construction. getChildren returns this same list,
     * not a copy, so changes made through the getter change this entry.
     */
    public final List children;

    public final long getOffset()
    {
        return offset;
    }

    public FileEntry(
            okio.Path canonicalPath,
            boolean isDirectory,
            String comment,
            long size,
            long compressedSize,
            long lastModified,
            int mode,
            Long checksum,
            long offset
    ) {
        ParamChecks.checkNotNull(canonicalPath, "canonicalPath");
        ParamChecks.checkNotNull(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.isDirectory = isDirectory;
        this.comment = comment;
        this.size = size;
        this.compressedSize = compressedSize;
        this.lastModified = lastModified;
        this.mode = mode;
        this.checksum = checksum;
        this.offset = offset;
        children = new ArrayList();
    }

    public final okio.Path getCanonicalPath()
    {
        return canonicalPath;
    }

    public final long getLastModified()
    {
        return lastModified;
    }

    public final List getChildren()
    {
        return children;
    }

    public final long getCompressedSize()
    {
        return compressedSize;
    }

    public final int getMode()
    {
        return mode;
    }

    public final Long getChecksum()
    {
        return checksum;
    }

    public final boolean isDirectory()
    {
        return isDirectory;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public FileEntry(
            okio.Path path,
            boolean isDirectory,
            String comment,
            long size,
            long compressedSize,
            long lastModified,
            int mode,
            Long checksum,
            long offset,
            int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {
        // Mask values 2, 4, 8 and so on up to 256 match isDirectory through offset, in parameter
        // order. Value 1 is never tested, so path is always taken as passed. The defaults are
        // false, an empty comment, -1 for size, compressedSize, lastModified, mode and offset, and
        // a null checksum. Example: mask 384 is 128 plus 256, which gives a null checksum and an
        // offset of -1 while every other argument is kept.
        this(
                path,
                (mask & 2) != 0 ? false : isDirectory,
                (mask & 4) != 0 ? "" : comment,
                (mask & 8) != 0 ? (long) -1 : size,
                (mask & 16) != 0 ? (long) -1 : compressedSize,
                (mask & 32) != 0 ? (long) -1 : lastModified,
                (mask & 64) != 0 ? -1 : mode,
                (mask & 128) != 0 ? null : checksum,
                (mask & 256) == 0 ? offset : (long) -1);
    }
}
