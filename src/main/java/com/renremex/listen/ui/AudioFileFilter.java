/*
 * Filters a BrowserActivity listing: names ending in .mp3 are kept, hidden names starting with a
 * dot are dropped, and any other name is kept only if it is a directory.
 */
package com.renremex.listen.ui;

import java.io.File;
import java.io.FilenameFilter;

class AudioFileFilter implements FilenameFilter {

	final BrowserActivity owner;

	AudioFileFilter(BrowserActivity owner) {
		this.owner = owner;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		// The .mp3 test runs before the dot test, so a hidden name such as .a.mp3 is still
		// accepted.
		if (filename.endsWith(".mp3"))
			return true;
		
		if (filename.startsWith("."))
			return false;

		return new File(dir, filename).isDirectory();
	}
}
