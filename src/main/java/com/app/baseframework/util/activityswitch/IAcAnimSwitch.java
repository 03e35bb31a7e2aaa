/*
 * Contract for playing an activity switch animation with a given Context.
 */
package com.app.baseframework.util.activityswitch;

import android.content.Context;

/**
 * 界面切换动画
 */
public interface IAcAnimSwitch {
    public void doAnim(Context context);
}
