package com.app.baseframework.util.activityswitch;

/**
 * 界面切换动作（打开或关闭），由 SwitchController 执行
 */
public interface ISwitchAction {
    /**
     * Takes no arguments, so each action carries its own target and state.
     */
    public void doAction();
}
