/*
 * Builds AboutActivity in Robolectric and reads its views by id, the toast raised by the update
 * button, and the title bar's position within the window.
 */
package talvonia.com.cn.profitfieldworker.activity.about.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talvonia.com.cn.profitfieldworker.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** 关于页两处文字带版本号，检查更新提示已是最新版本；标题栏在状态栏色条之下。 */
    @Test
    public void showsVersionAndLatestVersionToast() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("外勤助手 Android版 V1.0", ((TextView) about.findViewById(R.id.tv_app_info)).getText().toString());
        assertEquals("外勤助手 V1.0 用户使用协议", ((TextView) about.findViewById(R.id.btn_policy)).getText().toString());
        about.findViewById(R.id.btn_version_update).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        int[] title = new int[2];
        about.findViewById(R.id.view_container_title).getLocationInWindow(title);
        // The platform's status_bar_height dimen is looked up by name. Requiring it to be positive
        // stops a zero height from making the position check pass trivially.
        int strip = about.getResources().getDimensionPixelSize(about.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(strip > 0);
        // The title's top in window coordinates must equal that height: the content is placed
        // right under the status bar strip, neither behind it nor lower.
        assertEquals(strip, title[1]);
    }
}
