/*
 * Checks sign-out from the settings screen. With a main page and a settings screen open, the
 * sign-out button shows a dialog; only its positive button signs out. After confirming, the test
 * expects login to open, both screens to finish, the dialog to close and the user manager to
 * report signed out. A new splash screen then routes to login.
 */
package talvonia.com.cn.profitfieldworker.activity.settings.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.activity.splash.imps.SplashActivity;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.view.TalvoniaAlertDialog;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** 退出登录：确认后打开登录页，关闭其他页面并注销，下次启动进入登录页。 */
    @Test
    public void signOutAsksThenOpensLoginAndNextStartGoesToLogin() {
        Backend.signIn("zhangsan", "123456");
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_delete_account).performClick();
        // The latest dialog must be a TalvoniaAlertDialog; any other dialog makes this cast throw
        // ClassCastException.
        TalvoniaAlertDialog dialog = (TalvoniaAlertDialog) ShadowDialog.getLatestDialog();
        // The account is still logged in while the dialog shows, so opening the dialog alone does
        // not sign out.
        assertTrue(UserManager.getInstance().isLoginStatus());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();

        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The main page, opened before settings, finishes as well, so sign-out closes other
        // screens too and not only settings.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(dialog.isShowing());
        assertFalse(UserManager.getInstance().isLoginStatus());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it with getNextStartedActivity.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
