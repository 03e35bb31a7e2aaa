/*
 * Process-wide singleton that installs itself as the default uncaught exception handler. For each
 * crash it logs the thread name and stack trace at error level through LogManager, then passes the
 * exception to whichever handler was installed before it.
 */
package com.app.baseframework.crash;

import android.content.Context;
import android.util.Log;

import com.app.baseframework.log.Level;
import com.app.baseframework.log.LogInfo;
import com.app.baseframework.log.LogManager;

/**
 * 未捕获异常处理：写入日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The identity check stops a repeated init from storing this handler as its own
        // predecessor, which would make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogManager logger = LogManager.getLogger();
        logger.error(new LogInfo(logger.config.tag, thread.getName() + " " + Log.getStackTraceString(ex), Level.ERROR));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
