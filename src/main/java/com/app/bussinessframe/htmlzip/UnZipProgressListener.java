/*
 * Per-package callbacks for one archive's extraction, keyed by its id.
 */
package com.app.bussinessframe.htmlzip;

public interface UnZipProgressListener {

    void start();

    void handling(int progress);

    void error();

    void complete();

}
