/*
 * Accepts names ending in ".mp3" (case-sensitive); LocalBookScanTask counts these as chapters and
 * skips folders that have none.
 */
package com.renremex.listen.base.widget;

import java.io.File;
import java.io.FilenameFilter;

final class Mp3FileFilter implements FilenameFilter {
	final LocalBookScanTask task;

	Mp3FileFilter(LocalBookScanTask task2) {
		super();
		task = task2;
	}

	@Override
	public final boolean accept(File directory, String filename) {
		return filename.endsWith(".mp3");
	}
}
