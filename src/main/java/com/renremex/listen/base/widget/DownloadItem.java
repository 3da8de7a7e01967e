/*
 * Holds one downloaded book together with a path string.
 */
package com.renremex.listen.base.widget;

import com.renremex.listen.model.Book;

public final class DownloadItem {
	public Book book;
	public String path;
}
