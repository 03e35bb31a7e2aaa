package com.app.baseframework.base.mvp.define;

import android.content.Intent;
import android.os.Bundle;

/**
 * Controller 需要实现的接口
 */
public interface ICtrlBase {

    /**
     * 解析界面启动时传入的数据
     */
    public void iStartParserBundle(Bundle bundle);

    /**
     * 解析 onActivityResult 返回的数据
     */
    public void iStartParserResult(int requestCode, int resultCode, Intent data);
}
