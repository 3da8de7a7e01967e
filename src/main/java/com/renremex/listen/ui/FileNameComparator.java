/*
 * Orders entry names in the BrowserActivity's current folder: directories first, then files, with
 * names in each group compared ignoring case.
 */
package com.renremex.listen.ui;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {
	final BrowserActivity owner;

	FileNameComparator(BrowserActivity owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object left, Object right) {
		String path1 = (String) left;
		String path2 = (String) right;
		// Names are resolved against owner.currentPath, so that field must point to the listed
		// folder while sorting.
		File file1 = new File(owner.currentPath, path1);
		File file2 = new File(owner.currentPath, path2);

		// Example: folder "b" against file "A.mp3" returns -1, so the folder sorts first even
		// though its letter comes later.
		if (file1.isDirectory() != file2.isDirectory())
			return file1.isDirectory() ? -1 : 1;

		return path1.compareToIgnoreCase(path2);
	}
}
