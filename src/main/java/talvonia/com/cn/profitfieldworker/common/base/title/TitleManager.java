/*
 * Builds and updates a title bar inside a given parent view: it adds icon or text buttons to the
 * left or right container, sets the centre title and sets the bar background. The inner ViewHolder
 * caches views found by id, so each container or title view is looked up in the layout once per
 * manager. Added buttons are kept by tag so setVisible can later show or hide them. A button is
 * recorded, and made clickable, only when a click listener was supplied.
 */
package talvonia.com.cn.profitfieldworker.common.base.title;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.base.title.define.IAddTitleMenu;
import talvonia.com.cn.profitfieldworker.common.base.title.imps.ImageTitleMenu;
import talvonia.com.cn.profitfieldworker.common.base.title.imps.TxtTitleMenu;

/**
 * //标题管理
 */

public class TitleManager {
    /**
     * Buttons by tag; adding again with an existing tag replaces the map entry, while both views
     * stay in the layout.
     */
    private HashMap<String, View> mViewList;
    private View mParentView;
    private View.OnClickListener mListener;
    private ViewHolder mViewHolder;

    private TitleManager(View parentView, View.OnClickListener listener) {
        mViewList = new HashMap<String, View>();
        this.mParentView = parentView;
        this.mViewHolder = new ViewHolder();
        this.mListener = listener;
    }

    public static TitleManager obtain(View parentView, View.OnClickListener listener) {
        return new TitleManager(parentView, listener);
    }

    /**
     * 添加菜单
     */
    public void onAddMenu(int res, TitleDirect direct, TitleType type, String tag) {
        // A null parent or a non-positive resource id makes the call do nothing.
        if (mParentView == null || res <= 0) return;
        if (direct.equals(TitleDirect.LEFT))
            onAddTitle(res, (ViewGroup) mViewHolder.findViewById(mParentView, R.id.linear_left_container), type, tag);
        else if (direct.equals(TitleDirect.RIGHT))
            onAddTitle(res, (ViewGroup) mViewHolder.findViewById(mParentView, R.id.linear_right_container), type, tag);
    }

    /**
     * 设置标题内容
     *
     * @param res String or Integer
     */
    public void onSetTitle(Object res) {
        if (mParentView == null || res == null) return;
        TextView text = (TextView) mViewHolder.findViewById(mParentView, R.id.tv_center_title);
        if (text == null) return;
        // A String is shown as is, an Integer is used as a string resource id, and any other type
        // is ignored.
        if (res instanceof String) {
            text.setText((String) res);
        } else if (res instanceof Integer) {
            text.setText((int) res);
        }
    }

    /**
     * 设置标题背景
     */
    public void onSetBgColor(int res) {
        // Zero or negative resource ids are ignored, as they cannot name a resource.
        if (mParentView == null || res <= 0) return;
        mParentView.setBackgroundResource(res);
    }

    public void setVisible(String tag, boolean isVisible) {
        // Unknown tags are ignored, including tags whose buttons were added while no listener was
        // set.
        if (mViewList.containsKey(tag))
            mViewList.get(tag).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void onAddTitle(int res, ViewGroup parentView, TitleType titleType, String tag) {
        if (parentView == null) return;
        if (titleType.equals(TitleType.IMG))
            onAddTitle(new ImageTitleMenu(res), parentView, tag);
        else if (titleType.equals(TitleType.TEXT))
            onAddTitle(new TxtTitleMenu(res), parentView, tag);
    }

    private void onAddTitle(IAddTitleMenu titleMenu, ViewGroup mParentView, String tag) {
        if (titleMenu == null) return;
        // The menu returns null for a non-positive resource, and then nothing is wired or
        // recorded.
        View view = titleMenu.doAddView(mParentView, tag);
        if (view == null) return;
        // Without a listener the view still sits in the container but gets no click handling and
        // cannot be reached by setVisible.
        if (mListener != null) {
            view.setOnClickListener(mListener);
            mViewList.put(tag, view);
        }
    }

    private class ViewHolder {
        /**
         * Only hits are cached, so an id missing from the layout is searched for again on every
         * call.
         */
        HashMap<Integer, View> mViewStack;

        private ViewHolder() {
            mViewStack = new HashMap<Integer, View>();
        }

        public View findViewById(View parent, int id) {
            if (parent != null && id > 0) {
                if (!mViewStack.containsKey(id)) {
                    View view = parent.findViewById(id);
                    if (view != null) {
                        mViewStack.put(id, view);
                    }
                    return view;
                } else {
                    return mViewStack.get(id);
                }
            }
            return null;
        }
    }
}
