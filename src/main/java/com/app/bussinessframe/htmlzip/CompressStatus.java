/*
 * Shared codes for unzip progress messages, plus the Bundle keys for the percentage and the error
 * text.
 */
package com.app.bussinessframe.htmlzip;

/**
 * @Description:压缩状态
 */

public class CompressStatus {

    public static final int START = 10000;

    public static final int HANDLING = 10001;

    public static final int COMPLETED = 10002;

    public static final int ERROR = 10003;

    public static final String ERROR_COM = "ERROR";
    public static final String PERCENT = "PERCENT";

}
