/*
 * Groups several EditText fields under one click, focus and text watcher that forwards events to
 * two optional listeners. addEditText assigns an id if the field lacks one, registers this object
 * on it and stores the field by id. Focus changes track which field is focused. Each text edit
 * rechecks whether every stored field is non-empty, and the select-all listener is notified only
 * when that answer flips.
 */
package talvonia.com.cn.profitfieldworker.common.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.app.baseframework.util.StringUtil;

import java.util.HashMap;

public class MutiEditTextTool implements View.OnClickListener,View.OnFocusChangeListener,TextWatcher{
    /**
     * Fields are keyed by view id, so adding a field whose id is already present replaces the
     * earlier one.
     */
    private HashMap<Integer, EditText> editTextHashMap = new HashMap<>();
    /**
     * Next id handed out by checkId, so generated ids run 1, 2, 3 in the order id-less fields are
     * added.
     */
    private int buildId = 1;

    /**
     * Id of the registered field that holds focus, or -1 when none does.
     */
    private int mCurrentSelected = -1;

    private OnEditTextsActionsListener mListener = null;
    private OnEditTextAllSelectListener mSelectListener = null;
    // 监听事件 ================================================================================================================

    public interface OnEditTextsActionsListener {
        void onClick(EditText editText);

        void onGetFocus(EditText editText);

        void onLostFocus(EditText editText);
    }

    public interface OnEditTextAllSelectListener {
        void onSelectAllTick(boolean isTick);
    }

    // 公有方法 ================================================================================================================

    private MutiEditTextTool() {
    }

    public static MutiEditTextTool obtain() {
        return new MutiEditTextTool();
    }

    public void addEditText(EditText editText) {
        if (editText != null) {
            checkId(editText);
            initListener(editText);
            editTextHashMap.put(editText.getId(), editText);
        }
    }

    // 私有方法 ================================================================================================================

    private boolean isAllFilled = false;

    private void initListener(EditText editText) {
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
    }

    private void checkId(EditText editText) {
        // Ids below 1, including View.NO_ID, count as unset.
        if (editText.getId() < 1) {
            editText.setId(buildId++);
        }
    }

    /**
     * Returns true only when every stored field has non-empty text as judged by
     * StringUtil.isEmpty.
     */
    private boolean checkContentFill() {
        for (EditText editText : editTextHashMap.values()) {
            if (StringUtil.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    // 外部调用 ================================================================================================================
    public void setOnEditTextsActionsListener(OnEditTextsActionsListener listener) {
        mListener = listener;
    }

    public void setOnEditTextAllSelectListener(OnEditTextAllSelectListener listener){
        mSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null)
            mListener.onClick((EditText) v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            mCurrentSelected = v.getId();
            if(mListener != null){
                mListener.onGetFocus(editTextHashMap.get(mCurrentSelected));
            }
        }else{
            // Only the field recorded as focused reports losing focus and resets the selection; a
            // blur from any other view is ignored.
            if(mCurrentSelected == v.getId()){
                if(mListener != null){
                    mListener.onLostFocus(editTextHashMap.get(mCurrentSelected));
                }
                mCurrentSelected = -1;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mSelectListener != null){
            // Example with two fields: filling the first leaves the check false and nothing fires;
            // filling the second fires true once; clearing either one then fires false.
            // isAllFilled starts false and changes only while a listener is set.
            if(checkContentFill()){
                //全部选择
                if(!isAllFilled){
                    isAllFilled = true;
                    mSelectListener.onSelectAllTick(isAllFilled);
                }
            }else{
                //未全部选择
                if(isAllFilled){
                    isAllFilled = false;
                    mSelectListener.onSelectAllTick(isAllFilled);
                }
            }
        }
    }
}
