/*
 * Background task that downloads the top-level category list and overwrites the private
 * largelist.json, which CategoryListView reads first. The file is written only if parseLargeList
 * accepts the reply. The task returns true when the file was written and false after a network,
 * parse or I/O failure.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.renremex.listen.net.Logger;
import com.renremex.listen.net.NetworkUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

class LargeListLoader extends AsyncTask{

	final CategoryListView owner;
	
	LargeListLoader(CategoryListView owner) {
		super();
		this.owner=owner;
	}
	
	private Boolean fetchLargeList() {
		final String url = "http://audiobook-server.example/json/listen/large_list.jsp";
		Logger.info("MAIN_LIST:" + url);
		HttpEntity entity = NetworkUtil.httpGet(owner.getContext(), url);
		if (entity == null) return false;
		try {
			String json = EntityUtils.toString(entity);
			//判断下解析是否正常,正常时,更新file的文件
			List bookTypes = owner.parseLargeList(json);
			if(bookTypes!=null){
				BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(owner.getContext().openFileOutput("largelist.json", Context.MODE_PRIVATE)));
				try {
					bw.write(json);
					bw.flush();
				} finally {
					// Closing in finally releases the file even when the write throws.
					bw.close();
				}
				return true;
			}//end if 
		} catch (ParseException e) {
			Logger.error(LargeListLoader.class, e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}//end try;
		return false;
	}//end method
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchLargeList();
	}//end method

}//end class
