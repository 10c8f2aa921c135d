/*
 * Part of the backend stand-in: the data it serves, loaded from seed.json at start and changed by the
 * write actions (accounts, SMS codes and the rest).
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Store {
    public final JSONObject data;
    /** SMS codes issued, by mobile number. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The stand-in's own address (BackendServer.host()), for the addresses its replies name. */
    String host = "";

    Store(JSONObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        return new Store(read("/seed.json"));
    }

    private static JSONObject read(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        }
    }

    /** Adds an area's seed data file (beside seed.json) to the store. */
    void merge(String seed) {
        try {
            data.putAll(read("/" + seed));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** The first item of the list whose key has the value, or null. */
    public JSONObject find(String list, String key, String value) {
        for (Object o : list(list)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public JSONObject account(String idcard) {
        return find("accounts", "idcard", idcard);
    }
}
