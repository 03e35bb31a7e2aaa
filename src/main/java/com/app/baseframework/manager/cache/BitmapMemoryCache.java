package com.app.baseframework.manager.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存
 * 
 */
public class BitmapMemoryCache {
	/**
	 * Static, so each new instance replaces the map that every instance shares and drops its
	 * entries.
	 */
	private static LruCache<String, Bitmap> mLruCache = null;

	// 初始化 mLruCache
	public BitmapMemoryCache() {
		// Budget and sizeOf are both in kilobytes, and the cache may hold bitmaps up to an eighth of
		// the heap limit; e.g. a 256 MB heap gives 32768 KB.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		mLruCache = new LruCache<String, Bitmap>(maxMemory / 8) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				if (value != null) {
					// A 100x100 ARGB_8888 bitmap has 400 row bytes, so 400*100/1024 = 39 KB is
					// charged.
					return value.getRowBytes() * value.getHeight() / 1024;
				} else {
					return 0;
				}
			}
		};
	}

	/**
	 * 从缓存获取图片
	 */
	public Bitmap getBitmapFromCache(String unicode) {
		synchronized (mLruCache) {
			Bitmap bitmap = mLruCache.get(unicode);
			// LRU核心部分，重新put一次，让该对象成为热点数据，最后被删除
			if (bitmap != null) {
				mLruCache.remove(unicode);
				mLruCache.put(unicode, bitmap);
			} else {
				bitmap = null;
			}
			return bitmap;
		}
	}

	/**
	 * Add a image drawable to cache.
	 */
	public void addBitmapToCache(String unicode, Bitmap bitmap) {
		if (null == bitmap) {
			return;
		}
		synchronized (mLruCache) {
			mLruCache.put(unicode, bitmap);
		}
	}

	/**
	 * remove a image drawable to cache.
	 */
	public void removeBitmapToCache(String unicode) {
		// This lookup runs outside the lock and also counts as an access in the LRU order.
		if (null == mLruCache.get(unicode)) {
			return;
		}
		synchronized (mLruCache) {
			mLruCache.remove(unicode);
		}
	}

	/**
	 * 清理图片内存缓存
	 */
	public void clearCache() {
		synchronized (mLruCache) {
			mLruCache.evictAll();
		}
	}
}
