/*
 * Shows a list of Client records, one row per client, by filling three text views in each row. The
 * base AbsCommonAdapter handles row inflation and calls convert for each position.
 */
package talvonia.com.cn.profitfieldworker.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.Client;

public class ClientAdapter extends AbsCommonAdapter<Client> {

    public ClientAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Fills the business, account-name and agreement-type views, and puts a fixed label in front
     * of the account name.
     */
    @Override
    public void convert(ViewHolder holder, Client data, int position) {
        ((TextView) holder.getView(R.id.tv_business)).setText(data.customerName);
        ((TextView) holder.getView(R.id.tv_account_name)).setText("负责人:" + data.accountName);
        ((TextView) holder.getView(R.id.tv_agrementType)).setText(data.agrementType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public void setDataFresh(List datas) {
        // Keeps the caller's list object itself rather than a copy, so later edits to that list
        // appear on the next refresh.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
