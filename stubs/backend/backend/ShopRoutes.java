/*
 * Registers request handlers in the backend's authed route map for coupons, user messages,
 * feedback and share codes, delivery addresses, goods listings, orders and the photo folders of
 * print orders; each handler reads parameters and the caller's user object from a Backend.Call and
 * returns a JSON object built by ok or fail. All handlers share the JSON collections in the
 * backend's db, so a coupon claim, address, order or folder added by one route is what later list,
 * detail and delete routes find, matched to the caller by uid. A coupon can be claimed only inside
 * its claim dates and while claims are below its count. An address must name a province, city and
 * county chain from the regions table. An order's folders and photos can be changed only while
 * locked finds its goods a photo item, its status 2 and its picstatus 0, and uploadImgOk then sets
 * picstatus to 1, which closes them. Paged lists treat a page below 1 as the first page.
 */
package backend;

import static backend.Backend.ZONE;
import static backend.Backend.array;
import static backend.Backend.fail;
import static backend.Backend.now;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.Code128Writer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

/**
 * The backend stand-in's coupons, messages, profile extras, goods, orders, addresses and the photo folders of
 * print orders (jobs D5-D8, E, F, G, H).
 */
final class ShopRoutes {
    private final Backend b;
    private final Random random = new Random();

    private ShopRoutes(Backend b) {
        this.b = b;
    }

    static void register(Backend backend) {
        new ShopRoutes(backend).routes();
    }

    private void routes() {
        coupons();
        messages();
        me();
        addresses();
        mall();
        orders();
        folders();
    }

    // ---------------------------------------------------------------- coupons (F)

    private void coupons() {
        b.authed.put("/ljj/index/getlocation", c -> {
            c.user.addProperty("lon", c.p("lon"));
            c.user.addProperty("lat", c.p("lat"));
            return ok("");
        });
        b.authed.put("/ljj/Voucher/index", c -> { // the coupons that can be claimed today, nearest first, 10 a page
            // from the lon, lat sent, else from where the caller last reported being (getlocation);
            // keyword (when sent) in the shop's or the coupon's name
            boolean sent = !c.p("lon").isEmpty() && Double.parseDouble(c.p("lon")) != 0;
            String lon = sent ? c.p("lon") : c.user.has("lon") ? c.user.get("lon").getAsString() : "";
            String lat = sent ? c.p("lat") : c.user.has("lat") ? c.user.get("lat").getAsString() : "";
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (between(coupon.get("getstarttime").getAsString(), coupon.get("getendtime").getAsString())
                        && (coupon.get("shop_name").getAsString() + " " + coupon.get("couponname").getAsString()).contains(c.p("keyword"))) open.add(coupon);
            }
            open.sort(Comparator.comparingDouble(coupon -> km(lon, lat, coupon)));
            JsonArray list = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int k = (page - 1) * 10; k < Math.min(open.size(), page * 10); k++) list.add(coupon(open.get(k), c.user));
            JsonObject data = new JsonObject();
            data.add("headimg", b.db.get("banners"));
            data.add("list", list);
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/Voucher/getcoupon", c -> {
            JsonObject coupon = b.find("coupons", "id", c.p("id"));
            if (coupon == null) return fail("券不存在");
            if (!between(coupon.get("getstarttime").getAsString(), coupon.get("getendtime").getAsString())) return fail("不在领取时间内");
            if (claim(coupon, c.user) != null) return fail("您已领取过该券");
            if (claims(coupon).size() >= coupon.get("couponnums").getAsInt()) return fail("券已领完");
            JsonObject claim = new JsonObject();
            claim.addProperty("id", b.newId());
            claim.add("coupon_id", coupon.get("id"));
            claim.add("uid", c.user.get("id"));
            claim.addProperty("code", String.format("%d%011d", coupon.get("id").getAsInt() % 10, (long) (random.nextDouble() * 1e11)));
            claim.addProperty("state", 1);
            b.db.getAsJsonArray("coupon_claims").add(claim);
            return ok("领取成功");
        });
        b.authed.put("/ljj/Voucher/myspacevoucher", c -> {
            JsonObject coupon = b.find("coupons", "id", c.p("id"));
            if (coupon == null) return fail("券不存在");
            JsonObject v = coupon(coupon, c.user);
            v.addProperty("person_nums", claims(coupon).size());
            v.addProperty("distances", distance(c.user, coupon));
            JsonObject r = ok("");
            r.add("data", v);
            return r;
        });
        b.authed.put("/ljj/Voucher/myvoucher", c -> { // type 1 unused, 2 used, 3 expired; 10 a page
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("coupon_claims")) {
                JsonObject claim = e.getAsJsonObject();
                if (claim.get("uid").equals(c.user.get("id")) && state(claim) == c.i("type")) mine.add(claim);
            }
            JsonArray data = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int k = (page - 1) * 10; k < Math.min(mine.size(), page * 10); k++) {
                JsonObject v = myCoupon(mine.get(k));
                v.addProperty("state", state(mine.get(k)) - 1); // the list reads 0 unused, 1 used, 2 expired
                data.add(v);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/Voucher/details", c -> {
            JsonObject claim = b.find("coupon_claims", "id", c.p("id"));
            if (claim == null || !claim.get("uid").equals(c.user.get("id"))) return fail("券不存在");
            JsonObject v = myCoupon(claim);
            JsonObject coupon = b.find("coupons", "id", claim.get("coupon_id").getAsString());
            for (String key : new String[]{"getstarttime", "getendtime", "coupon_des", "coupon_udes", "shop_addr", "telphone", "type"}) {
                v.add(key, coupon.get(key));
            }
            v.add("templateid", coupon.get("id"));
            v.add("couponno", claim.get("code"));
            v.addProperty("state", state(claim)); // 1 unused, 2 used, 3 expired
            v.addProperty("barcode_url", b.url() + "/" + barcode(claim.get("code").getAsString()));
            JsonObject r = ok("");
            r.add("data", v);
            return r;
        });
    }

    /** A coupon as the list and the detail read it, with the counts and whether the caller has one. */
    private JsonObject coupon(JsonObject coupon, JsonObject me) {
        JsonObject v = coupon.deepCopy();
        int claimed = claims(coupon).size();
        v.addProperty("couponrnums", claimed);
        v.addProperty("modcouponsnums", coupon.get("couponnums").getAsInt() - claimed);
        v.addProperty("isAlreadyHave", claim(coupon, me) != null);
        return v;
    }

    private JsonObject myCoupon(JsonObject claim) {
        JsonObject coupon = b.find("coupons", "id", claim.get("coupon_id").getAsString());
        JsonObject v = new JsonObject();
        v.add("id", claim.get("id"));
        v.add("userid", claim.get("uid"));
        v.add("code", claim.get("code"));
        for (String key : new String[]{"shopid", "starttime", "endtime", "couponname", "shop_logo", "shop_name", "shop_type"}) {
            v.add(key, coupon.get(key));
        }
        return v;
    }

    private List<JsonObject> claims(JsonObject coupon) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("coupon_claims")) {
            if (e.getAsJsonObject().get("coupon_id").equals(coupon.get("id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject claim(JsonObject coupon, JsonObject me) {
        for (JsonObject claim : claims(coupon)) if (claim.get("uid").equals(me.get("id"))) return claim;
        return null;
    }

    /** 1 unused, 2 used, 3 expired (an unused coupon past its end date). */
    private int state(JsonObject claim) {
        JsonObject coupon = b.find("coupons", "id", claim.get("coupon_id").getAsString());
        if (claim.get("state").getAsInt() == 2) return 2;
        return LocalDate.parse(coupon.get("endtime").getAsString()).isBefore(LocalDate.now(ZONE)) ? 3 : 1;
    }

    private static boolean between(String from, String to) {
        LocalDate today = LocalDate.now(ZONE);
        return !today.isBefore(LocalDate.parse(from)) && !today.isAfter(LocalDate.parse(to));
    }

    /** A page of a longer list: data {count, pagesize, list}. */
    private static JsonObject counted(int count, int pagesize, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("pagesize", pagesize);
        data.add("list", list);
        JsonObject r = ok("");
        r.add("data", data);
        return r;
    }

    /** The distance from where the caller last reported being (getlocation) to the shop, "" when unknown. */
    private static String distance(JsonObject me, JsonObject coupon) {
        double km = km(me.has("lon") ? me.get("lon").getAsString() : "", me.has("lat") ? me.get("lat").getAsString() : "", coupon);
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** The kilometres from (lon, lat) to the shop; -1 when the position is not known (empty or 0, 0). */
    private static double km(String lon, String lat, JsonObject coupon) {
        double from = lon.isEmpty() ? 0 : Double.parseDouble(lon), la = lat.isEmpty() ? 0 : Double.parseDouble(lat);
        if (from == 0 && la == 0) return -1;
        double la1 = Math.toRadians(la), la2 = Math.toRadians(coupon.get("latitude").getAsDouble());
        double dLon = Math.toRadians(coupon.get("longitude").getAsDouble() - from);
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon)));
    }

    /** The Code 128 of a coupon's code (ZXing) that the shop scans, stored like an upload; returns its key. */
    private String barcode(String code) throws Exception {
        String key = "coupon-barcode/" + code + ".png";
        Backend.Call upload = new Backend.Call();
        upload.params.put("key", key);
        upload.files.put("file", Backend.png(new Code128Writer().encode(code, BarcodeFormat.CODE_128, 300, 60)));
        b.authed.get("/ljj/fileupload/ossuploadfile").handle(upload);
        return key;
    }

    // ---------------------------------------------------------------- messages (H)

    private void messages() {
        b.authed.put("/ljj/Usermessage/isshowdot", c -> {
            String[] names = {"shenqing", "yaoqing", "hudong", "notices", "examine"}; // business types 5-9
            JsonObject data = new JsonObject();
            int all = 0;
            for (int k = 0; k < names.length; k++) {
                int n = 0;
                for (JsonObject m : myMessages(c.user, k + 5)) if (!m.has("is_read")) n++;
                data.addProperty(names[k], n);
                all += n;
            }
            data.addProperty("all", all);
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/Usermessage/message", c -> { // tab type 1-5 = business type 5-9, newest first, 15 a page
            List<JsonObject> mine = myMessages(c.user, c.i("type") + 4);
            int page = Math.max(1, c.i("page"));
            JsonArray data = new JsonArray();
            for (int k = (page - 1) * 15; k < Math.min(mine.size(), page * 15); k++) {
                JsonObject m = mine.get(mine.size() - 1 - k).deepCopy();
                m.addProperty("is_read", m.has("is_read") ? 1 : 0);
                JsonObject from = m.has("puid") ? b.find("users", "id", m.get("puid").getAsString()) : null;
                m.addProperty("nickname", from == null ? "" : from.get("nickname").getAsString());
                m.addProperty("avator", from == null ? "default" : from.get("avatar").getAsString());
                JsonObject content = new JsonObject();
                JsonObject post = b.find("posts", "id", m.get("content_id").getAsString());
                JsonArray images = post == null ? new JsonArray() : array(post, "images");
                content.addProperty("messagetype", post == null ? "" : post.get("type").getAsString());
                content.addProperty("imagecount", images.size());
                content.addProperty("upcontent", post == null ? "" : post.get("upcontent").getAsString());
                content.addProperty("imagepuch", images.size() == 0 ? "default" : images.get(0).getAsString());
                m.add("contentdata", content);
                data.add(m);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/usermessage/readmessage", c -> { // one message (mid) or the whole tab
            for (JsonObject m : myMessages(c.user, c.i("type") + 4)) {
                if (!c.params.containsKey("mid") || m.get("id").getAsString().equals(c.p("mid"))) m.addProperty("is_read", 1);
            }
            return ok("");
        });
        b.authed.put("/ljj/Usermessage/repMessage", c -> { // an admin answers a request to join a space
            JsonObject m = b.find("messages", "id", c.p("msg_id"));
            if (m == null || !m.get("uid").equals(c.user.get("id")) || m.get("business_type").getAsInt() != 9) {
                return fail("消息不存在");
            }
            if (m.get("type").getAsInt() != 90) return fail("该申请已处理");
            if (c.i("type") != 1 && c.i("type") != 2) return fail("参数错误");
            JsonObject space = b.find("spaces", "id", m.get("business_id").getAsString());
            if (space == null) return fail("空间不存在");
            if (!space.get("uid").equals(c.user.get("id"))) return fail("只有管理员可以审核");
            boolean agree = c.i("type") == 1;
            if (agree && !array(space, "members").contains(m.get("puid"))) array(space, "members").add(m.get("puid"));
            m.addProperty("type", agree ? 91 : 92);
            m.addProperty("is_read", 1);
            JsonObject notice = new JsonObject(); // tells the applicant (申请 tab)
            notice.addProperty("id", b.newId());
            notice.add("uid", m.get("puid"));
            notice.add("puid", c.user.get("id"));
            notice.addProperty("type", 4);
            notice.addProperty("business_type", 5);
            notice.addProperty("title", "加入「" + space.get("space_name").getAsString() + "」的申请" + (agree ? "已通过" : "未通过"));
            notice.addProperty("detail", "");
            notice.addProperty("add_time", now());
            notice.add("business_id", space.get("id"));
            notice.addProperty("content_id", "");
            b.db.getAsJsonArray("messages").add(notice);
            JsonObject r = ok(agree ? "已同意" : "已拒绝");
            r.addProperty("code", "200");
            return r;
        });
    }

    private List<JsonObject> myMessages(JsonObject user, int businessType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("uid").equals(user.get("id")) && m.get("business_type").getAsInt() == businessType) out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- me: feedback, share (G)

    private void me() {
        b.authed.put("/ljj/home/feedback", c -> {
            String text = c.p("nametxt").trim();
            if (text.isEmpty()) return fail("请描述您遇到的问题");
            if (text.length() > 200) return fail("最多可输入200字");
            JsonArray images = new JsonArray();
            for (int i = 0; c.params.containsKey("imgarr[" + i + "]"); i++) images.add(c.p("imgarr[" + i + "]"));
            if (images.size() > 3) return fail("最多上传3张图片");
            JsonObject f = new JsonObject();
            f.addProperty("id", b.newId());
            f.add("uid", c.user.get("id"));
            f.addProperty("nametxt", text);
            f.addProperty("client", c.p("client"));
            f.add("imgarr", images);
            f.addProperty("add_time", now());
            b.db.getAsJsonArray("feedbacks").add(f);
            return ok("感谢您的反馈");
        });
        b.authed.put("/ljj/home/getsharecode", c -> {
            JsonObject share = b.db.getAsJsonObject("share");
            JsonObject data = new JsonObject(); // the app's download link as a QR code; WeChat's mini-program code is a picture
            data.addProperty("app_qrcode", b.qrCode(b.url() + b.db.getAsJsonObject("version").get("android_link").getAsString()));
            data.addProperty("weixin_qrcode", b.url() + "/" + share.get("weixin_qrcode").getAsString());
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
    }

    // ---------------------------------------------------------------- delivery addresses (E8)

    private void addresses() {
        b.authed.put("/ljj/index/getRegion", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("regions")) {
                if (e.getAsJsonObject().get("pid").getAsInt() == c.i("pid")) data.add(e);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/home/getAddrListInfo", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject a : myAddresses(c.user)) data.add(address(a));
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/home/setDefaultAddr", c -> {
            JsonObject a = myAddress(c);
            if (a == null) return fail("地址不存在");
            for (JsonObject other : myAddresses(c.user)) other.addProperty("is_default", other == a ? 1 : 0);
            return ok("设置成功");
        });
        b.authed.put("/ljj/home/addAddrInfo", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", b.newId());
            a.add("uid", c.user.get("id"));
            a.addProperty("add_time", now());
            String error = fill(a, c);
            if (error != null) return fail(error);
            boolean first = myAddresses(c.user).isEmpty();
            b.db.getAsJsonArray("addresses").add(a);
            a.addProperty("is_default", 0);
            if (first || c.i("is_default") == 1) {
                for (JsonObject other : myAddresses(c.user)) other.addProperty("is_default", other == a ? 1 : 0);
            }
            return ok("添加成功");
        });
        b.authed.put("/ljj/home/editAddrInfo", c -> { // is_default 1 makes it the default; 0 leaves that as it was
            JsonObject a = myAddress(c);
            if (a == null) return fail("地址不存在");
            JsonObject edited = a.deepCopy();
            String error = fill(edited, c);
            if (error != null) return fail(error);
            for (String key : edited.keySet()) a.add(key, edited.get(key));
            if (c.i("is_default") == 1) {
                for (JsonObject other : myAddresses(c.user)) other.addProperty("is_default", other == a ? 1 : 0);
            }
            return ok("修改成功");
        });
        b.authed.put("/ljj/home/delUserAddr", c -> {
            JsonObject a = myAddress(c);
            if (a == null) return fail("地址不存在");
            b.db.getAsJsonArray("addresses").remove(a);
            return ok("删除成功");
        });
    }

    /** Checks the form of an address and writes it into a; the error message, or null. */
    private String fill(JsonObject a, Backend.Call c) {
        if (c.p("name").trim().isEmpty()) return "请输入收货人姓名";
        if (!c.p("tel").trim().matches("1\\d{10}")) return "请输入正确的手机号！";
        JsonObject province = b.find("regions", "id", c.p("province_id"));
        JsonObject city = b.find("regions", "id", c.p("city_id"));
        JsonObject county = b.find("regions", "id", c.p("county_id"));
        if (province == null || province.get("pid").getAsInt() != 0 || city == null || !city.get("pid").equals(province.get("id"))
                || county == null || !county.get("pid").equals(city.get("id"))) {
            return "请选择所在地区";
        }
        if (c.p("address").trim().isEmpty()) return "请输入详细地址";
        a.addProperty("name", c.p("name").trim());
        a.addProperty("tel", c.p("tel").trim());
        a.add("province", province.get("id"));
        a.add("city", city.get("id"));
        a.add("county", county.get("id"));
        a.addProperty("address", c.p("address").trim());
        a.addProperty("update_time", now());
        return null;
    }

    private List<JsonObject> myAddresses(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("uid").equals(user.get("id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject myAddress(Backend.Call c) {
        JsonObject a = b.find("addresses", "id", c.p("id"));
        return a != null && a.get("uid").equals(c.user.get("id")) ? a : null;
    }

    /** An address with its region names, as the list and an order's detail read it. */
    private JsonObject address(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.add("address_id", a.get("id"));
        for (String level : new String[]{"province", "city", "county"}) {
            v.add(level + "_name", b.find("regions", "id", a.get(level).getAsString()).get("name"));
        }
        return v;
    }

    // ---------------------------------------------------------------- the mall (E1); the app's sources name none of these paths

    private void mall() {
        b.authed.put("/ljj/goods/GoodsCategory", c -> {
            JsonObject r = ok("");
            r.add("data", b.db.get("goods_categories"));
            return r;
        });
        b.authed.put("/ljj/goods/GoodsList", c -> { // the shop's own goods (pub_type 1), 6 a page
            List<JsonObject> found = goods(c, g -> g.get("pub_type").getAsInt() == 1);
            JsonArray list = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int k = (page - 1) * 6; k < Math.min(found.size(), page * 6); k++) list.add(found.get(k));
            return counted(found.size(), 6, list);
        });
        b.authed.put("/ljj/goods/SpaceGoodsList", c -> { // goods made for one space (pub_type 2), for its members
            if (b.memberSpace(c.user, c.i("space_id")) == null) return fail("空间不存在");
            JsonArray data = new JsonArray();
            goods(c, g -> g.get("pub_type").getAsInt() == 2 && g.get("publish_id").getAsInt() == c.i("space_id")).forEach(data::add);
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/goods/DesignerList", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("designers")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("top_img_url", b.url() + "/" + d.remove("top_img").getAsString());
                d.addProperty("bg_img_url", b.url() + "/" + d.remove("bg_img").getAsString());
                data.add(d);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
    }

    /** The goods on sale that match: category_id (0 all), keyword in the name; sort 2 by price (cheapest first), else by sales. */
    private List<JsonObject> goods(Backend.Call c, Predicate<JsonObject> match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("status").getAsInt() == 1 && match.test(g) && (c.i("category_id") == 0 || g.get("category_id").getAsInt() == c.i("category_id"))
                    && g.get("name").getAsString().contains(c.p("keyword").trim())) {
                found.add(g);
            }
        }
        found.sort(c.i("sort") == 2 ? Comparator.comparingDouble(g -> g.get("price").getAsDouble())
                : Comparator.comparingInt(g -> -g.get("sale_num").getAsInt()));
        return found;
    }

    // ---------------------------------------------------------------- goods and orders (E2-E7)

    private static final String[] STATUS_TEXT = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    private void orders() {
        b.authed.put("/ljj/goods/GoodsDetails", c -> {
            JsonObject goods = b.find("goods", "id", c.p("id"));
            if (goods == null || goods.get("status").getAsInt() != 1) return fail("商品已下架");
            JsonObject r = ok("");
            r.add("data", goods);
            return r;
        });
        b.authed.put("/ljj/order/getPreOrderinfo", c -> {
            JsonObject goods = b.find("goods", "id", c.p("goods_id"));
            if (goods == null || goods.get("status").getAsInt() != 1) return fail("商品已下架");
            JsonObject v = goods.deepCopy();
            JsonObject attr = attr(goods, c.p("attr_id"));
            if (attr != null) v.add("price", attr.get("price"));
            JsonObject data = new JsonObject();
            data.add("goods", v);
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/order/creatOrder", c -> {
            if (c.i("paytype") != 1 && c.i("paytype") != 2) return fail("请选择支付方式");
            JsonObject order = new JsonObject();
            order.addProperty("id", b.newId());
            order.add("uid", c.user.get("id"));
            order.addProperty("order_no", java.time.LocalDateTime.now(ZONE).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + order.get("id").getAsInt());
            order.addProperty("order_model", c.i("order_model"));
            order.addProperty("status", 1);
            order.addProperty("pay_status", 0);
            order.addProperty("paytype", c.i("paytype"));
            order.addProperty("user_note", c.p("user_note"));
            order.addProperty("add_time", now());
            order.addProperty("pay_time", "");
            if (c.i("order_model") == 3) { // a pay-to-download picture of a post, at the post's price (not the pay_amount sent)
                String key = c.p("activity_src").replace(b.url() + "/", "");
                JsonObject post = null;
                for (JsonElement e : b.db.getAsJsonArray("posts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("is_fee") && "2".equals(p.get("is_fee").getAsString()) && array(p, "images").contains(new JsonPrimitive(key))
                            && b.memberSpace(c.user, p.get("space_id").getAsInt()) != null) post = p;
                }
                if (post == null) return fail("图片不存在");
                order.addProperty("extension_data", key);
                order.addProperty("num", 1);
                order.add("price", post.get("price"));
                order.add("pay_amount", post.get("price"));
            } else {
                JsonObject goods = b.find("goods", "id", c.p("goods_id"));
                if (goods == null || goods.get("status").getAsInt() != 1) return fail("商品已下架");
                JsonObject attr = attr(goods, c.p("goods_attr_id"));
                if (array(goods, "attrlist").size() > 0 && attr == null) return fail("请选择商品规格！");
                if (c.i("num") < 1) return fail("购买数量不正确");
                if (c.i("num") > goods.get("inventory").getAsInt()) return fail("库存不足");
                if (goods.get("is_mail").getAsInt() == 1) {
                    JsonObject a = b.find("addresses", "id", c.p("address_id"));
                    if (a == null || !a.get("uid").equals(c.user.get("id"))) return fail("请选择收货地址!");
                    order.add("address", address(a));
                }
                String price = (attr != null ? attr : goods).get("price").getAsString();
                order.add("goods_id", goods.get("id"));
                if (attr != null) order.add("goods_attr_id", attr.get("id"));
                order.addProperty("num", c.i("num"));
                order.addProperty("price", price);
                order.addProperty("pay_amount", money(Double.parseDouble(price) * c.i("num")));
                order.addProperty("picstatus", 0);
            }
            b.db.getAsJsonArray("orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("id").getAsString());
            JsonObject r = ok("下单成功");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/order/pay", c -> { // the pay parameters; no payment service answers, so orders stay unpaid
            JsonObject order = myOrder(c, c.p("order_id"));
            if (order == null) return fail("订单不存在");
            if (order.get("status").getAsInt() != 1) return fail("订单已支付或已取消");
            JsonObject data = new JsonObject();
            data.addProperty("code", 1);
            data.addProperty("msg", "");
            if (c.i("paytype") == 1) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx0000000000000000");
                wx.addProperty("partnerid", "1000000000");
                wx.addProperty("prepayid", "wx" + order.get("order_no").getAsString());
                wx.addProperty("ljjpackage", "Sign=WXPay");
                wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", Long.toHexString(random.nextLong()).toUpperCase());
                wx.addProperty("signtype", "MD5");
                data.add("data", wx);
            } else if (c.i("paytype") == 2) {
                data.addProperty("data", "out_trade_no=" + order.get("order_no").getAsString() + "&total_amount=" + order.get("pay_amount").getAsString());
            } else {
                return fail("请选择支付方式");
            }
            order.addProperty("paytype", c.i("paytype"));
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/order/myOrderlist", c -> { // ordertype: 0 all or a status; sort: 0 all, 1 goods, 2 pictures; 8 a page
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("uid").equals(c.user.get("id"))) continue;
                if (c.i("ordertype") > 0 && o.get("status").getAsInt() != c.i("ordertype")) continue;
                int model = o.get("order_model").getAsInt();
                if (c.i("sort") == 1 && model != 0 || c.i("sort") == 2 && model < 2 || c.i("sort") == 3 && model != 1) continue;
                if (!c.p("times").isEmpty()) {
                    java.time.LocalDate month = java.time.Instant.ofEpochMilli(Long.parseLong(c.p("times")))
                            .atZone(ZONE).toLocalDate();
                    if (!o.get("add_time").getAsString().startsWith(month.toString().substring(0, 7))) continue;
                }
                mine.add(o);
            }
            JsonArray data = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int k = (page - 1) * 8; k < Math.min(mine.size(), page * 8); k++) {
                JsonObject o = mine.get(mine.size() - 1 - k), v = new JsonObject();
                for (String key : new String[]{"id", "status", "user_note", "pay_amount", "order_no", "order_model", "pay_status"}) {
                    v.add(key, o.get(key));
                }
                v.addProperty("status_text", STATUS_TEXT[o.get("status").getAsInt()]);
                v.addProperty("extension_data", o.has("extension_data") ? o.get("extension_data").getAsString() : "");
                JsonArray product = new JsonArray();
                product.add(product(o));
                v.add("product", product);
                data.add(v);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
        b.authed.put("/ljj/order/myOrderDetails", c -> {
            JsonObject o = myOrder(c, c.p("id"));
            if (o == null) return fail("订单不存在");
            JsonObject v = new JsonObject();
            for (String key : new String[]{"id", "status", "user_note", "pay_amount", "pay_status", "pay_time", "order_no", "add_time", "order_model"}) {
                v.add(key, o.get(key));
            }
            v.addProperty("status_text", STATUS_TEXT[o.get("status").getAsInt()]);
            v.addProperty("payment_type", o.get("paytype").getAsInt() == 1 ? "微信支付" : "支付宝支付");
            v.addProperty("shop_amount", o.get("pay_amount").getAsString());
            v.addProperty("discount_amount", "0.00");
            v.addProperty("refund_amount", "0.00");
            v.addProperty("freight", 0);
            v.addProperty("client_type", "android");
            v.addProperty("extension_data", o.has("extension_data") ? o.get("extension_data").getAsString() : "");
            v.addProperty("img_count", imgCount(o));
            v.addProperty("express_type", o.has("address") ? "普通配送" : "");
            JsonArray products = new JsonArray();
            JsonObject p = product(o);
            p.add("id", p.get("product_id"));
            p.addProperty("is_mail", o.has("address") ? 1 : 0);
            p.add("pics", new JsonArray());
            products.add(p);
            v.add("name", p.get("name"));
            v.add("productlist", products);
            JsonObject addr = o.has("address") ? o.getAsJsonObject("address").deepCopy() : new JsonObject();
            addr.addProperty("addr_text", !o.has("address") ? "" : addr.get("province_name").getAsString() + addr.get("city_name").getAsString()
                    + addr.get("county_name").getAsString() + addr.get("address").getAsString());
            addr.add("order_id", o.get("id"));
            v.add("addrlist", addr);
            JsonObject r = ok("");
            r.add("data", v);
            return r;
        });
        b.authed.put("/ljj/order/cancelOrder", c -> {
            JsonObject o = myOrder(c, c.p("id"));
            if (o == null) return fail("订单不存在");
            if (o.get("status").getAsInt() != 1) return fail("只能取消未支付的订单");
            o.addProperty("status", 5);
            return ok("订单已取消");
        });
        b.authed.put("/ljj/order/uploadImgOk", c -> { // the buyer confirms the photos of a paid photo order are all uploaded
            JsonObject o = myOrder(c, c.p("order_id"));
            String locked = locked(o);
            if (locked != null) return fail(locked);
            if (imgCount(o) == 0) return fail("请先上传照片");
            o.addProperty("picstatus", 1);
            return code200(ok("已确认上传"));
        });
    }

    // ---------------------------------------------------------------- photo folders of a print order (D5-D8)

    private void folders() {
        b.authed.put("/ljj/order/dirList", c -> {
            JsonObject o = myOrder(c, c.p("order_id"));
            if (o == null) return fail("订单不存在");
            JsonArray data = new JsonArray();
            for (JsonObject d : dirs(o)) {
                JsonObject v = d.deepCopy();
                v.remove("images");
                data.add(v);
            }
            JsonObject r = ok("");
            r.add("data", data);
            return code200(r);
        });
        b.authed.put("/ljj/order/createDir", c -> {
            JsonObject o = myOrder(c, c.p("order_id"));
            String locked = locked(o);
            if (locked != null) return fail(locked);
            if (c.p("name").trim().isEmpty()) return fail("请输入文件夹名称");
            JsonObject d = new JsonObject();
            d.addProperty("id", b.newId());
            d.add("order_id", o.get("id"));
            d.addProperty("name", c.p("name").trim());
            d.addProperty("add_time", now());
            d.add("images", new JsonArray());
            array(b.db, "order_dirs").add(d);
            return code200(ok("创建成功"));
        });
        b.authed.put("/ljj/order/saveDir", c -> {
            JsonObject d = myDir(c, c.p("id"));
            String locked = d == null ? "文件夹不存在" : locked(b.find("orders", "id", d.get("order_id").getAsString()));
            if (locked != null) return fail(locked);
            if (c.p("name").trim().isEmpty()) return fail("请输入文件夹名称");
            d.addProperty("name", c.p("name").trim());
            return code200(ok("修改成功"));
        });
        b.authed.put("/ljj/order/delDir", c -> {
            JsonObject d = myDir(c, c.p("id"));
            String locked = d == null ? "文件夹不存在" : locked(b.find("orders", "id", d.get("order_id").getAsString()));
            if (locked != null) return fail(locked);
            array(b.db, "order_dirs").remove(d);
            return code200(ok("删除成功"));
        });
        b.authed.put("/ljj/order/dirImgList", c -> { // newest first, 20 a page
            JsonObject d = myDir(c, c.p("dir_id"));
            if (d == null) return fail("文件夹不存在");
            JsonArray images = array(d, "images"), list = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int k = images.size() - 1 - (page - 1) * 20; k >= 0 && k > images.size() - 1 - page * 20; k--) {
                JsonObject img = images.get(k).getAsJsonObject(), v = new JsonObject(), urls = new JsonObject();
                urls.addProperty("img_url", b.url() + "/" + img.get("img").getAsString());
                urls.addProperty("big_url", b.url() + "/" + img.get("img").getAsString());
                v.add("id", img.get("id"));
                v.add("img_url_list", urls);
                list.add(v);
            }
            return code200(counted(images.size(), 20, list));
        });
        b.authed.put("/ljj/order/saveDirImg", c -> { // imglist[i]: stored keys (uploads, collected or space photos)
            JsonObject d = myDir(c, c.p("dir_id"));
            String locked = d == null ? "文件夹不存在" : locked(b.find("orders", "id", d.get("order_id").getAsString()));
            if (locked != null) return fail(locked);
            if (!c.params.containsKey("imglist[0]")) return fail("请选择照片");
            for (int i = 0; c.params.containsKey("imglist[" + i + "]"); i++) {
                JsonObject img = new JsonObject();
                img.addProperty("id", b.newId());
                img.addProperty("img", c.p("imglist[" + i + "]"));
                array(d, "images").add(img);
            }
            return code200(ok("保存成功"));
        });
        b.authed.put("/ljj/order/delDirImg", c -> {
            for (JsonElement e : array(b.db, "order_dirs")) {
                JsonObject d = myDir(c, e.getAsJsonObject().get("id").getAsString());
                for (JsonElement img : d == null ? new JsonArray() : array(d, "images")) {
                    if (!img.getAsJsonObject().get("id").getAsString().equals(c.p("img_id"))) continue;
                    String locked = locked(b.find("orders", "id", d.get("order_id").getAsString()));
                    if (locked != null) return fail(locked);
                    array(d, "images").remove(img);
                    return code200(ok("删除成功"));
                }
            }
            return fail("照片不存在");
        });
        b.authed.put("/ljj/home/getUserSpaceImages", c -> { // a space's photos, newest post first, spacenums a page
            if (b.memberSpace(c.user, c.i("space_id")) == null) return fail("空间不存在");
            List<String> all = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("space_id").getAsInt() != c.i("space_id") || p.has("deleted")) continue;
                List<String> images = new ArrayList<>();
                array(p, "images").forEach(i -> images.add(i.getAsString()));
                all.addAll(0, images);
            }
            int size = c.i("spacenums") > 0 ? c.i("spacenums") : 28, page = Math.max(1, c.i("page"));
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
                JsonObject v = new JsonObject();
                v.addProperty("img_url", b.url() + "/" + all.get(k));
                v.addProperty("big_url", b.url() + "/" + all.get(k));
                list.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("listnew", list);
            JsonObject r = ok("");
            r.add("data", data);
            return r;
        });
    }

    /** Why the photos of an order cannot be changed, or null: only a paid photo-print order's, until they are confirmed. */
    private String locked(JsonObject o) {
        JsonObject goods = o == null || !o.has("goods_id") ? null : b.find("goods", "id", o.get("goods_id").getAsString());
        if (goods == null || goods.get("ispic").getAsInt() != 1) return "订单不存在";
        if (o.get("status").getAsInt() != 2 || o.get("picstatus").getAsInt() != 0) return "订单状态已改变";
        return null;
    }

    private List<JsonObject> dirs(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(b.db, "order_dirs")) {
            if (e.getAsJsonObject().get("order_id").equals(order.get("id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The folder with this id when it belongs to one of the caller's orders. */
    private JsonObject myDir(Backend.Call c, String id) {
        for (JsonElement e : array(b.db, "order_dirs")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(id) && myOrder(c, d.get("order_id").getAsString()) != null) return d;
        }
        return null;
    }

    /** The photos in an order's folders. */
    private int imgCount(JsonObject order) {
        int n = 0;
        for (JsonObject d : dirs(order)) n += array(d, "images").size();
        return n;
    }

    private static JsonObject code200(JsonObject r) {
        r.addProperty("code", "200");
        return r;
    }

    private JsonObject myOrder(Backend.Call c, String id) {
        JsonObject o = b.find("orders", "id", id);
        return o != null && o.get("uid").equals(c.user.get("id")) ? o : null;
    }

    /** The goods line of an order, as the list and the detail read it; a photo order's line is its photo. */
    private JsonObject product(JsonObject o) {
        JsonObject goods = o.has("goods_id") ? b.find("goods", "id", o.get("goods_id").getAsString()) : null;
        JsonObject attr = o.has("goods_attr_id") ? attr(goods, o.get("goods_attr_id").getAsString()) : null;
        JsonObject p = new JsonObject();
        p.addProperty("product_attr_name", attr == null ? "" : attr.get("name").getAsString());
        if (goods != null) {
            p.add("product_id", goods.get("id"));
            for (String key : new String[]{"name", "main_pic", "ispic"}) p.add(key, goods.get(key));
        } else {
            p.addProperty("product_id", 0);
            p.addProperty("name", "照片");
            p.add("main_pic", o.get("extension_data"));
            p.addProperty("ispic", 0);
        }
        p.add("price", o.get("price"));
        p.addProperty("discount", "0.00");
        p.add("amount", o.get("pay_amount"));
        p.add("num", o.get("num"));
        p.addProperty("picstatus", o.has("picstatus") ? o.get("picstatus").getAsInt() : 0);
        p.addProperty("img_count", imgCount(o));
        return p;
    }

    private static JsonObject attr(JsonObject goods, String id) {
        for (JsonElement e : array(goods, "attrlist")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
