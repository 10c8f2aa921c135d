/*
 * Part of the backend stand-in: one method per action the app sends, each computing its reply from
 * the request and the Store. A reply other than "0000" is thrown as BackendServer.Reply.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Actions {
    private final Store store;
    private final Random random = new Random();
    private final List<Area> areas;
    /** ID numbers whose person was just verified (SMS code on the own mobile, bank card, face, token). */
    private final Set<String> verified = new HashSet<>();
    /** Bank-card checks (105) waiting for their SMS code, by ID number. */
    private final Map<String, JSONObject> bankChecks = new HashMap<>();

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
            case "user#121":
                return tokenState(body);
            case "user#120":
                return tokenLogin(body);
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
                return sendSmsCode(body);
            case "user#114":
                return sendCodeToOwnPhone(body);
            case "user#117":
                return sendCodeToNewPhone(body);
            case "user#116":
                return checkSmsCode(body);
            case "user#108":
                return changePhone(body, true);
            case "user#115":
                return changePhone(body, false);
            case "user#105":
                return bankCardCheck(body);
            case "user#107":
                return faceMatch(body);
            case "user#118":
                return realNameByBankCard(body);
            case "user#119":
                return realNameState(body);
            case "user#100":
                return profile(body);
            case "user#110":
                return regions(body);
            case "user#113":
                return towns(body);
            case "user#112":
                return changeAddress(body);
            case "user/index#122":
                return changeName(body);
            case "user/index#123":
                return tokenMatchesPerson(body);
            case "sbjb#GGLB01":
                return codeList(body);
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

    /** The news items, their pictures (stored as files/NAME) addressed on this host. */
    private Object banner() {
        JSONArray news = new JSONArray();
        for (Object o : store.list("news")) {
            JSONObject n = (JSONObject) ((JSONObject) o).clone();
            n.put("mobtitileimg", store.host + "SWAPI/" + n.getString("mobtitileimg"));
            news.add(n);
        }
        JSONObject r = new JSONObject();
        r.put("lbtinfo", news);
        return r;
    }

    /** The account of the request's ID number; "9999" when there is none. */
    private JSONObject account(JSONObject body, String key) {
        JSONObject a = store.account(body.getString(key));
        if (a == null) {
            throw new BackendServer.Reply("9999", "该身份证号尚未注册");
        }
        return a;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The login reply: the account without its password. */
    private static JSONObject userinfo(JSONObject account) {
        JSONObject u = new JSONObject();
        u.putAll(account);
        u.remove("password");
        JSONObject r = new JSONObject();
        r.put("userinfo", u);
        return r;
    }

    /** Starts a session for the account and answers with its userinfo. */
    private static JSONObject session(JSONObject account) {
        account.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
        return userinfo(account);
    }

    /** "8888" (the screen offers registration) for an unknown ID number, "7777" for a wrong password. */
    private Object login(JSONObject body) {
        JSONObject a = store.account(body.getString("idcard"));
        if (a == null) {
            throw new BackendServer.Reply("8888", "该身份证号尚未注册，是否立即注册？");
        }
        if (!a.getString("password").equals(body.getString("password"))) {
            throw new BackendServer.Reply("7777", "身份证号或密码错误");
        }
        return session(a);
    }

    /** The person a WeChat mini-program token (issued by its face login) stands for. */
    private JSONObject tokenPerson(String token) {
        JSONObject t = store.find("wtTokens", "token", token);
        if (t == null) {
            throw new BackendServer.Reply("9999", "登录凭证无效，请重新认证");
        }
        return t;
    }

    /** 121: whether the token's person has an account (isReg "1") or must set a password first. */
    private Object tokenState(JSONObject body) {
        JSONObject t = tokenPerson(body.getString("token"));
        JSONObject r = new JSONObject();
        r.put("token", t.getString("token"));
        r.put("idcard", t.getString("idcard"));
        r.put("isReg", store.account(t.getString("idcard")) == null ? "0" : "1");
        return r;
    }

    /** 120: logs the token's person in; a person without an account gets one with the password sent. */
    private Object tokenLogin(JSONObject body) {
        JSONObject t = tokenPerson(body.getString("token"));
        JSONObject a = store.account(t.getString("idcard"));
        if (a == null) {
            String password = body.getString("password");
            if (empty(password)) {
                throw new BackendServer.Reply("7777", "请先设置登录密码");
            }
            a = newAccount(t.getString("idcard"), t.getString("name"), t.getString("mobile"), password);
            a.put("isrz", "1");
            a.put("realauthtype", "3");
        }
        return session(a);
    }

    /** Registration step 1: an insured person (ID number and name agree) without an account yet. */
    private Object checkNewAccount(JSONObject body) {
        String idcard = body.getString("idcard");
        if (store.account(idcard) != null) {
            throw new BackendServer.Reply("8888", "该身份证号已注册，请直接登录");
        }
        JSONObject p = store.find("insured", "idcard", idcard);
        if (p == null || !p.getString("name").equals(body.getString("name"))) {
            throw new BackendServer.Reply("9999", "身份信息不匹配，未查询到参保信息");
        }
        return "";
    }

    private Object existingAccount(JSONObject body) {
        account(body, "idcard");
        return new JSONObject();
    }

    private JSONObject newAccount(String idcard, String name, String mobile, String password) {
        JSONObject a = new JSONObject();
        a.put("id", String.valueOf(1000 + store.list("accounts").size() + 1));
        a.put("idcard", idcard);
        a.put("name", name == null ? "" : name);
        a.put("password", password);
        a.put("mobile", mobile == null ? "" : mobile);
        a.put("sbno", "SW" + idcard.substring(idcard.length() - 7));
        a.put("isrz", "0");
        a.put("realauthtype", "");
        a.put("zglx", "2");
        store.list("accounts").add(a);
        return a;
    }

    /** Registration's last step: stores the account with its profile and answers as login does. */
    private Object register(JSONObject body) {
        String idcard = body.getString("idcard");
        if (store.account(idcard) != null) {
            throw new BackendServer.Reply("8888", "该身份证号已注册，请直接登录");
        }
        if (empty(body.getString("password"))) {
            throw new BackendServer.Reply("9999", "请设置登录密码");
        }
        String name = body.getString("name");
        if (empty(name)) {
            JSONObject p = store.find("insured", "idcard", idcard);
            name = p == null ? "" : p.getString("name");
        }
        JSONObject a = newAccount(idcard, name, body.getString("mobile"), body.getString("password"));
        for (String key : new String[]{"address", "guardian", "nation", "qualification", "unionpaycard"}) {
            a.put(key, body.getString(key) == null ? "" : body.getString(key));
        }
        a.put("area", area(body.getString("province"), body.getString("city"), body.getString("district"),
                body.getString("street")));
        return session(a);
    }

    private Object changePassword(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!a.getString("password").equals(body.getString("password"))) {
            throw new BackendServer.Reply("9999", "原密码错误");
        }
        a.put("password", body.getString("newpassword"));
        return userinfo(a);
    }

    /** 109: a new password, only after the person was verified (114+116 code or 107 face). */
    private Object resetPassword(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!verified.remove(a.getString("idcard"))) {
            throw new BackendServer.Reply("9999", "请先完成身份验证");
        }
        a.put("password", body.getString("password"));
        return "";
    }

    /** The SMS code last issued to the mobile and not yet used (what the SMS would have said). */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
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

    /** 114: the code goes only to the mobile the account registered. */
    private Object sendCodeToOwnPhone(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!a.getString("mobile").equals(body.getString("mobile"))) {
            throw new BackendServer.Reply("9999", "该手机号码与注册手机号码不一致");
        }
        return sendSmsCode(body);
    }

    /** 117: the old mobile must be the account's; the code goes to the new one. */
    private Object sendCodeToNewPhone(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (!a.getString("mobile").equals(body.getString("oldmobile"))) {
            throw new BackendServer.Reply("9999", "原手机号码不正确");
        }
        return sendSmsCode(body);
    }

    private void useSmsCode(JSONObject body) {
        String code = store.smsCodes.get(body.getString("mobile"));
        if (code == null || !code.equals(body.getString("smsCode"))) {
            throw new BackendServer.Reply("9999", "验证码错误");
        }
        store.smsCodes.remove(body.getString("mobile"));
    }

    /** 116: checks the code; a code on the account's own mobile or on a bank card's mobile verifies the person. */
    private Object checkSmsCode(JSONObject body) {
        useSmsCode(body);
        String idcard = body.getString("idcard");
        JSONObject check = bankChecks.get(idcard);
        JSONObject a = store.account(idcard);
        if (check != null && check.getString("mobile").equals(body.getString("mobile"))) {
            check.put("passed", true);
            verified.add(idcard);
        } else if (a != null && body.getString("mobile").equals(a.getString("mobile"))) {
            verified.add(idcard);
        }
        JSONObject r = new JSONObject();
        r.put("result", "1");
        return r;
    }

    /** 108 (with the old mobile) and 115: the code sent to the new mobile changes the account's mobile. */
    private Object changePhone(JSONObject body, boolean withOldMobile) {
        JSONObject a = account(body, "idcard");
        if (withOldMobile && !a.getString("mobile").equals(body.getString("oldmobile"))) {
            throw new BackendServer.Reply("9999", "原手机号码不正确");
        }
        useSmsCode(body);
        a.put("mobile", body.getString("mobile"));
        return new JSONObject();
    }

    /** 105: the bank card must be the person's (name agrees, card number well formed); sends a code to its mobile. */
    private Object bankCardCheck(JSONObject body) {
        JSONObject a = account(body, "idcard");
        String card = body.getString("unionpaycard");
        if (!a.getString("name").equals(body.getString("name")) || card == null || !card.matches("\\d{16,19}")) {
            throw new BackendServer.Reply("9999", "银行卡信息校验未通过");
        }
        sendSmsCode(body);
        JSONObject check = new JSONObject();
        check.put("mobile", body.getString("mobile"));
        check.put("unionpaycard", card);
        bankChecks.put(a.getString("idcard"), check);
        return "";
    }

    /** 107: the photo must exist and the name agree with the account (no real face comparison here). */
    private Object faceMatch(JSONObject body) {
        JSONObject a = account(body, "idcard");
        boolean pass = !empty(body.getString("img")) && a.getString("name").equals(body.getString("name"));
        if (pass) {
            verified.add(a.getString("idcard"));
        }
        JSONObject r = new JSONObject();
        r.put("result", pass ? "1" : "0");
        return r;
    }

    /** 118: real-name verified once the bank card's code was checked (regtype "2") or the face matched (107, regtype "1"); else isrz "". */
    private Object realNameByBankCard(JSONObject body) {
        JSONObject a = account(body, "idcard");
        JSONObject check = bankChecks.get(a.getString("idcard"));
        JSONObject r = new JSONObject();
        if ("2".equals(body.getString("regtype")) && check != null && check.getBooleanValue("passed")) {
            bankChecks.remove(a.getString("idcard"));
            a.put("isrz", "1");
            a.put("realauthtype", "2");
            a.put("unionpaycard", check.getString("unionpaycard"));
            r.put("isrz", "1");
        } else if ("1".equals(body.getString("regtype")) && verified.remove(a.getString("idcard"))) {
            a.put("isrz", "1");
            a.put("realauthtype", "1");
            r.put("isrz", "1");
        } else {
            r.put("isrz", "");
        }
        return r;
    }

    private Object realNameState(JSONObject body) {
        JSONObject a = account(body, "loginid");
        JSONObject u = new JSONObject();
        u.put("idcard", a.getString("idcard"));
        u.put("name", a.getString("name"));
        u.put("realauthtype", a.getString("realauthtype"));
        JSONObject r = new JSONObject();
        r.put("userinfo", u);
        return r;
    }

    /** The name of a code in a GGLB01 code list, or the code itself. */
    private String codeName(String codetype, String id) {
        JSONObject c = store.find("codes/" + codetype, "id", id);
        return c == null ? id : c.getString("name");
    }

    private JSONObject grzlinfo(JSONObject a) {
        JSONObject info = new JSONObject();
        info.put("name", a.getString("name"));
        info.put("mobile", a.getString("mobile"));
        info.put("qualification", codeName("AAC011", a.getString("qualification")));
        info.put("nation", codeName("AAC005", a.getString("nation")));
        info.put("guardian", a.getString("guardian"));
        info.put("address", a.getString("address"));
        info.put("area", a.getJSONObject("area"));
        JSONObject r = new JSONObject();
        r.put("grzlinfo", info);
        return r;
    }

    private Object profile(JSONObject body) {
        return grzlinfo(account(body, "idcard"));
    }

    /** 110: the region tree (code "1": all provinces, else the province with that id). */
    private Object regions(JSONObject body) {
        String code = body.getString("code");
        JSONArray provinces = new JSONArray();
        for (Object o : store.list("regions")) {
            JSONObject p = (JSONObject) o;
            if (empty(code) || "1".equals(code) || code.equals(p.getString("id"))) {
                provinces.add(p);
            }
        }
        JSONObject r = new JSONObject();
        r.put("province", provinces);
        return r;
    }

    /** 113: the towns/streets under a region code (its id without trailing zeros is their prefix). */
    private Object towns(JSONObject body) {
        String prefix = body.getString("code") == null ? "" : body.getString("code").replaceAll("0+$", "");
        JSONArray towns = new JSONArray();
        for (Object o : store.list("towns")) {
            JSONObject t = (JSONObject) o;
            if (!prefix.isEmpty() && t.getString("id").startsWith(prefix)) {
                towns.add(t);
            }
        }
        JSONObject r = new JSONObject();
        r.put("town", towns);
        return r;
    }

    private static JSONObject idName(JSONObject item) {
        JSONObject r = new JSONObject();
        r.put("id", item == null ? "" : item.getString("id"));
        r.put("name", item == null ? "" : item.getString("name"));
        return r;
    }

    static JSONObject byId(JSONArray list, String id) {
        if (list != null && id != null) {
            for (Object o : list) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** An account's area {province, city, district, street}, each {id, name}, from region and town ids. */
    private JSONObject area(String provinceId, String cityId, String districtId, String streetId) {
        JSONObject province = byId(store.list("regions"), provinceId);
        JSONObject city = province == null ? null : byId(province.getJSONArray("citys"), cityId);
        JSONObject district = city == null ? null : byId(city.getJSONArray("districts"), districtId);
        JSONObject area = new JSONObject();
        area.put("province", idName(province));
        area.put("city", idName(city));
        area.put("district", idName(district));
        area.put("street", idName(store.find("towns", "id", streetId)));
        return area;
    }

    /** 112: the residence address; the street must be a known town. */
    private Object changeAddress(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (store.find("towns", "id", body.getString("street")) == null) {
            throw new BackendServer.Reply("9999", "请选择街道地址");
        }
        a.put("area", area(body.getString("province"), body.getString("city"), body.getString("district"),
                body.getString("street")));
        a.put("address", body.getString("address"));
        JSONObject u = new JSONObject();
        u.put("area", a.getJSONObject("area"));
        JSONObject r = new JSONObject();
        r.put("userinfo", u);
        return r;
    }

    /** 122: a new name, only after the person was verified (123 token, bank card or face). */
    private Object changeName(JSONObject body) {
        JSONObject a = account(body, "idcard");
        if (empty(body.getString("name"))) {
            throw new BackendServer.Reply("9999", "姓名不能为空");
        }
        if (!verified.remove(a.getString("idcard"))) {
            throw new BackendServer.Reply("9999", "请先完成身份验证");
        }
        a.put("name", body.getString("name").trim());
        return grzlinfo(a);
    }

    /** 123: the mini-program's token must stand for the logged-in person. */
    private Object tokenMatchesPerson(JSONObject body) {
        JSONObject a = account(body, "idcard");
        JSONObject t = store.find("wtTokens", "token", body.getString("token"));
        if (t == null || !t.getString("idcard").equals(a.getString("idcard"))) {
            throw new BackendServer.Reply("9999", "身份认证未通过");
        }
        verified.add(a.getString("idcard"));
        return "";
    }

    /** GGLB01: a code list by codetype (seed key "codes/" + codetype), paged by startrow/endrow. */
    private Object codeList(JSONObject body) {
        JSONArray all = store.list("codes/" + body.getString("codetype"));
        int start = Math.max(1, body.getIntValue("startrow"));
        int end = body.getIntValue("endrow") > 0 ? body.getIntValue("endrow") : all.size();
        if (body.getIntValue("startrow") == 0 && body.getIntValue("row") > 0) {
            int page = Math.max(1, body.getIntValue("currentpage"));
            start = (page - 1) * body.getIntValue("row") + 1;
            end = start + body.getIntValue("row") - 1;
        }
        JSONArray datas = new JSONArray();
        for (int i = start; i <= Math.min(end, all.size()); i++) {
            datas.add(all.get(i - 1));
        }
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }
}
