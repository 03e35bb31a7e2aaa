/*
 * Holds the app-wide listeners that the web screens and the bridge consult: progress, title bar,
 * JavaScript request and waiting view. The holder class creates a single instance lazily on the
 * first getInstance call. Each getter returns null until its setter is called, and callers check
 * for null before use.
 */
package com.app.baseframework.web;

/**
 * js 与 android 交互回调事件
 */
public class WebEvent {
    /**
     * 进度条的监听器
     */
    private IProgressChangeListener progressChangeListener;
    /**
     * 自定义标题栏显示的监听器
     */
    private IWebTitleBarDisplayListener titleBarDisplayListener;
    /**
     * js 交互监听器
     */
    private IHandleRequestTypeListener handleRequestTypeListener;
    /**
     * 自定义加载中的监听器
     */
    private IWattingViewDisplayListener wattingViewDisplayListener;

    public IProgressChangeListener getProgressChangeListener() {
        return progressChangeListener;
    }

    /**
     * Replaces any earlier listener; passing null unregisters it.
     */
    public void setProgressChangeListener(IProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public IWebTitleBarDisplayListener getTitleBarDisplayListener() {
        return titleBarDisplayListener;
    }

    public void setTitleBarDisplayListener(IWebTitleBarDisplayListener titleBarDisplayListener) {
        this.titleBarDisplayListener = titleBarDisplayListener;
    }

    public IHandleRequestTypeListener getHandleRequestTypeListener() {
        return handleRequestTypeListener;
    }

    public void setHandleRequestTypeListener(IHandleRequestTypeListener handleRequestTypeListener) {
        this.handleRequestTypeListener = handleRequestTypeListener;
    }

    public IWattingViewDisplayListener getWattingViewDisplayListener() {
        return wattingViewDisplayListener;
    }

    public void setWattingViewDisplayListener(IWattingViewDisplayListener wattingViewDisplayListener) {
        this.wattingViewDisplayListener = wattingViewDisplayListener;
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private WebEvent() {
    }

    public static final WebEvent getInstance() {
        return SingletonHolder.webEvent;
    }

    /**
     * The JVM runs this holder's initializer once, on first access, which makes creation lazy
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final WebEvent webEvent = new WebEvent();
    }
}
