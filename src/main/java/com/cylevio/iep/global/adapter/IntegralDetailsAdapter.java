/*
 * List adapter that flattens month groups into one list of entries, each shown with a description,
 * a time and a signed amount.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.LuckyBagData;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分/环保币/福袋明细Adapter：按月分组的明细逐条列出
 */
public class IntegralDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<LuckyBagData.DataBean.ListBean.ChildBean> list = new ArrayList<>();

    public IntegralDetailsAdapter(Context context, int pointType) {
        mContext = context;
    }

    public void clear() {
        // Does not refresh the list; the next add, which calls notifyDataSetChanged, redraws it.
        list.clear();
    }

    public void add(List<LuckyBagData.DataBean.ListBean> months) {
        for (LuckyBagData.DataBean.ListBean month : months) {
            // Each month's child list must be non-null, since addAll throws on null; entries are
            // appended in month order after any earlier ones.
            list.addAll(month.getChild());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses item_exchange2, so its three text views take the description, the time and
            // the amount.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange2, parent, false);
        }
        LuckyBagData.DataBean.ListBean.ChildBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.machineNum)).setText(item.getDescription());
        ((TextView) convertView.findViewById(R.id.date)).setText(item.getOpeTime());
        //0增加 其它减少
        ((TextView) convertView.findViewById(R.id.exchangeNum)).setText(("0".equals(item.getChangeType()) ? "+" : "-") + item.getAmount());
        return convertView;
    }
}
