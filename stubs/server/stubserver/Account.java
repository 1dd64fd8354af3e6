// Stand-in for the app's account server: /api.php acts, /gjxxx/lbt.json banners, /data/backup/ uploads.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * Stands in for the app's account server (AppConfig.serverUrl): /api.php?act=...&amp;app=...,
 * the banner list /gjxxx/lbt.json and the uploaded backups under /data/backup/.
 *
 * <p>Protocol (the app side is app.ui.list.UrlCodec and com.alrovan.ui.AccountApi / TipLoader):
 * the form body is "fields[&amp;sign=S][&amp;data=D]" with S = md5(fields + "&amp;" + ckey) and
 * D = AES/ECB/PKCS5 hex of fields + "&amp;sign=S" + " &amp; " + key under the key MD5(key)
 * (notice: D is of fields + "&amp;" + key). A sign or data that is present must match, else
 * code 403. Field values are taken exactly as sent (the app does not URL-encode them).
 * Replies are {"code":200,"msg":...}; failures carry another code and a Chinese msg.
 * Where a screen parses msg again (user_logon, qq_login, get_info, note_list, notice) msg is a
 * JSON text; for ini msg is an object (the screens cast it to JSONObject).
 *
 * <p>Everything lives in memory for the life of the server: users (one seeded demo user,
 * account 10086 / password 123456 / demo@toolbox.example), tokens, points, daily sign-ins,
 * e-mail codes (written to the log, never mailed; valid for "toolbox.stub.codeSeconds",
 * default 300 s) and backups.
 */
final class Account {
    /** One app row: code, name, signing key, data key, current version, release notes. */
    private record App(String code, String name, String ckey, String key, String version, String notes) {}

    private static final class User {
        int id, fen, streak;
        String user, pass, name, email = "", phone = "", openidQq = "", inv, markcode = "", vip = "0";
        String lastClock = "", backup;
        long regTime;
    }

    private record Code(String code, long expires) {}

    private final String base;
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();          // "email|type" -> code
    private final Map<String, byte[]> backups = new LinkedHashMap<>();      // file name -> bytes
    private final SecureRandom random = new SecureRandom();
    private final long codeMillis = Long.getLong("toolbox.stub.codeSeconds", 300) * 1000;

    Account(String base) {
        this.base = base;
        App app = new App("10001", "会点工具箱", "toolbox-ckey", "toolbox-key",
                System.getProperty("toolbox.stub.appVersion", "1.3.59"),
                "1. 首页新增每日一言与舔狗日记\n2. 蓝奏云软件库支持加载更多\n3. 修复若干已知问题");
        apps.put(app.code(), app);
        User demo = newUser("10086", "123456", "演示用户");
        demo.email = "demo@toolbox.example";
        demo.fen = 100;
        demo.vip = "999999999";
        demo.regTime = 1672531200L;   // 2023-01-01
    }

    // ---------------------------------------------------------------- /api.php

    synchronized Reply api(Req r) {
        String act = r.q("act") == null ? "" : r.q("act");
        String appCode = rawParam(r.rawQuery, "app");
        App app = apps.get(appCode);
        if (app == null) return fail(404, "应用不存在或已停用");
        if (act.equals("ini")) return ini(app);

        boolean multipart = String.valueOf(r.header("Content-Type")).startsWith("multipart/");
        String text;
        if (!multipart && r.body.length > 0) {
            text = r.text();
        } else {            // fields in the query, after "app=CODE"
            int i = r.rawQuery.indexOf("app=" + appCode);
            text = i < 0 ? "" : r.rawQuery.substring(i + 4 + appCode.length());
            if (text.startsWith("&")) text = text.substring(1);
        }
        int si = text.indexOf("&sign="), di = text.indexOf("&data=");
        int cut = text.length();
        if (si >= 0) cut = Math.min(cut, si);
        if (di >= 0) cut = Math.min(cut, di);
        String fieldsText = text.substring(0, cut);
        String sign = si < 0 ? null : valueAt(text, si + 6), data = di < 0 ? null : valueAt(text, di + 6);
        if (sign != null && !sign.equalsIgnoreCase(md5(fieldsText + "&" + app.ckey()))) {
            StubServer.log("act=" + act + ": bad sign for [" + fieldsText + "]");
            return fail(403, "签名校验失败，请求无效");
        }
        if (data != null) {
            String expect = act.equals("notice") ? fieldsText + "&" + app.key()
                    : fieldsText + (sign != null ? "&sign=" + sign : "") + " & " + app.key();
            if (!expect.equals(aesDecrypt(data, app.key()))) {
                StubServer.log("act=" + act + ": data field does not match the fields");
                return fail(403, "数据校验失败，请求无效");
            }
        }
        Map<String, String> f = Req.parseForm(fieldsText, false);
        switch (act) {
            case "notice": return notice();
            case "user_reg": return register(f);
            case "user_logon": return logon(f);
            case "seek_pass": return seekPassword(f);
            case "email_bind": return bindEmail(f);
            case "get_info": return info(f);
            case "clock": return clock(f);
            case "ubackup": return backup(f, r, multipart);
            case "note_list": return noteList(f);
            case "afcrc": return emailCode(f);
            case "qq_login": return qqLogin(f);
            default: return fail(404, "未知的操作：" + act);
        }
    }

    private Reply ini(App app) {
        return ok(Json.obj("app_name", app.name(), "app_bb", app.version(), "app_nshow",
                "会点工具箱 V" + app.version() + " 更新内容：\n" + app.notes(),
                "app_nurl", base + "/download/toolbox-" + app.version() + ".apk", "app_gxms", app.notes()));
    }

    /** Notices dated on or before today, newest first, plus one about today. */
    private Reply notice() {
        LocalDate today = LocalDate.now();
        List<Object> list = new ArrayList<>();
        list.add(Json.obj("content", "今天是" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日"
                + weekday(today) + "，签到可领积分哦"));
        String[][] rows = {
                {"2024-06-01", "蓝奏云软件库上新，支持上拉加载更多"},
                {"2024-03-15", "绑定邮箱后可以用邮箱找回密码"},
                {"2024-01-01", "欢迎使用会点工具箱，有问题请在用户反馈中告诉我们"},
                {"2099-01-01", "（未到日期的通知不会显示）"},
        };
        for (String[] row : rows) {
            if (!LocalDate.parse(row[0]).isAfter(today)) list.add(Json.obj("content", row[1]));
        }
        return ok(Json.write(list));
    }

    private Reply register(Map<String, String> f) {
        String user = f.getOrDefault("user", ""), pass = f.getOrDefault("password", "");
        if (user.isEmpty() || pass.isEmpty()) return fail(201, "账号和密码不能为空");
        if (!user.matches("[A-Za-z0-9_.@]{5,32}")) return fail(201, "账号需为5到32位的字母、数字或邮箱");
        if (pass.length() < 6) return fail(201, "密码长度不能少于6位");
        if (findUser(user) != null) return fail(201, "该账号已被注册");
        User inviter = null;
        String inv = f.getOrDefault("inv", "");
        if (!inv.isEmpty() && (inviter = byInvite(inv)) == null) return fail(201, "邀请码不存在");
        User u = newUser(user, pass, f.getOrDefault("name", "").isEmpty() ? "用户" + user : f.get("name"));
        u.markcode = f.getOrDefault("markcode", "");
        invited(u, inviter);
        StubServer.log("registered user " + u.id + " account=" + user);
        return ok("注册成功，请登录");
    }

    private Reply logon(Map<String, String> f) {
        String account = f.getOrDefault("account", "");
        if (account.isEmpty() || f.getOrDefault("password", "").isEmpty()) return fail(201, "账号和密码不能为空");
        User u = findUser(account);
        if (u == null) return fail(201, "账号不存在");
        if (!u.pass.equals(f.get("password"))) return fail(201, "密码错误");
        u.markcode = f.getOrDefault("markcode", u.markcode);
        return ok(Json.write(Json.obj("token", newToken(u), "id", u.id, "user", u.user, "name", u.name)));
    }

    private Reply seekPassword(Map<String, String> f) {
        String email = f.getOrDefault("email", ""), pass = f.getOrDefault("newpassword", "");
        User u = byEmail(email);
        if (u == null) return fail(201, "该邮箱未绑定任何账号");
        if (pass.length() < 6) return fail(201, "新密码长度不能少于6位");
        String bad = useCode(email, "seek", f.getOrDefault("crc", ""));
        if (bad != null) return fail(201, bad);
        u.pass = pass;
        tokens.values().removeIf(t -> t == u);      // old sessions end with the old password
        return ok("密码重置成功，请使用新密码登录");
    }

    private Reply bindEmail(Map<String, String> f) {
        User u = tokens.get(f.getOrDefault("token", ""));
        if (u == null) return fail(401, "登录已失效，请重新登录");
        String email = f.getOrDefault("email", "");
        if (!isEmail(email)) return fail(201, "邮箱格式不正确");
        User other = byEmail(email);
        if (other != null && other != u) return fail(201, "该邮箱已被其他账号绑定");
        String bad = useCode(email, "bind", f.getOrDefault("crc", ""));
        if (bad != null) return fail(201, bad);
        u.email = email;
        return ok("邮箱绑定成功");
    }

    private Reply info(Map<String, String> f) {
        User u = tokens.get(f.getOrDefault("token", ""));
        return u == null ? fail(401, "登录已失效，请重新登录") : ok(Json.write(record(u)));
    }

    /** Daily sign-in: 10 points, +2 for each day of an unbroken streak (at most +10); once a day. */
    private Reply clock(Map<String, String> f) {
        User u = tokens.get(f.getOrDefault("token", ""));
        if (u == null) return fail(401, "登录已失效，请重新登录");
        LocalDate today = LocalDate.now();
        if (today.toString().equals(u.lastClock)) return fail(201, "今天已经签到过了，明天再来吧");
        u.streak = today.minusDays(1).toString().equals(u.lastClock) ? u.streak + 1 : 1;
        u.lastClock = today.toString();
        int points = 10 + Math.min(10, 2 * (u.streak - 1));
        u.fen += points;
        return ok("签到成功，积分+" + points + "，已连续签到" + u.streak + "天");
    }

    private Reply backup(Map<String, String> f, Req r, boolean multipart) {
        User u = tokens.get(f.getOrDefault("token", ""));
        if (u == null) return fail(401, "登录已失效，请重新登录");
        if (!"bbp".equals(f.get("upt"))) return fail(201, "上传类型错误");
        String[] name = new String[1];
        byte[] file = multipart ? filePart(r, "file", name) : null;
        if (file == null) return fail(201, "没有收到备份文件");
        if (file.length > 1 << 20) return fail(201, "备份文件不能超过1MB");
        String stored = "u" + u.id + "-" + (backups.size() + 1) + "-" + name[0].replaceAll("[^A-Za-z0-9._-]", "_");
        backups.put(stored, file);
        u.backup = base + "/data/backup/" + stored;
        StubServer.log("backup of user " + u.id + ": " + file.length + " bytes -> " + u.backup);
        return Reply.json(Json.obj("code", 200, "msg", "备份上传成功", "url", u.backup));
    }

    /** The screen (LoginPage) reads msg as a JSON array whose first entry is the current user. */
    private Reply noteList(Map<String, String> f) {
        User u = tokens.get(f.getOrDefault("token", ""));
        return u == null ? fail(401, "登录已失效，请重新登录") : ok(Json.write(Json.arr(record(u))));
    }

    private Reply emailCode(Map<String, String> f) {
        String email = f.getOrDefault("email", ""), type = f.getOrDefault("type", "");
        if (!isEmail(email)) return fail(201, "邮箱格式不正确");
        User owner = byEmail(email);
        switch (type) {
            case "reg": if (owner != null) return fail(201, "该邮箱已被注册"); break;
            case "bind": if (owner != null) return fail(201, "该邮箱已被绑定"); break;
            case "seek": case "untie": if (owner == null) return fail(201, "该邮箱未绑定任何账号"); break;
            default: return fail(201, "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email.toLowerCase() + "|" + type, new Code(code, System.currentTimeMillis() + codeMillis));
        StubServer.log("e-mail code for " + email + " (" + type + "): " + code + " (valid " + codeMillis / 1000 + " s)");
        return ok("验证码已发送到邮箱，" + Math.max(1, codeMillis / 60000) + "分钟内有效");
    }

    private Reply qqLogin(Map<String, String> f) {
        String openid = f.getOrDefault("openid", ""), token = f.getOrDefault("access_token", "");
        if (openid.isEmpty() || token.isEmpty() || openid.equals("null") || token.equals("null"))
            return fail(201, "QQ授权信息无效，请重新授权");
        User u = null;
        for (User x : users) if (x.openidQq.equals(openid)) u = x;
        if (u == null) {
            User inviter = null;
            String inv = f.getOrDefault("inv", "");
            if (!inv.isEmpty() && (inviter = byInvite(inv)) == null) return fail(201, "邀请码不存在");
            u = newUser("", "", "QQ用户" + openid.substring(Math.max(0, openid.length() - 4)));
            u.openidQq = openid;
            invited(u, inviter);
            StubServer.log("QQ login created user " + u.id + " for openid " + openid);
        }
        u.markcode = f.getOrDefault("markcode", u.markcode);
        return ok(Json.write(Json.obj("token", newToken(u), "id", u.id, "name", u.name)));
    }

    // ---------------------------------------------------------------- banners, backups

    synchronized Reply banners() {
        LocalDate d = LocalDate.now();
        App app = apps.values().iterator().next();
        return Reply.json(Json.arr(
                Json.obj("标题", d.getMonthValue() + "月" + d.getDayOfMonth() + "日" + weekday(d) + " · 每日一签",
                        "图片", base + "/img/banner/day-" + d + ".png?s=720x300", "链接", base + "/page/today"),
                Json.obj("标题", app.name() + " V" + app.version() + " 更新说明",
                        "图片", base + "/img/banner/release-" + app.version() + ".png?s=720x300", "链接", base + "/page/release"),
                Json.obj("标题", "蓝奏云软件库 · 精选应用",
                        "图片", base + "/img/banner/lanzou.png?s=720x300", "链接", base + "/page/lanzou")));
    }

    /** /data/backup/NAME: the stored file; the bare folder (the app's "no backup" URL) is 404. */
    synchronized Reply backupFile(String path) {
        String name = path.startsWith("/data/backup/") ? path.substring(13) : "";
        byte[] file = backups.get(name);
        if (file == null) return Reply.notFound(name.isEmpty() ? "no backup named" : "no backup " + name);
        return Reply.bytes(name.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream", file);
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(String user, String pass, String name) {
        User u = new User();
        u.id = 10000 + users.size();
        u.user = user;
        u.pass = pass;
        u.name = name;
        u.inv = "INV" + u.id;
        u.regTime = System.currentTimeMillis() / 1000;
        users.add(u);
        return u;
    }

    /** An invited user starts with 20 points; the inviter gets 50. */
    private static void invited(User u, User inviter) {
        if (inviter == null) return;
        u.fen += 20;
        inviter.fen += 50;
    }

    private Map<String, Object> record(User u) {
        return Json.obj("id", String.valueOf(u.id), "pic", base + "/img/avatar/u" + u.id + ".png?s=120x120",
                "user", u.user, "inv", u.inv, "fen", String.valueOf(u.fen),
                "diary", LocalDate.now().toString().equals(u.lastClock) ? "n" : "y",   // "n": signed in today
                "name", u.name, "reg_time", String.valueOf(u.regTime),
                // the app's own "no backup yet" address when nothing was uploaded
                "backup", u.backup == null ? "http://backup.example/data/backup/" : u.backup,
                "email", u.email, "phone", u.phone, "vip", u.vip, "openid_wx", "", "openid_qq", u.openidQq);
    }

    private String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String t = hex(b);
        tokens.put(t, u);
        return t;
    }

    /** null when the code is right (it is then used up), else the message to show. */
    private String useCode(String email, String type, String crc) {
        String key = email.toLowerCase() + "|" + type;
        Code c = codes.get(key);
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() > c.expires()) {
            codes.remove(key);
            return "验证码已过期，请重新获取";
        }
        if (!c.code().equals(crc)) return "验证码错误";
        codes.remove(key);
        return null;
    }

    private User findUser(String account) {
        for (User u : users) if (!u.user.isEmpty() && u.user.equals(account)) return u;
        return byEmail(account);
    }

    private User byEmail(String email) {
        for (User u : users) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User byInvite(String inv) {
        for (User u : users) if (u.inv.equalsIgnoreCase(inv)) return u;
        return null;
    }

    private static boolean isEmail(String s) {
        return s.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    private static String weekday(LocalDate d) {
        return " " + d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
    }

    private static Reply ok(Object msg) {
        return Reply.json(Json.obj("code", 200, "msg", msg));
    }

    private static Reply fail(int code, String msg) {
        return Reply.json(Json.obj("code", code, "msg", msg));
    }

    /** The raw value of a query parameter, "" when absent. */
    private static String rawParam(String rawQuery, String key) {
        String q = "&" + rawQuery;
        int i = q.indexOf("&" + key + "=");
        return i < 0 ? "" : valueAt(q, i + key.length() + 2);
    }

    private static String valueAt(String text, int from) {
        int end = text.indexOf('&', from);
        return text.substring(from, end < 0 ? text.length() : end);
    }

    /** The bytes of multipart part "field"; name[0] gets its filename. */
    private static byte[] filePart(Req r, String field, String[] name) {
        String ct = r.header("Content-Type");
        int b = ct.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);   // 1 char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = new String(part.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (!head.contains("name=\"" + field + "\"")) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            name[0] = m.find() ? m.group(1) : "backup.bin";
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding with key MD5(key), hex input; null when it does not decrypt. */
    static String aesDecrypt(String hex, String key) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
