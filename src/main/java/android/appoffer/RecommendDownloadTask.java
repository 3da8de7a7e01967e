package android.appoffer;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.adpromo.AdConfig;
import android.adpromo.AdConfig2;
import android.adpromo.AdLogger;
import android.adpromo.AdUtils;
import android.adpromo.AppConnect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

final class RecommendDownloadTask extends AsyncTask
{
  final OfferWallPage page;

  private RecommendDownloadTask(OfferWallPage page)
  {
    this.page = page;
  }

  RecommendDownloadTask(OfferWallPage page, byte marker)
  {
    this(page);
  }

  private Boolean fetchOffers()
  {
	  Boolean result = false;
		String adId = AdUtils.getAdsId(this.page.activity);
    if (TextUtils.isEmpty(adId)){
      AdLogger.error("no <meta-data android:value=\"XX\" android:name=\"WABAO_ADS_ID\"></meta-data> in AndroidManifest.xml");

      return result;
    }

    if (!AdUtils.isNetworkAvailable(this.page.activity)){
      return result;
    }
    String urlFormat = AdConfig2.getInstance(this.page.getAppContext()).offerUrlFormat;
    Object[] args = new Object[4];
    args[0] = AdUtils.getAdsId(this.page.activity);
    args[1] = "2";
    args[2] = Integer.valueOf(AppConnect.getInstance(this.page.activity).getRecommendVersionStore(this.page.activity).getVersion());
    args[3] = AdUtils.getChannel(this.page.activity);
    String url = String.format(urlFormat, args);
    HttpEntity entity = AdUtils.request(this.page.activity, url + "&sdk_version=2.8.1_R");
    if (entity != null) {
      File tempFile = new File(this.page.activity.getCacheDir(), "apprecommend_temp.json");
      try
      {
        try (FileOutputStream output = new FileOutputStream(tempFile);
            InputStream content = entity.getContent())
        {
          byte[] buffer = new byte[1024];
          while (true)
          {
            int read = content.read(buffer, 0, buffer.length);
            if (read == -1) {
              break;
            }
            output.write(buffer, 0, read);
          }
          output.flush();
        }
        FileInputStream input = new FileInputStream(tempFile);
        String json = AdUtils.readText(input);
        input.close();
        if (!TextUtils.isEmpty(json)){
          AdLogger.info("offer ad:" + json);
          AdConfig config = new AdConfig();
          config.parseAds(this.page.activity, json);
          if ((!config.loaded) && (AppConnect.isDebugMode()))
            this.page.activity.runOnUiThread(new Runnable() {
              public void run() {
                Toast.makeText(RecommendDownloadTask.this.page.activity, "解析数据出错", Toast.LENGTH_LONG).show();
              }
            });
          if ((config.items == null) || (config.items.size() <= 0)) {
            return result;
          }
          AdLogger.info("offer ad updated adVer:" + config.version + " adVer2:" + config.version2 + " size:" + config.items.size());
          if(!AdUtils.replaceFile(this.page.activity.getFileStreamPath("apprecommend.json"), tempFile)) return result;
          result = Boolean.valueOf(true);
          AppConnect.getInstance(this.page.getAppContext()).getRecommendVersionStore(this.page.getAppContext()).setVersion(config.version2);

          return result;
        }
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }

    }

    return Boolean.valueOf(false);
  }

  protected final Object doInBackground(Object[] params)
  {
    return fetchOffers();
  }

  protected final void onPostExecute(Object result)
  {
    Boolean success = (Boolean) result;
    super.onPostExecute(success);
    
    if(this.isCancelled()) return;
    this.page.loadingBar.setVisibility(View.GONE);
    if (success.booleanValue())
      this.page.loadFromCache();
    else if (!this.page.loaded)
      OfferWallPage.showRetryDialog(this.page);
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    int visibility;
    if (!this.page.loaded)
      visibility = View.VISIBLE;
    else
      visibility = View.GONE;
    this.page.loadingBar.setVisibility(visibility);
  }
}
