/*
 * Part of the backend stand-in: the query area's actions, computed from the request and the Store.
 * Each kind of record is a list in seed-query.json keyed by the insured person's ID number; a query
 * keeps the person's records whose month (yyyyMM) or year falls in the request's range, then pages
 * them by startrow/endrow (1-based, inclusive) or currentpage/row.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

class QueryActions extends Area {

    QueryActions(Store store) {
        super(store, "seed-query.json");
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "sbjb#SBJB001":
                return withPerson(body, page(body, records("qEnrolments", body, null, 0)));
            case "sbjb#SBJB002":
                return withPerson(body, page(body, records("qChanges", body, "changetime", 6)));
            case "sbjb#SBJB011":
                return withPerson(body, page(body, byCode(records("qContributions", body, "jftime", 6), "xzlb", body.getString("xzlb"))));
            case "sbjb#WT_GGCX01_1":
                return datas(page(body, store.list("qInsuranceTypes")));
            case "sbjb#WT_JMJFCX01_1":
                return withPerson(body, page(body, records("qResidentPension", body, "jfnd", 4)));
            case "sbjb#WT_YLJFCX01_1":
                return withPerson(body, page(body, records("qResidentMedical", body, "jfnd", 4)));
            case "sbjb#SBJB0015":
                return datas(page(body, records("qPensionPayments", body, "fny", 6)));
            case "sbjb#SBJB0016":
                return datas(page(body, records("qResidentPensionPayments", body, "ssny", 6)));
            case "sbjb#SBJB0017":
                return pensionItems(body);
            case "sbjb#SBJB0012":
                return datas(page(body, records("qInjuryPayments", body, "jzrq", 6)));
            case "sbjb#SBJB0013":
                return datas(page(body, records("qUnemploymentPayments", body, "ffyf", 6)));
            case "sbjb#SBJB0014":
                return datas(page(body, records("qMaternityPayments", body, "syny", 6)));
            case "sbjb#SBJB005":
                return withPerson(body, page(body, records("qMedicalSpending", body, "sfsj", 6)));
            case "sbjb#SBJB004":
                return withPerson(body, page(body, records("qMedicalCredits", body, "jfny", 6)));
            case "sbjb#SBJB006":
                return withPerson(body, page(body, byCode(records("qVisits", body, "jzsj", 6), "jzlbdm", body.getString("jztype"))));
            case "sbjb#SBJB007":
                return withPerson(body, page(body, byCode(records("qSettlements", body, "zytime", 6), "jzlbdm", body.getString("jztype"))));
            case "sbjb#SBJB021":
                // All of the person's accounts: the screen's row/startrow/endrow (1/1/1) count persons, not accounts.
                return withPerson(body, records("qAccounts", body, null, 0));
            case "sbjb#WTGR_YWJDCX01":
                return datas(page(body, records("qBusiness", body, null, 0)));
            case "sbjb#queryBd":
                return datas(store.list("qCalcBounds"));
            case "sbjb#queryGs":
                return datas(store.list("qInjuryRates"));
            case "sbjb#WT_SBJSQ01":
                return calculate(body);
            default:
                return UNKNOWN;
        }
    }

    /** The seeded person (account or insured) with this ID number; "9999" if there is none. */
    private JSONObject person(String idcard) {
        JSONObject p = store.account(idcard);
        if (p == null) {
            p = store.find("insured", "idcard", idcard);
        }
        if (p == null) {
            throw new BackendServer.Reply("9999", "未查询到该人员的参保信息");
        }
        return p;
    }

    /** The person's records of one kind; with a field, only those whose first len characters lie in starttime..endtime. */
    private JSONArray records(String list, JSONObject body, String field, int len) {
        String idcard = body.getString("idcard");
        person(idcard);
        String from = body.getString("starttime"), to = body.getString("endtime");
        JSONArray out = new JSONArray();
        for (Object o : store.list(list)) {
            JSONObject r = (JSONObject) o;
            if (!idcard.equals(r.getString("idcard"))) {
                continue;
            }
            if (field != null) {
                String v = r.getString(field);
                v = v.length() > len ? v.substring(0, len) : v;
                if (from != null && !from.isEmpty() && v.compareTo(from) < 0 || to != null && !to.isEmpty() && v.compareTo(to) > 0) {
                    continue;
                }
            }
            out.add(r);
        }
        return out;
    }

    /** Keeps the records whose key has the code; an empty or missing code keeps all. */
    private static JSONArray byCode(JSONArray in, String key, String code) {
        if (code == null || code.isEmpty()) {
            return in;
        }
        JSONArray out = new JSONArray();
        for (Object o : in) {
            if (code.equals(((JSONObject) o).getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Rows startrow..endrow (1-based, inclusive), or page currentpage of row rows when no startrow is sent. */
    private static JSONArray page(JSONObject body, JSONArray in) {
        int start, end;
        if (body.getString("startrow") != null && body.getString("endrow") != null) {
            start = body.getIntValue("startrow");
            end = body.getIntValue("endrow");
        } else if (body.getString("currentpage") != null && body.getString("row") != null) {
            end = body.getIntValue("currentpage") * body.getIntValue("row");
            start = end - body.getIntValue("row") + 1;
        } else {
            return in;
        }
        JSONArray out = new JSONArray();
        for (int i = Math.max(start, 1); i <= Math.min(end, in.size()); i++) {
            out.add(in.get(i - 1));
        }
        return out;
    }

    private static JSONObject datas(JSONArray rows) {
        JSONObject r = new JSONObject();
        r.put("datas", rows);
        return r;
    }

    /** datas plus jbxx, the person's header: name, sbno, sfzno, sex, brithday and the medical account balance. */
    private JSONObject withPerson(JSONObject body, JSONArray rows) {
        String idcard = body.getString("idcard");
        JSONObject p = person(idcard);
        JSONObject j = new JSONObject();
        j.put("name", p.getString("name"));
        j.put("sbno", p.getString("sbno"));
        j.put("sfzno", idcard);
        j.put("brithday", idcard.substring(6, 14));
        j.put("sex", (idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        for (Object o : store.list("qAccounts")) {
            JSONObject a = (JSONObject) o;
            if (idcard.equals(a.getString("idcard")) && "310".equals(a.getString("xzmz"))) {
                j.put("zgye", a.getString("zgye"));
            }
        }
        JSONObject r = datas(rows);
        r.put("jbxx", j);
        return r;
    }

    /** SBJB0017: the items of the pension payment yfid of the person with the sbno grno. */
    private Object pensionItems(JSONObject body) {
        for (Object o : store.list("qPensionPayments")) {
            JSONObject p = (JSONObject) o;
            JSONObject a = store.account(p.getString("idcard"));
            if (p.getString("yfid").equals(body.getString("yfid")) && a != null && a.getString("sbno").equals(body.getString("grno"))) {
                return datas(page(body, p.getJSONArray("items")));
            }
        }
        return datas(new JSONArray());
    }

    /** WT_SBJSQ01: each line's amounts are its base (yljs or qtxzjs) times its rates; injury's unit rate is gsfl. */
    private Object calculate(JSONObject body) {
        if (!String.valueOf(body.getString("yljs")).matches("\\d+(\\.\\d+)?") || !String.valueOf(body.getString("qtxzjs")).matches("\\d+(\\.\\d+)?")) {
            throw new BackendServer.Reply("9999", "请输入正确的缴费基数");
        }
        JSONArray rows = new JSONArray();
        for (Object o : store.list("qCalcRates")) {
            JSONObject rate = (JSONObject) o;
            BigDecimal base = new BigDecimal(body.getString(rate.getString("base")));
            String dwbl = "gsfl".equals(rate.getString("dwbl"))
                    ? new BigDecimal(body.getString("gsfl")).setScale(4, RoundingMode.HALF_UP).toPlainString() : rate.getString("dwbl");
            JSONObject r = new JSONObject();
            r.put("ywlxmc", rate.getString("ywlxmc"));
            r.put("tclx", rate.getString("tclx"));
            r.put("grjs", base.toPlainString());
            r.put("dwjs", base.toPlainString());
            r.put("grbl", rate.getString("grbl"));
            r.put("dwbl", dwbl);
            r.put("grje", base.multiply(new BigDecimal(rate.getString("grbl"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
            r.put("dwje", base.multiply(new BigDecimal(dwbl)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            rows.add(r);
        }
        return datas(rows);
    }
}
