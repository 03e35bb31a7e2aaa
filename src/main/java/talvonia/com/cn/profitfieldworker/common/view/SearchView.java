/*
 * Horizontal search bar built in code from an EditText that fills the free width and a "取消" text
 * on the right. Each text change is reported to SearchViewListener as either a search or a cancel.
 * Tapping 取消 clears the text, so the same change handler reports the cancel.
 */
package talvonia.com.cn.profitfieldworker.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框：输入内容即搜索，清空或点击"取消"时取消搜索
 */
public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener {

    private EditText mEtSearch;
    private SearchViewListener mListener;

    public interface SearchViewListener {
        /** 按输入内容搜索 */
        void onSearch(String searchKey);

        /** 取消搜索 */
        void onCancelSearch();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtSearch = new EditText(context);
        mEtSearch.setHint("搜索");
        mEtSearch.setSingleLine(true);
        mEtSearch.addTextChangedListener(this);
        // Width 0 with weight 1 gives the EditText all the space left after the cancel text.
        addView(mEtSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        // Padding is in pixels and enlarges the tap area.
        tvCancel.setPadding(20, 10, 20, 10);
        tvCancel.setOnClickListener(this);
        addView(tvCancel);
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // 清空输入框，由afterTextChanged通知取消
        mEtSearch.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a listener, changes are ignored.
        if (mListener == null) return;
        // Whitespace-only input counts as a cancel; otherwise the untrimmed text is passed, so "
        // ab " is searched as " ab ".
        if (s.toString().trim().length() == 0) {
            mListener.onCancelSearch();
        } else {
            mListener.onSearch(s.toString());
        }
    }
}
