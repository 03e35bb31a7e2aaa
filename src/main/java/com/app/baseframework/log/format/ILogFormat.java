package com.app.baseframework.log.format;

import com.app.baseframework.log.LogInfo;

/**
 * Log格式化接口
 * 
 */
public interface ILogFormat {

    /**
     * 控制台输出格式
     * 
     * @param data
     * @return
     */
    String formatConsole(LogInfo data);

    /**
     * 输出到文件格式
     * 
     * @param data
     * @return
     */
    String formatOutput(LogInfo data);

}
