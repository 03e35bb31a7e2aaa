/*
 * Every screen is drawn at a fixed 1080x1920 size, whatever the configured device is, so the
 * pictures line up from run to run.
 */
package talvonia.com.cn.profitfieldworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import talvonia.com.cn.profitfieldworker.activity.splash.imps.SplashActivity;
import testsupport.Backend;
import testsupport.Wait;

/**
 * The start: runs the app as Android starts it (the manifest's application, then the launcher
 * SplashActivity) against the backend stand-in, follows the screen that the splash opens, and saves
 * a picture of each screen in target/screens/. Run it with `mvn -q -Dtest=AppStart test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.point();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash");
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to hand the intent out.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = application.getNextStartedActivity()) != null);
        // The class named by the intent's component is loaded by name and narrowed to Activity, so
        // the run fails if the splash opened something that is not an activity.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the very intent the splash sent, so its extras reach the screen.
        save(Robolectric.buildActivity(screen, next[0]).setup().get(), "2-" + screen.getSimpleName());
    }

    private static void save(Activity activity, String name) throws Exception {
        Wait.until(() -> true);
        View view = activity.getWindow().getDecorView();
        // EXACTLY specs force the layout size, whatever size the window would choose.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // A folder that already exists is fine; the result of mkdirs is not checked.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
