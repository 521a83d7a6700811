// Stand-in for the app's API server (which can't be had): the JDK's HTTP server with fastjson, all data in
// memory, answering every path of com.tellalin.sugar.config.InterfaceUrl under /sugarapi and the uploads
// under /FileHandle. Back-office data comes from a JSON seed (system property sugar.seed, a CLI argument,
// or stubs/server/seed.json). Start alone: java stubserver.ApiServer PORT [SEED]; in tests: ApiServer.start(0).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.Http.Fail;
import stubserver.Http.Part;
import stubserver.Http.Raw;
import stubserver.Http.Req;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class ApiServer {

    private static final Logger LOG = Logger.getLogger("stubserver");
    private static final long DAY = 24L * 3600 * 1000;
    private static final String API = "/sugarapi";

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    private final JSONObject config, memberShow, version, pay, settings, pages;
    /**
     * All data lives in these in-memory lists, maps and sets, built from the seed and then changed
     * by the routes. Unlike a server backed by storage, everything written here, including
     * uploaded files, is gone when the process stops.
     */
    private final List<JSONObject> users = new ArrayList<>(), categories, prices, news, futures, ads, notices, plans,
            userTypes, broadcasts, posts = new ArrayList<>(), videos = new ArrayList<>(), memberships = new ArrayList<>(),
            orders = new ArrayList<>(), coupons = new ArrayList<>(), messages = new ArrayList<>(),
            records = new ArrayList<>(), books = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private final Set<String> collects = new HashSet<>(), unlocks = new HashSet<>(), tickets = new HashSet<>(),
            cardViews = new HashSet<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("API server stand-in at " + s.baseUrl());
    }

    /** Starts on the given port (0 = a free one) with the seed named by sugar.seed, or the default. */
    public static ApiServer start(int port) throws IOException {
        return start(port, null);
    }

    public static ApiServer start(int port, String seedPath) throws IOException {
        String path = seedPath != null ? seedPath : System.getProperty("sugar.seed", defaultSeed());
        ApiServer s = new ApiServer(port, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        s.http.start();
        return s;
    }

    private static String defaultSeed() {
        File f = new File("stubs/server/seed.json");
        return f.exists() ? f.getPath() : "../stubs/server/seed.json";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base the app takes as BASE_URL_NEW. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a phone, as the server's log shows it, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    private ApiServer(int port, String seedText) throws IOException {
        JSONObject seed = JSON.parseObject(seedText);
        config = obj(seed, "config");
        memberShow = obj(seed, "memberShow");
        version = obj(seed, "version");
        pay = obj(seed, "pay");
        settings = obj(seed, "server");
        pages = obj(seed, "pages");
        categories = list(seed, "categories");
        prices = list(seed, "prices");
        news = list(seed, "news");
        futures = list(seed, "futures");
        ads = list(seed, "ads");
        notices = list(seed, "notices");
        plans = list(seed, "plans");
        userTypes = list(seed, "userTypes");
        broadcasts = list(seed, "messages");
        for (JSONObject u : list(seed, "users")) seedUser(u);
        for (JSONObject a : ads) {
            JSONObject owner = userByPhone(a.getString("phone"));
            if (owner != null) a.put("userId", owner.getString("id"));
            a.remove("phone");
        }
        for (JSONObject p : list(seed, "posts")) {
            JSONObject owner = userByPhone(p.getString("phone"));
            p.remove("phone");
            JSONObject post = newPost(owner, p);
            post.put("dealStatus", 0);
            post.put("top", p.getBooleanValue("top"));
        }
        // Bound to the loopback address only, so unlike a public API server it answers clients on
        // this machine alone. Port 0 lets the JDK pick a free port, which port() reads back.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    private static JSONObject obj(JSONObject seed, String key) {
        JSONObject o = seed.getJSONObject(key);
        return o != null ? o : new JSONObject();
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        long now = System.currentTimeMillis();
        if (a != null) for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (!o.containsKey("createTime")) o.put("createTime", now - (i + 1) * 3600_000L);
            out.add(o);
        }
        return out;
    }

    private void seedUser(JSONObject s) {
        JSONObject u = newUser(s.getString("phone"), s.getString("password"));
        for (String k : s.keySet()) {
            if (!Arrays.asList("phone", "password", "memberships", "coupons").contains(k)) u.put(k, s.get(k));
        }
        long now = System.currentTimeMillis();
        JSONArray ms = s.getJSONArray("memberships");
        if (ms != null) for (int i = 0; i < ms.size(); i++) {
            JSONObject m = ms.getJSONObject(i);
            grant(u, m.getIntValue("memberTypeCode"), now, now + m.getIntValue("days") * DAY, m.getIntValue("times"));
        }
        JSONArray cs = s.getJSONArray("coupons");
        if (cs != null) for (int i = 0; i < cs.size(); i++) giveCoupon(u, cs.getJSONObject(i));
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void serve(HttpExchange ex) throws IOException {
        Object out;
        Req r = null;
        try {
            r = Http.read(ex);
            if (r.token != null) {
                JSONObject u = userById(tokens.get(r.token));
                r.user = u != null && !u.getBooleanValue("deleted") ? u : null;
            }
            String path = r.path.startsWith(API + "/") ? r.path.substring(API.length()) : r.path;
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) route = e.getValue();
                }
            }
            out = route != null ? route.handle(r) : new Raw(404, "text/plain", "not found".getBytes());
        } catch (Fail f) {
            out = f.body;
        } catch (Exception e) {
            LOG.warning("error on " + ex.getRequestURI() + ": " + e);
            out = err("服务器错误");
        }
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            Http.send(ex, raw.status, raw.type, raw.body);
        } else {
            Object json = Http.absolute(JSON.parse(JSON.toJSONString(out), Feature.OrderedField), r != null ? r.base : baseUrl());
            Http.send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    private static JSONObject ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "000");
        o.put("message", message);
        o.put("data", data == null ? "" : data);
        return o;
    }

    private static JSONObject err(String message) {
        return deny("999", message);
    }

    private static JSONObject deny(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", "");
        return o;
    }

    private static void check(boolean cond, String message) {
        if (!cond) throw new Fail(err(message));
    }

    private static JSONObject login(Req r) {
        check(r.user != null, "请先登录");
        return r.user;
    }

    private static boolean admin(JSONObject u) {
        return u != null && "2".equals(u.getString("role"));
    }

    private static String need(Req r, String key, String message) {
        String v = r.get(key);
        check(v != null, message);
        return v;
    }

    /** A Spring-style page of {@code items} by the request's page (0-based) and size. */
    private static JSONObject page(List<?> items, Req r) {
        int size = Math.max(1, r.num("size", 10)), page = Math.max(0, r.num("page", 0));
        long from = Math.min((long) page * size, items.size()), to = Math.min(from + size, items.size());
        // A page serialized by Spring Data also carries pageable, sort and empty, but only these
        // eight fields are written here. Example: 23 items, size 10 and page 2 give items 20 to 22
        // as content, numberOfElements 3, totalPages (23+9)/10 = 3 and last true.
        JSONObject o = new JSONObject(true);
        o.put("content", new ArrayList<>(items.subList((int) from, (int) to)));
        o.put("last", to >= items.size());
        o.put("first", page == 0);
        o.put("totalElements", items.size());
        o.put("totalPages", (items.size() + (long) size - 1) / size);
        o.put("number", page);
        o.put("size", size);
        o.put("numberOfElements", to - from);
        return o;
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static <T> List<T> where(List<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    private static JSONObject byId(List<JSONObject> items, String id) {
        if (id == null) return null;
        for (JSONObject o : items) if (id.equals(o.getString("id"))) return o;
        return null;
    }

    private static Comparator<JSONObject> newest(String key) {
        return Comparator.comparingLong((JSONObject o) -> o.getLongValue(key)).reversed();
    }

    private static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // config, ads, notices, categories
        routes.put("/config/system/get", r -> {
            JSONObject c = config.clone();
            String up = c.getString("uploadAddress");
            if (up == null || up.isEmpty() || up.startsWith("/")) c.put("uploadAddress", r.base + (up == null || up.isEmpty() ? "/FileHandle" : up));
            return ok(c);
        });
        routes.put("/config/system/get/memberShow", r -> ok(memberShow));
        routes.put("/config/getNewVersion", r -> ok(version));
        routes.put("/ad/getRandomAd", r -> {
            List<JSONObject> list = where(ads, a -> a.getString("position").equals(r.get("adPosition")) && a.getIntValue("status") != 0);
            Collections.shuffle(list, random);
            return ok(list.subList(0, Math.min(list.size(), r.num("size", 3))));
        });
        routes.put("/ad/getList", r -> {
            String type = r.get("type");
            List<JSONObject> list = where(ads, a -> a.getString("position").equals(r.get("position")) && a.getIntValue("status") != 0
                    && (type == null || type.equals(a.getString("type"))));
            list.sort(Comparator.comparingInt(a -> a.getIntValue("sort")));
            return ok(page(list, r));
        });
        routes.put("/ad/addClickRecord", r -> {
            check(byId(ads, r.get("adId")) != null, "广告不存在");
            record("adClick", r);
            return ok("");
        });
        routes.put("/ann/getList", r -> {
            List<JSONObject> list = where(notices, n -> r.get("module") == null || r.get("module").equals(n.getString("module")));
            list.sort(newest("createTime"));
            return ok(page(list, r));
        });
        routes.put("/category/getList/root/all", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject root : children(r.get("module"), "")) {
                JSONObject o = category(root);
                JSONArray sons = new JSONArray();
                for (JSONObject son : children(r.get("module"), root.getString("id"))) {
                    JSONObject s = category(son);
                    JSONArray third = new JSONArray();
                    for (JSONObject t : children(r.get("module"), son.getString("id"))) {
                        JSONObject c = category(t);
                        c.put("sonList", "");
                        third.add(c);
                    }
                    s.put("sonList", third.isEmpty() ? "" : third.toJSONString());
                    sons.add(s);
                }
                o.put("sonList", sons);
                out.add(o);
            }
            return ok(page(out, big(r)));
        });

        // files
        routes.put("/FileHandle/uploadImage", this::upload);
        routes.put("/FileHandle/uploadFile", this::upload);
        routes.put("/FileHandle/files/", r -> files.getOrDefault(r.path, new Raw(404, "text/plain", new byte[0])));
        routes.put("/static/", r -> image(r.path));
        routes.put("/h5/", this::htmlPage);

        userRoutes();
        supplyRoutes();
        priceAndCardRoutes();
        memberRoutes();
        otherRoutes();
    }

    private static Req big(Req r) {
        if (r.get("size") == null) r.params.put("size", String.valueOf(Integer.MAX_VALUE));
        return r;
    }

    private List<JSONObject> children(String module, String parentId) {
        List<JSONObject> list = where(categories, c -> (module == null || module.equals(c.getString("module")))
                && parentId.equals(c.getString("parentId") == null ? "" : c.getString("parentId")));
        list.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
        return list;
    }

    private static JSONObject category(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("categoryName", c.getString("categoryName"));
        o.put("parentId", c.getString("parentId") == null ? "" : c.getString("parentId"));
        o.put("module", c.getString("module"));
        return o;
    }

    /** A category id and every id below it. */
    private Set<String> subtree(String id) {
        Set<String> out = new HashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JSONObject c : categories) if (out.contains(c.getString("parentId")) && out.add(c.getString("id"))) grew = true;
        }
        return out;
    }

    private String categoryName(String id) {
        JSONObject c = byId(categories, id);
        return c == null ? "" : c.getString("categoryName");
    }

    private Object upload(Req r) {
        check(!r.files.isEmpty(), "没有文件");
        String folder = (r.get("projectName", "") + "/" + r.get("path", "")).replaceAll("[^A-Za-z0-9/_-]", "").replaceAll("/+", "/");
        JSONArray urls = new JSONArray();
        for (Part part : r.files) {
            String name = part.filename == null ? "" : part.filename;
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
            String path = "/FileHandle/files" + (folder.startsWith("/") ? "" : "/") + folder + (folder.endsWith("/") ? "" : "/") + randomHex(8) + ext;
            files.put(path, new Raw(200, part.type != null ? part.type : contentType(ext), part.data));
            urls.add(r.base + path);
        }
        JSONObject url = new JSONObject(true);
        url.put("https", urls);
        url.put("http", urls);
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("msg", "ok");
        o.put("url", url);
        return o;
    }

    private static String contentType(String ext) {
        switch (ext.toLowerCase()) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** The seed's pictures: a plain image of a colour taken from the name. */
    private static Raw image(String path) throws IOException {
        // Any path under /static/ gets a generated 160 by 90 PNG of one colour, unlike a server of
        // stored files, so a missing picture never gives 404 here. The hue comes from the low 8
        // bits of the path's hash.
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- users

    private JSONObject newUser(String phone, String password) {
        JSONObject u = new JSONObject(true);
        u.put("id", nextId("u"));
        u.put("phone", phone);
        u.put("salt", randomHex(8));
        u.put("passwordHash", hash(u.getString("salt") + password));
        for (String k : PROFILE) u.put(k, "");
        u.put("role", "1");
        u.put("jgSendStatus", true);
        u.put("personalizedRecommendationStatus", true);
        u.put("createTime", System.currentTimeMillis());
        u.put("updateTime", System.currentTimeMillis());
        users.add(u);
        return u;
    }

    private static final List<String> PROFILE = Arrays.asList("name", "avatarUrl", "companyName", "userType", "district",
            "mainBusiness", "demandInfo", "supplyInfo", "photoAlbum", "companyDetails", "companyPic", "factoryLogo",
            "productPic", "productPicIntroduce", "enterpriseAlbum", "enterpriseAlbumIntroduce", "factoryPic",
            "enterpriseIntroduction", "rawMaterial");

    private JSONObject userById(String id) {
        return id == null ? null : byId(users, id);
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject u : users) if (!u.getBooleanValue("deleted") && u.getString("phone").equals(phone)) return u;
        return null;
    }

    private boolean passwordOk(JSONObject u, String password) {
        return u != null && password != null && hash(u.getString("salt") + password).equals(u.getString("passwordHash"));
    }

    private static JSONObject profile(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("id"));
        o.put("userId", u.getString("id"));
        o.put("phone", u.getString("phone"));
        for (String k : PROFILE) o.put(k, u.getString(k) == null ? "" : u.getString(k));
        o.put("role", u.getString("role"));
        o.put("addCard", u.getBooleanValue("addCard"));
        o.put("powerfulEnterprise", u.getBooleanValue("powerfulEnterprise"));
        o.put("jgSendStatus", u.getBooleanValue("jgSendStatus"));
        o.put("personalizedRecommendationStatus", u.getBooleanValue("personalizedRecommendationStatus"));
        return o;
    }

    private JSONObject issueToken(JSONObject u) {
        String access = randomHex(16), refresh = randomHex(16);
        tokens.put(access, u.getString("id"));
        JSONObject o = new JSONObject(true);
        o.put("access_token", access);
        o.put("token_type", "bearer");
        o.put("refresh_token", refresh);
        // OAuth 2.0 defines expires_in as the token's lifetime, here 2,592,000 seconds, but this
        // map never drops a token for age. Only setPassword and account removal clear one, and the
        // refresh token is not kept at all, so no route accepts it.
        o.put("expires_in", 30L * 24 * 3600);
        return o;
    }

    private void sms(String phone) {
        // The code goes to the server log instead of a text message to the phone; tests read it
        // back through lastSmsCode. %06d keeps six digits, so a draw of 4821 becomes 004821.
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        LOG.info("SMS to " + phone + ": 您的验证码是" + code + "，10分钟内有效。");
    }

    private void useSms(String phone, String code) {
        String[] c = smsCodes.get(phone);
        check(c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < 10 * 60_000L, "验证码错误或已过期");
        smsCodes.remove(phone);
    }

    private static void checkPassword(String p) {
        check(p != null && p.length() >= 6 && p.length() <= 14, "密码长度为6-14位");
    }

    private void userRoutes() {
        routes.put("/login/getLogin", r -> {
            JSONObject u = r.user;
            String phone = r.get("phone", r.get("username"));
            if (phone != null || u == null) {
                u = userByPhone(phone);
                check(passwordOk(u, r.get("password")), "账号或密码错误");
            }
            JSONObject data = profile(u);
            data.putAll(issueToken(u));
            return ok("登录成功", data);
        });
        routes.put("/user/sms/getVerify", r -> {
            String phone = need(r, "phone", "请输入手机号");
            check(phone.matches("1\\d{10}"), "手机号格式不正确");
            String type = r.get("type", "");
            if (type.equals("reg") || type.equals("1")) check(userByPhone(phone) == null, "该手机号已注册");
            if (type.equals("reset") || type.equals("2")) check(userByPhone(phone) != null, "该手机号未注册");
            sms(phone);
            return ok("验证码已发送", "");
        });
        routes.put("/user/reg", r -> {
            String phone = need(r, "phone", "请输入手机号");
            check(phone.matches("1\\d{10}"), "手机号格式不正确");
            check(userByPhone(phone) == null, "该手机号已注册");
            checkPassword(r.get("password"));
            useSms(phone, r.get("code", ""));
            JSONObject u = newUser(phone, r.get("password"));
            JSONArray gifts = settings.getJSONArray("registerCoupons");
            if (gifts != null) for (int i = 0; i < gifts.size(); i++) giveCoupon(u, gifts.getJSONObject(i));
            return ok("注册成功", u.getString("id"));
        });
        routes.put("/user/resetPassword", r -> {
            String phone = need(r, "phone", "请输入手机号");
            JSONObject u = userByPhone(phone);
            check(u != null, "该手机号未注册");
            checkPassword(r.get("password"));
            useSms(phone, r.get("code", ""));
            setPassword(u, r.get("password"));
            return ok("密码已重置", "");
        });
        routes.put("/user/changePassword", r -> {
            JSONObject u = login(r);
            check(passwordOk(u, r.get("oldPassword")), "原密码错误");
            String pw = r.get("newPassword", r.get("password"));
            checkPassword(pw);
            setPassword(u, pw);
            tokens.put(r.token, u.getString("id"));
            return ok("修改成功", "");
        });
        routes.put("/user/userInfo/get", r -> ok(profile(login(r))));
        routes.put("/user/userInfo/update", r -> {
            JSONObject u = login(r);
            for (String k : PROFILE) if (r.params.containsKey(k)) u.put(k, r.params.get(k));
            if ("true".equals(r.get("addCard"))) u.put("addCard", true);
            u.put("updateTime", System.currentTimeMillis());
            return ok("修改成功", profile(u));
        });
        routes.put("/user/userType/getList", r -> ok(page(userTypes, r)));
        routes.put("/user/jgPushStatus", r -> flag(r, "jgSendStatus"));
        routes.put("/user/personalizedRecommendationStatus", r -> flag(r, "personalizedRecommendationStatus"));
        routes.put("/user/userRemove", r -> {
            JSONObject u = login(r);
            u.put("deleted", true);
            u.put("addCard", false);
            u.put("powerfulEnterprise", false);
            tokens.values().removeIf(u.getString("id")::equals);
            for (JSONObject p : posts) if (u.getString("id").equals(p.getString("userId"))) p.put("status", 99);
            for (JSONObject v : videos) if (u.getString("id").equals(v.getString("userId"))) v.put("status", 99);
            return ok("账号已注销", "");
        });
    }

    private void setPassword(JSONObject u, String password) {
        u.put("passwordHash", hash(u.getString("salt") + password));
        tokens.values().removeIf(u.getString("id")::equals);
    }

    private Object flag(Req r, String key) {
        JSONObject u = login(r);
        String s = need(r, "status", "参数错误");
        boolean on = "1".equals(s) || "true".equals(s);
        u.put(key, on);
        return ok(on ? "已开启" : "已关闭", on);
    }

    private void record(String kind, Req r) {
        JSONObject o = new JSONObject(new HashMap<>(r.params));
        o.put("kind", kind);
        o.put("userId", r.user == null ? "" : r.user.getString("id"));
        o.put("createTime", System.currentTimeMillis());
        records.add(o);
    }

    // ---------------------------------------------------------------- supply / demand

    private JSONObject newPost(JSONObject owner, JSONObject fields) {
        JSONObject p = new JSONObject(true);
        long now = System.currentTimeMillis();
        p.put("id", nextId("s"));
        p.put("userId", owner.getString("id"));
        p.put("status", 1);
        p.put("top", false);
        for (String k : Arrays.asList("pic", "videoUrl", "videoPic", "district", "category")) p.put(k, "");
        p.put("createTime", fields.getLongValue("createTime") > 0 ? fields.getLongValue("createTime") : now);
        postFields(p, fields);
        p.put("updateTime", p.getLongValue("createTime"));
        posts.add(p);
        return p;
    }

    private void postFields(JSONObject p, Map<String, ?> f) {
        for (String k : Arrays.asList("title", "supplyType", "pic", "videoUrl", "videoPic", "district")) {
            if (f.containsKey(k)) p.put(k, f.get(k) == null ? "" : String.valueOf(f.get(k)));
        }
        if (f.containsKey("categoryId")) p.put("category", String.valueOf(f.get("categoryId")));
        if (f.containsKey("category")) p.put("category", String.valueOf(f.get("category")));
        p.put("categoryDesc", categoryName(p.getString("category")));
        p.put("shareTitle", p.getString("title"));
    }

    private boolean isPublic(JSONObject p) {
        return p.getIntValue("status") == 1 && p.getIntValue("dealStatus") == 0;
    }

    private JSONObject postView(JSONObject p, JSONObject viewer) {
        JSONObject o = p.clone();
        JSONObject owner = userById(p.getString("userId"));
        o.put("userName", owner.getString("name").isEmpty() ? owner.getString("companyName") : owner.getString("name"));
        o.put("avatarUrl", owner.getString("avatarUrl"));
        o.put("companyName", owner.getString("companyName"));
        o.put("collect", viewer != null && collects.contains(viewer.getString("id") + "|" + p.getString("id")));
        o.put("shareContent", ("2".equals(p.getString("supplyType")) ? "供应：" : "采购：") + p.getString("title"));
        o.put("shareUrl", API + "/h5/share/supply/" + p.getString("id"));
        return o;
    }

    private List<JSONObject> postViews(List<JSONObject> list, Req r) {
        return list.stream().map(p -> postView(p, r.user)).collect(Collectors.toList());
    }

    private static final Comparator<JSONObject> POST_ORDER = Comparator.comparing((JSONObject p) -> p.getBooleanValue("top"))
            .thenComparingLong(p -> p.getLongValue("updateTime")).reversed();

    private JSONObject ownPost(Req r, String id) {
        JSONObject p = byId(posts, id);
        check(p != null && p.getIntValue("status") != 99, "信息不存在");
        check(admin(r.user) || r.user.getString("id").equals(p.getString("userId")), "无权操作");
        return p;
    }

    private void message(String userId, String title, String content, String sendType, String sendValue) {
        JSONObject m = new JSONObject(true);
        m.put("id", nextId("msg"));
        m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("sendType", sendType);
        m.put("sendValue", sendValue);
        m.put("createTime", System.currentTimeMillis());
        messages.add(m);
    }

    private void supplyRoutes() {
        routes.put("/supply/getList", r -> {
            String cat = r.get("category"), title = r.get("title"), district = r.get("district"), type = r.get("supplyType"),
                    status = r.get("status"), userId = r.get("userId");
            boolean all = admin(r.user);
            Set<String> cats = cat == null ? null : subtree(cat);
            List<JSONObject> list = where(posts, p -> p.getIntValue("status") != 99
                    && (all ? status == null || status.equals(p.getString("status")) : isPublic(p))
                    && (cats == null || cats.contains(p.getString("category")))
                    && (title == null || p.getString("title").contains(title))
                    && (district == null || p.getString("district").contains(district))
                    && (type == null || type.equals(p.getString("supplyType")))
                    && (userId == null || userId.equals(p.getString("userId"))));
            list.sort(POST_ORDER);
            if (userId != null) big(r);
            return ok(page(postViews(list, r), r));
        });
        routes.put("/supply/getNewSupplyList", r -> {
            List<JSONObject> list = where(posts, this::isPublic);
            list.sort(newest("updateTime"));
            return ok(postViews(list.subList(0, Math.min(5, list.size())), r));
        });
        routes.put("/supply/getRecommendList", r -> {
            String type = r.get("supplyType"), cat = r.get("category");
            List<JSONObject> list = where(posts, p -> isPublic(p) && (type == null || type.equals(p.getString("supplyType"))));
            list.sort(Comparator.comparing((JSONObject p) -> cat != null && cat.equals(p.getString("category")))
                    .thenComparingLong(p -> p.getLongValue("updateTime")).reversed());
            return ok(postViews(list.subList(0, Math.min(r.num("number", 4), list.size())), r));
        });
        routes.put("/supply/getDetail", r -> {
            JSONObject p = byId(posts, r.get("supplyId"));
            check(p != null && p.getIntValue("status") != 99, "信息不存在或已删除");
            boolean mine = r.user != null && r.user.getString("id").equals(p.getString("userId"));
            check(isPublic(p) || mine || admin(r.user), "该信息已下架或正在审核");
            return ok(postView(p, r.user));
        });
        routes.put("/supply/add", r -> {
            JSONObject u = login(r);
            check(r.get("title") != null, "请输入标题");
            check("2".equals(r.get("supplyType")) || "4".equals(r.get("supplyType")), "请选择供应或采购");
            JSONObject p = newPost(u, new JSONObject(new HashMap<>(r.params)));
            p.put("dealStatus", review(u) ? 32 : 0);
            return ok(review(u) ? "发布成功，请等待审核" : "发布成功", String.valueOf(p.getIntValue("dealStatus")));
        });
        routes.put("/supply/update", r -> {
            JSONObject u = login(r);
            JSONObject p = ownPost(r, r.get("supplyId"));
            check(r.get("title") != null, "请输入标题");
            Map<String, String> f = new HashMap<>(r.params);
            f.remove("supplyId");
            f.putIfAbsent("pic", "");
            f.putIfAbsent("district", "");
            postFields(p, f);
            p.put("updateTime", System.currentTimeMillis());
            if (review(u)) p.put("dealStatus", 32);
            return ok(review(u) ? "修改成功，请等待审核" : "修改成功", String.valueOf(p.getIntValue("dealStatus")));
        });
        routes.put("/supply/remove", r -> {
            login(r);
            for (String id : need(r, "ids", "参数错误").split(",")) ownPost(r, id).put("status", 99);
            return ok("删除成功", "");
        });
        routes.put("/supply/enable", r -> moderate(r, true));
        routes.put("/supply/disable", r -> moderate(r, false));
        routes.put("/supply/getUserPhone", r -> {
            JSONObject u = login(r);
            JSONObject p = byId(posts, r.get("supplyId"));
            check(p != null && p.getIntValue("status") != 99, "信息不存在或已删除");
            JSONObject owner = userById(p.getString("userId"));
            if (u.getString("id").equals(owner.getString("id")) || admin(u)) return ok(owner.getString("phone"));
            if (!isPublic(p)) return deny("700", "该信息已下架，请联系客服");
            int[] codes = "2".equals(p.getString("supplyType")) ? new int[]{211, 611, 1211} : new int[]{411, 611, 1211};
            String code = gate(u, codes, "6", p.getString("id"));
            if (code == null) return ok(owner.getString("phone"));
            return deny(code, gateMessage(code, "开通会员或分享后可查看联系方式"));
        });
        routes.put("/supply/collect/add", r -> {
            JSONObject u = login(r);
            JSONObject p = byId(posts, r.get("supplyId"));
            check(p != null && p.getIntValue("status") != 99, "信息不存在或已删除");
            check(collects.add(u.getString("id") + "|" + p.getString("id")), "您已收藏");
            return ok("收藏成功", "");
        });
        routes.put("/supply/collect/cancel", r -> {
            JSONObject u = login(r);
            check(collects.remove(u.getString("id") + "|" + r.get("supplyId")), "您未收藏该信息");
            return ok("已取消收藏", "");
        });
        routes.put("/supply/collect/mine", r -> {
            JSONObject u = login(r);
            String type = r.get("supplyType");
            List<JSONObject> list = where(posts, p -> p.getIntValue("status") != 99 && collects.contains(u.getString("id") + "|" + p.getString("id"))
                    && (type == null || type.equals(p.getString("supplyType"))));
            list.sort(newest("updateTime"));
            return ok(page(postViews(list, r), r));
        });
        routes.put("/supply/complain/add", r -> {
            login(r);
            check(byId(posts, r.get("supplyId")) != null, "信息不存在");
            check(r.get("reason") != null || r.get("content") != null, "请选择举报原因");
            record("complain", r);
            return ok("举报已提交", "");
        });
        routes.put("/mine/getSupplyList", r -> {
            JSONObject u = login(r);
            String deal = r.get("dealStatus");
            List<JSONObject> list = where(posts, p -> u.getString("id").equals(p.getString("userId")) && p.getIntValue("status") != 99
                    && (deal == null || deal.equals(p.getString("dealStatus"))));
            list.sort(newest("updateTime"));
            return ok(page(postViews(list, r), r));
        });
    }

    private boolean review(JSONObject u) {
        return !admin(u) && settings.getBooleanValue("reviewPosts");
    }

    /** An administrator's enable approves a post under review; disable shields it, or rejects one under review. */
    private Object moderate(Req r, boolean enable) {
        check(admin(login(r)), "无管理员权限");
        for (String id : need(r, "ids", "参数错误").split(",")) {
            JSONObject p = byId(posts, id);
            check(p != null && p.getIntValue("status") != 99, "信息不存在");
            int deal = p.getIntValue("dealStatus");
            String title = "《" + p.getString("title") + "》";
            if (enable && deal != 0) message(p.getString("userId"), "审核通过", "您发布的" + title + "已审核通过", "4", p.getString("supplyType"));
            if (!enable && deal == 32) message(p.getString("userId"), "审核未通过", "您发布的" + title + "未通过审核", "4", p.getString("supplyType"));
            p.put("status", enable ? 1 : 0);
            if (enable) p.put("dealStatus", 0);
            else if (deal == 32) p.put("dealStatus", -1);
        }
        return ok(enable ? "已启用" : "已屏蔽", "");
    }

    // ---------------------------------------------------------------- membership gate

    private static final Map<Integer, String> MEMBER_DESC = new LinkedHashMap<>();

    static {
        MEMBER_DESC.put(111, "报价会员");
        MEMBER_DESC.put(211, "找供应会员");
        MEMBER_DESC.put(321, "企业会员");
        MEMBER_DESC.put(411, "找采购会员");
        MEMBER_DESC.put(611, "供采中心会员");
        MEMBER_DESC.put(1211, "融合会员");
        MEMBER_DESC.put(128, "单条报价查看");
        MEMBER_DESC.put(328, "单条名片查看");
        MEMBER_DESC.put(616, "发布供求");
    }

    private static int module(int code) {
        return code == 1211 ? 12 : code / 100;
    }

    private JSONObject grant(JSONObject u, int code, long start, long expire, int times) {
        JSONObject m = new JSONObject(true);
        m.put("id", nextId("mb"));
        m.put("userId", u.getString("id"));
        m.put("memberTypeCode", code);
        m.put("module", module(code));
        m.put("memberTypeDesc", MEMBER_DESC.getOrDefault(code, "会员"));
        m.put("limitType", times > 0 ? "2" : "1");
        m.put("startTime", start);
        m.put("expireTime", expire);
        m.put("totalTimes", String.valueOf(times));
        m.put("remainTimes", String.valueOf(times));
        memberships.add(m);
        return m;
    }

    private List<JSONObject> membershipsOf(JSONObject u) {
        return where(memberships, m -> u.getString("id").equals(m.getString("userId")));
    }

    private static boolean active(JSONObject m) {
        return m.getLongValue("expireTime") > System.currentTimeMillis() && ("1".equals(m.getString("limitType")) || m.getIntValue("remainTimes") > 0);
    }

    /**
     * Null when the user may see the item (a share unlock, or a membership of one of {@code codes}; a
     * count-limited one spends a view), else the code the app shows: 801 every such membership has expired,
     * 802 the views are used up, 800 none was ever held.
     */
    private String gate(JSONObject u, int[] codes, String moduleType, String itemId) {
        String uid = u.getString("id");
        if (unlocks.contains(uid + "|" + moduleType + "|" + itemId) || cardViews.contains(uid + "|" + moduleType + "|" + itemId)) return null;
        boolean held = false, usedUp = false;
        for (JSONObject m : membershipsOf(u)) {
            if (Arrays.stream(codes).noneMatch(c -> c == m.getIntValue("memberTypeCode"))) continue;
            held = true;
            if (!active(m)) {
                usedUp |= "2".equals(m.getString("limitType")) && m.getLongValue("expireTime") > System.currentTimeMillis();
                continue;
            }
            if ("2".equals(m.getString("limitType"))) {
                m.put("remainTimes", String.valueOf(m.getIntValue("remainTimes") - 1));
                cardViews.add(uid + "|" + moduleType + "|" + itemId);
            }
            return null;
        }
        return usedUp ? "802" : held ? "801" : "800";
    }

    private static String gateMessage(String code, String none) {
        switch (code) {
            case "801": return "您的会员已到期，续费或分享后可查看";
            case "802": return "您的查看次数已用完，可单条购买查看";
            default: return none;
        }
    }

    // ---------------------------------------------------------------- price quotes, cards

    private static JSONObject offerView(JSONObject p) {
        JSONObject o = p.clone();
        o.remove("body");
        o.put("shareTitle", p.getString("title"));
        o.put("shareContent", p.getString("summary") != null ? p.getString("summary") : p.getString("title"));
        o.put("shareUrl", API + "/h5/share/price/" + p.getString("id"));
        return o;
    }

    private List<JSONObject> offers(Req r, boolean all, String status) {
        String cat = r.get("category"), title = r.get("title");
        Set<String> cats = cat == null ? null : subtree(cat);
        List<JSONObject> list = where(prices, p -> (all ? status == null || status.equals(p.getString("status")) : p.getIntValue("status") == 1)
                && (cats == null || cats.contains(p.getString("category")))
                && (title == null || p.getString("title").contains(title)));
        list.sort(newest("createTime"));
        return list.stream().map(ApiServer::offerView).collect(Collectors.toList());
    }

    private static JSONObject card(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("id"));
        o.put("userId", u.getString("id"));
        for (String k : Arrays.asList("name", "avatarUrl", "companyName", "district", "userType", "demandInfo", "supplyInfo", "mainBusiness")) {
            o.put(k, u.getString(k));
        }
        return o;
    }

    private List<JSONObject> cards(Req r) {
        String district = r.get("district"), type = r.get("userType");
        List<JSONObject> list = where(users, u -> !u.getBooleanValue("deleted") && u.getBooleanValue("addCard")
                && (district == null || u.getString("district").contains(district))
                && (type == null || "全部".equals(type) || type.equals(u.getString("userType"))));
        list.sort(newest("updateTime"));
        return list.stream().map(ApiServer::card).collect(Collectors.toList());
    }

    private JSONObject fabricant(JSONObject u) {
        JSONObject o = card(u);
        o.put("phone", u.getString("phone"));
        for (String k : PROFILE) o.put(k, u.getString(k) == null ? "" : u.getString(k));
        o.put("manufacturerDetailsShareUrl", API + "/h5/company/" + u.getString("id"));
        return o;
    }

    private void priceAndCardRoutes() {
        routes.put("/price/getNewPriceList", r -> {
            List<JSONObject> list = offers(r, false, null);
            return ok(list.subList(0, Math.min(5, list.size())));
        });
        routes.put("/price/getList", r -> ok(page(offers(r, admin(r.user), r.get("status")), r)));
        routes.put("/price/getDetail", r -> {
            JSONObject u = login(r);
            JSONObject p = byId(prices, r.get("priceId"));
            check(p != null, "报价不存在");
            if (!admin(u)) {
                if (p.getIntValue("status") != 1) return deny("700", "该报价已下架，请联系客服");
                String code = gate(u, new int[]{111, 1211}, "1", p.getString("id"));
                if (code != null) return deny(code, gateMessage(code, "开通报价会员、单条购买或分享后可查看报价详情"));
            }
            String ticket = randomHex(12);
            tickets.add(p.getString("id") + "|" + ticket);
            return ok(API + "/h5/price/" + p.getString("id") + ".html?ticket=" + ticket);
        });
        routes.put("/price/enable", r -> enablePrice(r, 1));
        routes.put("/price/disable", r -> enablePrice(r, 0));

        routes.put("/card/getList", r -> ok(page(cards(r), r)));
        routes.put("/card/getDetail", r -> {
            JSONObject u = login(r);
            JSONObject owner = userById(r.get("userId"));
            check(owner != null && !owner.getBooleanValue("deleted"), "名片不存在");
            if (!u.getString("id").equals(owner.getString("id")) && !admin(u)) {
                String code = gate(u, new int[]{321, 1211}, "3", owner.getString("id"));
                if (code != null) return deny(code, gateMessage(code, "开通企业会员、单条购买或分享后可查看名片详情"));
            }
            JSONObject c = card(owner);
            c.put("phone", owner.getString("phone"));
            return ok(c);
        });
        routes.put("/card/getFabricantDetail", r -> {
            JSONObject u = userById(r.get("userId"));
            check(u != null && !u.getBooleanValue("deleted") && u.getBooleanValue("powerfulEnterprise"), "企业不存在");
            return ok(fabricant(u));
        });
        routes.put("/card/getRecommendList", r -> ok(recommended()));
        routes.put("/card/getRecommendAllList", r -> ok(page(recommended(), r)));
        routes.put("/card/getAdDetail", r -> {
            JSONObject ad = byId(ads, r.get("id"));
            JSONObject u = userById(ad != null ? ad.getString("userId") : r.get("id"));
            check(u != null && !u.getBooleanValue("deleted"), "名片不存在");
            JSONObject c = card(u);
            c.put("phone", u.getString("phone"));
            return ok(c);
        });
    }

    private Object enablePrice(Req r, int status) {
        check(admin(login(r)), "无管理员权限");
        for (String id : need(r, "ids", "参数错误").split(",")) {
            JSONObject p = byId(prices, id);
            check(p != null, "报价不存在");
            p.put("status", status);
        }
        return ok(status == 1 ? "已启用" : "已屏蔽", "");
    }

    private List<JSONObject> recommended() {
        List<JSONObject> list = where(users, u -> !u.getBooleanValue("deleted") && u.getBooleanValue("powerfulEnterprise"));
        return list.stream().map(ApiServer::card).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- members, orders, coupons, pay

    private void giveCoupon(JSONObject u, JSONObject spec) {
        JSONObject c = new JSONObject(true);
        c.put("id", nextId("cp"));
        c.put("userId", u.getString("id"));
        c.put("amountOfMoney", spec.getString("amountOfMoney"));
        c.put("useThreshold", spec.getString("useThreshold"));
        c.put("termOfValidity", String.valueOf(System.currentTimeMillis() + spec.getIntValue("days") * DAY));
        c.put("useStatus", "0");
        c.put("viewed", false);
        coupons.add(c);
    }

    private static JSONObject couponView(JSONObject c) {
        JSONObject o = c.clone();
        o.remove("viewed");
        if ("0".equals(c.getString("useStatus")) && Long.parseLong(c.getString("termOfValidity")) < System.currentTimeMillis()) o.put("useStatus", "2");
        return o;
    }

    private List<JSONObject> couponsOf(JSONObject u, String useStatus) {
        return coupons.stream().filter(c -> u.getString("id").equals(c.getString("userId"))).map(ApiServer::couponView)
                .filter(c -> useStatus == null || useStatus.equals(c.getString("useStatus")))
                .sorted(Comparator.comparingLong((JSONObject c) -> Long.parseLong(c.getString("termOfValidity"))))
                .collect(Collectors.toList());
    }

    private Object order(Req r, boolean renew) {
        JSONObject u = login(r);
        JSONObject plan = byId(plans, r.get("modelId"));
        check(plan != null, "请选择会员套餐");
        int type = r.num("memberType", plan.getIntValue("memberTypeCode"));
        check(MEMBER_DESC.containsKey(type), "会员类型错误");
        if (renew) {
            JSONObject m = byId(memberships, r.get("memberNo"));
            check(m != null && u.getString("id").equals(m.getString("userId")), "会员不存在");
        }
        double price = plan.getDoubleValue("priceDisc"), off = 0;
        String couponId = r.get("couponId");
        if (couponId != null) {
            JSONObject c = byId(coupons, couponId);
            check(c != null && u.getString("id").equals(c.getString("userId")) && "0".equals(couponView(c).getString("useStatus")), "优惠券不可用");
            check(c.getIntValue("useThreshold") <= plan.getIntValue("duration"), "该套餐不满足优惠券使用条件");
            off = Math.min(price, c.getDoubleValue("amountOfMoney"));
        }
        JSONObject o = new JSONObject(true);
        long now = System.currentTimeMillis();
        o.put("id", nextId("o"));
        o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", random.nextInt(10000)));
        o.put("userId", u.getString("id"));
        o.put("userName", u.getString("name"));
        o.put("userPhone", u.getString("phone"));
        o.put("memberType", type);
        o.put("memberTypeDesc", MEMBER_DESC.get(type));
        o.put("modelId", plan.getString("id"));
        o.put("duration", plan.getIntValue("duration"));
        o.put("times", plan.getIntValue("times"));
        o.put("priceDisc", money(price));
        o.put("priceOrig", money(plan.getDoubleValue("priceOrig")));
        o.put("useCoupons", couponId != null);
        o.put("couponId", couponId == null ? "" : couponId);
        o.put("couponPrice", money(off));
        o.put("paidPrice", money(price - off));
        o.put("payWay", r.get("payWay", ""));
        o.put("serviceContent", plan.getString("desc"));
        o.put("renew", renew);
        o.put("memberNo", renew ? r.get("memberNo") : "");
        o.put("foreignId", r.get("foreignId", ""));
        // Alipay and WeChat Pay confirm a payment through a notification to the merchant's server.
        // No route here takes one, so an order's paid flag stays false and no order ever grants a
        // membership.
        o.put("paid", false);
        o.put("createTime", now);
        o.put("startTime", 0L);
        o.put("confirm", false);
        o.put("confirmTime", 0L);
        orders.add(o);
        return ok("下单成功", o.getString("orderNo"));
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private JSONObject unpaidOrder(Req r) {
        JSONObject u = login(r);
        String no = need(r, "orderNo", "订单号为空");
        for (JSONObject o : orders) {
            if (no.equals(o.getString("orderNo")) && u.getString("id").equals(o.getString("userId"))) {
                check(!o.getBooleanValue("paid"), "订单已支付");
                return o;
            }
        }
        throw new Fail(err("订单不存在"));
    }

    private JSONObject userOrder(Req r) {
        JSONObject u = login(r);
        String id = need(r, "orderId", "订单不存在");
        for (JSONObject o : orders) {
            if ((id.equals(o.getString("id")) || id.equals(o.getString("orderNo"))) && u.getString("id").equals(o.getString("userId"))) return o;
        }
        throw new Fail(err("订单不存在"));
    }

    private String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(pay.getString("signKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private void memberRoutes() {
        routes.put("/member/model/getList", r -> {
            String code = r.get("memberTypeCode"), cat = r.get("category");
            return ok(page(where(plans, p -> (code == null || code.equals(p.getString("memberTypeCode")))
                    && (cat == null || cat.equals(p.getString("category")))), r));
        });
        routes.put("/coupon/getSingleMemberAvailableCoupons", r -> {
            JSONObject u = login(r);
            JSONObject plan = byId(plans, r.get("modelId"));
            check(plan != null, "套餐不存在");
            return ok(page(where(couponsOf(u, "0"), c -> c.getIntValue("useThreshold") <= plan.getIntValue("duration")), big(r)));
        });
        routes.put("/member/apply", r -> order(r, false));
        routes.put("/member/renew", r -> order(r, true));
        routes.put("/pay/zfb/prepay", r -> {
            JSONObject o = unpaidOrder(r);
            o.put("payWay", "支付宝");
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.getString("orderNo"));
            biz.put("total_amount", o.getString("paidPrice"));
            biz.put("subject", o.getString("memberTypeDesc"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> m = new TreeMap<>();
            m.put("app_id", pay.getString("alipayAppId"));
            m.put("biz_content", biz.toJSONString());
            m.put("charset", "utf-8");
            m.put("format", "JSON");
            m.put("method", "alipay.trade.app.pay");
            // Alipay's RSA2 means a SHA256withRSA signature made with the merchant's private key.
            // The sign appended below is instead an HMAC-SHA256 of the sorted plain string under
            // pay.signKey, Base64-encoded and then URL-encoded.
            m.put("sign_type", "RSA2");
            m.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.put("version", "1.0");
            StringBuilder plain = new StringBuilder(), query = new StringBuilder();
            for (Map.Entry<String, String> e : m.entrySet()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(enc(e.getValue()));
            }
            return ok(query + "&sign=" + enc(sign(plain.toString())));
        });
        routes.put("/pay/wx/prepay", r -> {
            JSONObject o = unpaidOrder(r);
            o.put("payWay", "微信");
            Map<String, String> m = new TreeMap<>();
            m.put("appid", pay.getString("wxAppId"));
            m.put("noncestr", randomHex(16));
            m.put("package", "Sign=WXPay");
            m.put("partnerid", pay.getString("wxMchId"));
            // In WeChat Pay a prepay_id is returned by WeChat's unified order call. Here it is
            // made up locally from the day and time plus 24 random hex digits.
            m.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + randomHex(12));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> e : m.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            plain.append("key=").append(pay.getString("signKey"));
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02X", b));
            JSONObject data = new JSONObject(true);
            data.put("appid", m.get("appid"));
            data.put("mch_id", m.get("partnerid"));
            data.put("prepay_id", m.get("prepayid"));
            data.put("nonce_str", m.get("noncestr"));
            data.put("timestamp", m.get("timestamp"));
            data.put("package", m.get("package"));
            data.put("sign", md5.toString());
            return ok(data);
        });
        routes.put("/mine/getMemberList", r -> {
            JSONObject u = login(r);
            List<JSONObject> rows = new ArrayList<>();
            for (int code : new int[]{111, 211, 321, 411, 611}) {
                JSONObject best = membershipsOf(u).stream().filter(m -> m.getIntValue("module") == module(code))
                        .max(Comparator.comparing(ApiServer::active).thenComparingLong(m -> m.getLongValue("expireTime"))).orElse(null);
                JSONObject row = best != null ? best.clone() : new JSONObject(true);
                if (best == null) {
                    row.put("id", "");
                    row.put("module", module(code));
                    row.put("memberTypeCode", code);
                    row.put("memberTypeDesc", MEMBER_DESC.get(code));
                    row.put("limitType", code == 321 ? "2" : "1");
                    row.put("totalTimes", "0");
                    row.put("remainTimes", "0");
                    row.put("startTime", 0L);
                    row.put("expireTime", 0L);
                }
                row.put("openStatus", best != null && active(best) ? "1" : "2");
                rows.add(row);
            }
            return ok(rows);
        });
        routes.put("/mine/getMemberFuseList", r -> {
            JSONObject u = login(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : membershipsOf(u)) {
                if (m.getIntValue("memberTypeCode") != 1211) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", m.getString("id"));
                row.put("memberFuseName", m.getString("memberTypeDesc"));
                row.put("openStatus", active(m) ? "1" : "2");
                row.put("startTime", m.getLongValue("startTime"));
                row.put("expireTime", m.getLongValue("expireTime"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject m) -> m.getString("openStatus")));
            return ok(rows);
        });
        routes.put("/mine/getMemberOrderList", r -> {
            JSONObject u = login(r);
            List<JSONObject> list = where(orders, o -> u.getString("id").equals(o.getString("userId")));
            list.sort(newest("createTime"));
            return ok(page(list, r));
        });
        routes.put("/mine/getOrderDetail", r -> ok(userOrder(r)));
        routes.put("/mine/order/confirm", r -> {
            JSONObject o = userOrder(r);
            check(!o.getBooleanValue("confirm"), "订单已确认");
            o.put("confirm", true);
            o.put("confirmTime", System.currentTimeMillis());
            return ok("确认成功", "");
        });
        routes.put("/mine/getMyCouponList", r -> ok(page(couponsOf(login(r), r.get("useStatus")), r)));
        routes.put("/mine/getCouponNotViewedList", r -> {
            JSONObject u = login(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : coupons) {
                if (u.getString("id").equals(c.getString("userId")) && !c.getBooleanValue("viewed") && "0".equals(couponView(c).getString("useStatus"))) {
                    c.put("viewed", true);
                    list.add(couponView(c));
                }
            }
            return ok(page(list, big(r)));
        });
    }

    // ---------------------------------------------------------------- news, futures, videos, messages, share, pages

    private JSONObject videoView(JSONObject v, JSONObject viewer) {
        JSONObject o = v.clone();
        o.put("collect", viewer != null && collects.contains(viewer.getString("id") + "|v|" + v.getString("id")));
        o.put("shareUrl", API + "/h5/share/video/" + v.getString("id"));
        return o;
    }

    private List<JSONObject> videoViews(List<JSONObject> list, Req r) {
        return list.stream().map(v -> videoView(v, r.user)).collect(Collectors.toList());
    }

    private List<JSONObject> publicVideos() {
        List<JSONObject> list = where(videos, v -> v.getIntValue("status") == 1);
        list.sort(Comparator.comparing((JSONObject v) -> v.getBooleanValue("top")).thenComparingLong(v -> v.getLongValue("createTime")).reversed());
        return list;
    }

    private void otherRoutes() {
        routes.put("/news/getList", r -> {
            String title = r.get("title"), status = r.get("status");
            List<JSONObject> list = where(news, n -> (status == null || status.equals(n.getString("status")))
                    && (title == null || n.getString("title").contains(title)));
            list.sort(newest("createTime"));
            return ok(page(list.stream().map(n -> {
                JSONObject o = n.clone();
                o.remove("body");
                return o;
            }).collect(Collectors.toList()), r));
        });
        routes.put("/news/getDetail", r -> {
            JSONObject n = byId(news, r.get("newsId"));
            check(n != null && n.getIntValue("status") == 1, "资讯不存在");
            n.put("views", n.getIntValue("views") + 1);
            return ok(API + "/h5/news/" + n.getString("id") + ".html");
        });
        routes.put("/futures/getList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : futures) {
                JSONObject o = f.clone();
                o.put("updateTime", String.valueOf(f.getLongValue("createTime")));
                list.add(o);
            }
            return ok(page(list, r));
        });

        routes.put("/video/add", r -> {
            JSONObject u = login(r);
            JSONObject v = new JSONObject(true);
            v.put("id", nextId("v"));
            v.put("userId", u.getString("id"));
            v.put("videoAddress", need(r, "videoAddress", "请上传视频"));
            v.put("describe", need(r, "describe", "请添加描述"));
            v.put("shareTitle", r.get("shareTitle", config.getString("shareTitle")));
            v.put("shareContent", r.get("shareContent", v.getString("describe")));
            v.put("top", false);
            v.put("status", admin(u) || !settings.getBooleanValue("reviewVideos") ? 1 : 0);
            v.put("createTime", System.currentTimeMillis());
            videos.add(v);
            return ok("已提交，请等待管理员审核", v.getString("id"));
        });
        routes.put("/video/getList", r -> ok(page(videoViews(publicVideos(), r), r)));
        routes.put("/video/collect/add", r -> {
            JSONObject u = login(r);
            JSONObject v = byId(videos, r.get("videoId"));
            check(v != null && v.getIntValue("status") == 1, "视频不存在");
            check(collects.add(u.getString("id") + "|v|" + v.getString("id")), "您已收藏");
            return ok("收藏成功", "");
        });
        routes.put("/video/collect/cancel", r -> {
            JSONObject u = login(r);
            check(collects.remove(u.getString("id") + "|v|" + r.get("videoId")), "您未收藏该视频");
            return ok("已取消收藏", "");
        });
        routes.put("/video/collect/mine", r -> {
            JSONObject u = login(r);
            return ok(page(videoViews(where(publicVideos(), v -> collects.contains(u.getString("id") + "|v|" + v.getString("id"))), r), r));
        });
        routes.put("/mine/getVideoList", r -> {
            JSONObject u = login(r);
            List<JSONObject> list = where(videos, v -> u.getString("id").equals(v.getString("userId")) && v.getIntValue("status") != 99);
            list.sort(newest("createTime"));
            return ok(page(videoViews(list, r), r));
        });
        routes.put("/video/remove", r -> {
            JSONObject u = login(r);
            for (String id : need(r, "ids", "参数错误").split(",")) {
                JSONObject v = byId(videos, id);
                check(v != null && v.getIntValue("status") != 99, "视频不存在");
                check(admin(u) || u.getString("id").equals(v.getString("userId")), "无权操作");
                v.put("status", 99);
            }
            return ok("删除成功", "");
        });
        routes.put("/mine/suggest", r -> {
            login(r);
            need(r, "content", "请输入反馈内容");
            record("suggest", r);
            return ok("感谢您的反馈", "");
        });

        routes.put("/systemMessage/getMessageList", r -> {
            List<JSONObject> list = new ArrayList<>(broadcasts);
            if (r.user != null) list.addAll(where(messages, m -> r.user.getString("id").equals(m.getString("userId"))));
            list.sort(newest("createTime"));
            return ok(page(list, r));
        });
        routes.put("/Share/shareAfter", r -> {
            record("share", r);
            String module = r.get("moduleType"), id = r.get("detailsId");
            if (r.user != null && module != null && id != null) unlocks.add(r.user.getString("id") + "|" + module + "|" + id);
            return ok("分享成功", "");
        });
    }

    /** The pages the server hands out: news, price quotes (with the ticket /price/getDetail gave), shares, companies, fixed pages. */
    private Object htmlPage(Req r) {
        String[] parts = r.path.substring(r.path.indexOf("/h5/") + 4).replace(".html", "").split("/");
        String kind = parts[0], id = parts.length > 1 ? parts[parts.length - 1] : "";
        String title = null, body = null;
        if (kind.equals("news")) {
            JSONObject n = byId(news, id);
            if (n != null) {
                title = n.getString("title");
                body = n.getString("body");
            }
        } else if (kind.equals("price")) {
            JSONObject p = byId(prices, id);
            if (p != null && tickets.contains(id + "|" + r.get("ticket", ""))) {
                title = p.getString("title");
                body = p.getString("body");
            } else if (p != null) {
                return Raw.html(403, "<html><body><p>请在App内开通会员后查看</p></body></html>");
            }
        } else if (kind.equals("share") && parts.length == 3) {
            JSONObject o = byId(parts[1].equals("price") ? prices : parts[1].equals("video") ? videos : posts, id);
            if (o != null) {
                title = o.getString("title") != null ? o.getString("title") : o.getString("describe");
                body = "<p>下载糖商圈App查看详情</p>";
            }
        } else if (kind.equals("company")) {
            JSONObject u = userById(id);
            if (u != null && u.getBooleanValue("powerfulEnterprise")) {
                title = u.getString("companyName");
                body = "<p>" + u.getString("enterpriseIntroduction") + "</p><p>主营：" + u.getString("mainBusiness") + "</p>";
            }
        } else if (kind.equals("page")) {
            title = pages.containsKey(id) ? id : null;
            body = pages.getString(id);
        }
        if (title == null) return Raw.html(404, "<html><body>页面不存在</body></html>");
        return Raw.html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + (body == null ? "" : body) + "</body></html>");
    }
}
