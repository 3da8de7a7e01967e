/*
 * Book list for one subject: it reuses BaseBookListView's loading and binding but builds page URLs
 * from the subject id, with category null.
 */
package com.renremex.listen.base.widget;

import android.content.Context;

import com.renremex.listen.model.Subject;

public final class SubjectBookListView extends BaseBookListView {

	Subject subject;
	
	public SubjectBookListView(Context context, Subject subject) {
		super(context);
		this.subject=subject;
		category=null;
		// Loading starts only here, because the one-argument super constructor starts none and
		// buildListUrl needs subject set.
		pageLoader.startLoad(1, 20);
	}//end constructor

	@Override
	protected final String buildListUrl(int curpage, int pageSize) {
		return "http://audiobook-server.example/json/listen/subject_listen_list.jsp?sid="+subject.subjectId+
		"&p="+curpage+
		"&size="+pageSize;
	}//end method
	
}//end class
