/*
 * Part of the backend stand-in: the actions of one area of the app (queries, payments, cards, ...),
 * each area with its own seed data file merged into the Store.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

abstract class Area {
    /** Returned by dispatch for an action that is not this area's. */
    static final Object UNKNOWN = new Object();

    final Store store;

    Area(Store store, String seed) {
        this.store = store;
        if (seed != null) {
            store.merge(seed);
        }
    }

    /** Answers path#action, or returns UNKNOWN. */
    abstract Object dispatch(String key, JSONObject head, JSONObject body);
}
