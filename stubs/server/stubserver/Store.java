/*
 * Stand-in for the app's backend: the store of the local stand-in server.
 * Holds columns, stories, users, comments, dramas and subscription entries, seeded from the plain
 * data files under stubs/server/data, and the state that the app's calls change: login tokens and
 * captchas, comments, likes, collections, follows, subscriptions, uploads and votes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    final Path dataDir;
    final Path uploadDir;
    final JsonObject config;
    final JsonObject old;
    final JsonObject messages;
    final JsonObject activity;
    final JsonObject community;
    final JsonObject vip;
    /** Records that calls leave (feedback, reports, answers, reservations, tracking logs), by kind. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, JsonObject> columns = new LinkedHashMap<>();
    private final Map<String, JsonObject> stories = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> dramas = new LinkedHashMap<>();
    private final Map<String, JsonObject> entries = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();

    private final Map<String, String> tokens = new HashMap<>();          // token -> user uuid
    private final Map<String, String> captchas = new HashMap<>();        // onlyId -> code
    private final Set<String> likes = new HashSet<>();                   // actor|objectId
    private final Map<String, Map<String, JsonObject>> collects = new HashMap<>(); // user -> articleid -> record
    private final Map<String, Set<String>> follows = new HashMap<>();    // user -> "focustype:id"
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, Map<String, Integer>> votes = new HashMap<>(); // voteId -> option -> count
    private final Map<String, Long> smsCodes = new HashMap<>();          // code -> time issued
    private final Map<String, String> bindings = new HashMap<>();        // "type:openid" -> user uuid
    private final Map<String, String> scoreDays = new HashMap<>();       // user -> day of the last login score
    private final java.util.concurrent.atomic.AtomicInteger oldCommentIds = new java.util.concurrent.atomic.AtomicInteger(1000);
    private final String fixedCaptcha;
    private final SecureRandom random = new SecureRandom();

    public Store(Path dataDir, Path uploadDir, String fixedCaptcha) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
        this.fixedCaptcha = fixedCaptcha;
        index(read("columns.json").getAsJsonArray(), "uuid", columns);
        index(read("stories.json").getAsJsonArray(), "id", stories);
        index(read("users.json").getAsJsonArray(), "uuid", users);
        index(read("dramas.json").getAsJsonArray(), "uuid", dramas);
        index(read("entries.json").getAsJsonArray(), "uuid", entries);
        for (JsonElement e : read("comments.json").getAsJsonArray()) comments.add(e.getAsJsonObject());
        config = read("config.json").getAsJsonObject();
        old = read("old.json").getAsJsonObject();
        messages = read("messages.json").getAsJsonObject();
        activity = read("activity.json").getAsJsonObject();
        community = read("community.json").getAsJsonObject();
        vip = read("vip.json").getAsJsonObject();
        Files.createDirectories(uploadDir);
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    private static void index(JsonArray array, String key, Map<String, JsonObject> into) {
        for (JsonElement e : array) into.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(new Date());
    }

    /** One page (0-based) of a list in the Spring page shape that BaseListResp reads. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        // The page object carries only content, number, first, size, totalElements, totalPages and
        // last, whereas a Spring Data Page serialized as it is also carries numberOfElements,
        // empty, sort and pageable.
        JsonArray content = new JsonArray();
        // Nothing here rejects a negative page or a size below one, as Spring Data's PageRequest
        // does. A negative page is served as page 0 while number still echoes the value passed in,
        // and a size of 0 gives empty content with totalPages 0.
        int from = Math.max(0, page) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("number", page);
        o.addProperty("first", page <= 0);
        o.addProperty("size", size);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", size == 0 ? 0 : (all.size() + size - 1) / size);
        o.addProperty("last", from + size >= all.size());
        return o;
    }

    // ---- columns

    /** The column without the store's own keys, with its children (and theirs) when deep. */
    synchronized JsonObject column(String uuid, boolean deep) {
        JsonObject c = columns.get(uuid);
        if (c == null) return null;
        JsonObject out = c.deepCopy();
        out.remove("blocks");
        if (deep) {
            JsonArray children = new JsonArray();
            for (JsonObject child : children(uuid, true)) children.add(child);
            out.add("children", children);
        }
        return out;
    }

    synchronized List<JsonObject> children(String parent, boolean deep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : columns.values()) {
            if (parent.equals(str(c, "parentId"))) list.add(column(str(c, "uuid"), deep));
        }
        list.sort(Comparator.comparingInt(c -> c.has("displayOrder") ? c.get("displayOrder").getAsInt() : 0));
        return list;
    }

    /** Every column (without children). */
    synchronized List<JsonObject> columns() {
        List<JsonObject> list = new ArrayList<>();
        for (String id : columns.keySet()) list.add(column(id, false));
        return list;
    }

    // ---- stories

    /** A story as the lists give it (no body text), or with its text for the detail. */
    synchronized JsonObject story(String id, boolean withContent) {
        JsonObject s = stories.get(id);
        if (s == null) return null;
        JsonObject out = s.deepCopy();
        if (!out.has("originalId")) out.addProperty("originalId", id);   // the story is its own original
        if (!withContent) {
            out.remove("content");
            out.remove("liveMessages");
        }
        JsonArray columnIds = s.has("columnIds") ? s.getAsJsonArray("columnIds") : new JsonArray();
        if (columnIds.size() > 0) {
            out.addProperty("columnId", columnIds.get(0).getAsString());
            JsonObject column = column(columnIds.get(0).getAsString(), false);
            if (column != null) out.add("column", column);
        }
        String link = str(s, "linkTargetId");
        if (link != null && columns.containsKey(link)) {
            // a special: its name, its child columns and its first stories
            JsonObject target = column(link, false);
            JsonArray cols = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject child : children(link, false)) {
                cols.add(child);
                for (JsonObject st : columnStories(str(child, "uuid"))) if (list.size() < 3) list.add(st);
            }
            target.add("columns", cols);
            target.add("storyList", list);
            out.add("linkTarget", target);
        }
        return out;
    }

    /** Stories of a column (a leader's column, named by the leader's uuid: the leader's stories), newest first. */
    synchronized List<JsonObject> columnStories(String columnId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stories.values()) {
            if (s.has("columnIds") && s.getAsJsonArray("columnIds").contains(new com.google.gson.JsonPrimitive(columnId))) {
                list.add(story(str(s, "id"), false));
            }
        }
        for (JsonElement leader : activity.getAsJsonArray("leaders")) {
            if (columnId.equals(str(leader.getAsJsonObject(), "uuid"))) {
                for (JsonElement id : leader.getAsJsonObject().getAsJsonArray("storyIds")) list.add(story(id.getAsString(), false));
            }
        }
        list.sort((a, b) -> String.valueOf(str(b, "publishTime")).compareTo(String.valueOf(str(a, "publishTime"))));
        return list;
    }

    /** The video stories of any of the columns, newest first. */
    synchronized List<JsonObject> videoStories(String... columnIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : allStories()) {
            JsonArray in = stories.get(str(s, "id")).getAsJsonArray("columnIds");
            boolean take = false;
            for (String c : columnIds) take |= in != null && in.contains(new com.google.gson.JsonPrimitive(c));
            if (take && "VIDEO".equals(str(s, "storyType"))) list.add(s);
        }
        return list;
    }

    /** NewsListResp: one page of a column's stories; page 0 also carries the column's blocks. */
    synchronized JsonObject newsList(String columnId, int page, int size, String storyType) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : columnStories(columnId)) {
            if (storyType == null || storyType.equals(str(s, "storyType"))) all.add(s);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("uuid", columnId);
        JsonObject column = columns.get(columnId);
        if (column != null) resp.addProperty("name", str(column, "name"));
        resp.add("storyList", page(all, page, size).get("content"));
        JsonArray blocks = new JsonArray();
        if (page == 0 && column != null && column.has("blocks")) {
            for (JsonElement b : column.getAsJsonArray("blocks")) {
                JsonObject block = new JsonObject();
                block.add("contentShowType", b.getAsJsonObject().get("contentShowType"));
                JsonArray list = new JsonArray();
                for (JsonElement id : b.getAsJsonObject().getAsJsonArray("storyIds")) {
                    JsonObject s = story(id.getAsString(), false);
                    if (s != null) list.add(s);
                }
                block.add("storyList", list);
                blocks.add(block);
            }
        }
        resp.add("blocks", blocks);
        return resp;
    }

    /** Stories whose title holds the keyword (any case), newest first. */
    synchronized List<JsonObject> search(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (JsonObject s : stories.values()) {
            String title = str(s, "title");
            if (title != null && title.toLowerCase(Locale.ROOT).contains(k)) list.add(story(str(s, "id"), false));
        }
        list.sort((a, b) -> String.valueOf(str(b, "publishTime")).compareTo(String.valueOf(str(a, "publishTime"))));
        return list;
    }

    /** Stories written by an author (by name or uuid). */
    synchronized List<JsonObject> authorStories(String author) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stories.values()) {
            if (s.has("authors")) for (JsonElement a : s.getAsJsonArray("authors")) {
                JsonObject ao = a.getAsJsonObject();
                if (author != null && (author.equals(str(ao, "name")) || author.equals(str(ao, "uuid")))) {
                    list.add(story(str(s, "id"), false));
                    break;
                }
            }
        }
        return list;
    }

    synchronized List<JsonObject> entryStories(String entryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stories.values()) {
            if (s.has("entryInfo")) for (JsonElement e : s.getAsJsonArray("entryInfo")) {
                if (entryId != null && entryId.equals(str(e.getAsJsonObject(), "uuid"))) list.add(story(str(s, "id"), false));
            }
        }
        return list;
    }

    // ---- users, captchas and tokens

    /** A new captcha code for onlyId (the fixed one when the setting names one). */
    synchronized String newCaptcha(String onlyId) {
        String code = fixedCaptcha != null ? fixedCaptcha : String.valueOf(1000 + random.nextInt(9000));
        captchas.put(onlyId, code);
        return code;
    }

    /** The captcha last issued for onlyId, as the image shows it. */
    public synchronized String captcha(String onlyId) {
        return captchas.get(onlyId);
    }

    /** A new SMS code (the mobile is sent encrypted, so a code is good for any number for 5 minutes). */
    synchronized String newSmsCode() {
        String code = fixedCaptcha != null ? fixedCaptcha : String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(code, System.currentTimeMillis());
        return code;
    }

    /** Spends an SMS code: true when it was issued in the last 5 minutes. */
    synchronized boolean takeSmsCode(String code) {
        Long issued = code == null ? null : smsCodes.remove(code);
        return issued != null && System.currentTimeMillis() - issued < 5 * 60 * 1000;
    }

    synchronized JsonObject createUser(String mobile, String password, String nickname, String head) {
        JsonObject u = new JsonObject();
        String uuid = "u-" + UUID.randomUUID().toString().substring(0, 8);
        u.addProperty("uuid", uuid);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("name", "");
        u.addProperty("nickname", nickname != null ? nickname : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("head", head != null ? head : "");
        u.addProperty("sex", 1);
        u.addProperty("level", "1");
        u.addProperty("level_name", "新手");
        u.addProperty("scoreNow", 0);
        users.put(uuid, u);
        return u;
    }

    synchronized String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "uuid"));
        return token;
    }

    synchronized void deleteUser(JsonObject user) {
        String id = str(user, "uuid");
        users.remove(id);
        tokens.values().removeIf(id::equals);
        bindings.values().removeIf(id::equals);
    }

    /** The user a third-party account (type, openid) is bound to, or null. */
    synchronized JsonObject boundUser(String type, String openId) {
        String id = bindings.get(type + ":" + openId);
        return id == null ? null : users.get(id);
    }

    synchronized void bind(String type, String openId, JsonObject user) {
        bindings.put(type + ":" + openId, str(user, "uuid"));
    }

    /** Adds the day's login score once a day; gives the points added (0 when already given). */
    synchronized int loginScore(JsonObject user, int points) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (day.equals(scoreDays.put(str(user, "uuid"), day))) return 0;
        JsonObject signed = new JsonObject();
        signed.addProperty("userid", str(user, "uuid"));
        signed.addProperty("day", day);
        record("signDay", signed);
        user.addProperty("scoreNow", (user.has("scoreNow") ? user.get("scoreNow").getAsInt() : 0) + points);
        return points;
    }

    /** Counts of what the user did (the task card of SignData). */
    synchronized JsonObject activity(JsonObject user) {
        String id = str(user, "uuid");
        JsonObject o = new JsonObject();
        int praises = 0;
        for (String l : likes) if (l.startsWith(id + "|")) praises++;
        int discusses = 0;
        for (JsonObject c : comments) if (id.equals(str(c, "memberId"))) discusses++;
        o.addProperty("praiseCount", praises);
        o.addProperty("discussCount", discusses);
        o.addProperty("collectCount", collects.getOrDefault(id, Map.of()).size());
        o.addProperty("subscribeCount", followed(id, "entry").size());
        o.addProperty("userScore", user.has("scoreNow") ? user.get("scoreNow").getAsString() : "0");
        o.addProperty("sign", scoreDays.containsKey(id) ? "1" : "0");
        // the tasks' limits and points (SignData's *Times and *Score), and today's login
        for (Map.Entry<String, JsonElement> rule : activity.getAsJsonObject("signRules").entrySet()) o.add(rule.getKey(), rule.getValue());
        o.addProperty("dayFirstLoginCount", scoreDays.containsKey(id) ? 1 : 0);
        o.addProperty("rewardDay", rewardDay(id));
        return o;
    }

    /**
     * The last day of the sign-in strip (SignData.rewardDay, yyyy-MM-dd): the tenth day of the run of
     * daily logins (signDay records) that today continues; each ten days of a longer run start a new strip.
     */
    private String rewardDay(String userId) {
        Set<String> signed = new HashSet<>();
        for (JsonObject d : records("signDay", "userid", userId)) signed.add(str(d, "day"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -1);
        int before = 0;   // days in a row signed before today
        for (; signed.contains(format.format(day.getTime())); before++) day.add(java.util.Calendar.DATE, -1);
        day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 9 - before % 10);
        return format.format(day.getTime());
    }

    synchronized JsonObject userByLogin(String username) {
        for (JsonObject u : users.values()) {
            if (username != null && (username.equals(str(u, "mobile")) || username.equals(str(u, "uuid")))) return u;
        }
        return null;
    }

    /** Checks the captcha (spent on each try) and the password; gives the user, or null. */
    synchronized JsonObject login(String username, String password, String onlyId, String vcode) {
        String code = captchas.remove(onlyId);
        if (code == null || !code.equalsIgnoreCase(vcode)) throw new IllegalStateException("captcha");
        JsonObject u = userByLogin(username);
        return u == null || str(u, "password") == null || !str(u, "password").equals(password) ? null : u;
    }

    /** The user an Authorization header ("bearer <token>") names, or null. */
    synchronized JsonObject userByAuthorization(String authorization) {
        if (authorization == null) return null;
        String token = authorization.replaceFirst("(?i)^(bearer\\s+)+", "").trim();
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user as the profile call gives it (no password). */
    synchronized JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    synchronized void updateUser(JsonObject user, Map<String, String> fields) throws IOException {
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (f.getValue() != null && !f.getKey().equals("password") && !f.getKey().equals("uuid")) {
                user.addProperty(f.getKey(), f.getValue());
            }
        }
        if (fields.get("province") != null) nameArea(user);
    }

    /**
     * Names the user's province, city and district codes (the address picker's zipcodes) as
     * province_name, city_name and district_name, from the app's own region table.
     */
    private static void nameArea(JsonObject user) throws IOException {
        JsonArray level = JsonParser.parseString(Files.readString(Path.of("src/main/assets/city_new.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        String[][] parts = {{"province", "city"}, {"city", "district"}, {"district", null}};
        for (String[] part : parts) {
            JsonObject found = null;
            for (JsonElement e : level) if (str(e.getAsJsonObject(), "zipcode").equals(str(user, part[0]))) found = e.getAsJsonObject();
            if (found == null) return;
            user.addProperty(part[0] + "_name", str(found, "name"));
            if (part[1] != null) level = found.getAsJsonArray(part[1]);
        }
    }

    synchronized JsonObject userByReporterId(String reporterId) {
        for (JsonObject u : users.values()) {
            if (reporterId != null && (reporterId.equals(str(u, "reporterID")) || reporterId.equals(str(u, "uuid")))) return u;
        }
        return null;
    }

    synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    synchronized JsonObject comment(String uuid) {
        for (JsonObject c : comments) if (String.valueOf(uuid).equals(str(c, "uuid"))) return c;
        return null;
    }

    synchronized JsonObject user(String uuid) {
        return users.get(uuid);
    }

    // ---- comments

    synchronized JsonObject addComment(JsonObject user, String objectId, String objectType, String rootId, String columnId,
                                       String title, String content, String location) {
        JsonObject c = new JsonObject();
        c.addProperty("uuid", "c-" + UUID.randomUUID());
        c.addProperty("objectId", objectId);
        c.addProperty("objectType", objectType);
        c.addProperty("rootId", rootId == null || rootId.isEmpty() ? "0" : rootId);
        c.addProperty("parentId", rootId == null || rootId.isEmpty() ? "0" : rootId);
        c.addProperty("columnId", columnId);
        c.addProperty("title", title);
        c.addProperty("content", content);
        c.addProperty("location", location);
        c.addProperty("memberId", str(user, "uuid"));
        c.addProperty("created", now());
        comments.add(c);
        return c;
    }

    /** Comments on objectId under rootId ("0": top level), newest first, each with its first replies. */
    synchronized List<JsonObject> comments(String objectId, String rootId, int nextLimit, String actor) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (String.valueOf(objectId).equals(str(c, "objectId")) && String.valueOf(rootId).equals(str(c, "rootId"))) {
                JsonObject out = discuss(c, actor);
                JsonArray children = new JsonArray();
                if (nextLimit > 0) {
                    for (JsonObject r : comments(objectId, str(c, "uuid"), 0, actor)) {
                        if (children.size() < nextLimit) children.add(r);
                    }
                }
                out.add("children", children);
                list.add(out);
            }
        }
        return list;
    }

    private JsonObject discuss(JsonObject c, String actor) {
        JsonObject out = c.deepCopy();
        JsonObject author = users.get(str(c, "memberId"));
        out.addProperty("commentmanname", author == null ? "" : str(author, "nickname"));
        out.addProperty("head", author == null ? "" : str(author, "head"));
        out.addProperty("memberid", str(c, "memberId"));
        for (JsonObject p : comments) {
            if (str(p, "uuid").equals(str(c, "parentId"))) {
                JsonObject pa = users.get(str(p, "memberId"));
                out.addProperty("parentcommenmanname", pa == null ? "" : str(pa, "nickname"));
            }
        }
        try {
            Date d = new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(str(c, "created"));
            out.addProperty("timeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(d));
        } catch (Exception e) {
            out.addProperty("timeStr", str(c, "created"));
        }
        out.addProperty("countPraise", likeCount(str(c, "uuid")));
        out.addProperty("praise", likes.contains(actor + "|" + str(c, "uuid")));
        return out;
    }

    /** A comment of the older version: its caller names itself (userID, userName) in the form. */
    synchronized void addOldComment(String objectId, String parentId, String content, String location, String userId, String userName) {
        JsonObject c = new JsonObject();
        c.addProperty("uuid", String.valueOf(oldCommentIds.incrementAndGet()));   // the older version reads ids as numbers
        c.addProperty("objectId", objectId);
        c.addProperty("rootId", "0");
        c.addProperty("parentId", parentId == null ? "0" : parentId);
        c.addProperty("content", content);
        c.addProperty("location", location == null ? "" : location);
        c.addProperty("memberId", userId);
        c.addProperty("userName", userName);
        c.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        comments.add(c);
    }

    synchronized List<JsonObject> oldCommentsBy(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (String.valueOf(userId).equals(str(c, "memberId")) && str(c, "objectId").startsWith("old:")) list.add(c.deepCopy());
        }
        return list;
    }

    synchronized List<JsonObject> oldComments(String objectId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (objectId.equals(str(comments.get(i), "objectId"))) list.add(comments.get(i).deepCopy());
        }
        return list;
    }

    synchronized int commentCount(String objectId) {
        int n = 0;
        for (JsonObject c : comments) if (String.valueOf(objectId).equals(str(c, "objectId"))) n++;
        return n;
    }

    synchronized List<JsonObject> userComments(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (userId.equals(str(comments.get(i), "memberId"))) list.add(discuss(comments.get(i), userId));
        }
        return list;
    }

    // ---- likes, shares, collections, follows, subscriptions

    /** actor is the user uuid, or "_"+device id for a guest; true when the state changed. */
    synchronized boolean like(String actor, String objectId, boolean on) {
        return on ? likes.add(actor + "|" + objectId) : likes.remove(actor + "|" + objectId);
    }

    synchronized boolean likes(String actor, String objectId) {
        return likes.contains(actor + "|" + objectId);
    }

    synchronized int likeCount(String objectId) {
        int n = 0;
        for (String l : likes) if (l.endsWith("|" + objectId)) n++;
        return n;
    }

    synchronized int share(String objectId) {
        return shares.merge(objectId, 1, Integer::sum);
    }

    synchronized int shares(String objectId) {
        return shares.getOrDefault(objectId, 0);
    }

    synchronized void collect(String userId, String articleId, String storyType, String dramaUuid, boolean deleted) {
        Map<String, JsonObject> mine = collects.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        String key = dramaUuid != null && !dramaUuid.isEmpty() ? dramaUuid : articleId;
        if (deleted) {
            mine.remove(key);
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("uuid", "col-" + UUID.randomUUID());
        r.addProperty("memberid", userId);
        r.addProperty("articleid", articleId);
        r.addProperty("storytype", storyType);
        r.addProperty("created", now());
        if (dramaUuid != null && !dramaUuid.isEmpty() && dramas.containsKey(dramaUuid)) {
            JsonObject d = dramas.get(dramaUuid);
            r.addProperty("dramaUuid", dramaUuid);
            for (String k : new String[]{"dramaName", "coverImageUrl", "coverImageWidth", "coverImageHeight", "totalEpisodes", "synopsis"}) {
                if (d.has(k)) r.add(k, d.get(k));
            }
        }
        mine.put(key, r);
    }

    synchronized boolean collected(String userId, String id) {
        return collects.containsKey(userId) && collects.get(userId).containsKey(id);
    }

    synchronized int collectCount(String id) {
        int n = 0;
        for (Map<String, JsonObject> m : collects.values()) if (m.containsKey(id)) n++;
        return n;
    }

    /** The user's collections, newest first, each with its story; storyType filters when given. */
    synchronized List<JsonObject> collections(String userId, String storyType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : collects.getOrDefault(userId, Map.of()).values()) {
            if (storyType != null && !storyType.isEmpty() && !storyType.equals(str(r, "storytype"))) continue;
            JsonObject out = r.deepCopy();
            JsonObject s = story(str(r, "articleid"), false);
            if (s != null) out.add("storyData", s);
            list.add(0, out);
        }
        return list;
    }

    /** kind: "reporter:<focustype>", "member", "entry", "ipc", "subject"... */
    synchronized void follow(String userId, String kind, String id, boolean deleted) {
        Set<String> mine = follows.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
        if (deleted) mine.remove(kind + ":" + id);
        else mine.add(kind + ":" + id);
    }

    synchronized boolean follows(String userId, String kind, String id) {
        return userId != null && follows.getOrDefault(userId, Set.of()).contains(kind + ":" + id);
    }

    synchronized List<String> followed(String userId, String kind) {
        List<String> ids = new ArrayList<>();
        for (String f : follows.getOrDefault(userId, Set.of())) {
            if (f.startsWith(kind + ":")) ids.add(0, f.substring(kind.length() + 1));
        }
        return ids;
    }

    synchronized int followers(String kind, String id) {
        int n = 0;
        for (Set<String> s : follows.values()) if (s.contains(kind + ":" + id)) n++;
        return n;
    }

    // ---- dramas and subscription entries

    synchronized List<JsonObject> dramas(String keyword, String channel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dramas.values()) {
            if (keyword != null && !keyword.isEmpty() && !String.valueOf(str(d, "dramaName")).contains(keyword)) continue;
            if (channel != null && !channel.isEmpty() && !channel.equals(str(d, "channel"))) continue;
            list.add(d.deepCopy());
        }
        return list;
    }

    synchronized JsonObject drama(String uuid) {
        return dramas.containsKey(uuid) ? dramas.get(uuid).deepCopy() : null;
    }

    synchronized JsonObject episode(String uuid) {
        for (JsonObject d : dramas.values()) {
            for (JsonElement e : d.getAsJsonArray("episodes")) {
                if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) {
                    JsonObject out = e.getAsJsonObject().deepCopy();
                    out.addProperty("dramaUuid", str(d, "uuid"));
                    return out;
                }
            }
        }
        return null;
    }

    synchronized JsonObject entry(String uuid, String userId) {
        JsonObject e = entries.get(uuid);
        if (e == null) return null;
        JsonObject out = e.deepCopy();
        out.addProperty("focus", follows(userId, "entry", uuid));
        out.addProperty("fansnum", followers("entry", uuid));
        return out;
    }

    synchronized List<JsonObject> entries(String name, String classifyId, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries.values()) {
            if (name != null && !name.isEmpty() && !String.valueOf(str(e, "entryname")).contains(name)) continue;
            if (classifyId != null && !classifyId.isEmpty() && !classifyId.equals(str(e, "classifyid"))) continue;
            list.add(entry(str(e, "uuid"), userId));
        }
        return list;
    }

    // ---- community (e拍 dynamics, subjects, activities; 拍客 topics and videos)

    synchronized List<JsonObject> community(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : community.getAsJsonArray(kind)) list.add(e.getAsJsonObject());
        return list;
    }

    synchronized JsonObject communityItem(String kind, String key, String id) {
        for (JsonElement e : community.getAsJsonArray(kind)) if (String.valueOf(id).equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    synchronized void addCommunityItem(String kind, JsonObject item) {
        community.getAsJsonArray(kind).add(item);
    }

    synchronized boolean removeCommunityItem(String kind, String key, String id, String owner) {
        JsonArray a = community.getAsJsonArray(kind);
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (String.valueOf(id).equals(str(o, key)) && String.valueOf(owner).equals(str(o, "authorId"))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Removes a comment (and its replies) that the user wrote. */
    synchronized boolean removeComment(String uuid, String userId) {
        JsonObject c = comment(uuid);
        if (c == null || !String.valueOf(userId).equals(str(c, "memberId"))) return false;
        comments.removeIf(x -> uuid.equals(str(x, "uuid")) || uuid.equals(str(x, "rootId")));
        return true;
    }

    // ---- records

    public synchronized JsonObject record(String kind, JsonObject r) {
        r.addProperty("uuid", kind + "-" + UUID.randomUUID());
        r.addProperty("created", now());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(r);
        return r;
    }

    /** The records of a kind whose field key has the value (all when key is null), newest first. */
    public synchronized List<JsonObject> records(String kind, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records.getOrDefault(kind, List.of())) {
            if (key == null || String.valueOf(value).equals(str(r, key))) list.add(0, r);
        }
        return list;
    }

    synchronized boolean removeRecords(String kind, String key, String value, String key2, String value2) {
        return records.getOrDefault(kind, new ArrayList<>()).removeIf(r ->
                String.valueOf(value).equals(str(r, key)) && String.valueOf(value2).equals(str(r, key2)));
    }

    synchronized List<JsonObject> allStories() {
        List<JsonObject> list = new ArrayList<>();
        for (String id : stories.keySet()) list.add(story(id, false));
        list.sort((a, b) -> String.valueOf(str(b, "publishTime")).compareTo(String.valueOf(str(a, "publishTime"))));
        return list;
    }

    // ---- uploads

    /** Stores an uploaded file under a new name; gives that name. */
    synchronized String saveUpload(String fileName, byte[] bytes) throws IOException {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^A-Za-z0-9.]", "");
        Files.write(uploadDir.resolve(name), bytes);
        return name;
    }

    // ---- votes (older version)

    synchronized Map<String, Integer> votes(String voteId) {
        return votes.computeIfAbsent(voteId, k -> new LinkedHashMap<>());
    }

    synchronized void vote(String voteId, String optionId) {
        votes(voteId).merge(optionId, 1, Integer::sum);
    }
}
