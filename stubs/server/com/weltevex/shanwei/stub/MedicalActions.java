/*
 * Part of the backend stand-in: the medical area's actions, computed from the request and the Store.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

class MedicalActions extends Area {

    MedicalActions(Store store) {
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
