// Stands in for the base-rvadapter library's RecyclerHolder: the item holder BaseRecyclerAdapter.convert receives.
package com.baseadapter.base;

import android.view.View;

public class RecyclerHolder extends ViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
