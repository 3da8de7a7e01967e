/*
 * Worker thread that fetches up to 10 recommendations. It checks that every entry converts through
 * Recommendation.fromJson, saves the raw reply to recommends.json, then posts a refresh through
 * the gallery's handler. Any failure ends run quietly and leaves the file unchanged.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.text.TextUtils;

import com.renremex.listen.model.Recommendation;
import com.renremex.listen.net.NetworkUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendLoaderThread extends Thread {

	final CoverGalleryFrame gallery;
	
	RecommendLoaderThread(CoverGalleryFrame gallery) {
		super();
		this.gallery=gallery;
	}//end constructor

	@Override
	public final void run() {
		super.run();
		final String url = "http://audiobook-server.example/json/listen/listen_recpic_list.jsp?p=0&size=10";
		HttpEntity entity=NetworkUtil.httpGet(gallery.getContext(), url);
		if(entity==null) return;
		try {
			String json=EntityUtils.toString(entity);
			if(TextUtils.isEmpty(json)) return;
			JSONObject jo = new JSONObject(json);
			JSONArray array = jo.getJSONArray("list");
			for(int i=0,size=array.length();i!=size;++i){
				 // The returned object is discarded, so this loop only validates the reply. A
				 // JSONException on any entry skips the write and the refresh.
				 Recommendation.fromJson(array.getJSONObject(i));
			}//end for
			//读取json完毕,执行写操作
			BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(gallery.getContext().openFileOutput("recommends.json", Context.MODE_PRIVATE)));
			try {
				bw.write(json);
				bw.flush();
			} finally {
				bw.close();
			}
			// Posting makes loadRecommends run on the thread owning gallery.handler rather than on
			// this worker.
			gallery.handler.post(new RecommendRefreshRunnable(this));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}//end try
	}//end method

}//end class
