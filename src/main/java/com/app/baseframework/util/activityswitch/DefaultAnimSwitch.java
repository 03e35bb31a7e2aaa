/*
 * Maps one AnimSwitch kind, fixed at construction, to an enter and exit animation pair that is
 * passed to overridePendingTransition on the given Activity.
 */
package com.app.baseframework.util.activityswitch;

import android.app.Activity;
import android.content.Context;

import com.app.baseframework.R;

public class DefaultAnimSwitch implements IAcAnimSwitch{

    private AnimSwitch animSwitch;

    public DefaultAnimSwitch(AnimSwitch type){
        this.animSwitch = type;
    }

    @Override
    public void doAnim(Context context) {
        // Each non-default branch casts the context to Activity. FLOATIN and FLOATOUT swap the
        // same two resources, and DEFAULT or null leaves the system transition untouched.
        if (animSwitch == AnimSwitch.FLOATIN){ // 进入
            ((Activity)context).overridePendingTransition(R.anim.float_in,R.anim.float_out);
        }else if (animSwitch == AnimSwitch.FLOATOUT){ // 退出
            ((Activity)context).overridePendingTransition(R.anim.float_out,R.anim.float_in);
        }else if (animSwitch == AnimSwitch.FROMBOTTOM){ // 底部弹起 - 原地不动
            ((Activity)context).overridePendingTransition(R.anim.push_bottom_in,R.anim.float_out);
        }else if (animSwitch == AnimSwitch.FROMTOP){ //顶部弹起 - 原地不动
            ((Activity)context).overridePendingTransition(R.anim.push_top_in,R.anim.float_out);
        }else if (animSwitch == AnimSwitch.FROMRIGHT){ // 右侧进入左边退出
            ((Activity)context).overridePendingTransition(R.anim.in_to_left,R.anim.out_to_left);
        }else if (animSwitch == AnimSwitch.FROMLEFT){ //左侧进入右边退出
            ((Activity) context).overridePendingTransition(R.anim.in_to_right, R.anim.out_to_right);
        }else if (animSwitch == AnimSwitch.DEFAULT){ // 默认
        }
    }
}
