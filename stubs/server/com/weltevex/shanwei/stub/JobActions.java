/*
 * Part of the backend stand-in: the job area's actions, computed from the request and the Store.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

class JobActions extends Area {

    JobActions(Store store) {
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
