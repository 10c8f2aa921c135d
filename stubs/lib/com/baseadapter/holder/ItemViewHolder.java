// Stands in for the base-rvadapter library's ItemViewHolder: the item holder ItemAdapter.bindItem receives.
package com.baseadapter.holder;

import android.view.View;

import com.baseadapter.base.ViewHolder;

public class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
