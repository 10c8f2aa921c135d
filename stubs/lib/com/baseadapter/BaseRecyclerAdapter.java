// Stands in for the base-rvadapter library's BaseRecyclerAdapter: one item layout over a list; subclasses fill rows in convert() or bindItem().
package com.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baseadapter.base.RecyclerHolder;
import com.baseadapter.holder.RecyclerViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(holder, item, position);
        bindItem(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Fills one row; override this or bindItem. */
    protected void convert(RecyclerHolder holder, T item, int position) {
    }

    /** Fills one row; override this or convert. */
    protected void bindItem(RecyclerViewHolder holder, T item, int position) {
    }
}
