/*
 * Shows the about screen: the app version text, a policy button, a version-update button and a
 * back button in the title bar. onCreate fills the texts with the installed version name and wires
 * up the clicks. The title back button closes the screen through onMenuClick, and the update
 * button only shows a toast.
 */
package talvonia.com.cn.profitfieldworker.activity.about.imps;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;

@ActivityFinder(R.layout.activity_about)
public class AboutActivity extends ProfitBaseActivity implements View.OnClickListener {
    /**
     * Tag given to the title button and matched in onMenuClick.
     */
    private final static String RETURN = "return";

    /**
     * These fields are used in onCreate without findViewById, so they must already be bound when
     * super.onCreate returns.
     */
    @ViewFinder(R.id.btn_policy)
    private TextView btn_policy;
    @ViewFinder(R.id.btn_return)
    private View btn_return;
    @ViewFinder(R.id.tv_app_info)
    private TextView tv_app_info;
    @ViewFinder(R.id.btn_score)
    private View btn_score;
    @ViewFinder(R.id.btn_feedback)
    private View btn_feedback;
    @ViewFinder(R.id.btn_version_update)
    private View btn_version_update;

    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the screen stays open even if
        // some views are left unset.
        try {
            initeView();
            initEvent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void initeView() {
        onShowCenterTitle(R.string.title_about);
        onShowTitleButton(R.drawable.ic_bar_return, TitleDirect.LEFT, TitleType.IMG, RETURN);

        // Both strings take the version name as their format argument.
        tv_app_info.setText(String.format(getString(R.string.contents_about_app_info), getAppVersionName()));
        btn_policy.setText(String.format(getString(R.string.contents_about_user), getAppVersionName()));
    }

    private void initEvent() {
        btn_return.setOnClickListener(this);
        btn_score.setOnClickListener(this);
        // Score and feedback get listeners but are hidden, so they cannot be tapped.
        btn_score.setVisibility(View.GONE);
        btn_feedback.setOnClickListener(this);
        btn_feedback.setVisibility(View.GONE);
        btn_version_update.setOnClickListener(this);
        btn_policy.setOnClickListener(this);
    }


    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        if (id.equals(RETURN)) {
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, and only the update button adds a toast here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_version_update:
                iShowToast(R.string.toast_latest_versionl);
                break;
            default:
                break;
        }
    }


    private String getAppVersionName() {
        // Cached in versionName and looked up again whenever it is null or empty. A missing name
        // and a failed lookup both yield "".
        if (versionName == null || versionName.length() <= 0) {
            versionName = "";
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                versionName = pi.versionName;
                if (versionName == null || versionName.length() <= 0) {
                    return "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }
}
