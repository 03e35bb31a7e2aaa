/*
 * Fills an AlertDialog.Builder from the settings in a DialogInfoBean and passes user choices to a
 * single ICtrlDialogListener. setStyle picks the dialog body (a list, an inflated layout or a
 * plain message), and setBtn then adds up to three buttons. Click listeners record list selections
 * in singleChoiceItem and multiChoiceItems, and these are reported when the positive or neutral
 * button is pressed. The button-less list is the exception: it reports each tapped item at once.
 * setBaseDialogView is a separate, simpler path with a fixed confirm/cancel pair.
 */
package com.app.baseframework.view.dialog;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseAchieveDialog {
    /**
     * This stays null until a listener is set. Every callback checks it, so with no listener a
     * click only dismisses the dialog.
     */
    private ICtrlDialogListener mICtrlDialogListener;
    public Context mContext;
    /**
     * Holds the selected text of a SINGLE_CHOICE list, which clickBehavior reports.
     */
    private String singleChoiceItem = new String();
    /**
     * Holds the checked items of a MULTI_CHOICE list, in the order they were checked.
     */
    List<String> multiChoiceItems = new ArrayList<>();
    public DialogInfoBean mDialogInfoBean;

    public BaseAchieveDialog(Context mContext) {
        super();
        this.mContext = mContext;
        mDialogInfoBean = new DialogInfoBean();
    }

    public void setStyle(Builder builder) {
        builder.setIcon(mDialogInfoBean.getDialogIcon());
        builder.setTitle(mDialogInfoBean.getDialogTitle());
        final String[] dialogListItems = mDialogInfoBean.getDialogListItems();

        // A list needs both items and a type. Items with no type fall through to the custom layout
        // or the message, so precedence is list, then layout id, then message.
        if (dialogListItems != null && mDialogInfoBean.getDialogListType() != null) {   //列表显示
            creatList(builder, dialogListItems);
        } else if (mDialogInfoBean.getDialogViewId() != 0) {    //自定义布局view
            View view = LayoutInflater.from(mContext).inflate(mDialogInfoBean.getDialogViewId(), null);
            builder.setView(view);
        } else {
            builder.setMessage(mDialogInfoBean.getDialogMessage());
        }
    }

    /**
     * 设置列表
     */
    private void creatList(Builder builder, final String[] dialogListItems) {
        // A type that matches no case sets no list. Because setStyle took the list branch, the
        // body then shows neither a message nor a layout.
        switch (mDialogInfoBean.getDialogListType()) {
            case CreateDialog.SINGLE_CHOICE:        //单项，有确定，取消按钮
                // Item 0 is shown checked, so it is the choice until the user taps another item.
                singleChoiceItem = dialogListItems[0];
                builder.setSingleChoiceItems(dialogListItems, 0, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        singleChoiceItem = dialogListItems[which];
                        return;
                    }
                });
                break;
            case CreateDialog.MULTI_CHOICE:     //多项，有确定，取消按钮
                // Each show gets its own list, because confirming hands the list to mDialogInfoBean,
                // which clears the list it held before.
                multiChoiceItems = new ArrayList<>();
                builder.setMultiChoiceItems(dialogListItems, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            multiChoiceItems.add(dialogListItems[which]);
                        } else {
                            multiChoiceItems.remove(dialogListItems[which]);
                        }
                        return;
                    }
                });
                break;
            case CreateDialog.SINGLE_CHOICE_NO_BTN:     //单项，无确定，取消按钮
                // AlertDialog closes itself when a setItems entry is tapped, so this callback
                // needs no dismiss.
                builder.setItems(dialogListItems, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mICtrlDialogListener != null) {
                            mICtrlDialogListener.dialogOnClick(dialogListItems[which], null);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 设置按钮（包含列表按钮监听）
     */
    public void setBtn(Builder builder) {
        final String[] dialogBtnType = mDialogInfoBean.getDialogBtnTypes();
        final String[] dialogBtnName = mDialogInfoBean.getDialogBtnNames();
        final String[] dialogListItems = mDialogInfoBean.getDialogListItems();

        if (dialogBtnType != null && dialogBtnName != null) {//dialog有按钮才设置
            // A button-less list adds no buttons at all, even if types and names were set.
            if (CreateDialog.SINGLE_CHOICE_NO_BTN.equals(mDialogInfoBean.getDialogListType()) && mDialogInfoBean.getDialogListItems() != null) {
                return;
            }

            // When the lengths differ or there are more than three buttons, a toast is shown and
            // no buttons are added, but the dialog still appears.
            if (dialogBtnType.length != dialogBtnName.length) {
                Toast.makeText(mContext, "dialog按钮的类型和个数不匹配！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The builder has one slot each for positive, negative and neutral buttons, so a
            // repeated type replaces the earlier button of that type.
            if (dialogBtnType.length > 3) {
                Toast.makeText(mContext, "dialog按钮个数应该不大于3个！", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < dialogBtnType.length; i++) {
                creatButton(builder, dialogBtnType, dialogBtnName, dialogListItems, i);
            }
        }
    }

    /**
     * 遍历放置buttons
     */
    private void creatButton(Builder builder, String[] dialogBtnType, String[] dialogBtnName, final String[] dialogListItems, int i) {
        // Every type must be non-null for this String switch, and an unknown type adds no button.
        switch (dialogBtnType[i]) {
            case CreateDialog.POSITIVE:     //带list
                builder.setPositiveButton(dialogBtnName[i], new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button reports YES and the neutral button reports YES2, so
                        // the listener can tell them apart.
                        clickBehavior(dialogListItems, CreateDialog.YES);
                        dialog.dismiss();
                    }
                });
                break;
            case CreateDialog.NEGATIVE:
                builder.setNegativeButton(dialogBtnName[i], new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only dismisses the dialog and never notifies the
                        // listener.
                        dialog.dismiss();
                    }
                });
                break;
            case CreateDialog.NEUTRAL:      //带list
                builder.setNeutralButton(dialogBtnName[i], new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickBehavior(dialogListItems, CreateDialog.YES2);
                        dialog.dismiss();
                        return;
                    }
                });
                break;
        }
    }

    /**
     * 确定或取消按钮行为
     */
    private void clickBehavior(String[] dialogListItems, String btnType) {
        // For a single-choice list the listener receives the selected item instead of the button
        // type, so positive and neutral cannot be told apart there. For a multi-choice list it
        // receives the button type together with the checked list.
        if (dialogListItems != null && mDialogInfoBean.getDialogListType() != null) {   //列表有按钮显示
            if (mICtrlDialogListener != null) {
                if (CreateDialog.MULTI_CHOICE.equals(mDialogInfoBean.getDialogListType())) {
                    // The listener receives the same list object that the bean now holds.
                    mDialogInfoBean.setMultiChoiceItems(multiChoiceItems);
                    mICtrlDialogListener.dialogOnClick(btnType, mDialogInfoBean.getMultiChoiceItems());
                } else {
                    mICtrlDialogListener.dialogOnClick(singleChoiceItem, null);
                }
            }
        } else {
            if (mICtrlDialogListener != null) {
                mICtrlDialogListener.dialogOnClick(btnType, null);
            }
        }
    }

    /**
     * 设置基本dialog的样式
     */
    public void setBaseDialogView(Builder builder) {
        builder.setTitle(mDialogInfoBean.getDialogTitle());
        builder.setMessage(mDialogInfoBean.getDialogMessage());
        // The button labels are fixed here, and only the confirm button notifies the listener,
        // with YES.
        builder.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mICtrlDialogListener != null) {
                    mICtrlDialogListener.dialogOnClick(CreateDialog.YES, null);
                }
                dialog.dismiss();
                return;
            }
        });
        builder.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                return;
            }
        });
    }

    /**
     * 监听点击事件
     */
    public void setICtrlDialogListener(ICtrlDialogListener mICtrlDialogListener) {
        // A null argument is ignored, so once a listener is set it cannot be removed.
        if (mICtrlDialogListener != null) {
            this.mICtrlDialogListener = mICtrlDialogListener;
        }
    }
}
