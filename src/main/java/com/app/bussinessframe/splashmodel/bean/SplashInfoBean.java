/*
 * Splash data from the response, all held as strings. splashVersion must parse as an integer, and
 * showThisSplash counts as true only when it equals "1".
 */
package com.app.bussinessframe.splashmodel.bean;

import java.io.Serializable;

/**
 * 类描述：开屏信息bean
 */
public class SplashInfoBean implements Serializable {

	/**
	 * 类型： long
	 */
	private static final long serialVersionUID = 447353662833030457L;
	
	public String pictureUrl;
	
	public String splashVersion;
	
	public String showThisSplash;

}
