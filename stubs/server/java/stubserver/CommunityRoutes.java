/* Server stand-in: the Community and Shop tabs (terminals and their goods, exchanges, orders, addresses, bookings, recognition). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * register adds the shop, terminal and payment routes, then calls communityA for addresses,
 * bookings, recognition and scans, all working on the server's shared tables. Terminal exchanges
 * go through goodsAt and then takeOut, which checks stock, calls pay to deduct points or coins
 * (coins when the terminal's terminalDhType is 2) and records a shopsOrders entry through order;
 * post-shop exchanges call pay and order directly. pay and completed bookings log balance changes
 * through MineRoutes.detail. Many routes resolve the caller with req.user(), while payChanger uses
 * req.userId() and the payment routes use a userID parameter. The lookup helpers user, terminal,
 * goodsAt, address and booking throw StubServer.Fail rather than return null.
 */
class CommunityRoutes {
    static void register(final StubServer s) {
        // 驿站商品：按类别分组（热门权益、品质好货、小礼品）
        s.route("/api/1.0/goods/type", req -> {
            JsonObject data = new JsonObject();
            for (String c : new String[]{"popularRights", "qualityGood", "smallGifts"}) data.add(c, new JsonArray());
            for (JsonElement e : goods(s, req.param("type"))) {
                data.getAsJsonArray(e.getAsJsonObject().get("category").getAsString()).add(e);
            }
            return data;
        });
        // 驿站商品分页
        s.route("/api/1.0/goods", req -> s.page(goods(s, req.param("type")), req));
        // 驿站兑换：扣积分；不够时拒绝
        s.route("/api/1.0/shopsorders/generate", req -> {
            JsonObject user = req.user();
            JsonObject g = s.find("goods", "id", req.param("id"));
            if (g == null) throw new StubServer.Fail("10004", "商品不存在");
            pay(s, user, false, g.get("price").getAsInt(), g);
            JsonObject o = order(s, user, "post", g, g.get("price").getAsInt(), false);
            o.addProperty("extractCode", String.format("%06d", Integer.parseInt(s.newId()) * 7919 % 1000000));
            o.addProperty("failureTime", LocalDate.now().plusDays(7).toString());
            return new StubServer.Msg("生成订单", null);
        });
        // 我的订单（按 user.account）：兑换机订单和驿站订单
        s.route("/api/1.0/shopsorders/account", req -> {
            JsonObject u = s.find("users", "account", req.body.getAsJsonObject("user").get("account").getAsString());
            if (u == null) throw new StubServer.Fail("10001", "用户不存在");
            String userId = u.get("userId").getAsString();
            JsonObject data = new JsonObject();
            data.add("machineList", new JsonArray());
            data.add("postList", new JsonArray());
            for (JsonElement e : s.table("shopsOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (userId.equals(o.get("userId").getAsString())) data.getAsJsonArray(o.get("source").getAsString() + "List").add(o);
            }
            return data;
        });
        // 用户所住小区的兑换机及其商品；小区没有兑换机时 data 为 null
        s.route("/api/1.0/lfhGoods/get", req -> {
            String userId = req.user().get("userId").getAsString();
            JsonObject t = null;
            for (JsonElement e : s.table("residents")) {
                JsonObject r = e.getAsJsonObject();
                if (t == null && userId.equals(r.get("userId").getAsString()) && r.get("manager").getAsInt() == 0) t = s.find("terminals", "areaCode", r.get("areaCode").getAsString());
            }
            if (t == null) return JsonNull.INSTANCE;
            JsonObject data = new JsonObject();
            data.add("terminalNum", t.get("terminalNo"));
            data.add("terminalDhType", t.get("terminalDhType"));
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsAt(s, t.get("terminalNo").getAsString())) {
                JsonObject m = new JsonObject();
                m.addProperty("goods_ID", g.get("goodsId").getAsInt());
                m.add("goodsImg", g.get("image"));
                m.addProperty("goods_PriceNow", g.get("point").getAsString());
                m.add("nickname", g.get("name"));
                m.add("trackNum", g.get("trackId"));
                m.add("track_Cap", g.get("stock"));
                m.addProperty("track_Stock", g.get("stock").getAsInt() > 0 ? "1" : "3");
                m.addProperty("track_Thre", 1);
                list.add(m);
            }
            data.add("list", list);
            return data;
        });
        // 兑换机上兑换（按货道）
        s.route("/api/1.0/lfhGoods/chooseGoods", req -> {
            String no = req.param("terminalNum");
            takeOut(s, req.user(), goodsAt(s, no, "trackId", req.param("trackNum")), coinTerminal(s, no));
            return null;
        });
        // 终端可兑换商品，分页
        s.route("/api/1.0/terminalcommodity/queryCommodity", req -> {
            String no = req.param("terminalNo");
            JsonElement dhType = terminal(s, no).get("terminalDhType");
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsAt(s, no)) {
                JsonObject c = new JsonObject();
                c.add("commodityId", g.get("id"));
                c.add("commodityImage", g.get("image"));
                c.add("commodityName", g.get("name"));
                c.add("commodityPoint", g.get("point"));
                c.add("commodityNum", g.get("stock"));
                c.add("commodityPrice", g.get("price"));
                c.add("goodsId", g.get("goodsId"));
                c.add("terminalDhType", dhType);
                c.add("trackId", g.get("trackId"));
                list.add(c);
            }
            return s.page(list, req);
        });
        // 终端兑换并出货
        s.route("/api/1.0/terminalgroove/commodityExchange", req -> {
            String no = req.param("terminalNo");
            takeOut(s, req.user(), goodsAt(s, no, "id", req.param("commodityId")), coinTerminal(s, no));
            return new StubServer.Msg("出货成功", null);
        });
        // 终端兑换商店的商品
        s.route("/api/1.0/present/newconvert/getGoodsList/*", req -> {
            terminal(s, req.tail);
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsAt(s, req.tail)) {
                JsonObject d = new JsonObject();
                d.add("id", g.get("id"));
                d.add("goodType", g.get("type"));
                d.add("goodName", g.get("name"));
                d.add("image", g.get("image"));
                d.add("conversionPrice", g.get("point"));
                d.add("goodPrice", g.get("price"));
                d.add("stock", g.get("stock"));
                list.add(d);
            }
            return list;
        });
        // 环保币兑换终端商品
        s.route("/api/1.0/terminal/code/payChanger", req -> {
            String no = req.param("terminalNo");
            terminal(s, no);
            takeOut(s, user(s, req.userId()), goodsAt(s, no, "id", req.param("goodId")), true);
            return null;
        });
        // 微信、支付宝下单：只生成未支付的订单
        s.route("/api/1.0/weChat/pay", req -> {
            JsonObject o = payOrder(s, req, "weChat");
            JsonObject data = new JsonObject();
            data.addProperty("appid", "YOUR_WECHAT_APP_ID");
            data.add("prepayid", o.get("orderNo"));
            data.addProperty("package", "Sign=WXPay");
            data.add("noncestr", o.get("orderNo"));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return data;
        });
        s.route("/api/1.0/weChat/zfbpay", req -> {
            JsonObject o = payOrder(s, req, "aliPay");
            return new StubServer.Msg("out_trade_no=" + o.get("orderNo").getAsString() + "&total_amount=" + o.get("totalFee").getAsString()
                    + "&subject=" + o.get("subject").getAsString(), null);
        });
        communityA(s);
    }

    /** 预约回收（收货地址、礼品、预约单）、拍照识别、扫码（兑换机状态、住户信息） */
    static void communityA(final StubServer s) {
        // 收货地址：登录用户自己的，默认地址在前
        s.route("/api/1.0/useraddress/list", req -> {
            List<JsonObject> list = addresses(s, req.user().get("userId").getAsString());
            list.sort((a, b) -> b.get("sortField").getAsInt() - a.get("sortField").getAsInt());
            JsonArray all = new JsonArray();
            for (JsonObject a : list) all.add(a);
            return s.page(all, req);
        });
        // 新增地址：第一个地址为默认地址
        s.route("/api/1.0/useraddress/add", req -> {
            String userId = req.user().get("userId").getAsString();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("userId", userId);
            a.addProperty("sortField", addresses(s, userId).isEmpty() ? 1 : 0);
            setAddress(a, req);
            s.table("addresses").add(a);
            return new StubServer.Msg("添加成功", null);
        });
        s.route("/api/1.0/useraddress/update", req -> {
            JsonObject a = address(s, req, req.param("id"));
            setAddress(a, req);
            if ("1".equals(req.param("sortField"))) setDefault(s, a);
            return new StubServer.Msg("修改成功", null);
        });
        s.route("/api/1.0/useraddress/del/*", req -> {
            s.table("addresses").remove(address(s, req, req.tail));
            return new StubServer.Msg("删除成功", null);
        });
        s.route("/api/1.0/useraddress/updateSort", req -> {
            JsonObject a = address(s, req, req.param("id"));
            if ("1".equals(req.param("sortField"))) setDefault(s, a);
            return new StubServer.Msg("设置成功", null);
        });
        // 预约回收赠送的礼品
        s.route("/api/1.0/presentconvert/list", req -> s.page(s.table("gifts"), req));
        // 预约回收：publishStatue 1 待接单，2 已接单，3 回收员已称重待确认，4 已完成，5 已取消
        s.route("/api/1.0/recyclegarbage/insertOrderInfo", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.add("userId", req.user().get("userId"));
            for (String k : new String[]{"publisher", "mobile", "address", "rangeDate", "rangeTime", "memo", "pic"}) {
                if (req.param(k) == null || req.param(k).isEmpty()) throw new StubServer.Fail("10001", "预约信息不完整");
                o.addProperty(k, req.param(k));
            }
            o.addProperty("publishStatue", 1);
            s.table("bookings").add(o);
            return new StubServer.Msg("预约成功", o.get("id"));
        });
        s.route("/api/1.0/ordercommon/*", req -> booking(s, req, req.tail));
        s.route("/api/1.0/recyclegarbage/userCancelOrder", req -> {
            JsonObject o = booking(s, req, req.param("orderId"));
            if (o.get("publishStatue").getAsInt() > 2) throw new StubServer.Fail("10012", "回收员已上门，不能取消预约");
            o.addProperty("publishStatue", 5);
            return new StubServer.Msg("取消成功", null);
        });
        // 确认完成：回收所得环保币（recycleMode 1）加到用户
        s.route("/api/1.0/recyclegarbage/completeOrder", req -> {
            JsonObject o = booking(s, req, req.param("id"));
            if (o.get("publishStatue").getAsInt() != 3 || !"4".equals(req.param("publishStatue")))
                throw new StubServer.Fail("10013", "回收员尚未称重，不能确认");
            o.addProperty("publishStatue", 4);
            if (o.get("recycleMode").getAsInt() == 1) {
                JsonObject user = req.user();
                user.addProperty("amount", user.get("amount").getAsInt() + o.get("point").getAsInt());
                MineRoutes.detail(s, user.get("userId").getAsString(), "1", o.get("point").getAsInt(), "废品回收");
            }
            return new StubServer.Msg("确认成功", null);
        });
        // 拍照识别：图片平均颜色最接近哪种垃圾桶的颜色；都差得远（或不是图片）就识别不出
        s.route("/api/1.0/project/imageRecognition/discernJD", req -> {
            JsonArray data = new JsonArray();
            int[] rgb = averageColor(String.valueOf(req.param("imageDecoding")));
            JsonObject best = null;
            double bestDistance = 60;
            for (JsonElement e : rgb == null ? new JsonArray() : s.table("recognitions")) {
                int c = Integer.parseInt(e.getAsJsonObject().get("color").getAsString(), 16);
                double d = Math.sqrt(Math.pow(rgb[0] - (c >> 16), 2) + Math.pow(rgb[1] - (c >> 8 & 0xff), 2) + Math.pow(rgb[2] - (c & 0xff), 2));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e.getAsJsonObject();
                }
            }
            if (best != null) data.add(best);
            return data;
        });
        // 扫码查兑换机运行状态；不是兑换机编号时报错
        s.route("/api/1.0/terminal/inputtime/getTerminalStatus", req -> {
            JsonObject t = terminal(s, req.param("terminalNo"));
            JsonObject data = new JsonObject();
            data.add("terminalNo", t.get("terminalNo"));
            data.addProperty("terminalState", "1");
            data.addProperty("terminalStateInfo", "运行正常");
            data.addProperty("terminalType", "兑换机");
            return data;
        });
        // 住户码（或房屋编码）查住户：户主（没有户主时第一位住户）与全家的积分、环保币，以及其他成员
        s.route("/api/1.0/pointtransaction/getResidentAccount", req -> {
            req.user();
            String code = String.valueOf(req.param("detailCode"));
            List<JsonObject> house = new ArrayList<>();
            for (JsonElement e : s.table("residents")) {
                JsonObject r = e.getAsJsonObject();
                // 户主在前
                if (!code.isEmpty() && (code.equals(str(r, "qrCode")) || code.equals(str(r, "detailCode")))) house.add(r);
            }
            if (house.isEmpty()) throw new StubServer.Fail("10014", "未找到该住户");
            JsonObject data = new JsonObject();
            JsonArray members = new JsonArray();
            int pointsAll = 0, amountAll = 0;
            for (JsonObject r : house) {
                JsonObject u = s.find("users", "userId", r.get("userId").getAsString());
                int points = u == null ? 0 : u.get("points").getAsInt();
                int amount = u == null ? 0 : u.get("amount").getAsInt();
                pointsAll += points;
                amountAll += amount;
                JsonObject m = new JsonObject();
                m.add("customerName", r.get("userName"));
                m.addProperty("points", points);
                m.addProperty("amount", amount);
                if (r == house.get(0)) {
                    data.add("userName", r.get("userName"));
                    data.addProperty("mainPoints", points);
                    data.addProperty("mainAmount", amount);
                } else {
                    members.add(m);
                }
            }
            data.addProperty("pointsAll", pointsAll);
            data.addProperty("amountAll", amountAll);
            data.add("list", members);
            return data;
        });
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static List<JsonObject> addresses(StubServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("addresses")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** 登录用户自己的地址 */
    static JsonObject address(StubServer s, StubServer.Req req, String id) {
        for (JsonObject a : addresses(s, req.user().get("userId").getAsString())) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        throw new StubServer.Fail("10010", "地址不存在");
    }

    static void setAddress(JsonObject a, StubServer.Req req) {
        for (String k : new String[]{"contacter", "contacttel", "address"}) {
            if (req.param(k) == null || req.param(k).isEmpty()) throw new StubServer.Fail("10001", "联系人、电话和地址不能为空");
            a.addProperty(k, req.param(k));
        }
    }

    static void setDefault(StubServer s, JsonObject a) {
        for (JsonObject o : addresses(s, a.get("userId").getAsString())) o.addProperty("sortField", o == a ? 1 : 0);
    }

    /** 登录用户自己的预约单 */
    static JsonObject booking(StubServer s, StubServer.Req req, String id) {
        JsonObject o = s.find("bookings", "id", id);
        if (o == null || !o.get("userId").equals(req.user().get("userId"))) throw new StubServer.Fail("10011", "订单不存在");
        return o;
    }

    static int[] averageColor(String base64) {
        try {
            byte[] image = java.util.Base64.getDecoder().decode(base64);
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) return null;
            long r = 0, g = 0, b = 0, n = (long) img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int c = img.getRGB(x, y);
                    r += c >> 16 & 0xff;
                    g += c >> 8 & 0xff;
                    b += c & 0xff;
                }
            }
            return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }

    static JsonArray goods(StubServer s, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("goods")) {
            if (type == null || type.equals(e.getAsJsonObject().get("type").getAsString())) list.add(e);
        }
        return list;
    }

    static JsonObject user(StubServer s, String userId) {
        JsonObject user = s.find("users", "userId", userId);
        if (user == null) throw new StubServer.Fail("10001", "用户不存在");
        return user;
    }

    static JsonObject terminal(StubServer s, String terminalNo) {
        JsonObject t = s.find("terminals", "terminalNo", terminalNo);
        if (t == null) throw new StubServer.Fail("10003", "终端不存在");
        return t;
    }

    /** 终端兑换模式：1 积分，2 环保币 */
    static boolean coinTerminal(StubServer s, String terminalNo) {
        return terminal(s, terminalNo).get("terminalDhType").getAsInt() == 2;
    }

    static List<JsonObject> goodsAt(StubServer s, String terminalNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("terminalGoods")) {
            if (e.getAsJsonObject().get("terminalNo").getAsString().equals(terminalNo)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject goodsAt(StubServer s, String terminalNo, String key, String value) {
        for (JsonObject g : goodsAt(s, terminalNo)) {
            if (g.get(key).getAsString().equals(value)) return g;
        }
        throw new StubServer.Fail("10004", "商品不存在");
    }

    /** 扣积分或环保币并记明细，不够时拒绝 */
    static void pay(StubServer s, JsonObject user, boolean coin, int price, JsonObject g) {
        String key = coin ? "amount" : "points";
        int have = user.get(key).getAsInt();
        if (have < price) throw new StubServer.Fail("10002", coin ? "环保币不足" : "积分不足");
        user.addProperty(key, have - price);
        MineRoutes.detail(s, user.get("userId").getAsString(), coin ? "1" : "2", -price, (coin ? "环保币" : "积分") + "兑换：" + g.get("name").getAsString());
    }

    /** 兑换机出货：库存减一，扣积分或环保币，记一笔兑换机订单 */
    static void takeOut(StubServer s, JsonObject user, JsonObject g, boolean coin) {
        int stock = g.get("stock").getAsInt();
        if (stock < 1) throw new StubServer.Fail("10005", "商品已售罄");
        pay(s, user, coin, g.get("point").getAsInt(), g);
        g.addProperty("stock", stock - 1);
        order(s, user, "machine", g, g.get("point").getAsInt(), coin);
    }

    static JsonObject order(StubServer s, JsonObject user, String source, JsonObject g, int total, boolean coin) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("userId"));
        o.addProperty("source", source);
        o.add("name", g.get("name"));
        o.add("image", g.get("image"));
        o.addProperty("totall", total);
        o.addProperty("orderCode", "DH" + s.newId());
        o.addProperty("status", coin ? 2 : 1);
        s.table("shopsOrders").add(o);
        return o;
    }

    /** 兑换机商品按 terminalNo */
    static JsonObject payOrder(StubServer s, StubServer.Req req, String channel) {
        JsonObject g = goodsAt(s, req.param("terminalNo"), "id", req.param("commodityId"));
        if (g == null) throw new StubServer.Fail("10004", "商品不存在");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "PAY" + s.newId());
        o.add("userId", user(s, req.param("userID")).get("userId"));
        o.addProperty("channel", channel);
        o.add("commodityId", g.get("id"));
        o.add("subject", g.get("name"));
        o.add("totalFee", g.get("price"));
        o.addProperty("status", "unpaid");
        s.table("payOrders").add(o);
        return o;
    }
}
