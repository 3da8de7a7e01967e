package android.appoffer;

import android.os.AsyncTask;
import android.text.TextUtils;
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

  private RecommendDownloadTask(OfferWallPage paramOfferWallPage)
  {
    this.page = paramOfferWallPage;
  }

  RecommendDownloadTask(OfferWallPage paramOfferWallPage, byte paramByte)
  {
    this(paramOfferWallPage);
  }

  private Boolean fetchOffers()
  {
	  Boolean localBoolean = false;
		String adId = AdUtils.getAdsId(this.page.activity);
    if (TextUtils.isEmpty(adId)){
      AdLogger.error("no <meta-data android:value=\"XX\" android:name=\"WABAO_ADS_ID\"></meta-data> in AndroidManifest.xml");

      return localBoolean;
    }

    boolean bool = AdUtils.isNetworkAvailable(this.page.activity);
    if (!bool){
      return localBoolean;
    }
    String str1 = AdConfig2.getInstance(this.page.getAppContext()).offerUrlFormat;
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = AdUtils.getAdsId(this.page.activity);
    arrayOfObject[1] = "2";
    arrayOfObject[2] = Integer.valueOf(AppConnect.getInstance(this.page.activity).getAdStore(this.page.activity).getVersion());
    arrayOfObject[3] = AdUtils.getChannel(this.page.activity);
    String str2 = String.format(str1, arrayOfObject);
    HttpEntity adsHttpEntity = AdUtils.request(this.page.activity, str2 + "&sdk_version=2.8.1_R");
    if (adsHttpEntity != null) {
      File localFile1 = new File(this.page.activity.getCacheDir(), "apprecommend_temp.json");
      try
      {
        try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile1);
            InputStream localInputStream = adsHttpEntity.getContent())
        {
          byte[] arrayOfByte = new byte[1024];
          while (true)
          {
            int i = localInputStream.read(arrayOfByte, 0, arrayOfByte.length);
            if (i == -1) {
              break;
            }
            localFileOutputStream.write(arrayOfByte, 0, i);
          }
          localFileOutputStream.flush();
        }
        FileInputStream localFileInputStream = new FileInputStream(localFile1);
        String str5 = AdUtils.readText(localFileInputStream);
        localFileInputStream.close();
        if (!TextUtils.isEmpty(str5)){
          AdLogger.info("offer ad:" + str5);
          AdConfig localAdConfig = new AdConfig();
          localAdConfig.parseAds(this.page.activity, str5);
          if ((!localAdConfig.loaded) && (AppConnect.isDebugMode()))
            this.page.activity.runOnUiThread(new Runnable() {
              public void run() {
                Toast.makeText(RecommendDownloadTask.this.page.activity, "解析数据出错", 1).show();
              }
            });
          if ((localAdConfig.items == null) || (localAdConfig.items.size() <= 0)) {
            return localBoolean;
          }
          AdLogger.info("offer ad updated adVer:" + localAdConfig.version + " adVer2:" + localAdConfig.version2 + " size:" + localAdConfig.items.size());
          File localFile2 = this.page.activity.getFileStreamPath("apprecommend.json");
          boolean bool2 = AdUtils.replaceFile(localFile2, localFile1);
          if(!bool2) return localBoolean;
          localBoolean = Boolean.valueOf(true);
          AppConnect.getInstance(this.page.getAppContext()).getAdStore(this.page.getAppContext()).setVersion(localAdConfig.version2);

          return localBoolean;
        }
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
      }
      catch (IllegalStateException localIllegalStateException)
      {
        localIllegalStateException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }

    }

    return Boolean.valueOf(false);
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetchOffers();
  }

  protected final void onPostExecute(Object result)
  {
    Boolean bool;
    bool = (Boolean) result;
    super.onPostExecute(bool);
    boolean bool3;
    bool3 = this.isCancelled();
    
    if(bool3) return;
    this.page.loadingBar.setVisibility(8);
    if (bool.booleanValue())
      this.page.loadFromCache();
    else if (!this.page.loaded)
      OfferWallPage.showRetryDialog(this.page);
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    boolean bool = this.page.loaded;
    int i;
    if (!bool)
      i = 0;
    else
      i = 8;
    this.page.loadingBar.setVisibility(i);
  }
}
