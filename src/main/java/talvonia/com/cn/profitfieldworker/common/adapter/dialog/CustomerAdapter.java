/*
 * Shows customer names in a selection dialog and filters them by name. setDataSearch keeps the
 * trimmed search text for convert to pass to AdapterUtils.getNameBuider in blue, then replaces the
 * shown list with the matches through setDataFresh.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.dialog;

import android.content.Context;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.util.AdapterUtils;

/**
 * 选择客户dialog的adapter
 */
public class CustomerAdapter extends AbsCommonAdapter {
    /**
     * Search text from the latest setDataSearch call, shared with convert for every row.
     */
    private String text = "";
    public CustomerAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        CustomerInfo customerInfo = (CustomerInfo)data;
        ((TextView) holder.getView(R.id.tv_dialog_customer_name)).setText(AdapterUtils.getNameBuider(customerInfo.name, text, R.color.blue));
    }

    @Override
    public void setDataFresh(List list) {
        datas = list;
        notifyDataSetChanged();
    }

    public void setDataSearch(List<CustomerInfo> list, String text) {
        this.text = text.trim();
        List<CustomerInfo> searchDatas = new ArrayList<CustomerInfo>();
        // A null or empty source list gives an empty result, and the adapter still refreshes so
        // the dialog shows no rows.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Case-sensitive substring match on the trimmed text. For example, "zh" keeps
                // "Zhang zhi" but not "ZHANG".
                if (list.get(i).name.contains(text.trim())) {
                    searchDatas.add(list.get(i));
                }
            }
        }
        setDataFresh(searchDatas);
    }
}
