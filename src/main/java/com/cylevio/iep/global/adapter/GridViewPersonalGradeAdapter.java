/*
 * Grid adapter over a photo-path list it shares with its caller, where a null entry is the
 * add-photo cell. Photo cells show the image and a close button; the add cell shows only an add
 * marker and asks the callback for more photos. Deletions edit the shared list directly and then
 * notify the callback.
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

/**
 * 拍照评分图片Adapter：与页面共用图片列表，null 为拍照格
 */
public class GridViewPersonalGradeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;
    private OnCloseClick onCloseClick;

    public GridViewPersonalGradeAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void addCloseListener(OnCloseClick onCloseClick) {
        this.onCloseClick = onCloseClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_personal_grade, parent, false);
        }
        final String path = list.get(position);
        ImageView ivPhoto = convertView.findViewById(R.id.ivPhoto);
        View tvClose = convertView.findViewById(R.id.tvClose);
        // Both visibilities are set on every call because a recycled view may come from a cell of
        // the other kind.
        convertView.findViewById(R.id.tvAdd).setVisibility(path == null ? View.VISIBLE : View.GONE);
        tvClose.setVisibility(path == null ? View.GONE : View.VISIBLE);
        if (path == null) {
            ivPhoto.setImageDrawable(null);
            // 拍照格：继续拍照
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCloseClick != null) onCloseClick.getPhotos();
                }
            });
        } else {
            Glide.with(context).load(path).into(ivPhoto);
            // Clears any add-cell listener left on a recycled view.
            convertView.setOnClickListener(null);
        }
        // 删除图片：删光后回到拍照图标，否则保留末尾的拍照格
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) drops the tapped photo, then remove(null) drops the first add cell.
                // Example: [a, b, null] with a closed becomes [b, null]; [a, null] with a closed
                // becomes [], so no add cell is appended and changView fires.
                list.remove(position);
                list.remove(null);
                if (list.size() > 0) list.add(null);
                notifyDataSetChanged();
                if (onCloseClick == null) return;
                // Receives the removed path captured when the cell was bound.
                onCloseClick.onClose(path);
                if (list.size() == 0) onCloseClick.changView();
            }
        });
        return convertView;
    }

    public interface OnCloseClick {
        void onClose(String path);

        void changView();

        void getPhotos();
    }
}
