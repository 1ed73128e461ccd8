package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinia.common.base.ServiceConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The home screen's calls, shaped as NetworkFactory builds them, against the stand-in server. */
public class StubServerTest {

    private StubServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** getRequest: GET with the fixed headers (news calls under ServiceConfig.newsUrl = base + "/news"); BaseResp, code 0 = success. */
    private JsonObject get(String path) throws Exception {
        HttpRequest req = HttpRequest.newBuilder(URI.create(server.getUrl() + path))
                .header("appID", "0").header("deviceType", "1").header("client-type", "0").header("appVersion", "1.0").GET().build();
        return JsonParser.parseString(http.send(req, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /** postRequest: PostEncryptFormParam sends its params as one JSON object. */
    private JsonObject post(String path, String token, JsonObject body) throws Exception {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(server.getUrl() + path))
                .header("appID", "0").header("deviceType", "1").header("client-type", "0").header("appVersion", "1.0")
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
        if (token != null) req.header("Authorization", token);
        return JsonParser.parseString(http.send(req.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    private JsonObject login(String password, String onlyId) throws Exception {
        post("/account/api/v1/captcha", null, json("username", "13800000001", "onlyId", onlyId));
        return post("/account/api/v1/oauth/token", null, json("grant_type", "password", "username", "13800000001",
                "password", password, "vcode", server.store().captcha(onlyId), "onlyId", onlyId));
    }

    @Test
    public void homeScreenJobs() throws Exception {
        // columns of the home tab bar (getChildColumnTree(ServiceConfig.getNewsAllColumnID()))
        JsonArray columns = get("/news/columns/" + ServiceConfig.getNewsAllColumnID() + "/descendants-cache.json").getAsJsonArray("data");
        assertEquals("推荐", columns.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("本地", columns.get(1).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject().get("name").getAsString());

        // a column's news list page, with its carousel block; paging by page size
        JsonObject page0 = get("/news/columns/" + ServiceConfig.getHomeColumnID() + "/pages/0/stories.json").getAsJsonObject("data");
        assertEquals(6, page0.getAsJsonArray("blocks").get(0).getAsJsonObject().get("contentShowType").getAsInt());
        assertEquals("s-live-1", page0.getAsJsonArray("storyList").get(0).getAsJsonObject().get("id").getAsString());
        JsonArray second = get("/news/channels/app/columns/" + ServiceConfig.getHomeColumnID() + "/pages/1/stories-2-per-page.json").getAsJsonObject("data").getAsJsonArray("storyList");
        assertEquals("s-audio-1", second.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, get("/news/columns/" + ServiceConfig.getHomeColumnID() + "/pages/1/stories.json").getAsJsonObject("data").getAsJsonArray("storyList").size());

        // detail with its text
        JsonObject detail = get("/news/content/s-text-1.json").getAsJsonObject("data");
        assertTrue(detail.get("content").getAsString().contains("图书馆"));

        // login refused with a wrong password, then accepted
        JsonObject refused = login("wrong", "id-1");
        assertEquals(400100001, refused.get("code").getAsInt());
        JsonObject ok = login("secret1", "id-2");
        assertEquals(0, ok.get("code").getAsInt());
        String token = "bearer " + ok.getAsJsonObject("data").get("access_token").getAsString();
        assertEquals("读者张三", post("/account/api/v1/account/members/profile", token, new JsonObject())
                .getAsJsonObject("data").get("nickname").getAsString());

        // a comment posted with the token is listed back, newest first
        JsonObject posted = post("/interaction/api/v1/interaction/discusses/create", token, json("objectId", "s-text-1",
                "objectType", "0", "rootId", "0", "columnId", ServiceConfig.getHomeColumnID(), "title", "城市图书馆新馆今日开放", "content", "周末去看看",
                "latitude", "", "longitude", "", "location", ""));
        assertEquals(0, posted.get("code").getAsInt());
        JsonObject list = post("/interaction/api/v1/interaction/discusses/list", token,
                json("objectId", "s-text-1", "rootId", "0", "page", 0, "size", 20, "nextLimit", 10)).getAsJsonObject("data");
        JsonElement first = list.getAsJsonArray("content").get(0);
        assertEquals("周末去看看", first.getAsJsonObject().get("content").getAsString());
        assertEquals("读者张三", first.getAsJsonObject().get("commentmanname").getAsString());
        assertEquals(2, list.get("totalElements").getAsInt());
    }
}
