/*
 * Part of the backend stand-in: the card area's actions, computed from the request and the Store.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

class CardActions extends Area {

    CardActions(Store store) {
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
