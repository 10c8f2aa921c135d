/*
 * Part of the backend stand-in: the pay area's actions, computed from the request and the Store.
 * Payers per account, pay levels, refusals, and orders (payers, amounts, state 0 待支付 / 1 成功 /
 * 2 关闭 / 3 超时, time left) live in seed-pay.json. No billing service is rebuilt: an order becomes
 * paid only by the confirm step (WT_JFYW007) after a WeChat pay was started for it.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

class PayActions extends Area {
    /** An order not paid within this time is void (状态 3). */
    static final long PAY_TIME = 15 * 60 * 1000L;
    private int serial;

    PayActions(Store store) {
        super(store, "seed-pay.json");
        // Seeded unpaid orders are taken as submitted when the server starts.
        for (Object o : store.list("payOrders")) {
            JSONObject order = (JSONObject) o;
            if ("0".equals(order.getString("yae304")) && !order.containsKey("deadline")) {
                order.put("aae036", time(System.currentTimeMillis()));
                order.put("deadline", System.currentTimeMillis() + PAY_TIME);
            }
        }
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "pay#payerQuery":
                return payers(body);
            case "pay#addPayer":
                return addPayer(body);
            case "pay#deletePayer":
                return deletePayer(body);
            case "pay#WT_CHECK":
                return medicalOpen();
            case "pay#WT_JFYW013":
                return levels();
            case "pay#WT_YLJFZG":
                return check(body, "150");
            case "pay#WT_YLJFDCCX01":
                return check(body, "390");
            case "pay#WT_JFYW003":
                return createOrder(body);
            case "pay#PAY":
                return pay(body);
            case "pay#WT_JFYW007":
                return confirm(body);
            case "pay#WT_JFYW009":
                return orders(body);
            case "pay#WT_JFYW010":
                return orderDetail(body);
            case "pay#WT_JFYW011":
                return cancel(body);
            default:
                return UNKNOWN;
        }
    }

    private Object payers(JSONObject body) {
        JSONArray datas = new JSONArray();
        for (Object o : store.list("payers")) {
            if (((JSONObject) o).getString("userid").equals(body.getString("userid"))) {
                datas.add(o);
            }
        }
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    private Object addPayer(JSONObject body) {
        String userid = body.getString("userid");
        for (Object o : store.list("payers")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("userid").equals(userid) && p.getString("aac002").equalsIgnoreCase(body.getString("aac002"))) {
                throw new BackendServer.Reply("9999", "此缴费人员已存在");
            }
        }
        // A new payer is taken as insured where the account holder lives.
        JSONObject account = store.find("accounts", "id", userid);
        JSONObject district = account == null ? null : account.getJSONObject("area").getJSONObject("district");
        JSONObject p = new JSONObject();
        p.putAll(body);
        p.put("id", "PR" + System.nanoTime());
        p.put("cbds", district == null ? "" : district.getString("id"));
        p.put("cbdsname", district == null ? "" : district.getString("name"));
        p.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.list("payers").add(p);
        return "";
    }

    private Object deletePayer(JSONObject body) {
        JSONObject p = store.find("payers", "id", body.getString("id"));
        if (p == null) {
            throw new BackendServer.Reply("9999", "缴费人员不存在");
        }
        store.list("payers").remove(p);
        return "";
    }

    /** Medical payment is open only in the collection period the seed sets. */
    private Object medicalOpen() {
        JSONObject c = store.data.getJSONObject("medicalCollection");
        if (!"1".equals(c.getString("open"))) {
            throw new BackendServer.Reply("8888", c.getString("closedText"));
        }
        return "";
    }

    private Object levels() {
        JSONObject set = new JSONObject();
        set.put("items", store.list("payLevels"));
        JSONObject r = new JSONObject();
        r.put("resultset", set);
        return r;
    }

    /** The payers who may not pay this type for the year: "8888" with them; else their amounts. */
    private List<BigDecimal> vet(JSONObject body, String type) {
        JSONArray payers = body.getJSONArray("jfrData");
        if (payers == null || payers.isEmpty() || !String.valueOf(payers.size()).equals(body.getString("jfrs"))) {
            throw new BackendServer.Reply("9999", "缴费人员有误");
        }
        JSONArray refused = new JSONArray();
        List<BigDecimal> amounts = new ArrayList<>();
        for (Object o : payers) {
            JSONObject p = (JSONObject) o;
            String message = refusal(p.getString("idcard"), type, body.getString("jfnd"));
            if (message != null) {
                JSONObject info = new JSONObject();
                info.put("bjrname", p.getString("bjrname"));
                info.put("bjfridcard", p.getString("idcard"));
                info.put("aae140", type);
                info.put("message", message);
                refused.add(info);
            }
            amounts.add(amount(p, type));
        }
        if (!refused.isEmpty()) {
            JSONObject r = new JSONObject();
            r.put("datas", refused);
            r.put("recordcount", String.valueOf(refused.size()));
            throw new BackendServer.Reply("8888", "部分人员不能缴费", r);
        }
        return amounts;
    }

    private String refusal(String idcard, String type, String year) {
        for (Object o : store.list("payRefusals")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("idcard").equals(idcard) && r.getString("aae140").equals(type)) {
                return r.getString("message");
            }
        }
        for (Object o : store.list("payOrders")) {
            JSONObject order = (JSONObject) o;
            if ("1".equals(order.getString("yae304")) && type.equals(order.getString("aae140")) && order.getString("aae001").equals(year)) {
                for (Object d : order.getJSONArray("datas")) {
                    if (idcard.equals(((JSONObject) d).getString("aac002"))) {
                        return "该人员" + year + "年度已缴费";
                    }
                }
            }
        }
        return null;
    }

    /** Pension: the amount of the chosen level (jfdc = level code); medical: the year's premium. */
    private BigDecimal amount(JSONObject payer, String type) {
        if ("390".equals(type)) {
            return new BigDecimal(store.data.getJSONObject("medicalCollection").getString("price"));
        }
        JSONObject level = store.find("payLevels", "aaz289", payer.getString("jfdc"));
        if (level == null) {
            throw new BackendServer.Reply("9999", "请选择" + payer.getString("bjrname") + "的缴费档次");
        }
        return new BigDecimal(level.getString("aaa041"));
    }

    private Object check(JSONObject body, String type) {
        List<BigDecimal> amounts = vet(body, type);
        JSONObject r = new JSONObject();
        r.put("recordcount", String.valueOf(amounts.size()));
        r.put("money", sum(amounts).intValue());
        return r;
    }

    private static BigDecimal sum(List<BigDecimal> amounts) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal a : amounts) {
            total = total.add(a);
        }
        return total;
    }

    private Object createOrder(JSONObject body) {
        String type = body.getString("xzdm");
        List<BigDecimal> amounts = vet(body, type);
        JSONObject medical = store.data.getJSONObject("medicalCollection");
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject();
        order.put("yae300", "SW" + time(now) + String.format("%03d", ++serial));
        order.put("jfridcard", body.getString("idcard"));
        order.put("aac067", body.getString("mobile"));
        order.put("aae140", type);
        order.put("aae001", body.getString("jfnd"));
        order.put("yae302", String.valueOf(amounts.size()));
        order.put("yae303", sum(amounts).setScale(2).toPlainString());
        order.put("yae304", "0");
        order.put("aae036", time(now));
        order.put("deadline", now + PAY_TIME);
        order.put("paytype", "");
        order.put("cbds", body.getString("cbds"));
        JSONObject payer = store.find("payers", "cbds", body.getString("cbds"));
        order.put("cbdsname", payer == null ? "" : payer.getString("cbdsname"));
        JSONArray datas = new JSONArray();
        JSONArray payers = body.getJSONArray("jfrData");
        for (int i = 0; i < payers.size(); i++) {
            JSONObject p = payers.getJSONObject(i);
            JSONObject level = store.find("payLevels", "aaz289", p.getString("jfdc"));
            JSONObject d = new JSONObject();
            d.put("aac003", p.getString("bjrname"));
            d.put("aac002", p.getString("idcard"));
            d.put("aaa044", "390".equals(type) ? medical.getString("levelName") : level.getString("aaa044"));
            d.put("aae019", amounts.get(i).setScale(2).toPlainString());
            datas.add(d);
        }
        order.put("datas", datas);
        store.list("payOrders").add(order);
        JSONObject r = new JSONObject();
        r.put("orderid", order.getString("yae300"));
        r.put("jfje", order.getString("yae303"));
        r.put("recordcount", order.getString("yae302"));
        return r;
    }

    /** The order, with an unpaid one past its time marked void. */
    private JSONObject order(JSONObject body) {
        JSONObject order = store.find("payOrders", "yae300", body.getString("orderid"));
        if (order == null) {
            throw new BackendServer.Reply("9999", "订单不存在");
        }
        expire(order);
        return order;
    }

    private static void expire(JSONObject order) {
        if ("0".equals(order.getString("yae304")) && System.currentTimeMillis() >= order.getLongValue("deadline")) {
            order.put("yae304", "3");
            order.put("yae308", time(order.getLongValue("deadline")));
        }
    }

    /** WeChat (90005): the parameters of a PayReq; Alipay (90003): the order string. */
    private Object pay(JSONObject body) {
        JSONObject order = order(body);
        if (!"0".equals(order.getString("yae304"))) {
            throw new BackendServer.Reply("9999", "订单已支付、关闭或超时，无法支付");
        }
        String cttype = body.getString("cttype");
        JSONObject merchant = store.data.getJSONObject("payMerchant");
        JSONObject r = new JSONObject();
        Object result;
        if ("90005".equals(cttype)) {
            TreeMap<String, String> req = new TreeMap<>();
            req.put("appid", merchant.getString("appid"));
            req.put("partnerid", merchant.getString("partnerid"));
            // The prepayid is built here from the current time and the order number, but in WeChat
            // app pay the prepay id is issued by WeChat's unified order call, so WeChat will not
            // start a payment with this one.
            req.put("prepayid", "wx" + time(System.currentTimeMillis()) + order.getString("yae300").substring(2));
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            for (String k : req.keySet()) {
                s.append(k).append('=').append(req.get(k)).append('&');
            }
            req.put("sign", md5(s.append("key=").append(merchant.getString("key")).toString()));
            result = new JSONObject(new java.util.LinkedHashMap<String, Object>(req));
            r.put("success", true);
            r.put("msg", "");
        } else if ("90003".equals(cttype)) {
            // This order string has no sign or sign_type, and Alipay's mobile.securitypay.pay
            // service requires a signed order string.
            result = "partner=\"" + merchant.getString("alipayPartner") + "\"&out_trade_no=\"" + order.getString("yae300")
                    + "\"&total_fee=\"" + order.getString("yae303") + "\"&service=\"mobile.securitypay.pay\"";
        } else {
            throw new BackendServer.Reply("9999", "不支持的支付方式");
        }
        order.put("paytype", cttype);
        JSONObject zfinfo = new JSONObject();
        zfinfo.put("result", result);
        order.put("zfinfo", zfinfo);
        r.put("result", result);
        return r;
    }

    /** After WeChat reports success: a WeChat-paid unpaid order becomes paid (again: no change). */
    private Object confirm(JSONObject body) {
        JSONObject order = order(body);
        String state = order.getString("yae304");
        if ("0".equals(state) && "90005".equals(order.getString("paytype"))) {
            long now = System.currentTimeMillis();
            order.put("yae304", "1");
            order.put("yae308", time(now));
            order.put("yae306", "42000" + time(now) + order.getString("yae300").substring(order.getString("yae300").length() - 3));
            order.put("yae307", order.getString("yae303"));
        } else if (!"1".equals(state)) {
            throw new BackendServer.Reply("9999", "订单未支付");
        }
        return new JSONObject();
    }

    private Object orders(JSONObject body) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.list("payOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("jfridcard").equals(body.getString("jfridcard"))) {
                expire(order);
                mine.add(0, order);
            }
        }
        int start = Integer.parseInt(body.getString("startrow")), end = Integer.parseInt(body.getString("endrow"));
        JSONArray datas = new JSONArray();
        for (int i = start - 1; i < Math.min(end, mine.size()); i++) {
            JSONObject row = (JSONObject) mine.get(i).clone();
            row.remove("datas");
            row.remove("zfinfo");
            datas.add(row);
        }
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    private Object orderDetail(JSONObject body) {
        JSONObject order = order(body);
        JSONObject info = (JSONObject) order.clone();
        info.remove("datas");
        info.remove("zfinfo");
        long left = "0".equals(order.getString("yae304")) ? (order.getLongValue("deadline") - System.currentTimeMillis()) / 1000 : 0;
        JSONObject r = new JSONObject();
        r.put("orderinfo", info);
        r.put("paytype", order.getString("paytype"));
        r.put("zfinfo", order.getJSONObject("zfinfo"));
        r.put("cbdsname", order.getString("cbdsname"));
        r.put("datas", order.getJSONArray("datas"));
        r.put("remaininghour", left / 3600);
        r.put("remainingmin", left % 3600 / 60);
        r.put("remainingsecond", left % 60);
        return r;
    }

    private Object cancel(JSONObject body) {
        JSONObject order = order(body);
        if (!"0".equals(order.getString("yae304"))) {
            throw new BackendServer.Reply("9999", "订单已支付、关闭或超时，无法取消");
        }
        order.put("yae304", "2");
        order.put("yae308", time(System.currentTimeMillis()));
        return "";
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
