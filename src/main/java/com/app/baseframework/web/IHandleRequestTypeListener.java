package com.app.baseframework.web;

import android.content.Context;

/**
 * 监听 js 交互的监听器
 */
public interface IHandleRequestTypeListener {
    /**
     * 处理 js 交互事件
     * <ul>
     * <li>如果 js 事件被正确解析和处理, 需要返回要传给 js 的 String 数据</li>
     * <li>如果 js 事件没有解析或处理成功, 需要返回字符串 error</li>
     * <li>如果没有要给 js 返回的数据, 则返回空字符串或 null</li>
     * </ul>
     *
     * @param ctx 上下文对象
     * @param requestType 请求的类型
     * @param params 请求的参数数据, JsonString
     * @return
     * <ul>
     * <li>如果需要返回给 js 数据, 则返回要传给 js 的 String 数据
     * <li>如果 js 事件没有解析或处理成功, 需要返回字符串 error
     * <li>如果没有要给 js 返回的数据, 则返回空字符串或 null
     * </ul>
     */
    String handleRequestType(Context ctx, String requestType, String params);
}
