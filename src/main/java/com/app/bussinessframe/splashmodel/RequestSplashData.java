/*
 * Network listener that fetches splash and guide data and saves it in LoadingPreferenceUtil.
 * getData registers this object and starts the asynchronous request. On success, the "body" JSON
 * is mapped to LoadInfoBean, and each present part goes through a version check before its
 * pictures are cached and its preferences updated. A failure or an empty result leaves all stored
 * state as it was.
 */
package com.app.bussinessframe.splashmodel;

import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;
import com.app.bussinessframe.splashmodel.bean.GuideInfoBean;
import com.app.bussinessframe.splashmodel.bean.LoadInfoBean;
import com.app.bussinessframe.splashmodel.bean.SplashInfoBean;

public class RequestSplashData implements INetResultListener {
	
	/**有引导页**/
	private static final String HAS_GUIDE = "1";
	
	/**开屏是否展示**/
	private static final String SHOW_THIS_SPLASH = "1";
	
	/**
	 * iResultSuccess casts the result to String, so the request must deliver the raw response
	 * text.
	 */
	public void getData(NetRequest netRequest) {
		/* 请求网络开始 */
		netRequest.setINetResultListener(this);
		netRequest.setClazz(null);
		netRequest.doRequestAsyn();
	}


	@Override
	public void iResultStart(String sRequestId) {
		
	}

	
	@Override
	public void iResultSuccess(NetResponse netResponse, String sRequestId) {
		
		if (netResponse.getResult() != null) {

			// Pulls out only the "body" member, which Gson then maps to a bean whose splash and
			// guide parts may each be null.
			String strBody = JsonUtil.parserJsonString((String)netResponse.getResult(), "body");
			
			LoadInfoBean bean = JsonUtil.getClazzByGson(strBody, LoadInfoBean.class);
			
			if(null != bean){
				
				if (null != bean.splash) {
					setSplashInfo(bean.splash);
				}

				if (null != bean.guide
						&& HAS_GUIDE.equals(bean.guide.hasGuide)) {
					setGuideInfo(bean.guide);
					
				}
			}
			
		}
		
	}


	@Override
	public void iResultFailure(NetException netException, String sRequestId) {
		
	}
	
	
	/**
	 * 方法描述：设置开屏信息
	 * @param splash
	 * 返回类型： void
	 */
	private void setSplashInfo(SplashInfoBean splash){
		
		// The >= means an equal version still caches the picture and rewrites the preferences.
		// With a stored version of 5, a server value of "5" or "6" with a URL updates, and "4" is
		// ignored. splashVersion must be a decimal integer string, or parseInt throws
		// NumberFormatException.
		if(Integer.parseInt(splash.splashVersion)>=
				LoadingPreferenceUtil.getSplashVersion() && !StringUtil.isBlank(splash.pictureUrl)){
			
			ImageCacheManager.getInstance().loadImageUrl(null, splash.pictureUrl, 0);
			LoadingPreferenceUtil.setSplashVersion(Integer.parseInt(splash.splashVersion));
			LoadingPreferenceUtil.setSplashPictureUrl(splash.pictureUrl);
			
			// Only "1" turns the flag on. Null or any other value stores false.
			if(SHOW_THIS_SPLASH.equals(splash.showThisSplash)){
				LoadingPreferenceUtil.setShowThisSplash(true);
			}else{
				LoadingPreferenceUtil.setShowThisSplash(false);
			}
			
		}
		
	}
	
	
	/**
	 * 方法描述：设置引导页信息
	 * @param guideInfo
	 * 返回类型： void
	 */
	private void setGuideInfo(GuideInfoBean guideInfo){
		
		// Only a strictly newer version replaces the guide. With stored 2 and server "3" carrying
		// 3 URLs, it downloads them, stores 3, sets hasGuide and saves the JSON. With 5 URLs
		// nothing is stored, so version 2 stays and the next response tries again.
		if( Integer.parseInt(guideInfo.guideVersion) > LoadingPreferenceUtil.getGuideVersion()){
			
			if(null != guideInfo.pictureUrls && 
					guideInfo.pictureUrls.size() >= GuidePictureManager.MIN_LENGTH &&
					guideInfo.pictureUrls.size() <= GuidePictureManager.MAX_LENGTH){
			
				GuidePictureManager.getInstance().downloadGuidePicture(guideInfo.pictureUrls);
				
				LoadingPreferenceUtil.setGuideVersion(Integer.parseInt(guideInfo.guideVersion));
				LoadingPreferenceUtil.setHasGuide(true);
				LoadingPreferenceUtil.setGuidePictureInfo(JsonUtil.getJsonStringByGson(guideInfo));
			}
			
		}else if(Integer.parseInt(guideInfo.guideVersion) == LoadingPreferenceUtil.getGuideVersion()){
			
			if(LoadingPreferenceUtil.getHasGuide()){
				
				if (!GuidePictureManager.getInstance()
								.isAllPictureDownload()) {
					GuidePictureManager.getInstance().downloadGuidePicture(
							guideInfo.pictureUrls);
				}
			}
			
		}
		
		
	}

}
