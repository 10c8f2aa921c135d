/*
 * Part of the backend stand-in: the job area's actions, computed from the request and the Store
 * (institutions, job fairs, companies, positions, code lists, certificates, applications and
 * favourites; seed-job.json).
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Answers the job area's request keys from seed data in the Store. dispatch sends each key to a
 * handler, which filters a Store list, reshapes the matching records into rows and wraps the
 * result under "datas". Most list handlers page through rows with startrow and endrow, which are
 * 1-based and inclusive and default to a ten-row window; institutions turns currentpage and row
 * into that range instead. apply is the only handler that writes: it appends to jobApplications
 * only after every requested position id is found. Keys it does not know return UNKNOWN.
 */
class JobActions extends Area {

    JobActions(Store store) {
        super(store, "seed-job.json");
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "jyfw#JYFW001":
                return institutions(body);
            case "jyfw#JYFW002":
                return institution(body);
            case "swzp#JYFW2":
                return fairs(body);
            case "swzp#JYFW004":
                return fair(body);
            case "swzp#JYFW4":
                return fairCompanies(body);
            case "swzp#2":
                return codes(body);
            case "swzp#JYFW008":
                return industries("", body);
            case "swzp#JYFW009":
                return industries(body.getString("gwid"), body);
            case "swzp#JYFW005":
                return postings(body);
            case "swzp#JYFW006":
                return position(body);
            case "swzp#JYFW007":
                return company(body);
            case "swzp#JYFW7":
            case "swzp#JYFW045":
                return companyPositions(body);
            case "user#jywssite009":
                return apply(body);
            case "wdjl#jywssite012":
                return favourites(body);
            case "xxgk#MHWZ01":
            case "xxgk#MHWZ02":
            case "xxgk#MHWZ04":
            case "xxgk#MHWZ06":
                return certificates(key.substring(5), body);
            default:
                return UNKNOWN;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Rows startrow..endrow (1-based, inclusive) of the list. */
    private static JSONArray rows(List<?> all, JSONObject body) {
        int start = num(body.getString("startrow"), 1), end = num(body.getString("endrow"), start + 9);
        JSONArray r = new JSONArray();
        for (int i = Math.max(start, 1); i <= end && i <= all.size(); i++) {
            r.add(all.get(i - 1));
        }
        return r;
    }

    private static JSONObject datas(Object datas) {
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    // E1 institutions, by type ("0" all) and key, paged by currentpage/row.
    private Object institutions(JSONObject body) {
        String type = body.getString("type"), key = body.getString("key");
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobInstitutions")) {
            JSONObject i = (JSONObject) o;
            if (("0".equals(type) || i.getString("type").equals(type))
                    && (blank(key) || i.getString("name").contains(key.trim()) || i.getString("address").contains(key.trim()))) {
                hits.add(i);
            }
        }
        int row = num(body.getString("row"), 10), page = num(body.getString("currentpage"), 1);
        JSONObject range = new JSONObject();
        range.put("startrow", String.valueOf((page - 1) * row + 1));
        range.put("endrow", String.valueOf(page * row));
        return datas(rows(hits, range));
    }

    private Object institution(JSONObject body) {
        JSONObject i = store.find("jobInstitutions", "id", body.getString("id"));
        if (i == null) {
            return new JSONObject();
        }
        JSONObject d = new JSONObject();
        d.put("id", i.getString("id"));
        d.put("name", i.getString("name"));
        d.put("address", i.getString("address"));
        d.put("phone", i.getString("mobile"));
        d.put("introduc", i.getString("jgjs"));
        d.put("grade", i.getString("grade"));
        d.put("operTime", i.getString("operTime"));
        d.put("latitude", i.getDouble("latitude"));
        d.put("longitude", i.getDouble("longitude"));
        return datas(d);
    }

    // E2 job fairs.
    private Object fairs(JSONObject body) {
        String name = body.getString("zphname");
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobFairs")) {
            JSONObject f = (JSONObject) o;
            if (blank(name) || f.getString("mc").contains(name.trim())) {
                JSONObject row = new JSONObject();
                for (String k : Arrays.asList("bh", "mc", "jbsj", "ssxzqmc", "zphzt", "zt")) {
                    row.put(k, f.getString(k));
                }
                hits.add(row);
            }
        }
        return datas(rows(hits, body));
    }

    private Object fair(JSONObject body) {
        JSONObject f = store.find("jobFairs", "bh", body.getString("bh"));
        if (f == null) {
            return new JSONObject();
        }
        JSONObject d = (JSONObject) f.clone();
        d.remove("companies");
        d.put("zphbh", f.getString("bh"));
        d.put("zphmc", f.getString("mc"));
        JSONArray companies = f.getJSONArray("companies");
        int jobs = 0, people = 0;
        for (Object o : companies) {
            jobs += num(((JSONObject) o).getString("count"), 0);
            people += num(((JSONObject) o).getString("zprs"), 0);
        }
        d.put("qysl", String.valueOf(companies.size()));
        d.put("zwsl", String.valueOf(jobs));
        d.put("gws", String.valueOf(jobs));
        d.put("jhzprs", String.valueOf(people));
        return datas(d);
    }

    private Object fairCompanies(JSONObject body) {
        JSONObject f = store.find("jobFairs", "bh", body.getString("zphno"));
        List<Object> hits = new ArrayList<>();
        if (f != null) {
            for (Object o : f.getJSONArray("companies")) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.put("zphbh", f.getString("bh"));
                hits.add(c);
            }
        }
        return datas(rows(hits, body));
    }

    // E3 code lists, industries/positions tree, postings with filters.
    private JSONArray codeList(String aaa100) {
        JSONArray list = store.data.getJSONObject("jobCodes").getJSONArray(aaa100);
        return list == null ? new JSONArray() : list;
    }

    private String codeName(String aaa100, String dmz) {
        for (Object o : codeList(aaa100)) {
            if (((JSONObject) o).getString("dmz").equals(dmz)) {
                return ((JSONObject) o).getString("dmname");
            }
        }
        return "";
    }

    private Object codes(JSONObject body) {
        return datas(rows(codeList(body.getString("aaa100")), body));
    }

    private Object industries(String parent, JSONObject body) {
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobIndustries")) {
            JSONObject i = (JSONObject) o;
            if (i.getString("parent").equals(parent == null ? "" : parent)) {
                JSONObject row = new JSONObject();
                row.put("post_id", i.getString("post_id"));
                row.put("post_name", i.getString("post_name"));
                hits.add(row);
            }
        }
        return datas(rows(hits, body));
    }

    private static boolean matches(String filter, String value) {
        return blank(filter) || Arrays.asList(filter.split(",")).contains(value);
    }

    private JSONObject companyOf(JSONObject p) {
        return store.find("jobCompanies", "dwbh", p.getString("dwbh"));
    }

    /** A posting row (Down_QYZPXXBody.Datas / CompanyOtherPositionsReturnBody.Datas). */
    private JSONObject postingRow(JSONObject p) {
        JSONObject c = companyOf(p);
        JSONObject r = new JSONObject();
        r.put("gwbh", p.getString("gwbh"));
        r.put("scno", p.getString("gwbh"));
        r.put("zwname", p.getString("zwname"));
        r.put("dwname", c.getString("dwmc"));
        r.put("logo", c.getString("logo"));
        r.put("gzdd", p.getString("xzqh"));
        r.put("sxq", p.getString("xzqh"));
        r.put("yxxx", p.getString("yxxx"));
        r.put("yxsx", p.getString("yxsx"));
        r.put("gzyear", codeName("ACC217", p.getString("gznx")));
        r.put("xlxl", codeName("AAC011", p.getString("xlyq")));
        r.put("gzfs", codeName("YCB213", p.getString("gzlx")));
        r.put("xcfl", p.getString("xcfl"));
        r.put("fbsj", p.getString("date"));
        r.put("gxrq", p.getString("date"));
        return r;
    }

    private Object postings(JSONObject body) {
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobPositions")) {
            JSONObject p = (JSONObject) o;
            JSONObject c = companyOf(p);
            String zwmc = body.getString("zwmc"), dwname = body.getString("dwname");
            if (matches(body.getString("dwlx"), c.getString("dwlx")) && matches(body.getString("gzdd"), p.getString("gzdd"))
                    && matches(body.getString("gzlx"), p.getString("gzlx")) && matches(body.getString("gznx"), p.getString("gznx"))
                    && matches(body.getString("xlyq"), p.getString("xlyq")) && matches(body.getString("xzfw"), p.getString("xzfw"))
                    && matches(body.getString("sshy"), p.getString("sshy")) && matches(body.getString("gwno"), p.getString("gwno"))
                    && (blank(zwmc) || p.getString("zwname").contains(zwmc.trim()))
                    && (blank(dwname) || c.getString("dwmc").contains(dwname.trim()))) {
                hits.add(postingRow(p));
            }
        }
        return datas(rows(hits, body));
    }

    // E4 position and company details.
    private Object position(JSONObject body) {
        JSONObject p = store.find("jobPositions", "gwbh", body.getString("gwbh"));
        if (p == null) {
            return new JSONObject();
        }
        JSONObject c = companyOf(p);
        JSONObject d = new JSONObject();
        d.put("dwbh", c.getString("dwbh"));
        d.put("dwname", c.getString("dwmc"));
        d.put("dwgm", c.getString("dwgm"));
        d.put("dwlx", codeName("AAB022", c.getString("dwlx")));
        d.put("dwjj", c.getString("dwjj"));
        d.put("sshy", c.getString("sshy"));
        d.put("logo", c.getString("logo"));
        d.put("gwname", p.getString("zwname"));
        d.put("gwno", p.getString("gwbh"));
        d.put("date", p.getString("date"));
        d.put("yxxx", p.getString("yxxx"));
        d.put("yxsx", p.getString("yxsx"));
        d.put("xzqh", p.getString("xzqh"));
        d.put("gznx", codeName("ACC217", p.getString("gznx")));
        d.put("xlyq", codeName("AAC011", p.getString("xlyq")));
        d.put("gzfs", codeName("YCB213", p.getString("gzlx")));
        d.put("zwms", p.getString("zwms"));
        d.put("xcfl", p.getString("xcfl"));
        d.put("address", c.getString("address"));
        return datas(d);
    }

    private Object company(JSONObject body) {
        JSONObject c = store.find("jobCompanies", "dwbh", body.getString("gsbh"));
        if (c == null) {
            return new JSONObject();
        }
        JSONObject d = (JSONObject) c.clone();
        d.put("dwlx", codeName("AAB022", c.getString("dwlx")));
        return datas(d);
    }

    private Object companyPositions(JSONObject body) {
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobPositions")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("dwbh").equals(body.getString("gsbh"))) {
                hits.add(postingRow(p));
            }
        }
        return datas(rows(hits, body));
    }

    // E5 applications (dwzp "[id1,id2]") and favourites of the person (grno = social-security number).
    private Object apply(JSONObject body) {
        String grno = body.getString("grno"), dwzp = body.getString("dwzp");
        if (blank(grno)) {
            throw new BackendServer.Reply("9999", "请先登录后再投递");
        }
        String ids = dwzp == null ? "" : dwzp.replace("[", "").replace("]", "").trim();
        if (ids.isEmpty()) {
            throw new BackendServer.Reply("9999", "请选择要投递的职位");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String id : ids.split(",")) {
            if (store.find("jobPositions", "gwbh", id.trim()) == null) {
                throw new BackendServer.Reply("9999", "职位不存在：" + id.trim());
            }
        }
        for (String id : ids.split(",")) {
            JSONObject a = new JSONObject();
            a.put("grno", grno);
            a.put("jlno", body.getString("jlno"));
            a.put("gwbh", id.trim());
            a.put("date", today);
            store.list("jobApplications").add(a);
        }
        return "";
    }

    private Object favourites(JSONObject body) {
        List<Object> hits = new ArrayList<>();
        for (Object o : store.list("jobFavourites")) {
            JSONObject f = (JSONObject) o;
            JSONObject p = store.find("jobPositions", "gwbh", f.getString("gwbh"));
            if (f.getString("grno").equals(body.getString("grno")) && p != null) {
                hits.add(postingRow(p));
            }
        }
        return datas(rows(hits, body));
    }

    // E6 certificates by name and ID number (way "2") or certificate number (way "1").
    private Object certificates(String action, JSONObject body) {
        String name = body.getString("name"), no = body.getString("no");
        String numberKey = "MHWZ06".equals(action) || "MHWZ04".equals(action) ? "zsno" : "no";
        String key = "2".equals(body.getString("way")) ? "sno" : numberKey;
        JSONArray hits = new JSONArray();
        for (Object o : store.data.getJSONObject("jobCertificates").getJSONArray(action)) {
            JSONObject c = (JSONObject) o;
            if (c.getString("name").equals(name) && c.getString(key).equalsIgnoreCase(no == null ? "" : no.trim())) {
                hits.add(c);
            }
        }
        return datas(hits);
    }
}
