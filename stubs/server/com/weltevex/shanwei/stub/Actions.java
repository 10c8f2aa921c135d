/*
 * Part of the backend stand-in: one method per action the app sends, each computing its reply from
 * the request and the Store. A reply other than "0000" is thrown as BackendServer.Reply.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Actions {
    private final Store store;
    private final Random random = new Random();
    private final List<Area> areas;

    Actions(Store store) {
        this.store = store;
        areas = Arrays.asList(new QueryActions(store), new PayActions(store), new CardActions(store),
                new JobActions(store), new InfoActions(store), new MedicalActions(store));
    }

    Object dispatch(String path, String action, JSONObject head, JSONObject body) {
        switch (path + "#" + action) {
            case "common#queryServerTime":
                return serverTime();
            case "common#APPUPDATE":
                return update(head);
            case "xxgk#XXGK008":
                return banner();
            case "user#102":
                return login(body);
            case "user#104":
                return checkNewAccount(body);
            case "user#111":
                return existingAccount(body);
            case "user#101":
                return register(body);
            case "user#103":
                return changePassword(body);
            case "user#109":
                return resetPassword(body);
            case "user#106":
            case "user#114":
            case "user#117":
                return sendSmsCode(body);
            case "user#116":
                return checkSmsCode(body);
            case "user#119":
                return realNameState(body);
            case "user#100":
                return profile(body);
            default:
                for (Area area : areas) {
                    Object reply = area.dispatch(path + "#" + action, head, body);
                    if (reply != Area.UNKNOWN) {
                        return reply;
                    }
                }
                throw new BackendServer.Reply("9999", "未知业务：" + path + " " + action);
        }
    }

    private Object serverTime() {
        JSONObject r = new JSONObject();
        r.put("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return r;
    }

    /** "8888" with the latest version's data when the app's version is older; else "0000". */
    private Object update(JSONObject head) {
        JSONObject latest = store.data.getJSONObject("latestVersion");
        if (compareVersions(head.getString("version"), latest.getString("tobb")) < 0) {
            throw new BackendServer.Reply("8888", "发现新版本", latest);
        }
        return new JSONObject();
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object banner() {
        JSONObject r = new JSONObject();
        r.put("lbtinfo", store.list("news"));
        return r;
    }

    private JSONObject account(JSONObject body, String key) {
        JSONObject a = store.account(body.getString(key));
        if (a == null) {
            throw new BackendServer.Reply("8888", "该身份证号尚未注册");
        }
        return a;
    }

    /** The login reply: the account without its password. */
    private static JSONObject userinfo(JSONObject account) {
        JSONObject u = new JSONObject(account);
        u.remove("password");
        JSONObject r = new JSONObject();
        r.put("userinfo", u);
        return r;
    }

    private Object login(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!a.getString("password").equals(body.getString("password"))) {
            throw new BackendServer.Reply("7777", "身份证号或密码错误");
        }
        return userinfo(a);
    }

    /** Registration step 1: the ID number must not have an account yet. */
    private Object checkNewAccount(JSONObject body) {
        if (store.account(body.getString("idcard")) != null) {
            throw new BackendServer.Reply("8888", "该身份证号已注册，请直接登录");
        }
        return "";
    }

    private Object existingAccount(JSONObject body) {
        account(body, "idcard");
        return new JSONObject();
    }

    /** Registration's last step: stores the account and answers as login does. */
    private Object register(JSONObject body) {
        String idcard = body.getString("idcard");
        if (store.account(idcard) != null) {
            throw new BackendServer.Reply("8888", "该身份证号已注册，请直接登录");
        }
        JSONObject a = new JSONObject();
        a.putAll(body);
        a.put("id", String.valueOf(1000 + store.list("accounts").size() + 1));
        a.put("sbno", "SW" + idcard.substring(idcard.length() - 7));
        a.put("isrz", "0");
        a.put("realauthtype", "");
        if (a.getString("name") == null) {
            JSONObject p = store.find("insured", "idcard", idcard);
            a.put("name", p == null ? "" : p.getString("name"));
        }
        store.list("accounts").add(a);
        return userinfo(a);
    }

    private Object changePassword(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!a.getString("password").equals(body.getString("password"))) {
            throw new BackendServer.Reply("7777", "原密码错误");
        }
        a.put("password", body.getString("newpassword"));
        return userinfo(a);
    }

    private Object resetPassword(JSONObject body) {
        account(body, "idcard").put("password", body.getString("password"));
        return "";
    }

    /** Makes and keeps a six-digit code for the mobile; prints it in place of the SMS gateway. */
    private Object sendSmsCode(JSONObject body) {
        String mobile = body.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.Reply("9999", "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return "";
    }

    private Object checkSmsCode(JSONObject body) {
        String code = store.smsCodes.get(body.getString("mobile"));
        if (code == null || !code.equals(body.getString("smsCode"))) {
            throw new BackendServer.Reply("9999", "验证码错误");
        }
        store.smsCodes.remove(body.getString("mobile"));
        JSONObject r = new JSONObject();
        r.put("result", "1");
        return r;
    }

    private Object realNameState(JSONObject body) {
        JSONObject a = account(body, "loginid");
        JSONObject u = new JSONObject();
        u.put("realauthtype", a.getString("realauthtype"));
        JSONObject r = new JSONObject();
        r.put("userinfo", u);
        return r;
    }

    private Object profile(JSONObject body) {
        JSONObject a = account(body, "idcard");
        JSONObject r = new JSONObject();
        JSONObject info = new JSONObject(a);
        info.remove("password");
        r.put("grzlinfo", info);
        return r;
    }
}
