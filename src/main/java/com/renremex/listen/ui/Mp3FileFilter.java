/*
 * Accepts a name only if it ends in ".mp3", case-sensitively, so ".MP3" files and plain
 * directories are rejected.
 */
package com.renremex.listen.ui;

import java.io.File;
import java.io.FilenameFilter;

class Mp3FileFilter implements FilenameFilter {

	final LoadFilesTask task;

	Mp3FileFilter(LoadFilesTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".mp3");
	}
}
