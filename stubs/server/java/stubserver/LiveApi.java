package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.ok;

/**
 * Stand-in for the app backend's live course details (live_info): the catalog course of sellType
 * LIVE with its teachers, its live data from app.json's "lives" (state isOver, times, HTML intro,
 * lessons whose url, liveCode and liveToken are the CC room, record and viewer token), the ended
 * count, and for the user whether it is bought (OrderApi) and, inverted as the screens read it,
 * whether it is not yet collected.
 */
public class LiveApi implements StubServer.Api {

    @Override
    public void register(StubServer server) {
        server.handle("/app/live_info", req -> {
            int id = req.intParam("courseId", 0);
            int userId = req.intParam("userId", -1);
            List<JsonObject> live = AppApi.filter(AppApi.CATALOG.getAsJsonArray("lives"), "courseId", id);
            List<JsonObject> course = AppApi.courses();
            course.removeIf(c -> c.get("id").getAsInt() != id);
            if (live.isEmpty() || course.isEmpty()) {
                return fail("课程不存在");
            }
            JsonObject c = course.get(0);
            JsonObject entity = live.get(0).deepCopy();
            entity.add("id", c.get("id"));
            entity.add("name", c.get("name"));
            entity.add("logo", c.get("mobileLogo"));
            entity.addProperty("currentPrice", c.get("currentprice").getAsString());
            entity.addProperty("sourceprice", c.get("sourceprice").getAsString());
            entity.add("teacherList", c.get("teacherList"));
            entity.add("resNum", c.get("resNum"));
            entity.add("buyCount", c.get("pageBuycount"));
            entity.add("lostType", c.get("losetype"));
            entity.add("loseTime", c.get("loseTime"));
            entity.add("loseAbsTime", c.get("loseAbsTime"));
            JsonArray lessons = entity.getAsJsonArray("towList");
            int ended = 0;
            for (JsonElement lesson : lessons) {
                if (lesson.getAsJsonObject().get("livePlayStatu").getAsInt() == 3) {
                    ended++;
                }
            }
            entity.addProperty("towListSize", lessons.size());
            entity.addProperty("endCount", ended);
            entity.addProperty("isOk", OrderApi.bought(userId, "COURSE", id));
            entity.addProperty("isFav", !AppApi.FAVOURITES.getOrDefault(userId + ":1", Collections.emptySet()).contains(id));
            return ok(entity);
        });
    }
}
