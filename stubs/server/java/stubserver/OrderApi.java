package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;
import static stubserver.AppApi.page;

/**
 * Stand-in for the app backend's orders, a user's courses and coupons, kept per user in memory from
 * data/orders.json (oldest first; users not in the file start with none). Order items are catalog
 * courses (dataType COURSE) or app.json's libraries (LIBRARY); the price after a coupon is the
 * order's sum less the coupon's amount, once the sum reaches the coupon's limitAmount. Coupon type:
 * 1 coupon, 2 voucher; status: 1 unused, 2 used, 3 expired, 4 void, 5 expiring soon. Order states:
 * INIT (unpaid), SUCCESS, CANCEL.
 *
 * Payment (Alipay, WeChat, the account balance) is billing and is not rebuilt: order_pay takes the
 * pay type and the coupon and answers unpaid. Only a test's own call, markPaid, pays an order.
 */
public class OrderApi implements StubServer.Api {

    private static final Map<Integer, JsonObject> USERS = new HashMap<>();
    private static int nextOrderId = 1000;

    @Override
    public void register(StubServer server) {
        handle(server, "/app/get_user_coupon", req ->
                ok(page(req, "couponList", AppApi.filter(user(req).getAsJsonArray("coupons"), "type", req.intParam("type", 1)))));
        handle(server, "/app/order_coupon", req -> {
            JsonObject user = user(req);
            JsonObject order = order(user, req.intParam("orderId", 0));
            JsonObject item = item(req.param("dataType"), req.intParam("courseId", 0));
            if (order == null && item == null) {
                return fail("商品不存在");
            }
            double price = order != null ? order.get("sumMoney").getAsDouble() : price(item);
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject c : list(user, "coupons")) {
                if (usable(c)) {
                    JsonObject copy = c.deepCopy();
                    Double after = after(c, price);
                    if (after != null) {
                        copy.addProperty("payPrice", after);
                    }
                    usable.add(copy);
                }
            }
            return ok(map("couponList", usable));
        });
        handle(server, "/app/create_order", req -> {
            String type = req.param("dataType");
            JsonObject item = item(type, req.intParam("courseId", 0));
            if (item == null) {
                return fail("商品不存在");
            }
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("id", nextOrderId++);
            order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(now) + order.get("id"));
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("states", "INIT");
            order.add("items", StubServer.GSON.toJsonTree(Collections.singletonList(line(type, item.get("id").getAsInt()))));
            order.addProperty("sumMoney", price(item));
            user(req).getAsJsonArray("orders").add(order);
            return ok(view(order));
        });
        handle(server, "/app/order_pay", req -> {
            JsonObject user = user(req);
            JsonObject order = order(user, req.intParam("orderId", 0));
            if (order == null) {
                return fail("订单不存在");
            }
            String states = order.get("states").getAsString();
            if (!"INIT".equals(states)) {
                return "SUCCESS".equals(states) ? ok(view(order)) : fail("订单已取消");
            }
            double amount = order.get("sumMoney").getAsDouble();
            JsonObject coupon = coupon(user, req.intParam("couponId", 0));
            order.remove("couponId");
            if (req.intParam("couponId", 0) > 0) {
                Double after = coupon == null || !usable(coupon) ? null : after(coupon, amount);
                if (after == null) {
                    return fail("该优惠券不可用");
                }
                amount = after;
                order.add("couponId", coupon.get("id"));
            }
            order.addProperty("amount", amount);
            order.addProperty("payType", req.param("payType"));
            return fail("支付未完成");
        });
        handle(server, "/app/my_order", req -> {
            String states = req.param("states");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : newestFirst(user(req), "orders")) {
                if (states == null || states.isEmpty() || states.equals(o.get("states").getAsString())) {
                    orders.add(view(o));
                }
            }
            return ok(page(req, "orderList", orders));
        });
        handle(server, "/app/my_course", req -> {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject owned : newestFirst(user(req), "courses")) {
                JsonObject course = item("COURSE", owned.get("courseId").getAsInt());
                course.add("remainDays", owned.get("remainDays"));
                courses.add(course);
            }
            return ok(page(req, "courseList", courses));
        });
    }

    /**
     * The billing's notice that the user paid their newest unpaid order: the order turns SUCCESS,
     * its coupon used, its courses the user's. Returns the order's id, 0 when there is none.
     */
    public static int markPaid(int userId) {
        synchronized (USERS) {
            JsonObject user = user(userId);
            for (JsonObject order : newestFirst(user, "orders")) {
                if ("INIT".equals(order.get("states").getAsString())) {
                    order.addProperty("states", "SUCCESS");
                    if (order.has("couponId")) {
                        coupon(user, order.get("couponId").getAsInt()).addProperty("status", 2);
                    }
                    for (JsonObject line : list(order, "items")) {
                        if ("COURSE".equals(line.get("dataType").getAsString())) {
                            JsonObject owned = new JsonObject();
                            owned.add("courseId", line.get("id"));
                            owned.add("remainDays", item("COURSE", line.get("id").getAsInt()).get("remainDays"));
                            user.getAsJsonArray("courses").add(owned);
                        }
                    }
                    return order.get("id").getAsInt();
                }
            }
            return 0;
        }
    }

    /** Whether the user has a paid order with the item (dataType COURSE or LIBRARY, its id). */
    static boolean bought(int userId, String dataType, int id) {
        synchronized (USERS) {
            for (JsonObject order : list(user(userId), "orders")) {
                for (JsonObject line : list(order, "items")) {
                    if ("SUCCESS".equals(order.get("states").getAsString())
                            && dataType.equals(line.get("dataType").getAsString()) && line.get("id").getAsInt() == id) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The user's paid orders, oldest first, as the app reads them (detailList of their items). */
    static List<JsonObject> paid(int userId) {
        synchronized (USERS) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : list(user(userId), "orders")) {
                if ("SUCCESS".equals(order.get("states").getAsString())) {
                    out.add(view(order));
                }
            }
            return out;
        }
    }

    /** The ids of the courses a user has bought. */
    static List<Integer> courseIds(int userId) {
        synchronized (USERS) {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject owned : list(user(userId), "courses")) {
                ids.add(owned.get("courseId").getAsInt());
            }
            return ids;
        }
    }

    /** Registers a handler that runs under the one lock of the users' state. */
    private static void handle(StubServer server, String path, StubServer.Handler handler) {
        server.handle(path, req -> {
            synchronized (USERS) {
                return handler.handle(req);
            }
        });
    }

    private static JsonObject user(StubServer.Request req) {
        return user(req.intParam("userId", 0));
    }

    private static JsonObject user(int id) {
        if (USERS.isEmpty()) {
            for (JsonElement e : StubServer.data("orders.json").getAsJsonObject().getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                for (JsonObject order : list(user, "orders")) {
                    double sum = 0;
                    for (JsonObject line : list(order, "items")) {
                        sum += price(item(line.get("dataType").getAsString(), line.get("id").getAsInt()));
                    }
                    order.addProperty("sumMoney", sum);
                }
                USERS.put(user.get("userId").getAsInt(), user);
            }
        }
        JsonObject user = USERS.computeIfAbsent(id, k -> new JsonObject());
        for (String key : new String[]{"courses", "coupons", "orders"}) {
            if (!user.has(key)) {
                user.add(key, new JsonArray());
            }
        }
        return user;
    }

    private static Map<String, Object> line(String dataType, int id) {
        Map<String, Object> line = map("dataType", dataType);
        line.put("id", id);
        return line;
    }

    private static List<JsonObject> list(JsonObject owner, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : owner.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> newestFirst(JsonObject owner, String key) {
        List<JsonObject> out = list(owner, key);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject order(JsonObject user, int id) {
        List<JsonObject> found = AppApi.filter(user.getAsJsonArray("orders"), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject coupon(JsonObject user, int id) {
        List<JsonObject> found = AppApi.filter(user.getAsJsonArray("coupons"), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean usable(JsonObject coupon) {
        int status = coupon.get("status").getAsInt();
        return status == 1 || status == 5;
    }

    /** The price after the coupon, or null when the price is under the coupon's limit. */
    private static Double after(JsonObject coupon, double price) {
        if (price < coupon.get("limitAmount").getAsDouble()) {
            return null;
        }
        return Math.max(0, price - coupon.get("amount").getAsDouble());
    }

    /** A copy of the catalog course (with its teachers) or library; null if there is none. */
    private static JsonObject item(String dataType, int id) {
        List<JsonObject> found;
        if ("LIBRARY".equals(dataType)) {
            JsonArray libraries = AppApi.CATALOG.getAsJsonArray("libraries");
            found = libraries == null ? new ArrayList<>() : AppApi.filter(libraries, "id", id);
        } else {
            found = AppApi.courses();
            found.removeIf(c -> c.get("id").getAsInt() != id);
        }
        return found.isEmpty() ? null : found.get(0).deepCopy();
    }

    private static double price(JsonObject item) {
        return (item.has("currentprice") ? item.get("currentprice") : item.get("currentPrice")).getAsDouble();
    }

    /** An order as the app reads it: its items as detailList of {dataType, course or library}. */
    private static JsonObject view(JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonArray details = new JsonArray();
        for (JsonObject line : list(order, "items")) {
            String type = line.get("dataType").getAsString();
            JsonObject detail = new JsonObject();
            detail.addProperty("dataType", type);
            detail.add("LIBRARY".equals(type) ? "library" : "course", item(type, line.get("id").getAsInt()));
            details.add(detail);
        }
        out.remove("items");
        out.add("detailList", details);
        return out;
    }
}
