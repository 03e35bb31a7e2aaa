/*
 * Loads bitmaps into ImageViews through three tiers: an in-memory BitmapMemoryCache, files kept by
 * ImageStorageManager, and the source itself. MappingCache maps each path to a unicode id that
 * keys both the memory cache and the stored file. loadImageUrl tries the memory cache, then the
 * stored file, then either decodes a local path synchronously or hands a network path to a
 * download task on ThreadPoolManager's cached pool. The delete methods clear the mapping and the
 * stored files.
 */
package com.app.baseframework.manager;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.cache.BitmapMemoryCache;
import com.app.baseframework.manager.cache.MappingCache;
import com.app.baseframework.manager.thread.ImgCachDownloadAsyncTask;
import com.app.baseframework.util.BitmapUtil;
import com.app.baseframework.util.StringUtil;

/**
 * imageview加载图片管理器.
 */
public class ImageCacheManager
{

    private BitmapMemoryCache mBitmapCache = null;

    /**
     * Static but assigned in the private constructor, so it is set once the singleton is created.
     */
    private static String SDCARD_ROOT = null;

    /**
     * 构造方法.
     */
    private ImageCacheManager()
    {
        mBitmapCache = new BitmapMemoryCache();
        SDCARD_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    }

    /**
     * 获取单例.
     * 
     * @return ImageCacheManager单例
     */
    public static ImageCacheManager getInstance()
    {
        return ImageCacheManagerHolder.mInstance;
    }

    /**
     * 异步从网络或者sdcard加载图片.
     * 
     * @param imageView
     *            对应图片ImageView
     * @param path
     *            对应图片路径
     */
    public synchronized void loadImageUrl(ImageView imageView,
        String path, int defaultImg)
    {
        // The method is synchronized on the singleton, so lookups and cache writes from concurrent
        // callers run one at a time. A blank path only shows defaultImg.
        if (!StringUtil.isBlank(path))
        {
            Bitmap bitmap;
            // 生成唯一识别符
            String unicode = getUnicode(path);
            bitmap = getBitmapByUnicode(path, unicode);
            if (bitmap != null)
            {
                if (imageView != null)
                {
                    imageView.setImageBitmap(bitmap);
                }
            }
            else
            {
                if (imageView != null)
                {
                    // On a miss the default image is shown first, so the view has a placeholder
                    // while a download runs.
                    imageView.setImageResource(defaultImg);
                }
                // This is a plain substring test. Any path containing the external storage root,
                // such as root + "/a.png", is decoded here on the calling thread and added to the
                // caches, and any other path goes to the network.
                if (path.contains(SDCARD_ROOT))
                {
                    bitmap = getBitmapFromSDCard(path);
                    if (bitmap != null)
                    {
                        if (imageView != null)
                        {
                            imageView.setImageBitmap(bitmap);
                        }
                        saveImageToCache(bitmap, path, unicode);
                    }
                }
                else
                {
                    getBitmapfromNet(path, imageView, unicode);
                }
            }
        }
        else
        {
            if (imageView != null)
            {
                imageView.setImageResource(defaultImg);
            }
        }

    }

    /**
     * 保存bitmap到缓存.
     * 
     * @param bitmap
     *            待保存bitmap
     * @param path
     *            待保存bitmap路径
     * @param unicode
     *            待保存bitmap唯一Id
     */
    public void saveImageToCache(Bitmap bitmap, String path,
        String unicode)
    {
        // A null bitmap is ignored. A non-null one goes into the memory cache and the path gets
        // its mapping, but nothing is written to storage here.
        if (bitmap != null)
        {
            mBitmapCache.addBitmapToCache(unicode, bitmap);
            MappingCache.getInstance()
                .addParamsToCache(path, unicode);
        }
    }

    /**
     * 判断图片在缓存中是否存在.
     * 
     * @param path
     *            对应图片路径
     * @return 缓存中是否存在该图片
     */
    public boolean checkUrlExist(String path)
    {
        // 生成唯一识别符
        String unicode = getUnicode(path);
        // This may decode the stored file, so on a memory miss an existence check costs as much as
        // a cache load.
        Bitmap bitmap = getBitmapByUnicode(path, unicode);
        if (bitmap != null)
        {
            return true;
        }
        return false;
    }

    /**
     * 根据Url删除缓存图片.
     * 
     * @param path
     *            图片路径
     */
    public void deleteImgByUrl(String path)
    {
        if (checkUrlExist(path))
        {
            // Both removals need the unicode mapped to the path, so it is looked up before the
            // mapping entry is deleted.
            String unicode = getUnicode(path);
            // 清除索引表
            MappingCache.getInstance()
                .removeMappingCache(path, unicode);
            // 清除文件
            ImageStorageManager.getInstance()
                .removeImageFromSDCard(path, unicode);
        }
    }

    /**
     * 删除全部图片.
     */
    public void deleteAllImgs()
    {
        MappingCache.getInstance()
            .clearMappingCache();
        ImageStorageManager.getInstance()
            .removeAllImageFromSDCard();
    }

    /**
     * 根据URL获取Unicode.
     * 
     * @param path
     *            图片路径
     */
    private String getUnicode(String path)
    {
        return MappingCache.getInstance()
            .getUnicodeFromCache(path);
    }

    /**
     * 判断缓存是否存在，如缓存不存在，则搜索sdcard.
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            待保存bitmap唯一Id
     */
    private Bitmap getBitmapByUnicode(String path, String unicode)
    {
        Bitmap bitmap;
        // 判断缓存是否存在，如不存在判断本地缓存目录是否存在
        bitmap = mBitmapCache.getBitmapFromCache(unicode);
        // The stored file is only tried when MappingCache knows the unicode, so files without a
        // mapping are never read.
        if (bitmap == null
            && MappingCache.getInstance()
                .isExistInCache(unicode))
        {
            // 判断本地缓存目录是否存在
            bitmap = getBitmapFromSDCardCache(path, unicode);
        }
        return bitmap;
    }

    /**
     * 从网络中获取bitmap.
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            待保存bitmap唯一Id
     * @param imageView
     *            加载图片ImageView
     */
    private void getBitmapfromNet(String path,
        ImageView imageView, String unicode)
    {
        ImgCachDownloadAsyncTask imgCachDownloadAsyncTask = new ImgCachDownloadAsyncTask(
            path, unicode, imageView);
        // Downloads run on the cached pool (false), so several images can load at once instead of
        // queuing on the single thread.
        imgCachDownloadAsyncTask
            .executeOnExecutor(ThreadPoolManager.getInstance()
                .getThreadPool(false));
    }

    /**
     * 从SDcard缓存中获取bitmap.
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            待保存bitmap唯一Id
     * @return 缓存图片
     */
    private Bitmap getBitmapFromSDCardCache(String path,
        String unicode)
    {
        return ImageStorageManager.getInstance()
            .getImageFromSDCard(path, unicode);
    }

    /**
     * 从SDcard中获取bitmap.
     * 
     * @param path
     *            图片路径
     * @return 图片
     */
    private Bitmap getBitmapFromSDCard(String path)
    {
        return BitmapUtil
            .getBitmap(BaseApplication.app, path);
    }

    /**
     * 单例内固定类.
     */
    private static class ImageCacheManagerHolder
    {
        /**
         * The holder class is loaded on the first getInstance call, so the singleton and its
         * storage root are created lazily and once.
         */
        public final static ImageCacheManager mInstance = new ImageCacheManager();
    }

}
