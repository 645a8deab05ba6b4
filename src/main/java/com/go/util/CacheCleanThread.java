/*
 * Trims a directory of plain files on a background thread so that at most saveCount remain,
 * keeping the first saveCount in the order FileModifiedComparator gives; a saveCount of 0 deletes
 * every listed file.
 */
package com.go.util;

import java.io.File;
import java.util.Arrays;

final class CacheCleanThread extends Thread {
	final String path;
	final int saveCount;

	CacheCleanThread(final String path, final int saveCount) {
		this.path = path;
		this.saveCount = saveCount;
	}

	@Override
	public void run() {
		try {
			final File folder = new File(path);
			if (folder.exists() && folder.isDirectory()) {
				File[] files = folder.listFiles(new FileOnlyFilter(this));
				if (files != null) {
					int len = files.length;
					// Sorting is skipped when nothing needs deleting, e.g. saveCount 5 with 3
					// files leaves the loop below empty.
					if (saveCount != 0 && len > saveCount) {
						Arrays.sort(files, new FileModifiedComparator(this));
					}
					for (int i = saveCount; i < len; i++) {
						files[i].delete();
					}
				}
			}
		} catch (IllegalArgumentException e) {
			// Arrays.sort throws IllegalArgumentException when a comparator breaks its contract;
			// the thread then falls back to GoPhotoUtil.clearCache with a count of 0.
			GoPhotoUtil.clearCache(path, 0);
		}
	}
}
