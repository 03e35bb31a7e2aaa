/*
 * Sets or clears the translucent-status-bar flag on an activity's window, then tints the strip
 * behind the status bar through SystemBarTintManager. All setup happens in the constructor, and
 * the three setters only forward a resource, color or drawable to the tint manager it creates.
 * Each setter does nothing while the tint manager is null.
 */
package talvonia.com.cn.profitfieldworker.common.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarColorManager {
    private Activity activity;
    private SystemBarTintManager tintManager;

    public StatusBarColorManager(Activity activity, boolean isTranslucentStatus) {
        this.activity = activity;
        activity.getWindow();
        setTranslucentStatus(isTranslucentStatus);
    }

    @SuppressLint("ResourceAsColor")
    private void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing in the bit turns translucency on and leaves every other window flag as it
            // was.
            winParams.flags |= bits;
        } else {
            // AND-ing with the complement clears only the translucent bit.
            winParams.flags &= ~bits;
        }
        // Changing winParams alone does not touch the window; setAttributes is what applies the
        // new flags.
        win.setAttributes(winParams);
        tintManager = new SystemBarTintManager(activity);
        // Tinting is enabled whatever the value of on, so the setters still colour the bar when
        // translucency is off.
        tintManager.setStatusBarTintEnabled(true);
        // A translucent status bar lays the content out under it, so the content starts below the
        // strip by the inset that the tint manager computes.
        activity.findViewById(android.R.id.content).setPadding(0, tintManager.getConfig().getPixelInsetTop(false), 0, 0);
    }

    public void setStatusBarResource(int resid) {
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(resid);
        }
    }

    public void setStatusBarColor(int color) {
        if (tintManager != null) {
            tintManager.setStatusBarTintColor(color);
        }
    }

    public void setStatusBarColor(Drawable drawable) {
        if (tintManager != null) {
            tintManager.setStatusBarTintDrawable(drawable);
        }
    }
}
