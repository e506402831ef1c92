/*
 * Stand-in for the LRecyclerView library's LRecyclerView (not served by any registry here). A
 * RecyclerView that runs the refresh listener on refresh() (the pull gesture's end) and the
 * load-more listener when a scroll down reaches the last row, once until refreshComplete, and no
 * more after setNoMore(true).
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void refresh() {
        if (pullRefreshEnabled && refreshListener != null && !loading) {
            loading = true;
            refreshListener.onRefresh();
        }
    }

    /** Ends the refresh or load-more that is running; pageSize is the size of the page that came. */
    public void refreshComplete(int pageSize) {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && !noMore && !loading
                && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
