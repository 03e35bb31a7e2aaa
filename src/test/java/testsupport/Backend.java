package testsupport;

import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import talvonia.com.cn.profitfieldworker.activity.login.define.ICtrlLogin;
import talvonia.com.cn.profitfieldworker.activity.login.imps.ModelLoginImps;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;
import talvonia.com.cn.profitfieldworker.common.util.UrlUtil;

/**
 * The backend stand-in (stubs/BackendStub.java) that the build starts: points the app's servers at
 * it, and signs an account in through the app's own login model.
 */
public final class Backend {
    private Backend() {
    }

    /** Sets UrlUtil's two servers to the stand-in on this machine. */
    public static void point() {
        // port() can block for up to a minute until the port file appears. Both servers are given
        // the same host and port.
        String host = "localhost:" + port();
        UrlUtil.ipPort = host;
        UrlUtil.accountPort = host;
    }

    /** Signs in with the given account and stores it as the app does after a sign-in. */
    public static AccountBean signIn(String loginName, String password) {
        point();
        // One-element arrays let the anonymous callback hand results out, since it can only
        // capture effectively final locals.
        final AccountBean[] signedIn = new AccountBean[1];
        final String[] failure = new String[1];
        new ModelLoginImps(new ICtrlLogin() {
            public void iStartLogin(String account, String pw) {
            }

            public void iLoginSuccess(AccountBean accountBean) {
                signedIn[0] = accountBean;
            }

            public void iLoginFailure(String errorMsg) {
                failure[0] = errorMsg;
            }

            public void iStartParserBundle(Bundle bundle) {
            }

            public void iStartParserResult(int requestCode, int resultCode, Intent data) {
            }
        }).iLogin(loginName, password);
        // The callbacks run on the main looper, which Wait keeps running. A sign-in that never
        // answers fails after twenty seconds.
        Wait.until(() -> signedIn[0] != null || failure[0] != null);
        if (signedIn[0] == null) {
            throw new AssertionError("sign-in refused: " + failure[0]);
        }
        // This stores the account so that later app code sees a signed-in user.
        UserManager.getInstance().setLogin(signedIn[0]);
        return signedIn[0];
    }

    /**
     * Polls target/stub-port every 100 ms for up to 60 s and trims the contents before parsing.
     * The timeout's AssertionError is an Error, so the catch below lets it through. A bad number
     * or an interrupt is wrapped in an AssertionError.
     */
    private static int port() {
        Path file = Paths.get("target", "stub-port");
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                if (Files.exists(file)) {
                    return Integer.parseInt(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim());
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the backend stand-in wrote no port");
                }
                Thread.sleep(100);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
