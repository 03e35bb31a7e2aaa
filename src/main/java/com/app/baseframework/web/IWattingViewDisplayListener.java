package com.app.baseframework.web;

import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义加载中视图的监听器
 */
public interface IWattingViewDisplayListener {
    /**
     * @param group 默认的加载中视图容器 (rl_loading)
     * @return 设置后的视图
     */
    View onWattingViewSetting(ViewGroup group);
}
