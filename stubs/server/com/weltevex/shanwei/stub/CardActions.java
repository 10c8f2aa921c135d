/*
 * Part of the backend stand-in: the card area's actions (social-security cards, bank outlets, the
 * electronic card's signing records and its payment records), computed from the request and the
 * Store (seed-card.json).
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CardActions extends Area {
    private int signSeq;

    CardActions(Store store) {
        super(store, "seed-card.json");
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "sbkcx#SBKYW001":
                return cardInfo(body);
            case "sbkcx#SBKYW003":
                return insuredAreas();
            case "sbkcx#SBKYW_JG":
                return cancelLoss(body);
            case "sbkcx/index#SBKYW_GS":
                return reportLoss(body);
            case "sbkcx/index#SBKYW_QY":
                return activate(body);
            case "xxgk/index#SBKYHBLWD":
                return outlets(body);
            case "ecardUser#sign_info":
                return signInfo(body);
            case "ecardUser#signEcard":
                return sign(body);
            case "ecardUser#ECARD_SAVE":
                return saveEcard(body);
            case "ecardUser#queryPayResult":
                return payResult(body);
            case "ecardUser#WT_GZCX":
                return payments(body);
            default:
                return UNKNOWN;
        }
    }

    /** The card questions page (swh5/question.html): each stored question with its answer. */
    static String questionPage(Store store) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>社保卡常见问题</title></head><body>");
        for (Object o : store.list("cardQuestions")) {
            JSONObject q = (JSONObject) o;
            page.append("<h4>").append(q.getString("question")).append("</h4><p>").append(q.getString("answer")).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The person's card: ID number required; name and insured area must match when sent. */
    private JSONObject card(JSONObject body) {
        String idcard = body.getString("idcard");
        JSONObject card = blank(idcard) ? null : store.find("cards", "idcard", idcard.trim());
        if (card == null || (!blank(body.getString("name")) && !card.getString("name").equals(body.getString("name").trim()))
                || (!blank(body.getString("citycode")) && !covers(body.getString("citycode").trim(), card.getString("citycode")))) {
            throw new BackendServer.Reply("9999", "未查询到社保卡信息，请核对姓名、证件号码和参保地区");
        }
        return card;
    }

    /** The area asked for covers the card's: the same code, or a city (4415 00) over its districts and counties (4415xx). */
    private static boolean covers(String asked, String code) {
        return code.equals(asked) || asked.length() == 6 && asked.endsWith("00") && code.startsWith(asked.substring(0, 4));
    }

    /** SBKYW001: {row:{...}} without the bank card number. */
    private Object cardInfo(JSONObject body) {
        JSONObject row = (JSONObject) card(body).clone();
        row.remove("bankcardno");
        row.remove("citycode");
        JSONObject r = new JSONObject();
        r.put("row", row);
        return r;
    }

    private Object insuredAreas() {
        JSONObject r = new JSONObject();
        r.put("insuredarea", store.list("insuredAreas"));
        return r;
    }

    /** SBKYW_JG: a card under a loss report becomes normal again. */
    private Object cancelLoss(JSONObject body) {
        JSONObject card = card(body);
        if (!card.getString("cardstatus").contains("挂失")) {
            throw new BackendServer.Reply("9999", "当前社保卡无需解挂");
        }
        card.put("cardstatus", "正常");
        return new JSONObject();
    }

    /** SBKYW_GS: type 1 temporary, 2 formal loss report; the reply text is what the screen shows. */
    private Object reportLoss(JSONObject body) {
        JSONObject card = card(body);
        String type = body.getString("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new BackendServer.Reply("9999", "挂失类型不正确");
        }
        if ("1".equals(type) && "正式挂失".equals(card.getString("cardstatus"))) {
            throw new BackendServer.Reply("9999", "该社保卡已正式挂失");
        }
        String status = "1".equals(type) ? "临时挂失" : "正式挂失";
        card.put("cardstatus", status);
        throw new BackendServer.Reply("0000", "社保卡" + status + "成功", new JSONObject());
    }

    /** SBKYW_QY: a collected card waiting for activation, checked against its bank card number. */
    private Object activate(JSONObject body) {
        JSONObject card = card(body);
        if (!card.getString("bankcardno").equals(body.getString("bankcardno"))) {
            throw new BackendServer.Reply("9999", "银行卡号与社保卡信息不符");
        }
        if (!"已领卡".equals(card.getString("cardmakingprogress"))) {
            throw new BackendServer.Reply("9999", "社保卡尚未领取，暂不能启用");
        }
        if (!"待启用".equals(card.getString("cardstatus"))) {
            throw new BackendServer.Reply("9999", "该社保卡已启用");
        }
        card.put("cardstatus", "正常");
        throw new BackendServer.Reply("0000", "社保卡启用成功", new JSONObject());
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Rows first..last (1-based, inclusive) of the list. */
    private static List<Object> page(List<Object> all, int first, int last) {
        int from = Math.max(first - 1, 0), to = Math.min(last, all.size());
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    /** SBKYHBLWD: outlets by region ("" or 全部 = all) and keyword, paged by startrow/endrow. */
    private Object outlets(JSONObject body) {
        String region = body.getString("region"), word = body.getString("keyWord");
        List<Object> found = new ArrayList<>();
        for (Object o : store.list("bankOutlets")) {
            JSONObject w = (JSONObject) o;
            if (!blank(region) && !"全部".equals(region) && !region.equals(w.getString("region"))) {
                continue;
            }
            if (!blank(word) && !(w.getString("bankOutlets") + w.getString("bankName") + w.getString("bankOutletsAddress")).contains(word.trim())) {
                continue;
            }
            found.add(w);
        }
        JSONObject datas = new JSONObject();
        datas.put("regionList", store.list("bankRegions"));
        datas.put("outlets", page(found, parse(body.getString("startrow"), 1), parse(body.getString("endrow"), 10)));
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    private JSONObject ecard(String idcard) {
        return store.find("ecards", "aac002", idcard);
    }

    /** sign_info: the person's phone and region and, if signed before, the last signing number. */
    private Object signInfo(JSONObject body) {
        String idcard = body.getString("aac002");
        JSONObject account = store.account(idcard);
        JSONObject card = store.find("cards", "idcard", idcard);
        if (account == null && card == null) {
            throw new BackendServer.Reply("9999", "未查询到该人员的参保信息");
        }
        JSONObject e = ecard(idcard);
        JSONObject info = new JSONObject();
        info.put("phone", account == null ? "" : account.getString("mobile"));
        info.put("aab301", "441500");
        info.put("regionName", "汕尾市");
        info.put("signNo", e == null ? "" : e.getString("signno"));
        info.put("historyFlag", e == null ? "0" : "1");
        info.put("signFlag", e != null && "0".equals(e.getString("islogout")) ? "1" : "0");
        JSONArray datas = new JSONArray();
        datas.add(info);
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    /** signEcard: opens a signing (a new signSeq) and answers the query string of the SDK page. */
    private Object sign(JSONObject body) {
        String idcard = body.getString("aac002"), name = body.getString("aac003");
        if (blank(idcard) || blank(name)) {
            throw new BackendServer.Reply("9999", "证件号码和姓名不能为空");
        }
        JSONObject account = store.account(idcard);
        if (account != null && !name.equals(account.getString("name"))) {
            throw new BackendServer.Reply("9999", "姓名与证件号码不符");
        }
        String seq = "SEQ" + (++signSeq);
        StringBuilder url = new StringBuilder("signSeq=").append(seq).append("&aac002=").append(idcard)
                .append("&aab301=").append(blank(body.getString("aab301")) ? "441500" : body.getString("aab301"))
                .append("&historyFlag=").append(blank(body.getString("historyFlag")) ? "0" : body.getString("historyFlag"));
        if (!blank(body.getString("signNo"))) {
            url.append("&signNo=").append(body.getString("signNo"));
        }
        if ("1".equals(body.getString("isIndep"))) {
            url.append("&isIndep=1");
        }
        JSONObject r = new JSONObject();
        r.put("url", url.toString());
        return r;
    }

    /** ECARD_SAVE: keeps the SDK's signing result (islogout 1 = the card is cancelled); answers the record. */
    private Object saveEcard(JSONObject body) {
        String idcard = body.getString("aac002");
        if (blank(idcard)) {
            throw new BackendServer.Reply("9999", "证件号码不能为空");
        }
        JSONObject e = ecard(idcard);
        if (e == null) {
            e = new JSONObject();
            e.put("id", "EC" + (1001 + store.list("ecards").size()));
            store.list("ecards").add(e);
        }
        for (String k : body.keySet()) {
            if (!"id".equals(k) && !blank(body.getString(k))) {
                e.put(k, body.getString(k));
            }
        }
        e.put("islogout", "1".equals(body.getString("islogout")) ? "1" : "0");
        e.put("updatedate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return e.clone();
    }

    private List<JSONObject> paymentsOf(String aac001) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.list("ecardPayments")) {
            JSONObject p = (JSONObject) o;
            if (!blank(aac001) && aac001.equals(p.getString("aac001"))) {
                found.add(p);
            }
        }
        found.sort((a, b) -> b.getString("aae036").compareTo(a.getString("aae036")));
        return found;
    }

    /** queryPayResult: the person's latest payment made since startTime; none yet is "9999". */
    private Object payResult(JSONObject body) {
        String since = body.getString("startTime");
        for (JSONObject p : paymentsOf(body.getString("aac001"))) {
            if (blank(since) || p.getString("aae036").compareTo(since) >= 0) {
                return p;
            }
        }
        throw new BackendServer.Reply("9999", "暂无支付结果");
    }

    /** WT_GZCX: the person's payments, newest first, searched by hospital, paged by currentpage/rows. */
    private Object payments(JSONObject body) {
        String word = body.getString("akb021");
        List<Object> found = new ArrayList<>();
        for (JSONObject p : paymentsOf(body.getString("aac001"))) {
            if (blank(word) || p.getString("akb021").contains(word.trim())) {
                found.add(p);
            }
        }
        int rows = parse(body.getString("rows"), 10), pageNo = parse(body.getString("currentpage"), 1);
        JSONObject r = new JSONObject();
        r.put("datas", page(found, (pageNo - 1) * rows + 1, pageNo * rows));
        return r;
    }
}
