package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the CC replay cloud: replay login (account, room, record and viewer token checked;
 * sessions kept), a record's main info (broadcasts, page changes, animations), chat and Q&A,
 * whiteboard draws by time range and by page (the snapshot), the replay rule (where the meta data
 * lies, for a session of that record) and the meta data files it points at, marks, and the quizzes
 * of the record with their details. Records come from stubs/server/data/cc-replay.json; the
 * statistics reports reach CcLiveApi's report host.
 */
public final class CcReplayApi implements StubServer.Api {

    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    /** Session key to record id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        for (JsonElement record : StubServer.data("cc-replay.json").getAsJsonObject().getAsJsonArray("records")) {
            records.put(record.getAsJsonObject().get("id").getAsString(), record.getAsJsonObject());
        }
        server.handle("/api/callback/login", this::login);
        server.handle("/api/view/replay/v2/info", r -> meta(record(r, true), "broadcast", "pageChange", "animation"));
        server.handle("/api/view/replay/v2/chatqa/info", r -> meta(record(r, true), "chatLog", "question", "answer"));
        server.handle("/api/view/replay/v2/draw/range", r -> {
            JsonObject record = record(r, true);
            int start = r.intParam("starttime", -1);
            int end = r.intParam("endtime", -1);
            return record == null ? CcLiveApi.fail(1, "回放不存在")
                    : draws(record, d -> d.get("time").getAsInt() >= start && d.get("time").getAsInt() <= end);
        });
        server.handle("/api/view/replay/v2/draw/snapshot", r -> {
            JsonObject record = record(r, false);
            int page = r.intParam("currentpage", -1);
            return record == null ? CcLiveApi.fail(1, "回放不存在") : draws(record, d -> d.get("pageNum").getAsInt() == page
                    && JsonParser.parseString(d.get("data").getAsString()).getAsJsonObject().get("docid").getAsString()
                    .equals(r.param("docid")));
        });
        server.handle("/api/replay/rule", r -> {
            JsonObject record = records.get(sessions.get(String.valueOf(r.param("X-HD-Token"))));
            return record == null || !record.get("id").getAsString().equals(r.param("recordId"))
                    ? CcLiveApi.fail(3, "未登录") : CcLiveApi.ok(record.getAsJsonObject("rule"));
        });
        server.handle("/replay-meta/", r -> {
            JsonObject record = records.get(r.path.substring("/replay-meta/".length()).replace(".json", ""));
            return record == null ? null : record.get("meta");
        });
        server.handle("/api/replay/mark/search", r -> {
            JsonObject record = records.get(sessions.get(String.valueOf(r.param("X-HD-Token"))));
            if (record == null || !record.get("id").getAsString().equals(r.param("replayId"))
                    || !record.get("userId").getAsString().equals(r.param("accountId"))) {
                return CcLiveApi.fail(3, "未登录");
            }
            List<JsonObject> marks = new ArrayList<>();
            record.getAsJsonArray("marks").forEach(m -> marks.add(m.getAsJsonObject()));
            marks.sort(Comparator.comparingInt(m -> m.get("time").getAsInt()));
            JsonObject datas = new JsonObject();
            datas.add("marks", StubServer.GSON.toJsonTree(marks));
            return CcLiveApi.ok(datas);
        });
        server.handle("/api/v1/practice/replay/info", r -> {
            JsonObject record = records.get(sessions.get(String.valueOf(r.param("sessionId"))));
            if (record == null || !record.get("id").getAsString().equals(r.param("recordId"))) {
                return CcLiveApi.fail(3, "未登录");
            }
            JsonArray practices = new JsonArray();
            for (JsonElement p : record.getAsJsonArray("practices")) {
                JsonObject one = new JsonObject();
                one.add("id", p.getAsJsonObject().get("id"));
                one.add("time", p.getAsJsonObject().get("time"));
                practices.add(one);
            }
            JsonObject datas = new JsonObject();
            datas.add("practices", practices);
            return CcLiveApi.ok(datas);
        });
        // The quiz details share their path with the live room's: a replay session is answered
        // here, any other goes on to CcLiveApi.
        StubServer.Handler live = server.find("/api/practice/info");
        server.handle("/api/practice/info", r -> {
            JsonObject record = records.get(sessions.get(String.valueOf(r.param("sessionId"))));
            if (record == null) {
                return live.handle(r);
            }
            JsonObject datas = new JsonObject();
            datas.addProperty("isExist", 0);
            for (JsonElement p : record.getAsJsonArray("practices")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(r.param("practiceId"))) {
                    datas.addProperty("isExist", 1);
                    datas.add("practice", p);
                }
            }
            return CcLiveApi.ok(datas);
        });
    }

    private Object login(StubServer.Request r) {
        JsonObject record = record(r, false);
        if (record == null || !record.get("roomId").getAsString().equals(r.param("roomid"))) {
            return CcLiveApi.fail(1, "回放不存在");
        }
        if (!record.get("token").getAsString().equals(r.param("viewertoken"))) {
            return CcLiveApi.fail(2, "观看密码错误");
        }
        String key = UUID.randomUUID().toString();
        sessions.put(key, record.get("id").getAsString());
        JsonObject viewer = new JsonObject();
        viewer.addProperty("id", "RV" + sessions.size());
        viewer.addProperty("name", r.param("viewername"));
        viewer.addProperty("key", key);
        JsonObject live = new JsonObject();
        live.add("id", record.get("liveId"));
        JsonObject datas = new JsonObject();
        datas.add("template", record.get("template"));
        datas.add("room", record.get("room"));
        datas.add("viewer", viewer);
        datas.add("live", live);
        return CcLiveApi.ok(datas);
    }

    /** The record the request names by recordid, of the account userid (and of the live liveid). */
    private JsonObject record(StubServer.Request r, boolean withLive) {
        JsonObject record = records.get(r.param("recordid"));
        if (record == null || !record.get("userId").getAsString().equals(r.param("userid"))
                || withLive && !record.get("liveId").getAsString().equals(r.param("liveid"))) {
            return null;
        }
        return record;
    }

    private static Object meta(JsonObject record, String... keys) {
        if (record == null) {
            return CcLiveApi.fail(1, "回放不存在");
        }
        JsonObject meta = new JsonObject();
        for (String key : keys) {
            meta.add(key, record.get(key));
        }
        JsonObject datas = new JsonObject();
        datas.add("meta", meta);
        return CcLiveApi.ok(datas);
    }

    private static Object draws(JsonObject record, Predicate<JsonObject> which) {
        JsonArray draw = new JsonArray();
        for (JsonElement d : record.getAsJsonArray("draw")) {
            if (which.test(d.getAsJsonObject())) {
                draw.add(d);
            }
        }
        JsonObject meta = new JsonObject();
        meta.add("draw", draw);
        JsonObject datas = new JsonObject();
        datas.add("meta", meta);
        return CcLiveApi.ok(datas);
    }
}
