// Stand-in for excerpt.rubaoo.com, news.example, api.tangdouz.com, m.tianqi.com, mstatic.tianqistatic.com, api.pearktrue.cn, fuel.example, api.usuuu.com.
package stubserver;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * Stands in for the content hosts the app reads: the 60-second news (excerpt.rubaoo.com,
 * news.example), the daily quote and diary (api.tangdouz.com), the weather page
 * (m.tianqi.com, icons also on mstatic.tianqistatic.com), recipe and historical-person search
 * (api.pearktrue.cn), fuel prices (fuel.example) and QQ profiles (api.usuuu.com). All text
 * below is written for this stand-in; answers are picked or computed from it per request.
 */
final class Sites {
    private final String base;
    private final AtomicInteger quoteTurn = new AtomicInteger(), diaryTurn = new AtomicInteger();

    Sites(String base) {
        this.base = base;
    }

    // ---------------------------------------------------------------- 60-second news

    private static final String[] NEWS = {
            "多地迎来晴好天气，城市公园和郊野步道游客明显增多",
            "各地图书馆延长开放时间，夜间自习座位预约火热",
            "新一批便民服务事项实现“掌上办”，群众办事少跑腿",
            "多个城市开通社区食堂，老年人就餐更方便",
            "全国中小学开展防溺水安全教育主题活动",
            "多地优化公交线路，方便市民出行",
            "新能源汽车充电桩建设持续推进，县城覆盖率提高",
            "多地农产品迎来丰收，线上直播带货助农增收",
            "气象部门提醒：近期昼夜温差较大，注意及时增减衣物",
            "城市绿道网络不断完善，骑行通勤人数上升",
            "各地博物馆推出周末研学活动，亲子家庭踊跃参与",
            "铁路部门优化列车运行图，多条线路增开班次",
            "社区组织反诈宣传进小区，提醒居民警惕新型骗局",
            "科普讲座走进校园，青少年近距离感受科学魅力",
    };
    private static final String[] WEIYU = {
            "【微语】生活不会一直顺利，但你可以一直努力。",
            "【微语】把每一个平凡的日子，过成自己喜欢的样子。",
            "【微语】慢慢来，比较快。",
            "【微语】今天的努力，是明天的底气。",
            "【微语】心里有光，脚下就有路。",
            "【微语】别急，好的事情都在路上。",
            "【微语】认真生活的人，运气都不会太差。",
    };

    /** /toolman/getMiniNews: today's date picks 8 items and the 微语 (a "date=yyyy-MM-dd" query overrides the day). */
    Reply news(Req r, String path) {
        if (!path.equals("/toolman/getMiniNews")) return Reply.notFound(path);
        LocalDate d;
        try {
            d = r.q("date") == null ? LocalDate.now() : LocalDate.parse(r.q("date"));
        } catch (Exception e) {
            return Reply.json(Json.obj("code", 400, "msg", "日期格式错误", "data", null));
        }
        // Unlike the real service, which gives that day's actual headlines, items here come from a
        // fixed list of 14 lines rotated by day of year. On day 40, start is 40 % 14 = 12, so
        // indices 12, 13 and 0 to 5 are returned.
        int start = d.getDayOfYear() % NEWS.length;
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) items.add((i + 1) + "、" + NEWS[(start + i) % NEWS.length] + "；");
        return Reply.json(Json.obj("code", 200, "msg", "成功", "data", Json.obj(
                "date", d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日 " + weekday(d),
                "weiyu", WEIYU[d.getDayOfYear() % WEIYU.length],
                "head_image", base + "/img/news/" + d + ".png?s=600x300",
                "news", items)));
    }

    // ---------------------------------------------------------------- quote and diary

    private static final String[] QUOTES = {
            "所有的大人，都曾经是小孩。",
            "星光不问赶路人，时光不负有心人。",
            "世上无难事，只要肯登攀。",
            "你要悄悄努力，然后惊艳所有人。",
            "保持热爱，奔赴山海。",
            "日日行，不怕千万里；常常做，不怕千万事。",
            "与其抱怨黑暗，不如点亮一盏灯。",
            "今天也要好好吃饭，好好睡觉。",
    };
    private static final String[] DIARY = {
            "今天给你发了早安，你回了一个“嗯”，比昨天多了一个字，我很开心。",
            "你说想喝奶茶，我跑了三条街买到，你说已经喝过了。没关系，我自己喝，是甜的。",
            "下雨了，你说没带伞。我把伞给你，自己淋着回家，路上的风都很温柔。",
            "你今天换了头像，我第一个点了赞，希望你能看到。",
            "你说周末有空，我推掉了所有安排，后来你说还是想在家睡觉。我也睡了一天，挺好。",
            "你问我在干嘛，我说在想你。你说“哦”。我觉得这是一个好的开始。",
    };

    /** /a/one.php?return= : plain text, the next quote each call (return=json wraps it); /tg.php : the next diary. */
    Reply tangdou(Req r, String path) {
        if (path.equals("/a/one.php")) {
            String q = QUOTES[Math.floorMod(quoteTurn.getAndIncrement(), QUOTES.length)];
            return "json".equals(r.q("return")) ? Reply.json(Json.obj("code", 200, "msg", "成功", "data", q)) : Reply.text(q);
        }
        if (path.equals("/tg.php")) return Reply.text(DIARY[Math.floorMod(diaryTurn.getAndIncrement(), DIARY.length)]);
        return Reply.notFound(path);
    }

    // ---------------------------------------------------------------- weather (HTML page)

    /** pinyin, name, mean temperature in January and in July. */
    private static final Object[][] CITIES = {
            {"beijing", "北京", -3, 27}, {"shanghai", "上海", 5, 29}, {"guangzhou", "广州", 14, 29},
            {"chengdu", "成都", 6, 26}, {"wuhan", "武汉", 4, 29}, {"xian", "西安", 0, 27},
            {"haerbin", "哈尔滨", -17, 23}, {"kunming", "昆明", 9, 20},
    };
    /** weather text and icon number (b0.png ...). */
    private static final Object[][] SKIES = {
            {"晴", 0}, {"多云", 1}, {"阴", 2}, {"阵雨", 3}, {"雷阵雨", 4}, {"小雨", 7}, {"中雨", 8}, {"小雪", 14},
    };
    private static final String[] WINDS = {"东风", "南风", "西风", "北风", "东北风", "东南风", "西南风", "西北风"};

    /**
     * "/" is the page for the default city (北京, the site would locate the visitor), "/PINYIN/"
     * for another; the day's temperature, sky and wind are computed from city and date. Icons
     * at /static/wap2018/ico1/bN.png on both hosts.
     */
    Reply weather(Req r, String path) {
        if (path.startsWith("/static/") && path.endsWith(".png")) {
            int n = path.matches(".*/b\\d+\\.png") ? Integer.parseInt(path.replaceAll(".*/b(\\d+)\\.png", "$1")) : 0;
            int colour = n == 0 ? 0xf5b400 : n <= 2 ? 0x9aa7b5 : n <= 8 ? 0x3b82c4 : 0xe8f1fa;
            return Reply.bytes("image/png", Media.png(48, 48, colour));
        }
        String pinyin = path.replace("/", "");
        Object[] city = pinyin.isEmpty() ? CITIES[0] : null;
        for (Object[] c : CITIES) if (c[0].equals(pinyin)) city = c;
        if (city == null) return Reply.html(404, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head>"
                + "<body><p>抱歉，您访问的页面不存在</p></body></html>");
        LocalDate d = LocalDate.now();
        // The real page reports actual conditions. Here sky, wind, humidity and the temperature
        // jitter all come from a Random seeded by city and date, so repeated requests for one city
        // on one day get the same page.
        Random rnd = new Random((city[0] + d.toString()).hashCode());
        int jan = (Integer) city[2], jul = (Integer) city[3];
        double season = Math.cos(2 * Math.PI * (d.getDayOfYear() - 15) / 365.0);   // 1 in mid-January
        // Temperature follows a cosine between the January and July means. For 北京 in mid-January,
        // season is 1, so round(12 - 15 * 1) = -3, plus a jitter of -2 to +2.
        int temp = (int) Math.round((jan + jul) / 2.0 - (jul - jan) / 2.0 * season) + rnd.nextInt(5) - 2;
        Object[] sky = SKIES[rnd.nextInt(SKIES.length)];
        if (sky[0].equals("小雪") && temp > 2) sky = SKIES[2];
        String wind = WINDS[rnd.nextInt(WINDS.length)] + " " + (1 + rnd.nextInt(4)) + "级";
        String icon = "https://mstatic.tianqistatic.com/static/wap2018/ico1/b" + sky[1] + ".png";
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + city[1] + "天气预报</title></head><body>\n"
                + "<div class=\"top\"><div class=\"city\"><text>" + city[1] + "</text></div>\n"
                + "<div class=\"date\">" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日 " + weekday(d) + "</div></div>\n"
                + "<dl class=\"weather_info\">\n"
                + "<dt><img src=\"" + icon + "\"></dt>\n"
                + "<dd class=\"now\"><i>" + temp + "℃</i></dd>\n"
                + "<dd class=\"txt\">" + sky[0] + "</dd>\n"
                + "<dd class=\"hum\">湿度：" + (35 + rnd.nextInt(50)) + "%</dd>\n"
                + "</dl>\n"
                + "<div class=\"b\"><span class=\"b3\"><i></i>" + wind + "</span></div>\n"
                + "</body></html>\n";
        return Reply.html(html);
    }

    // ---------------------------------------------------------------- recipes and people

    /** name, description, materials (、), steps (|). */
    private static final String[][] RECIPES = {
            {"番茄炒蛋", "酸甜下饭的家常菜，十分钟就能上桌。", "番茄2个、鸡蛋3个、葱1根、盐适量、白糖少许",
                    "番茄切块，鸡蛋加少许盐打散|热油炒蛋至凝固后盛出|再下番茄炒出汁，加白糖和盐|倒回鸡蛋翻匀，撒葱花出锅"},
            {"红烧肉", "肥而不腻、入口即化的经典硬菜。", "五花肉500克、冰糖30克、生抽2勺、老抽1勺、姜4片、八角2个",
                    "五花肉切块焯水|小火炒冰糖至枣红色，下肉块翻炒上色|加姜、八角、生抽、老抽和热水|小火炖1小时后大火收汁"},
            {"宫保鸡丁", "鸡丁嫩滑、花生酥脆，微辣带甜。", "鸡胸肉300克、花生米50克、干辣椒8个、花椒1小把、葱段适量、醋1勺、白糖1勺",
                    "鸡丁加淀粉和料酒腌10分钟|调好糖醋汁|小火炒香干辣椒和花椒，下鸡丁滑炒|加葱段和料汁，出锅前拌入花生米"},
            {"麻婆豆腐", "麻辣鲜香烫，配米饭一绝。", "嫩豆腐1块、牛肉末100克、郫县豆瓣1勺、花椒粉适量、蒜末适量、水淀粉适量",
                    "豆腐切块，淡盐水焯一下|炒香肉末和豆瓣酱，加蒜末|加水下豆腐，小火煮3分钟|分两次勾芡，撒花椒粉"},
            {"蛋炒饭", "粒粒分明的快手主食。", "米饭1碗、鸡蛋2个、火腿50克、葱花适量、盐适量",
                    "鸡蛋打散，火腿切丁|先炒鸡蛋再下米饭炒散|加火腿丁翻炒，加盐调味|撒葱花出锅"},
            {"酸辣土豆丝", "爽脆开胃，最考验刀工的素菜。", "土豆2个、干辣椒3个、醋2勺、蒜2瓣、盐适量",
                    "土豆切细丝，清水泡去淀粉|热油爆香蒜和干辣椒|大火下土豆丝快炒|沿锅边淋醋，加盐翻匀出锅"},
            {"清炒西兰花", "清爽少油，保留蔬菜的脆甜。", "西兰花1棵、蒜3瓣、盐适量、蚝油1勺",
                    "西兰花掰小朵，淡盐水浸泡|开水焯1分钟捞出过凉|爆香蒜末，下西兰花大火快炒|加盐和蚝油翻匀"},
            {"可乐鸡翅", "孩子最爱的甜口鸡翅。", "鸡翅中10个、可乐1罐、生抽2勺、姜3片",
                    "鸡翅两面划刀，冷水下锅焯水|煎至两面金黄|加姜片、生抽和可乐|中火炖15分钟后大火收汁"},
    };

    /** name, dynasty, description, info (|), events (|). */
    private static final String[][] PEOPLE = {
            {"李白", "唐朝", "唐代浪漫主义诗人，被后人誉为“诗仙”。",
                    "字太白，号青莲居士|代表作有《将进酒》《蜀道难》《静夜思》|与杜甫并称“李杜”",
                    "天宝初年奉诏入长安，供奉翰林|天宝三载离开长安，与杜甫相识|晚年漂泊江南，卒于当涂"},
            {"杜甫", "唐朝", "唐代现实主义诗人，被尊为“诗圣”，其诗被称为“诗史”。",
                    "字子美，自号少陵野老|代表作有“三吏”“三别”《春望》|与李白并称“李杜”",
                    "早年漫游吴越、齐赵|安史之乱中流离，写下大量反映民生的诗篇|晚年寓居成都草堂"},
            {"苏轼", "宋朝", "北宋文学家、书画家，唐宋八大家之一。",
                    "字子瞻，号东坡居士|诗文书画皆精，词开豪放一派|代表作有《赤壁赋》《水调歌头·明月几时有》",
                    "嘉祐二年与弟苏辙同榜进士|因乌台诗案被贬黄州|晚年远谪惠州、儋州"},
            {"诸葛亮", "三国", "三国时期蜀汉丞相，杰出的政治家、军事家。",
                    "字孔明，号卧龙|辅佐刘备建立蜀汉|著有《出师表》",
                    "隆中对策，提出三分天下之计|联吴抗曹，赤壁之战大破曹军|多次北伐，病逝于五丈原"},
            {"王羲之", "东晋", "东晋书法家，被誉为“书圣”。",
                    "字逸少，官至右军将军，世称“王右军”|代表作《兰亭集序》被称为“天下第一行书”|其子王献之亦为书法名家",
                    "永和九年于兰亭雅集，写下《兰亭集序》|辞官后定居会稽，寄情山水"},
            {"李清照", "宋朝", "宋代女词人，婉约词派代表，有“千古第一才女”之称。",
                    "号易安居士|词风前期清丽、后期悲凉|代表作有《如梦令》《声声慢》",
                    "与丈夫赵明诚共同致力于金石书画的收藏与研究|靖康之变后南渡，辗转江南"},
            {"岳飞", "宋朝", "南宋抗金名将，民族英雄。",
                    "字鹏举|治军严明，“岳家军”有“撼山易，撼岳家军难”之称|相传作有《满江红》",
                    "多次率军北伐，收复失地|郾城之战大败金军|后被以“莫须有”罪名杀害，孝宗时平反"},
    };

    /** /api/cookbook/?search= matches dish names and materials; /api/yearsmap/?name= matches names. */
    Reply pearktrue(Req r, String path) {
        if (path.startsWith("/api/cookbook")) {
            String s = r.q("search") == null ? "" : r.q("search").trim();
            if (s.isEmpty()) return Reply.json(Json.obj("code", 400, "msg", "请输入要查询的菜名"));
            List<Object> found = new ArrayList<>();
            for (int i = 0; i < RECIPES.length; i++) {
                String[] x = RECIPES[i];
                if (x[0].contains(s) || s.contains(x[0]) || x[2].contains(s)) {
                    found.add(Json.obj("name", x[0], "image", base + "/img/recipe/" + i + ".png?s=300x300",
                            "description", x[1], "materials", Arrays.asList(x[2].split("、")),
                            "practice", Arrays.asList(x[3].split("\\|"))));
                }
            }
            return found.isEmpty() ? Reply.json(Json.obj("code", 201, "msg", "没有找到与“" + s + "”相关的菜谱"))
                    : Reply.json(Json.obj("code", 200, "msg", "获取成功", "count", found.size(), "data", found));
        }
        if (path.startsWith("/api/yearsmap")) {
            String n = r.q("name") == null ? "" : r.q("name").trim();
            if (n.isEmpty()) return Reply.json(Json.obj("code", 400, "msg", "请输入要查询的人物"));
            List<Object> found = new ArrayList<>();
            for (String[] x : PEOPLE) {
                if (x[0].contains(n) || n.contains(x[0])) {
                    found.add(Json.obj("name", x[0], "dynasty", x[1], "desc", x[2],
                            "info", Arrays.asList(x[3].split("\\|")), "event", Arrays.asList(x[4].split("\\|"))));
                }
            }
            return found.isEmpty() ? Reply.json(Json.obj("code", 201, "msg", "未查询到该历史人物"))
                    : Reply.json(Json.obj("code", 200, "msg", "获取成功", "data", found));
        }
        return Reply.notFound(path);
    }

    // ---------------------------------------------------------------- fuel prices

    /** province, 92# petrol and 0# diesel base price (yuan/L). */
    private static final Object[][] FUEL = {
            {"北京", 7.86, 7.56}, {"上海", 7.82, 7.50}, {"天津", 7.85, 7.52}, {"重庆", 7.93, 7.60},
            {"广东", 7.92, 7.54}, {"浙江", 7.83, 7.52}, {"江苏", 7.83, 7.50}, {"山东", 7.83, 7.44},
            {"四川", 7.98, 7.63}, {"湖北", 7.88, 7.57}, {"河南", 7.88, 7.51}, {"海南", 8.98, 7.64},
            {"新疆", 7.72, 7.33}, {"西藏", 8.69, 8.15}, {"广西", 7.94, 7.61}, {"黑龙江", 7.80, 7.34},
    };

    /**
     * /api/youjia/youjia.php?province= : code 1 with data {province,t92,t95,t98,t0} and "time";
     * prices move every 10 days by an amount computed from the period; unknown province: code 0.
     */
    Reply fuel(Req r, String path) {
        if (!path.equals("/api/youjia/youjia.php")) return Reply.notFound(path);
        String p = r.q("province") == null ? "" : r.q("province").trim()
                .replaceAll("(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)$", "");
        if (p.isEmpty()) return Reply.json(Json.obj("code", 0, "msg", "请输入要查询的省份"));
        for (Object[] row : FUEL) {
            if (!row[0].equals(p)) continue;
            long period = LocalDate.now().toEpochDay() / 10;
            // Real fuel prices follow published adjustments. Here one Random seeded by the 10-day
            // period gives a single shift shared by every province; nextInt returning 13 gives
            // +0.03 yuan. The 95 and 98 prices are fixed offsets of 0.53 and 1.33 above 92.
            double delta = (new Random(period).nextInt(21) - 10) / 100.0;   // -0.10 .. +0.10
            double t92 = (Double) row[1] + delta, t0 = (Double) row[2] + delta;
            return Reply.json(Json.obj("code", 1, "msg", "查询成功",
                    "data", Json.obj("province", row[0], "t92", money(t92), "t95", money(t92 + 0.53),
                            "t98", money(t92 + 1.33), "t0", money(t0)),
                    "time", LocalDate.ofEpochDay(period * 10).toString()));
        }
        return Reply.json(Json.obj("code", 0, "msg", "没有查询到“" + p + "”的油价，请输入正确的省份名称"));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---------------------------------------------------------------- QQ profiles

    private static final Map<String, String> QQ_NAMES = Map.of(
            "1000000001", "青木", "1000000002", "星河动效", "1000000003", "木子类库", "1000000004", "代码小助手");

    /** /qq/NUMBER: 5 to 11 digits -> code 200 with data {qq, name, avatar}; else code 201. */
    Reply qq(Req r, String path) {
        String qq = path.startsWith("/qq/") ? path.substring(4).replace("/", "") : "";
        if (!qq.matches("[1-9]\\d{4,10}")) return Reply.json(Json.obj("code", 201, "msg", "QQ号格式不正确"));
        // The real service returns the account's own nickname. Here any number outside the
        // four-entry table gets an invented name from its last four digits, so 1234567 gives
        // QQ用户4567.
        String name = QQ_NAMES.getOrDefault(qq, "QQ用户" + qq.substring(qq.length() - 4));
        return Reply.json(Json.obj("code", 200, "msg", "获取成功", "data",
                Json.obj("qq", qq, "name", name, "avatar", base + "/img/qq/" + qq + ".png?s=100x100")));
    }

    private static String weekday(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
    }
}
