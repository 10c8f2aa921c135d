// Stands in for the base-rvadapter library's RecyclerViewHolder: the item holder BaseRecyclerAdapter.bindItem receives.
package com.baseadapter.holder;

import android.view.View;

import com.baseadapter.base.RecyclerHolder;

public class RecyclerViewHolder extends RecyclerHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
