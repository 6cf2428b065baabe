/*
 * Builds one ListView row per membership level from item_level_introduction, with a "Lv" label and
 * one text line per privilege. The privilege text is split on CRLF, and the row's height grows
 * with the number of lines. addAll swaps in the list and redraws.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.Member;
import com.cylevio.iep.utils.Utils;

import java.util.List;

public class VipIntroduceAdapter extends BaseAdapter{
    Context mContext;
    List<Member> mList;
    public VipIntroduceAdapter(Context context){
        mContext = context;
    }
    /**
     * Replaces the list rather than appending to it; null leaves the view empty.
     */
    public void addAll(List<Member> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level_introduction,null);

        }

        RelativeLayout relativeLayout = convertView.findViewById(R.id.relativeLayoutLevel);
        LinearLayout linearLayout = convertView.findViewById(R.id.linearLayoutIntroduce);

        Button levelButton = convertView.findViewById(R.id.tvLevel);
        // The label is "Lv" followed by the level code, so code 3 shows "Lv3".
        levelButton.setText("Lv" + mList.get(position).getVipCode());

        // A row with a single privilege line keeps this fixed height of 65dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext,65));

        // The regex matches a carriage return followed by a newline, so text that uses only
        // newlines stays as one line.
        String[] array = mList.get(position).getVipPrivilege().split("\\r\\n");

        if(array.length > 1){
            // The height is 20dp per line, 5dp per gap and 20dp of padding. For example, 3 lines
            // give 3*20 + 2*5 + 20 = 90dp.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext,array.length * 20  + (array.length - 1) * 5 + 20));
        }

        relativeLayout.setLayoutParams(params);

        // A recycled convertView still holds the privilege rows of its earlier position.
        linearLayout.removeAllViews();
        if(array.length > 0){

            for(int i=0; i< array.length; i++){

                // Each privilege line gets its own freshly inflated view, set to 15sp, because
                // setTextSize(float) uses sp units.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_level_introduce,null);
                TextView tvIntroduce = view.findViewById(R.id.textViewLevelIntroduce);
                tvIntroduce.setText(array[i]);
                tvIntroduce.setTextSize(15f);

                linearLayout.addView(view);

            }
        }

        return convertView;
    }
}
