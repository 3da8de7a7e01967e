/*
 * Accepts only directories, so LocalBookScanTask treats each subfolder of its scan root as a
 * source folder.
 */
package com.renremex.listen.base.widget;

import java.io.File;
import java.io.FileFilter;

final class RootDirFilter implements FileFilter {
	final LocalBookScanTask task;

	RootDirFilter(LocalBookScanTask task2) {
		super();
		task = task2;
	}

	@Override
	public final boolean accept(File path) {
		return path.isDirectory();
	}
}
