// Stand-in for api.yujn.cn, api.v1.jixs.cc and api.example (random clips, short-video and gallery link parsers).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * Stands in for the short-video and gallery services: api.yujn.cn (random clip
 * /api/zzxjj.php and share-link parser /api/jiexi.php), api.v1.jixs.cc (Douyin-style parser
 * /api/douy-jx/douyjx.php) and api.example (gallery parser /api/jiexi/tuji.php).
 *
 * <p>Share links are made-up: "https://HOST/CODE" (also ".../video/CODE", ".../note/CODE")
 * with HOST one of v.douyin.example (抖音), v.kuaishou.example (快手), xhslink.example (小红书),
 * b23.example (哔哩哔哩), and CODE one of the posts below, e.g. https://v.douyin.example/dY7kQ2a/
 * (a video) or https://xhslink.example/xH2nP8d (an image set). A link that does not parse, a
 * host not listed, or an unknown code gets each service's error answer. Clips are the server's
 * generated MP4s, pictures its generated PNGs, audio a generated WAV.
 */
final class Parsers {
    private static final Map<String, String> PLATFORMS = Map.of(
            "v.douyin.example", "抖音", "v.kuaishou.example", "快手", "xhslink.example", "小红书", "b23.example", "哔哩哔哩");

    /** code, host, title, author, uid, images (0 = a video). */
    private record Post(String code, String host, String title, String author, String uid, int images) {}

    private static final List<Post> POSTS = List.of(
            new Post("dY7kQ2a", "v.douyin.example", "傍晚的江边散步", "江边的风", "dy_10231", 0),
            new Post("dP3mX9c", "v.douyin.example", "周末手账拼贴合集", "纸上花园", "dy_55872", 4),
            new Post("kS5rT1b", "v.kuaishou.example", "老家院子里的柿子熟了", "乡间小路", "ks_88120", 0),
            new Post("xH2nP8d", "xhslink.example", "一周通勤穿搭记录", "橘子汽水", "xhs_30917", 6),
            new Post("xV9qL4e", "xhslink.example", "十分钟快手早餐", "厨房里的猫", "xhs_71345", 0),
            new Post("bL6wE3f", "b23.example", "三分钟看懂家用路由器设置", "折腾实验室", "bili_24680", 0));

    /** Titles of the random clips /api/zzxjj.php hands out in turn. */
    private static final String[] CLIPS = {"海边的日落", "街角的咖啡店", "雨后的小巷", "公园里的晨跑", "夜市的烟火气", "山间的云海"};

    private static final Pattern LINK = Pattern.compile("^https?://([^/?#\\s]+)/+(?:video/|note/)?([A-Za-z0-9_-]+)");

    private final String base;
    private final AtomicInteger clipTurn = new AtomicInteger();

    Parsers(String base) {
        this.base = base;
    }

    /** The post a share link names; error[0] gets the reason when there is none. */
    private static Post parse(String link, String[] error) {
        Matcher m = LINK.matcher(link == null ? "" : link.trim());
        if (!m.find()) {
            error[0] = "链接格式不正确，请粘贴完整的分享链接";
            return null;
        }
        if (!PLATFORMS.containsKey(m.group(1))) {
            error[0] = "暂不支持该平台的链接";
            return null;
        }
        for (Post p : POSTS) if (p.host().equals(m.group(1)) && p.code().equals(m.group(2))) return p;
        error[0] = "作品不存在或已被删除";
        return null;
    }

    private String video(Post p) {
        return base + "/media/post-" + p.code() + ".mp4";
    }

    private String cover(Post p) {
        return base + "/img/cover/" + p.code() + ".png?s=360x640";
    }

    private String avatar(Post p) {
        return base + "/img/avatar/" + p.uid() + ".png?s=100x100";
    }

    private List<Object> images(Post p) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= p.images(); i++) list.add(base + "/img/post/" + p.code() + "-" + i + ".png?s=720x960");
        return list;
    }

    /** api.yujn.cn: /api/zzxjj.php (type=json: {code,title,data}; otherwise a redirect to the clip) and /api/jiexi.php. */
    Reply yujn(Req r, String path) {
        if (path.equals("/api/zzxjj.php")) {
            int n = Math.floorMod(clipTurn.getAndIncrement(), CLIPS.length);
            String url = base + "/media/clip-" + (n + 1) + ".mp4";
            if (!"json".equals(r.q("type"))) return Reply.redirect(url);
            return Reply.json(Json.obj("code", 200, "title", CLIPS[n], "data", url));
        }
        if (path.equals("/api/jiexi.php")) {
            String[] err = new String[1];
            Post p = parse(r.rest("msg"), err);
            if (p == null) return Reply.json(Json.obj("code", 201, "msg", "解析失败：" + err[0]));
            return Reply.json(Json.obj("code", 200, "msg", "解析成功", "platform", PLATFORMS.get(p.host()),
                    "title", p.title(), "author", p.author(), "cover", p.images() == 0 ? cover(p) : images(p).get(0),
                    "video", p.images() == 0 ? video(p) : "", "images", images(p)));
        }
        return Reply.notFound(path);
    }

    /** api.v1.jixs.cc /api/douy-jx/douyjx.php?url= : Douyin links only, videos only. */
    Reply jixs(Req r, String path) {
        if (!path.equals("/api/douy-jx/douyjx.php")) return Reply.notFound(path);
        String[] err = new String[1];
        Post p = parse(r.rest("url"), err);
        if (p != null && !p.host().equals("v.douyin.example")) {
            p = null;
            err[0] = "仅支持抖音分享链接";
        } else if (p != null && p.images() > 0) {
            p = null;
            err[0] = "该作品是图集，请使用图集解析";
        }
        if (p == null) return Reply.json(Json.obj("success", false, "msg", err[0]));
        return Reply.json(Json.obj("success", true, "msg", "解析成功", "nickname", p.author(), "desc", p.title(),
                "cover", cover(p), "audio", base + "/media/post-" + p.code() + ".wav", "video", video(p)));
    }

    /** api.example /api/jiexi/tuji.php?url= : image sets only. */
    Reply tuji(Req r, String path) {
        if (!path.equals("/api/jiexi/tuji.php")) return Reply.notFound(path);
        String[] err = new String[1];
        Post p = parse(r.rest("url"), err);
        if (p == null) return Reply.json(Json.obj("code", 201, "msg", err[0]));
        if (p.images() == 0) return Reply.json(Json.obj("code", 202, "msg", "该作品是视频，不是图集"));
        return Reply.json(Json.obj("code", 200, "msg", "解析成功，共" + p.images() + "张图片", "data", Json.obj(
                "author", p.author(), "uid", p.uid(), "title", p.title(), "avatar", avatar(p), "images", images(p))));
    }
}
