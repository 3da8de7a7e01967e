/*
 * Checks that the cover cache fetches an image over HTTP once, stores it on disk under the MD5 of
 * its URL, and then returns the same Bitmap object from memory both through get and through a
 * second fetch.
 */
package com.renremex.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.renremex.listen.App;
import com.renremex.listen.TestSupport;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void coverComesFromTheServerThenFromTheCache() throws Exception {
        final String url = "http://media.example/cover/119.png";
        File file = new File("/sdcard/damilisten/cover", HttpDownloader.md5(url));
        // Removing any file left from earlier runs forces the first fetch to go to the server.
        file.delete();
        final Bitmap[] got = new Bitmap[2];
        ImageCache cache = App.getInstance().getCoverCache();
        cache.fetch(url, (bitmap, key) -> got[0] = bitmap);
        TestSupport.waitFor("cover", () -> got[0] != null);
        assertTrue(file.exists());
        assertSame(got[0], cache.get(url));
        cache.fetch(url, (bitmap, key) -> got[1] = bitmap);
        TestSupport.waitFor("cached cover", () -> got[1] != null);
        // assertSame shows the second fetch reused the in-memory Bitmap instead of decoding the
        // file again.
        assertSame(got[0], got[1]);
    }
}
