/*
 * Creates an icon button for the title bar from a drawable resource and appends it to the given
 * container.
 */
package talvonia.com.cn.profitfieldworker.common.base.title.imps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseframework.util.DensityUtil;

import talvonia.com.cn.profitfieldworker.common.base.title.define.IAddTitleMenu;

/**
 *
 * //icon菜单样式
 */
public class ImageTitleMenu implements IAddTitleMenu {
    private int mRes;

    public ImageTitleMenu(int res) {
        this.mRes = res;
    }

    @Override
    public View doAddView(ViewGroup mParentView, String tag) {
        // A non-positive id yields null, which TitleManager treats as nothing added.
        if (mRes <= 0)
            return null;
        ImageView mImgView = new ImageView(mParentView.getContext());
        mImgView.setImageResource(mRes);

        // A fixed square of 30 with 5 on every margin, each value passed through
        // DensityUtil.dp2px.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
        layoutParams.setMargins(
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5),
                DensityUtil.dp2px(5));
        // The tag is stored on the view so a shared click listener can tell buttons apart through
        // getTag().
        mImgView.setTag(tag);

        layoutParams.gravity = Gravity.CENTER;
        mParentView.addView(mImgView, layoutParams);
        return mImgView;
    }
}
