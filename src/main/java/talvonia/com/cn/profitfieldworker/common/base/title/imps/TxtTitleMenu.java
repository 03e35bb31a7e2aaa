/*
 * Creates a text button for the title bar from a string resource and appends it to the given
 * container.
 */
package talvonia.com.cn.profitfieldworker.common.base.title.imps;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.baseframework.util.DensityUtil;

import talvonia.com.cn.profitfieldworker.common.base.title.define.IAddTitleMenu;

public class TxtTitleMenu implements IAddTitleMenu {
    private int mRes;

    public TxtTitleMenu(int res) {
        this.mRes = res;
    }

    @Override
    public View doAddView(ViewGroup mParentView, String tag) {
        // A non-positive resource id produces no view, and null is returned.
        if (mRes <= 0)
            return null;
        TextView mTxtView = new TextView(mParentView.getContext());
        // mRes is read as a string resource id here, not as literal text.
        mTxtView.setText(mRes);
        // setTextSize(float) takes scaled pixels, so 16 follows the user's font scale.
        mTxtView.setTextSize(16);
        mTxtView.setTextColor(Color.rgb(255, 255, 255));
        mTxtView.setGravity(Gravity.CENTER);

        // The width wraps the text and the height fills the container, unlike the fixed-size icon
        // button.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5));

        layoutParams.gravity = Gravity.CENTER;
        // The tag goes on the view so a shared click listener can identify the button.
        mTxtView.setTag(tag);
        mParentView.addView(mTxtView, layoutParams);
        return mTxtView;
    }
}
