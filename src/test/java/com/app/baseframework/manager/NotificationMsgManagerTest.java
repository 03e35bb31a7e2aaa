/*
 * Checks the two kinds of notification the manager builds, reading them back through the shadow
 * notification manager. The first is a custom-layout notification whose RemoteViews are inflated
 * so its text and progress bar can be inspected. The second is a message notification whose
 * content intent opens the given activity. The calls run in a fixed order: build the layout, set
 * progress, show, and close, all before the message notification is posted.
 */
package com.app.baseframework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationMsgManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager shadow =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** 带进度条的通知：标题与进度显示在 notify_progressbar 上，关闭后消失；消息通知点开目标页 */
    @Test
    public void layoutNotificationShowsProgressThenCloses() {
        NotificationMsgManager manager = new NotificationMsgManager();
        manager.notificationByLayout("正在下载...", "app.apk正在下载...");
        // Max 200 and progress 50 are what the inflated bar is expected to report.
        manager.setProgressBar(R.id.progressbar, 200, 50);
        manager.showNotification();
        Notification n = shadow.getAllNotifications().get(0);
        // Applying the RemoteViews inflates a real view tree, so text and progress can be read the
        // same way a launcher would see them.
        View view = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("app.apk正在下载...", ((TextView) view.findViewById(R.id.textView1)).getText().toString());
        ProgressBar bar = view.findViewById(R.id.progressbar);
        assertEquals(200, bar.getMax());
        assertEquals(50, bar.getProgress());
        manager.closeNotification();
        // closeNotification cancels the notification, leaving none posted.
        assertTrue(shadow.getAllNotifications().isEmpty());

        manager.notificationByMessage(R.drawable.ic_launcher, "新消息", "标题", "内容", Activity.class);
        n = shadow.getAllNotifications().get(0);
        // getSavedIntent exposes the intent wrapped inside the PendingIntent, so the target
        // activity class can be compared.
        assertEquals(Activity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
