/*
 * Base controller that gives empty defaults for the start-bundle and activity-result hooks, so a
 * subclass overrides only the ones it uses.
 */
package com.app.baseframework.base.mvp.imp;

import android.content.Intent;
import android.os.Bundle;

import com.app.baseframework.base.mvp.define.ICtrlBase;

/**
 * SYBaseController
 */
public abstract class SYBaseController implements ICtrlBase {

    @Override
    public void iStartParserBundle(Bundle bundle) {}

    @Override
    public void iStartParserResult(int requestCode, int resultCode, Intent data) {}


}
