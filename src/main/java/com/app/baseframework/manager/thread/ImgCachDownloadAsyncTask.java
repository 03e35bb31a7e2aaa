/*
 * Downloads one image on a background thread and saves it to storage through ImageStorageManager,
 * then on the UI thread reads it back, shows it in the target ImageView if that view still wants
 * it, and adds it to ImageCacheManager. The loader is chosen by the url's prefix. The view's tag
 * is set to the unique id at construction; a later task for the same view overwrites that tag, so
 * an earlier task finishing late leaves the view alone. The view is held weakly so the task does
 * not keep it alive.
 */
package com.app.baseframework.manager.thread;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.manager.ImageStorageManager;
import com.app.baseframework.manager.imageloader.ImageLoaderFactory;

import java.lang.ref.WeakReference;

/**
 * 图片加载异步类
 * 
 */
public class ImgCachDownloadAsyncTask extends AsyncTask<Void, Void, Void> {
	private WeakReference<ImageView> mImageView;
	private Bitmap mBitmap = null;
	private String mUrl;
	private String unicode;

	public ImgCachDownloadAsyncTask(String url, String unicode,
			ImageView imageView) {
		// With a null view, mImageView stays null and the task only fetches and caches the image.
		if (imageView != null) {
			imageView.setTag(unicode);
			mImageView = new WeakReference<ImageView>(imageView);
		}
		mUrl = url;
		this.unicode = unicode;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected Void doInBackground(Void... params) {
		// Any failure, including a null url, is only printed; onPostExecute still runs and reads
		// whatever is stored for the url.
		try {
			downloadImage(mUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// 为ImageView设置图片（无 ImageView 的预取也读出图片，以便记下对应关系）
		mBitmap = ImageStorageManager.getInstance().getImageFromSDCard(
				mUrl, unicode);
		// The view is updated only if it is still alive and its tag still equals this task's id.
		if (mImageView != null && mImageView.get() != null
				&& mImageView.get().getTag() != null
				&& ((String) mImageView.get().getTag()).equals(unicode)) {
			if (mBitmap != null) {
				mImageView.get().setImageBitmap(mBitmap);
			}
		}
		// 保存下载的图片到内存缓存中
		if (mBitmap != null) {
			saveImageToLocal(mBitmap, unicode, mUrl);
		}
	}

	private void downloadImage(String url) throws Exception {
		ImageStorageManager.getInstance().saveImageToSDCard(
				ImageLoaderFactory.create(checkUrlDownloadType(url)).getResult(
						url), url, unicode);
	}

	private int checkUrlDownloadType(String url) throws Exception {
		if (url == null) {
			throw new Exception("url can not be empty");
		}
		int type = ImageLoaderFactory.Default;
		if (!(url.trim().startsWith("http") || url.trim().startsWith("https"))) {
			type = ImageLoaderFactory.AliOss;
		}
		return type;
	}

	/**
	 * 保存下载的图片到缓存中
	 */
	private void saveImageToLocal(Bitmap bitmap, String unicode, String uri) {
		ImageCacheManager.getInstance().saveImageToCache(bitmap, uri, unicode);
	}
}
