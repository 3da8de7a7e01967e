/*
 * Fetches the offer list in the background and caches it for the list screen. doInBackground
 * builds a request URL from AdConfig2's offerUrlFormat and streams the response into a temporary
 * cache file. It parses that file with AdConfig and, when the result holds items, moves it over
 * wall_offers.json and records config.version2 before returning true; every other path returns
 * false. onPreExecute shows the host's footer only before a first load. onPostExecute hides the
 * footer, then reloads the host from cache on success or offers a retry dialog if nothing was ever
 * loaded.
 */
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

final class OfferDownloadTask extends AsyncTask
{

    /**
     * Stores the lists object whose activity, context, footer and loaded flag the task reads.
     */
    private OfferDownloadTask(OfferLists lists)
    {
        super();
        host = lists;
    }

    /**
     * The marker byte is ignored; this only forwards to the private constructor.
     */
    OfferDownloadTask(OfferLists lists, byte marker)
    {
        this(lists);
    }

    /**
     * Runs on the worker thread. It returns false for a missing ads id, no network, no response,
     * an empty or itemless body, a failed file replacement or a caught I/O error, and returns true
     * only after the cache file is replaced.
     */
    private Boolean downloadOffers()
    {
        Boolean result;
        if(TextUtils.isEmpty(AdUtils.getAdsId(host.activity)))
        {
            AdLogger.debug("no <meta-data android:value=\"XX\" android:name=\"WABAO_ADS_ID\"></meta-data> in AndroidManifest.xml");
            result = false;
        } else
        if(!AdUtils.isNetworkAvailable(host.activity))
        {
            result = false;
        } else
        {
            // The format arguments, in order, are the ads id, the fixed "1", the stored offer
            // version and the channel; the sdk_version parameter is appended after formatting, so
            // it follows whatever query the format produces.
            String url = String.format(AdConfig2.getInstance(host.getAppContext()).offerUrlFormat, new Object[] {
                AdUtils.getAdsId(host.activity), "1", Integer.valueOf(AppConnect.getInstance(host.activity).getOfferVersionStore(host.activity).getVersion()), AdUtils.getChannel(host.activity)
            });
            AdLogger.debug((new StringBuilder()).append("offerId:").append(AppConnect.getInstance(host.activity).getOfferVersionStore(host.activity).getVersion()).toString());
            HttpEntity entity = AdUtils.request(host.activity, (new StringBuilder()).append(url).append("&sdk_version=2.8.1_R").toString());
            if(entity == null)
            {
                result = false;
            } else
            {
                // The response is buffered into a temp file and only replaces the cached list once it parses
                File file = new File(host.activity.getCacheDir(), "wall_offers_temp.json");
                try
                {
                    // The try-with-resources closes the output before the file is read back, so
                    // the reader sees every written byte.
                    try(FileOutputStream output = new FileOutputStream(file); InputStream content = entity.getContent())
                    {
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        byte buffer[] = new byte[1024];
                        int read;
                        while((read = content.read(buffer, 0, buffer.length)) != -1)
                            output.write(buffer, 0, read);
                        output.flush();
                    }
                    InputStream input = new FileInputStream(file);
                    String json = AdUtils.readText(input);
                    input.close();
                    // An empty body leaves the cached list untouched and ends in false.
                    if(!TextUtils.isEmpty(json))
                    {
                        AdLogger.info((new StringBuilder()).append("offer ad:").append(json).toString());
                        AdConfig config = new AdConfig();
                        config.parseAds(host.activity, json);
                        // A parse failure shows a toast, on the UI thread, only in debug mode.
                        // Otherwise it just falls through to the empty-items check.
                        if(!config.loaded && AppConnect.isDebugMode())
                            host.activity.runOnUiThread(new Runnable() {

                                public void run()
                                {
                                    Toast.makeText(host.activity, "\u89E3\u6790\u6570\u636E\u51FA\u9519", Toast.LENGTH_LONG).show();
                                }
                            });
                        // Only a parse that yields at least one item replaces wall_offers.json; a
                        // failed parse or an empty list keeps the older cache.
                        if(config.items != null && config.items.size() > 0)
                        {
                            AdLogger.info((new StringBuilder()).append("offer ad updated adVer:").append(config.version).append(" adVer2:").append(config.version2).append(" size:").append(config.items.size()).toString());
                            // If replaceFile fails, the version is not updated and the method
                            // returns false.
                            if(AdUtils.replaceFile(host.activity.getFileStreamPath("wall_offers.json"), file))
                            {
                                AppConnect.getInstance(host.getAppContext()).getOfferVersionStore(host.getAppContext()).setVersion(config.version2);
                                return true;
                            }
                        }
                    }
                    return false;
                }
                catch(FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                // Reached only after one of the caught exceptions, whose stack trace has already
                // been printed.
                result = false;
            }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return downloadOffers();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // downloadOffers returns a Boolean on every path, so this cast and the unboxing below
        // never meet null.
        Boolean success = (Boolean)result;
        super.onPostExecute(success);
        // A cancelled task makes no change to the footer or the lists.
        if(!isCancelled())
        {
            host.footerView.setVisibility(View.GONE);
            // Success re-reads the host's cache; a failure with a list already loaded stays
            // silent, so the existing list remains on screen.
            if(success.booleanValue())
                host.loadFromCache();
            else
            if(!host.loaded)
                OfferLists.showRetryDialog(host);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        int visibility;
        // The footer spinner is shown only on the first load.
        if(host.loaded)
            visibility = View.GONE;
        else
            visibility = View.VISIBLE;
        host.footerView.setVisibility(visibility);
    }

    /**
     * Read on the worker thread for its activity and context, and on the UI thread for the footer
     * and the loaded flag.
     */
    final OfferLists host;
}
