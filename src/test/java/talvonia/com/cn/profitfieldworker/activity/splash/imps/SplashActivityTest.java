/*
 * Checks where the splash screen sends the user. With no stored account it opens login. With a
 * stored account whose token the server accepts it opens the main page, and after the token is
 * replaced with one the server never issued it opens login. nextScreen builds a splash screen and
 * returns the class of the first activity it starts.
 */
package talvonia.com.cn.profitfieldworker.activity.splash.imps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String nextScreen() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // Keeps the polled intent in the array, because getNextStartedActivity removes it from the
        // queue.
        Wait.until(() -> (next[0] = application.getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensLogin() {
        Backend.point();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedAccountOpensMainPageOnlyWhileTheServerKnowsItsToken() {
        AccountBean account = Backend.signIn("zhangsan", "123456");
        assertEquals(MainPageActivity.class.getName(), nextScreen());

        // Keeps the same account but changes its token, so a fresh splash screen has to check with
        // the server again.
        account.setToken("token-the-server-never-issued");
        UserManager.getInstance().setLogin(account);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
