/*
 * Toggles two title-bar buttons as edit fields gain and lose focus: while a field has focus "save"
 * shows and "completed" hides, and losing focus reverses this. It registers itself as the listener
 * of the MutiEditTextTool it is given and writes to the TitleManager it holds.
 */
package talvonia.com.cn.profitfieldworker.activity.details.plug;

import android.widget.EditText;

import talvonia.com.cn.profitfieldworker.common.base.title.TitleManager;
import talvonia.com.cn.profitfieldworker.common.tools.MutiEditTextTool;

/**
 * 根据输入框焦点切换标题栏的保存/完成按钮
 *
 */
public class EditModifyMeditor implements MutiEditTextTool.OnEditTextsActionsListener{
    private TitleManager mTitleManager;
    private MutiEditTextTool mTool;

    public void setMutiEditTextTool(MutiEditTextTool tool){
        this.mTool = tool;
        this.mTool.setOnEditTextsActionsListener(this);
    }

    /**
     * Must be set before any field gains or loses focus, because both focus callbacks dereference
     * this manager.
     */
    public void setTitleManager(TitleManager manager){
        this.mTitleManager = manager;
    }

    @Override
    public void onGetFocus(EditText editText) {
        this.mTitleManager.setVisible("save", true);
        this.mTitleManager.setVisible("completed", false);
    }

    @Override
    public void onLostFocus(EditText editText) {
        this.mTitleManager.setVisible("save", false);
        this.mTitleManager.setVisible("completed", true);
    }

    @Override
    public void onClick(EditText editText) {

    }
}
