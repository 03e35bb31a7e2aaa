package com.app.baseframework.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义标题栏显示的监听器
 * <p>
 * 通过监听器的返回值, 控制是否替换默认标题栏的内容
 */
public interface IWebTitleBarDisplayListener {
    /**
     * 设置标题栏样式的回调
     * @param defaultTopBar 默认的标题栏, 返回自定义标题栏时其背景被设为透明
     * @param backBtn
     * @param webCloseBtn
     * @param titleBarText
     * @return 自定义的标题栏, 如果需要默认的标题栏则返回 null
     */
    View onTitleBarSetting(View defaultTopBar, TextView backBtn, ImageView webCloseBtn, TextView titleBarText);
}
