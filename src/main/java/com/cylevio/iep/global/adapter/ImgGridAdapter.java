/*
 * Grid adapter that shows chosen image paths followed by one add cell, and reports taps on either
 * kind to a listener. The cell count is capped at MAX, so once three images are held the add cell
 * disappears.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单图片Adapter：已选图片后跟一个添加格，最多3张
 */
public class ImgGridAdapter extends BaseAdapter {
    private static final int MAX = 3;

    private Context context;
    private List<String> datas = new ArrayList<>();
    private IOnPictureClickListener mIOnPictureClickListener;

    public ImgGridAdapter(Context context) {
        this.context = context;
    }

    public void setmIOnPictureClickListener(IOnPictureClickListener listener) {
        mIOnPictureClickListener = listener;
    }

    /**
     * Returns the live list, not a copy; callers that change it must call notifyDataSetChanged.
     */
    public List<String> getDatas() {
        return datas;
    }

    /**
     * MAX is not checked here; with more than three paths, only the first three are shown.
     */
    public void addItem(String path) {
        datas.add(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 0 images give 1 cell (add only), 2 give 3, and 3 give 3 with no add cell.
        return datas.size() < MAX ? datas.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_grid, parent, false);
        }
        ImageView ivImg = convertView.findViewById(R.id.ivImg);
        // Captured per cell so the click listener, set on every call, routes to addClicked or
        // pictureClicked as the cell was last bound.
        final boolean isAdd = position >= datas.size();
        // 最后一格是添加
        convertView.findViewById(R.id.tvAdd).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            ivImg.setImageDrawable(null);
        } else {
            Glide.with(context).load(datas.get(position)).into(ivImg);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnPictureClickListener == null) return;
                if (isAdd) {
                    mIOnPictureClickListener.addClicked(position);
                } else {
                    mIOnPictureClickListener.pictureClicked(position);
                }
            }
        });
        return convertView;
    }

    public interface IOnPictureClickListener {
        void addClicked(int position);

        void pictureClicked(int position);
    }
}
