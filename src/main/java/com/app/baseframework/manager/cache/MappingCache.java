/*
 * Keeps the mapping from an image url to its unique id in a HashMap backed by a database table of
 * ImageViewEntity rows, so mappings outlast the process. Writes go to both the map and the table,
 * while lookups try the map first and fall back to a query, putting any hit back into the map.
 * Every method locks on the map, so map and table updates from different threads run one at a
 * time. One shared instance is built on the first call to getInstance through the holder class.
 */
package com.app.baseframework.manager.cache;

import com.app.baseframework.db.DaoWrapper;
import com.app.baseframework.db.OperationDb;
import com.app.baseframework.db.dao.ImageViewDao;
import com.app.baseframework.db.entity.ImageViewEntity;
import com.app.baseframework.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.HashMap;
import java.util.UUID;

/**
 * 图片和唯一标示对应关系缓存
 * 
 */
public class MappingCache {
	private HashMap<String, String> mHashMap = null;
	private DaoWrapper mDao = null;

	public MappingCache() {
		mHashMap = new HashMap<String, String>();
		// All reads and writes below go through this DAO bound to the ImageViewEntity table.
		mDao = OperationDb.getInstance().setDaoWrapper(ImageViewEntity.class);
	}

	public static MappingCache getInstance() {
		return MappingCacheHolder.mInstance;
	}

	/**
	 * 添加图片URL与唯一标示的键值对到HashMap
	 */
	public void addParamsToCache(String url, String unicode) {
		synchronized (mHashMap) {
			mHashMap.put(url, unicode);
			ImageViewEntity imagView = new ImageViewEntity();
			imagView.setUrl(url);
			imagView.setUnicode(unicode);
			mDao.insertOrReplace(imagView);
		}
	}

	/**
	 * 通过图片的URL从HashMap中取出缓存的唯一标示
	 */
	public String getUnicodeFromCache(String url) {
		synchronized (mHashMap) {
			String ret = mHashMap.get(url);
			// A null or blank value in the map counts as a miss and triggers a query by url.
			if (StringUtil.isBlank(ret)) {
				QueryBuilder<ImageViewEntity> queryBuilder = mDao
						.getQueryBuilder();
				queryBuilder.where(ImageViewDao.Properties.Url.eq(url));
				ImageViewEntity imagView = (ImageViewEntity) mDao
						.findSingleData(queryBuilder);
				if (imagView != null && imagView.getUnicode() != null) {
					mHashMap.put(url, imagView.getUnicode());
					ret = imagView.getUnicode();
				}
				if (StringUtil.isBlank(ret)) {
					// The random id is 32 hex characters with the dashes removed, and it is not
					// stored here, so two calls for the same unknown url return different ids
					// until addParamsToCache records one.
					ret = UUID.randomUUID().toString().replace("-", "");
				}
			}
			return ret;
		}
	}

	/**
	 * 判断缓存中是否存在该唯一标示
	 */
	public boolean isExistInCache(String unicode) {
		synchronized (mHashMap) {
			boolean exist = false;
			// containsValue scans every entry, and a miss still asks the table, because the map
			// only holds mappings added or read since this instance was created.
			if (mHashMap.containsValue(unicode)) {
				exist = true;
			} else {
				QueryBuilder<ImageViewEntity> queryBuilder = mDao
						.getQueryBuilder();
				queryBuilder.where(ImageViewDao.Properties.Unicode.eq(unicode));
				exist = mDao.exists(queryBuilder);
			}
			return exist;
		}
	}

	/**
	 * 
	 * 删除缓存中对应的图片URL与唯一标示的键值对
	 */
	public void removeMappingCache(String url, String unicode) {
		synchronized (mHashMap) {
			mHashMap.remove(url);
			// The table's key is the url.
			mDao.deleteByKey(url);
		}
	}

	/**
	 * 清理图片URL与唯一标示的对应关系缓存
	 */
	public void clearMappingCache() {
		synchronized (mHashMap) {
			mHashMap.clear();
			mDao.deleteAll();
		}
	}

	/**
	 * The instance is created when this holder class is first loaded, which happens on the first
	 * getInstance call.
	 */
	private static class MappingCacheHolder {
		public static MappingCache mInstance = new MappingCache();
	}
}
