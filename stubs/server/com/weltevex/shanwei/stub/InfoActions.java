/*
 * Part of the backend stand-in: the info area's actions, computed from the request and the Store
 * (articles, offices, hospitals, pharmacies, drugs, messages, questionnaires and their answers,
 * quick messages, common documents and their files, the server-driven menu).
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class InfoActions extends Area {

    InfoActions(Store store) {
        super(store, "seed-info.json");
    }

    @Override
    Object dispatch(String key, JSONObject head, JSONObject body) {
        switch (key) {
            case "xxgk#XXGK001":
                return articles("zcfg", body);
            case "xxgk#XXGK002":
                return articles("bszn", body);
            case "xxgk#XXGK010":
                return channelArticles(body);
            case "xxgk#XXGK011":
                return articleDetail(body);
            case "xxgk#XXGK014":
                return datas(search(store.list("hospitals"), body.getString("yljgName"), "name"), body);
            case "xxgk#XXGK013":
                return datas(search(networked(), body.getString("ydName"), "name"), body);
            case "xxgk#XXGK005":
                return datas(search(store.list("pharmacies"), body.getString("ydName"), "name"), body);
            case "xxgk#XXGK006":
                return drugs(body);
            case "xxgk#XXGK012":
                return messages(body);
            case "zmhd#SWWZ_DCWJ001":
                return questionnaires(body);
            case "zmhd#SWWZ_DCWJ002":
                return questionnaire(body);
            case "zmhd#SWWZ_DCWJ003":
                return answer(body);
            case "zmhd#SWWZ_KSLY001":
                return messageTypes();
            case "zmhd#SWWZ_KSLY002":
                return guestbook(body);
            case "sbjb#yxsc":
                return documents();
            case "api#202":
                return itemLists(body);
            default:
                return UNKNOWN;
        }
    }

    /** The bytes of a common document (GET /SWAPI/download/<name>), or null when there is none. */
    static byte[] document(Store store, String name) {
        JSONObject d = store.find("documents", "name", name);
        return d == null ? null : d.getString("content").getBytes(StandardCharsets.UTF_8);
    }

    /** The web page of the article, message or news item stored under the id (title, date, text), or null. */
    static String articlePage(Store store, String id) {
        JSONObject a = store.find("articles", "articleid", id);
        if (a == null) {
            a = store.find("messages", "contentid", id);
        }
        if (a == null) {
            a = store.find("news", "contentid", id);
        }
        if (a == null) {
            return null;
        }
        String date = a.containsKey("releasedate") ? a.getString("releasedate") : a.getString("publishdate");
        String text = a.containsKey("content") ? a.getString("content") : a.getString("description");
        return "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h3>"
                + a.getString("title") + "</h3><p>" + (date == null ? "" : date) + "</p>" + (text == null ? "" : text)
                + "</body></html>";
    }

    /** The rows of one page: startrow..endrow (1-based, inclusive) if sent, else currentpage/row, else all. */
    static List<Object> page(List<Object> all, JSONObject body) {
        int from = 0, to = all.size();
        if (notEmpty(body.getString("startrow")) && notEmpty(body.getString("endrow"))) {
            from = Integer.parseInt(body.getString("startrow")) - 1;
            to = Integer.parseInt(body.getString("endrow"));
        } else if (notEmpty(body.getString("currentpage")) && notEmpty(body.getString("row"))) {
            int row = Integer.parseInt(body.getString("row"));
            from = (Integer.parseInt(body.getString("currentpage")) - 1) * row;
            to = from + row;
        }
        from = Math.max(0, Math.min(from, all.size()));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(to, all.size()))));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** Items whose field contains the keyword (all items for an empty keyword). */
    private static List<Object> search(List<Object> items, String keyword, String... fields) {
        List<Object> r = new ArrayList<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            boolean hit = !notEmpty(keyword);
            for (String f : fields) {
                hit |= item.getString(f) != null && item.getString(f).contains(keyword.trim());
            }
            if (hit) {
                r.add(item);
            }
        }
        return r;
    }

    private static List<Object> where(List<Object> items, String field, String value) {
        List<Object> r = new ArrayList<>();
        for (Object o : items) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                r.add(o);
            }
        }
        return r;
    }

    private static JSONObject datas(List<Object> items, JSONObject body) {
        JSONObject r = new JSONObject();
        r.put("datas", page(items, body));
        return r;
    }

    /** Policies (zcfg) or service guides (bszn): the kind's channels and its articles, searched by title. */
    private Object articles(String kind, JSONObject body) {
        List<Object> mine = new ArrayList<>();
        for (Object c : where(store.list("channels"), "kind", kind)) {
            mine.addAll(where(store.list("articles"), "lmid", ((JSONObject) c).getString("channelid")));
        }
        JSONObject r = new JSONObject();
        r.put("categorys", where(store.list("channels"), "kind", kind));
        r.put("articles", page(search(mine, body.getString("title"), "title"), body));
        return r;
    }

    private Object channelArticles(JSONObject body) {
        JSONObject r = new JSONObject();
        r.put("articles", page(where(store.list("articles"), "lmid", body.getString("lmid")), body));
        return r;
    }

    private Object articleDetail(JSONObject body) {
        JSONObject a = store.find("articles", "articleid", body.getString("contentid"));
        if (a == null) {
            throw new BackendServer.Reply("9999", "资讯不存在");
        }
        JSONObject d = new JSONObject();
        d.put("title", a.getString("title"));
        d.put("author", a.getString("author"));
        d.put("publishdate", a.getString("releasedate"));
        d.put("txt", a.getString("content"));
        JSONObject r = new JSONObject();
        r.put("newsDetail", d);
        return r;
    }

    /** In-province networked-settlement hospitals: the designated hospitals with islw 是. */
    private List<Object> networked() {
        return where(store.list("hospitals"), "islw", "是");
    }

    private Object drugs(JSONObject body) {
        List<Object> r = search(store.list("drugs"), body.getString("ypName"), "zwm");
        r = search(r, body.getString("yjjbm"), "yjjbm");
        r = search(r, body.getString("sbypbm"), "sbypbm");
        return datas(r, body);
    }

    private Object messages(JSONObject body) {
        List<Object> all = new ArrayList<>(store.list("messages"));
        all.sort((a, b) -> ((JSONObject) b).getString("publishdate").compareTo(((JSONObject) a).getString("publishdate")));
        JSONObject r = new JSONObject();
        r.put("lminfo", page(all, body));
        return r;
    }

    private Object questionnaires(JSONObject body) {
        List<Object> votes = new ArrayList<>();
        for (Object o : page(store.list("questionnaires"), body)) {
            JSONObject q = (JSONObject) o;
            JSONObject v = new JSONObject();
            for (String k : Arrays.asList("votetopic_id", "title", "start_time", "end_time")) {
                v.put(k, q.getString(k));
            }
            votes.add(v);
        }
        JSONObject r = new JSONObject();
        r.put("votes", votes);
        return r;
    }

    private JSONObject topic(String id) {
        JSONObject q = store.find("questionnaires", "votetopic_id", id);
        if (q == null) {
            throw new BackendServer.Reply("9999", "问卷不存在");
        }
        return q;
    }

    /** The person's earlier answer to a questionnaire (by user id, else by device), or null. */
    private JSONObject earlierAnswer(String topicId, String userid, String cookie) {
        for (Object o : where(store.list("dcwjAnswers"), "votetopicid", topicId)) {
            JSONObject a = (JSONObject) o;
            if (notEmpty(userid) ? userid.equals(a.getString("userid")) : notEmpty(cookie) && cookie.equals(a.getString("votecookie"))) {
                return a;
            }
        }
        return null;
    }

    private static boolean ended(JSONObject q) {
        return q.getString("end_time").compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) < 0;
    }

    /**
     * The questionnaire with each item's count of answers that chose it and the number of answers;
     * with a user id, the items that person chose are checked, and "8888" (the form locked, with
     * tips) answers a person who has answered already or a questionnaire that has ended.
     */
    private Object questionnaire(JSONObject body) {
        JSONObject q = topic(body.getString("votetopicid"));
        List<Object> answers = where(store.list("dcwjAnswers"), "votetopicid", q.getString("votetopic_id"));
        String userid = body.getString("userid");
        JSONObject mine = notEmpty(userid) ? earlierAnswer(q.getString("votetopic_id"), userid, null) : null;
        JSONArray votes = new JSONArray();
        for (Object o : q.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            int count = 0;
            for (Object a : answers) {
                count += ((JSONObject) a).getJSONArray("voteitemid").contains(item.getString("voteitem_id")) ? 1 : 0;
            }
            JSONObject v = new JSONObject();
            v.put("voteitem_id", item.getString("voteitem_id"));
            v.put("title", item.getString("title"));
            v.put("vote_count", String.valueOf(count));
            v.put("ischeck", mine != null && mine.getJSONArray("voteitemid").contains(item.getString("voteitem_id")));
            votes.add(v);
        }
        JSONObject r = new JSONObject();
        r.put("titlee", q.getString("title"));
        r.put("end_time", q.getString("end_time"));
        r.put("total_count", String.valueOf(answers.size()));
        r.put("votes", votes);
        if (mine != null || (notEmpty(userid) && ended(q))) {
            r.put("tips", mine != null ? "您已参与过本次问卷" : "本次问卷已结束");
            throw new BackendServer.Reply("8888", r.getString("tips"), r);
        }
        return r;
    }

    /** Keeps an answer: the chosen items must belong to the questionnaire; one answer per person. */
    private Object answer(JSONObject body) {
        JSONObject q = topic(body.getString("votetopicid"));
        if (ended(q)) {
            throw new BackendServer.Reply("9999", "本次问卷已结束");
        }
        if (earlierAnswer(q.getString("votetopic_id"), body.getString("userid"), body.getString("votecookie")) != null) {
            throw new BackendServer.Reply("9999", "您已参与过本次问卷");
        }
        String ids = body.getString("voteitemid");
        if (!notEmpty(ids)) {
            throw new BackendServer.Reply("9999", "请选择投票项");
        }
        JSONArray chosen = new JSONArray();
        for (String id : ids.split(",")) {
            boolean known = false;
            for (Object o : q.getJSONArray("items")) {
                known |= id.equals(((JSONObject) o).getString("voteitem_id"));
            }
            if (!known) {
                throw new BackendServer.Reply("9999", "投票项不存在：" + id);
            }
            chosen.add(id);
        }
        JSONObject a = new JSONObject();
        a.put("votetopicid", q.getString("votetopic_id"));
        a.put("userid", body.getString("userid"));
        a.put("votecookie", body.getString("votecookie"));
        a.put("voteip", body.getString("voteip"));
        a.put("terminal", body.getString("terminal"));
        a.put("voteitemid", chosen);
        store.list("dcwjAnswers").add(a);
        return "";
    }

    private Object messageTypes() {
        JSONObject r = new JSONObject();
        r.put("votes", store.list("guestbookTypes"));
        return r;
    }

    /** Keeps a quick message or feedback; its type must be one of the listed types. */
    private Object guestbook(JSONObject body) {
        if (store.find("guestbookTypes", "mzid", body.getString("guestbookctgid")) == null) {
            throw new BackendServer.Reply("9999", "请选择留言类型");
        }
        if (!notEmpty(body.getString("content"))) {
            throw new BackendServer.Reply("9999", "请填写留言内容");
        }
        JSONObject m = new JSONObject();
        m.putAll(body);
        m.put("id", String.valueOf(store.list("guestbook").size() + 1));
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.list("guestbook").add(m);
        return new JSONObject();
    }

    private Object documents() {
        List<Object> datas = new ArrayList<>();
        for (Object o : store.list("documents")) {
            JSONObject d = new JSONObject();
            d.put("name", ((JSONObject) o).getString("name"));
            d.put("fileName", ((JSONObject) o).getString("fileName"));
            datas.add(d);
        }
        JSONObject r = new JSONObject();
        r.put("datas", datas);
        return r;
    }

    /** The menu items of the requested class that are not deleted, grouped by "groups", each group by showorder. */
    private Object itemLists(JSONObject body) {
        Map<Integer, List<JSONObject>> groups = new TreeMap<>();
        for (Object o : where(store.list("menuItems"), "classes", body.getString("classes"))) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("isdelete") == 0) {
                groups.computeIfAbsent(item.getIntValue("groups"), g -> new ArrayList<>()).add(item);
            }
        }
        JSONArray datas = new JSONArray();
        for (List<JSONObject> g : groups.values()) {
            g.sort((a, b) -> a.getIntValue("showorder") - b.getIntValue("showorder"));
            datas.add(g);
        }
        JSONObject r = new JSONObject();
        r.put("imgurl", store.data.getString("menuImgUrl"));
        r.put("datas", datas);
        return r;
    }
}
