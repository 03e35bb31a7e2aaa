/*
 * Drives the login screen under Robolectric through its account field, password field and login
 * button, and checks what each outcome shows or stores. The empty-field test points the login
 * address at a local server and checks that nothing reaches it. The wrong-password and
 * right-password tests use Backend.point and then wait for a toast or a started activity. One test
 * passes a success reply that lacks loginInfo straight to ModelLoginImps. The last test reads the
 * raw preference to confirm the account is stored only in encrypted form, then reopens the screen.
 */
package talvonia.com.cn.profitfieldworker.activity.login.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.app.baseframework.net.NetResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.user.plug.EncryptPreference;
import talvonia.com.cn.profitfieldworker.common.util.UrlUtil;
import testsupport.Backend;
import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each call builds a fresh, fully set-up LoginActivity, so later calls never reuse an earlier
     * screen's fields. The click runs the screen's own validation and request path.
     */
    private LoginActivity signIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() throws Exception {
        LocalServer server = new LocalServer();
        // Strips the scheme from the local server's address because accountPort is set without it.
        // Any login request would then reach this server and show up in server.received.
        UrlUtil.accountPort = server.url("").replace("http://", "");
        try {
            LoginActivity activity = signIn("", "123456");
            // Compares against the string resource, so a wording change in the resources does not
            // break the test.
            assertEquals(activity.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
            signIn("zhangsan", "");
            assertEquals(activity.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
            // The condition is already true. The assertion below therefore runs after this call
            // instead of straight after the clicks.
            Wait.until(() -> true);
            assertTrue(server.received.isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Backend.point();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        signIn("zhangsan", "wrong");
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must start no activity; getNextStartedActivity gives null when none was
        // started.
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void aSuccessReplyMissingItsLoginInfoShowsWhatIsMissing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NetResponse response = new NetResponse();
        response.setResult("{\"success\":true,\"data\":{\"token\":\"t1\"}}");
        // Calls the success callback directly with the "LOGIN_TAG" tag and skips the network, so
        // only the parsing of the reply is exercised.
        new ModelLoginImps(new CtrlLoginImps(activity)).iResultSuccess(response, "LOGIN_TAG");
        // This is the message org.json's JSONException gives for a missing key, so the screen
        // shows the exception's message as the toast.
        assertEquals("No value for loginInfo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordStoresTheAccountEncryptedAndOpensMainPage() {
        Backend.point();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        signIn("zhangsan", "123456");
        Intent[] next = new Intent[1];
        // The array keeps the intent the lambda polled, because getNextStartedActivity removes it
        // from the queue and a second call would return null.
        Wait.until(() -> (next[0] = application.getNextStartedActivity()) != null);
        assertEquals(MainPageActivity.class.getName(), next[0].getComponent().getClassName());

        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("base_preferences", Context.MODE_PRIVATE).getString("ACCTOUNT_INFO_KEEPER", "");
        // Read raw, the stored value must not contain the plain account name. EncryptPreference
        // decrypts the same key back to JSON that holds loginName.
        assertFalse(stored.contains("zhangsan"));
        assertTrue(EncryptPreference.getEncryptString("ACCTOUNT_INFO_KEEPER").contains("\"loginName\":\"zhangsan\""));

        // A new login screen reads the stored account back and fills the account field with it.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
    }
}
