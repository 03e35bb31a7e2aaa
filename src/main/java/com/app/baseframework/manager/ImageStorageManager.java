package com.app.baseframework.manager;

import android.graphics.Bitmap;
import android.os.Environment;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.util.BitmapUtil;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片SDcard图片存储管理器.
 */
public class ImageStorageManager {
    private String mStoragePath = "";

    private static final String DEFAULT_STORY_PATH = "/Acme/imagecache/";

    private static final String DEFAULT_CACHEIMAGE_NAME = "photocache.png";

    /**
     * 构造方法.
     */
    public ImageStorageManager() {
        // The storage path stays empty when external storage is not mounted, so later file names
        // resolve relative to an empty prefix.
        if (StringUtil.isBlank(mStoragePath)
            && Environment
                .getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            mStoragePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + DEFAULT_STORY_PATH;
        }
    }

    /**
     * 获取单例.
     * 
     * @return ImageStorageManager单例
     */
    public static ImageStorageManager getInstance() {
        return ImageStorageManagerHolder.mInstance;
    }

    /**
     * 保存图片到Sdcard上.
     * 
     * @param bitmap
     *            图片
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            图片唯一Id
     * @return 图片路径
     */
    public String saveImageToSDCard(Bitmap bitmap, String path,
        String unicode) {
        // Files are named by the unicode only; the path argument is not used by any method here.
        String imageName = unicode;
        BitmapUtil.saveImageToLocal(bitmap, imageName, mStoragePath);
        return mStoragePath + imageName;
    }

    /**
     * 保存图片到Sdcard上.
     * 
     * @param inputStream
     *            输入流
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            图片唯一Id
     * @return 图片路径
     * @throws IOException
     */
    public String saveImageToSDCard(InputStream inputStream,
        String path, String unicode) throws IOException {
        String imageName = unicode;
        FileUtil.writeFile(mStoragePath + imageName, inputStream);
        return mStoragePath + imageName;
    }

    /**
     * 从SD卡获取图片.
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            图片唯一Id
     * 
     * @return 图片
     */
    public Bitmap getImageFromSDCard(String path, String unicode) {
        String imageName = unicode;
        return BitmapUtil.getBitmap(BaseApplication.app,
            mStoragePath + imageName);
    }

    /**
     * 根据Url删除SD卡图片.
     * 
     * @param path
     *            图片路径
     * 
     * @param unicode
     *            图片唯一Id
     */
    public void removeImageFromSDCard(String path, String unicode) {
        String imageName = unicode;
        FileUtil.deleteFile(mStoragePath + imageName);
    }

    /**
     * 删除SD卡全部图片.
     */
    public void removeAllImageFromSDCard() {
        // Strips the trailing separator so the cache directory itself is deleted, e.g.
        // ".../Acme/imagecache/" becomes ".../Acme/imagecache". Without a storage path there is
        // no cache directory to delete.
        if (!StringUtil.isBlank(mStoragePath)) {
            FileUtil.deleteFile(mStoragePath.substring(0,
                mStoragePath.length() - 1));
        }
    }

    /**
     * 获取bitmap缓存路径.
     * 
     * @return bitmap缓存路径
     */
    public String getDefaultBitmapCachePath() {
        return mStoragePath + DEFAULT_CACHEIMAGE_NAME;
    }

    /**
     * 单例内固定类.
     */
    private static class ImageStorageManagerHolder {
        public final static ImageStorageManager mInstance = new ImageStorageManager();
    }

}
