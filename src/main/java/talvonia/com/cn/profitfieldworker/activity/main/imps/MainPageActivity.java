/*
 * Main screen that hosts five task and client fragments in one content frame and switches between
 * them from a side drawer menu. onCreate adds the fragments, wires the menu, registers a relogin
 * broadcast receiver, posts a job that runs deleteAll on the local database session and opens the
 * drawer a second later. The drawer's slide callback shrinks and fades the menu while sliding and
 * scaling the content. Back must be pressed twice within two seconds to exit, and a relogin
 * broadcast returns the user to the login screen and logs out.
 */
package talvonia.com.cn.profitfieldworker.activity.main.imps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;
import com.app.baseframework.util.activityswitch.AnimSwitch;
import com.app.baseframework.util.activityswitch.DefaultAnimSwitch;
import com.app.baseframework.view.toast.ToastTools;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.about.imps.AboutActivity;
import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.activity.main.define.IViewMainPage;
import talvonia.com.cn.profitfieldworker.activity.personal.imps.PersonalActivity;
import talvonia.com.cn.profitfieldworker.activity.settings.imps.SettingsActivity;
import talvonia.com.cn.profitfieldworker.common.base.OutsideBaseApplication;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.db.DaoUtils;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.fragment.client.imps.ClientFragment;
import talvonia.com.cn.profitfieldworker.fragment.created.imps.CreateFragment;
import talvonia.com.cn.profitfieldworker.fragment.done.imps.DoneFragment;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.imps.TagTaskFragment;
import talvonia.com.cn.profitfieldworker.fragment.undo.imps.FirstFragment;

/**
 * 主界面Activity
 *
 */
@ActivityFinder(value = R.layout.activity_main_page)
public class MainPageActivity extends ProfitBaseActivity implements View.OnClickListener , IViewMainPage{
    /**
     * Keys for addFragment and showFragment; each drawer menu entry maps to one of them.
     */
    private static final Integer UNDO_FRAGMENT = 0X001;                //未完成
    private static final Integer DONE_FRAGMENT = 0X002;                //已完成
    private static final Integer CREATE_FRAGMENT = 0X003;              //我发起的
    private static final Integer STARTASK_FRAGMENT = 0X004;            //标记任务
    private static final Integer CILENT_FRAGMENT = 0X005;              //客户列表

    /**
     * Back presses since the last reset; mExitRunnable sets it back to 0 two seconds after a first
     * press.
     */
    private int pressExitNum = 0;
    private FragmentManager fm;
    private BroadcastReceiver mBroadcastReceiver = null;

    //侧拉菜单
    @ViewFinder(value = R.id.id_drawerLayout)
    private DrawerLayout mDrawerLayout;
    @ViewFinder(value= R.id.left_drawer)
    private View mLeftMenu;

    @ViewFinder(value = R.id.iv_slide_menu_portrait)
    private ImageView mIVportrait;
    @ViewFinder(value = R.id.tv_slide_menu_name)
    private TextView tv_slide_menu_name;
    @ViewFinder(value = R.id.tv_slide_menu_setting)
    private View tv_slide_menu_setting;
    @ViewFinder(value = R.id.tv_slide_menu_about)
    private View tv_slide_menu_about;
    //View
    @ViewFinder(value = R.id.view_slide_menu_firstpage)
    private View mMenuFirstPage;
    @ViewFinder(value = R.id.view_slide_menu_finishtask)
    private View mMenuFinishPage;
    @ViewFinder(value = R.id.view_slide_menu_mytask)
    private View mMenuMyPage;
    @ViewFinder(value = R.id.view_slide_menu_startask)
    private View mMenuStarPage;
    @ViewFinder(value = R.id.view_slide_menu_client)
    private View mMenuClientPage;

    //handler
    private Runnable mExitRunnable = new Runnable() {
        @Override
        public void run() {
            pressExitNum = 0;
        }
    };
    /**
     * Posted from onCreate with a one-second delay so the drawer opens by itself once the screen
     * is up.
     */
    private Runnable mOpenDrawer = new Runnable() {

        @Override
        public void run() {
            openDrawer();
        }
    };

    private Runnable mClearDb = new Runnable() {
        @Override
        public void run() {
            //清空本地数据库
            DaoUtils.getDaoSession(MainPageActivity.this.getBaseContext()).deleteAll();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = this.getSupportFragmentManager();
        initConfig();
        initEvent();
        initBroadcast();
        //清空本地数据库
        mHandler.post(mClearDb);
        mHandler.postDelayed(mOpenDrawer, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a full name changed while another screen was on top shows
        // on return.
        refreshViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregistered if initBroadcast ran, since unregistering a receiver that was never
        // registered throws.
        if(mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 刷新界面数据
     */
    private void refreshViewData(){
        // getAccountInfo() is dereferenced directly, so a stored account is required before this
        // screen resumes; CtrlLoginImps stores it before opening this page.
        tv_slide_menu_name.setText(UserManager.getInstance().getAccountInfo().getFullName());
    }

    /**
     * 设置界面和实体交互的初始化
     */
    private void initConfig(){
        // All five fragments are added under their keys first, then the unfinished-task list is
        // shown in content_frame as the start page.
        addFragment(new FirstFragment(), UNDO_FRAGMENT);
        addFragment(new DoneFragment(), DONE_FRAGMENT);
        addFragment(new CreateFragment(), CREATE_FRAGMENT);
        addFragment(new TagTaskFragment(), STARTASK_FRAGMENT);
        addFragment(new ClientFragment(), CILENT_FRAGMENT);
        showFragment(R.id.content_frame, UNDO_FRAGMENT);
    }

    /**
     * 事件和监听初始化
     */
    private void initEvent(){
        //设置侧滑菜单效果
        if(mDrawerLayout != null)
            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the DrawerLayout is taken as the main content.
                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                // scale runs from 1 when closed to 0 when open. At slideOffset 0.5, scale is 0.5:
                // content scales to 0.8 + 0.1 = 0.9, menu to 1 - 0.15 = 0.85 with alpha 0.8, and
                // content moves right by half the menu width. Fully open gives content 0.8, menu
                // 1.0 at full alpha; closed gives content 1.0, menu 0.7 at alpha 0.6.
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                float leftScale = 1 - 0.3f * scale;
                mMenu.setScaleX(leftScale);
                mMenu.setScaleY(leftScale);
                mMenu.setAlpha(0.6f + 0.4f * (1 - scale));
                mContent.setTranslationX(mMenu.getMeasuredWidth() * (1 - scale));
                // Pivot at the left edge and vertical middle, so the content shrinks toward its
                // left side while the translation pushes it right.
                mContent.setPivotX(0);
                mContent.setPivotY(mContent.getMeasuredHeight() / 2);
                mContent.invalidate();
                mContent.setScaleX(rightScale);
                mContent.setScaleY(rightScale);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });

        mIVportrait.setOnClickListener(this);
        mMenuFirstPage.setOnClickListener(this);
        mMenuMyPage.setOnClickListener(this);
        mMenuStarPage.setOnClickListener(this);
        mMenuClientPage.setOnClickListener(this);
        mMenuFinishPage.setOnClickListener(this);
        tv_slide_menu_setting.setOnClickListener(this);
        tv_slide_menu_about.setOnClickListener(this);
    }

    private void initBroadcast(){
        mBroadcastReceiver = new ReLoginBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is received; each such broadcast runs the relogin flow in
        // ReLoginBroadcastReceiver.
        intentFilter.addAction("BROAD_RELOGIN_COMMAND");
        // 自Android 13起动态注册须声明是否导出（目标SDK 34未声明会抛异常）；只接收本应用的广播
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The portrait opens PersonalActivity without closing the drawer, unlike settings and
            // about, which close it first.
            case R.id.iv_slide_menu_portrait:
                //点击头像，打开个人界面
                this.openActivity(PersonalActivity.class);
                break;
            case R.id.tv_slide_menu_setting:
                closeDrawer();
                this.openActivity(AcSwitchBean.obtain().addActivity(SettingsActivity.class).addAnim(new DefaultAnimSwitch(AnimSwitch.FROMRIGHT)));
                break;
            case R.id.tv_slide_menu_about:
                closeDrawer();
                this.openActivity(AcSwitchBean.obtain().addActivity(AboutActivity.class).addAnim(new DefaultAnimSwitch(AnimSwitch.FROMRIGHT)));
                break;
            // The five menu entries go through the local showFragment, which also closes the
            // drawer.
            case R.id.view_slide_menu_firstpage:  //未完成
                showFragment(UNDO_FRAGMENT);
                break;
            case R.id.view_slide_menu_finishtask:  //已完成
                showFragment(DONE_FRAGMENT);
                break;
            case R.id.view_slide_menu_mytask:  //我发起的
                showFragment(CREATE_FRAGMENT);
                break;
            case R.id.view_slide_menu_startask: //标记任务
                showFragment(STARTASK_FRAGMENT);
                break;
            case R.id.view_slide_menu_client:  //客户列表
                showFragment(CILENT_FRAGMENT);
                break;
        }
    }

    /**
     * Overloads the base showFragment to fix the container to content_frame and close the drawer
     * after switching.
     */
    private void showFragment(Integer id){
        super.showFragment(R.id.content_frame, id);
        closeDrawer();
    }

    /**
     * 关闭侧拉菜单
     */
    private void closeDrawer(){
        // Checking first makes a call on an already closed drawer do nothing.
        if (mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            // 关闭左侧菜单
            mDrawerLayout.closeDrawer(mLeftMenu);
        }
    }

    /**
     * 打开侧拉菜单
     */
    @Override
    public void openDrawer(){
        // 如果左侧菜单没打开则打开
        if (!mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            // 打开左侧菜单
            mDrawerLayout.openDrawer(mLeftMenu);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press posts the reset and shows a hint; a second press before mExitRunnable
        // fires reaches 2 and exits. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only
        // show the hint twice.
        pressExitNum++;
        if(pressExitNum >= 2){
            // The pending reset is dropped before the app shuts down, then activities are
            // finished, the exit hook runs and the process is killed.
            mHandler.removeCallbacks(mExitRunnable);
            //清空所有Activity栈
            finishActivity(AcFinishBean.obtain());
            //释放和杀死Application进程
            BaseApplication.onExitApplication();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }else {
            mHandler.postDelayed(mExitRunnable, 2000);
            ToastTools.showLazzToast(this.getResources().getString(R.string.again_press_exit));
        }
    }

    private class ReLoginBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The toast says the login has expired; the login screen is opened before the other
            // activities are cleared, and the stored login state is dropped last.
            ToastTools.showToast("您的登录状态已过期需要重新登录");
            MainPageActivity.this.openActivity(AcSwitchBean.obtain().addActivity(LoginActivity.class));
            OutsideBaseApplication.onClearOtherActivity();
            //清空本地帐户登录状态
            UserManager.getInstance().setLogout();
        }
    }
}
