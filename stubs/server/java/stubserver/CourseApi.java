package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;
import static stubserver.UserApi.message;

/**
 * Stand-in for the app backend's course side: the site's switches, a course's details (its outline,
 * a package's courses, favourite and bought state of the user), the play check (a course not bought
 * plays as a trial, "experience"), the study-time records, and the comments with their replies, kept
 * with every one posted. Also the 96k media service (a server that can't be had) that the
 * MediaServer stand-in asks for a media code's stream URLs on line one or two; the streams are served
 * under /96k/media/. Data: data/course.json (switches, outlines whose lessons name their media code,
 * package contents, comments); the courses are app.json's, bought ones OrderApi's.
 */
public class CourseApi implements StubServer.Api {

    static final JsonObject DATA = StubServer.data("course.json").getAsJsonObject();
    static final List<JsonObject> COMMENTS = new ArrayList<>();
    /** The study-time records received, as their parameters. */
    public static final List<Map<String, String>> RECORDS = Collections.synchronizedList(new ArrayList<>());
    /** The media streams opened, as their paths under /96k/media/. */
    public static final List<String> STREAMS = Collections.synchronizedList(new ArrayList<>());
    private static int nextCommentId = 1000;

    @Override
    public void register(StubServer server) {
        for (JsonElement e : DATA.getAsJsonArray("comments")) {
            COMMENTS.add(e.getAsJsonObject().deepCopy());
        }
        server.handle("/app/website_verify_list", req -> ok(DATA.get("website")));
        server.handle("/app/course_details", req -> {
            int userId = req.intParam("userId", -1);
            JsonObject course = course(req.intParam("courseId", 0));
            if (course == null) {
                return fail("课程不存在");
            }
            int id = course.get("id").getAsInt();
            Map<String, Object> entity = map("course", course);
            entity.put("courseKpoints", kpoints(id));
            List<Map<String, Object>> contents = new ArrayList<>();
            JsonArray ids = DATA.getAsJsonObject("packages").getAsJsonArray(String.valueOf(id));
            for (JsonElement e : ids == null ? new JsonArray() : ids) {
                JsonObject item = course(e.getAsInt());
                Map<String, Object> content = map("id", item.get("id"));
                content.put("sellType", item.get("sellType"));
                content.put("isBuyNow", OrderApi.bought(userId, "COURSE", e.getAsInt()));
                content.put("course", item);
                contents.add(content);
            }
            entity.put("coursePackageList", contents);
            // As the app reads it, isFav is true while the course is not yet a favourite.
            entity.put("isFav", !AppApi.FAVOURITES.getOrDefault(userId + ":1", Collections.emptySet()).contains(id));
            entity.put("isok", OrderApi.bought(userId, "COURSE", id));
            return ok(entity);
        });
        server.handle("/app/verification_play", req -> {
            JsonObject lesson = lesson("id", req.param("kpointId"));
            if (lesson == null || !lesson.has("media")) {
                return fail("该课时暂无视频");
            }
            boolean bought = OrderApi.bought(req.intParam("userId", -1), "COURSE", lesson.get("courseId").getAsInt());
            Map<String, Object> entity = map("videoUrl", lesson.get("media"));
            entity.put("fileType", lesson.has("fileType") ? lesson.get("fileType").getAsString() : "VIDEO");
            entity.put("experience", !bought);
            return ok(entity);
        });
        server.handle("/app/play_time_record", req -> {
            if (req.intParam("userId", -1) <= 0) {
                return fail("请先登录");
            }
            RECORDS.add(new LinkedHashMap<>(req.params));
            return ok(null);
        });
        server.handle("/app/course_comment_list", req -> {
            int courseId = req.intParam("courseId", 0);
            int commentId = req.intParam("commentId", 0);
            List<JsonObject> comments = new ArrayList<>();
            synchronized (COMMENTS) {
                for (JsonObject c : COMMENTS) {
                    if (c.get("courseId").getAsInt() == courseId && (commentId == 0 || c.get("id").getAsInt() == commentId)) {
                        comments.add(c.deepCopy());
                    }
                }
            }
            comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
            Map<String, Object> entity = AppApi.page(req, "assessList", comments);
            // The app takes the list as a JSON text and parses it again.
            entity.put("assessList", StubServer.GSON.toJson(entity.get("assessList")));
            return ok(entity);
        });
        server.handle("/app/add_course_comment", req -> {
            JsonObject user = UserApi.byId(req.intParam("userId", -1));
            String content = req.param("content");
            if (user == null) {
                return fail("请先登录");
            }
            if (content == null || content.trim().isEmpty()) {
                return fail("请输入留言内容");
            }
            synchronized (COMMENTS) {
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextCommentId++);
                comment.add("name", user.get("showName"));
                comment.addProperty("content", content);
                comment.addProperty("createTime", System.currentTimeMillis());
                int parentId = req.intParam("parentId", 0);
                if (parentId == 0) {
                    comment.addProperty("courseId", req.intParam("courseId", 0));
                    comment.addProperty("kpointId", req.intParam("kpointId", 0));
                    comment.add("avatar", user.get("picImg"));
                    comment.add("childrenAssess", new JsonArray());
                    COMMENTS.add(comment);
                    return message(ok(null), "留言成功");
                }
                for (JsonObject top : COMMENTS) {
                    JsonObject target = top.get("id").getAsInt() == parentId ? top : null;
                    for (JsonElement child : top.getAsJsonArray("childrenAssess")) {
                        if (child.getAsJsonObject().get("id").getAsInt() == parentId) {
                            target = child.getAsJsonObject();
                        }
                    }
                    if (target != null) {
                        comment.add("parentUserName", target.get("name"));
                        top.getAsJsonArray("childrenAssess").add(comment);
                        return message(ok(null), "回复成功");
                    }
                }
                return fail("留言不存在");
            }
        });
        // The 96k media service: a media code's streams on line one or two.
        server.handle("/96k/stream", req -> {
            JsonObject lesson = lesson("media", req.param("code"));
            int line = req.intParam("line", 1);
            if (lesson == null || line < 1 || line > 2) {
                return null;
            }
            String base = server.base() + "96k/media/" + lesson.get("media").getAsString() + "/" + line + "/";
            Map<String, Object> urls = new LinkedHashMap<>();
            if (!lesson.has("fileType")) {
                urls.put("video_low_url", base + "low.mp4");
                urls.put("video_high_url", base + "high.mp4");
            }
            urls.put("mp3_audio_url", base + "low.mp3");
            urls.put("mp3_high_audio_url", base + "high.mp3");
            return urls;
        });
        server.handle("/96k/media/", req -> {
            String path = req.path.substring("/96k/media/".length());
            if (lesson("media", path.split("/")[0]) == null) {
                return null;
            }
            STREAMS.add(path);
            return ("96k stream " + path).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The catalog course with its teachers; null if there is none. */
    static JsonObject course(int id) {
        for (JsonObject c : AppApi.courses()) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    /** The course's outline as the app reads it: chapters (type 1) or lessons (type 0) with their sections. */
    static List<Map<String, Object>> kpoints(int courseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray outline = DATA.getAsJsonObject("outlines").getAsJsonArray(String.valueOf(courseId));
        for (JsonElement e : outline == null ? new JsonArray() : outline) {
            JsonObject entry = e.getAsJsonObject();
            Map<String, Object> kpoint = map("id", entry.get("id"));
            kpoint.put("name", entry.get("name"));
            kpoint.put("type", entry.has("media") ? 0 : 1);
            if (entry.has("children")) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonElement c : entry.getAsJsonArray("children")) {
                    Map<String, Object> child = map("id", c.getAsJsonObject().get("id"));
                    child.put("name", c.getAsJsonObject().get("name"));
                    child.put("type", 0);
                    children.add(child);
                }
                kpoint.put("childKpoints", children);
            }
            out.add(kpoint);
        }
        return out;
    }

    /** The outline entry whose key (id or media) is value, with its courseId; null if none. */
    static JsonObject lesson(String key, String value) {
        for (Map.Entry<String, JsonElement> outline : DATA.getAsJsonObject("outlines").entrySet()) {
            for (JsonElement e : outline.getValue().getAsJsonArray()) {
                List<JsonElement> entries = new ArrayList<>(Collections.singletonList(e));
                if (e.getAsJsonObject().has("children")) {
                    e.getAsJsonObject().getAsJsonArray("children").forEach(entries::add);
                }
                for (JsonElement entry : entries) {
                    JsonObject lesson = entry.getAsJsonObject();
                    if (lesson.has(key) && lesson.get(key).getAsString().equals(value)) {
                        lesson = lesson.deepCopy();
                        lesson.addProperty("courseId", Integer.parseInt(outline.getKey()));
                        return lesson;
                    }
                }
            }
        }
        return null;
    }
}
