/*
 * Displays the signed-in user's profile page, with a title bar whose left image button leaves the
 * screen. onCreate builds the title bar and fills the name view from UserManager's account info.
 * The base activity later reports title-button taps to onMenuClick by tag.
 */
package talvonia.com.cn.profitfieldworker.activity.personal.imps;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;

/**
 * 个人页面
 */
@ActivityFinder(R.layout.activity_personal)
public class PersonalActivity extends ProfitBaseActivity {

    @ViewFinder(R.id.iv_my_portrait)
    private ImageView mIvPortrait;
    @ViewFinder(R.id.tv_my_name)
    private TextView mTvName;
    @ViewFinder(R.id.tv_my_position)
    private TextView mTvPosition;
    @ViewFinder(R.id.tv_my_business)
    private TextView mTvBusiness;

    /**
     * Tag given to the left title button in onCreate and matched in onMenuClick, so both places
     * must use this same value.
     */
    private static final String RETURN = "return";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onShowTitleButton(R.drawable.ic_bar_return, TitleDirect.LEFT, TitleType.IMG, RETURN);
        onShowCenterTitle(R.string.title_personal);

        // Only the name is filled here; the portrait, position and business views keep whatever
        // the layout gives them.
        mTvName.setText(UserManager.getInstance().getAccountInfo().getFullName());
    }

    @Override
    public void onMenuClick(String tag) {
        super.onMenuClick(tag);
        //返回
        if (tag.equals(RETURN)) {
            finishActivity(AcFinishBean.obtain());
        }
    }
}
