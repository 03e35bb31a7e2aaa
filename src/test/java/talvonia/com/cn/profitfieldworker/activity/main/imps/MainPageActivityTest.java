/*
 * Tests the main page's drawer, its entries and its handling of an expired session. Also provides
 * static helpers that the fragment tests import: start signs in and opens the page, show clicks a
 * drawer entry and returns the visible fragment, rows and ids read a task list, and pullDown
 * drives a pull-to-refresh. Robolectric neither draws frames nor calls the spinner's
 * onAnimationEnd, so drawer and pullDown push those steps by hand. Each helper waits on the UI
 * state instead of sleeping for a fixed time.
 */
package talvonia.com.cn.profitfieldworker.activity.main.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.about.imps.AboutActivity;
import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.activity.personal.imps.PersonalActivity;
import talvonia.com.cn.profitfieldworker.activity.settings.imps.SettingsActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;
import talvonia.com.cn.profitfieldworker.fragment.client.imps.ClientFragment;
import talvonia.com.cn.profitfieldworker.fragment.created.imps.CreateFragment;
import talvonia.com.cn.profitfieldworker.fragment.done.imps.DoneFragment;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.imps.TagTaskFragment;
import talvonia.com.cn.profitfieldworker.fragment.undo.imps.FirstFragment;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    /** Signs in and opens the main page, as the login screen does. */
    public static MainPageActivity start(String login, String password) {
        // Signs in before the page is built, so the page is created with an account already set.
        Backend.signIn(login, password);
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    /** Clicks a drawer entry and returns the fragment that shows then. */
    public static Fragment show(MainPageActivity a, int menuId) {
        a.findViewById(menuId).performClick();
        // Waits until some fragment is visible. The result is the first visible fragment in the
        // manager's list, as shown returns it.
        Wait.until(() -> shown(a) != null);
        return shown(a);
    }

    /**
     * Waits for the drawer, drawing the screen at each frame's time as a device does: the drawer
     * slides only as it is drawn, and Robolectric draws no frames itself.
     */
    static void drawer(MainPageActivity a, boolean open) {
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.id_drawerLayout);
        // The bitmap only gives draw a canvas to paint into; the picture itself is never read.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        View decor = a.getWindow().getDecorView();
        Wait.until(() -> {
            // Sets the attach info's drawing time to the current uptime before each draw, since
            // the drawer's slide advances by that time. Without this, each draw would see the same
            // time and the drawer would not move.
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(new Canvas(bitmap));
            // Loops until isDrawerOpen equals open: with true it waits for the drawer to be fully
            // open, with false for it to be closed.
            return drawer.isDrawerOpen(a.findViewById(R.id.left_drawer)) == open;
        });
    }

    /** Pulls the list under root down with a finger and waits until it has loaded again (its first row is a new object). */
    public static void pullDown(View root) {
        View layout = root.findViewById(R.id.sl_default_pull);
        ListView lv = (ListView) root.findViewById(R.id.lv_created_adapter);
        // Keeps the first row's object so the reload can be detected by identity, even when the
        // reloaded data is equal.
        Object first = lv.getAdapter().getItem(0);
        long t = SystemClock.uptimeMillis();
        // Finger positions on the y axis, 20 ms apart. The finger goes down at 10 and moves to 40,
        // 200, 400 and 600, a pull of 590 pixels; it lifts at 600 after 120 ms.
        float[] ys = {10, 40, 200, 400, 600};
        for (int i = 0; i < ys.length; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 600, 0));
        // The spinner starts the refresh from its view's onAnimationEnd, which a device's draw calls
        // when the animation ends; Robolectric runs view animations but never calls it.
        View spinner = ReflectionHelpers.getField(layout, "mCircleView");
        Animation slide = spinner.getAnimation();
        // Waits for the spinner's animation to end before calling onAnimationEnd, so the refresh
        // starts from the state the animation leaves.
        Wait.until(slide::hasEnded);
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
        // Compares by reference with !=, so a reload counts as soon as the adapter holds a new
        // first object.
        Wait.until(() -> lv.getAdapter().getItem(0) != first);
    }

    public static Fragment shown(MainPageActivity a) {
        // Skips null entries in the fragment list. Returns null when no fragment is visible, which
        // the wait in show relies on.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f != null && f.isVisible()) return f;
        return null;
    }

    /** The tasks that a list under root shows, once it has loaded (rows or the empty text). */
    public static List<TaskInfo> rows(View root) {
        ListView lv = (ListView) root.findViewById(R.id.lv_created_adapter);
        // Waits for either loaded rows or a visible empty view, so a list with no rows returns an
        // empty list instead of waiting forever.
        Wait.until(() -> lv.getAdapter().getCount() > 0 || root.findViewById(R.id.linear_adapter_empty).getVisibility() == View.VISIBLE);
        List<TaskInfo> tasks = new ArrayList<>();
        // Casts every adapter item to TaskInfo and keeps the adapter's order.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) tasks.add((TaskInfo) lv.getAdapter().getItem(i));
        return tasks;
    }

    public static List<Integer> ids(List<TaskInfo> tasks) {
        List<Integer> ids = new ArrayList<>();
        for (TaskInfo t : tasks) ids.add(t.id);
        return ids;
    }

    @Test
    public void drawerOpensWithTheNameAndItsEntriesSwitchFragments() {
        MainPageActivity a = start("zhangsan", "123456");
        drawer(a, true);
        // The drawer header shows the signed-in account's name.
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_slide_menu_name)).getText().toString());
        assertTrue(shown(a) instanceof FirstFragment);

        assertTrue(show(a, R.id.view_slide_menu_finishtask) instanceof DoneFragment);
        // Waits for the drawer to close after the first entry's click before the remaining entries
        // are clicked.
        drawer(a, false);
        assertTrue(show(a, R.id.view_slide_menu_mytask) instanceof CreateFragment);
        assertTrue(show(a, R.id.view_slide_menu_startask) instanceof TagTaskFragment);
        assertTrue(show(a, R.id.view_slide_menu_client) instanceof ClientFragment);
        assertTrue(show(a, R.id.view_slide_menu_firstpage) instanceof FirstFragment);
    }

    @Test
    public void portraitSettingsAboutOpenTheirScreensAndBackAsksAgain() {
        MainPageActivity a = start("zhangsan", "123456");
        a.findViewById(R.id.iv_slide_menu_portrait).performClick();
        assertEquals(PersonalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_slide_menu_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_slide_menu_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the press-again toast; the screen must not be finishing.
        a.onBackPressed();
        assertEquals(a.getString(R.string.again_press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void expiredSessionOpensLoginFinishesTheScreensAndSignsOut() {
        AccountBean account = Backend.signIn("zhangsan", "123456");
        // Replaces the token with one the server never issued and stores the account as the login.
        // The page's first list request is then refused.
        account.setToken("expired-token");
        UserManager.getInstance().setLogin(account);
        MainPageActivity a = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // the first list load is answered with the session-expired head
        Wait.until(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After the expired reply the user manager reports signed out, in addition to the login
        // screen being opened.
        assertFalse(UserManager.getInstance().isLoginStatus());
    }
}
