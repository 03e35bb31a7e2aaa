/*
 * Shows employees as rows of name and department in a selection dialog and filters them by name.
 * setDataSearch stores the trimmed search text, then swaps in the matching employees through
 * setDataFresh, which repaints. On each redraw, convert passes that text, with the name and a blue
 * color resource, to AdapterUtils.getNameBuider to build the name label.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.dialog;

import android.content.Context;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;
import talvonia.com.cn.profitfieldworker.common.util.AdapterUtils;

/**
 * 选择服务人员dialog的adapter
 */
public class AccountAdapter extends AbsCommonAdapter {
    /**
     * Last trimmed search text, read by convert for every row; it is set before the refresh so
     * redrawn rows use the new text.
     */
    private String text = "";
    public AccountAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        EmployeeInfo employeeInfo = (EmployeeInfo)data;
        ((TextView) holder.getView(R.id.tv_dialog_account_name)).setText(AdapterUtils.getNameBuider(employeeInfo.name, text, R.color.blue));
        ((TextView) holder.getView(R.id.tv_dialog_account_department)).setText(employeeInfo.department);
    }

    @Override
    public void setDataFresh(List list) {
        // Keeps the caller's list reference itself, so the adapter shows that list as it stands at
        // each redraw.
        datas = list;
        notifyDataSetChanged();
    }
    /**
     * Matching is a case-sensitive substring test on the name, so " Li " matches "Li Wei" but not
     * "li wei". Text that is empty or only spaces keeps every employee.
     */
    public void setDataSearch(List<EmployeeInfo> list, String text) {
        this.text = text.trim();
        List<EmployeeInfo> searchDatas = new ArrayList<EmployeeInfo>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.contains(text.trim())) {
                searchDatas.add(list.get(i));
            }
        }
        setDataFresh(searchDatas);
    }
}
