/*
 * Top-level shape of the response body. Either part may be null, and RequestSplashData handles
 * each one only when it is present.
 */
package com.app.bussinessframe.splashmodel.bean;

import java.io.Serializable;

/**
 * 类描述：获取开屏、引导页信息Bean
 */
public class LoadInfoBean implements Serializable {

	/**
	 * 类型： long
	 */
	private static final long serialVersionUID = 270839929345086134L;

	public SplashInfoBean splash;

	public GuideInfoBean guide;

}
