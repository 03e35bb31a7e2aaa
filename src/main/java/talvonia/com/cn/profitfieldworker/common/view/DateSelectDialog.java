/*
 * Date picker dialog that opens on today's date, can forbid earlier dates, and forwards the chosen
 * date to an IDateSetListener. The dialog is its own OnDateSetListener.
 */
package talvonia.com.cn.profitfieldworker.common.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择框，默认显示今天
 */
public class DateSelectDialog extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {

    private IDateSetListener mListener;

    public interface IDateSetListener {
        /** monthOfYear从0开始 */
        void iDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * @param fromToday true 只能选择今天及以后的日期
     */
    public DateSelectDialog(Context context, IDateSetListener listener, boolean fromToday) {
        // One Calendar supplies both the initial date and the minimum date, so they agree.
        this(context, listener, fromToday, Calendar.getInstance());
    }

    private DateSelectDialog(Context context, IDateSetListener listener, boolean fromToday, Calendar c) {
        // The listener is passed as null because this cannot be referenced before super returns;
        // it is set right after.
        super(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mListener = listener;
        setOnDateSetListener(this);
        if (fromToday) {
            // The minimum is one second before the current instant, so today itself stays
            // selectable.
            getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // With a null listener the chosen date is dropped.
        if (mListener != null) {
            mListener.iDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }
}
