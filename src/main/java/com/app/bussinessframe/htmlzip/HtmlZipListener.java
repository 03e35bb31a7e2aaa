/*
 * Callbacks covering the whole download-and-unzip run of HTML packages.
 */
package com.app.bussinessframe.htmlzip;

public interface HtmlZipListener {
    void start(boolean isForced); //是否强更

    void complete();

    void error(String error);
}
