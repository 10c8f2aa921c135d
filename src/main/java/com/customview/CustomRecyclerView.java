package com.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports to a LoadingListener: enableRefresh() when the list comes back to its
 * top (the pull-to-refresh parent may refresh), disableRefresh() when it leaves the top, and
 * onLoadMore() when a downward scroll stops at the bottom.
 */
public class CustomRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean atTop = true;
    private int lastDy;

    public interface LoadingListener {
        void enableRefresh();

        void disableRefresh();

        void onLoadMore();
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            lastDy = dy;
        }
        boolean top = !canScrollVertically(-1);
        if (top != atTop) {
            atTop = top;
            if (loadingListener != null) {
                if (top) {
                    loadingListener.enableRefresh();
                } else {
                    loadingListener.disableRefresh();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && lastDy > 0 && !canScrollVertically(1)) {
            lastDy = 0;
            if (loadingListener != null) {
                loadingListener.onLoadMore();
            }
        }
    }
}
