package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 后台替身里商城（ShopMallApi）的接口，回答 {"code","message","datas"}。种子数据 seed/shop.json：
 * 分类、商家、服务（团购）、活动、优惠券、推荐、热搜词和评价；预定、领到的优惠券、助力、评价和上传的图片
 * 由请求在内存里算出。
 */
class ShopRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm";

    private final JsonObject seed;
    private final JsonArray stores;
    private final JsonArray groups;
    private final JsonArray activities;
    private final JsonArray coupons;
    private final JsonArray comments;
    /** 预定，新的在前 */
    private final JsonArray reserves = new JsonArray();
    /** 会员领到的优惠券，新的在前 */
    private final JsonArray memberCoupons = new JsonArray();
    /** 上传的图片：文件名 -> 内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastOrder;

    ShopRoutes(Server server) {
        seed = server.seed("shop");
        stores = seed.getAsJsonArray("stores");
        groups = seed.getAsJsonArray("groups");
        activities = seed.getAsJsonArray("activities");
        coupons = seed.getAsJsonArray("coupons");
        comments = seed.getAsJsonArray("comments");
        server.on("o2o_index_datas", this::index);
        server.on("o2o_allgroup_lists", this::groupList);
        server.on("o2o_store_lists", this::storeList);
        server.on("o2o_group_detail", req -> detail(group(req, req.param("group_id"))));
        server.on("o2o_store_detail", req -> detail(store(req, req.param("store_id"))));
        server.on("o2o_getcomment_lists", req -> Reply.shop(req.page(newestFirst(filter(comments, "group_id", req.param("group_id"))))));
        server.on("o2o_activity_detail", req -> detail(activity(req, req.param("activity_id"))));
        server.on("o2o_all_hotActivityLists", this::activityList);
        server.on("o2o_getCoupon", this::getCoupon);
        server.on("o2o_addReserve", this::addReserve);
        server.on("o2o_myReserve", req -> Reply.shop(req.page(newestFirst(mine(req, reserves)))));
        server.on("o2o_uploadImage", this::upload);
        server.on("o2o_addcomment", this::addComment);
        server.on("o2o_myCoupon", req -> Reply.shop(req.page(newestFirst(mine(req, memberCoupons)))));
        server.on("o2o_myCouponHelps", this::couponHelps);
        server.on("o2o_couponHelp", this::help);
        server.on("o2o_hot_searchword", this::hotWords);
        server.on("o2o_searchs", this::search);
        server.on("o2o_storeCoupon", this::storeCoupons);
        server.on("o2o_storeReserve", req -> Reply.shop(req.page(newestFirst(filter(reserves, "store_id", req.param("store_id"))))));
        server.on("o2o_storeGetReserve", req -> {
            JsonObject reserve = order(reserves, req);
            return reserve == null ? Reply.shopFail("预定不存在") : Reply.shop(reserve);
        });
        server.on("o2o_storeSetMemberReserve", this::audit);
        server.on("showouponReserveString", this::scanned);
        server.on("o2o_storeUseCouponReserve", this::use);
        server.on("qrcode", ShopRoutes::qrImage);
    }

    // ---------- 浏览 ----------

    private Object index(Req req) {
        JsonObject reply = Reply.shop(null);
        JsonArray recommends = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("recommends")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("commend_image", url(req, r.get("commend_image").getAsString()));
            recommends.add(r);
        }
        reply.add("recommend_datas", recommends);
        JsonArray classes = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("class_image", url(req, c.get("class_image").getAsString()));
            classes.add(c);
        }
        reply.add("class_datas", classes);
        reply.add("hot_activity_datas", hot(activityRows(req)));
        reply.add("hot_group_datas", hot(groupRows(req)));
        reply.add("hot_store_datas", hot(storeRows(req)));
        reply.add("group_datas", Req.page(nearest(req, groupRows(req)), 0, 4));
        reply.add("store_datas", Req.page(nearest(req, storeRows(req)), 0, 4));
        return reply;
    }

    /** gettype：1 全部（有位置时由近到远），2 某分类，3 某商家，4 热门 */
    private Object groupList(Req req) {
        JsonArray all = groupRows(req);
        String type = req.param("gettype", "1");
        JsonObject reply = Reply.shop(null);
        if ("2".equals(type)) {
            all = filter(all, "class_id", req.param("class_id"));
            JsonObject c = Req.find(seed.getAsJsonArray("classes"), "class_id", req.param("class_id"));
            reply.addProperty("class_name", c == null ? "" : c.get("class_name").getAsString());
        } else if ("3".equals(type)) {
            all = filter(all, "store_id", req.param("store_id"));
        } else if ("4".equals(type)) {
            all = hot(all);
        } else {
            all = nearest(req, all);
        }
        // 分类页第一页的轮播：该列表里有图片的前三项
        JsonArray banner = new JsonArray();
        if (req.intParam("page", 1) == 1) {
            banner = Req.page(all, 0, 3);
        }
        reply.add("recommend_datas", banner);
        reply.add("datas", req.page(all));
        return reply;
    }

    /** gettype：2 全部（有位置时由近到远），3 热门 */
    private Object storeList(Req req) {
        JsonArray all = storeRows(req);
        all = "3".equals(req.param("gettype")) ? hot(all) : nearest(req, all);
        return Reply.shop(req.page(all));
    }

    /** 有 store_id 时为该商家的全部活动，否则为热门活动 */
    private Object activityList(Req req) {
        String storeId = req.param("store_id");
        JsonArray all = activityRows(req);
        return Reply.shop(req.page(storeId == null ? hot(all) : filter(all, "store_id", storeId)));
    }

    private Object hotWords(Req req) {
        JsonArray words = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("hot_words")) {
            JsonObject w = new JsonObject();
            w.add("searchword", e);
            words.add(w);
        }
        // “换一批”：页号超过末页时从头再来
        int size = req.intParam("perpage", 10);
        int pages = Math.max(1, (words.size() + size - 1) / size);
        int pageNo = (req.intParam("page", 1) - 1) % pages;
        return Reply.shop(Req.page(words, pageNo, size));
    }

    /** type：1 服务，2 商家，3 活动；名称含搜索词 */
    private Object search(Req req) {
        String type = req.param("type", "1");
        String word = req.param("searchword", "");
        JsonArray all = "2".equals(type) ? storeRows(req) : "3".equals(type) ? activityRows(req) : groupRows(req);
        String nameKey = "2".equals(type) ? "store_name" : "3".equals(type) ? "activity_name" : "group_name";
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(nameKey).getAsString().contains(word)) {
                found.add(e);
            }
        }
        JsonObject reply = Reply.shop(null);
        reply.add("2".equals(type) ? "store_datas" : "3".equals(type) ? "activity_datas" : "group_datas", req.page(found));
        return reply;
    }

    // ---------- 活动和优惠券 ----------

    private Object getCoupon(Req req) {
        JsonObject activity = activity(req, req.param("activity_id"));
        JsonObject coupon = Req.find(coupons, "coupon_id", req.param("coupon_id", "-"));
        String member = req.param("member_id", "0");
        if (activity == null || coupon == null || "0".equals(member)) {
            return Reply.shopFail("领取失败");
        }
        if (!"2".equals(activity.get("status").getAsString())) {
            return Reply.shopFail("活动未在进行中");
        }
        if (mine(req, filter(memberCoupons, "coupon_id", req.param("coupon_id"))).size() > 0) {
            return Reply.shopFail("您已领取过该优惠券");
        }
        if (claimed(coupon) >= coupon.get("counts").getAsInt()) {
            return Reply.shopFail("优惠券已领完");
        }
        JsonObject store = Req.find(stores, "store_id", coupon.get("store_id").getAsString());
        JsonObject mc = copy(coupon, "coupon_id", "coupon_name", "coupon_des", "coupon_start_time", "coupon_end_time",
                "if_integral", "integral", "store_id");
        String sn = "C" + (++lastOrder);
        mc.addProperty("order_id", String.valueOf(lastOrder));
        mc.addProperty("order_sn", sn);
        mc.addProperty("member_id", member);
        mc.addProperty("member_mobile", req.param("member_mobile", ""));
        mc.addProperty("store_name", store.get("store_name").getAsString());
        mc.addProperty("add_time", format(new Date()));
        mc.addProperty("play_time", "");
        mc.addProperty("pic_url", qr(req, sn));
        int helpCount = coupon.get("help_count").getAsInt();
        // 需要助力的券先是“未激活”，在时限内凑够助力人数后激活
        mc.addProperty("type", helpCount > 0 ? "2" : "0");
        mc.addProperty("coupontype", helpCount > 0 ? "2" : "1");
        mc.addProperty("help_deadline", System.currentTimeMillis() + coupon.get("help_minutes").getAsLong() * 60000L);
        mc.addProperty("helpInvitationCode", "H" + lastOrder + member);
        mc.add("helpers", new JsonArray());
        memberCoupons.add(mc);
        return message(helpCount > 0 ? "领取成功，邀请好友助力后激活" : "领取成功");
    }

    private Object couponHelps(Req req) {
        JsonObject mc = Req.find(memberCoupons, "order_sn", req.param("order_sn", "-"));
        if (mc == null || !mc.get("member_id").getAsString().equals(req.param("member_id"))) {
            return Reply.shopFail("优惠券不存在");
        }
        JsonObject reply = Reply.shop(mc.get("helpers"));
        reply.add("coupon_name", mc.get("coupon_name"));
        reply.add("helpInvitationCode", mc.get("helpInvitationCode"));
        reply.addProperty("help_share_url", host(req) + "o2o_couponHelp?code=" + mc.get("helpInvitationCode").getAsString());
        // 助力剩余时间，单位秒
        long left = (mc.get("help_deadline").getAsLong() - System.currentTimeMillis()) / 1000;
        reply.addProperty("prescription_minute", Math.max(0, left));
        return reply;
    }

    /** 分享出去的助力链接：好友（member_name）为邀请码 code 助力 */
    private Object help(Req req) {
        JsonObject mc = Req.find(memberCoupons, "helpInvitationCode", req.param("code", "-"));
        if (mc == null || System.currentTimeMillis() > mc.get("help_deadline").getAsLong()) {
            return Reply.shopFail("助力已结束");
        }
        JsonArray helpers = mc.getAsJsonArray("helpers");
        JsonObject helper = new JsonObject();
        helper.addProperty("member_name", req.param("member_name", "好友"));
        helper.addProperty("member_image", req.param("member_image", ""));
        helper.addProperty("add_time", format(new Date()));
        helpers.add(helper);
        JsonObject coupon = Req.find(coupons, "coupon_id", mc.get("coupon_id").getAsString());
        if ("2".equals(mc.get("type").getAsString()) && helpers.size() >= coupon.get("help_count").getAsInt()) {
            mc.addProperty("type", "0");
        }
        return message("助力成功");
    }

    private Object storeCoupons(Req req) {
        JsonArray used = new JsonArray();
        for (JsonElement e : filter(memberCoupons, "store_id", req.param("store_id"))) {
            if ("1".equals(e.getAsJsonObject().get("type").getAsString())) {
                used.add(e);
            }
        }
        return Reply.shop(req.page(newestFirst(used)));
    }

    // ---------- 预定和评价 ----------

    private Object addReserve(Req req) {
        JsonObject group = group(req, req.param("group_id"));
        String member = req.param("member_id", "0");
        if (group == null || "0".equals(member)) {
            return Reply.shopFail("预定失败");
        }
        if (req.param("reserve_name", "").isEmpty() || req.param("reserve_mobile", "").isEmpty()) {
            return Reply.shopFail("请填写预定人和联系电话");
        }
        Date start = parse(req.param("reserve_startTime", ""));
        Date end = parse(req.param("reserve_endTime", ""));
        if (start == null || end == null || !start.before(end)) {
            return Reply.shopFail("预定时间不正确");
        }
        if (start.before(parse(group.get("start_time_format").getAsString()))
                || end.after(parse(group.get("end_time_format").getAsString()))) {
            return Reply.shopFail("预定时间不在服务时间内");
        }
        int count = req.intParam("count", 1);
        if (count < 1) {
            return Reply.shopFail("预定数量不正确");
        }
        JsonObject reserve = copy(group, "group_id", "group_name", "group_intro", "group_pic", "store_id");
        lastOrder++;
        reserve.addProperty("order_id", String.valueOf(lastOrder));
        reserve.addProperty("order_sn", "R" + lastOrder);
        reserve.addProperty("member_id", member);
        reserve.addProperty("reserve_name", req.param("reserve_name"));
        reserve.addProperty("reserve_mobile", req.param("reserve_mobile"));
        reserve.addProperty("reserve_time", format(start) + " ~ " + format(end));
        reserve.addProperty("reserve_addTime", format(new Date()));
        reserve.addProperty("business_hour", group.get("start_time_format").getAsString().substring(11)
                + "-" + group.get("end_time_format").getAsString().substring(11));
        reserve.addProperty("comment", req.param("comment", ""));
        reserve.addProperty("reply_comment", "");
        reserve.addProperty("count", String.valueOf(count));
        reserve.addProperty("price", String.valueOf(Double.parseDouble(group.get("group_price").getAsString()) * count));
        reserve.addProperty("type", "1");
        reserve.addProperty("pic_url", qr(req, "R" + lastOrder));
        reserves.add(reserve);
        return message("预定成功，请等待商家审核");
    }

    private Object upload(Req req) {
        byte[] image = req.file("uploadimage");
        if (image == null || image.length == 0) {
            return Reply.shopFail("上传失败");
        }
        String name = "upload" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, image);
        return Reply.shop(host(req) + "uploads/" + name);
    }

    /** 只能评价自己已使用的预定，每个预定一次 */
    private Object addComment(Req req) {
        JsonObject reserve = Req.find(reserves, "order_sn", req.param("order_sn", "-"));
        if (reserve == null || !reserve.get("member_id").getAsString().equals(req.param("member_id"))
                || !"4".equals(reserve.get("type").getAsString()) || reserve.has("commented")) {
            return Reply.shopFail("不能评价");
        }
        reserve.addProperty("commented", true);
        JsonObject c = new JsonObject();
        c.addProperty("group_id", reserve.get("group_id").getAsString());
        c.addProperty("member_name", req.param("member_name", ""));
        c.addProperty("comment", req.param("comment", ""));
        c.addProperty("user_photo", req.param("user_photo", ""));
        c.addProperty("amount_score", "5");
        c.addProperty("add_time", format(new Date()));
        JsonArray pics = new JsonArray();
        for (String pic : req.param("pics", "").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        c.add("pics", pics);
        comments.add(c);
        return message("评论成功");
    }

    // ---------- 商家后台 ----------

    /** type：2 通过，3 拒绝；只处理本店待审核的预定 */
    private Object audit(Req req) {
        JsonObject reserve = order(reserves, req);
        String type = req.param("type", "");
        if (reserve == null || !reserve.get("store_id").getAsString().equals(req.param("store_id"))) {
            return Reply.shopFail("预定不存在");
        }
        if (!"1".equals(reserve.get("type").getAsString())) {
            return Reply.shopFail("该预定已审核");
        }
        if (!"2".equals(type) && !"3".equals(type)) {
            return Reply.shopFail("审核类型不正确");
        }
        reserve.addProperty("type", type);
        reserve.addProperty("reply_comment", req.param("reply_comment", ""));
        return message("2".equals(type) ? "审核通过" : "已拒绝");
    }

    /** 扫用户的二维码：order_sn 以 C 开头为优惠券（type 1），以 R 开头为预定（type 2） */
    private Object scanned(Req req) {
        String sn = req.param("order_sn", "");
        boolean isCoupon = sn.startsWith("C");
        JsonObject item = Req.find(isCoupon ? memberCoupons : reserves, "order_sn", sn);
        if (item == null) {
            return Reply.shopFail("无效的二维码");
        }
        JsonObject datas = item.deepCopy();
        datas.addProperty("type", isCoupon ? 1 : 2);
        return Reply.shop(datas);
    }

    /** 核销：优惠券须为本店未使用的，预定须为本店预定成功的 */
    private Object use(Req req) {
        boolean isCoupon = "1".equals(req.param("type"));
        JsonObject item = order(isCoupon ? memberCoupons : reserves, req);
        if (item == null || !item.get("store_id").getAsString().equals(req.param("store_id"))) {
            return Reply.shopFail("不是本店的" + (isCoupon ? "优惠券" : "预定"));
        }
        if (!(isCoupon ? "0" : "2").equals(item.get("type").getAsString())) {
            return Reply.shopFail(isCoupon ? "该优惠券不可核销" : "该预定不可核销");
        }
        item.addProperty("type", isCoupon ? "1" : "4");
        item.addProperty("play_time", format(new Date()));
        return message("核销成功");
    }

    // ---------- 数据 ----------

    private JsonArray groupRows(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : groups) {
            rows.add(group(req, e.getAsJsonObject().get("group_id").getAsString()));
        }
        return rows;
    }

    /** 服务带上商家和分类的名称、地址、电话，图片为完整地址 */
    private JsonObject group(Req req, String id) {
        JsonObject g = Req.find(groups, "group_id", String.valueOf(id));
        if (g == null) {
            return null;
        }
        g = g.deepCopy();
        JsonObject store = Req.find(stores, "store_id", g.get("store_id").getAsString());
        JsonObject c = Req.find(seed.getAsJsonArray("classes"), "class_id", g.get("class_id").getAsString());
        g.add("store_name", store.get("store_name"));
        g.add("address", store.get("address"));
        g.add("telephone", store.get("telephone"));
        g.add("longitude", store.get("longitude"));
        g.add("latitude", store.get("latitude"));
        g.add("class_name", c.get("class_name"));
        g.addProperty("share_url", host(req) + "share/group/" + id);
        images(req, g, "group_pic", "group_pics");
        return g;
    }

    private JsonArray storeRows(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : stores) {
            rows.add(store(req, e.getAsJsonObject().get("store_id").getAsString()));
        }
        return rows;
    }

    private JsonObject store(Req req, String id) {
        JsonObject s = Req.find(stores, "store_id", String.valueOf(id));
        if (s == null) {
            return null;
        }
        s = s.deepCopy();
        s.addProperty("share_url", host(req) + "share/store/" + id);
        images(req, s, "pic", "pics");
        return s;
    }

    private JsonArray activityRows(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : activities) {
            rows.add(activity(req, e.getAsJsonObject().get("activity_id").getAsString()));
        }
        return rows;
    }

    /** 活动带上状态（按时间：1 未开始，2 进行中，3 已结束）和它的优惠券 */
    private JsonObject activity(Req req, String id) {
        JsonObject a = Req.find(activities, "activity_id", String.valueOf(id));
        if (a == null) {
            return null;
        }
        a = a.deepCopy();
        Date now = new Date();
        String status = now.before(parse(a.get("start_time").getAsString())) ? "1"
                : now.after(parse(a.get("end_time").getAsString())) ? "3" : "2";
        a.addProperty("status", status);
        a.addProperty("share_url", host(req) + "share/activity/" + id);
        images(req, a, "activity_pic", null);
        JsonObject coupon = Req.find(coupons, "coupon_id", a.get("coupon_id").getAsString());
        if (coupon != null) {
            for (String key : new String[]{"coupon_name", "coupon_des", "coupon_start_time", "coupon_end_time", "get_description"}) {
                a.add(key, coupon.get(key));
            }
            a.addProperty("counts", coupon.get("counts").getAsString());
            a.addProperty("getCounts", String.valueOf(claimed(coupon)));
        }
        return a;
    }

    private Object detail(JsonObject datas) {
        return datas == null ? Reply.shopFail("内容不存在") : Reply.shop(datas);
    }

    private int claimed(JsonObject coupon) {
        return filter(memberCoupons, "coupon_id", coupon.get("coupon_id").getAsString()).size();
    }

    /** 请求中 member_id 的那些 */
    private static JsonArray mine(Req req, JsonArray all) {
        return filter(all, "member_id", req.param("member_id", "0"));
    }

    /** 按 order_id 和 order_sn 找订单 */
    private static JsonObject order(JsonArray all, Req req) {
        JsonObject item = Req.find(all, "order_sn", req.param("order_sn", "-"));
        return item != null && item.get("order_id").getAsString().equals(req.param("order_id")) ? item : null;
    }

    private static JsonArray filter(JsonArray all, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonArray hot(JsonArray all) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                found.add(e);
            }
        }
        return found;
    }

    /** 有位置（经纬度大于 0）时由近到远排序，distance（公里，大于 0 时）以外的不要 */
    private static JsonArray nearest(Req req, JsonArray all) {
        double lng = Double.parseDouble(req.param("longitude", "0"));
        double lat = Double.parseDouble(req.param("latitude", "0"));
        if (lng <= 0 || lat <= 0) {
            return all;
        }
        double limit = Double.parseDouble(req.param("distance", "0"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            double km = km(lng, lat, o.get("longitude").getAsDouble(), o.get("latitude").getAsDouble());
            if (limit <= 0 || km <= limit) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingDouble(o -> km(lng, lat, o.get("longitude").getAsDouble(), o.get("latitude").getAsDouble())));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** 两点间的大致距离（公里） */
    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double x = (lng2 - lng1) * 111 * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = (lat2 - lat1) * 111;
        return Math.sqrt(x * x + y * y);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** 列表新的在前（数据按加入的先后存放） */
    private static JsonArray newestFirst(JsonArray all) {
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject message(String message) {
        JsonObject reply = Reply.shop(null);
        reply.addProperty("message", message);
        return reply;
    }

    /** 用户出示的二维码图片地址；二维码的内容是商家扫码后请求的地址 */
    private static String qr(Req req, String orderSn) {
        String scan = host(req) + "showouponReserveString?order_sn=" + orderSn;
        return host(req) + "qrcode?text=" + URLEncoder.encode(scan, StandardCharsets.UTF_8);
    }

    /** 二维码图片：内容为 text 的 PNG（黑码白底） */
    private static Object qrImage(Req req) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(req.param("text", ""), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void images(Req req, JsonObject o, String one, String many) {
        o.addProperty(one, url(req, o.get(one).getAsString()));
        if (many != null) {
            JsonArray pics = new JsonArray();
            for (JsonElement e : o.getAsJsonArray(many)) {
                pics.add(url(req, e.getAsString()));
            }
            o.add(many, pics);
        }
    }

    private static String url(Req req, String path) {
        return path.isEmpty() ? "" : host(req) + path;
    }

    private static String host(Req req) {
        return "http://" + req.header("Host") + "/";
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(date);
    }
}
