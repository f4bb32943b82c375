package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.AppApi.ok;

/**
 * Stand-in for "my live courses": the lessons (data/my-live.json) of the live courses a user has
 * bought (OrderApi), each placed in time relative to the server's start, so that some are live now
 * (type 1), some are coming (type 2, soonest first) and some are over, to review (type 3, latest
 * first).
 */
public class MyLiveApi implements StubServer.Api {

    static final JsonObject DATA = StubServer.data("my-live.json").getAsJsonObject();
    static final long START = System.currentTimeMillis();

    @Override
    public void register(StubServer server) {
        server.handle("/app/my_live_list", req -> {
            int type = req.intParam("type", 1);
            List<Integer> owned = OrderApi.courseIds(req.intParam("userId", -1));
            long now = System.currentTimeMillis();
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                long begin = START + lesson.get("beginMinutes").getAsLong() * 60000;
                long end = begin + lesson.get("minutes").getAsLong() * 60000;
                int status = now < begin ? 2 : now < end ? 1 : 3;
                if (status == type && owned.contains(lesson.get("courseId").getAsInt())) {
                    lessons.add(row(lesson, begin));
                }
            }
            Comparator<JsonObject> byBegin = Comparator.comparingLong(l -> l.get("begin").getAsLong());
            lessons.sort(type == 3 ? byBegin.reversed() : byBegin);
            return ok(AppApi.page(req, "liveList", lessons));
        });
    }

    static JsonObject row(JsonObject lesson, long begin) {
        JsonObject course = AppApi.filter(AppApi.CATALOG.getAsJsonArray("courses"), "id", lesson.get("courseId").getAsInt()).get(0);
        StringBuilder teachers = new StringBuilder();
        for (JsonElement id : course.getAsJsonArray("teacherIds")) {
            String name = AppApi.filter(AppApi.CATALOG.getAsJsonArray("teachers"), "id", id.getAsInt()).get(0).get("name").getAsString();
            teachers.append(teachers.length() > 0 ? " " : "").append(name);
        }
        JsonObject row = lesson.deepCopy();
        row.addProperty("courseName", course.get("name").getAsString());
        row.addProperty("logo", course.get("mobileLogo").getAsString());
        row.addProperty("teacherName", teachers.toString());
        row.addProperty("begin", begin);
        row.addProperty("beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(begin)));
        return row;
    }
}
