package com.go.util;

import java.io.File;
import java.util.Comparator;

/**
 * Compares two file objects by modification time.
 * <p/>
 * The most recently modified files come first: returns -1 if file 1
 * is newer than file 2, 0 if both have the same modification time,
 * otherwise 1.
 */
class FileModifiedComparator implements Comparator {
    /**
     * The owner is kept but not used in the comparison.
     */
    final CacheCleanThread owner;

    FileModifiedComparator(final CacheCleanThread owner) {
        this.owner = owner;
    }

    /**
     * lastModified() is 0 for a missing file. Such a file therefore never counts as newer than an
     * existing one and sorts to the end.
     */
    public int compareFiles(File f1, File f2) {
        long m1 = f1.lastModified();
        long m2 = f2.lastModified();
        if (m1 > m2) {
            return -1;
        } else if (m1 == m2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFiles((File) o1, (File) o2);
    }
}
