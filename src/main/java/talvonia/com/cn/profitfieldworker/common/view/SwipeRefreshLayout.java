/*
 * Extends the support-library pull-to-refresh layout so that the check for whether the content can
 * still scroll up uses the first AbsListView found anywhere beneath it. When there is no list, it
 * falls back to the stock check. This lets the content be a container that wraps a list and an
 * empty-state view.
 */
package talvonia.com.cn.profitfieldworker.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新布局：内容可以是包着列表与空白提示的容器，是否还能上滑以其中的列表为准
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        View list = findList(this);
        return list != null ? ViewCompat.canScrollVertically(list, -1) : super.canChildScrollUp();
    }

    /**
     * Searches depth-first in child order, so a list nested inside an earlier child wins over a
     * list that is a later direct child.
     */
    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) return child;
            if (child instanceof ViewGroup && (child = findList((ViewGroup) child)) != null) return child;
        }
        return null;
    }
}
