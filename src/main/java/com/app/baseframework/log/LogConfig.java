/*
 * Holds the settings LogManager reads: the log file directory, the console tag and two switches,
 * with the no-argument constructor keeping the defaults.
 */
package com.app.baseframework.log;

import com.app.baseframework.util.FileUtil;

/**
 * Log配置
 * 
 */
public class LogConfig {
    public static final String DEFAULT_FILE_PATH_PREFIX = FileUtil.SDPATH + "acme/log";
    public static final String DEFAULT_TAG = "AcmeLog";

    /**
     * 生成Log文件的路径
     */
    public String fileDir = DEFAULT_FILE_PATH_PREFIX;

    /**
     * 输出log的标签
     */
    public String tag = DEFAULT_TAG;

    /**
     * 是否运行开发者模式
     */
    public boolean isDebug = true;

    /**
     * 是否在Android控制台显示
     */
    public boolean isShowLog = true;

    public LogConfig() {
    }

    /**
     * @param tag 标签名
     * @param customer 文件夹路径
     */
    public LogConfig(String tag, String customer) {
        this.tag = tag;
        // Nests the folder under the default prefix; for example, customer "shop" gives
        // DEFAULT_FILE_PATH_PREFIX + SEP + "shop".
        this.fileDir = DEFAULT_FILE_PATH_PREFIX + FileUtil.SEP + customer;
    }

}
