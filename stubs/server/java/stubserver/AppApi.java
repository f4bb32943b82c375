package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backend. com.talrivel.utils.Address names each request
 * base + "app/" + its constant in lower case (Address.MAINCOURSE is /app/maincourse); images are
 * files of data/images under /images/. The catalog is data/app.json: subjects (subjectId, parentId),
 * teachers, courses of every sellType and materials ("libraries"; teacherIds name their teachers)
 * and the home banner items. Collections are kept in memory per user.
 * Replies have the app's shape {success, message, entity}; lists are paged by page.currentPage,
 * PAGE_SIZE a page, with entity.page.totalPageSize. Other areas add their handlers to register()
 * (or an Api of their own) and their data to app.json.
 */
public class AppApi implements StubServer.Api {

    static final int PAGE_SIZE = 6;
    static final JsonObject CATALOG = StubServer.data("app.json").getAsJsonObject();

    @Override
    public void register(StubServer server) {
        server.handle("/images/", req -> {
            File file = StubServer.dataFile(req.path.substring(1));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
        // Home tab
        server.handle("/app/banner", req -> ok(map("indexCenterBanner", CATALOG.get("banners"))));
        server.handle("/app/mainindicatorshome", req -> ok(filter(CATALOG.getAsJsonArray("subjects"), "parentId", req.intParam("parentId", 0))));
        server.handle("/app/maincourse", req -> {
            List<JsonObject> courses = courses();
            // A teacher's courses (teacherId), else all.
            JsonPrimitive teacherId = new JsonPrimitive(req.intParam("teacherId", 0));
            courses.removeIf(c -> teacherId.getAsInt() > 0 && !c.getAsJsonArray("teacherIds").contains(teacherId));
            int order = req.intParam("queryCourse.order", 0);
            if (order == 1) {
                courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("pageBuycount").getAsInt()).reversed());
            } else if (order == 2) {
                courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
            }
            return ok(page(req, "courseList", courses));
        });
        // Course tab and subject screen: the courses of a subject (and of its sub-subjects; subId 0 is
        // every subject) of one kind; a list with nothing in it is answered as a failure.
        server.handle("/app/mainindicatorscourse", req -> {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : courses()) {
                if (inSubject(c.get("subjectId").getAsInt(), req.intParam("subId", 0)) && ofKind(c, req.param("sellType"))) {
                    courses.add(c);
                }
            }
            return courses.isEmpty() ? fail("暂无数据") : ok(page(req, "courseList", courses));
        });
        // Mall tab and search
        server.handle("/app/major_list", req -> ok(filter(CATALOG.getAsJsonArray("subjects"), "parentId", req.intParam("parentId", 0))));
        server.handle("/app/livelist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : courses()) {
                String sellType = c.get("sellType").getAsString();
                boolean system = sellType.equals("PACKAGE") || sellType.equals("LIVE_SYSTEM");
                int coType = sellType.equals("OFFLINE") ? 3 : sellType.startsWith("LIVE") ? 1 : 2;
                int dxType = req.intParam("dxType", 3);
                String name = req.param("name");
                if (req.intParam("coType", coType) == coType && (dxType == 3 || (dxType == 2) == system)
                        && inSubject(c.get("subjectId").getAsInt(), req.intParam("subjectId", 0)) && priced(c, "currentprice", req.param("currentprice"))
                        && (name == null || c.get("name").getAsString().contains(name))) {
                    out.add(c);
                }
            }
            return ok(page(req, "courseList", out));
        });
        server.handle("/app/profilelist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : libraries()) {
                if (inSubject(l.get("subjectId").getAsInt(), req.intParam("subjectId", 0)) && priced(l, "currentPrice", req.param("currentPrice"))) {
                    out.add(l);
                }
            }
            return ok(page(req, "libraryList", out));
        });
        server.handle("/app/profile_details", req -> {
            int id = req.intParam("profileId", 0);
            List<JsonObject> found = libraries();
            found.removeIf(l -> l.get("id").getAsInt() != id);
            if (found.isEmpty()) {
                return fail("资料不存在");
            }
            Map<String, Object> entity = map("library", found.get(0));
            // As on the course screens, isFav is true while the item is not yet collected.
            entity.put("isFav", !FAVOURITES.getOrDefault(req.intParam("userId", -1) + ":2", Collections.emptySet()).contains(id));
            entity.put("isok", OrderApi.bought(req.intParam("userId", -1), "LIBRARY", id));
            return ok(entity);
        });
        // Collections: type 1 courses, 2 materials; kept per user
        server.handle("/app/add_course_collect", req -> {
            if (req.intParam("userId", -1) <= 0) {
                return fail("请先登录");
            }
            favourites(req).add(req.intParam("courseId", 0));
            Map<String, Object> reply = ok(null);
            reply.put("message", "收藏成功");
            return reply;
        });
        server.handle("/app/cancel_collect", req -> {
            if (!favourites(req).remove(req.intParam("courseId", 0))) {
                return fail("未收藏");
            }
            Map<String, Object> reply = ok(null);
            reply.put("message", "取消收藏成功");
            return reply;
        });
    }

    /** Whether subject subjectId is wanted or lies under it (every subject lies under 0). */
    static boolean inSubject(int subjectId, int wanted) {
        while (subjectId != 0 && subjectId != wanted) {
            List<JsonObject> subject = filter(CATALOG.getAsJsonArray("subjects"), "subjectId", subjectId);
            subjectId = subject.isEmpty() ? 0 : subject.get(0).get("parentId").getAsInt();
        }
        return subjectId == wanted;
    }

    /**
     * The course kinds of the lists: ALL, SYSTEM (packages and live series), SINGLE (one course or
     * live lesson), PUBLIC (free); any other kind is a sellType such as OFFLINE.
     */
    static boolean ofKind(JsonObject course, String kind) {
        String type = course.get("sellType").getAsString();
        switch (String.valueOf(kind)) {
            case "ALL":
                return true;
            case "SYSTEM":
                return type.equals("PACKAGE") || type.equals("LIVE_SYSTEM");
            case "SINGLE":
                return type.equals("COURSE") || type.equals("LIVE");
            case "PUBLIC":
                return course.get("currentprice").getAsFloat() <= 0;
            default:
                return type.equals(kind);
        }
    }

    /** Per user and type ("userId:type"), the ids collected. */
    static final Map<String, Set<Integer>> FAVOURITES = new ConcurrentHashMap<>();

    /** The collected ids of the request's userId and type (1 courses, the default; 2 materials). */
    static Set<Integer> favourites(StubServer.Request req) {
        return FAVOURITES.computeIfAbsent(req.intParam("userId", -1) + ":" + req.intParam("type", 1),
                k -> ConcurrentHashMap.newKeySet());
    }

    /** The catalog's materials, each with its teacherList. */
    static List<JsonObject> libraries() {
        return withTeachers(CATALOG.getAsJsonArray("libraries"));
    }

    /** The price filter: "1" paid, "0" free, empty or absent takes all. */
    static boolean priced(JsonObject item, String key, String filter) {
        return filter == null || filter.isEmpty() || (item.get(key).getAsDouble() > 0) == filter.equals("1");
    }

    /** The catalog's courses, each with its teacherList. */
    static List<JsonObject> courses() {
        return withTeachers(CATALOG.getAsJsonArray("courses"));
    }

    /** Copies of the items, each with the teacherList its teacherIds name. */
    static List<JsonObject> withTeachers(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject course = e.getAsJsonObject().deepCopy();
            JsonArray teachers = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("teacherIds")) {
                teachers.add(filter(CATALOG.getAsJsonArray("teachers"), "id", id.getAsInt()).get(0));
            }
            course.add("teacherList", teachers);
            out.add(course);
        }
        return out;
    }

    /** The items whose int field key equals value. */
    static List<JsonObject> filter(JsonArray items, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsInt() == value) {
                out.add(item);
            }
        }
        return out;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** {success: true, message: "成功", entity} */
    static Map<String, Object> ok(Object entity) {
        Map<String, Object> reply = map("success", true);
        reply.put("message", "成功");
        reply.put("entity", entity);
        return reply;
    }

    /** {success: false, message} */
    static Map<String, Object> fail(String message) {
        Map<String, Object> reply = map("success", false);
        reply.put("message", message);
        return reply;
    }

    /** Page page.currentPage (from 1) of items: {listKey: [...], page: {currentPage, pageSize, totalPageSize, totalResultSize}}. */
    static Map<String, Object> page(StubServer.Request req, String listKey, List<?> items) {
        int current = Math.max(1, req.intParam("page.currentPage", 1));
        int from = Math.min(items.size(), (current - 1) * PAGE_SIZE);
        Map<String, Object> page = map("currentPage", current);
        page.put("pageSize", PAGE_SIZE);
        page.put("totalPageSize", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.put("totalResultSize", items.size());
        Map<String, Object> entity = map(listKey, new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
        entity.put("page", page);
        return entity;
    }
}
