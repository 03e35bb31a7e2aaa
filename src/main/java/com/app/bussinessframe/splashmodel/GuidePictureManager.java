/*
 * Lazy singleton that reads guide-page data saved as JSON in preferences and keeps its pictures in
 * the image cache. Each query parses the stored JSON again, so no state is held in memory.
 * RequestSplashData uses the size bounds to accept a URL list, then calls downloadGuidePicture and
 * isAllPictureDownload.
 */
package com.app.bussinessframe.splashmodel;

import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;
import com.app.bussinessframe.splashmodel.bean.GuideInfoBean;

import java.util.List;

public class GuidePictureManager {

	/**
	 * Inclusive bounds on the guide URL count that RequestSplashData accepts: a list of 3 or 4
	 * passes, and 2 or 5 is rejected.
	 */
	public final static int MIN_LENGTH = 3;

	public final static int MAX_LENGTH = 4;


	/**
	 * The holder class is loaded only on the first getInstance call, and JVM class initialization
	 * makes that creation happen exactly once.
	 */
	private static class SingletonHolder {

		private static final GuidePictureManager INSTANCE = new GuidePictureManager();

	}


	public static final GuidePictureManager getInstance() {

		return SingletonHolder.INSTANCE;

	}


	private GuidePictureManager() {

	}


	/**
	 * 方法描述：获取引导页图片url
	 * @return
	 * 返回类型： List<String>
	 */
	public List<String> getGuidePicturesUrl() {

		// Reads the string stored under CURRENT_GUIDE_INFO. It returns null when the stored string
		// is blank, when Gson yields no bean, or when the bean has no URL list.
		String strGuideInfo = LoadingPreferenceUtil.getCurrentGuideInfo();

		if (!StringUtil.isBlank(strGuideInfo)) {

			GuideInfoBean bean = JsonUtil.getClazzByGson(strGuideInfo, GuideInfoBean.class);

			if ( (null != bean) && (null != bean.pictureUrls)) {
				return bean.pictureUrls;
			}

		}

		return null;
	}


	/**
	 * 方法描述：引导页当前版本
	 * @return
	 * 返回类型： String
	 */
	public String getCurrentVersion() {

		String strGuideInfo = LoadingPreferenceUtil.getCurrentGuideInfo();

		if (!StringUtil.isBlank(strGuideInfo)) {

			GuideInfoBean bean = JsonUtil.getClazzByGson(strGuideInfo, GuideInfoBean.class);

			if ( (null != bean) && (null != bean.guideVersion)) {
				return bean.guideVersion;
			}

		}

		return null;
		
	}


	/**
	 * 方法描述：下载引导页图片
	 * 
	 * @param guidePicturUrls
	 */
	public void downloadGuidePicture(List<String> guidePicturUrls) {

		// The list must not be null, or the for-each loop throws. A URL already in the cache is
		// skipped, so calling this again only fetches the missing ones.
		for (String strGuideUrl : guidePicturUrls) {
			if (!ImageCacheManager.getInstance().checkUrlExist(strGuideUrl)) {
				ImageCacheManager.getInstance().loadImageUrl(null,
					strGuideUrl, 0);
			}
		}
	}


	/**
	 * 方法描述：判断引导页图片是否已下载完成
	 * @return
	 * 返回类型： boolean
	 */
	public boolean isAllPictureDownload() {

		// With no stored list there is nothing to wait for, so it reports true. For stored URLs
		// [a, b, c] with only b missing from the cache, it returns false when it reaches b.
		if (null != getGuidePicturesUrl()) {

			for (String url : getGuidePicturesUrl()) {
				if (!ImageCacheManager.getInstance().checkUrlExist(url)) {
					return false;
				}
			}

			return true;
		}
		return true;
	}

}
