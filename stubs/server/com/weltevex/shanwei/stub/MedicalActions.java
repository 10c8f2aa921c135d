/*
 * Part of the backend stand-in: the medical area's actions, computed from the request and the Store:
 * off-site medical filings and their uploaded images, insurance vouchers and proofs (small images drawn
 * from the person's records), hospitals for mobile payment, eligibility certification, maternity filings.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * Answers the medical area's request keys from seed data in the Store, wrapping many results under
 * "datas" and signalling refusals by throwing BackendServer.Reply with a code and a message.
 * Off-site and maternity filings are appended to Store lists under a transid built from the date
 * and a per-instance serial counter. An upload records the decoded image size, and a later archive
 * call attaches that upload to the filing its transid names, so the upload must come first.
 * Voucher and proof images are small PNGs drawn from the records. Certification updates the
 * beneficiary's lastTime, which the eligibility check reads.
 */
class MedicalActions extends Area {
    private int serial = 1000;

    MedicalActions(Store store) {
        super(store, "seed-medical.json");
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "sbjb#wt_ydbeian":
                return fileOffsite(body);
            case "sbjb#wt_ydbeianquery":
                return datas(filter("offsiteFilings", "idcard", body.getString("idcard")));
            case "sbjb#pkgWt":
                return fileName();
            case "sbjb#upload":
                return upload(body);
            case "sbjb#saveFtpImage":
                return archive(body);
            case "sbjb#WT_CBPZ":
                return datas(filter("vouchers", "idcard", body.getString("idcard")));
            case "sbjb#WT_CBPZDY":
                return voucherImages(body);
            case "sbjb#WT_CBZMDY":
                return proofImages(body);
            case "sbjb/index#hospital":
                return hospitals(body);
            case "ylrz#ifCanIdentify":
            case "gsrz#ifCanIdentify":
                return canIdentify(body);
            case "ylrz#Ylzgrz":
            case "gsrz/index#Gszgrz":
                return certify(body);
            case "sbjb#WT_JBXXCX":
                return unit(body);
            case "sbjb#wt_sybeian":
                return fileMaternity(body);
            case "sbjb#WT_SYBAPD":
                return openMaternity(body);
            case "sbjb#WT_SYBACX":
                return maternityList(body);
            case "sbjb#WT_SYBAXXCX":
                return maternityDetail(body);
            default:
                return UNKNOWN;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private JSONArray filter(String list, String key, String value) {
        JSONArray r = new JSONArray();
        for (Object o : store.list(list)) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                r.add(o);
            }
        }
        return r;
    }

    private static JSONObject datas(Object datas) {
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    private JSONObject account(String idcard) {
        JSONObject a = store.account(idcard);
        if (a == null) {
            throw new BackendServer.Reply("9999", "未找到参保人信息");
        }
        return a;
    }

    /** The result page of the off-site filing with the transid (kind, name, hospital area, address, date, status), or null. */
    static String filingPage(Store store, String transid) {
        JSONObject f = store.find("offsiteFilings", "transid", transid);
        if (f == null) {
            return null;
        }
        JSONObject a = store.account(f.getString("idcard"));
        JSONObject province = Actions.byId(store.list("regions"), f.getString("province"));
        JSONObject city = province == null ? null : Actions.byId(province.getJSONArray("citys"), f.getString("city"));
        String area = (province == null ? "" : province.getString("name")) + (city == null ? "" : city.getString("name"));
        String status = "省内".equals(f.getString("zwlx")) ? f.getString("snstatus") : f.getString("swstatus");
        return "<html><head><meta charset=\"utf-8\"><title>异地就医备案结果</title></head><body><h3>异地就医备案结果</h3>"
                + "<p>备案类型：" + f.getString("zwlx") + "</p><p>姓名：" + (a == null ? "" : a.getString("name"))
                + "</p><p>就医地区：" + area + "</p><p>联系地址：" + (f.getString("address") == null ? "" : f.getString("address"))
                + "</p><p>备案日期：" + f.getString("time") + "</p><p>备案状态：" + ("1".equals(status) ? "审核通过"
                : "2".equals(status) ? "审核不通过" : "审核中") + "</p></body></html>";
    }

    /** A new off-site filing under review; "8888" while another one is still under review. */
    private Object fileOffsite(JSONObject body) {
        JSONObject a = account(body.getString("idcard"));
        for (Object o : filter("offsiteFilings", "idcard", a.getString("idcard"))) {
            JSONObject f = (JSONObject) o;
            if ("0".equals(f.getString("snstatus")) || "0".equals(f.getString("swstatus"))) {
                throw new BackendServer.Reply("8888", "您已有异地就医备案正在审核中，请勿重复提交");
            }
        }
        boolean inProvince = "440000".equals(body.getString("province"));
        JSONObject f = new JSONObject();
        f.putAll(body);
        f.put("transid", "YD" + now("yyyyMMdd") + (++serial));
        f.put("zwlx", inProvince ? "省内" : "省外");
        f.put("snstatus", inProvince ? "0" : "");
        f.put("swstatus", inProvince ? "" : "0");
        f.put("detail", "");
        f.put("time", now("yyyy-MM-dd"));
        f.put("number", a.getString("sbno"));
        f.put("card_number", a.getString("idcard"));
        f.put("sex", a.getString("idcard").charAt(16) % 2 == 1 ? "男" : "女");
        f.put("type_insurance", "职工医保");
        f.put("register", body.getString("type"));
        f.put("images", new JSONArray());
        store.list("offsiteFilings").add(f);
        JSONArray datas = new JSONArray();
        datas.add(f);
        return datas(datas);
    }

    private Object fileName() {
        JSONObject d = new JSONObject();
        d.put("ziliao", "ZL" + now("yyyyMMddHHmmss") + (++serial));
        return datas(d);
    }

    private Object upload(JSONObject body) {
        String image = body.getString("image");
        if (image == null || image.trim().isEmpty() || body.getString("fileName") == null) {
            throw new BackendServer.Reply("9999", "图片为空");
        }
        JSONObject u = new JSONObject();
        u.put("fileName", body.getString("fileName"));
        u.put("transid", body.getString("transid"));
        u.put("size", Base64.getMimeDecoder().decode(image).length);
        store.list("uploads").add(u);
        return "";
    }

    /** Files an uploaded image with the filing (off-site or maternity) its transid names. */
    private Object archive(JSONObject body) {
        String transid = body.getString("transid");
        JSONObject filing = store.find("offsiteFilings", "transid", transid);
        if (filing == null) {
            filing = store.find("maternityFilings", "transid", transid);
        }
        JSONObject upload = store.find("uploads", "fileName", body.getString("filename") + body.getString("filetype"));
        if (filing == null || upload == null || !transid.equals(upload.getString("transid"))) {
            throw new BackendServer.Reply("9999", "未找到上传的材料");
        }
        JSONObject img = new JSONObject();
        img.put("zlid", body.getString("zlid"));
        img.put("zlmz", body.getString("zlmz"));
        img.put("ywbh", body.getString("ywbh"));
        img.put("size", upload.getIntValue("size"));
        filing.getJSONArray("images").add(img);
        return new JSONObject();
    }

    private Object voucherImages(JSONObject body) {
        String idcard = body.getString("idcard");
        JSONArray datas = new JSONArray();
        for (Object o : filter("vouchers", "idcard", idcard)) {
            JSONObject v = (JSONObject) o;
            if (v.getString("type").equals(body.getString("type"))
                    && (!"1".equals(v.getString("type")) || v.getString("aaz002").equals(body.getString("aaz002")))) {
                for (int page = 1; page <= v.getIntValue("pages"); page++) {
                    JSONObject d = new JSONObject();
                    d.put("imgStr", image(v.getString("aaz002") + page, v.getIntValue("months"), 0));
                    datas.add(d);
                }
            }
        }
        return datas(datas);
    }

    /** One image per insurance the person paid for within the months asked (yyyyMM, yyyy-MM or yyyy). */
    private Object proofImages(JSONObject body) {
        int start = month(body.getString("startMonth"), "01"), end = month(body.getString("endMonth"), "12");
        if (start > end) {
            throw new BackendServer.Reply("9999", "开始时间不能大于结束时间");
        }
        JSONArray datas = new JSONArray();
        for (Object o : filter("contributions", "idcard", body.getString("idcard"))) {
            JSONObject c = (JSONObject) o;
            int from = Math.max(start, month(c.getString("from"))), to = Math.min(end, month(c.getString("to")));
            if (from <= to) {
                int months = (to / 100 - from / 100) * 12 + to % 100 - from % 100 + 1;
                JSONObject d = new JSONObject();
                d.put("imgStr", image(c.getString("xz") + from + to, months, 1));
                datas.add(d);
            }
        }
        return datas(datas);
    }

    private static int month(String s) {
        return Integer.parseInt(s.replace("-", "").substring(0, 6));
    }

    /** A month (yyyyMM or yyyy-MM), or a year (yyyy) read as its month mm. */
    private static int month(String s, String mm) {
        return s.trim().length() == 4 ? Integer.parseInt(s.trim() + mm) : month(s);
    }

    /** A small PNG drawn from the record: a band per kind, a bar per month, a stripe per code digit. */
    private static String image(String code, int months, int kind) {
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 120);
        g.setColor(kind == 0 ? new Color(0x1f6fd0) : new Color(0x2e9d5b));
        g.fillRect(0, 0, 240, 16);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < Math.min(months, 60); i++) {
            g.fillRect(8 + (i % 30) * 7, 30 + (i / 30) * 24, 5, 18);
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(code.charAt(i) * 2654435 & 0xffffff));
            g.fillRect(8 + i * 10, 90, 8, 20);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private Object hospitals(JSONObject body) {
        String name = body.getString("name") == null ? "" : body.getString("name");
        JSONArray datas = new JSONArray();
        for (Object o : store.list("mobileHospitals")) {
            if (((JSONObject) o).getString("name").contains(name)) {
                datas.add(o);
            }
        }
        return datas(datas);
    }

    /** The person to certify (type 1 self, 2 someone else) for the insurance xzlb asks about. */
    private JSONObject beneficiary(JSONObject body) {
        String idcard = "2".equals(body.getString("type")) ? body.getString("bjidcard") : body.getString("idcard");
        for (Object o : filter("beneficiaries", "idcard", idcard)) {
            if (((JSONObject) o).getString("xzlb").equals(body.getString("xzlb"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** "0000" may certify; "4444" last certified more than 12 months ago; "8888" receives no such benefit. */
    private Object canIdentify(JSONObject body) {
        JSONObject b = beneficiary(body);
        if (b == null) {
            throw new BackendServer.Reply("8888", "未查询到您的待遇领取信息，无需进行资格认证");
        }
        if ("2".equals(body.getString("type")) && !b.getString("name").equals(body.getString("bjname"))) {
            throw new BackendServer.Reply("8888", "被认证人姓名与社保信息不一致");
        }
        JSONObject r = new JSONObject(b);
        String last = b.getString("lastTime");
        int now = Integer.parseInt(now("yyyyMM"));
        if (!last.isEmpty() && (now / 100 - month(last) / 100) * 12 + now % 100 - month(last) % 100 > 12) {
            throw new BackendServer.Reply("4444", "距离上次认证已超过12个月", r);
        }
        return r;
    }

    /** Records a passed certification; the reply gives the month it counts for. */
    private Object certify(JSONObject body) {
        JSONObject b = null;
        for (Object o : filter("beneficiaries", "rzinfoid", body.getString("rzinfoid"))) {
            if (((JSONObject) o).getString("idcard").equals(body.getString("idcard"))) {
                b = (JSONObject) o;
            }
        }
        if (b == null || !"1".equals(body.getString("rzjg"))) {
            throw new BackendServer.Reply("9999", "认证信息不存在");
        }
        String rzny = now("yyyy年MM月");
        b.put("lastTime", now("yyyy-MM"));
        JSONObject c = new JSONObject();
        c.putAll(body);
        c.put("rzny", rzny);
        store.list("certifications").add(c);
        JSONObject r = new JSONObject();
        r.put("rzny", rzny);
        return r;
    }

    /** The insured person by personal number (aac001) or, where the app has none, the ID number. */
    private JSONObject person(JSONObject body) {
        JSONObject a = store.find("accounts", "sbno", body.getString("aac001"));
        if (a == null) {
            a = store.account(body.getString("idcard"));
        }
        if (a == null) {
            throw new BackendServer.Reply("9999", "未找到参保人信息");
        }
        return a;
    }

    private Object unit(JSONObject body) {
        JSONObject u = store.find("employers", "idcard", person(body).getString("idcard"));
        if (u == null) {
            throw new BackendServer.Reply("9999", "未找到参保单位信息");
        }
        return u;
    }

    private Object fileMaternity(JSONObject body) {
        JSONObject a = person(body);
        JSONObject f = new JSONObject();
        f.putAll(body);
        f.put("transid", "SY" + now("yyyyMMdd") + (++serial));
        f.put("aaz238", f.getString("transid"));
        f.put("aac001", a.getString("sbno"));
        f.put("aac002", a.getString("idcard"));
        f.put("aac003", a.getString("name"));
        JSONObject u = store.find("employers", "idcard", a.getString("idcard"));
        f.put("aab004", u == null ? "" : u.getString("aab004"));
        f.put("aae005", body.getString("aae006"));
        f.put("aae127", now("yyyy-MM-dd"));
        f.put("ymc056_desc", subType(body.getString("ymc056")));
        f.put("images", new JSONArray());
        store.list("maternityFilings").add(f);
        JSONObject d = new JSONObject();
        d.put("transid", f.getString("transid"));
        JSONArray datas = new JSONArray();
        datas.add(d);
        return datas(datas);
    }

    private static String subType(String code) {
        switch (String.valueOf(code)) {
            case "YM01": return "产前检查";
            case "YM02": return "分娩";
            case "YM03": return "计划生育手术";
            case "YM04": return "孕产期";
            default: return "";
        }
    }

    /** "0000" when the person may file; "8888" while a filing of theirs is open. */
    private Object openMaternity(JSONObject body) {
        String sbno = person(body).getString("sbno");
        if (!filter("maternityFilings", "aac001", sbno).isEmpty()) {
            throw new BackendServer.Reply("8888", "您已有生育待遇备案");
        }
        return "";
    }

    private Object maternityList(JSONObject body) {
        JSONArray all = filter("maternityFilings", "aac001", person(body).getString("sbno"));
        int row = body.getIntValue("row") > 0 ? body.getIntValue("row") : 10;
        int page = Math.max(1, body.getIntValue("currentpage"));
        JSONArray datas = new JSONArray();
        for (int i = (page - 1) * row; i < Math.min(all.size(), page * row); i++) {
            datas.add(all.get(i));
        }
        return datas(datas);
    }

    private Object maternityDetail(JSONObject body) {
        JSONObject f = store.find("maternityFilings", "aaz238", body.getString("aaz238"));
        if (f == null || !f.getString("aac001").equals(person(body).getString("sbno"))) {
            throw new BackendServer.Reply("9999", "未找到该备案");
        }
        return f;
    }
}
