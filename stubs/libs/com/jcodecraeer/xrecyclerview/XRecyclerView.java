/* Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView that calls its
 * refresh listener on refresh() and its load-more listener when it comes to rest on its last row. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * isLoadingData stops further onLoadMore calls until loadMoreComplete clears it; refreshComplete
 * does nothing here, whereas the real widget hides its refresh header.
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean isLoadingData;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** 下拉刷新 */
    public void refresh() {
        if (mLoadingListener != null) mLoadingListener.onRefresh();
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !(lm instanceof LinearLayoutManager)) return;
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
