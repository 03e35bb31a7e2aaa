/*
 * Single entry point that runs any switch action, start or finish alike.
 */
package com.app.baseframework.util.activityswitch;

import android.content.Context;

public class SwitchController {

    public static void switchActivity(ISwitchAction action){
        // Null actions are skipped.
        if (action != null){
            action.doAction();
        }
    }

    private static void doAnimActions(AnimSwitch animSwitch, Context context){


    }

}
