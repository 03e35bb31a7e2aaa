/*
 * Shows tasks as rows that can be swiped left to reveal an action button, with taps routed to two
 * listener interfaces. Each row's horizontal scroll view gets a touch listener that shares three
 * fields across all rows. moveing and mTouchedView let one row own a gesture at a time, and
 * mSlideView remembers the last row that settled so it can be closed when another row moves.
 * Tapping the row body passes its TaskInfo to the check-details listener, and tapping the button
 * passes the row position to the done listener.
 */
package talvonia.com.cn.profitfieldworker.common.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public class UndoAdapter extends AbsCommonAdapter implements View.OnClickListener {

    /**
     * Width given to each row's details area, so the row body is that wide and the button lies
     * beyond it until scrolled in.
     */
    private int screenWidth;
    /**
     * Last row whose gesture ended; it is scrolled back to 0 when a different row starts moving.
     */
    private View mSlideView = null;
    /**
     * Row currently being touched; it blocks swipes on other rows until ACTION_UP or ACTION_CANCEL
     * clears it.
     */
    private View mTouchedView = null;
    /**
     * True from a row's first touch event until its UP or CANCEL.
     */
    private boolean moveing = false;
    private OnDoneListener mDoneListener;
    private OnCheckDetailsListener mCheckDetailsListener;

    public UndoAdapter(Context context, List datas, int itemLayoutId, int screenWidth) {
        super(context, datas, itemLayoutId);
        this.screenWidth = screenWidth;
    }

    @Override
    public void convert(final ViewHolder holder, Object data, int position) {
        final TaskInfo task = (TaskInfo) data;
        int res_id = task.getIconResId();
        ((ImageView)holder.getView(R.id.iv_task_icon)).setImageResource(res_id);
        ((TextView)holder.getView(R.id.tv_task_type_desc)).setText(task.taskTypeDesc);
        ((TextView)holder.getView(R.id.tv_customer_name)).setText(task.getCustomerName());
        holder.getView(R.id.hsv_item).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Another row owns the gesture, so this row and the last slid row snap closed and
                // the event is consumed.
                if(moveing && null != mTouchedView && mTouchedView != v) {// 如果有其他项正在滑动中，则此次Touch事件无效
                    v.scrollTo(0, 0);
                    if (null != mSlideView && mSlideView != v) {
                        mSlideView.scrollTo(0, 0);
                    }
                    return true;
                }
                mTouchedView = v;
                moveing = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下的时候直接交给系统操控
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (null != mSlideView && mSlideView != v) {
                            mSlideView.scrollTo(0, 0); // 有其他项的滑动出来了，滚回去
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // 列表接管滑动时收到的是取消，同抬起一样收尾
                    case MotionEvent.ACTION_UP:
                        // Snap rule, for example with a button 200 px wide: a release at scrollX
                        // 90 (under 100) closes the row, while a release at 130 opens it to 200
                        // and shows the whole button.
                        int scrollX = holder.getView(R.id.hsv_item).getScrollX();
                        int actionW = holder.getView(R.id.btn_transition).getWidth();
                        mSlideView = v;
                        if (scrollX < actionW / 2) { // 向左拉的长度不到按钮宽度的一半，滚回去
                            v.scrollTo(0, 0);
                        } else { // 否则显示按钮
                            v.scrollTo(actionW, 0);
                        }
                        moveing = false;
                        mTouchedView = null;
                        return true;
                }
                // DOWN and MOVE return false so the scroll view still follows the finger.
                return false;
            }
        });
        // A recycled row may still be scrolled open from the item it showed before, so reset it.
        if (holder.getView(R.id.hsv_item).getScrollX() != 0) {
            holder.getView(R.id.hsv_item).scrollTo(0, 0);
        }

        holder.getView(R.id.layout_check_details).setOnClickListener(this);
        holder.getView(R.id.layout_check_details).setBackgroundResource(R.drawable.selector_listview_press);
        holder.getView(R.id.layout_check_details).getLayoutParams().width = screenWidth;
        // Tags carry the payloads that onClick forwards: the TaskInfo here, and the row position
        // for the button.
        holder.getView(R.id.layout_check_details).setTag(task);
        holder.getView(R.id.btn_transition).setOnClickListener(this);
        holder.getView(R.id.btn_transition).setTag(position);
    }

    @Override
    public void setDataFresh(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_check_details:
                mCheckDetailsListener.onItemCheckDetails(v.getTag());
                break;
            case R.id.btn_transition:
                mDoneListener.onItemDone(v.getTag());
                break;
        }
    }

    public void setOnCheckDetailsListener(OnCheckDetailsListener l) {
        this.mCheckDetailsListener = l;
    }

    public void setOnDoneListener(OnDoneListener l) {
        this.mDoneListener = l;
    }

    public interface OnCheckDetailsListener {
        void onItemCheckDetails(Object tag);
    }

    public interface OnDoneListener {
        void onItemDone(Object tag);
    }
}
