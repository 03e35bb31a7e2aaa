/*
 * Holds four String properties of an HTML zip package, an id, a version, a forced-update value and
 * a zip URL, through plain getters and setters with no validation, defaults or type conversion.
 */
package com.app.bussinessframe.htmlzip.bean;

public class ZipBean {

	private String htmlId;

	private String htmlVersion;

	/**
	 * Kept as a String rather than a boolean, so any parsing of the forced-update value is left to
	 * the callers.
	 */
	private String htmlForcedUpdate;

	private String htmlZipUrl;

	public String getHtmlId() {
		return htmlId;
	}

	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}

	public String getHtmlVersion() {
		return htmlVersion;
	}

	public void setHtmlVersion(String htmlVersion) {
		this.htmlVersion = htmlVersion;
	}

	public String getHtmlForcedUpdate() {
		return htmlForcedUpdate;
	}

	public void setHtmlForcedUpdate(String htmlForcedUpdate) {
		this.htmlForcedUpdate = htmlForcedUpdate;
	}

	public String getHtmlZipUrl() {
		return htmlZipUrl;
	}

	public void setHtmlZipUrl(String htmlZipUrl) {
		this.htmlZipUrl = htmlZipUrl;
	}

}
