/*
 * Part of the backend stand-in: the pay area's actions, computed from the request and the Store.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

class PayActions extends Area {

    PayActions(Store store) {
        super(store, null);
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            default:
                return UNKNOWN;
        }
    }
}
