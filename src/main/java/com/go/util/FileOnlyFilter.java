package com.go.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter that accepts only files, not directories.
 */
class FileOnlyFilter implements FileFilter {
    /**
     * The owner is stored but unused.
     */
    final CacheCleanThread owner;

    FileOnlyFilter(final CacheCleanThread owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
