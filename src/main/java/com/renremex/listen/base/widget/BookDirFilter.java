/*
 * Accepts only directories; LocalBookScanTask uses it to pick candidate book folders inside each
 * root subfolder.
 */
package com.renremex.listen.base.widget;

import java.io.File;
import java.io.FileFilter;

final class BookDirFilter implements FileFilter {
	final LocalBookScanTask task;

	BookDirFilter(LocalBookScanTask task2) {
		super();
		task = task2;
	}

	@Override
	public final boolean accept(File path) {
		return path.isDirectory();
	}
}
