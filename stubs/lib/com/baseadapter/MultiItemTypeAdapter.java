// Stands in for the base-rvadapter library's MultiItemTypeAdapter: the list-backed supertype of CommonAdapter.
package com.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.baseadapter.base.ViewHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
