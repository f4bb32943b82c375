package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the CC live cloud: room login (account, room and viewer token checked; sessions
 * kept), play URL, room history, quizzes and questionnaires (answers kept per viewer, statistics
 * and ranking counted from them), the statistics and event-log hosts (each report and event kept),
 * and the room socket (engine.io 3 / socket.io 2 over a web socket on a second loopback port:
 * the room's connections, user count, teachers and reminders). Rooms come from
 * stubs/server/data/cc-live.json. The teacher's side (publishing a quiz, a broadcast, a kick-out,
 * ...) is the static methods that tests call.
 */
public final class CcLiveApi implements StubServer.Api {

    private static CcLiveApi instance;

    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Run> practices = new HashMap<>();
    private final Map<String, Run> questionnaires = new HashMap<>();
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<Session> sockets = new CopyOnWriteArrayList<>();
    private final MockWebServer socketServer = new MockWebServer();
    private int viewers;

    /** A viewer in a room, with the room socket once it connects. */
    static final class Session {
        String key;
        String viewerId;
        String viewerName;
        String roomId;
        WebSocket socket;
    }

    /** A published quiz or questionnaire and the answers to it, in the order they came. */
    static final class Run {
        JsonObject item;
        boolean open = true;
        final Map<String, List<String>> answers = new LinkedHashMap<>();
        final List<String> correctNames = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        instance = this;
        for (JsonElement room : StubServer.data("cc-live.json").getAsJsonObject().getAsJsonArray("rooms")) {
            rooms.put(room.getAsJsonObject().get("id").getAsString(), room.getAsJsonObject());
        }
        startSocketServer();
        server.handle("/api/room/login", this::login);
        server.handle("/api/rtmp/play", r -> {
            JsonObject room = rooms.get(r.param("roomid"));
            if (room == null || !room.get("userId").getAsString().equals(r.param("userid"))) {
                return fail(1, "直播间不存在");
            }
            JsonObject datas = new JsonObject();
            datas.addProperty("upid", "UP_" + room.get("id").getAsString());
            if (room.getAsJsonObject("live").get("status").getAsInt() == 1) {
                JsonObject live = new JsonObject();
                live.addProperty("url", server.base() + "live/" + room.get("id").getAsString() + ".flv");
                datas.add("live", live);
            }
            return ok(datas);
        });
        server.handle("/api/view/info", r -> {
            Session s = sessions.get(r.param("key"));
            if (s == null || !s.roomId.equals(r.param("roomid"))) {
                return fail(3, "未登录");
            }
            JsonObject room = rooms.get(s.roomId);
            JsonObject meta = room.getAsJsonObject("history").deepCopy();
            meta.addProperty("isPublishing", room.getAsJsonObject("live").get("status").getAsString());
            JsonObject datas = new JsonObject();
            datas.add("meta", meta);
            return ok(datas);
        });
        server.handle("/api/practice/", this::practice);
        server.handle("/api/questionnaire/", this::questionnaire);
        server.handle("/event/", r -> {
            events.add(new HashMap<>(r.params));
            return "{\"result\":\"OK\",\"data\":{}}";
        });
        server.handle("/report/", r -> {
            reports.add(r.path + "?" + r.params);
            return "ok";
        });
    }

    private Object login(StubServer.Request r) {
        JsonObject room = rooms.get(r.param("roomid"));
        if (room == null || !room.get("userId").getAsString().equals(r.param("userid"))) {
            return fail(1, "直播间不存在");
        }
        if (!room.get("token").getAsString().equals(r.param("viewertoken"))) {
            return fail(2, "观看密码错误");
        }
        Session s = new Session();
        synchronized (this) {
            s.key = UUID.randomUUID().toString();
            s.viewerId = "V" + (++viewers);
            s.viewerName = r.param("viewername") == null ? s.viewerId : r.param("viewername");
            s.roomId = room.get("id").getAsString();
            sessions.put(s.key, s);
        }
        JsonObject viewer = new JsonObject();
        viewer.addProperty("id", s.viewerId);
        viewer.addProperty("name", s.viewerName);
        viewer.addProperty("key", s.key);
        JsonObject roomInfo = new JsonObject();
        for (String k : new String[]{"id", "name", "delayTime"}) {
            roomInfo.add(k, room.get(k));
        }
        JsonObject socket = new JsonObject();
        socket.addProperty("url", "http://127.0.0.1:" + socketServer.getPort() + "/");
        JsonObject datas = new JsonObject();
        datas.add("template", room.get("template"));
        datas.add("viewer", viewer);
        datas.add("room", roomInfo);
        datas.add("live", room.get("live"));
        datas.add("socket", socket);
        return ok(datas);
    }

    private Session session(StubServer.Request r) {
        String key = r.param("sessionId");
        String cookie = r.header("Cookie");
        if (key == null && cookie != null) {
            key = cookie.substring(cookie.indexOf('=') + 1);
        }
        return key == null ? null : sessions.get(key);
    }

    private synchronized Object practice(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(3, "未登录");
        }
        Run run = practices.get(s.roomId);
        String op = r.path.substring("/api/practice/".length());
        if (op.equals("info")) {
            JsonObject datas = new JsonObject();
            boolean exists = run != null && run.open
                    && (r.param("practiceId") == null || run.item.get("id").getAsString().equals(r.param("practiceId")));
            datas.addProperty("isExist", exists ? 1 : 0);
            if (exists) {
                JsonObject practice = run.item.deepCopy();
                practice.remove("correct");
                datas.add("practice", practice);
            }
            return ok(datas);
        }
        if (run == null || !run.item.get("id").getAsString().equals(r.param("practiceId"))) {
            return fail(4, "练习不存在");
        }
        JsonObject practice = new JsonObject();
        practice.addProperty("id", run.item.get("id").getAsString());
        List<String> correct = strings(run.item.getAsJsonArray("correct"), null);
        if (op.equals("submit")) {
            if (!run.open) {
                return fail(5, "练习已结束");
            }
            if (run.answers.containsKey(s.key)) {
                return fail(6, "已作答");
            }
            List<String> chosen = r.param("options").isEmpty() ? Collections.emptyList()
                    : Arrays.asList(r.param("options").split(","));
            run.answers.put(s.key, chosen);
            boolean right = chosen.size() == correct.size() && chosen.containsAll(correct);
            if (right) {
                run.correctNames.add(s.viewerName);
            }
            practice.addProperty("isCorrect", right);
            practice.addProperty("correctOptionIds", String.join(",", correct));
        } else if (op.equals("statis")) {
            int all = run.answers.size();
            int right = run.correctNames.size();
            practice.addProperty("answerPersonNum", all);
            practice.addProperty("correctPersonNum", right);
            practice.addProperty("correctRate", (all == 0 ? 0 : right * 100 / all) + "%");
        } else if (op.equals("ranking")) {
            JsonArray ranking = new JsonArray();
            for (String name : run.correctNames) {
                JsonObject one = new JsonObject();
                one.addProperty("viewerName", name);
                ranking.add(one);
            }
            practice.add("ranking", ranking);
        } else {
            return null;
        }
        JsonObject datas = new JsonObject();
        datas.add("practice", practice);
        return ok(datas);
    }

    private synchronized Object questionnaire(StubServer.Request r) {
        String op = r.path.substring("/api/questionnaire/".length());
        if (op.equals("submit")) {
            Session s = session(r);
            Run run = s == null ? null : questionnaires.get(s.roomId);
            if (run == null || !run.open || !run.item.get("id").getAsString().equals(r.param("questionnaireid"))) {
                return fail(5, "问卷已结束");
            }
            if (run.answers.containsKey(s.viewerId)) {
                return fail(6, "已提交过问卷");
            }
            List<String> chosen = new ArrayList<>();
            for (JsonElement subject : com.google.gson.JsonParser.parseString(r.param("answers")).getAsJsonArray()) {
                chosen.addAll(strings(subject.getAsJsonObject().getAsJsonArray("optionIds"), null));
            }
            run.answers.put(s.viewerId, chosen);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("msg", "提交成功");
            return reply;
        }
        Session s = session(r);
        Run run = s == null ? null : questionnaires.get(s.roomId);
        String id = r.param(op.equals("info") ? "questionnaireId" : "questionnaireid");
        if (run == null || (id != null && !run.item.get("id").getAsString().equals(id))) {
            return fail(4, "问卷不存在");
        }
        JsonObject datas = new JsonObject();
        if (op.equals("info")) {
            if (!run.open) {
                return fail(4, "问卷不存在");
            }
            datas.add("questionnaire", run.item);
            return ok(datas);
        }
        StringBuilder summary = new StringBuilder();
        for (JsonElement subject : run.item.getAsJsonArray("subjects")) {
            for (JsonElement option : subject.getAsJsonObject().getAsJsonArray("options")) {
                String optionId = option.getAsJsonObject().get("id").getAsString();
                int count = 0;
                for (List<String> chosen : run.answers.values()) {
                    count += chosen.contains(optionId) ? 1 : 0;
                }
                summary.append(option.getAsJsonObject().get("content").getAsString()).append(": ").append(count).append('\n');
            }
        }
        datas.addProperty("title", run.item.get("title").getAsString());
        datas.addProperty("submitAnswerViewerCount", run.answers.size());
        datas.addProperty("summary", summary.toString().trim());
        return ok(datas);
    }

    private static List<String> strings(JsonArray array, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(key == null ? e.getAsString() : e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    static JsonObject ok(JsonObject datas) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("datas", datas);
        return reply;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorCode", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---- the room socket: engine.io protocol 3 packets ("0" open, "2" ping, "3" pong, "4" message)
    // carrying socket.io packets ("40" connect, "42[event, args...]" event).

    private void startSocketServer() {
        socketServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                Session s = sessions.get(url.queryParameter("sessionid"));
                if (s == null || !"websocket".equals(url.queryParameter("transport"))) {
                    return new MockResponse().setResponseCode(400);
                }
                return new MockResponse().withWebSocketUpgrade(new RoomConnection(s));
            }
        });
        try {
            socketServer.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class RoomConnection extends WebSocketListener {
        private final Session session;

        RoomConnection(Session session) {
            this.session = session;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            session.socket = webSocket;
            webSocket.send("0{\"sid\":\"" + session.key + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            webSocket.send("40");
            sockets.add(session);
            remind(session, "in_remind");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.equals("2")) {
                webSocket.send("3");
            } else if (text.startsWith("42")) {
                String event = com.google.gson.JsonParser.parseString(text.substring(2)).getAsJsonArray().get(0).getAsString();
                if (event.equals("room_user_count")) {
                    send(session, event, count(session.roomId));
                } else if (event.equals("room_teachers")) {
                    JsonObject teachers = new JsonObject();
                    teachers.add("teachers", rooms.get(session.roomId).get("teachers"));
                    send(session, event, teachers.toString());
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, "");
            left();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            left();
        }

        private void left() {
            if (sockets.remove(session)) {
                remind(session, "out_remind");
            }
        }
    }

    private void remind(Session who, String event) {
        JsonObject user = new JsonObject();
        user.addProperty("userName", who.viewerName);
        for (Session s : sockets) {
            if (s != who && s.roomId.equals(who.roomId)) {
                send(s, event, user.toString());
            }
        }
    }

    private int count(String roomId) {
        int n = 0;
        for (Session s : sockets) {
            n += s.roomId.equals(roomId) ? 1 : 0;
        }
        return n;
    }

    private static void send(Session s, String event, Object arg) {
        s.socket.send("42" + StubServer.GSON.toJson(Arrays.asList(event, arg)));
    }

    // ---- the teacher's side, for tests

    /** Sends an event with its argument to every viewer connected to the room. */
    public static void push(String roomId, String event, Object arg) {
        for (Session s : instance.sockets) {
            if (s.roomId.equals(roomId)) {
                send(s, event, arg);
            }
        }
    }

    /** Sends an event to one viewer (by name) of the room. */
    public static void pushTo(String roomId, String viewerName, String event, Object arg) {
        for (Session s : instance.sockets) {
            if (s.roomId.equals(roomId) && s.viewerName.equals(viewerName)) {
                send(s, event, arg);
            }
        }
    }

    public static void publishPractice(String roomId, String practiceId) {
        synchronized (instance) {
            Run run = new Run();
            for (JsonElement p : instance.rooms.get(roomId).getAsJsonArray("practices")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(practiceId)) {
                    run.item = p.getAsJsonObject();
                }
            }
            instance.practices.put(roomId, run);
        }
        push(roomId, "practice_publish", "{\"practiceId\":\"" + practiceId + "\"}");
    }

    /** "practice_stop" ends answering; "practice_close" also takes the quiz off the screen. */
    public static void endPractice(String roomId, String event) {
        String id;
        synchronized (instance) {
            Run run = instance.practices.get(roomId);
            run.open = false;
            id = run.item.get("id").getAsString();
        }
        push(roomId, event, "{\"practiceId\":\"" + id + "\"}");
    }

    public static void publishQuestionnaire(String roomId, String questionnaireId) {
        synchronized (instance) {
            Run run = new Run();
            for (JsonElement q : instance.rooms.get(roomId).getAsJsonArray("questionnaires")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(questionnaireId)) {
                    run.item = q.getAsJsonObject();
                }
            }
            instance.questionnaires.put(roomId, run);
        }
        push(roomId, "questionnaire_publish", "{\"questionnaireId\":\"" + questionnaireId + "\"}");
    }

    /** Stops the questionnaire and sends its statistics. */
    public static void stopQuestionnaire(String roomId) {
        String id;
        synchronized (instance) {
            Run run = instance.questionnaires.get(roomId);
            run.open = false;
            id = run.item.get("id").getAsString();
        }
        push(roomId, "questionnaire_publish_stop", "{\"questionnaireId\":\"" + id + "\"}");
        push(roomId, "questionnaire_publish_statis", "{\"questionnaireId\":\"" + id + "\"}");
    }

    /** Events sent to the log host with the given "event" field. */
    public static int events(String event) {
        int n = 0;
        for (Map<String, String> e : instance.events) {
            n += event.equals(e.get("event")) ? 1 : 0;
        }
        return n;
    }

    /** The statistics reports received, "path?params". */
    public static List<String> reports() {
        return instance.reports;
    }
}
