package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.AppApi.fail;
import static stubserver.AppApi.map;
import static stubserver.AppApi.ok;

/**
 * Stand-in for the user side of the app's backend: sign-in, registration, the profile and its
 * edits, the head image, password, the account with its records, study statistics and the system
 * announcements. Users come from data/user.json and are kept in memory with every registration and edit; a user
 * signs in with phone or e-mail. Verification codes (SMS, e-mail) are a sign-in service that is not
 * rebuilt: send_code keeps a fresh code for the phone or address, code(account) reads it as that
 * phone would, and register and binding_account check it. The third-party sign-in services (QQ,
 * WeChat, Sina) are not rebuilt either: user_bundle reports them unbound for everyone.
 */
public class UserApi implements StubServer.Api {

    static final JsonObject DATA = StubServer.data("user.json").getAsJsonObject();
    static final List<JsonObject> USERS = new ArrayList<>();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final Random RANDOM = new Random();
    /** Uploaded head images by their path. */
    static final Map<String, byte[]> HEADS = new ConcurrentHashMap<>();
    static final AtomicInteger HEADS_SENT = new AtomicInteger();

    @Override
    public void register(StubServer server) {
        for (JsonElement e : DATA.getAsJsonArray("users")) {
            USERS.add(e.getAsJsonObject().deepCopy());
        }
        server.handle("/app/login", req -> {
            JsonObject user = byAccount(req.param("account"));
            if (user == null) {
                return fail("用户不存在");
            }
            synchronized (user) {
                if (!user.get("password").getAsString().equals(req.param("password"))) {
                    return fail("密码错误");
                }
                user.addProperty("loginNum", user.get("loginNum").getAsInt() + 1);
                user.addProperty("lastLoginTime", now());
                return ok(open(user));
            }
        });
        server.handle("/app/send_code", req -> {
            String account = req.param("account");
            if (kind(account) == null) {
                return fail("请输入正确的手机号或邮箱");
            }
            CODES.put(account, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return message(ok(null), "验证码已发送");
        });
        server.handle("/app/register", req -> {
            String mobile = req.param("mobile");
            String account = mobile != null && !mobile.isEmpty() ? mobile : req.param("email");
            String kind = kind(account);
            String password = req.param("password");
            if (kind == null) {
                return fail("请输入正确的手机号或邮箱");
            }
            if (kind.equals("mobile") && !checkCode(account, req.param("code"))) {
                return fail("验证码错误");
            }
            if (password == null || password.length() < 6) {
                return fail("密码不能少于6位");
            }
            if (!password.equals(req.param("confirmPwd"))) {
                return fail("两次输入的密码不一致");
            }
            synchronized (USERS) {
                if (byAccount(account) != null) {
                    return fail("该账号已注册");
                }
                JsonObject user = USERS.get(0).deepCopy();
                for (String key : new ArrayList<>(user.keySet())) {
                    JsonElement value = user.get(key);
                    user.add(key, value.isJsonArray() ? new JsonArray()
                            : value.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(0) : new JsonPrimitive(""));
                }
                user.addProperty("id", USERS.get(USERS.size() - 1).get("id").getAsInt() + 1);
                user.addProperty(kind, account);
                user.addProperty("showName", account);
                user.addProperty("password", password);
                user.addProperty("registerTime", now());
                USERS.add(user);
                return message(ok(open(user)), "注册成功");
            }
        });
        server.handle("/app/my_message", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            return user == null ? fail("用户不存在") : ok(map("userExpandDto", open(user)));
        });
        server.handle("/app/update_mymessage", req -> {
            JsonObject user = byId(req.intParam("user.id", 0));
            if (user == null) {
                return fail("用户不存在");
            }
            synchronized (user) {
                for (Map.Entry<String, String> p : req.params.entrySet()) {
                    String key = p.getKey().startsWith("user.") ? p.getKey().substring(5) : "";
                    if (key.isEmpty() || key.equals("id") || key.equals("password") || key.equals("balance")) {
                        continue;
                    }
                    JsonElement old = user.get(key);
                    if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                        user.addProperty(key, Integer.parseInt(p.getValue().trim()));
                    } else {
                        user.addProperty(key, p.getValue());
                    }
                }
                return ok(open(user));
            }
        });
        server.handle("/app/update_password", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            String password = req.param("newPassword");
            if (user == null) {
                return fail("用户不存在");
            }
            synchronized (user) {
                if (!user.get("password").getAsString().equals(req.param("oldPassword"))) {
                    return fail("原密码错误");
                }
                if (password == null || password.length() < 6) {
                    return fail("密码不能少于6位");
                }
                user.addProperty("password", password);
                return message(ok(null), "密码修改成功");
            }
        });
        server.handle("/app/upload_head", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            if (user == null || req.param("image") == null) {
                return fail("上传失败");
            }
            String path = "images/head/" + user.get("id").getAsInt() + ".png";
            HEADS.put("/" + path, Base64.getDecoder().decode(req.param("image")));
            synchronized (user) {
                user.addProperty("picImg", path + "?v=" + HEADS_SENT.incrementAndGet());
            }
            return message(ok(null), "头像修改成功");
        });
        server.handle("/images/head/", req -> HEADS.get(req.path));
        server.handle("/app/binding_account", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            String account = req.param("account");
            String kind = kind(account);
            if (user == null || kind == null) {
                return fail("请输入正确的手机号或邮箱");
            }
            if (!checkCode(account, req.param("code"))) {
                return fail("验证码错误");
            }
            synchronized (USERS) {
                JsonObject other = byAccount(account);
                if (other != null && other != user) {
                    return fail("该账号已被绑定");
                }
                user.addProperty(kind, account);
                return message(ok(open(user)), "绑定成功");
            }
        });
        server.handle("/app/user_bundle", req -> {
            Map<String, Object> entity = map("qqBinding", false);
            entity.put("weixinBinding", false);
            entity.put("sinaBinding", false);
            return ok(entity);
        });
        server.handle("/app/my_account", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            if (user == null) {
                return fail("用户不存在");
            }
            List<JsonElement> records = new ArrayList<>();
            user.getAsJsonArray("accountList").forEach(records::add);
            Map<String, Object> entity = AppApi.page(req, "accountList", records);
            entity.put("balance", user.get("balance"));
            return ok(entity);
        });
        server.handle("/app/study_statistics", req -> {
            JsonObject user = byId(req.intParam("userId", 0));
            return user == null ? fail("用户不存在") : ok(open(user));
        });
        server.handle("/app/system_acm", req -> {
            List<JsonElement> items = new ArrayList<>();
            DATA.getAsJsonArray("announcements").forEach(items::add);
            return ok(AppApi.page(req, "announcementList", items));
        });
    }

    /** The code last sent to this phone or address, as its owner would read it; null if none. */
    public static String code(String account) {
        return CODES.get(account);
    }

    /** "mobile" or "email" by the account's form, else null. */
    static String kind(String account) {
        if (account == null) {
            return null;
        }
        return account.matches("1\\d{10}") ? "mobile" : account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "email" : null;
    }

    static boolean checkCode(String account, String code) {
        return code != null && code.equals(CODES.get(account)) && CODES.remove(account, code);
    }

    static JsonObject byId(int id) {
        synchronized (USERS) {
            for (JsonObject user : USERS) {
                if (user.get("id").getAsInt() == id) {
                    return user;
                }
            }
        }
        return null;
    }

    static JsonObject byAccount(String account) {
        synchronized (USERS) {
            for (JsonObject user : USERS) {
                if (account != null && !account.isEmpty()
                        && (account.equals(user.get("mobile").getAsString()) || account.equals(user.get("email").getAsString()))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The user as the app is shown it: no password, no account records. */
    static JsonObject open(JsonObject user) {
        synchronized (user) {
            JsonObject copy = user.deepCopy();
            copy.remove("password");
            copy.remove("accountList");
            return copy;
        }
    }

    static Map<String, Object> message(Map<String, Object> reply, String message) {
        reply.put("message", message);
        return reply;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
