/*
 * Serves the /app endpoints for favourites, materials and invoices, and each handler runs under a
 * lock on MineApi.class. register first loads mine.json's favourites into AppApi.FAVOURITES,
 * replacing any set already kept under the same key. Deleting a course favourite decodes
 * favouriteId back into its parts, so 30012 gives user 3 (n / 10000) and course 12 (n % 10000).
 * invoicingregister and invoiceoder both rebuild the orders to invoice from OrderApi.paid, total
 * their prices and subtract the money of the user's past invoices. A new invoice is accepted only
 * when its money is above 0 and at most that remainder plus 0.001, and it marks the orders listed
 * in IdStr as invoiced.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;
import static stubserver.AppApi.page;

/**
 * Stand-in for the user's favourites, materials and invoices in the app's backend. Favourites are
 * AppApi.FAVOURITES (kept by add_course_collect and cancel_collect); data/mine.json adds some users'
 * favourites. A favourite course's favouriteId is userId * 10000 + courseId. The materials a user
 * has are the libraries of their paid orders, and the orders to invoice are their paid orders (both
 * from OrderApi); invoices, and which orders they cover, are kept here per user in memory. A
 * userId or applyId that is absent or below 1 is refused.
 */
public class MineApi implements StubServer.Api {

    private static final Map<Integer, User> USERS = new HashMap<>();
    private static int nextId = 1;

    /** One user's invoices and the orders they cover. */
    static class User {
        final Set<Integer> invoicedOrders = new HashSet<>();
        final List<Map<String, Object>> invoices = new ArrayList<>();

        double used() {
            return invoices.stream().mapToDouble(i -> (Double) i.get("money")).sum();
        }
    }

    static User user(int id) {
        return id < 1 ? null : USERS.computeIfAbsent(id, k -> new User());
    }

    /** The collected ids of the request's user and type (1 courses, 2 libraries), in order. */
    static List<Integer> favourites(StubServer.Request req) {
        List<Integer> ids = new ArrayList<>(AppApi.favourites(req));
        Collections.sort(ids);
        return ids;
    }

    /** An amount to the cent, as the app shows it. */
    static String money(double amount) {
        return String.valueOf(Math.round(amount * 100) / 100.0);
    }

    /** The user's paid orders, newest first, as orders to invoice: id, orderNo, courseName, createTime, price, inv. */
    static List<JsonObject> orders(int userId, User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : OrderApi.paid(userId)) {
            List<String> names = new ArrayList<>();
            for (JsonElement d : order.getAsJsonArray("detailList")) {
                JsonObject detail = d.getAsJsonObject();
                names.add(detail.getAsJsonObject(detail.has("course") ? "course" : "library").get("name").getAsString());
            }
            JsonObject row = new JsonObject();
            row.add("id", order.get("id"));
            row.add("orderNo", order.get("orderNo"));
            row.addProperty("courseName", String.join("、", names));
            row.add("createTime", order.get("createTime"));
            row.add("price", order.has("amount") ? order.get("amount") : order.get("sumMoney"));
            row.addProperty("inv", user.invoicedOrders.contains(order.get("id").getAsInt()));
            out.add(0, row);
        }
        return out;
    }

    /** Registers a handler that runs alone, so the users' state changes one request at a time. */
    private static void handle(StubServer server, String path, StubServer.Handler handler) {
        server.handle(path, req -> {
            synchronized (MineApi.class) {
                return handler.handle(req);
            }
        });
    }

    @Override
    public void register(StubServer server) {
        StubServer.data("mine.json").getAsJsonObject().getAsJsonObject("favourites").entrySet().forEach(e -> {
            Set<Integer> ids = ConcurrentHashMap.newKeySet();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
            AppApi.FAVOURITES.put(e.getKey(), ids);
        });
        handle(server, "/app/my_collection", req -> {
            int userId = req.intParam("userId", 0);
            if (userId < 1) {
                return fail("请先登录");
            }
            List<Object> items = new ArrayList<>();
            for (int id : favourites(req)) {
                if (req.intParam("type", 1) == 2) {
                    items.addAll(AppApi.filter(AppApi.CATALOG.getAsJsonArray("libraries"), "id", id));
                    continue;
                }
                JsonObject course = AppApi.filter(AppApi.CATALOG.getAsJsonArray("courses"), "id", id).get(0);
                Map<String, Object> fav = map("favouriteId", userId * 10000 + id);
                fav.put("courseId", id);
                for (String key : Arrays.asList("sellType", "mobileLogo", "name", "losetype", "loseTime", "loseAbsTime")) {
                    fav.put(key, course.get(key));
                }
                items.add(fav);
            }
            return ok(page(req, req.intParam("type", 1) == 2 ? "libraryFavoritesList" : "favouriteCoursesList", items));
        });
        // Course favourites go by favouriteId; library favourites by the library's id, and the
        // request names no user, so those are taken off every user's favourites.
        handle(server, "/app/delete_course_collect", req -> {
            int removed = 0;
            for (String id : req.param("ids").split(",")) {
                int n = Integer.parseInt(id.trim());
                if (req.intParam("type", 1) == 2) {
                    for (Map.Entry<String, Set<Integer>> e : AppApi.FAVOURITES.entrySet()) {
                        removed += e.getKey().endsWith(":2") && e.getValue().remove(n) ? 1 : 0;
                    }
                } else {
                    removed += AppApi.FAVOURITES.getOrDefault(n / 10000 + ":1", Collections.emptySet()).remove(n % 10000) ? 1 : 0;
                }
            }
            return removed > 0 ? ok(null) : fail("收藏不存在");
        });
        handle(server, "/app/clear_collection", req -> {
            if (req.intParam("userId", 0) < 1) {
                return fail("请先登录");
            }
            AppApi.favourites(req).clear();
            return ok(null);
        });
        handle(server, "/app/my_material", req -> {
            int userId = req.intParam("userId", 0);
            if (userId < 1) {
                return fail("请先登录");
            }
            List<JsonObject> bought = new ArrayList<>();
            for (JsonObject order : OrderApi.paid(userId)) {
                for (JsonElement d : order.getAsJsonArray("detailList")) {
                    if (d.getAsJsonObject().has("library")) {
                        bought.add(d.getAsJsonObject().getAsJsonObject("library"));
                    }
                }
            }
            return ok(page(req, "orderDetailsLibraryList", bought));
        });
        handle(server, "/app/invoicingregister", req -> {
            int userId = req.intParam("userId", 0);
            User user = user(userId);
            if (user == null) {
                return fail("请先登录");
            }
            List<JsonObject> orders = orders(userId, user);
            double total = orders.stream().mapToDouble(o -> o.get("price").getAsDouble()).sum();
            Map<String, Object> entity = page(req, "orderDetailsList", orders);
            // The page's orders, grouped by month in their order.
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (Object o : (List<?>) entity.get("orderDetailsList")) {
                String time = ((JsonObject) o).get("createTime").getAsString();
                months.computeIfAbsent(time.substring(0, 4) + "年" + time.substring(5, 7) + "月", k -> new JsonArray()).add((JsonObject) o);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            months.forEach((month, value) -> {
                Map<String, Object> group = map("key", month);
                group.put("value", value);
                groups.add(group);
            });
            entity.put("orderDetailsList", groups);
            entity.put("totalAmount", money(total));
            entity.put("useAmount", money(user.used()));
            entity.put("usableAmount", money(total - user.used()));
            return ok(entity);
        });
        handle(server, "/app/invoice", req -> {
            User user = user(req.intParam("applyId", 0));
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> history = new ArrayList<>(user.invoices);
            Collections.reverse(history);
            Map<String, Object> entity = map("invoiceLast", history.isEmpty() ? null : history.get(0));
            entity.put("invoiceList", history);
            return ok(entity);
        });
        handle(server, "/app/invoiceoder", req -> {
            int userId = req.intParam("applyId", 0);
            User user = user(userId);
            if (user == null) {
                return fail("请先登录");
            }
            double money;
            try {
                money = Double.parseDouble(req.param("money"));
            } catch (RuntimeException e) {
                return fail("开票金额有误");
            }
            for (String key : Arrays.asList("receiveName", "receiveTel", "receiveAddress")) {
                if (req.param(key) == null || req.param(key).isEmpty()) {
                    return fail("请填写完整发票登记");
                }
            }
            List<JsonObject> orders = orders(userId, user);
            double total = orders.stream().mapToDouble(o -> o.get("price").getAsDouble()).sum();
            if (money <= 0 || money > total - user.used() + 0.001) {
                return fail("开票金额超出可开票金额");
            }
            List<Integer> picked = new ArrayList<>();
            if (req.param("IdStr") != null) {
                for (String id : req.param("IdStr").split(",")) {
                    JsonObject order = orders.stream().filter(o -> o.get("id").getAsString().equals(id.trim())).findFirst().orElse(null);
                    if (order == null || order.get("inv").getAsBoolean()) {
                        return fail("订单不存在或已开票");
                    }
                    picked.add(order.get("id").getAsInt());
                }
            }
            user.invoicedOrders.addAll(picked);
            Map<String, Object> invoice = map("id", nextId++);
            for (String key : Arrays.asList("applyName", "applyTel", "title", "recNumber", "companyAddress", "companyDetailedAddress",
                    "companyTel", "bank", "bankNumber", "receiveName", "receiveTel", "receiveAddress")) {
                invoice.put(key, req.param(key));
            }
            invoice.put("applyId", userId);
            invoice.put("invoiceType", req.intParam("InvoiceType", 1));
            invoice.put("titleType", req.intParam("titleType", 1));
            invoice.put("detailed", req.intParam("detailed", 1));
            invoice.put("money", money);
            invoice.put("status", 0);
            invoice.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            user.invoices.add(invoice);
            Map<String, Object> reply = ok(null);
            reply.put("message", "提交成功");
            return reply;
        });
    }
}
