/*
 * Static shortcuts that wrap a message in a LogInfo. info uses the logger's configured tag; debug
 * takes its tag from the caller.
 */
package com.app.baseframework.log;

/**
 * 日志入口，交给LogManager输出
 */
public class RLoger {

    public static void info(String msg) {
        LogManager logger = LogManager.getLogger();
        logger.info(new LogInfo(logger.config.tag, msg, Level.INFO));
    }

    public static void debug(String tag, String msg) {
        LogManager.getLogger().debug(new LogInfo(tag, msg, Level.DEBUG));
    }
}
