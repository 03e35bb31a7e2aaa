/*
 * Guide-page data mapped by Gson. hasGuide is compared to "1", and guideVersion must parse as an
 * integer. RequestSplashData also turns the whole bean back into JSON for preferences.
 */
package com.app.bussinessframe.splashmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：引导页信息bean
 */
public class GuideInfoBean implements Serializable {

	/**
	 * 类型： long
	 */
	private static final long serialVersionUID = -6015300724282492851L;
	
	public String hasGuide;
	
	public String guideVersion; 
	
	public List<String> pictureUrls;

}
