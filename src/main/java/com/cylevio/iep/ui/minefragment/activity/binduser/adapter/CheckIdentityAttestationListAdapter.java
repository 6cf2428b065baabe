/*
 * Lists identity-verification requests under review, one row per ListBean, showing the user name,
 * the full-name text, and agree and disagree buttons. The list comes from the constructor and can
 * be replaced by add. Each button tap goes to OnButtonClickLisener with the row position and its
 * bean. Row views are found through ButterKnife in MyViewHolder.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.CheckIldentityAttestationInfo;

import java.util.List;

/**
 * 审核身份认证列表适配器
 */
public class CheckIdentityAttestationListAdapter extends BaseAdapter {

    Context mContext;
    List<CheckIldentityAttestationInfo.ListBean> listBeans;
    OnButtonClickLisener mOnButtonClickLisener;

    /**
     * The given list is held directly; a null list is allowed and counts as zero rows.
     */
    public CheckIdentityAttestationListAdapter(Context context, List<CheckIldentityAttestationInfo.ListBean> listBeans, OnButtonClickLisener mOnButtonClickLisener) {
        mContext = context;
        this.listBeans = listBeans;
        this.mOnButtonClickLisener=mOnButtonClickLisener;
    }

    /**
     * Replaces the list reference rather than appending; null or empty input is ignored and the
     * old rows remain.
     */
    public void add(List<CheckIldentityAttestationInfo.ListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            this.listBeans = listBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_identity_attestation_list, parent, false);
            holder=new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        //填充数据
        if (listBeans!=null&&listBeans.size()>0){
            // The first line comes from getUserName, the second from getFullName.
            holder.tvName.setText(listBeans.get(position).getUserName());
            holder.tvSchool.setText(listBeans.get(position).getFullName());
            // Listeners are attached again on each bind, so a recycled row reports its current
            // position and bean.
            holder.btnDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnButtonClickLisener.onBtnDisagree(view,position,listBeans.get(position));
                }
            });
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnButtonClickLisener.onBtnAgree(view,position,listBeans.get(position));
                }
            });
        }
        return convertView;
    }

    class MyViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSchool)
        TextView tvSchool;
        @BindView(R.id.btnDisagree)
        Button btnDisagree;
        @BindView(R.id.btnAgree)
        Button btnAgree;

        public MyViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Both methods run on the main thread from a button click; the bean is read from the list at
     * the moment of the tap.
     */
    public interface OnButtonClickLisener{
        void onBtnDisagree(View view,int position,CheckIldentityAttestationInfo.ListBean mListBean);
        void onBtnAgree(View view,int position,CheckIldentityAttestationInfo.ListBean mListBean);
    }

}
