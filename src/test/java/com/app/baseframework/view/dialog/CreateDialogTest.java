/*
 * Drives CreateDialog inside a Robolectric activity and records what its ICtrlDialogListener
 * receives. Each test sets the style, items, button names and button types, shows the dialog, then
 * finds it through Robolectric's latest-dialog tracking and taps items or buttons. Button handlers
 * run only once the main looper is idled, so every button tap goes through the click helper. The
 * progress tests call from a worker thread and then idle the main looper to apply what was handed
 * to it.
 */
package com.app.baseframework.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateDialogTest {
    /**
     * Rebuilt by setUp for every test, against a fresh activity.
     */
    private CreateDialog dialog;
    /**
     * Each which value the listener received, in order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A copy of the list from the last callback, so later changes the dialog makes to its own list
     * cannot alter the assertion; null when the callback passed null.
     */
    private List<String> checked;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new CreateDialog(activity);
        dialog.setICtrlDialogListener(new ICtrlDialogListener() {
            @Override
            public void dialogOnClick(String which, List<String> list) {
                calls.add(which);
                checked = list == null ? null : new ArrayList<>(list);
            }
        });
    }

    /**
     * AlertDialog routes button clicks through a handler message, so the listener call and the
     * dismissal happen only after the main looper is idled.
     */
    private void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void multiChoiceReportsCheckedItemsOnYes() {
        dialog.setDialogStyle(0, 0, "标题", "内容", CreateDialog.MULTI_CHOICE);
        dialog.setDialogListItems("列表1", "列表2", "列表3");
        dialog.setDialogBtnNames("取消", "确定");
        dialog.setDialogBtnType(CreateDialog.NEGATIVE, CreateDialog.POSITIVE);
        dialog.showDialog();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(d);
        // Taps item 0, item 2, then item 0 again; the second tap unchecks item 0, leaving only the
        // third item checked.
        shadow.clickOnItem(0);
        shadow.clickOnItem(2);
        shadow.clickOnItem(0);
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(CreateDialog.YES), calls);
        assertEquals(Arrays.asList("列表3"), checked);
        assertFalse(d.isShowing());
    }

    /** Shows a list of two items of the given type with one confirm button. */
    private AlertDialog showList(String type) {
        dialog.setDialogStyle(0, 0, "类型", null, type);
        dialog.setDialogListItems("水表", "消防栓");
        dialog.setDialogBtnNames("确定");
        dialog.setDialogBtnType(CreateDialog.POSITIVE);
        dialog.showDialog();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void singleChoiceReportsItemZeroUntilAnotherIsTapped() {
        // No item is tapped, yet the confirm button reports the first item's text, so the
        // single-choice selection starts at index 0.
        click(showList(CreateDialog.SINGLE_CHOICE), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("水表"), calls);
    }

    @Test
    public void aSecondMultiChoiceShowReportsItsOwnCheckedItems() {
        // Reuses one CreateDialog for two shows, checking item 0 the first time and item 1 the
        // second.
        for (int item = 0; item < 2; item++) {
            AlertDialog d = showList(CreateDialog.MULTI_CHOICE);
            shadowOf(d).clickOnItem(item);
            click(d, AlertDialog.BUTTON_POSITIVE);
        }
        // Only the second item is reported, so checks from the first show do not carry over.
        assertEquals(Arrays.asList("消防栓"), checked);
    }

    @Test
    public void baseDialogReportsYesAndCancelReportsNothing() {
        dialog.setBaseDialog("检测到有新版本", "确定是否升级?");
        dialog.showBaseDialog();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定是否升级?", shadowOf(d).getMessage().toString());
        // Cancel dismisses without calling the listener.
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(calls.isEmpty());
        // The same base dialog can be shown again after being dismissed.
        dialog.showBaseDialog();
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(CreateDialog.YES), calls);
    }

    @Test
    public void progressDialogFollowsUpdatesFromAnyThreadAndCloses() throws Exception {
        // setProgressUpdate is called off the main thread; the dialog appears only after the main
        // looper is idled below.
        Thread worker = new Thread(() -> {
            dialog.setProgressUpdate(100, 10);
            dialog.setProgressUpdate(100, 40);
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog p = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(p.isShowing());
        assertEquals(100, p.getMax());
        // The last update wins: max 100, progress 40.
        assertEquals(40, p.getProgress());
        dialog.closeProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.isShowing());
    }

    @Test
    public void closingBeforeAnyProgressUpdateShowsNothing() {
        // With no progress dialog created yet, closing does nothing and no dialog exists.
        dialog.closeProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
