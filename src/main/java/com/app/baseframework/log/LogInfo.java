/*
 * Log record holding a tag, a message and a level, with no setters. It is stamped with the time
 * this object was created, not the time it is written out.
 */
package com.app.baseframework.log;

import java.util.Date;

/**
 * 一条日志
 */
public class LogInfo {
    private String tag;
    private String message;
    private Level level;
    private Date time = new Date();

    public LogInfo(String tag, String message, Level level) {
        this.tag = tag;
        this.message = message;
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Level getLevel() {
        return level;
    }

    public Date getTime() {
        return time;
    }
}
