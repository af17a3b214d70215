/*
 * Junk row content whose total size is worked out once, in the constructor, by walking every
 * listed file or folder.
 */
package com.meta.onekeyboost.function.clean.garbage.libary;

import java.io.File;
import java.util.List;

/** One junk row's content: a name (or archive path) and the files or folders it stands for. */
public final class GarbageInfoLevelOne {
    private final String extName;
    public final List<File> files;
    private final long totalSize;

    public GarbageInfoLevelOne(String extName, List<File> files) {
        this.extName = extName;
        this.files = files;
        long size = 0;
        // The sum is fixed here, so files removed or grown later do not change getTotalSize.
        for (File file : files) size += sizeOf(file);
        this.totalSize = size;
    }

    public String getExtName() {
        return extName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** Bytes of a file, or of everything under a folder. */
    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for plain files and for missing or unreadable paths, which count
        // their length if they are files and 0 otherwise. Example: a folder holding files of 10
        // and 20 bytes gives 30.
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }
}
