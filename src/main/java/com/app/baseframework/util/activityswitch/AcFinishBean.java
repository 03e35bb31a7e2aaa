/*
 * Builder-style action that finishes an Activity, optionally setting a result first and playing an
 * exit transition afterwards. Setters return the same bean for chaining, and doAction does nothing
 * when the context is missing or is not an Activity.
 */
package com.app.baseframework.util.activityswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AcFinishBean implements ISwitchAction {

    /**
     * Sentinel resultCode meaning no result was requested, so setResult is skipped.
     */
    private final static int MIN_INT = Integer.MIN_VALUE;

    private Context parentContext;

    private Intent resultIntent;

    private int resultCode = MIN_INT;

    private IAcAnimSwitch anim;

    private AcFinishBean(Context context){
        this.parentContext = context;
    }

    private AcFinishBean(){}


    public static AcFinishBean obtain(){
        return new AcFinishBean();
    }

    public static AcFinishBean obtain(Context context){
        return new AcFinishBean(context);
    }

    public AcFinishBean addContext(Context context){
        this.parentContext = context;
        return this;
    }

    public AcFinishBean addResultCode(int code){
        this.resultCode = code;
        return this;
    }

    public AcFinishBean addResultIntent(Intent intent){
        this.resultIntent = intent;
        return this;
    }

    public AcFinishBean addAnim(IAcAnimSwitch anim){
        this.anim = anim;
        return this;
    }

    @Override
    public void doAction() {

        if (parentContext != null && parentContext instanceof  Activity){

            // setResult has to come before finish for the result to be delivered.
            if (resultCode != MIN_INT){
                ((Activity)parentContext).setResult(resultCode,resultIntent);
            }

            ((Activity)parentContext).finish();

            // The transition runs after finish so that overridePendingTransition applies to this
            // closing.
            if (anim != null){
                anim.doAnim(parentContext);
            }

        }

    }
}
