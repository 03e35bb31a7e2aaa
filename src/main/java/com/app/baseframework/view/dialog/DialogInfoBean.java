/*
 * Holds the settings of one dialog and the selections it collects, for BaseAchieveDialog and
 * CreateDialog. Most members are plain getters and setters for the layout, icon, title, message,
 * buttons and list. The two selection lists have their own replacement rules. Arrays and lists are
 * stored by reference, not copied.
 */
package com.app.baseframework.view.dialog;

import java.util.ArrayList;
import java.util.List;

public class DialogInfoBean {
    /**
     * Zero means no custom layout, and setStyle then falls back to the message.
     */
    private int dialogViewId;
    private int dialogIcon;
    private String dialogTitle;
    private String dialogMessage;
    private String[] dialogBtnNames;
    private String[] dialogBtnTypes;
    private String dialogListType;
    private String[] dialogListItems;
    /**
     * setSingleChoiceItem keeps exactly one entry in this list.
     */
    private List<String> singleChoiceItem = new ArrayList<>();
    private List<String> multiChoiceItems = new ArrayList<>();

    public void setDialogIcon(int dialogIcon) {
        this.dialogIcon = dialogIcon;
    }

    public void setDialogViewId(int dialogViewId) {
        this.dialogViewId = dialogViewId;
    }

    public int getDialogViewId() {
        return dialogViewId;
    }

    public int getDialogIcon() {
        return this.dialogIcon;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public String getDialogMessage() {
        return this.dialogMessage;
    }

    public void setDialogBtnNames(String[] dialogBtnNames) {
        this.dialogBtnNames = dialogBtnNames;
    }

    public String[] getDialogBtnNames() {
        return this.dialogBtnNames;
    }

    public void setDialogBtnTypes(String[] dialogBtnTypes) {
        this.dialogBtnTypes = dialogBtnTypes;
    }

    public String[] getDialogBtnTypes() {
        return this.dialogBtnTypes;
    }

    public void setDialogListType(String dialogListType) {
        this.dialogListType = dialogListType;
    }

    public String getDialogListType() {
        return this.dialogListType;
    }

    public void setDialogListItems(String[] dialogListItems) {
        this.dialogListItems = dialogListItems;
    }

    public String[] getDialogListItems() {
        return this.dialogListItems;
    }

    public void setSingleChoiceItem(String singleChoiceItem) {
        // The list is cleared and then added to, so after each call it holds one element, even
        // when that element is null.
        this.singleChoiceItem.clear();
        this.singleChoiceItem.add(singleChoiceItem);
    }

    public List<String> getSingleChoiceItem() {
        return this.singleChoiceItem;
    }

    /**
     * The old list is cleared before being replaced, so any caller still holding that old list
     * sees it emptied; the new list is stored by reference. The old list passed back is kept.
     */
    public void setMultiChoiceItems(List<String> multiChoiceItems) {
        if (this.multiChoiceItems != multiChoiceItems) {
            this.multiChoiceItems.clear();
        }
        // Passing the list already held skips the clear and keeps its contents. Passing a
        // different list empties the old one first.
        this.multiChoiceItems = multiChoiceItems;
    }

    public List<String> getMultiChoiceItems() {
        return this.multiChoiceItems;
    }

}
