package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Polyv live hosts: the channel-setting message (signed query), the PPT document
 * (oneJson) and its page images, the earlier PPT events of a session (pptContent), the chat
 * heartbeat, the channel play data and its live stream. Data: stubs/server/data/polyv.json.
 */
public class PolyvApi implements StubServer.Api {
    private static final String SIGN_SALT = "APPCHANNELSET";
    /** roomId -> userId -> time of the last heartbeat. */
    private static final Map<String, Map<String, Long>> ONLINE = new ConcurrentHashMap<>();

    private final JsonObject data = StubServer.data("polyv.json").getAsJsonObject();

    /** Users whose heartbeat reached the room. */
    public static Map<String, Long> online(String roomId) {
        return ONLINE.getOrDefault(roomId, new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server) {
        server.handle("/front/heartbeat", r -> {
            if (r.param("roomId") == null || r.param("userId") == null) {
                return error(400, "roomId and userId are required");
            }
            ONLINE.computeIfAbsent(r.param("roomId"), k -> new ConcurrentHashMap<>()).put(r.param("userId"), System.currentTimeMillis());
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("online", online(r.param("roomId")).size());
            return out;
        });
        server.handle("/v1/channelSetting/", r -> {
            String channelId = r.path.split("/")[3];
            JsonObject channel = channel(channelId);
            JsonObject out = new JsonObject();
            String sign = md5(SIGN_SALT + "channelId=" + channelId + SIGN_SALT).toUpperCase();
            if (!sign.equals(r.param("sign")) || channel == null) {
                out.addProperty("status", "failure");
                out.addProperty("result", channel == null ? "channel not found" : "invalid sign");
                return out;
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"channelId", "name", "splashEnabled", "coverImg", "authType", "liveType", "price"}) {
                result.add(key, channel.get(key));
            }
            out.addProperty("status", "success");
            out.add("result", result);
            return out;
        });
        server.handle("/get/oneJson", r -> {
            JsonObject doc = document(r.param("autoId"));
            if (doc == null) {
                return error(404, "document not found");
            }
            JsonArray images = new JsonArray();
            for (JsonElement page : doc.getAsJsonArray("pages")) {
                images.add(base(r) + "polyv/" + page.getAsString());
            }
            JsonObject content = new JsonObject();
            content.add("images", images);
            content.add("smallImages", images);
            content.addProperty("imageCount", images.size());
            JsonObject out = new JsonObject();
            out.add("autoId", doc.get("autoId"));
            out.add("fileId", doc.get("fileId"));
            out.add("flieName", doc.get("fileName"));
            out.addProperty("fileType", doc.get("fileName").getAsString().replaceAll(".*\\.", ""));
            out.addProperty("totalPage", images.size());
            out.add("channelId", doc.get("channelId"));
            out.addProperty("status", "normal");
            out.addProperty("jsonContent", content.toString());
            return out;
        });
        server.handle("/front/pptContent", r -> {
            if (r.param("sessionId") == null || r.param("roomId") == null) {
                return error(400, "sessionId and roomId are required");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("pptContent")) {
                JsonObject record = e.getAsJsonObject();
                if (r.param("roomId").equals(record.get("roomId").getAsString()) && r.param("sessionId").equals(record.get("sessionid").getAsString())) {
                    JsonObject copy = record.deepCopy();
                    copy.addProperty("content", record.get("content").toString());
                    out.add(copy);
                }
            }
            return out;
        });
        server.handle("/v1/channels/", r -> {
            JsonObject channel = channel(r.path.split("/")[3]);
            if (channel == null) {
                return error(404, "channel not found");
            }
            String token = channel.get("token").getAsString();
            if (!token.isEmpty() && !token.equals(r.param("token"))) {
                return error(403, "token error");
            }
            JsonObject out = channel.deepCopy();
            out.remove("token");
            out.remove("live");
            String image = channel.get("advertImage").getAsString();
            out.addProperty("advertImage", image.isEmpty() ? "" : base(r) + image);
            out.addProperty("m3u8Url", base(r) + "polyv/live/" + channel.get("stream").getAsString() + ".m3u8");
            out.addProperty("currentTimeMillis", System.currentTimeMillis());
            return out;
        });
        server.handle("/polyv/", r -> {
            String name = r.path.substring("/polyv/".length());
            if (name.startsWith("live/")) {
                JsonObject channel = channelByStream(name.substring(5).replace(".m3u8", ""));
                return channel == null || !channel.get("live").getAsBoolean() ? null
                        : new StubServer.Reply(200, ("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6,\n" + channel.get("stream").getAsString() + "-0.ts\n").getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
            }
            java.io.File file = StubServer.dataFile("polyv/" + name);
            return file.isFile() && !name.contains("..") ? new StubServer.Reply(200, Files.readAllBytes(file.toPath()), "image/png") : null;
        });
    }

    private static String base(StubServer.Request r) {
        return "http://" + r.header("Host") + "/";
    }

    private static JsonObject error(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("status", "error");
        out.addProperty("message", message);
        return out;
    }

    private JsonObject channel(String channelId) {
        return find("channels", "channelId", channelId);
    }

    private JsonObject channelByStream(String stream) {
        return find("channels", "stream", stream);
    }

    private JsonObject document(String autoId) {
        return find("documents", "autoId", autoId);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
