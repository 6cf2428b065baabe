/*
 * Adapter for the photo strip of a recycling booking. Each list entry is a file path, and a null
 * entry is the "add" cell that asks the host for more photos through getPhotos. Tapping a photo's
 * close control removes that path from the shared list and adds a null add cell back if none is
 * left. It then refreshes the view and reports the removed path through onClose and the change
 * through changView. The host owns the list and must keep at most one null in it.
 */
package com.cylevio.iep.ui.communityfragment.booking.Adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;

import java.io.File;
import java.util.List;

/**
 * 预约回收的废品照片：null 为拍照(加号)格子
 */
public class BookingPhotoRecyclerAdapter extends RecyclerView.Adapter<BookingPhotoRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private OnCloseClick onCloseClick;

    /**
     * These are callbacks to the host. getPhotos fires from the add cell, and onClose and
     * changView fire after a photo is removed.
     */
    public interface OnCloseClick {
        void getPhotos();

        void onClose(String imgPath);

        void changView();
    }

    public BookingPhotoRecyclerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void addCloseListener(OnCloseClick onCloseClick) {
        this.onCloseClick = onCloseClick;
    }

    public RecyclerView.ItemDecoration getSpaceItemDecoration(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = space;
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_booking_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String path = list.get(position);
        // A null entry shows only the add label. A path shows the photo and its close control.
        holder.add.setVisibility(path == null ? View.VISIBLE : View.GONE);
        holder.photo.setVisibility(path == null ? View.GONE : View.VISIBLE);
        holder.close.setVisibility(path == null ? View.GONE : View.VISIBLE);
        if (path == null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCloseClick != null) {
                        onCloseClick.getPhotos();
                    }
                }
            });
            return;
        }
        // Holders are recycled, so a holder last bound as the add cell would otherwise still open
        // the photo picker.
        holder.itemView.setOnClickListener(null);
        Glide.with(context).load(new File(path)).into(holder.photo);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除照片，没有加号格子时补上
                list.remove(path);
                // For example, a full strip [a, b] becomes [b] after removing a, and then [b,
                // null] once the add cell is restored. If the strip already holds a null, no
                // second one is added.
                if (!list.contains(null)) {
                    list.add(null);
                }
                notifyDataSetChanged();
                if (onCloseClick != null) {
                    onCloseClick.onClose(path);
                    onCloseClick.changView();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView add;
        ImageView photo;
        TextView close;

        ViewHolder(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.tvAdd);
            photo = itemView.findViewById(R.id.ivPhoto);
            close = itemView.findViewById(R.id.tvClose);
        }
    }
}
