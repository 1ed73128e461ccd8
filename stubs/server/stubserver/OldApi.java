/*
 * Stand-in for the app's backend: the older version's calls (ReaderHelper and the
 * screens beside it), served by the same StubServer in the JSON its parsers read, under /old/ and
 * at the root. The older version's pubServer (R.string.app_global_address) is getUrl() + "/" (or
 * + "/old/"); every other address it uses comes from the configuration served here (getConfig),
 * which names the same base.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OldApi {

    static Object answer(StubServer server, StubServer.Req r) {
        Store store = server.store();
        // served under /old/, and at the root for one-segment paths and the content template (pubServer = the base address + "/")
        String base = server.getUrl() + (r.path.startsWith("/old/") ? "/old/" : "/");
        String name = r.path.substring(r.path.startsWith("/old/") ? 5 : 1);
        switch (name) {
            case "":
                // the ad configuration (ycwbAd.plist), fetched from the address that names pubServer itself
                return plist(store.old.getAsJsonArray("ads"));
            case "getConfig":
                return store.old.getAsJsonObject("config").toString().replace("{base}", base);
            case "resources/template.zip":
                // the article template (contentTemplate): the page NewsContentViewActivity loads for
                // an article, which shows the articleJson.js the app writes beside it
                return templateZip();
            case "getColumns": {
                JsonObject o = new JsonObject();
                o.addProperty("version", 1);
                JsonArray list = new JsonArray();
                for (JsonElement c : store.old.getAsJsonArray("columns")) {
                    if (String.valueOf(r.num("parentColumnId", 0)).equals(Store.str(c.getAsJsonObject(), "parentColumnId"))) list.add(c);
                }
                o.add("columns", list);
                return o;
            }
            case "getColumn":
                return find(store.old.getAsJsonArray("columns"), "columnId", r.get("columnId"));
            case "getArticles":
                return articles(store, base, r, false);
            case "getTopArticles":
                return articles(store, base, r, true);
            case "leaderView": {
                // the political-situation list: the leaders (name, duty, photo url, the column of their articles)
                JsonArray leaders = store.old.getAsJsonArray("leaders"), list = new JsonArray();
                int start = r.num("start", 0);
                for (int i = start; i < Math.min(leaders.size(), start + r.num("count", 5)); i++) list.add(leaders.get(i));
                return list;
            }
            case "getAttachment": {
                JsonObject a = find(store.old.getAsJsonArray("articles"), "fileId", r.get("articleId"));
                JsonArray pictures = new JsonArray();
                if (a.has("images")) for (JsonElement g : a.getAsJsonArray("images")) {
                    for (JsonElement img : g.getAsJsonObject().getAsJsonArray("imagearray")) pictures.add(img);
                }
                JsonObject o = new JsonObject();
                o.addProperty("picCount", String.valueOf(pictures.size()));
                o.add("pictures", pictures);
                return o;
            }
            case "myDiscuss": {
                JsonArray list = new JsonArray();
                for (JsonObject c : store.oldCommentsBy(r.get("id"))) {
                    JsonObject o = new JsonObject();
                    String articleId = Store.str(c, "objectId").substring(4);
                    JsonObject a = find(store.old.getAsJsonArray("articles"), "fileId", articleId);
                    o.addProperty("id", Integer.parseInt(Store.str(c, "uuid")));
                    o.addProperty("content", Store.str(c, "content"));
                    o.addProperty("created", Store.str(c, "created"));
                    o.addProperty("articleID", articleId);
                    o.addProperty("topic", Store.str(a, "title"));
                    o.addProperty("articleType", a.get("articleType").getAsInt());
                    o.addProperty("countPraise", store.likeCount(Store.str(c, "uuid")));
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                o.addProperty("hasMore", false);
                return o;
            }
            case "getArticleContent": {
                JsonObject a = find(store.old.getAsJsonArray("articles"), "fileId", r.get("articleId")).deepCopy();
                String id = "old:" + Store.str(a, "fileId");
                item(a, base);
                a.addProperty("countDiscuss", store.commentCount(id));
                a.addProperty("countPraise", store.likeCount(id));
                if (!a.has("images")) a.add("images", new JsonArray());
                if (!a.has("videos")) a.add("videos", new JsonArray());
                return a;
            }
            case "discussView":
            case "discussHot":
            case "discussReply": {
                String article = r.get("id") != null ? r.get("id") : r.get("articleId");
                List<JsonObject> all = name.equals("discussReply") ? replies(store, article) : comments(store, "old:" + article);
                if (name.equals("discussHot")) all.sort((a, b) -> b.get("countPraise").getAsInt() - a.get("countPraise").getAsInt());
                int start = r.num("start", r.num("rowNumber", 0));
                int count = r.num("count", 20);
                JsonObject o = new JsonObject();
                o.addProperty("totalCount", all.size());
                o.addProperty("hasMore", start + count < all.size());
                JsonArray list = new JsonArray();
                for (int i = start; i < Math.min(all.size(), start + count); i++) list.add(all.get(i));
                o.add("list", list);
                return o;
            }
            case "discussCount": {
                String id = "old:" + r.get("id");
                JsonObject o = new JsonObject();
                o.addProperty("count", "2".equals(r.get("type")) ? store.likeCount(id) : store.commentCount(id));
                return o;
            }
            case "discuss": {
                if (r.get("content") == null || r.get("content").isEmpty()) return "false";
                store.addOldComment("old:" + r.get("rootID"), r.get("parentID"), r.get("content"), r.get("location"),
                        r.get("userID"), r.get("userName"));
                return "true";
            }
            case "event": {
                if (r.get("eType") != null) {
                    // a task done (comment, share, read...): recorded, with the score it earns
                    JsonObject t = new JsonObject();
                    t.addProperty("userId", r.get("userId"));
                    t.addProperty("eType", r.get("eType"));
                    store.record("oldTask", t);
                    JsonObject o = success(true);
                    o.addProperty("score", "1".equals(r.get("eType")) ? "2" : "1");
                    return o;
                }
                String id = "old:" + (r.get("id") != null ? r.get("id") : r.get("articleId"));
                String actor = r.get("userID") != null && !r.get("userID").isEmpty() && !"-1".equals(r.get("userID"))
                        ? r.get("userID") : "_" + r.get("userOtherID");
                store.like(actor, id, true);
                return success(true);
            }
            case "forumView": {
                // the board (id=0) lists posts, newest first; a post's id lists the post, then its replies
                String id = r.get("id") == null ? "0" : r.get("id");
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject p : store.records("oldForum", "rootID", "0")) posts.add(post(store, p));
                for (JsonElement p : store.old.getAsJsonArray("forum")) posts.add(post(store, p.getAsJsonObject().deepCopy()));
                List<JsonObject> all = new ArrayList<>();
                if ("0".equals(id)) all = posts;
                else {
                    for (JsonObject p : posts) if (id.equals(Store.str(p, "fileId"))) all.add(p);
                    List<JsonObject> replies = store.records("oldForum", "rootID", id);
                    for (int i = replies.size() - 1; i >= 0; i--) all.add(post(store, replies.get(i)));
                }
                JsonObject o = new JsonObject();
                o.addProperty("topCount", 0);
                o.add("list", slice(all, r.num("start", 0), r.num("count", 20)));
                return o;
            }
            case "forum":
            case "live": {
                // a new post (rootID 0, with its topic) or a reply to one (rootID = the post)
                if (r.get("content") == null || r.get("content").trim().isEmpty()) return "false";
                JsonObject p = new JsonObject();
                p.addProperty("fileId", 900 + store.records("oldForum", null, null).size() + store.records("oldLive", null, null).size());
                for (String k : new String[] {"rootID", "parentID", "topic", "content", "tag", "userID", "userName", "longitude", "latitude"}) {
                    p.addProperty(k, r.get(k) == null ? "" : r.get(k));
                }
                JsonArray pictures = new JsonArray();
                for (String url : r.all.getOrDefault("imgUrl", List.of())) pictures.add(url);
                p.add("pictures", pictures);
                if (p.get("rootID").getAsString().isEmpty()) p.addProperty("rootID", "0");
                store.record(name.equals("forum") ? "oldForum" : "oldLive", p);
                return "true";
            }
            case "liveView": {
                // on-site posts: index 0 newest, 1 nearest to la/lo, 2 most liked
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject p : store.records("oldLive", "rootID", "0")) all.add(post(store, p));
                for (JsonElement p : store.old.getAsJsonArray("lives")) all.add(post(store, p.getAsJsonObject().deepCopy()));
                double la = Double.parseDouble(r.p.getOrDefault("la", "0")), lo = Double.parseDouble(r.p.getOrDefault("lo", "0"));
                for (JsonObject p : all) {
                    p.addProperty("distance", Math.hypot(p.get("latitude").getAsDouble() - la, p.get("longitude").getAsDouble() - lo) * 111000);
                }
                if ("1".equals(r.get("index"))) all.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
                if ("2".equals(r.get("index"))) all.sort((a, b) -> b.get("countPraise").getAsInt() - a.get("countPraise").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("topCount", "0");
                o.add("list", slice(all, r.num("start", 0), r.num("count", 20)));
                return o;
            }
            case "getVoteOption":
                return vote(store, find(store.old.getAsJsonArray("votes"), "voteId", r.get("voteId")));
            case "getVotes": {
                JsonArray items = new JsonArray();
                int start = r.num("rowNumber", 0);
                int count = r.num("count", 5);
                JsonArray votes = store.old.getAsJsonArray("votes");
                for (int i = start; i < Math.min(votes.size(), start + count); i++) items.add(vote(store, votes.get(i).getAsJsonObject()));
                JsonObject o = new JsonObject();
                o.addProperty("hasMore", start + count < votes.size());
                o.add("items", items);
                return o;
            }
            case "voteItem": {
                String voteId = r.get("voteId") != null ? r.get("voteId") : r.get("columnId");
                List<String> options = r.all.get("optionIds");
                if (voteId == null || options == null) return success(false);
                for (String option : options) store.vote(voteId, option);
                return success(true);
            }
            case "searchAll": {
                String k = r.get("keyword") != null ? r.get("keyword") : r.get("keyWord") != null ? r.get("keyWord") : r.get("key");
                JsonArray list = new JsonArray();
                for (JsonElement a : store.old.getAsJsonArray("articles")) {
                    if (k != null && Store.str(a.getAsJsonObject(), "title").contains(k)) list.add(item(a.getAsJsonObject().deepCopy(), base));
                }
                return list;
            }
            case "getCityList2":
                // the weather server's city list: groups (provinces) of cities with their codes
                return store.old.getAsJsonArray("cities");
            case "getCityListVersion":
                // the list's version: it changes when the list does
                return Integer.toHexString(store.old.getAsJsonArray("cities").toString().hashCode());
            case "getAllJournal": {
                // the issue shelf of a column: its journals with their issues (covers under /img/)
                JsonArray list = new JsonArray();
                for (JsonElement j : store.old.getAsJsonArray("journals")) {
                    if (Store.str(j.getAsJsonObject(), "columnId").equals(r.get("originalStyleColumnID"))) list.add(j);
                }
                return list;
            }
            default:
                throw new StubServer.Fail(404, "no such call: " + r.path);
        }
    }

    /** The content template as a zip: content_template.html showing the articleJson.js the app writes beside it. */
    private static byte[] templateZip() {
        String page = "<html><head><meta charset=\"utf-8\"><script src=\"articleJson.js\"></script></head><body>"
                + "<h2 id=\"title\"></h2><div id=\"content\"></div><script>"
                + "document.getElementById('title').innerHTML = articleJson.title;"
                + "var html = articleJson.content;"
                // a picture opens the app's image view (image:url), a video its player (video:url)
                + "(articleJson.images || []).forEach(function (g) { g.imagearray.forEach(function (i) {"
                + " html += '<a href=\"image:' + i.imageUrl + '\"><img width=\"100%\" src=\"' + i.imageUrl + '\"></a>'; }); });"
                + "(articleJson.videos || []).forEach(function (g) { g.videoarray.forEach(function (v) {"
                + " html += '<a href=\"video:' + v.videoUrl + '\"><img width=\"100%\" src=\"' + v.imageUrl + '\"></a>'; }); });"
                + "document.getElementById('content').innerHTML = html;</script></body></html>";
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("content_template.html"));
            zip.write(page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** An XML property list of an array of string dictionaries (PlistHandler reads it into maps). */
    private static String plist(JsonArray array) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><array>");
        for (JsonElement e : array) {
            x.append("<dict>");
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                x.append("<key>").append(kv.getKey()).append("</key><string>")
                        .append(kv.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;")).append("</string>");
            }
            x.append("</dict>");
        }
        return x.append("</array></plist>").toString();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (Store.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        throw new StubServer.Fail(404, "not found: " + key + "=" + value);
    }

    private static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", String.valueOf(ok));
        return o;
    }

    /** A list item: the article without its text, with the addresses the lists open. */
    private static JsonObject item(JsonObject a, String base) {
        a.addProperty("contentUrl", base + "getArticleContent?articleId=" + Store.str(a, "fileId"));
        a.addProperty("shareUrl", base + "share?articleId=" + Store.str(a, "fileId"));
        a.addProperty("version", "0");
        if (!a.has("extproperty")) a.add("extproperty", new JsonArray());
        if (!a.has("isRel")) a.addProperty("isRel", "0");
        if (!a.has("tag")) a.addProperty("tag", "");
        return a;
    }

    /** getArticles: the column's articles after lastFileId (or from rowNumber), count at a time. */
    private static JsonObject articles(Store store, String base, StubServer.Req r, boolean top) {
        String columnId = r.get("columnId");
        int lastFileId = r.num("lastFileId", 0);
        int row = r.num("rowNumber", 0);
        int count = r.num("count", 20);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.old.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(columnId).equals(Store.str(a, "columnId")) && (!top || a.has("top"))) all.add(a);
        }
        all.sort((a, b) -> Store.str(b, "publishtime").compareTo(Store.str(a, "publishtime")));
        int from = row;
        if (lastFileId > 0) {
            for (int i = 0; i < all.size(); i++) if (Store.str(all.get(i), "fileId").equals(String.valueOf(lastFileId))) from = i + 1;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) {
            JsonObject a = item(all.get(i).deepCopy(), base);
            a.remove("content");
            a.remove("images");
            a.addProperty("colName", columnName(store, columnId));
            a.addProperty("commentCount", store.commentCount("old:" + Store.str(a, "fileId")));
            a.addProperty("countClick", 0);
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", "0");
        o.addProperty("hasMore", from + count < all.size());
        o.add("list", list);
        o.addProperty("articles", list.toString());
        return o;
    }

    private static String columnName(Store store, String columnId) {
        for (JsonElement c : store.old.getAsJsonArray("columns")) {
            if (Store.str(c.getAsJsonObject(), "columnId").equals(columnId)) return Store.str(c.getAsJsonObject(), "columnName");
        }
        return "";
    }

    /** A board, reply or on-site post in the form the lists read (MshdAdapter, PostContentAdapter, SeeLiving). */
    private static JsonObject post(Store store, JsonObject p) {
        JsonObject o = new JsonObject();
        String id = Store.str(p, "fileId");
        o.addProperty("fileId", id);
        o.addProperty("title", Store.str(p, "topic"));
        o.addProperty("content", Store.str(p, "content"));
        o.addProperty("user", Store.str(p, "userName"));
        o.addProperty("userID", Store.str(p, "userID"));
        o.addProperty("userIcon", "");
        o.addProperty("tag", Store.str(p, "tag"));
        o.addProperty("parentID", Store.str(p, "parentID"));
        o.addProperty("publishtime", p.has("publishtime") ? Store.str(p, "publishtime") : Store.str(p, "created"));
        o.addProperty("location", Store.str(p, "location"));
        o.addProperty("latitude", p.has("latitude") && !Store.str(p, "latitude").isEmpty() ? Double.parseDouble(Store.str(p, "latitude")) : 0);
        o.addProperty("longitude", p.has("longitude") && !Store.str(p, "longitude").isEmpty() ? Double.parseDouble(Store.str(p, "longitude")) : 0);
        o.addProperty("countPraise", store.likeCount("old:" + id));
        o.addProperty("countDiscuss", store.records("oldForum", "rootID", id).size() + store.records("oldLive", "rootID", id).size());
        JsonArray attachments = new JsonArray();
        if (p.has("pictures")) for (JsonElement url : p.getAsJsonArray("pictures")) {
            JsonObject a = new JsonObject();
            a.addProperty("type", "picture");
            a.addProperty("url", url.getAsString());
            attachments.add(a);
        }
        o.add("attachments", attachments);
        return o;
    }

    private static JsonArray slice(List<JsonObject> all, int start, int count) {
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + count); i++) list.add(all.get(i));
        return list;
    }

    /** The replies to a comment of the older version. */
    private static List<JsonObject> replies(Store store, String commentId) {
        JsonObject parent = store.comment(commentId);
        List<JsonObject> out = new ArrayList<>();
        if (parent == null) return out;
        for (JsonObject c : comments(store, Store.str(parent, "objectId"))) {
            if (commentId.equals(Store.str(c, "parentID"))) out.add(c);
        }
        return out;
    }

    /** Comments in the form bean.Comment reads, newest first. */
    private static List<JsonObject> comments(Store store, String objectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.oldComments(objectId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(Store.str(c, "uuid")));
            o.addProperty("articleId", objectId.substring(4));
            o.addProperty("userName", Store.str(c, "userName"));
            o.addProperty("userID", Store.str(c, "memberId"));
            o.addProperty("content", Store.str(c, "content"));
            o.addProperty("created", Store.str(c, "created"));
            o.addProperty("location", Store.str(c, "location"));
            o.addProperty("parentID", Store.str(c, "parentId"));
            o.addProperty("countPraise", store.likeCount(Store.str(c, "uuid")));
            out.add(o);
        }
        return out;
    }

    /** A vote with its options and their counts (getVoteOption / getVotes). */
    private static JsonObject vote(Store store, JsonObject v) {
        JsonObject o = v.deepCopy();
        Map<String, Integer> counts = store.votes(Store.str(v, "voteId"));
        int total = 0;
        JsonArray options = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject().deepCopy();
            int n = counts.getOrDefault(Store.str(opt, "optionId"), 0);
            opt.addProperty("count", n);
            total += n;
            options.add(opt);
        }
        o.add("options", options);
        o.addProperty("count", total);
        return o;
    }
}
