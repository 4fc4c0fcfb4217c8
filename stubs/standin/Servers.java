// Stands in for the servers the app calls: its own (app-server.example) and tools.huluxia.com, company.1foo.com,
// api.example, shorturl.example, shortlink.example, users.qzone.qq.com, q1.qlogo.cn, img.example, media.example.
// JDK HTTP servers on 127.0.0.1, state kept in memory, seeded from data.txt and files/ (dir: property standin.dir).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Servers {
    static final String[] HOSTS = {"app-server.example", "tools.huluxia.com", "company.1foo.com", "api.example",
            "shorturl.example", "shortlink.example", "users.qzone.qq.com", "q1.qlogo.cn", "img.example", "media.example"};
    static final Charset U8 = StandardCharsets.UTF_8;
    static final long START = System.currentTimeMillis();
    static final Map<String, List<String[]>> ROWS = new HashMap<>();
    static final Map<String, String> SET = new HashMap<>(), CODES = new HashMap<>();
    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, App> APPS = new LinkedHashMap<>();
    static final Set<String> CAPTCHAS = new HashSet<>();
    static final List<byte[]> UPLOADS = new ArrayList<>();
    static final List<String> SHORT = new ArrayList<>();
    static final List<Object> FEEDBACK = new ArrayList<>();
    static final Random RND = new Random();
    static File dir;
    static String root, pic, apk;

    static final class User {
        String email, pass, token, user = "false", time = "", invite, state = "0", signed = "";
        int points;
        boolean verified;
        final List<String> colle = new ArrayList<>();
        final List<Object> log = new ArrayList<>();
    }

    static final class App {
        String id, type, name, size, mem, hot, top, date, content, icon, img, link;
        int views;
    }

    static final class Out {
        int status = 200;
        String type, loc, name;
        byte[] body = new byte[0];
    }

    public static synchronized String start() {
        if (root != null) return base();
        dir = new File(System.getProperty("standin.dir", "stubs/standin"));
        StringBuilder hosts = new StringBuilder();
        Thread t = new Thread(() -> {
            try {
                for (String h : HOSTS) {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                    s.createContext("/", ex -> serve(h, ex));
                    s.start();
                    hosts.append(hosts.length() > 0 ? "," : "").append(h).append("=127.0.0.1:").append(s.getAddress().getPort());
                    if (root == null) root = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
            load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("i.hosts", hosts.toString());
        return base();
    }

    public static String base() {
        return root + "api/";
    }

    public static synchronized String lastCode(String key) {
        return CODES.get(key);
    }

    public static synchronized void setVip(String email, String user, String time) {
        User u = USERS.get(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        u.user = user;
        u.time = time;
    }

    static void load() throws Exception {
        pic = root + "files/pic.png";
        apk = root + "files/app.apk";
        for (String l : Files.readAllLines(new File(dir, "data.txt").toPath(), U8)) {
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] r = l.replace("{base}", base()).replace("{root}", root).replace("\\n", "\n").split("\\|", -1);
            ROWS.computeIfAbsent(r[0], k -> new ArrayList<>()).add(r);
            if (r[0].equals("set")) SET.put(r[1], r[2]);
            if (r[0].equals("app")) {
                App a = new App();
                a.id = r[1]; a.type = r[2]; a.name = r[3]; a.size = r[4]; a.views = num(r[5], 0); a.mem = r[6];
                a.hot = r[7]; a.top = r[8]; a.date = r[9]; a.content = r[10]; a.icon = pic; a.img = pic; a.link = apk;
                APPS.put(a.id, a);
            }
        }
    }

    static List<String[]> rows(String kind) {
        return ROWS.getOrDefault(kind, List.of());
    }

    static String[] find(String kind, int col, Object v) {
        for (String[] r : rows(kind)) if (r[col].equals(v)) return r;
        return null;
    }

    static synchronized void serve(String host, HttpExchange ex) {
        Out o;
        try {
            String q = Objects.toString(ex.getRequestURI().getRawQuery(), "");
            Map<String, String> p = new HashMap<>();
            form(q, p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = ct.contains("multipart/") ? multipart(body, ct, p) : null;
            if (file == null) form(new String(body, U8), p);
            String path = ex.getRequestURI().getPath();
            Object r = path.startsWith("/files/") ? file(path.substring(7)) : route(host, path, q, p, file);
            o = r instanceof Out ? (Out) r : r instanceof String ? out("text/plain; charset=utf-8", ((String) r).getBytes(U8)) : out("application/json; charset=utf-8", js(r).getBytes(U8));
        } catch (Exception e) {
            e.printStackTrace();
            o = out("text/plain", String.valueOf(e).getBytes(U8));
            o.status = 500;
        }
        try {
            if (o.type != null) ex.getResponseHeaders().set("Content-Type", o.type);
            if (o.loc != null) ex.getResponseHeaders().set("Location", o.loc);
            if (o.name != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + o.name);
            ex.sendResponseHeaders(o.status, o.body.length == 0 ? -1 : o.body.length);
            ex.getResponseBody().write(o.body);
        } catch (Exception ignored) {
        }
        ex.close();
    }

    static String dec(String s) {
        if (s.matches("(?s).*%[0-9A-Fa-f]{2}.*")) try {
            return URLDecoder.decode(s, U8);
        } catch (Exception ignored) {
        }
        return s;
    }

    static void form(String s, Map<String, String> p) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static byte[] multipart(byte[] body, String ct, Map<String, String> p) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : all.split(java.util.regex.Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) file = val.getBytes(StandardCharsets.ISO_8859_1);
            else p.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), U8));
        }
        return file;
    }

    static Out out(String type, byte[] body) {
        Out o = new Out();
        o.type = type;
        o.body = body;
        return o;
    }

    static Out html(String title, String body) {
        return out("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(U8));
    }

    static Out file(String name) throws Exception {
        File f = new File(dir, "files/" + name);
        if (name.contains("/") || !f.isFile()) return notFound();
        Out o = out(name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
        if (!name.endsWith(".png")) o.name = name;
        return o;
    }

    static Out notFound() {
        Out o = out("text/plain", "not found".getBytes(U8));
        o.status = 404;
        return o;
    }

    static Out redirect(String url) {
        Out o = new Out();
        o.status = 302;
        o.loc = url;
        return o;
    }

    static Object route(String host, String path, String q, Map<String, String> p, byte[] file) throws Exception {
        switch (host) {
            case "app-server.example":
                if (path.equals("/api.txt")) return apiTxt();
                if (path.equals("/core/email.php")) return m("code", "true", "list", List.of(rows("mail").get(0)[1].split(",")));
                if (path.equals("/feedup.php") || path.equals("/appup.php")) {
                    if (file == null || file.length == 0) return m("code", 0, "msg", "上传失败");
                    UPLOADS.add(file);
                    return m("code", 1, "msg", "上传成功", "link", root + "upload/" + UPLOADS.size() + ".png");
                }
                if (path.startsWith("/upload/")) {
                    int n = num(path.substring(8).replace(".png", ""), 0);
                    return n > 0 && n <= UPLOADS.size() ? out("image/png", UPLOADS.get(n - 1)) : notFound();
                }
                if (path.equals("/pay/index.php") && "get".equals(p.get("type")))
                    return m("list", rev(map(rows("price"), r -> m("ps", r[1], "name", r[2], "money", r[3], "yuan", r[4]))));
                if (path.equals("/pay/") || path.equals("/pay/index.php")) return pay(p);
                if (path.equals("/png.php")) return file("pic.png");
                if (path.equals("/") || path.equals("/api/")) return page(p);
                return path.startsWith("/api/") ? api(path.substring(5), p) : notFound();
            case "tools.huluxia.com":
                return hulu(path, p);
            case "company.1foo.com":
            case "api.example":
                if (!path.equals("/app/listView")) return notFound();
                List<Object> l = new ArrayList<>();
                for (String[] r : rows("foo"))
                    if (r[2].equals(p.get("cate"))) l.add(m("app_name", r[3], "size", r[4], "app_icon", r.length > 6 ? r[6] : pic, "time", day(START - num(r[5], 0) * 86400000L), "app_id", r[1]));
                return page("data", l, p.get("page"), true);
            case "shorturl.example":
            case "shortlink.example":
                if (path.equals("/tiao/qvjkz.php")) {
                    int i = q.indexOf("longurl=");
                    if (!"bdurl".equals(p.get("type")) || i < 0 || i + 8 == q.length()) return m("code", 0, "msg", "参数错误");
                    SHORT.add(dec(q.substring(i + 8)));
                    return m("code", 1, "ja_url", "http://" + host + "/" + SHORT.size());
                }
                int n = num(path.substring(1), 0);
                return n > 0 && n <= SHORT.size() ? redirect(SHORT.get(n - 1)) : notFound();
            case "users.qzone.qq.com":
                String u = p.getOrDefault("uins", ""), t;
                if (!u.matches("[1-9][0-9]{4,11}")) t = "_Callback({\"error\":{\"type\":\"-1\",\"msg\":\"uin error\"}});";
                else {
                    String[] r = find("qq", 1, u);
                    t = "portraitCallBack(" + js(m(u, List.of("http://q1.qlogo.cn/g?b=qq&nk=" + u + "&s=100", 0, 0, 0, 0, 0, r == null ? "QQ" + u : r[2], 0))) + ")";
                }
                return out("text/html; charset=GBK", t.getBytes("GBK"));
            default:
                // Here q1.qlogo.cn, like the other hosts that reach this branch, gets a 40×40 PNG
                // of one flat colour, whatever size the s parameter asks for. The real service
                // serves the account's avatar picture instead. The colour comes from the hash of
                // nk, or of the path when nk is absent, and ORing in 0x404040 keeps each channel
                // at 0x40 or above.
                int c = (p.getOrDefault("nk", path).hashCode() & 0xffffff) | 0x404040;
                return out("image/png", png(40, 40, (x, y) -> c));
        }
    }

    static String apiTxt() {
        StringBuilder b = new StringBuilder();
        for (String[] r : rows("cfg")) b.append(r[1]).append('【').append(r[2]).append('】').append(r[1]).append('\n');
        for (String[] r : rows("cat")) {
            int n = num(r[1], 0) + 1;
            b.append("分类").append(n).append('【').append(r[3]).append("】分类").append(n).append('\n');
        }
        return b.append("启动图【").append(pic).append("】启动图\n").toString();
    }

    static Object api(String name, Map<String, String> p) {
        String e = p.getOrDefault("email", "");
        User u = USERS.get(e);
        boolean ok = u != null && u.token.equals(p.get("token"));
        Map<String, Object> expired = fail("登录已失效，请重新登录");
        App a = APPS.get(p.getOrDefault("appid", ""));
        switch (name) {
            case "update.php":
                return older(p.getOrDefault("edition", ""), SET.get("version")) ? m("code", "update", "content", SET.get("update"), "link", root, "link1", apk) : m("code", "true", "msg", "已是最新版本");
            case "captcha.php":
                String cap = String.valueOf(1000 + RND.nextInt(9000));
                CAPTCHAS.add(cap);
                mail("captcha", cap);
                return out("image/png", captcha(cap));
            case "code.php":
                if (local(e).isEmpty() || !e.contains("@")) return fail("请输入邮箱");
                mail(local(e), String.valueOf(100000 + RND.nextInt(900000)));
                return m("code", "true", "msg", "验证码已发送，请查收邮件");
            case "return.php":
                String last = CODES.get(local(e));
                if (last == null) return fail("请先获取验证码");
                mail(local(e), last);
                return m("code", "true", "msg", "邮件已重新发送");
            case "login.php":
                return login(e, u, p);
            case "logon.php":
                return ok ? info(u, "登录成功") : expired;
            case "resetpass.php":
                if (u == null || !u.pass.equals(p.get("oldpassword"))) return m("code", 1, "msg", "原密码错误");
                if (p.getOrDefault("newpassword", "").isEmpty()) return m("code", 1, "msg", "新密码不能为空");
                u.pass = p.get("newpassword");
                return m("code", 0, "msg", "修改成功");
            case "getvip.php":
                return u == null ? fail("用户不存在") : m("code", "true", "vip", vip(u) ? "true" : "false", "viptime", u.time, "msg", "获取成功");
            case "invite.php":
                if (!ok) return expired;
                if (!p.getOrDefault("code", "").equals(CODES.get(local(e)))) return fail("验证码错误");
                String r = invite(u, p.getOrDefault("invite_code", ""));
                return r == null ? m("code", "true", "msg", "邀请成功，获得" + SET.get("invite") + "积分") : fail(r);
            case "keywords.txt":
                return rows("kw").get(0)[1];
            case "ex.php":
                Map<String, Object> x = m();
                for (String[] t : rows("ex")) if (p.containsKey(t[1])) x.put(t[2], t[3]);
                return x;
            case "frie.php":
                return m("code", "true", "list", rev(map(rows("site"), t -> m("icon", pic, "id", t[1]))));
            case "frie_html.php":
                return article(u, p);
            case "integral.php":
                return u == null ? "0" : String.valueOf(u.points);
            case "sign.php":
                if (u == null) return m("code", 1, "msg", "请先登录");
                if (u.signed.equals(day(System.currentTimeMillis()))) return m("code", 1, "integral", u.points, "msg", "今天已经签到过了");
                change(u, "每日签到", num(SET.get("sign"), 0), 0);
                u.signed = day(System.currentTimeMillis());
                return m("code", 0, "integral", u.points, "msg", "签到成功，获得" + SET.get("sign") + "积分");
            case "exchange.php":
                if ("get".equals(p.get("act"))) return m("code", "true", "list", map(rows("pack"), t -> m(t[1], num(t[2], 0))));
                if ("buy".equals(p.get("act"))) {
                    if (!ok) return expired;
                    String[] k = find("pack", 1, p.get("type"));
                    String b = k == null ? "兑换套餐不存在" : buy(u, num(k[1], 0), num(k[2], 0));
                    return b == null ? m("code", "true", "msg", "兑换成功，获得" + k[2] + "天会员") : fail(b);
                }
                if (u == null) return m("code", 1, "integral", 0, "msg", "用户不存在");
                String b = buy(u, num(find("ex", 2, "jf")[3], 0), num(find("ex", 2, "day")[3], 0));
                return m("code", b == null ? 0 : 1, "integral", u.points, "msg", b == null ? "兑换成功" : b);
            case "log.php":
                return ok ? page("list", rev(u.log), p.get("page"), true) : m();
            case "other_down.php":
                if (!ok) return expired;
                if (find("foo", 1, p.get("url")) == null) return fail("文件不存在");
                int cost = num(SET.get("down"), 2);
                if (u.points < cost) return fail("积分不足，下载1次需要" + cost + "积分");
                change(u, "下载文件", -cost, 0);
                return m("code", "true", "msg", "下载1次消耗" + cost + "积分", "data", apk);
            case "app.php":
                String type = p.getOrDefault("type", ""), s = p.getOrDefault("content", "");
                List<App> l = rev(new ArrayList<>(APPS.values()));
                if (type.equals("search")) l.removeIf(t -> !t.name.contains(s) && !t.content.contains(s));
                else if (!type.equals("10")) {
                    l.removeIf(t -> !t.type.equals(type));
                    l.sort(Comparator.comparing(t -> !t.top.equals("true")));
                }
                Map<String, Object> pg = page("list", map(l, Servers::row), p.get("page"), false);
                // A category page past its end has an empty list; a search without hits has none.
                return pg.isEmpty() && !type.equals("search") ? m("list", List.of()) : pg;
            case "app_tali.php":
                if (a == null) return fail("应用不存在或已下架");
                a.views++;
                List<Object> sim = new ArrayList<>();
                for (App t : APPS.values()) if (t.type.equals(a.type) && t != a) sim.add(m("name", t.name, "appid", t.id, "img", t.icon));
                return m("code", "true", "msg", "获取成功", "name", a.name, "size", a.size, "content", a.content, "time", a.date, "icon", a.icon, "img", a.img,
                        "mem", a.mem, "page", find("cat", 1, a.type)[2], "colle", ok && u.colle.contains(a.id) ? "true" : "false", "list", sim);
            case "app_colle.php":
                if (!ok) return m("msg", "请先登录");
                if (a == null) return m("msg", "应用不存在");
                if (u.colle.remove(a.id)) return m("code", "true", "msg", "取消收藏成功");
                u.colle.add(a.id);
                return m("code", "true", "msg", "收藏成功");
            case "app_colle_list.php":
                if (u == null) return m();
                List<App> c = new ArrayList<>();
                for (String id : rev(u.colle)) if (APPS.containsKey(id)) c.add(APPS.get(id));
                return page("list", map(c, Servers::row), p.get("page"), true);
            case "app_colle_delete.php":
                if (!ok) return expired;
                u.colle.clear();
                return m("code", "true", "msg", "已清空收藏");
            case "down.php":
                if (!ok) return expired;
                if (a == null) return fail("应用不存在或已下架");
                if (!allowed(u, a)) return m("code", "error", "msg", "该应用为会员专属，请开通会员后下载");
                return m("code", "true", "msg", "获取成功", "link", a.link);
            case "feedback.php":
                if (!ok) return expired;
                if (p.getOrDefault("content", "").isEmpty()) return fail("请填写反馈内容");
                FEEDBACK.add(m("email", e, "app_name", p.get("app_name"), "content", p.get("content"), "img", p.get("img")));
                System.out.println("[standin] feedback from " + e + ": " + p.get("content"));
                return m("code", "true", "msg", "反馈成功，感谢您的支持");
            case "app_up.php":
                if ("get".equals(p.get("type"))) return m("code", "true", "list", rev(map(rows("cat"), t -> m("name", t[3]))));
                return upload(u, ok, p);
            case "send.php":
                if (!ok) return expired;
                if (u.verified) return m("code", "true", "msg", "邮箱已验证");
                mail(e, String.valueOf(100000 + RND.nextInt(900000)));
                System.out.println("[standin] verify link for " + e + ": " + base() + "verify.php?email=" + e + "&code=" + CODES.get(e));
                return m("code", "true", "msg", "验证链接已发送至邮箱，请注意查收");
            case "verify.php":
                if (u == null || !p.getOrDefault("code", "").equals(CODES.get(e))) return html("验证失败", "链接无效或已过期");
                u.verified = true;
                return html("验证成功", e + " 已通过验证");
            case "todate.php":
                long ts = num(p.get("timestamp"), 0L);
                return ts <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ts < 100000000000L ? ts * 1000 : ts));
            case "news.php":
                String t = p.getOrDefault("type", ""), w = p.getOrDefault("content", "");
                List<String[]> n = new ArrayList<>();
                for (String[] r2 : rows("news")) {
                    boolean movie = num(r2[2], 0) >= 20, hit = r2[3].contains(w) || r2[4].contains(w) || r2[9].contains(w);
                    if (t.equals("search") ? !movie && hit : t.equals("searchvideo") ? movie && hit : r2[2].equals(t)) n.add(r2);
                }
                n.sort(Comparator.comparing((String[] r2) -> !r2[5].equals("1")).thenComparing(r2 -> r2[8], Comparator.reverseOrder()));
                return page("list", map(n, r2 -> m("name", r2[3], "date", r2[8], "date1", r2[8], "type", r2[4], "tag", r2[4], "img1", num(r2[7], 0) > 0 ? pic : "",
                        "img2", num(r2[7], 0) > 1 ? pic : "", "img3", num(r2[7], 0) > 2 ? pic : "", "id", r2[1], "top", r2[5], "vip", r2[6], "content", r2[9])), p.get("page"), true);
            case "gift.php":
                return fail("礼包码无效或已被使用");
            default:
                return notFound();
        }
    }

    static Object login(String e, User u, Map<String, String> p) {
        if (!CAPTCHAS.remove(p.getOrDefault("captcha", "").trim())) return fail("图形验证码错误");
        String c = p.getOrDefault("code", "");
        if (local(e).isEmpty() || !e.contains("@") || c.isEmpty()) return fail("请输入邮箱和密码");
        boolean byCode = c.equals(CODES.get(local(e)));
        String msg = "登录成功";
        if (u == null) {
            if (!byCode) return fail("验证码错误");
            u = new User();
            u.email = e;
            u.pass = c;
            do u.invite = Long.toString(60466176L + RND.nextInt(2000000000), 36).toUpperCase();
            while (byInvite(u.invite) != null);
            USERS.put(e, u);
            invite(u, p.getOrDefault("invite", ""));
            msg = "注册成功";
        } else if (!byCode && !c.equals(u.pass)) return fail("密码或验证码错误");
        u.token = UUID.randomUUID().toString().replace("-", "");
        return info(u, msg);
    }

    static Map<String, Object> info(User u, String msg) {
        return m("code", "true", "msg", msg, "email", u.email, "token", u.token, "user", vip(u) ? u.user : "false", "time", u.time,
                "notice", SET.get("notice"), "inviteCode", u.invite, "invite_state", u.state);
    }

    static User byInvite(String invite) {
        for (User x : USERS.values()) if (x.invite.equalsIgnoreCase(invite)) return x;
        return null;
    }

    static String invite(User u, String code) {
        User by = byInvite(code.trim());
        if (by == null || by == u) return "邀请码无效";
        if (u.state.equals("1")) return "已经填写过邀请码";
        int n = num(SET.get("invite"), 0);
        change(u, "填写邀请码", n, 0);
        change(by, "邀请好友", n, 0);
        u.state = "1";
        return null;
    }

    static Object upload(User u, boolean ok, Map<String, String> p) {
        if (!ok) return fail("登录已失效，请重新登录");
        if (!u.verified) return fail("请先验证邮箱");
        String[] cat = find("cat", 3, p.get("page"));
        if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("link", "").isEmpty()) return fail("请填写应用名称和下载链接");
        if (cat == null) return fail("请选择分类");
        App a = new App();
        int id = 0;
        for (String k : APPS.keySet()) id = Math.max(id, num(k, 0));
        a.id = String.valueOf(id + 1); a.type = cat[1]; a.name = p.get("name"); a.size = p.getOrDefault("size", ""); a.mem = "false";
        a.hot = "false"; a.top = "false"; a.date = day(System.currentTimeMillis()); a.content = p.getOrDefault("content", ""); a.link = p.get("link");
        a.icon = p.getOrDefault("icon", "null").startsWith("http") ? p.get("icon") : pic;
        a.img = p.getOrDefault("img", "null").startsWith("http") ? p.get("img") : pic;
        APPS.put(a.id, a);
        return m("code", "true", "msg", "提交成功");
    }

    static Out article(User u, Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        if (!p.containsKey("type")) {
            String[] s = find("site", 1, id);
            return s == null ? notFound() : html(s[2], "<a href=\"" + s[3] + "\">" + s[3] + "</a>");
        }
        String[] n = find("news", 1, id);
        if (n == null) return notFound();
        String body = "<p>" + n[8] + " " + n[4] + "</p><p>" + n[9] + "</p>";
        if (num(n[2], 0) >= 20)
            body += n[6].equals("1") && (u == null || !u.token.equals(p.get("token")) || !vip(u)) ? "<p>会员专享，请开通会员后观看</p>" : "<a href=\"" + root + "files/video.mp4\">下载观看</a>";
        return html(n[3], body);
    }

    static Out page(Map<String, String> p) {
        App a = APPS.get(p.getOrDefault("appid", ""));
        User u = USERS.get(p.getOrDefault("email", ""));
        if (a == null) return html("番茄kap", (p.containsKey("invite") ? "<p>邀请码：" + p.get("invite") + "</p>" : "") + "<a href=\"" + apk + "\">下载番茄kap</a>");
        boolean ok = u != null && u.token.equals(p.get("token")) && allowed(u, a);
        return html(a.name, "<p>" + a.size + " " + a.content + "</p>" + (ok ? "<a href=\"" + a.link + "\">下载</a>" : "<p>请登录会员后下载</p>"));
    }

    static Out pay(Map<String, String> p) {
        String[] r = find("price", 1, p.getOrDefault("value", ""));
        if (r == null) return html("订单错误", "套餐不存在");
        return html("订单支付", "<p>账号：" + p.getOrDefault("email", "") + "</p><p>" + r[2] + " ￥" + r[3] + "（" + p.getOrDefault("type", "") + "）</p><p>状态：未支付</p>");
    }

    static Object hulu(String path, Map<String, String> p) {
        List<String[]> all = rows("hulu");
        if (path.startsWith("/game/detail/")) {
            String[] h = find("hulu", 1, p.get("app_id"));
            if (h == null) return m("status", 0, "msg", "资源不存在");
            List<Object> sim = new ArrayList<>();
            for (String[] r : all) if (r != h) sim.add(m("applogo", pic, "appid", r[1], "apptitle", r[3]));
            return m("status", 1, "gameinfo", m("apptitle", h[3], "applogo", pic, "apptags", h[6], "categoryname", h[5], "releaseNotes", h[7] + "<br>修复已知问题",
                    "appversion", h[7], "updateTime", START - all.indexOf(h) * 86400000L, "appsize", h[4], "appdesc", h[8] + "<br>" + h[6], "system", "Android 5.0以上",
                    "username", "葫芦侠", "imageresource", List.of(pic, pic), "localurl", m("url", apk)), "similarList", sim);
        }
        boolean list = path.startsWith("/game/tool/list/");
        if (!list && !path.startsWith("/game/tool/index/")) return notFound();
        List<Object> l = new ArrayList<>();
        for (String[] h : all)
            if (!list || h[2].equals(p.get("cat_id")))
                l.add(m("appid", h[1], "apptitle", h[3], "appdesc", h[8], "appsize", h[4], "applogo", pic, "updatetime", START - all.indexOf(h) * 86400000L,
                        "localurl", m("url", apk), "categoryname", h[5]));
        int s = Math.max(0, num(p.get("start"), 0)), c = num(p.get("count"), 20);
        List<Object> sl = s >= l.size() ? new ArrayList<>() : rev(new ArrayList<>(l.subList(s, Math.min(l.size(), s + c))));
        // Past the end app_list is empty.
        return m("start", s + sl.size(), "more", s + sl.size() < l.size() ? 1 : 0, "app_list", sl);
    }

    static Map<String, Object> row(App a) {
        return m("name", a.name, "content", a.content, "size", a.size, "time", String.valueOf(a.views), "wes", String.valueOf(a.views), "img", a.icon, "mem", a.mem,
                "date", a.hot + "[" + a.top + "]", "appid", a.id, "type", a.content.startsWith("http") ? "1" : "0");
    }

    static Map<String, Object> page(String key, List<?> all, String pg, boolean reversed) {
        int from = (Math.max(1, num(pg, 1)) - 1) * 10;
        if (from >= all.size()) return m();
        List<Object> l = new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
        return m(key, reversed ? rev(l) : l);
    }

    static boolean allowed(User u, App a) {
        return a.mem.equals("true") ? vip(u) : !a.mem.equals("svip") || vip(u) && u.user.equals("svip");
    }

    static boolean vip(User u) {
        return (u.user.equals("true") || u.user.equals("svip")) && expiry(u.time) > System.currentTimeMillis();
    }

    static long expiry(String t) {
        for (String f : new String[]{"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"})
            try {
                return new SimpleDateFormat(f).parse(t).getTime();
            } catch (Exception ignored) {
            }
        return t.isEmpty() ? 0 : Long.MAX_VALUE;
    }

    static String buy(User u, int points, int days) {
        if (u.points < points) return "积分不足";
        change(u, "兑换会员", -points, days);
        return null;
    }

    static void change(User u, String what, int coin, int days) {
        String vb = vip(u) ? u.time : "无";
        int before = u.points;
        u.points += coin;
        long from = Math.max(System.currentTimeMillis(), vip(u) ? expiry(u.time) : 0);
        if (days > 0 && from < Long.MAX_VALUE) {
            u.time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(from + days * 86400000L));
            if (!u.user.equals("svip")) u.user = "true";
        }
        u.log.add(m("id", String.valueOf(u.log.size() + 1), "type", what, "coin", String.valueOf(Math.abs(coin)), "coin_before", String.valueOf(before),
                "coin_after", String.valueOf(u.points), "vip", String.valueOf(days), "vip_before", vb, "vip_after", vip(u) ? u.time : "无",
                "status", "成功", "method", coin < 0 ? "-" : "+", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    static void mail(String key, String code) {
        CODES.put(key, code);
        System.out.println("[standin] code for " + key + ": " + code);
    }

    static String local(String e) {
        return e.contains("@") ? e.substring(0, e.indexOf('@')) : e;
    }

    static boolean older(String have, String latest) {
        String[] a = have.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i], 0) : 0, y = i < b.length ? num(b[i], 0) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static Map<String, Object> fail(String msg) {
        return m("code", "false", "msg", msg);
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static int num(String s, int d) {
        return (int) num(s, (long) d);
    }

    static long num(String s, long d) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static <T> List<Object> map(List<T> l, Function<T, Object> f) {
        List<Object> r = new ArrayList<>();
        for (T t : l) r.add(f.apply(t));
        return r;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(String.valueOf(kv[i]), kv[i + 1]);
        return r;
    }

    static String js(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) b.append(b.length() > 0 ? "," : "").append(js(String.valueOf(e.getKey()))).append(':').append(js(e.getValue()));
            return "{" + b + "}";
        }
        if (o instanceof List) {
            for (Object e : (List<?>) o) b.append(b.length() > 0 ? "," : "").append(js(e));
            return "[" + b + "]";
        }
        for (char c : o.toString().toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + b + "\"";
    }

    interface Pixel {
        int at(int x, int y);
    }

    static final String FONT = "111101101101111010110010010111111001111100111111001111001111101101111001001111100111001111111100111101111111001001001001111101111101111111101111001111";

    static byte[] captcha(String code) {
        return png(code.length() * 16 + 8, 28, (x, y) -> {
            int i = (x - 4) / 16, cx = ((x - 4) % 16) / 4, cy = (y - 4) / 4;
            boolean on = x >= 4 && i < code.length() && cx < 3 && cy >= 0 && cy < 5 && FONT.charAt((code.charAt(i) - '0') * 15 + cy * 3 + cx) == '1';
            return on ? 0x203080 : 0xf0f0f0;
        });
    }

    static byte[] png(int w, int h, Pixel px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px.at(x, y);
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws Exception {
        CRC32 c = new CRC32();
        c.update(type.getBytes(U8));
        c.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(type.getBytes(U8));
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) c.getValue()).array());
    }
}
