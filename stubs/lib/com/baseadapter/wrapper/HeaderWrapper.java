// Stands in for the base-rvadapter library's HeaderWrapper: header views placed above another adapter's rows.
package com.baseadapter.wrapper;

import android.support.v7.widget.RecyclerView;

public class HeaderWrapper<T> extends HeaderAndFooterWrapper<T> {
    public HeaderWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
