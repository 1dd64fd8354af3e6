// Stand-in for Lanzou-style share folders (lanzou.example.com) and their icon host image.woozooo.com.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * Stands in for Lanzou-style share folders (host lanzou.example.com) and their icon host
 * image.woozooo.com, in the page forms LanzouLibraryActivity scrapes:
 * <ol>
 * <li>GET /FOLDER: page whose script holds the t/k tokens and "function more(){ ... 'lx':2,
 *     'fid':N, 'uid':'U', ... dataType : 'json',".</li>
 * <li>POST /filemoreajax.php (lx, fid, uid, pg, t, k ...): {"zt":1,"info":"sucess","text":[{icon,
 *     t, id, name_all, size, time, ico}]}, 5 files a page; past the end zt 2; a k that was not
 *     issued for that fid and t (or older than 2 h) gets zt 4 "请刷新，重试".</li>
 * <li>GET /FILE: share page with the description in &lt;div class="appdes"&gt;...&amp;nbsp;&lt;/div&gt;.</li>
 * <li>GET /tp/FILE: page with var vkjxld / var hyggid, which joined give the download URL
 *     base/lanzou/dl/FILE?e=EXPIRY&amp;s=SIGN (valid 10 minutes) serving a small zip.</li>
 * </ol>
 * The app takes the folder links from its bundled config key 蓝奏云软件库解析; the folders here:
 * https://lanzou.example.com/b00toolbox (实用工具), /b00reading (阅读学习), /b00media (影音娱乐).
 * The host keeps the "com/" the app cuts the links at.
 */
final class Lanzou {
    private static final String SECRET = "lanzou-stand-in";

    /** id, name, fid, uid, files. */
    private record Folder(String id, String name, int fid, String uid, List<File> files) {}

    /** id, file name, size, days since upload, description lines. */
    private record File(String id, String name, String size, int daysAgo, String desc) {}

    private static final List<Folder> FOLDERS = List.of(
            new Folder("b00toolbox", "实用工具", 8810001, "1422301", List.of(
                    new File("iTool01a", "记账本.apk", "3.2 M", 0, "简单好用的记账工具|支持分类统计和月度报表"),
                    new File("iTool02b", "扫码助手.apk", "5.6 M", 1, "二维码、条形码一扫即得|支持相册图片识别"),
                    new File("iTool03c", "文件管家.apk", "8.1 M", 3, "手机文件分类浏览|支持压缩包解压"),
                    new File("iTool04d", "番茄计时.apk", "2.4 M", 6, "番茄工作法计时器|专注25分钟，休息5分钟"),
                    new File("iTool05e", "单位换算.apk", "1.9 M", 12, "长度、面积、重量、温度换算"),
                    new File("iTool06f", "便签.apk", "1.2 M", 20, "桌面便签，随手记录"),
                    new File("iTool07g", "网速测试.apk", "4.4 M", 35, "测试下载、上传速度和延迟"))),
            new Folder("b00reading", "阅读学习", 8810002, "1422301", List.of(
                    new File("iRead01a", "古诗词.apk", "6.3 M", 2, "收录常见古诗词|带注释和译文"),
                    new File("iRead02b", "英语单词卡.apk", "9.8 M", 9, "按词书背单词|艾宾浩斯复习提醒"),
                    new File("iRead03c", "阅读器.apk", "7.5 M", 40, "支持txt和epub|夜间模式护眼"))),
            new Folder("b00media", "影音娱乐", 8810003, "1422302", List.of(
                    new File("iMedia01a", "音乐播放器.apk", "11.2 M", 0, "本地音乐播放|歌词显示和均衡器"),
                    new File("iMedia02b", "壁纸大全.apk", "14.6 M", 4, "高清壁纸每日更新"),
                    new File("iMedia03c", "录音机.apk", "2.8 M", 15, "高品质录音|支持剪辑和分享"),
                    new File("iMedia04d", "主题包合集.zip", "23.5 M", 60, "十套桌面主题|解压后导入主题应用"))));

    private static final int PAGE = 5;
    private final String base;

    Lanzou(String base) {
        this.base = base;
    }

    Reply site(Req r, String path) {
        if (path.equals("/filemoreajax.php")) return more(r);
        if (path.startsWith("/tp/")) {
            File f = file(path.substring(4).replace("/", ""));
            if (f == null) return gone();
            long expires = System.currentTimeMillis() / 1000 + 600;
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + f.name() + "</title></head><body>\n"
                    + "<script type=\"text/javascript\">\n"
                    + "\tvar vkjxld = '" + base + "/lanzou/dl/';\n"
                    + "\tvar hyggid = '" + f.id() + "?e=" + expires + "&s=" + sign(f.id() + "|" + expires) + "';\n"
                    + "\tvar link = vkjxld + hyggid;\n</script>\n<div class=\"load\">下载中...</div></body></html>");
        }
        String id = path.replace("/", "");
        for (Folder folder : FOLDERS) if (folder.id().equals(id)) return folderPage(folder);
        File f = file(id);
        if (f == null) return gone();
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + f.name() + " - 蓝奏云</title></head><body>\n"
                + "<div class=\"md\">" + f.name() + "<span class=\"mtt\">( " + f.size() + " )</span></div>\n"
                + "<div class=\"d2\"><span class=\"mtt\">上传时间：" + when(f.daysAgo()) + "</span></div>\n"
                + "<div class=\"appdes\">" + f.desc().replace("|", "<br />") + "\u00a0</div>\n"
                + "<a href=\"/tp/" + f.id() + "\" class=\"mbtn\">下载</a></body></html>");
    }

    private Reply folderPage(Folder folder) {
        long t = System.currentTimeMillis() / 1000;
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + folder.name() + "</title></head><body>\n"
                + "<div class=\"user-title\">" + folder.name() + "</div><div id=\"infos\"></div>\n"
                + "<script type=\"text/javascript\">\n"
                + "\tvar pgs;\n"
                + "\tvar ib2xc = '" + t + "';\n"
                + "\tvar _h1kq = '" + sign(folder.fid() + "|" + t) + "';\n"
                + "\tpgs = 1;\n"
                + "\tfunction more(){\n"
                + "\t\t$.ajax({\n\t\t\ttype : 'post',\n\t\t\turl : '/filemoreajax.php',\n\t\t\tdata : {\n"
                + "\t\t\t\t'lx':2,\n\t\t\t\t'fid':" + folder.fid() + ",\n\t\t\t\t'uid':'" + folder.uid() + "',\n"
                + "\t\t\t\t'pg':pgs,\n\t\t\t\t'rep':'0',\n\t\t\t\t't':ib2xc,\n\t\t\t\t'k':_h1kq,\n\t\t\t\t'up':1,\n\t\t\t\t'vip':'0',\n"
                + "\t\t\t},\n\t\t\tdataType : 'json',\n\t\t\tsuccess:function(msg){ pgs++; }\n\t\t});\n\t}\n"
                + "</script></body></html>");
    }

    private Reply more(Req r) {
        Map<String, String> f = Req.parseForm(r.text(), true);
        Folder folder = null;
        for (Folder x : FOLDERS) if (String.valueOf(x.fid()).equals(f.get("fid")) && x.uid().equals(f.get("uid"))) folder = x;
        if (folder == null) return Reply.json(Json.obj("zt", 3, "info", "来源错误", "text", 0));
        long t;
        int pg;
        try {
            t = Long.parseLong(f.getOrDefault("t", ""));
            pg = Integer.parseInt(f.getOrDefault("pg", "1"));
        } catch (NumberFormatException e) {
            return Reply.json(Json.obj("zt", 4, "info", "请刷新，重试", "text", 0));
        }
        boolean fresh = System.currentTimeMillis() / 1000 - t < 7200;
        if (!fresh || !sign(folder.fid() + "|" + t).equals(f.get("k"))) return Reply.json(Json.obj("zt", 4, "info", "请刷新，重试", "text", 0));
        List<Object> text = new ArrayList<>();
        for (int i = (pg - 1) * PAGE; i >= 0 && i < Math.min(folder.files().size(), pg * PAGE); i++) {
            File x = folder.files().get(i);
            String ext = x.name().substring(x.name().lastIndexOf('.') + 1);
            text.add(Json.obj("icon", ext, "t", 0, "id", x.id(), "name_all", x.name(), "size", x.size(),
                    "time", when(x.daysAgo()), "duoimg", 0, "taoc", "", "ico", x.id() + ".png"));
        }
        if (text.isEmpty()) return Reply.json(Json.obj("zt", 2, "info", "没有更多数据了", "text", 0));
        return Reply.json(Json.obj("zt", 1, "info", "sucess", "text", text));
    }

    /** image.woozooo.com /image/ico/NAME: a 96x96 icon coloured by NAME. */
    Reply icons(Req r, String path) {
        return path.startsWith("/image/ico/") ? StubServer.image(path, r.q("s"), 96, 96) : Reply.notFound(path);
    }

    /** base/lanzou/dl/FILE?e=&amp;s= : the file (a small zip) while the link is valid. */
    static Reply download(Req r, String id) {
        File f = file(id);
        String e = r.q("e") == null ? "" : r.q("e");
        boolean valid = f != null && e.matches("\\d+") && Long.parseLong(e) >= System.currentTimeMillis() / 1000
                && sign(id + "|" + e).equals(r.q("s"));
        if (!valid) return Reply.html(403, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>链接已失效，请重新获取</body></html>");
        String type = f.name().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/zip";
        return Reply.bytes(type, Media.zip("README.txt", f.name() + "\n" + f.desc().replace("|", "\n") + "\n(stand-in file)\n"))
                .header("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(f.name(), StandardCharsets.UTF_8).replace("+", "%20"));
    }

    private static File file(String id) {
        for (Folder folder : FOLDERS) for (File f : folder.files()) if (f.id().equals(id)) return f;
        return null;
    }

    private static Reply gone() {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>文件</title></head>"
                + "<body><div class=\"off\"><div class=\"off0\"><div class=\"off1\"></div></div>来晚啦...文件取消分享了</div></body></html>");
    }

    /** "N 小时前" today, "N 天前" within a week, else the date. */
    private static String when(int daysAgo) {
        if (daysAgo == 0) return (1 + Math.floorMod(LocalDate.now().hashCode(), 9)) + " 小时前";
        if (daysAgo < 7) return daysAgo + " 天前";
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static String sign(String text) {
        return Account.md5(text + "|" + SECRET).substring(0, 16);
    }
}
