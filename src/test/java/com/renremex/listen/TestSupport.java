package com.renremex.listen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.util.concurrent.Callable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** What the tests share: the stub server, a network as a phone reports it, and waiting on the app's threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stub server (once per test JVM) and connects the phone to a mobile network. */
    public static void startServer() throws Exception {
        StubServer.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's network has no type name; a phone's says what it is.
        ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "MOBILE");
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is on the wall clock, because the looper's clock doesn't move here.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle runs what is due without moving the looper's clock, and the sleep lets the
            // app's own threads work in real time.
            shadowOf(Looper.getMainLooper()).idle();
            // A null answer counts as not yet.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        // Throws AssertionError, so a timeout fails the test like any assertion.
        fail("timed out waiting for " + what);
    }
}
