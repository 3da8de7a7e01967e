/*
 * Talks to the ad server's points endpoints for the current client. queryPoints and spendPoints
 * each build a url from the configured base, the app key and the client id. call then runs the
 * request on a fresh thread, reads the JSON reply and posts exactly one callback, onError or
 * onPoints, to the main looper. A single manager is shared per application context.
 */
package android.appoffer;

import android.adpromo.AdConfig2;
import android.adpromo.AdUtils;
import android.adpromo.PointsCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The user's points on the ad server: query the balance, spend points. The answer reaches the
 * callback on the main thread.
 */
public class AppOfferManager {
    private static AppOfferManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppOfferManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Keys the singleton on the application context. A caller with a different application context
     * replaces the shared instance instead of reusing it.
     */
    public static synchronized AppOfferManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AppOfferManager(context);
        }
        return instance;
    }

    public void queryPoints(PointsCallback callback) {
        call(AdConfig2.getInstance(context).pointsUrl + AdUtils.getAppKey(context) + "&clientId="
            + AdUtils.getClientId(context), callback);
    }

    /** Spends the points; the callback gets the new balance, or the server's refusal. */
    public void spendPoints(int points, PointsCallback callback) {
        call(AdConfig2.getInstance(context).spendUrl + AdUtils.getAppKey(context) + "&clientId="
            + AdUtils.getClientId(context) + "&amount=" + points, callback);
    }

    /**
     * Each call gets its own thread, so concurrent queries run in parallel and their callbacks may
     * arrive in any order.
     */
    private void call(final String url, final PointsCallback callback) {
        new Thread("AppOffer") {
            @Override
            public void run() {
                String error = null;
                String currency = null;
                int points = 0;
                HttpEntity entity = AdUtils.request(context, url);
                // A null entity means the request itself failed, so the network error text is
                // reported.
                if (entity == null) {
                    error = "网络连接失败";
                } else {
                    try {
                        JSONObject obj = new JSONObject(EntityUtils.toString(entity, "UTF-8"));
                        // A reply without "success" counts as success. Both "currency" and
                        // "points" must then be present; a missing one throws into the parse-error
                        // branch below.
                        if (obj.optBoolean("success", true)) {
                            currency = obj.getString("currency");
                            points = obj.getInt("points");
                        } else {
                            error = obj.optString("message", "操作失败");
                        }
                    } catch (Exception e) {
                        error = "数据解析失败";
                    }
                }
                // Copied into final locals so the main-thread Runnable can read them.
                final String err = error;
                final String name = currency;
                final int balance = points;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) {
                            callback.onError(err);
                        } else {
                            callback.onPoints(name, balance);
                        }
                    }
                });
            }
        }.start();
    }
}
