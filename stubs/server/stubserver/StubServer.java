/*
 * Stand-in for the app's backend: a plain HTTP server (the JDK's com.sun.net.httpserver)
 * that answers the calls the app's jobs make - NetworkFactory (RxHttp: BaseResp envelope
 * {code:0,message,data}, POST bodies sent by PostEncryptFormParam as one JSON object, uploads as
 * multipart), the Retrofit NetworkServiceI (BaseResponse envelope {code:200,msg,data}) and the older
 * version's ReaderHelper (its own paths under /old/) - from the Store seeded by stubs/server/data.
 *
 * Start: StubServer.start() (settings stubserver.port, 0 = any free port; stubserver.data;
 * stubserver.uploads; stubserver.captcha), then getPort() / getUrl(); or run main(port, dataDir).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /** Stories per page where the path leaves the page size to the server. */
    static final int PAGE_SIZE = 10;
    static final String API = "/interaction/api/v1/interaction/";

    private final HttpServer http;
    private final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts with the settings (system properties) stubserver.port, .data, .uploads, .captcha. */
    public static StubServer start() throws IOException {
        return start(Integer.getInteger("stubserver.port", 0),
                Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data files of dataDir. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        Path uploads = Paths.get(System.getProperty("stubserver.uploads", "target/stubserver-uploads"));
        Store store = new Store(dataDir, uploads, System.getProperty("stubserver.captcha"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, store);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** args: [port [dataDir]]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length > 0) System.setProperty("stubserver.port", args[0]);
        if (args.length > 1) System.setProperty("stubserver.data", args[1]);
        StubServer s = start();
        System.out.println("stubserver listening on " + s.getUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:43210 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---------------------------------------------------------------- request

    /** A request: its path, its parameters (query, then JSON/form body), files, and caller. */
    static class Req {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        /** Every value of a form field sent more than once (the older version's optionIds). */
        final Map<String, List<String>> all = new HashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String authorization;
        JsonObject user;
        Matcher m;
        /** The body as sent, and the headers (the analytics uploads are read from them). */
        String body = "";
        com.sun.net.httpserver.Headers headers;

        String get(String k) {
            return p.get(k);
        }

        String getOrZero(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? "0" : v;
        }

        int num(String k, int dflt) {
            try {
                return Integer.parseInt(p.get(k));
            } catch (Exception e) {
                return dflt;
            }
        }

        boolean yes(String k) {
            return "true".equalsIgnoreCase(p.get(k)) || "1".equals(p.get(k));
        }

        /** The caller for likes: the user, else the device ("_"+id) the client sends as cid. */
        String actor() {
            return user != null ? Store.str(user, "uuid") : p.getOrDefault("cid", "_");
        }

        boolean is(String regex) {
            m = Pattern.compile(regex).matcher(path);
            return m.matches();
        }
    }

    /** Thrown to answer with an error envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Req r = read(ex);
            if (r.path.startsWith("/img/")) {
                out = pictureOf(r.path);
                type = "image/png";
            } else if (r.path.startsWith("/files/")) {
                Path f = store.uploadDir.resolve(r.path.substring(7).replaceAll("[/\\\\]", ""));
                if (!Files.exists(f)) throw new Fail(404, "not found");
                out = Files.readAllBytes(f);
                type = "application/octet-stream";
            } else if (r.path.startsWith("/mall/")) {
                out = mallPage(r.path.substring(6)).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else if (r.path.startsWith("/share/") && !r.path.startsWith("/share/api/") || r.path.startsWith("/s/")) {
                out = sharePage(r.path).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=UTF-8";
            } else if (r.path.startsWith("/old/") || r.path.matches("/[A-Za-z0-9]*") || r.path.equals("/resources/template.zip")) {
                Object o = OldApi.answer(this, r);
                out = o instanceof byte[] ? (byte[]) o : String.valueOf(o).getBytes(StandardCharsets.UTF_8);
                if (o instanceof byte[]) type = "application/octet-stream";
                else if (String.valueOf(o).startsWith("<")) type = "text/xml;charset=UTF-8";
            } else if (r.path.startsWith("/ta/")) {
                out = ta(r).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=UTF-8";
            } else if (r.path.equals("/gain/platform/user_participate_log")) {
                out = hdt(r).toString().getBytes(StandardCharsets.UTF_8);
            } else if (r.path.equals("/activity/api/v1/activity/ask-answer/connectV3")) {
                out = aiAnswer(String.valueOf(r.get("question")).trim()).getBytes(StandardCharsets.UTF_8);
                type = "text/event-stream;charset=UTF-8";
            } else if (r.path.equals("/v4/api/alipay")) {
                out = vipPayment(r).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=UTF-8";
            } else if (r.path.equals("/jssdk/checkApp")) {
                out = jssdkCheck(r).toString().getBytes(StandardCharsets.UTF_8);
            } else if (r.path.startsWith("/v4/api/")) {
                out = retrofit(r).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject env = new JsonObject();
                try {
                    JsonElement data = dispatch(r);
                    env.addProperty("code", 0);
                    env.addProperty("message", "success");
                    env.add("data", data);
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("message", f.getMessage());
                    if (f.code == 404) {
                        status = 404;
                        System.err.println("stubserver: 404 " + r.method + " " + r.path);
                    }
                }
                out = env.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            type = "application/json;charset=UTF-8";
            status = f.code == 404 ? 404 : 200;
            out = ("{\"code\":" + f.code + ",\"message\":\"" + f.getMessage() + "\",\"msg\":\"" + f.getMessage() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("stubserver: 500 " + ex.getRequestURI() + ": " + e);
            type = "application/json;charset=UTF-8";
            status = 500;
            out = ("{\"code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        if (!type.startsWith("image/") && !type.startsWith("application/octet-stream")) {
            // the seeded data names its pictures under http://127.0.0.1/: they are served here
            out = new String(out, StandardCharsets.UTF_8).replace("http://127.0.0.1/", getUrl() + "/").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        r.path = URLDecoder.decode(r.path, StandardCharsets.UTF_8);
        if (r.path.startsWith("/news/")) r.path = r.path.substring(5);   // ServiceConfig.newsUrl is the base address + "/news"
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        r.body = new String(body, StandardCharsets.UTF_8);
        r.headers = ex.getRequestHeaders();
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String ct = rawType.toLowerCase();
        if (body.length > 0) {
            if (ct.contains("json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> kv : r.json.entrySet()) {
                        JsonElement v = kv.getValue();
                        r.p.put(kv.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (ct.contains("multipart/")) {
                parseMultipart(body, rawType.substring(ct.indexOf("boundary=") + 9).replace("\"", "").replaceAll(";.*$", ""), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
        }
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        r.user = store.userByAuthorization(r.authorization);
        return r;
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            r.p.put(k, v);
            r.all.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.fileNames.put(name.group(1), file.group(1));
                } else {
                    r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonElement list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static JsonElement text(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    private static JsonObject feedback(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("feedbackMsg", msg);
        return o;
    }

    /** The caller must be logged in: a token that names no user gets the code the client logs out on. */
    private static JsonObject login(Req r) {
        if (r.user != null) return r.user;
        if (r.authorization != null) throw new Fail(400100059, "登录已失效，请重新登录");
        throw new Fail(401, "请先登录");
    }

    /** LoginResp for a new session of the user. */
    private JsonObject token(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", store.newToken(user));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 7 * 24 * 3600);
        o.addProperty("feedbackMsg", "");
        return o;
    }

    private static String uid(JsonObject user) {
        return user == null ? null : Store.str(user, "uuid");
    }

    private JsonObject reporter(JsonObject u, String viewer) {
        JsonObject o = new JsonObject();
        String id = Store.str(u, "reporterID");
        o.addProperty("uuid", id);
        o.addProperty("reporterid", id);
        o.addProperty("reportername", Store.str(u, "name"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("nickname", Store.str(u, "nickname"));
        o.addProperty("reporterpic", Store.str(u, "head"));
        o.addProperty("head", Store.str(u, "head"));
        o.addProperty("introduction", Store.str(u, "introduction"));
        o.addProperty("focus", store.follows(viewer, "reporter", id));
        o.addProperty("reporterfansnum", store.followers("reporter", id));
        o.addProperty("storyNum", store.authorStories(Store.str(u, "name")).size());
        return o;
    }

    private JsonObject reporterById(String reporterId) {
        JsonObject u = store.userByReporterId(reporterId);
        if (u == null) throw new Fail(1, "记者不存在");
        return u;
    }

    /** Private letters: the seeded ones and those sent since (send_info), oldest first. */
    private List<JsonObject> letters() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : store.messages.getAsJsonArray("letters")) l.add(e.getAsJsonObject());
        List<JsonObject> sent = store.records("letter", null, null);
        java.util.Collections.reverse(sent);
        l.addAll(sent);
        return l;
    }

    /** The page a shared link opens: the story's title and text (/share/{id}, or /s/{short code}). */
    private String sharePage(String path) {
        String key = path.substring(path.indexOf('/', 1) + 1);
        for (JsonObject s : store.allStories()) {
            String id = Store.str(s, "id");
            if (id.equals(key) || Integer.toHexString(id.hashCode()).equals(key)) {
                JsonObject full = store.story(id, true);
                return "<html><head><meta charset=\"utf-8\"><title>" + Store.str(full, "title") + "</title></head><body><h1>"
                        + Store.str(full, "title") + "</h1>" + String.valueOf(Store.str(full, "content")) + "</body></html>";
            }
        }
        throw new Fail(404, "not found");
    }

    /**
     * The mall's pages (ServiceConfig.getMallUrl()): its home lists the goods of the mine tab's
     * "mall" service section, each linking to its own page (/mall/{good}).
     */
    private String mallPage(String good) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>商城</title></head><body>");
        boolean found = false;
        for (JsonElement section : store.config.getAsJsonObject("rxhttp").getAsJsonArray("/mas/api/v1/mcms/system-themes/queryServiceDataSet")) {
            if (!"mall".equals(Store.str(section.getAsJsonObject(), "type"))) continue;
            for (JsonElement e : section.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject g = e.getAsJsonObject();
                if (!good.isEmpty() && !Store.str(g, "linkurl").endsWith("/mall/" + good)) continue;
                found = true;
                html.append("<p><a href=\"").append(Store.str(g, "linkurl")).append("\"><img src=\"").append(Store.str(g, "url"))
                        .append("\"/>").append(Store.str(g, "name")).append(' ').append(Store.str(g, "extend")).append("</a></p>");
            }
        }
        if (!good.isEmpty() && !found) throw new Fail(404, "not found");
        return html.append("</body></html>").toString();
    }

    /**
     * The AI assistant's answer to a question, as the server-sent event (a StreamAnswerModel) the app
     * reads: a column the question names becomes a card that opens it (a special's page, or with
     * "热点" its hot stories), else the stories whose title or summary shares words with the question.
     */
    private String aiAnswer(String question) {
        JsonObject chunk = new JsonObject();
        chunk.addProperty("is_end", true);
        JsonObject named = null;
        for (JsonObject c : store.columns()) {
            if (Store.str(c, "name").length() > 1 && question.contains(Store.str(c, "name"))) named = c;
        }
        if (named != null) {
            String id = Store.str(named, "uuid"), name = Store.str(named, "name");
            List<JsonObject> stories = store.columnStories(id);
            boolean hot = question.contains("热点");
            JsonObject card = new JsonObject();
            card.addProperty("configFlag", 1);
            card.addProperty("viewType", hot ? 2 : 3);
            card.addProperty("contentType", "specials".equals(Store.str(named, "parentId")) ? "14" : "3");
            card.addProperty("contentValue", "「" + name + "」共有 " + stories.size() + " 篇报道");
            card.addProperty("detailValue", "查看「" + name + "」");
            card.addProperty("extendId", id);
            card.addProperty("extendName", name);
            card.add("relatedArticleList", list(stories.subList(0, Math.min(3, stories.size()))));
            chunk.add("contentConfig", card);
            return "data:" + chunk + "\n\n";
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : store.allStories()) {
            String text = Store.str(s, "title") + Store.str(s, "summary");
            for (int i = 0; i + 2 <= question.length() && !hits.contains(s); i++) {
                if (text.contains(question.substring(i, i + 2))) hits.add(s);
            }
        }
        StringBuilder answer = new StringBuilder(hits.isEmpty() ? "暂未找到与“" + question + "”相关的报道。"
                : "关于“" + question + "”，找到 " + hits.size() + " 篇报道：\n\n");
        for (JsonObject s : hits) {
            answer.append("- **").append(Store.str(s, "title")).append("**（").append(Store.str(s, "source")).append("）")
                    .append(Store.str(s, "summary")).append("\n");
        }
        chunk.addProperty("result", answer.toString());
        return "data:" + chunk + "\n\n";
    }

    /** DynamicsData: one page (Spring page shape) of the dynamics that pass, newest first, seen by viewer. */
    private JsonObject dynamics(java.util.function.Predicate<JsonObject> keep, String viewer, String page, String size) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : store.community("dynamics")) if (keep.test(d)) l.add(dynamic(d, viewer));
        l.sort((a, b) -> Store.str(b, "publishTime").compareTo(Store.str(a, "publishTime")));
        return Store.page(l, Integer.parseInt(page), Integer.parseInt(size));
    }

    /** DynamicsItem: a dynamic with its author, subject and counts as the viewer sees them. */
    private JsonObject dynamic(JsonObject d, String viewer) {
        JsonObject o = d.deepCopy();
        JsonObject author = store.user(Store.str(d, "authorId"));
        JsonObject user = new JsonObject();
        user.addProperty("uuid", Store.str(d, "authorId"));
        user.addProperty("nickname", author == null ? "" : Store.str(author, "nickname"));
        o.addProperty("nickname", author == null ? "" : Store.str(author, "nickname"));
        user.addProperty("head", author == null ? "" : Store.str(author, "head"));
        user.add("lable", new JsonArray());
        o.add("user", user);
        JsonObject sub = store.communityItem("subjects", "uuid", Store.str(d, "subjectId"));
        if (sub != null) o.add("subject", subject(sub, viewer));
        o.addProperty("contentHtml", "<p>" + Store.str(d, "content") + "</p>");
        o.addProperty("likeCount", store.likeCount(Store.str(d, "uuid")));
        o.addProperty("liked", store.likes(String.valueOf(viewer), Store.str(d, "uuid")));
        o.addProperty("commentCount", store.commentCount(Store.str(d, "uuid")));
        o.addProperty("attention", store.follows(viewer, "member", Store.str(d, "authorId")));
        return o;
    }

    private JsonObject subjects(java.util.function.Predicate<JsonObject> keep, String viewer, String page, String size) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : store.community("subjects")) if (keep.test(x)) l.add(subject(x, viewer));
        return Store.page(l, Integer.parseInt(page), Integer.parseInt(size));
    }

    private JsonObject subject(JsonObject x, String viewer) {
        JsonObject o = x.deepCopy();
        if (!o.has("displayName")) o.addProperty("displayName", "#" + Store.str(x, "name") + "#");
        o.addProperty("followed", store.follows(viewer, "subject", Store.str(x, "uuid")));
        o.addProperty("followCount", store.followers("subject", Store.str(x, "uuid")));
        o.addProperty("dynamicCount", store.community("dynamics").stream().filter(d -> Store.str(x, "uuid").equals(Store.str(d, "subjectId"))).count());
        return o;
    }

    /** ActivityModel with how many took part. */
    private JsonObject activity(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("partakeCustomerCount", store.records("activityJoin", "activityId", Store.str(a, "activityId")).size());
        return o;
    }

    /** PaiKeVideoInfo with its author and counts as the caller (user or device) sees them. */
    private JsonObject video(JsonObject v, String actor) {
        JsonObject o = v.deepCopy();
        String id = Store.str(v, "uuid");
        JsonObject author = store.user(Store.str(v, "publishedBy"));
        o.addProperty("nickName", author == null ? "" : Store.str(author, "nickname"));
        o.addProperty("userHead", author == null ? "" : Store.str(author, "head"));
        o.addProperty("praiseCount", store.likeCount(id));
        o.addProperty("praised", store.likes(actor, id));
        o.addProperty("collectCount", store.collectCount(id));
        o.addProperty("collected", store.collected(actor, id));
        o.addProperty("discussCount", store.commentCount(id));
        o.addProperty("shareCount", store.shares(id));
        o.addProperty("shareUrl", getUrl() + "/share/" + id);
        return o;
    }

    /** PaiKeUserInfo: a member as others see them. */
    private JsonObject member(JsonObject u, String viewer) {
        JsonObject o = store.profile(u);
        o.remove("mobile");
        o.remove("email");
        o.addProperty("focus", store.follows(viewer, "member", Store.str(u, "uuid")));
        o.addProperty("paikeFocus", store.follows(viewer, "member", Store.str(u, "uuid")));
        o.addProperty("paikefansnum", store.followers("member", Store.str(u, "uuid")));
        o.addProperty("paikeFocusNum", viewer == null ? 0 : store.followed(Store.str(u, "uuid"), "member").size());
        o.addProperty("storyNum", store.community("dynamics").stream().filter(d -> Store.str(u, "uuid").equals(Store.str(d, "authorId"))).count());
        return o;
    }

    /** The question of a day (yyyy-MM-dd); days without one take the questions in turn. */
    private JsonObject question(String day) {
        JsonArray qs = store.activity.getAsJsonArray("questions");
        for (JsonElement e : qs) if (Store.str(e.getAsJsonObject(), "topicDate").equals(day)) return e.getAsJsonObject().deepCopy();
        return qs.get(Math.abs(String.valueOf(day).hashCode()) % qs.size()).getAsJsonObject().deepCopy();
    }

    /** A captcha image (PNG, base64) that shows the code. */
    /** The seeded pictures (/img/name.png): a plain 16:9 picture in a colour of its name, with the name on it. */
    private static byte[] pictureOf(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[A-Za-z]+$", "");
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(name, 16, 100);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private static String captchaImage(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    // ---------------------------------------------------------------- RxHttp calls (NetworkFactory)

    private JsonElement dispatch(Req r) throws IOException {
        String me = uid(r.user);
        // ---- columns and stories (ServiceConfig.newsUrl)
        if (r.is("/columns/([^/]+)/children\\.json")) return list(store.children(r.m.group(1), false));
        if (r.is("/columns/([^/]+)/descendants-cache\\.json")) return list(store.children(r.m.group(1), true));
        if (r.is("/columns/([^/]+)/pages/(\\d+)/stories\\.json"))
            return store.newsList(r.m.group(1), Integer.parseInt(r.m.group(2)), PAGE_SIZE, null);
        if (r.is("/channels/[^/]+/columns/([^/]+)/pages/(\\d+)/stories-(\\d+)-per-page\\.json"))
            return store.newsList(r.m.group(1), Integer.parseInt(r.m.group(2)), Integer.parseInt(r.m.group(3)), null);
        if (r.is("/columns/([^/]+)/status/([^/]*)/pages/(\\d+)/liveStories-(\\d+)-per-page\\.json")) {
            JsonObject resp = store.newsList(r.m.group(1), 0, Integer.MAX_VALUE, "LIVE");
            String status = r.m.group(2);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement s : resp.getAsJsonArray("storyList")) {
                JsonObject live = s.getAsJsonObject().getAsJsonObject("live");
                if (status.isEmpty() || status.equals("-1") || (live != null && status.equals(Store.str(live, "status")))) l.add(s.getAsJsonObject());
            }
            resp.add("storyList", Store.page(l, Integer.parseInt(r.m.group(3)), Integer.parseInt(r.m.group(4))).get("content"));
            return resp;
        }
        if (r.is("/lives/([^/]+)/pages/(\\d+)/stories\\.json")) {
            JsonObject resp = new JsonObject();
            String[] names = {"unstart", "living", "finish"};
            for (String n : names) resp.add(n, new JsonArray());
            for (JsonElement s : store.newsList(r.m.group(1), Integer.parseInt(r.m.group(2)), PAGE_SIZE, "LIVE").getAsJsonArray("storyList")) {
                JsonObject live = s.getAsJsonObject().getAsJsonObject("live");
                int st = live == null ? 2 : live.get("status").getAsInt();
                resp.getAsJsonArray(names[st == 0 ? 0 : st == 1 || st == 3 ? 1 : 2]).add(s);
            }
            return resp;
        }
        if (r.is("/videos/([^/]+)/pages/(\\d+)/stories\\.json"))
            return Store.page(store.videoStories(r.m.group(1).split("_")), Integer.parseInt(r.m.group(2)), PAGE_SIZE).get("content");
        if (r.is("/search/video/stories\\.json")) return list(store.videoStories(String.valueOf(r.get("columnIds")).split(",")));
        if (r.is("/content/([^/]+)\\.json")) {
            JsonObject s = store.story(r.m.group(1), true);
            if (s == null) throw new Fail(404, "稿件不存在");
            return s;
        }
        if (r.is("/specials/([^/]+)/special\\.json")) {
            JsonObject s = store.column(r.m.group(1), true);
            if (s == null) throw new Fail(404, "专题不存在");
            for (JsonElement c : s.getAsJsonArray("children")) {
                c.getAsJsonObject().add("childArticle", list(store.columnStories(Store.str(c.getAsJsonObject(), "uuid"))));
            }
            return s;
        }
        if (r.is("/columns/([^/]+)/ip-columns-stories\\.json"))
            return Store.page(store.columnStories(r.m.group(1)), r.num("page", 0), r.num("size", 20));
        if (r.is("/search/v3/story\\.json"))
            return Store.page(store.search(r.get("keyword")), r.num("pageNo", 0), r.num("pageSize", 20)).get("content");
        if (r.is("/search/authStory\\.json")) {
            JsonObject o = new JsonObject();
            o.add("storyList", Store.page(store.authorStories(r.get("author")), r.num("pageNo", 0), 20).get("content"));
            return o;
        }

        // ---- account
        if (r.is("/account/api/v1/captcha")) {
            JsonObject o = new JsonObject();
            o.addProperty("captcha", captchaImage(store.newCaptcha(r.get("onlyId"))));
            return o;
        }
        if (r.is("/account/api/v1/oauth/token")) {
            JsonObject u;
            try {
                u = store.login(r.get("username"), r.get("password"), r.get("onlyId"), r.get("vcode"));
            } catch (IllegalStateException e) {
                throw new Fail(400100002, "图形验证码错误");
            }
            if (u == null) throw new Fail(400100001, "用户名或密码错误");
            return token(u);
        }
        if (r.is("/account/api/v1/captcha/smsV2")) {
            if (r.get("mobile") == null || r.get("mobile").isEmpty()) throw new Fail(1, "手机号不能为空");
            store.newSmsCode();
            return text("");
        }
        if (r.is("/account/api/v1/oauth/token/sms/login")) {
            if (!store.takeSmsCode(r.get("code"))) throw new Fail(400100003, "验证码错误");
            JsonObject u = store.userByLogin(r.get("username"));
            return token(u != null ? u : store.createUser(r.get("username"), null, null, null));
        }
        if (r.is("/account/api/v1/oauth/token/register")) {
            if (!String.valueOf(r.get("password")).equals(r.get("confirmPassword"))) throw new Fail(1, "两次密码不一致");
            if (store.userByLogin(r.get("mobile")) != null) throw new Fail(1, "手机号已注册");
            if (!store.takeSmsCode(r.get("code"))) throw new Fail(400100003, "验证码错误");
            return token(store.createUser(r.get("mobile"), r.get("password"), null, null));
        }
        if (r.is("/account/api/v1/oauth/token/login-three")) {
            JsonObject u = store.boundUser(r.get("type"), r.get("id"));
            if (u == null) throw new Fail(400010079, "请绑定手机号");
            return token(u);
        }
        if (r.is("/account/api/v1/oauth/token/login-bind-phone")) {
            if (!store.takeSmsCode(r.get("code"))) throw new Fail(400100003, "验证码错误");
            JsonObject u = store.userByLogin(r.get("mobile"));
            if (u == null) u = store.createUser(r.get("mobile"), null, r.get("username"), r.get("head"));
            store.bind(r.get("type"), r.get("id"), u);
            return token(u);
        }
        if (r.is("/account/api/v1/oauth/token/login-jiguang")) throw new Fail(1, "一键登录不可用，请用密码或验证码登录");
        if (r.is("/account/api/v1/account/members/bind-three")) {
            store.bind(r.get("type"), r.get("id"), login(r));
            return text("");
        }
        if (r.is("/account/api/v1/passwords/update")) {
            JsonObject u = login(r);
            if (r.get("password") == null || !r.get("password").equals(r.get("confirmPassword"))) throw new Fail(1, "两次密码不一致");
            u.addProperty("password", r.get("password"));
            return text("");
        }
        if (r.is("/account/api/v1/passwords/reset")) {
            JsonObject u = store.userByLogin(r.get("mobile"));
            if (u == null) throw new Fail(1, "手机号未注册");
            if (r.get("password") == null || !r.get("password").equals(r.get("confirmPassword"))) throw new Fail(1, "两次密码不一致");
            if (!store.takeSmsCode(r.get("code"))) throw new Fail(400100003, "验证码错误");
            u.addProperty("password", r.get("password"));
            return text("");
        }
        if (r.is("/account/api/v1/account/members/mobile/update")) {
            JsonObject u = login(r);
            if (store.userByLogin(r.get("mobile")) != null) throw new Fail(1, "手机号已被使用");
            if (!store.takeSmsCode(r.get("code"))) throw new Fail(400100003, "验证码错误");
            u.addProperty("mobile", r.get("mobile"));
            return text("");
        }
        if (r.is("/account/api/v1/account/members/cancel")) {
            store.deleteUser(login(r));
            return text("");
        }
        if (r.is("/account/api/v1/account/members/have-sign-in")) return store.activity(login(r));
        if (r.is("/account/api/v1/account/activity-scan-codes/is-invited")) {
            // InviteCodeResp: the user's code (their mobile) and its picture, how many it invited, whether they were invited
            JsonObject u = login(r);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", Store.str(u, "mobile"));
            o.addProperty("qrCodeUrl", getUrl() + "/img/invite-" + Store.str(u, "mobile") + ".png");
            o.addProperty("count", String.valueOf(store.users().stream().filter(x -> uid(u).equals(Store.str(x, "referrer"))).count()));
            o.addProperty("beInvited", u.has("referrer") ? 1 : 0);
            return o;
        }
        if (r.is("/account/api/v1/account/activity-scan-codes/scan-code")) {
            JsonObject u = login(r);
            if (u.has("referrer")) throw new Fail(1, "已绑定邀请人");
            JsonObject ref = store.userByLogin(r.get("referrermobile") != null ? r.get("referrermobile") : r.get("referrerid"));
            if (ref == null || ref == u) throw new Fail(1, "邀请码无效");
            u.addProperty("referrer", Store.str(ref, "uuid"));
            return text("");
        }
        if (r.is("/account/api/v1/account/members/profile")) return store.profile(login(r));
        if (r.is("/account/api/v1/account/members/all/update")) {
            store.updateUser(login(r), r.p);
            return text("");
        }
        if (r.is("/account/api/v1/score/login/add/score")) {
            int points = store.loginScore(login(r), 5);
            return feedback(points > 0 ? "登录积分+" + points : "");
        }

        // ---- comments
        if (r.is(API + "discusses/create")) {
            JsonObject c = store.addComment(login(r), r.get("objectId"), r.get("objectType"), r.get("rootId"), r.get("columnId"),
                    r.get("title"), r.get("content"), r.get("location"));
            JsonObject parent = store.comment(r.get("rootId"));
            if (parent != null && !Store.str(parent, "memberId").equals(me)) {
                JsonObject m = new JsonObject();
                m.addProperty("to", Store.str(parent, "memberId"));
                m.addProperty("type", 5);
                m.addProperty("content", Store.str(c, "content"));
                m.addProperty("title", r.get("title"));
                m.addProperty("messageSourceId", r.get("objectId"));
                m.addProperty("replierNickName", Store.str(r.user, "nickname"));
                m.addProperty("replierHead", Store.str(r.user, "head"));
                store.record("message", m);
            }
            return feedback("");
        }
        if (r.is(API + "discusses/(list|nologinList)"))
            return Store.page(store.comments(r.get("objectId"), r.getOrZero("rootId"), r.num("nextLimit", 0), r.actor()),
                    r.num("page", 0), r.num("size", 20));
        if (r.is(API + "discusses/(login/)?list/story"))
            return Store.page(store.userComments(r.p.getOrDefault("uuid", String.valueOf(me))), r.num("page", 0), r.num("size", 20));

        // ---- likes, shares, collections
        if (r.is(API + "praises/(loginQuery|queryWithCid)")) {
            String id = r.get("objectid");
            JsonObject o = new JsonObject();
            o.addProperty("objectid", id);
            o.addProperty("praised", store.likes(r.actor(), id));
            o.addProperty("acountpraise", store.likeCount(id));
            o.addProperty("collected", me != null && store.collected(me, id));
            o.addProperty("collectCount", store.collectCount(id));
            o.addProperty("acountdiscuss", store.commentCount(id));
            o.addProperty("shareCount", store.shares(id));
            return o;
        }
        if (r.is(API + "praises/create")) {
            String actor = uid(login(r));
            if (!store.like(actor, r.get("objectid"), true)) store.like(actor, r.get("objectid"), false);
            return text("");
        }
        if (r.is(API + "praises/createpraise(Unlogin)?")) {
            if (r.m.group(1) == null) login(r);
            store.like(r.actor(), r.get("objectid"), true);
            return feedback("");
        }
        if (r.is(API + "praises/cancelpraise(Unlogin)?")) {
            if (r.m.group(1) == null) login(r);
            store.like(r.actor(), r.get("objectid"), false);
            return text("");
        }
        if (r.is(API + "article-extnums/share(Unlogin)?")) {
            store.share(r.get("articleid"));
            return feedback("");
        }
        if (r.is(API + "member-collects/create")) {
            // the callers send the state they ask for in "deleted": true collects, false removes
            store.collect(uid(login(r)), r.get("articleid"), r.get("storytype"), r.get("dramaUuid"), !r.yes("deleted"));
            return text("");
        }
        if (r.is(API + "member-collects/list"))
            return Store.page(store.collections(uid(login(r)), r.get("storytype")), r.num("page", 0), r.num("size", 20));
        if (r.is(API + "member-collects/remove")) {
            String u = uid(login(r));
            JsonElement list = r.json.get("memberCollect");
            if (list != null && list.isJsonArray()) for (JsonElement c : list.getAsJsonArray()) {
                store.collect(u, Store.str(c.getAsJsonObject(), "articleid"), null, null, true);
            }
            return text("");
        }

        // ---- follows (reporters, members) and subscriptions (entries); every caller sends the new
        // follow state in "deleted" (true follows, false unfollows)
        if (r.is(API + "focuse/create")) {
            store.follow(uid(login(r)), "reporter", r.get("reporterid"), !r.yes("deleted"));
            return text("");
        }
        if (r.is(API + "focuse/createToPaike")) {
            store.follow(uid(login(r)), "member", r.get("memberid"), !r.yes("deleted"));
            return text("");
        }
        if (r.is(API + "focuse/reporterList")) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : store.followed(uid(login(r)), "reporter")) {
                JsonObject u = store.userByReporterId(id);
                if (u != null) l.addAll(store.authorStories(Store.str(u, "name")));
            }
            return Store.page(l, r.num("page", 0), 20).get("content");
        }
        if (r.is("/ipc/api/v1/entry/entry-infos/ipList")) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : store.followed(uid(login(r)), "entry")) l.addAll(store.entryStories(id));
            return Store.page(l, r.num("page", 0), 20).get("content");
        }
        if (r.is(API + "focuse/list")) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : store.followed(uid(login(r)), "reporter")) l.add(reporter(reporterById(id), me));
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is(API + "focuse/listMyPaikeFans")) {
            JsonArray l = new JsonArray();
            String u = uid(login(r));
            for (JsonObject f : store.users()) {
                if (store.follows(Store.str(f, "uuid"), "member", u)) {
                    JsonObject o = member(f, u);
                    o.addProperty("memberid", Store.str(f, "uuid"));
                    l.add(o);
                }
            }
            return Store.page(new ArrayList<>(l.asList().stream().map(JsonElement::getAsJsonObject).toList()), r.num("page", 0), r.num("size", 20)).get("content");
        }
        if (r.is(API + "focuse/listToPaike")) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : store.followed(uid(login(r)), "member")) {
                JsonObject u = store.user(id);
                if (u != null) l.add(store.profile(u));
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is(API + "members/view(Unlogin)?")) return reporter(reporterById(r.get("reportId")), me);
        if (r.is("/(entry|ipc)/api/v1/entry/member-entries/create")) {
            store.follow(uid(login(r)), "entry", r.get("entryid"), !r.yes("deleted"));
            return text("");
        }
        if (r.is("/(entry|ipc)/api/v1/entry/(member-entries/list|entry-infos/focusList)")) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : store.followed(uid(login(r)), "entry")) l.add(store.entry(id, me));
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/(entry|ipc)/api/v1/entry/entry-infos/(recomlist|list)(Unlogin)?"))
            return Store.page(store.entries(r.get("entryname"), r.get("classifyid"), me), r.num("page", 0), r.num("size", 20));
        if (r.is("/(entry|ipc)/api/v1/entry/entry-infos/view(Unlogin)?")) {
            JsonObject e = store.entry(r.get("uuid"), me);
            if (e == null) throw new Fail(1, "不存在");
            return e;
        }
        if (r.is("/(entry|ipc)/api/v1/entry/entry-infos/search(Unlogin)?")) {
            // queryType 2: the stories of the accounts the user follows; else those of the account uuid names
            List<JsonObject> l = new ArrayList<>();
            if ("2".equals(r.get("queryType"))) for (String id : store.followed(uid(login(r)), "entry")) l.addAll(store.entryStories(id));
            else l = store.entryStories(r.get("uuid"));
            JsonObject o = new JsonObject();
            o.addProperty("uuid", r.get("uuid"));
            o.add("storyList", Store.page(l, r.num("page", 0), r.num("size", 20)).get("content"));
            return o;
        }

        // ---- messages and letters
        if (r.is("/message/api/v1/messages/list/all")) {
            JsonObject u = login(r);
            JsonArray types = r.json.has("typeList") ? r.json.getAsJsonArray("typeList") : new JsonArray();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : store.records("message", "to", me)) if (types.contains(m.get("type"))) l.add(m);
            for (JsonElement e : store.messages.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (types.contains(m.get("type")) && ("*".equals(Store.str(m, "to")) || me.equals(Store.str(m, "to")))) l.add(m);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/interaction/api/v1/interaction/letter-infos/page")) {
            String from = r.get("fromUser") != null ? r.get("fromUser") : uid(login(r));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : letters()) {
                if (from.equals(Store.str(m, "fromUser")) || from.equals(Store.str(m, "toUser"))) l.add(m);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/interaction/api/v1/interaction/letter-infos/chat/page")) {
            // one conversation, newest first, as it stood at createTimestamp (ms)
            login(r);
            String a = r.get("fromUser"), b = r.get("toUser");
            long until = r.get("createTimestamp") == null ? Long.MAX_VALUE : Long.parseLong(r.get("createTimestamp"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : letters()) {
                String from = Store.str(m, "fromUser"), to = Store.str(m, "toUser");
                boolean between = String.valueOf(a).equals(from) && String.valueOf(b).equals(to)
                        || String.valueOf(b).equals(from) && String.valueOf(a).equals(to);
                if (between && Store.millis(Store.str(m, "created")) <= until) l.add(0, m);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/interaction/api/v1/interaction/letter-infos")) {
            login(r);
            if (r.get("content") == null || r.get("content").isEmpty()) throw new Fail(1, "发送失败");
            // a reporter writes as their reporter id, a reader as their member id
            JsonObject from = store.userByReporterId(r.get("fromUser")), to = store.userByReporterId(r.get("toUser"));
            if (from == null || to == null) throw new Fail(1, "发送失败");
            JsonObject l = new JsonObject();
            l.addProperty("fromUser", r.get("fromUser"));
            l.addProperty("fromName", Store.str(from, "nickname"));
            l.addProperty("toUser", r.get("toUser"));
            l.addProperty("toName", Store.str(to, "nickname"));
            l.addProperty("fromType", r.get("fromType"));
            l.addProperty("content", r.get("content"));
            return store.record("letter", l);
        }
        if (r.is("/interaction/api/v1/interaction/message-chats/noRead")) {
            JsonArray l = new JsonArray();
            for (JsonObject m : letters()) {
                if (uid(login(r)).equals(Store.str(m, "toUser")) && store.records("read", "letter", Store.str(m, "uuid")).isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("toUuid", Store.str(m, "toUser"));
                    o.addProperty("fromUuid", Store.str(m, "fromUser"));
                    o.addProperty("messageType", Store.str(m, "fromType"));
                    l.add(o);
                }
            }
            return l;
        }
        if (r.is("/interaction/api/v1/interaction/message-chats/clear")) {
            for (JsonObject m : letters()) {
                if (uid(login(r)).equals(Store.str(m, "toUser")) && store.records("read", "letter", Store.str(m, "uuid")).isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("letter", Store.str(m, "uuid"));
                    store.record("read", o);
                }
            }
            return text("");
        }

        // ---- live rooms
        if (r.is("/message/api/v1/live-orders/click-order-live")) {
            String u = uid(login(r));
            if (!store.removeRecords("liveOrder", "memberid", u, "sysDocumentId", r.get("id") != null ? r.get("id") : r.get("sysDocumentId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("memberid", u);
                o.addProperty("sysDocumentId", r.get("sysDocumentId"));
                o.addProperty("sysTopic", r.get("sysTopic"));
                o.addProperty("startTime", r.get("startTime"));
                o.addProperty("order", true);
                o.addProperty("status", 1);
                store.record("liveOrder", o);
            }
            return text("");
        }
        if (r.is("/message/api/v1/live-orders/list/v2")) {
            JsonArray l = new JsonArray();
            for (JsonObject o : store.records("liveOrder", "memberid", r.p.getOrDefault("uuid", me))) {
                JsonObject out = o.deepCopy();
                out.addProperty("id", Store.str(o, "uuid"));
                out.addProperty("orderNum", store.records("liveOrder", "sysDocumentId", Store.str(o, "sysDocumentId")).size());
                out.addProperty("createdate", Store.str(o, "created"));
                l.add(out);
            }
            return l;
        }
        if (r.is(API + "article-extnums/reservation/member/count"))
            return text(String.valueOf(store.records("liveOrder", "sysDocumentId", r.get("articleId")).size()));
        if (r.is(API + "article-extnums/live/member/count")) {
            JsonObject v = new JsonObject();
            v.addProperty("articleId", r.get("articleId"));
            store.record("liveView", v);
            return text(String.valueOf(store.records("liveView", "articleId", r.get("articleId")).size()));
        }
        if (r.is("/interaction/api/v1/comment/nis-lives")) {
            JsonObject s = store.story(r.get("arootid"), true);
            List<JsonObject> l = new ArrayList<>();
            if (s != null && s.has("liveMessages")) for (JsonElement e : s.getAsJsonArray("liveMessages")) l.add(e.getAsJsonObject());
            l.sort((a, b) -> String.valueOf(Store.str(a, "created")).compareTo(String.valueOf(Store.str(b, "created"))));
            if (String.valueOf(r.get("sort")).endsWith("desc")) java.util.Collections.reverse(l);
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is(API + "barrage-infos(/page)?")) {
            long from = r.get("sTime") == null ? 0 : Long.parseLong(r.get("sTime"));
            long to = r.get("eTime") == null ? Long.MAX_VALUE : Long.parseLong(r.get("eTime"));
            boolean older = r.m.group(1) != null;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : store.comments(r.get("articleId"), "0", 0, r.actor())) {
                long t = Store.millis(Store.str(c, "created"));
                if (older ? t <= from : t >= from && t <= to) l.add(c);
            }
            return older ? Store.page(l, r.num("page", 0), r.num("size", 20)).get("content") : list(l);
        }

        // ---- sharing, reading, voice, sources, rewards
        if (r.is("/share/api/v1/share/url(/poster)?")) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", r.get("uuid"));
            o.addProperty("url", getUrl() + "/share/" + r.get("uuid"));
            o.addProperty("shortUrl", getUrl() + "/s/" + Integer.toHexString(String.valueOf(r.get("uuid")).hashCode()));
            return o;
        }
        if (r.is(API + "article-extnums/(login/)?addClick")) {
            JsonElement list = r.json.get("readList");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("reader", r.actor());
                store.record("read", o);
            }
            return feedback("");
        }
        if (r.is(API + "story-voices/(.+)")) {
            JsonObject s = store.story(r.m.group(1), false);
            if (s == null || !s.has("audios") || s.getAsJsonArray("audios").size() == 0) throw new Fail(1, "暂无语音");
            JsonObject o = new JsonObject();
            o.addProperty("voiceUrl", Store.str(s.getAsJsonArray("audios").get(0).getAsJsonObject(), "url"));
            return o;
        }
        if (r.is(API + "members/storyAuthorInfo")) {
            JsonObject s = store.story(r.get("oid"), false);
            if (s == null) throw new Fail(404, "稿件不存在");
            // the first author who is a reporter, and the first subscription entry the story is in
            JsonObject o = new JsonObject();
            JsonArray authors = s.has("authors") ? s.getAsJsonArray("authors") : new JsonArray();
            for (JsonElement a : authors) {
                JsonObject u = store.userByReporterId(Store.str(a.getAsJsonObject(), "uuid"));
                if (u != null && !o.has("member")) o.add("member", reporter(u, me));
            }
            JsonArray entries = s.has("entryInfo") ? s.getAsJsonArray("entryInfo") : new JsonArray();
            if (entries.size() > 0) o.add("entryInfo", store.entry(Store.str(entries.get(0).getAsJsonObject(), "uuid"), me));
            return o;
        }
        if (r.is("/jpms/api/v1/pms/reward/article/([^/]+)")) {
            JsonObject o = new JsonObject();
            JsonArray heads = new JsonArray();
            for (JsonObject rw : store.records("reward", "articleId", r.m.group(1))) heads.add(Store.str(rw, "head"));
            o.add("headers", heads);
            o.addProperty("countReward", heads.size());
            return o;
        }

        // ---- search, recommendation, reporters and members
        if (r.is(API + "search")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : store.search(r.get("keyword"))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Store.str(s, "title"));
                o.addProperty("papername", Store.str(s, "source"));
                o.addProperty("createtime", Store.str(s, "publishTime"));
                o.addProperty("url", getUrl() + "/share/" + Store.str(s, "id"));
                o.add("coverImgs", s.has("coverImages") ? s.get("coverImages") : new JsonArray());
                l.add(o);
            }
            return Store.page(l, r.num("pageindex", 0), r.num("pagesize", 20));
        }
        if (r.is("/rts/api/v1/rts/recommend-datas")) {
            List<JsonObject> l = store.allStories();
            List<JsonObject> unread = new ArrayList<>(l);
            unread.removeIf(s -> !store.records("read", "articleid", Store.str(s, "id")).stream()
                    .filter(x -> r.actor().equals(Store.str(x, "reader"))).findAny().isEmpty());
            unread.addAll(l.stream().filter(s -> !unread.contains(s)).toList());
            return Store.page(unread, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/search/subject/story/([^/]+)\\.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : store.allStories()) {
                JsonObject full = store.story(Store.str(s, "id"), false);
                if (full.has("linkTarget")) for (JsonElement c : full.getAsJsonObject("linkTarget").getAsJsonArray("columns")) {
                    for (JsonObject st : store.columnStories(Store.str(c.getAsJsonObject(), "uuid"))) {
                        if (r.m.group(1).equals(Store.str(st, "id")) && !l.contains(full)) l.add(full);
                    }
                }
            }
            return Store.page(l, 0, 20);
        }
        if (r.is("/interaction/api/v1/member/reporters/list")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : store.users()) {
                String name = r.p.getOrDefault("reporterName", "");
                if (u.has("reporterID") && (Store.str(u, "name") + Store.str(u, "nickname")).contains(name)) l.add(reporter(u, me));
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is(API + "members/otherMemberInfoList")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : store.users()) {
                if (String.valueOf(Store.str(u, "nickname")).contains(r.p.getOrDefault("keyword", ""))) l.add(member(u, me));
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is(API + "members/(otherMemberInfo|paikedetail)(Unlogin)?")) {
            JsonObject u = store.user(r.get("otherMemberId") != null ? r.get("otherMemberId") : r.get("memberId"));
            if (u == null) throw new Fail(1, "用户不存在");
            return member(u, me);
        }

        // ---- leaders, daily questions, feedback, reports, tracking
        if (r.is("/plas/api/v1/pls/regions/areaList")) return store.activity.get("leaderAreas").deepCopy();
        if (r.is("/plas/api/v1/pls/leaders/leaserList")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : store.activity.getAsJsonArray("leaders")) {
                JsonObject ld = e.getAsJsonObject().deepCopy();
                if (r.get("regionCode") != null && !r.get("regionCode").equals(Store.str(ld, "regionCode"))) continue;
                JsonArray stories = new JsonArray();
                for (JsonElement id : ld.getAsJsonArray("storyIds")) stories.add(store.story(id.getAsString(), false));
                ld.remove("storyIds");
                ld.addProperty("leaderColumnid", Store.str(ld, "uuid"));
                ld.add("storyList", stories);
                l.add(ld);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/activity/api/v1/story/exam-topic-infos/(unlogin/)?(.*)")) {
            JsonObject q = question(r.m.group(2));
            if (me != null && !store.records("answer", "userUuid", me).stream().filter(a -> Store.str(q, "uuid").equals(Store.str(a, "topicId"))).findAny().isEmpty()) {
                q.addProperty("isAnswered", "1");
            } else {
                q.addProperty("isAnswered", "0");
                q.remove("topicAnswer");
            }
            return q;
        }
        if (r.is("/activity/api/v1/mrdt/answer")) {
            JsonObject u = login(r);
            JsonObject q = null;
            for (JsonElement e : store.activity.getAsJsonArray("questions")) {
                if (Store.str(e.getAsJsonObject(), "uuid").equals(r.get("topicId"))) q = e.getAsJsonObject();
            }
            if (q == null) throw new Fail(1, "题目不存在");
            JsonObject a = new JsonObject();
            a.addProperty("userUuid", uid(u));
            a.addProperty("topicId", r.get("topicId"));
            a.addProperty("userAnswer", r.get("userAnswer"));
            a.addProperty("answerDate", r.get("answerDate"));
            a.addProperty("answerFlag", r.get("answerFlag"));
            a.addProperty("topicResult", Store.str(q, "topicAnswer").equalsIgnoreCase(r.get("userAnswer")) ? "1" : "0");
            a.addProperty("rightAnswer", Store.str(q, "topicAnswer"));
            a.addProperty("createTime", Store.now());
            return store.record("answer", a);
        }
        if (r.is("/activity/api/v1/mrdt/answer/record")) {
            List<JsonObject> l = store.records("answer", "userUuid", uid(login(r)));
            long right = l.stream().filter(a -> "1".equals(Store.str(a, "topicResult"))).count();
            JsonObject o = new JsonObject();
            o.add("recordList", list(l));
            o.addProperty("countAll", String.valueOf(l.size()));
            o.addProperty("countTrue", String.valueOf(right));
            o.addProperty("accuracy", l.isEmpty() ? "0" : String.valueOf(right * 100 / l.size()));
            return o;
        }
        if (r.is("/activity/api/v1/mrdt/answer/date")) {
            JsonArray qs = store.activity.getAsJsonArray("questions");
            JsonObject o = new JsonObject();
            o.addProperty("startDate", Store.str(qs.get(0).getAsJsonObject(), "topicDate"));
            o.addProperty("endDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            return o;
        }
        if (r.is("/activity/api/v1/activity/weather")) {
            // the AI page's local card: the asked city's weather lines and its places' crowding
            for (JsonElement e : store.activity.getAsJsonArray("weather")) {
                if (Store.str(e.getAsJsonObject(), "cityname").equals(r.get("cityname"))) return e.deepCopy();
            }
            throw new Fail(1, "暂无该城市天气");
        }
        if (r.is("/message/api/v1/user/feedback(/unlogin)?")) {
            JsonObject f = r.json.deepCopy();
            f.addProperty("memberid", me);
            store.record("feedback", f);
            return text("");
        }
        if (r.is(API + "discuss-reports/(create|nologinCreate)")) {
            JsonObject f = r.json.deepCopy();
            f.addProperty("reporter", r.actor());
            store.record("report", f);
            return text("");
        }
        if (r.is("/sa/api/v1/sa/(drama-track-logs|action-flows)")) {
            JsonObject f = r.json.deepCopy();
            f.addProperty("actor", r.actor());
            store.record(r.m.group(1), f);
            return text("");
        }

        // ---- e拍 community: dynamics, subjects, comments, likes, activities (under ServiceConfig.newsUrl)
        if (r.is("/circle/oapi/dynamic-(recommends|goods)/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            boolean goods = r.m.group(1).equals("goods");
            return dynamics(d -> !goods || d.has("goods") && d.get("goods").getAsBoolean(), r.m.group(2), r.m.group(3), r.m.group(4));
        }
        if (r.is("/circle/oapi/dynamics/([^/]+)/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String k = r.m.group(1);
            return dynamics(d -> String.valueOf(Store.str(d, "content")).contains(k), r.m.group(2), r.m.group(3), r.m.group(4));
        }
        if (r.is("/circle/api/v1/private/follow/dynamics/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String u = uid(login(r));
            return dynamics(d -> store.follows(u, "member", Store.str(d, "authorId")) || store.follows(u, "subject", Store.str(d, "subjectId")),
                    u, r.m.group(2), r.m.group(3));
        }
        if (r.is("/circle/oapi/subjects/([^/]+)/dynamics/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String sub = r.m.group(1);
            return dynamics(d -> sub.equals(Store.str(d, "subjectId")), r.m.group(2), r.m.group(3), r.m.group(4));
        }
        if (r.is("/circle/oapi/users/([^/]+)/dynamics/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String u = r.m.group(1);
            return dynamics(d -> u.equals(Store.str(d, "authorId")), r.m.group(2), r.m.group(3), r.m.group(4));
        }
        if (r.is("/circle/oapi/subject-recommends/(\\d+)/(\\d+)\\.json"))
            return subjects(x -> x.has("recommend") && x.get("recommend").getAsBoolean(), me, r.m.group(1), r.m.group(2));
        if (r.is("/circle/oapi/subjects/([^/]+)/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String status = r.m.group(1), k = r.m.group(2);
            return subjects(x -> (status.equals("all") || status.equals(Store.str(x, "status")))
                    && (k.equals("all") || k.equals("undefined") || String.valueOf(Store.str(x, "name")).contains(k)), me, r.m.group(3), r.m.group(4));
        }
        if (r.is("/circle/api/v1/private/follow/subjects/([^/]+)/(\\d+)/(\\d+)\\.json")) {
            String u = r.m.group(1);
            return subjects(x -> store.follows(u, "subject", Store.str(x, "uuid")), u, r.m.group(2), r.m.group(3));
        }
        if (r.is("/circle/oapi/subjects/([^/]+)/([^/]+)\\.json")) {
            JsonObject x = store.communityItem("subjects", "uuid", r.m.group(2));
            if (x == null) throw new Fail(404, "话题不存在");
            return subject(x, r.m.group(1));
        }
        if (r.is("/circle/api/v1/private/follow/subjects/([^/]+)")) {
            store.follow(uid(login(r)), "subject", r.m.group(1), r.method.equals("DELETE"));
            return text("");
        }
        if (r.is("/circle/oapi/dynamics/([^/]+)/([^/]+)\\.json")) {
            JsonObject d = store.communityItem("dynamics", "uuid", r.m.group(1));
            if (d == null) throw new Fail(404, "动态不存在");
            return dynamic(d, r.m.group(2));
        }
        if (r.is("/circle/api/v1/private/circles/default/([^/]+)/dynamics")) {
            JsonObject u = login(r);
            JsonObject d = new JsonObject();
            d.addProperty("uuid", "dy-" + java.util.UUID.randomUUID());
            d.addProperty("type", r.m.group(1));
            for (Map.Entry<String, String> kv : r.p.entrySet()) d.addProperty(kv.getKey(), kv.getValue());
            // the text part comes as the JSON of the post's text (content, subjectIds) in dynamicWithBLOBsString
            if (r.get("dynamicWithBLOBsString") != null) {
                JsonObject text = JsonParser.parseString(r.get("dynamicWithBLOBsString")).getAsJsonObject();
                d.addProperty("content", Store.str(text, "content"));
                String subjects = Store.str(text, "subjectIds");
                if (subjects != null && !subjects.isEmpty()) d.addProperty("subjectId", subjects.split(",")[0]);
            }
            d.addProperty("authorId", uid(u));
            d.addProperty("publishTime", Store.now());
            JsonArray images = new JsonArray(), videos = new JsonArray(), audios = new JsonArray();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = String.valueOf(r.fileNames.get(f.getKey())).toLowerCase();
                JsonObject file = new JsonObject();
                file.addProperty("url", getUrl() + "/files/" + store.saveUpload(name, f.getValue()));
                (name.matches(".*\\.(mp4|mov|3gp)") ? videos : name.matches(".*\\.(mp3|m4a|aac|amr)") ? audios : images).add(file);
            }
            d.add("images", images);
            d.add("videos", videos);
            d.add("audios", audios);
            store.addCommunityItem("dynamics", d);
            return dynamic(d, uid(u));
        }
        if (r.is("/circle/api/v1/private/circles/default/dynamics/(.*)")) {
            if (!store.removeCommunityItem("dynamics", "uuid", r.get("uuid"), uid(login(r)))) throw new Fail(1, "只能删除自己的动态");
            return text("");
        }
        if (r.is("/circle/api/v1/private/dynamics/([^/]+)/comments(/([^/]+)/replies)?")) {
            JsonObject u = login(r);
            store.addComment(u, r.m.group(1), "circle", r.m.group(3), null, null, r.get("content"), r.get("location"));
            return text("");
        }
        if (r.is("/circle/oapi/dynamics/([^/]+)/comments/([^/]+)/(\\d+)/(\\d+)\\.json"))
            return Store.page(store.comments(r.m.group(1), "0", 3, r.m.group(2)), Integer.parseInt(r.m.group(3)), Integer.parseInt(r.m.group(4)));
        if (r.is("/circle/oapi/dynamics/([^/]+)/comments/([^/]+)/replies/([^/]+)/(\\d+)/(\\d+)\\.json"))
            return Store.page(store.comments(r.m.group(1), r.m.group(2), 0, r.m.group(3)), Integer.parseInt(r.m.group(4)), Integer.parseInt(r.m.group(5)));
        if (r.is("/circle/api/v1/private/likes/(dynamics|comments|replies)/([^/]+)")) {
            String u = uid(login(r));
            if (!store.like(u, r.m.group(2), true)) store.like(u, r.m.group(2), false);
            return text("");
        }
        if (r.is("/circle/api/v1/manage/comments/([^/]+)")) {
            if (!store.removeComment(r.m.group(1), uid(login(r)))) throw new Fail(1, "只能删除自己的评论");
            return text("");
        }
        if (r.is("/circle/api/v1/ics/relate/activityList/v2")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : store.community("activities")) {
                if (r.get("keyword") != null && !Store.str(a, "title").contains(r.get("keyword"))) continue;
                if (r.get("status") != null && !r.get("status").isEmpty() && !r.get("status").equals(Store.str(a, "activityStatus"))) continue;
                l.add(activity(a));
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/circle/api/v1/ics/relate/activityHot")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : store.community("activities")) l.add(activity(a));
            l.sort((a, b) -> b.get("partakeCustomerCount").getAsInt() - a.get("partakeCustomerCount").getAsInt());
            return list(l);
        }
        if (r.is("/circle/api/v1/ics/relate/activity/([^/]+)")) {
            JsonObject a = store.communityItem("activities", "activityId", r.m.group(1));
            if (a == null) throw new Fail(404, "活动不存在");
            return activity(a);
        }
        if (r.is("/circle/api/v1/ics/relate/click/([^/]+)")) {
            if (store.communityItem("activities", "activityId", r.m.group(1)) == null) throw new Fail(404, "活动不存在");
            if (r.user != null && store.records("activityJoin", "memberid", me).stream().noneMatch(x -> r.m.group(1).equals(Store.str(x, "activityId")))) {
                JsonObject j = new JsonObject();
                j.addProperty("memberid", me);
                j.addProperty("activityId", r.m.group(1));
                store.record("activityJoin", j);
            }
            return text("");
        }
        if (r.is("/circle/api/v1/ics/relate/listUserParticipation")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : store.records("activityJoin", "memberid", uid(login(r)))) {
                JsonObject o = new JsonObject();
                o.addProperty("activity_id", Store.str(j, "activityId"));
                o.addProperty("user_id", me);
                o.addProperty("created_at", Store.str(j, "created"));
                o.add("activity", activity(store.communityItem("activities", "activityId", Store.str(j, "activityId"))));
                l.add(o);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/circle/api/v1/ics/relate/listUserCertificates"))
            return Store.page(store.records("certificate", "memberid", uid(login(r))), r.num("page", 0), r.num("size", 20));

        // ---- 拍客 short videos and topics
        if (r.is("/paike/api/v1/video/topics/topiclistUnlogin")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : store.community("topics")) {
                if (r.get("topicName") == null || Store.str(t, "topicName").contains(r.get("topicName"))) l.add(t.deepCopy());
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/paike/api/v1/video/topics(/topicUnlogin)?")) {
            JsonObject t = store.communityItem("topics", "uuid", r.get("uuid"));
            if (t == null) throw new Fail(404, "话题不存在");
            return t.deepCopy();
        }
        if (r.is("/paike/api/v1/video/videos/(videolist|userVideolist|myListVideos|myCollectListVideos)(Unlogin)?")) {
            String kind = r.m.group(1);
            String owner = r.get("memberId");
            String u = kind.equals("userVideolist") ? uid(login(r)) : me;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : store.community("videos")) {
                boolean take = switch (kind) {
                    case "videolist" -> (r.get("topicId") == null || r.get("topicId").equals(Store.str(v, "topicId")))
                            && (r.get("choice") == null || r.get("choice").isEmpty() || r.get("choice").equals(Store.str(v, "choice")))
                            && (r.get("videoIntroduction") == null || Store.str(v, "videoIntroduction").contains(r.get("videoIntroduction")));
                    case "userVideolist" -> store.follows(u, "member", Store.str(v, "publishedBy"));
                    case "myListVideos" -> String.valueOf(owner).equals(Store.str(v, "publishedBy"));
                    default -> store.collected(String.valueOf(owner), Store.str(v, "uuid"));
                };
                if (take) l.add(video(v, r.actor()));
            }
            l.sort((a, b) -> Store.str(b, "published").compareTo(Store.str(a, "published")));
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/paike/api/v1/video/videos/detail(Unlogin)?")) {
            JsonObject v = store.communityItem("videos", "uuid", r.get("uuid"));
            if (v == null) throw new Fail(404, "视频不存在");
            return video(v, r.actor());
        }

        // ---- short dramas
        if (r.is("/drama/api/v1/drama/dramas")) {
            // tagIds: any of the genres (comma-separated); episodes: a range of episode counts "min-max"
            List<JsonObject> l = store.dramas(r.get("keyword"), r.get("channel"));
            String tags = r.get("tagIds"), episodes = r.get("episodes");
            if (tags != null && !tags.isEmpty()) l.removeIf(d -> java.util.Collections.disjoint(
                    java.util.Arrays.asList(tags.split(",")), d.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsString).toList()));
            if (episodes != null && episodes.matches("\\d+-\\d+")) {
                int min = Integer.parseInt(episodes.split("-")[0]), max = Integer.parseInt(episodes.split("-")[1]);
                l.removeIf(d -> d.get("totalEpisodes").getAsInt() < min || d.get("totalEpisodes").getAsInt() > max);
            }
            return Store.page(l, r.num("page", 0), r.num("size", 20));
        }
        if (r.is("/drama/api/v1/drama/dramas/hot-ranking")) return Store.page(store.dramas(null, null), 0, 20);
        if (r.is("/drama/api/v1/drama/dramas/([^/]+)/recommendations")) {
            List<JsonObject> l = store.dramas(null, null);
            l.removeIf(d -> r.m.group(1).equals(Store.str(d, "uuid")));
            return Store.page(l, 0, 20);
        }
        if (r.is("/drama/api/v1/drama/dramas/([^/]+)")) {
            JsonObject d = store.drama(r.m.group(1));
            if (d == null) throw new Fail(404, "短剧不存在");
            return d;
        }
        if (r.is("/drama/api/v1/drama/dramas-episodes/([^/]+)")) {
            JsonObject e = store.episode(r.m.group(1));
            if (e == null) throw new Fail(404, "剧集不存在");
            return e;
        }

        // ---- uploads
        if (r.is("/appfile/api/v1/file/transform/(uploadForUrl|upload/multi)|/message/api/v1/user/upload-pic(-unlogin)?")) {
            byte[] file = r.files.get("file");
            if (file == null) throw new Fail(1, "没有文件");
            return text(getUrl() + "/files/" + store.saveUpload(r.fileNames.get("file"), file));
        }

        // ---- configuration read from data/config.json
        JsonElement c = store.config.getAsJsonObject("rxhttp").get(r.path);
        if (c != null) return c.deepCopy();
        throw new Fail(404, "no such call: " + r.path);
    }

    // ---------------------------------------------------------------- TA analytics

    /**
     * The analytics SDK's calls under its TA_URL ("/ta/"): "ta" uploads the records (a JSON array;
     * the app leaves the SDK's encryption off), each kept as a record of kind "ta" with the
     * TAAPPKEY it came with; "openapi/..." and "tadebug/..." send forms, kept as records of kind
     * "ta:" + their name. The SDK drops its records only on the answer "ok".
     */
    private String ta(Req r) {
        String name = r.path.substring(4);
        if (name.equals("ta")) {
            String appKey = r.headers.getFirst("TAAPPKEY");
            if (appKey == null || appKey.isEmpty()) return "error";
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject rec = e.getAsJsonObject();
                rec.addProperty("appKey", appKey);
                store.record("ta", rec);
            }
        } else {
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> kv : r.p.entrySet()) form.addProperty(kv.getKey(), kv.getValue());
            store.record("ta:" + name, form);
        }
        return "ok";
    }

    // ---------------------------------------------------------------- HDTService

    /**
     * The activities the user took part in; the query is signed as HdtSignUtil signs it:
     * md5(md5("k=v&..." over the sorted params but sign and token) + token).
     */
    private JsonObject hdt(Req r) {
        String token = System.getProperty("stubserver.hdtToken", "YOUR_HDT_TOKEN");
        java.util.TreeMap<String, String> signed = new java.util.TreeMap<>(r.p);
        signed.remove("sign");
        signed.remove("token");
        StringBuilder link = new StringBuilder();
        for (Map.Entry<String, String> kv : signed.entrySet()) {
            if (link.length() > 0) link.append('&');
            link.append(kv.getKey()).append('=').append(kv.getValue());
        }
        JsonObject env = new JsonObject();
        if (!token.equals(r.get("token")) || !md5(md5(link.toString()) + token).equals(r.get("sign"))) {
            env.addProperty("code", 401);
            env.addProperty("msg", "sign error");
            return env;
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", r.num("page", 1));
        data.addProperty("count", 0);
        data.add("data", new JsonArray());
        env.addProperty("code", 0);
        env.addProperty("msg", "success");
        env.add("data", data);
        return env;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- Retrofit calls (NetworkServiceI)

    private JsonObject retrofit(Req r) {
        if (r.user == null && r.get("token") != null) r.user = store.userByAuthorization(r.get("token"));
        String me = uid(r.user);
        JsonElement data;
        if (r.is("/v4/api/ads_click/([^/]+)")) {
            JsonObject c = new JsonObject();
            c.addProperty("adId", r.m.group(1));
            c.addProperty("actor", r.actor());
            data = store.record("adClick", c);
        } else if (r.is("/v4/api/followMember/([^/]+)")) {
            if (store.user(r.get("otheruserid")) == null) throw new Fail(1, "用户不存在");
            store.follow(uid(login(r)), "member", r.get("otheruserid"), !("1".equals(r.m.group(1)) || "follow".equals(r.m.group(1))));
            data = text(String.valueOf(store.followers("member", r.get("otheruserid"))));
        } else if (r.is("/v4/api/send_info")) {
            JsonObject u = login(r);
            JsonObject to = store.user(r.get("to_id"));
            if (to == null || r.get("content") == null || r.get("content").isEmpty()) throw new Fail(1, "发送失败");
            JsonObject l = new JsonObject();
            l.addProperty("fromUser", uid(u));
            l.addProperty("fromName", Store.str(u, "nickname"));
            l.addProperty("toUser", r.get("to_id"));
            l.addProperty("toName", Store.str(to, "nickname"));
            l.addProperty("fromType", r.get("type"));
            l.addProperty("content", r.get("content"));
            data = store.record("letter", l);
        } else if (r.is("/v4/api/opencourse")) {
            data = store.vip.get("courses").deepCopy();
        } else if (r.is("/v4/api/protocol")) {
            JsonObject o = new JsonObject();
            o.addProperty("content", Store.str(store.vip, "protocol"));
            data = o;
        } else if (r.is("/v4/api/pay_history")) {
            // the app names the user by "userId" and sends no Authorization header (so too card_use)
            List<JsonObject> l = store.records("vipOrder", "userid", r.get("userId"));
            l.removeIf(o -> !"paid".equals(Store.str(o, "state")));
            data = vipPage(l, r.num("page", 0));
        } else if (r.is("/v4/api/card_use")) {
            JsonObject u = store.user(r.get("userId"));
            if (u == null) throw new Fail(1, "用户不存在");
            JsonObject card = null;
            for (JsonElement e : store.vip.getAsJsonArray("cards")) if (Store.str(e.getAsJsonObject(), "code").equals(r.get("cardid"))) card = e.getAsJsonObject();
            if (card == null || !store.records("vipOrder", "cardcode", r.get("cardid")).isEmpty()) throw new Fail(1, "卡号无效或已使用");
            JsonObject o = vipOrder(u, Store.str(card, "courseId"), "0", "0");
            o.addProperty("cardcode", r.get("cardid"));
            data = o;
        } else if (r.is("/v4/api/+publicclassrecordGet")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : store.records("classRead", "userid", uid(login(r)))) {
                JsonObject s = store.story(Store.str(rec, "articleId"), false);
                if (s == null) continue;
                s.addProperty("type", newsType(s));   // DetailUtils.goNewsDetail opens no row without it
                l.add(s);
            }
            JsonObject o = new JsonObject();
            o.add("article", vipPage(l, r.num("page", 0)));
            data = o;
        } else if (r.is("/v4/api/articles")) {
            String column = r.get("column_id");
            JsonObject o = new JsonObject();
            o.addProperty("id", column);
            JsonObject c = store.column(column, false);
            o.addProperty("title", c == null ? "" : Store.str(c, "name"));
            o.add("articles", Store.page(store.columnStories(column), Math.max(0, r.num("page", 1) - 1), 20).get("content"));
            o.add("article_top", new JsonArray());
            JsonArray children = new JsonArray();
            for (JsonObject ch : store.children(String.valueOf(column), false)) children.add(ch);
            o.add("column_children", children);
            o.add("column_children_lists", children.deepCopy());
            data = o;
        } else if (store.config.getAsJsonObject("retrofit").has(r.path)) {
            data = store.config.getAsJsonObject("retrofit").get(r.path).deepCopy();
        } else {
            throw new Fail(404, "no such call: " + r.path);
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("msg", "success");
        env.add("data", data);
        return env;
    }

    /** NewsModel.type (a Constant.Type by name) of a story, as NewsDataFactory.setNewsType names its kind. */
    private static String newsType(JsonObject s) {
        int content = s.has("contentType") ? s.get("contentType").getAsInt() : 0;
        switch (String.valueOf(Store.str(s, "storyType"))) {
            case "COMPO": return "MANUSCRIPT";
            case "GALLERY": case "PHOTO": return "PICTURE";
            case "LIVE": return "LIVE_VIDEO";
            case "HREF": return content == 2 ? "SPECIAL" : content == 13 ? "GOVERNMENT_LEADER" : "H5";
            default: return Store.str(s, "storyType");   // VIDEO, AUDIO
        }
    }

    /**
     * VipListResp: one page of 20 (pages counted from 0, as the app's list pages ask for them), with
     * the page's number and the last page's.
     */
    private static JsonObject vipPage(List<JsonObject> l, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("per_page", 20);
        o.addProperty("total", l.size());
        o.addProperty("last_page", Math.max(0, (l.size() + 19) / 20 - 1));
        o.add("data", Store.page(l, page, 20).get("content"));
        return o;
    }

    /** Pays a VIP course with the user's score (money "0"), or opens a payment order for the money. */
    private JsonObject vipOrder(JsonObject u, String courseId, String money, String score) {
        JsonObject course = null;
        for (JsonElement e : store.vip.getAsJsonArray("courses")) if (Store.str(e.getAsJsonObject(), "id").equals(courseId)) course = e.getAsJsonObject();
        if (course == null) throw new Fail(1, "会员类型不存在");
        JsonObject o = new JsonObject();
        o.addProperty("userid", uid(u));
        o.addProperty("cardid", courseId);
        o.addProperty("cardname", Store.str(course, "vipName"));
        o.addProperty("amount", money);
        o.addProperty("score", score);
        o.addProperty("tradeno", "T" + System.currentTimeMillis());
        o.addProperty("createtimestamp", System.currentTimeMillis() / 1000);
        boolean paid = "0".equals(money) || money == null;
        if (paid) {
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long start = System.currentTimeMillis();
            String end = Store.str(u, "vipEndDate");
            try {
                if (end != null && day.parse(end).getTime() > start) start = day.parse(end).getTime();
            } catch (java.text.ParseException ignored) {
            }
            o.addProperty("startdate", day.format(new java.util.Date(start)));
            o.addProperty("enddate", day.format(new java.util.Date(start + course.get("days").getAsLong() * 86400000L)));
            u.addProperty("vipEndDate", Store.str(o, "enddate"));
            u.addProperty("isVip", true);
        }
        o.addProperty("state", paid ? "paid" : "pending");
        return store.record("vipOrder", o);
    }

    /** GET v4/api/alipay: "success" when paid with score, "error" when it can't be, else the payment order for the client. */
    private String vipPayment(Req r) {
        JsonObject u = store.user(r.get("userid"));
        if (u == null) return "error";
        String score = r.p.getOrDefault("score", "0");
        if (!"0".equals(score)) {
            int have = u.has("scoreNow") ? u.get("scoreNow").getAsInt() : 0;
            int need = Integer.parseInt(score);
            if (have < need) return "error";
            u.addProperty("scoreNow", have - need);
            vipOrder(u, r.get("cardid"), "0", score);
            return "success";
        }
        JsonObject o = vipOrder(u, r.get("cardid"), r.get("money"), "0");
        return "app_id=stubserver&out_trade_no=" + Store.str(o, "tradeno") + "&total_amount=" + r.get("money") + "&subject=" + Store.str(o, "cardname");
    }

    /** GET jssdk/checkApp: the eldero JS SDK's licence check of the package it names, always refused. */
    private JsonObject jssdkCheck(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("apkPageName", r.get("apkPageName"));
        o.addProperty("isvalid", "false");
        return o;
    }
}
