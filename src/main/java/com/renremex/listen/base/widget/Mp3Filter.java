/*
 * A file filter that accepts names ending in ".mp3".
 */
package com.renremex.listen.base.widget;

import java.io.File;
import java.io.FilenameFilter;

final class Mp3Filter implements FilenameFilter {
	final DeleteFilesTask task;
	
	Mp3Filter(DeleteFilesTask deleteFilesTask) {
		this.task = deleteFilesTask;
	}
	
	/**
	 * The match is case-sensitive and ignores dir, so "A.MP3" is rejected.
	 */
	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(".mp3");
	}
}
