package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;
import static stubserver.UserApi.message;

/**
 * Stand-in for the community side of the app's backend: the groups with their members and topics,
 * the topics' comments, and the news articles of data/community.json, kept in memory with every
 * join, topic and comment. A member is named by the user stand-in (UserApi) or by the community's
 * own users; a search looks for the keyword in group names, course names (the catalog) and article
 * titles.
 */
public class CommunityApi implements StubServer.Api {

    static final JsonObject DATA = StubServer.data("community.json").getAsJsonObject().deepCopy();

    @Override
    public void register(StubServer server) {
        handle(server, "community_search", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            List<Object> groups = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("groups")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    groups.add(group(e.getAsJsonObject(), req.intParam("userId", -1)));
                }
            }
            List<JsonObject> courses = new ArrayList<>();
            List<JsonObject> articles = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject course : AppApi.courses()) {
                    if (course.get("name").getAsString().contains(keyword)) {
                        courses.add(course);
                    }
                }
                for (JsonElement e : DATA.getAsJsonArray("articles")) {
                    if (e.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                        articles.add(e.getAsJsonObject());
                    }
                }
            }
            Map<String, Object> entity = map("groupList", groups);
            entity.put("courseList", courses);
            entity.put("articleList", articles);
            return ok(entity);
        });
        handle(server, "community_group", req -> {
            JsonObject group = find("groups", req.intParam("groupId", 0));
            if (group == null) {
                return fail("小组不存在");
            }
            List<Object> members = new ArrayList<>();
            for (JsonElement id : group.getAsJsonArray("memberIds")) {
                members.add(user(id.getAsInt()));
            }
            Map<String, Object> entity = map("group", group(group, req.intParam("userId", -1)));
            entity.put("memberList", members);
            return ok(entity);
        });
        handle(server, "community_join", req -> {
            JsonObject group = find("groups", req.intParam("groupId", 0));
            int userId = req.intParam("userId", -1);
            if (group == null || userId <= 0) {
                return fail(group == null ? "小组不存在" : "请先登录");
            }
            if (member(group, userId)) {
                return fail("您已加入该小组");
            }
            group.getAsJsonArray("memberIds").add(userId);
            return message(ok(null), "加入成功");
        });
        handle(server, "community_topics", req -> {
            List<Object> topics = new ArrayList<>();
            for (JsonObject topic : AppApi.filter(DATA.getAsJsonArray("topics"), "groupId", req.intParam("groupId", 0))) {
                JsonObject out = topic.deepCopy();
                named(out);
                for (JsonElement comment : out.getAsJsonArray("comments")) {
                    named(comment.getAsJsonObject());
                }
                topics.add(0, out);
            }
            return ok(AppApi.page(req, "topicList", topics));
        });
        handle(server, "community_add_topic", req -> {
            JsonObject group = find("groups", req.intParam("groupId", 0));
            int userId = req.intParam("userId", -1);
            if (group == null || !member(group, userId)) {
                return fail(group == null ? "小组不存在" : "请先加入小组");
            }
            if (blank(req.param("title")) || blank(req.param("content"))) {
                return fail("请填写标题和内容");
            }
            JsonArray topics = DATA.getAsJsonArray("topics");
            JsonObject topic = new JsonObject();
            topic.addProperty("id", topics.size() + 1);
            topic.addProperty("groupId", group.get("id").getAsInt());
            topic.addProperty("userId", userId);
            topic.addProperty("title", req.param("title").trim());
            topic.addProperty("content", req.param("content").trim());
            topic.add("images", new JsonArray());
            topic.addProperty("createTime", ExamApi.now());
            topic.add("comments", new JsonArray());
            topics.add(topic);
            return message(ok(null), "发布成功");
        });
        handle(server, "community_add_comment", req -> {
            JsonObject topic = find("topics", req.intParam("topicId", 0));
            if (topic == null || req.intParam("userId", -1) <= 0) {
                return fail(topic == null ? "话题不存在" : "请先登录");
            }
            if (blank(req.param("content"))) {
                return fail("请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", req.intParam("userId", -1));
            comment.addProperty("content", req.param("content").trim());
            comment.addProperty("createTime", ExamApi.now());
            topic.getAsJsonArray("comments").add(comment);
            return message(ok(null), "评论成功");
        });
        handle(server, "news_list", req -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("articles")) {
                articles.add(0, e.getAsJsonObject());
            }
            return ok(AppApi.page(req, "articleList", articles));
        });
    }

    /** Registers /app/name; requests run one at a time. */
    private static void handle(StubServer server, String name, StubServer.Handler handler) {
        server.handle("/app/" + name, req -> {
            synchronized (DATA) {
                return handler.handle(req);
            }
        });
    }

    static JsonObject find(String list, int id) {
        List<JsonObject> found = AppApi.filter(DATA.getAsJsonArray(list), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean member(JsonObject group, int userId) {
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** A group with its counts and whether the user has joined it. */
    static JsonObject group(JsonObject group, int userId) {
        JsonObject out = group.deepCopy();
        out.remove("memberIds");
        out.addProperty("memberNum", group.getAsJsonArray("memberIds").size());
        out.addProperty("topicNum", AppApi.filter(DATA.getAsJsonArray("topics"), "groupId", group.get("id").getAsInt()).size());
        out.addProperty("joined", member(group, userId));
        return out;
    }

    /** {id, name, avatar} of a user of the app or of the community. */
    static JsonObject user(int id) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        JsonObject appUser = UserApi.byId(id);
        if (appUser != null) {
            out.addProperty("name", appUser.get("showName").getAsString());
            out.addProperty("avatar", appUser.get("picImg").getAsString());
            return out;
        }
        JsonObject own = find("users", id);
        out.addProperty("name", own == null ? "学员" + id : own.get("name").getAsString());
        out.addProperty("avatar", own == null ? "images/teacher.png" : own.get("avatar").getAsString());
        return out;
    }

    /** Adds userName and avatar for the item's userId. */
    static void named(JsonObject item) {
        JsonObject user = user(item.get("userId").getAsInt());
        item.add("userName", user.get("name"));
        item.add("avatar", user.get("avatar"));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
