/*
 * Stand-in server for the reader and ad APIs of the app (not the real backend): serves both hosts' paths on one
 * port of 127.0.0.1, answers from stubs/server/data.json and its in-memory state, and serves stubs/server/files/
 * under GET /files/. The SMS gateway is a console line plus lastSmsCode().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Counters kept per novel in the data as [week, month, all] and live in memory, by index. */
    private static final String[] COUNTERS = {"hits", "recommends", "favourites"};
    private static final String[] CHARTS = {"hot", "over", "recommend", "favourite", "score"};

    private final HttpServer http;
    private final File files;
    private final JsonObject data;
    private final Map<String, JsonObject> novels = new LinkedHashMap<>();
    private final Map<String, JsonObject> cats = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> chapters = new HashMap<>();
    private final Map<String, int[]> live = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Integer> adTurns = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final Random rnd = new SecureRandom();
    private int seq;

    private static class User {
        String id, nickname;
        final Set<String> shelf = new HashSet<>();
        final Map<String, JsonObject> history = new HashMap<>();
        final List<JsonObject> marks = new ArrayList<>();
        final Map<String, Double> ratings = new HashMap<>();
        final Set<String> votes = new HashSet<>();
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Req extends HashMap<String, String> {
        String s(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }
    }

    private StubServer(int port) throws IOException {
        File file = new File("stubs/server/data.json");
        files = new File("stubs/server/files");
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement c : data.getAsJsonArray("categories")) cats.put(s(c, "id"), c.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("novels")) {
            JsonObject n = e.getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement v : n.getAsJsonArray("volumes")) {
                for (JsonElement c : v.getAsJsonObject().getAsJsonArray("chapters")) {
                    c.getAsJsonObject().addProperty("pos", list.size());
                    list.add(c.getAsJsonObject());
                }
            }
            novels.put(s(n, "id"), n);
            chapters.put(s(n, "id"), list);
            live.put(s(n, "id"), new int[3]);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized String lastSmsCode(String phone) {
        return sms.get(phone);
    }

    public static void main(String[] args) {
        System.out.println(start(0).url());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                file(ex, path.substring(7));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            JsonObject res;
            try {
                Req p = parse(ex);
                synchronized (this) {
                    res = route(path, p, tokens.get(p.s("token")));
                }
            } catch (Fail f) {
                res = o("code", f.code, "msg", f.getMessage(), "data", null);
            }
            if (res == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", GSON.toJson(res).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        need("application/json; charset=utf-8".equals(type), 1001, "请求格式不正确");
        JsonElement body;
        try (Reader r = new InputStreamReader(ex.getRequestBody(), UTF_8)) {
            body = new JsonParser().parse(r);
        } catch (JsonParseException e) {
            throw new Fail(1001, "请求格式不正确");
        }
        need(body.isJsonObject(), 1001, "请求格式不正确");
        Req p = new Req();
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            need(e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString(), 1001, "请求格式不正确");
            p.put(e.getKey(), e.getValue().getAsString());
        }
        return p;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        File f = new File(files, name);
        if (!name.matches("[\\w.-]+") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        if (name.endsWith(".apk")) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        send(ex, name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private JsonObject route(String path, Req p, User me) {
        switch (path) {
            case "/api/v2/tools/sendSms": {
                String phone = p.s("phone");
                need(phone.matches("1\\d{10}"), 1001, "手机号格式不正确");
                String code = String.valueOf(1000 + rnd.nextInt(9000));
                sms.put(phone, code);
                System.out.println("[stubserver] SMS code for " + phone + ": " + code);
                return ok("", "验证码已发送");
            }
            case "/api/v2/user/login": {
                String phone = p.s("phone");
                need(!phone.isEmpty() && p.s("code").equals(sms.get(phone)), 1002, "验证码错误");
                sms.remove(phone);
                User u = users.get(phone);
                if (u == null) {
                    u = new User();
                    u.id = String.valueOf(10001 + users.size());
                    u.nickname = "书友" + phone.substring(phone.length() - 4);
                    users.put(phone, u);
                }
                String token = new BigInteger(128, rnd).toString(16);
                tokens.put(token, u);
                return ok(o("id", u.id, "phone", phone, "username", "u" + u.id, "nickname", u.nickname, "token", token));
            }
            case "/api/v2/index/appDownload": {
                JsonObject r = data.getAsJsonObject("release");
                String v = p.s("version");
                need(v.matches("v\\d+(\\.\\d+)*"), 1001, "版本号不正确");
                return ok(p.s("type").equals(s(r, "type")) && compare(s(r, "version"), v) > 0 ? expand(r)
                        : o("version", v, "title", "", "file_url", "", "jump_url", "", "updated_at", "", "force_update", 0));
            }
            case "/api/v2/index/tjAppInstall":
                return ok("", installs.add(p.s("imei") + "|" + p.s("androidid")) ? "ok" : "已统计");
            case "/api/v2/user/feedback": {
                auth(me);
                need(!p.s("contact").isEmpty() && !p.s("content").isEmpty(), 1001, "请填写联系方式和反馈内容");
                if (p.containsKey("novel_id")) {
                    JsonObject n = novel(p.s("novel_id"));
                    if (p.containsKey("chapter_id")) chapter(n, p.s("chapter_id"));
                }
                return ok("", "反馈成功");
            }
            case "/api/v2/home/index": {
                String ch = channel(p);
                List<JsonObject> banners = new ArrayList<>(), tags = new ArrayList<>(), all = inChannel(ch);
                for (JsonElement b : data.getAsJsonArray("banners")) {
                    if (s(b, "channel").equals(ch)) banners.add(with(expand(b.getAsJsonObject()), "display_type", 1));
                }
                banners.add(adItem(1));
                for (JsonObject c : cats.values()) if (s(c, "channel").equals(ch)) tags.add(o("category_id", s(c, "id"), "title", s(c, "title")));
                return ok(o("banner", banners,
                        "zbtj", items(top(rank(all, n -> count(n, 1, 1)), 6)),
                        "hrxs", items(top(rank(all, n -> digits(s(n, "created_at"))), 9)),
                        "rmlz", items(top(rank(where(all, n -> s(n, "finish").equals("1")), n -> count(n, 0, 1)), 10)),
                        "wbjx", items(top(rank(where(all, n -> s(n, "finish").equals("2")), this::score), 6)),
                        "cate_tags", tags));
            }
            case "/api/v2/novel/getCategoryList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : cats.values()) list.add(expand(c));
                return ok(list);
            }
            case "/api/v2/novel/getNovelList": {
                String cat = p.s("category_id");
                need(cats.containsKey(cat), 1004, "分类不存在");
                int type = num(p.s("type"), 0);
                need(type >= 1 && type <= 4, 1001, "参数错误");
                List<JsonObject> list = where(novels.values(), n -> s(n, "category_id").equals(cat) && (type != 4 || s(n, "finish").equals("2")));
                return ok(page(items(rank(list, type == 2 ? this::updated : type == 3 ? this::score : n -> count(n, 0, 1))), p, adItem(2)));
            }
            case "/api/v2/novel/getTopOverview": {
                String ch = channel(p);
                JsonObject res = new JsonObject();
                for (int i = 0; i < CHARTS.length; i++) res.add(CHARTS[i], GSON.toJsonTree(items(top(chart(ch, i + 1, 1), 3))));
                return ok(res);
            }
            case "/api/v1/novel/getTopList":
            case "/api/v2/novel/getTopList": {
                String ch = channel(p);
                int type = num(p.s("type"), 0), range = num(p.s("range"), 0);
                need(type <= 5 && range <= 3 && type * range > 0, 1001, "参数错误");
                return ok(page(items(chart(ch, type, range)), p, path.startsWith("/api/v2/") ? adItem(2) : null));
            }
            case "/api/v2/novel/getHotSearchList": {
                List<String> keys = new ArrayList<>(searches.keySet());
                keys.sort((a, b) -> searches.get(b) - searches.get(a));
                Set<String> list = new LinkedHashSet<>(keys);
                for (JsonElement e : data.getAsJsonArray("hot_search")) list.add(e.getAsString());
                return ok(o("list", new ArrayList<>(list).subList(0, Math.min(20, list.size()))));
            }
            case "/api/v2/novel/getSearchList": {
                String k = p.s("k").trim(), key = k.toLowerCase(Locale.ROOT);
                need(!k.isEmpty(), 1001, "请输入搜索内容");
                if (p.s("page").equals("1")) searches.merge(k, 1, Integer::sum);
                List<JsonObject> list = where(novels.values(), n -> match(n, key) >= 0);
                return ok(page(items(rank(list, n -> count(n, 0, 1) - match(n, key) * 1e9)), p));
            }
            case "/api/v2/novel/getNovelDetail": {
                JsonObject n = novel(p.s("id"));
                String id = s(n, "id");
                JsonObject h = me == null ? null : me.history.get(id);
                List<JsonObject> same = where(novels.values(), x -> x != n && s(x, "category_id").equals(s(n, "category_id")));
                Collections.shuffle(same, rnd);
                return ok(o("novel", item(n),
                        "history_chapter", h == null ? o("id", "", "page", "", "pos", 0) : o("id", s(h, "chapter_id"), "page", s(h, "page"), "pos", h.get("pos")),
                        "is_favourite", me != null && me.shelf.contains(id),
                        "same_author_novels", items(rank(where(novels.values(), x -> x != n && s(x, "author").equals(s(n, "author"))), x -> count(x, 0, 1))),
                        "same_category_novels", items(top(same, 4))));
            }
            case "/api/v2/novel/getSameCategoryNovelList": {
                String cat = p.s("category_id");
                need(cats.containsKey(cat), 1004, "分类不存在");
                List<String> not = Arrays.asList(p.s("not_ids").split(","));
                List<JsonObject> list = where(novels.values(), n -> s(n, "category_id").equals(cat) && !not.contains(s(n, "id")));
                Collections.shuffle(list, rnd);
                return ok(o("list", items(top(list, 4))));
            }
            case "/api/v2/novel/recommend": {
                User u = auth(me);
                String id = s(novel(p.s("id")), "id");
                need(u.votes.add(id + "|" + now().substring(0, 10)), 1005, "今天已经推荐过了");
                live.get(id)[1]++;
                return ok("", "推荐成功");
            }
            case "/api/v2/novel/score": {
                User u = auth(me);
                String id = s(novel(p.s("id")), "id");
                double v;
                try {
                    v = Double.parseDouble(p.s("score"));
                } catch (NumberFormatException e) {
                    v = -1;
                }
                need(v >= 0 && v <= 10, 1001, "评分不正确");
                u.ratings.put(id, v);
                return ok("", "评分成功");
            }
            case "/api/v2/novel/getChapterList": {
                JsonObject n = novel(p.s("id"));
                List<JsonObject> volumes = new ArrayList<>();
                for (JsonElement v : n.getAsJsonArray("volumes")) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement c : v.getAsJsonObject().getAsJsonArray("chapters")) list.add(o("id", s(c, "id"), "name", s(c, "title")));
                    volumes.add(o("name", s(v, "name"), "list", list));
                }
                return ok(o("novel", item(n), "chapter_list", volumes));
            }
            case "/api/v2/novel/getChapterDetail": {
                JsonObject n = novel(p.s("novel_id")), c = chapter(n, p.s("id"));
                List<JsonObject> list = chapters.get(s(n, "id"));
                int i = c.get("pos").getAsInt();
                live.get(s(n, "id"))[0]++;
                return ok(o("chapter", o("content", s(c, "content")),
                        "pre_chapter_id", i > 0 ? s(list.get(i - 1), "id") : "",
                        "next_chapter_id", i + 1 < list.size() ? s(list.get(i + 1), "id") : ""));
            }
            case "/api/v2/novel/favourite": {
                User u = auth(me);
                boolean add = p.s("action").equals("add");
                need(add || p.s("action").equals("del"), 1001, "参数错误");
                List<JsonObject> list = new ArrayList<>();
                for (String id : p.s("novel_ids").split(",")) list.add(novel(id));
                for (JsonObject n : list) {
                    String id = s(n, "id");
                    if (add ? u.shelf.add(id) : u.shelf.remove(id)) live.get(id)[2] += add ? 1 : -1;
                }
                return ok("", add ? "已加入书架" : "已移出书架");
            }
            case "/api/v2/novel/getFavouriteList": {
                User u = auth(me);
                return ok(page(items(rank(where(novels.values(), n -> u.shelf.contains(s(n, "id"))), this::updated)), p));
            }
            case "/api/v2/novel/addChapterHistory": {
                User u = auth(me);
                JsonObject n = novel(p.s("novel_id")), c = chapter(n, p.s("chapter_id"));
                need(num(p.s("page"), 0) > 0, 1001, "页码不正确");
                u.history.put(s(n, "id"), o("chapter_id", s(c, "id"), "page", p.s("page"), "pos", c.get("pos"), "seq", ++seq));
                return ok("");
            }
            case "/api/v2/novel/getHistoryList": {
                User u = auth(me);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : rank(where(novels.values(), x -> u.history.containsKey(s(x, "id"))), x -> u.history.get(s(x, "id")).get("seq").getAsInt())) {
                    rows.add(with(item(n), "last_read_chapter_id", s(u.history.get(s(n, "id")), "chapter_id")));
                }
                return ok(page(rows, p));
            }
            case "/api/v2/novel/delHistoryList":
                auth(me).history.clear();
                return ok("", "已清空");
            case "/api/v2/novel/addBookmark": {
                User u = auth(me);
                JsonObject n = novel(p.s("novel_id")), c = chapter(n, p.s("chapter_id"));
                int pg = num(p.s("page"), 0);
                need(pg > 0, 1001, "页码不正确");
                if (where(u.marks, m -> s(m, "chapter_id").equals(s(c, "id")) && s(m, "page").equals(String.valueOf(pg))).isEmpty()) {
                    u.marks.add(o("id", String.valueOf(++seq), "novel_id", s(n, "id"), "chapter_id", s(c, "id"), "page", String.valueOf(pg),
                            "title", s(c, "title"), "created_at", now(), "pos", c.get("pos")));
                }
                return ok("", "添加书签成功");
            }
            case "/api/v2/novel/getBookmarkList": {
                User u = auth(me);
                String id = s(novel(p.s("novel_id")), "id");
                return ok(o("list", rank(where(u.marks, m -> s(m, "novel_id").equals(id)),
                        m -> -(m.get("pos").getAsInt() * 1e6 + Integer.parseInt(s(m, "page"))))));
            }
            case "/api/v2/novel/delBookmark": {
                User u = auth(me);
                String id = s(novel(p.s("novel_id")), "id");
                List<String> ids = Arrays.asList(p.s("bookmark_ids").split(","));
                u.marks.removeIf(m -> s(m, "novel_id").equals(id) && ids.contains(s(m, "id")));
                return ok("", "删除成功");
            }
            case "/api/v1/a/getDetail": {
                String slot = p.s("category_id");
                need(slot.matches("\\d+"), 1001, "参数错误");
                List<JsonObject> list = where(ads(), a -> s(a, "category_id").equals(slot));
                if (list.isEmpty()) return ok(null);
                return ok(expand(list.get((adTurns.merge(slot, 1, Integer::sum) - 1) % list.size())));
            }
            case "/api/v1/a/click": {
                String id = p.s("ad_id");
                need(!where(ads(), a -> s(a, "id").equals(id)).isEmpty(), 1004, "广告不存在");
                return ok("");
            }
            default:
                return null;
        }
    }

    private static void need(boolean ok, int code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    private static JsonObject ok(Object data) {
        return ok(data, "ok");
    }

    private static JsonObject ok(Object data, String msg) {
        return o("code", 200, "msg", msg, "data", data);
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static String s(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int num(String s, int def) {
        try {
            int v = Integer.parseInt(s);
            return v > 0 ? v : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double digits(String date) {
        return Double.parseDouble("0" + date.replaceAll("\\D", ""));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static int compare(String a, String b) {
        String[] x = a.substring(1).split("\\."), y = b.substring(1).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int match(JsonObject n, String key) {
        String t = s(n, "title").toLowerCase(Locale.ROOT);
        return t.equals(key) ? 0 : t.startsWith(key) ? 1 : t.contains(key) ? 2 : s(n, "author").toLowerCase(Locale.ROOT).contains(key) ? 3 : -1;
    }

    private static <T> List<T> where(Collection<T> src, Predicate<T> keep) {
        return src.stream().filter(keep).collect(Collectors.toList());
    }

    private static List<JsonObject> top(List<JsonObject> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    /** Sorted by key descending, ties by numeric id ascending, so pages are stable. */
    private static List<JsonObject> rank(Collection<JsonObject> src, ToDoubleFunction<JsonObject> key) {
        List<JsonObject> list = new ArrayList<>(src);
        list.sort((a, b) -> {
            int c = Double.compare(key.applyAsDouble(b), key.applyAsDouble(a));
            return c != 0 ? c : Integer.compare(Integer.parseInt(s(a, "id")), Integer.parseInt(s(b, "id")));
        });
        return list;
    }

    private static JsonObject page(List<JsonObject> rows, Req p) {
        return page(rows, p, null);
    }

    /** A non-empty first page also carries the ad, as its third row or last; the paging counts novels alone. */
    private static JsonObject page(List<JsonObject> rows, Req p, JsonObject ad) {
        int page = num(p.s("page"), 1), size = Math.min(num(p.s("page_size"), 10), 1000), total = rows.size();
        long from = Math.min((long) (page - 1) * size, total);
        List<JsonObject> list = new ArrayList<>(rows.subList((int) from, (int) Math.min(from + size, total)));
        if (ad != null && page == 1 && !list.isEmpty()) list.add(Math.min(2, list.size()), ad);
        return o("list", list, "pagination",
                o("page", page, "page_size", size, "total", total, "total_page", (total + size - 1) / size, "has_next", (long) page * size < total));
    }

    private User auth(User me) {
        need(me != null, 1003, "请先登录");
        return me;
    }

    private String channel(Req p) {
        String ch = p.s("channel");
        need(!where(cats.values(), c -> s(c, "channel").equals(ch)).isEmpty(), 1001, "频道不正确");
        return ch;
    }

    private JsonObject novel(String id) {
        JsonObject n = novels.get(id);
        need(n != null, 1004, "小说不存在");
        return n;
    }

    private JsonObject chapter(JsonObject n, String id) {
        List<JsonObject> list = where(chapters.get(s(n, "id")), c -> s(c, "id").equals(id));
        need(!list.isEmpty(), 1004, "章节不存在");
        return list.get(0);
    }

    private List<JsonObject> ads() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("ads")) list.add(a.getAsJsonObject());
        return list;
    }

    /** The first ad of this load type (1 web page, 2 download) as a banner or list item. */
    private JsonObject adItem(int loadType) {
        return with(expand(where(ads(), a -> a.get("load_type").getAsInt() == loadType).get(0)), "display_type", 2);
    }

    private List<JsonObject> inChannel(String ch) {
        return where(novels.values(), n -> s(cats.get(s(n, "category_id")), "channel").equals(ch));
    }

    /** type 1 hot, 2 finished by hits, 3 recommends, 4 favourites, 5 score; range 3 week, 2 month, 1 all. */
    private List<JsonObject> chart(String ch, int type, int range) {
        List<JsonObject> list = where(inChannel(ch), n -> type != 2 || s(n, "finish").equals("2"));
        return rank(list, type == 5 ? this::score : n -> count(n, type < 3 ? 0 : type - 2, range));
    }

    private int count(JsonObject n, int counter, int range) {
        return n.getAsJsonArray(COUNTERS[counter]).get(3 - range).getAsInt() + live.get(s(n, "id"))[counter];
    }

    private double score(JsonObject n) {
        int count = n.get("score_count").getAsInt();
        double sum = n.get("score").getAsDouble() * count;
        for (User u : users.values()) {
            Double r = u.ratings.get(s(n, "id"));
            if (r != null) {
                sum += r;
                count++;
            }
        }
        return Math.round(sum / count * 10) / 10.0;
    }

    private double updated(JsonObject n) {
        List<JsonObject> list = chapters.get(s(n, "id"));
        return digits(s(list.get(list.size() - 1), "created_at"));
    }

    private JsonObject item(JsonObject n) {
        List<JsonObject> list = chapters.get(s(n, "id"));
        JsonObject last = list.get(list.size() - 1);
        return o("id", s(n, "id"), "title", s(n, "title"), "author", s(n, "author"), "category_id", s(n, "category_id"),
                "category_name", s(cats.get(s(n, "category_id")), "title"), "description", s(n, "description"),
                "cover", local(s(n, "cover"), true), "image", local(s(n, "image"), true), "score", String.valueOf(score(n)), "finish", s(n, "finish"),
                "last_chapter_id", s(last, "id"), "last_chapter_title", s(last, "title"), "last_chapter_created_at", s(last, "created_at"),
                "updated_at", s(last, "created_at"), "share_url", url() + "/files/share.html", "display_type", 1);
    }

    private List<JsonObject> items(List<JsonObject> list) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject n : list) res.add(item(n));
        return res;
    }

    /** A copy with the data's server paths made addresses of this server; covers and images protocol-relative. */
    private JsonObject expand(JsonObject src) {
        JsonObject r = src.deepCopy();
        for (String k : src.keySet()) {
            JsonElement v = src.get(k);
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) r.addProperty(k, local(v.getAsString(), k.equals("cover") || k.equals("image")));
        }
        return r;
    }

    private String local(String path, boolean image) {
        return !path.startsWith("/") ? path : image ? "//127.0.0.1:" + port() + path : url() + path;
    }
}
