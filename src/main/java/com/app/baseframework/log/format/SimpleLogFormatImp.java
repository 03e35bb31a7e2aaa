/*
 * Turns a LogInfo into text in two ways. The console gets the bare message. File output gets one
 * newline-terminated line holding the time, the level in brackets, the tag, a colon, and the
 * message.
 */
package com.app.baseframework.log.format;

import com.app.baseframework.log.LogInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 控制台只输出内容，文件每行带时间、等级和标签
 */
public class SimpleLogFormatImp implements ILogFormat {

    @Override
    public String formatConsole(LogInfo data) {
        return data.getMessage();
    }

    @Override
    public String formatOutput(LogInfo data) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(data.getTime())
                + " [" + data.getLevel() + "] " + data.getTag() + ": " + data.getMessage() + "\n";
    }
}
