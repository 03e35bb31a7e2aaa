/*
 * Typed static accessors over the inherited PreferencesUtil store. Each pair of methods writes and
 * reads one constant key, holding splash and guide versions, flags and picture info that
 * RequestSplashData writes and the splash classes read back. Changing a key string orphans any
 * value saved under the old key.
 */
package com.app.bussinessframe.splashmodel;

import com.app.baseframework.util.PreferencesUtil;

public class LoadingPreferenceUtil extends PreferencesUtil{
	
	/**是否有引导页**/
	public static final String HAS_GUIDE = "has_guide";
	
	/**引导页版本**/
	public static final String GUIDE_VERSION = "guide_version";
	
	/**开屏版本**/
	public static final String SPLASH_VERSION = "splash_version";
	
	/**引导页图片信息**/
	public static final String GUIDE_PICTURE_INFO = "guide_picture_info";
	
	/**开屏图片信息**/
	public static final String SPLASH_PICTURE_INFO = "splash_picture_info";
	
	/**引导页是否被浏览**/
	public static final String GUIDE_SHOWN = "guide_shown";
	
	/**此次开屏是否会出现**/
	public static final String SHOW_THIS_SPLAH = "show_this_splash"; 
	
	/**当前引导页信息**/
	public static final String CURRENT_GUIDE_INFO = "current_guide_info"; 
	
	public static void setHasGuide(boolean hasGuide){
		
		putBoolean(HAS_GUIDE, hasGuide);
	}
	
	public static boolean getHasGuide(){
		
		return getBoolean(HAS_GUIDE);
	}
	

	/**
	 * Versions are stored as ints, and RequestSplashData compares the server's parsed version
	 * strings against these values to decide whether to update.
	 */
	public static void setGuideVersion(int guideVersion){
		
		putInt(GUIDE_VERSION, guideVersion);
	}
	
	public static int getGuideVersion(){
		
		return getInt(GUIDE_VERSION);
	}
	
	public static void setSplashVersion(int splashVersion){
		
		putInt(SPLASH_VERSION, splashVersion);
	}
	
	public static int getSplashVersion(){
		
		return getInt(SPLASH_VERSION);
	}
	
	/**
	 * RequestSplashData stores here the Gson JSON of the whole accepted GuideInfoBean, not just
	 * the URLs.
	 */
	public static void setGuidePictureInfo(String guidePictueInfo){
		
		putString(GUIDE_PICTURE_INFO, guidePictueInfo);
	}
	
	public static String getGuidePictureInfo(){
		
		return getString(GUIDE_PICTURE_INFO);
	}
	
	/**
	 * Despite the Url in the method names, this pair uses the SPLASH_PICTURE_INFO key and holds
	 * the picture URL string from the response.
	 */
	public static void setSplashPictureUrl(String splashPictureUrl){
		
		putString(SPLASH_PICTURE_INFO, splashPictureUrl);
	}
	
	public static String getSplashPictureUrl(){
		
		return getString(SPLASH_PICTURE_INFO);
	}
	
	public static void setGuideShown(boolean hasShow){
		
		putBoolean(GUIDE_SHOWN, hasShow);
	}
	
	public static boolean getGuideShown(){
		
		return getBoolean(GUIDE_SHOWN);
	}
	
	public static void setShowThisSplash(boolean showThisSplash){
		
		putBoolean(SHOW_THIS_SPLAH, showThisSplash);
	}
	
	public static boolean getShowThisSplash(){
		
		return getBoolean(SHOW_THIS_SPLAH);
	}
	
	public static void setCurrentGuideInfo(String strGuideInfo) {

		putString(CURRENT_GUIDE_INFO, strGuideInfo);
	}


	/**
	 * GuidePictureManager reads its guide URLs and version from this key, not from
	 * GUIDE_PICTURE_INFO.
	 */
	public static String getCurrentGuideInfo() {

		return getString(CURRENT_GUIDE_INFO);
	}
	
}
