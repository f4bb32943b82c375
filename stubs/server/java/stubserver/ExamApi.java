/*
 * Serves the /app/exam_* endpoints over a fixed question bank read from exam.json, with per-user
 * state kept in static maps. Every handler runs under one lock on USERS and gets the User for its
 * userId, created on first use; a request without userId gets the state kept under -1. A practice
 * record is a JsonObject whose questionIds and answers arrays stay index-aligned.
 * exam_start_practice creates it with status 0 and empty answers. exam_submit replaces the
 * answers, which must match the questions in count, and with status=1 grades it, filling rightNum,
 * the wrong counts and lastAnswers. paper and full build question views from a record and the
 * user's state, and paper drops answer, analysis and right unless called with graded true, which
 * only exam_report does. summary strips the two arrays. score averages per-record percentages with
 * integer division, so 7 right of 15 gives 46, and exam_assess ranks every user by that score.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;
import static stubserver.UserApi.message;

/**
 * Stand-in for the exam side of the app's backend: subjects, the knowledge-point tree (chapters
 * with their points) and the questions of data/exam.json. Per user (userId), in memory: practice
 * records with their saved answers, wrong and collected questions, notes and error reports. A
 * practice draws its questions when it starts (15 at random or all in order), keeps the answers
 * saved on the way and is graded when it is handed in; an unanswered question counts as wrong.
 */
public class ExamApi implements StubServer.Api {

    static final JsonObject DATA = StubServer.data("exam.json").getAsJsonObject();
    static final Map<Integer, User> USERS = new HashMap<>();
    static final List<JsonObject> CORRECTIONS = new ArrayList<>();
    static int nextRecordId;

    /** One user's state. */
    static final class User {
        final List<JsonObject> records = new ArrayList<>();
        final Map<Integer, Integer> wrong = new LinkedHashMap<>();
        final Set<Integer> collected = new LinkedHashSet<>();
        final Map<Integer, String> notes = new HashMap<>();
        final Map<Integer, String> lastAnswers = new HashMap<>();
    }

    @Override
    public void register(StubServer server) {
        handle(server, "exam_home", (req, u) -> {
            JsonObject last = null;
            for (JsonObject r : u.records) {
                if (r.get("status").getAsInt() == 0) {
                    last = summary(r);
                }
            }
            Map<String, Object> entity = map("subjectList", DATA.get("subjects"));
            entity.put("lastRecord", last);
            return ok(entity);
        });
        handle(server, "exam_point_list", (req, u) -> {
            List<Object> chapters = new ArrayList<>();
            for (JsonObject chapter : AppApi.filter(DATA.getAsJsonArray("points"), "subjectId", req.intParam("subjectId", 0))) {
                if (chapter.get("parentId").getAsInt() == 0) {
                    List<Object> points = new ArrayList<>();
                    for (JsonObject p : AppApi.filter(DATA.getAsJsonArray("points"), "parentId", chapter.get("id").getAsInt())) {
                        points.add(point(p, under(p.get("id").getAsInt()).size()));
                    }
                    Map<String, Object> c = point(chapter, under(chapter.get("id").getAsInt()).size());
                    c.put("childList", points);
                    chapters.add(c);
                }
            }
            return ok(map("pointList", chapters));
        });
        handle(server, "exam_start_practice", (req, u) -> {
            int pointId = req.intParam("pointId", 0);
            int type = req.intParam("type", 2);
            List<JsonObject> questions = under(pointId);
            if (questions.isEmpty()) {
                return fail("该知识点暂无试题");
            }
            if (type == 1) {
                Collections.shuffle(questions);
                questions = questions.subList(0, Math.min(15, questions.size()));
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", ++nextRecordId);
            r.addProperty("name", AppApi.filter(DATA.getAsJsonArray("points"), "id", pointId).get(0).get("name").getAsString()
                    + (type == 1 ? " 随机15题" : " 顺序练习"));
            r.addProperty("status", 0);
            r.addProperty("createTime", now());
            r.addProperty("costTime", 0);
            JsonArray ids = new JsonArray();
            JsonArray answers = new JsonArray();
            for (JsonObject q : questions) {
                ids.add(q.get("id"));
                answers.add("");
            }
            r.add("questionIds", ids);
            r.add("answers", answers);
            u.records.add(r);
            return ok(map("record", paper(u, r, false)));
        });
        handle(server, "exam_paper", (req, u) -> {
            JsonObject r = record(u, req);
            return r == null ? fail("练习不存在") : ok(map("record", paper(u, r, false)));
        });
        handle(server, "exam_submit", (req, u) -> {
            JsonObject r = record(u, req);
            if (r == null || r.get("status").getAsInt() == 1) {
                return fail(r == null ? "练习不存在" : "该练习已交卷");
            }
            JsonArray answers = JsonParser.parseString(req.param("answers")).getAsJsonArray();
            if (answers.size() != r.getAsJsonArray("questionIds").size()) {
                return fail("答案与试题数量不符");
            }
            r.add("answers", answers);
            r.addProperty("costTime", req.intParam("costTime", 0));
            if (req.intParam("status", 0) == 1) {
                int right = 0;
                for (int i = 0; i < answers.size(); i++) {
                    int id = r.getAsJsonArray("questionIds").get(i).getAsInt();
                    String answer = answers.get(i).getAsString();
                    u.lastAnswers.put(id, answer);
                    if (right(question(id), answer)) {
                        right++;
                    } else {
                        u.wrong.merge(id, 1, Integer::sum);
                    }
                }
                r.addProperty("rightNum", right);
                r.addProperty("status", 1);
                r.addProperty("submitTime", now());
            }
            return ok(map("record", summary(r)));
        });
        handle(server, "exam_report", (req, u) -> {
            JsonObject r = record(u, req);
            if (r == null || r.get("status").getAsInt() == 0) {
                return fail(r == null ? "练习不存在" : "该练习尚未交卷");
            }
            return ok(map("record", paper(u, r, true)));
        });
        handle(server, "exam_record_list", (req, u) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : u.records) {
                list.add(0, summary(r));
            }
            return ok(AppApi.page(req, "recordList", list));
        });
        handle(server, "exam_wrong_list", (req, u) -> {
            Set<Integer> ids = "collect".equals(req.param("type")) ? u.collected : u.wrong.keySet();
            List<Object> points = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                int n = questions(ids, p.get("id").getAsInt()).size();
                if (n > 0 && p.get("parentId").getAsInt() != 0) {
                    points.add(point(p, n));
                }
            }
            Map<String, Object> entity = map("pointList", points);
            entity.put("total", ids.size());
            return ok(entity);
        });
        handle(server, "exam_error_questions", (req, u) -> {
            boolean collect = "collect".equals(req.param("type"));
            List<Object> list = new ArrayList<>();
            for (JsonObject q : questions(collect ? u.collected : u.wrong.keySet(), req.intParam("pointId", 0))) {
                Map<String, Object> row = map("id", q.get("id").getAsInt());
                row.put("type", q.get("type").getAsInt());
                row.put("name", q.get("name").getAsString());
                row.put("wrongNum", u.wrong.getOrDefault(q.get("id").getAsInt(), 0));
                list.add(row);
            }
            return ok(map("questionList", list));
        });
        handle(server, "exam_question_parser", (req, u) -> {
            int id = req.intParam("questionId", 0);
            JsonObject q = question(id);
            if (q == null) {
                return fail("试题不存在");
            }
            JsonObject r = record(u, req);
            String answer = r != null ? answer(r, id) : u.lastAnswers.get(id);
            JsonObject out = full(u, q, answer);
            if (r != null && r.get("status").getAsInt() == 0 || answer == null) {
                out.remove("right");
            }
            out.addProperty("pointName", AppApi.filter(DATA.getAsJsonArray("points"), "id", q.get("pointId").getAsInt()).get(0).get("name").getAsString());
            return ok(map("question", out));
        });
        handle(server, "exam_save_note", (req, u) -> {
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("请输入笔记内容");
            }
            u.notes.put(req.intParam("questionId", 0), content.trim());
            return message(ok(null), "保存成功");
        });
        handle(server, "exam_correct_error", (req, u) -> {
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("请输入纠错内容");
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", req.intParam("userId", -1));
            report.addProperty("questionId", req.intParam("questionId", 0));
            report.addProperty("content", content.trim());
            CORRECTIONS.add(report);
            return message(ok(null), "提交成功，感谢您的反馈");
        });
        handle(server, "exam_collect", (req, u) -> {
            int id = req.intParam("questionId", 0);
            if (!u.collected.remove(id)) {
                u.collected.add(id);
            }
            return ok(map("collected", u.collected.contains(id)));
        });
        handle(server, "exam_assess", (req, u) -> {
            int total = 0, right = 0;
            for (JsonObject r : u.records) {
                if (r.get("status").getAsInt() == 1) {
                    total += r.getAsJsonArray("questionIds").size();
                    right += r.get("rightNum").getAsInt();
                }
            }
            int score = score(u);
            int ranking = 1;
            for (User other : USERS.values()) {
                if (score(other) > score) {
                    ranking++;
                }
            }
            Map<String, Object> entity = map("totalNum", total);
            entity.put("rightNum", right);
            entity.put("wrongNum", total - right);
            entity.put("averageScore", score);
            entity.put("ranking", ranking);
            return ok(entity);
        });
    }

    interface UserHandler {
        Object handle(StubServer.Request req, User user) throws Exception;
    }

    /** Registers /app/name; requests run one at a time against the state of their userId. */
    private static void handle(StubServer server, String name, UserHandler handler) {
        server.handle("/app/" + name, req -> {
            synchronized (USERS) {
                return handler.handle(req, USERS.computeIfAbsent(req.intParam("userId", -1), k -> new User()));
            }
        });
    }

    /** The average score (0-100) of the user's handed-in practices, -1 with none. */
    static int score(User u) {
        int sum = 0, n = 0;
        for (JsonObject r : u.records) {
            if (r.get("status").getAsInt() == 1) {
                sum += r.get("rightNum").getAsInt() * 100 / r.getAsJsonArray("questionIds").size();
                n++;
            }
        }
        return n == 0 ? -1 : sum / n;
    }

    static boolean right(JsonObject q, String answer) {
        if (answer.trim().isEmpty()) {
            return false;
        }
        switch (q.get("type").getAsInt()) {
            case 4:
                String[] want = q.get("answer").getAsString().split("\\|", -1);
                String[] got = answer.split("\\|", -1);
                if (want.length != got.length) {
                    return false;
                }
                for (int i = 0; i < want.length; i++) {
                    if (!want[i].trim().equalsIgnoreCase(got[i].trim())) {
                        return false;
                    }
                }
                return true;
            case 5:
                // An essay is not graded by machine: any answer counts.
                return true;
            default:
                return q.get("answer").getAsString().equals(answer);
        }
    }

    static JsonObject question(int id) {
        List<JsonObject> found = AppApi.filter(DATA.getAsJsonArray("questions"), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The questions of a point and of the points under it, in id order. */
    static List<JsonObject> under(int pointId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int p = q.get("pointId").getAsInt();
            if (p == pointId || AppApi.filter(DATA.getAsJsonArray("points"), "id", p).get(0).get("parentId").getAsInt() == pointId) {
                out.add(q);
            }
        }
        return out;
    }

    static List<JsonObject> questions(Set<Integer> ids, int pointId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : under(pointId)) {
            if (ids.contains(q.get("id").getAsInt())) {
                out.add(q);
            }
        }
        return out;
    }

    static Map<String, Object> point(JsonObject p, int questionNum) {
        Map<String, Object> m = map("id", p.get("id").getAsInt());
        m.put("name", p.get("name").getAsString());
        m.put("questionNum", questionNum);
        return m;
    }

    static JsonObject record(User u, StubServer.Request req) {
        int id = req.intParam("recordId", 0);
        for (JsonObject r : u.records) {
            if (r.get("id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    static String answer(JsonObject r, int questionId) {
        JsonArray ids = r.getAsJsonArray("questionIds");
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == questionId) {
                return r.getAsJsonArray("answers").get(i).getAsString();
            }
        }
        return null;
    }

    /** A record without its question ids and answers. */
    static JsonObject summary(JsonObject r) {
        JsonObject s = r.deepCopy();
        s.remove("questionIds");
        s.remove("answers");
        s.addProperty("totalNum", r.getAsJsonArray("questionIds").size());
        return s;
    }

    /** A record with its questions and the answers given; the right answers only once handed in. */
    static JsonObject paper(User u, JsonObject r, boolean graded) {
        JsonObject out = summary(r);
        JsonArray list = new JsonArray();
        JsonArray ids = r.getAsJsonArray("questionIds");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject q = full(u, question(ids.get(i).getAsInt()), r.getAsJsonArray("answers").get(i).getAsString());
            if (!graded) {
                q.remove("answer");
                q.remove("analysis");
                q.remove("right");
            }
            list.add(q);
        }
        out.add("questionList", list);
        return out;
    }

    static JsonObject full(User u, JsonObject q, String answer) {
        JsonObject out = q.deepCopy();
        int id = q.get("id").getAsInt();
        out.addProperty("userAnswer", answer == null ? "" : answer);
        out.addProperty("right", answer != null && right(q, answer));
        out.addProperty("collected", u.collected.contains(id));
        out.addProperty("note", u.notes.get(id));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
