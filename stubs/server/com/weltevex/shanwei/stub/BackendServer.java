/*
 * Stand-in for the city's social-insurance backend (not available here): a small JDK HTTP server
 * that takes the app's envelope {"head":{...,"action":CODE},"body":{...}} on /SWAPI/<path>, dispatches
 * on path + head.action, and replies {"head":{"code","text"},"body":...}. Its data lives in a Store
 * loaded from seed.json and changed by the write actions. Tests and the launcher start it in-process;
 * main(port) runs it on its own. It also serves the article pages (api/zxxq?contentid=ID), the filing
 * result pages (swh5/index.html?transid=ID), the card questions page (swh5/question.html) and the
 * pictures under files/ that its replies name.
 */
package com.weltevex.shanwei.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Request handling strips "/SWAPI/", answers download/, api/zxxq, swh5/ and files/ paths directly,
 * then drops an "api/" or "applist/" prefix and dispatches the rest while holding the Store's
 * lock, so actions never run at the same time. A thrown Reply supplies the head's code, text and
 * body; any other RuntimeException becomes "9999" with its message, and every JSON reply goes out
 * with HTTP status 200. The constructor sets store.host only after start, because host() reads the
 * bound port, which the JDK picks when port is 0.
 */
public class BackendServer {

    /** Thrown by an action to answer with a code other than "0000". */
    public static class Reply extends RuntimeException {
        final String code;
        final Object body;

        public Reply(String code, String text) {
            this(code, text, null);
        }

        public Reply(String code, String text, Object body) {
            super(text);
            this.code = code;
            this.body = body;
        }
    }

    private final HttpServer server;
    public final Store store;
    public final Actions actions;

    public BackendServer(int port) throws IOException {
        store = Store.load();
        actions = new Actions(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/SWAPI/", this::handle);
        server.start();
        store.host = host();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's host setting (system property shanwei.host). */
    public String host() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/SWAPI/".length());
        if (path.startsWith("download/")) {
            byte[] file = InfoActions.document(store, path.substring("download/".length()));
            send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        if (path.equals("api/zxxq")) {
            String query = ex.getRequestURI().getQuery();
            String page = InfoActions.articlePage(store, query == null ? "" : query.replaceFirst("^contentid=", ""));
            send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", (page == null
                    ? "<html><body><p>资讯不存在</p></body></html>" : page).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("swh5/")) {
            String query = ex.getRequestURI().getQuery();
            String page = path.equals("swh5/question.html") ? CardActions.questionPage(store) : path.equals("swh5/index.html")
                    ? MedicalActions.filingPage(store, query == null ? "" : query.replaceFirst("^transid=", "")) : null;
            send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", (page == null
                    ? "<html><body><p>备案不存在</p></body></html>" : page).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("files/")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/" + path)) {
                send(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : readAll(in));
            }
            return;
        }
        if (path.startsWith("api/")) {
            path = path.substring(4);
        } else if (path.startsWith("applist/")) {
            path = path.substring(8);
        }
        JSONObject head = new JSONObject();
        Object body = null;
        try {
            JSONObject req = JSON.parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject reqHead = req.getJSONObject("head");
            JSONObject reqBody = req.get("body") instanceof JSONObject ? req.getJSONObject("body") : new JSONObject();
            String action = reqHead == null ? "" : reqHead.getString("action");
            synchronized (store) {
                body = actions.dispatch(path, action, reqHead == null ? new JSONObject() : reqHead, reqBody);
            }
            head.put("code", "0000");
            head.put("text", "成功");
        } catch (Reply r) {
            head.put("code", r.code);
            head.put("text", r.getMessage());
            body = r.body;
        } catch (RuntimeException e) {
            head.put("code", "9999");
            head.put("text", String.valueOf(e.getMessage()));
        }
        JSONObject reply = new JSONObject();
        reply.put("head", head);
        reply.put("body", body == null ? new JSONObject() : body);
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + s.host());
    }
}
