/*
 * Exercises the image cache manager using a local server that serves a one-pixel PNG; the static
 * PNG and showsBitmap are also used by other tests. A first load shows the placeholder immediately
 * and then the downloaded bitmap. A second load of the same URL is served from cache without any
 * request reaching the server. The delete calls then remove the URL mapping, or the whole cache
 * directory.
 */
package com.app.baseframework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.app.baseframework.R;
import com.app.baseframework.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheManagerTest {
    /** 1x1 的 PNG */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = new LocalServer();
        server.answer("/a.png", 200, PNG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 显示的是下载的图片（不是默认图） */
    public static boolean showsBitmap(ImageView iv) {
        return iv.getDrawable() instanceof BitmapDrawable && shadowOf(iv.getDrawable()).getCreatedFromResId() == -1;
    }

    @Test
    public void downloadsOnceThenServesFromCacheThenDeletes() {
        String url = server.url("/a.png");
        ImageCacheManager manager = ImageCacheManager.getInstance();
        ImageView first = new ImageView(BaseApplication.app);
        manager.loadImageUrl(first, url, R.drawable.ic_launcher);
        // The placeholder is set synchronously, before the download completes.
        assertEquals(R.drawable.ic_launcher, shadowOf(first.getDrawable()).getCreatedFromResId());
        Wait.until(() -> showsBitmap(first));
        assertTrue(manager.checkUrlExist(url));

        server.received.clear();
        ImageView second = new ImageView(BaseApplication.app);
        manager.loadImageUrl(second, url, R.drawable.ic_launcher);
        // No wait here: a cached URL must be shown within the call itself, and the cleared request
        // log must stay empty.
        assertTrue(showsBitmap(second));
        assertTrue(server.received.isEmpty());

        manager.deleteImgByUrl(url);
        assertFalse(manager.checkUrlExist(url));
    }

    @Test
    public void prefetchWithoutViewKeepsMappingAndDeleteAllClearsIt() {
        // The query string makes this a different cache entry from the plain /a.png URL.
        String url = server.url("/a.png") + "?prefetch";
        ImageCacheManager manager = ImageCacheManager.getInstance();
        // A null view and resource 0 load the image without displaying it, which only fills the
        // cache.
        manager.loadImageUrl(null, url, 0);
        Wait.until(() -> manager.checkUrlExist(url));
        manager.deleteAllImgs();
        assertFalse(manager.checkUrlExist(url));
        // deleteAllImgs removes the directory that contains the default bitmap cache path, not
        // just the files inside it.
        assertFalse(new File(ImageStorageManager.getInstance().getDefaultBitmapCachePath()).getParentFile().exists());
    }

    /** 存储未挂载时没有缓存目录，全部删除什么也不做 */
    @Test
    public void deleteAllWithoutMountedStorageDeletesNothing() {
        // Only checks that the call returns without throwing when storage is unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        new ImageStorageManager().removeAllImageFromSDCard();
    }
}
