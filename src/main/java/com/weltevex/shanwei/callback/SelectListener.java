/*
 * Callback that reports a selected position together with a RequestSubscriber.
 */
package com.weltevex.shanwei.callback;

import com.weltevex.shanwei.api.RequestSubscriber;

public interface SelectListener {
    void onSelect(int position, RequestSubscriber requestSubscriber);
}
