/* Server stand-in: the Mine tab (user data, sign-in, points and coin records, bindings and members, orders). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineRoutes {
    /** 每日签到得到的积分 */
    static final int SIGN_POINTS = 5;

    static JsonObject userById(StubServer s, String userId) {
        JsonObject u = s.find("users", "userId", userId);
        if (u == null) throw new StubServer.Fail("10001", "用户不存在");
        return u;
    }

    /** 用户信息：等级按积分算，今日是否签到，住址和极光标签取自第一处住户 */
    static JsonObject userData(StubServer s, JsonObject u) {
        JsonObject d = u.deepCopy();
        d.remove("password");
        String userId = u.get("userId").getAsString();
        int points = u.get("points").getAsInt();
        d.addProperty("level", "1");
        for (JsonElement e : s.table("memberLevels")) {
            if (points >= e.getAsJsonObject().get("lowPoint").getAsInt()) d.add("level", e.getAsJsonObject().get("vipCode"));
        }
        d.addProperty("sign", signOn(s, userId, LocalDate.now().toString()).size() > 0 ? "1" : "0");
        // 福袋数：福袋明细的结余
        int bags = 0;
        for (JsonElement e : UserRoutes.where(s, "accountDetails", "userId", userId, "type", "3")) {
            JsonObject o = e.getAsJsonObject();
            bags += "0".equals(o.get("changeType").getAsString()) ? o.get("amount").getAsInt() : -o.get("amount").getAsInt();
        }
        d.addProperty("freefednums", bags);
        JsonObject r = null;
        for (JsonElement e : s.table("residents")) {
            if (r == null && userId.equals(e.getAsJsonObject().get("userId").getAsString())) r = e.getAsJsonObject();
        }
        boolean machine = false;
        for (JsonElement e : s.table("shopsOrders")) {
            JsonObject o = e.getAsJsonObject();
            machine |= userId.equals(o.get("userId").getAsString()) && "machine".equals(o.get("source").getAsString());
        }
        // 用过兑换机或已有住户即绑定了设备
        if (!d.has("isBind")) d.addProperty("isBind", r != null || machine ? "1" : "0");
        if (r != null) {
            d.add("detailCode", r.get("detailCode"));
            d.add("houseCode", r.get("detailCode"));
            d.add("houseCodeX", r.get("qrCode"));
            if (!d.has("lastAreaCode")) d.add("lastAreaCode", r.get("areaCode"));
        }
        if (d.has("lastAreaCode")) {
            JsonObject area = s.find("areas", "code", d.get("lastAreaCode").getAsString());
            if (area != null) d.add("lastAreaName", area.get("name"));
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("tagkey", "all");
        tag.addProperty("tagvalue", d.has("lastAreaCode") ? "area" + d.get("lastAreaCode").getAsString() : "none");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        d.add("tag", tags);
        return d;
    }

    /** 用户在某日期前缀（yyyy-MM-dd 或 yyyy-MM）下的签到记录 */
    static JsonArray signOn(StubServer s, String userId, String prefix) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("signRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && o.get("signTime").getAsString().startsWith(prefix)) list.add(o);
        }
        return list;
    }

    /** 明细记录：type 1 环保币 2 积分 3 福袋；amount 为正记增加(changeType 0)，为负记减少(1) */
    static void detail(StubServer s, String userId, String type, int amount, String description) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.addProperty("type", type);
        d.addProperty("changeType", amount > 0 ? "0" : "1");
        d.addProperty("amount", Math.abs(amount));
        d.addProperty("description", description);
        d.addProperty("opeTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.table("accountDetails").add(d);
    }

    /** 用户以老师(1)或管理者(3)身份在该学校/单位 */
    static boolean manages(StubServer s, String userId, String areaCode) {
        for (JsonElement e : UserRoutes.where(s, "residents", "userId", userId, "areaCode", areaCode)) {
            int m = e.getAsJsonObject().get("manager").getAsInt();
            if (m == 1 || m == 3) return true;
        }
        return false;
    }

    /** 取袋记录、积分/环保币/福袋明细、商户扣除、身份认证审核 */
    static void registerRecords(final StubServer s) {
        s.route("/api/1.0/project/concerns/user/list", req -> s.page(UserRoutes.where(s, "concerns", "userId", String.valueOf(req.userId())), req));
        // 一次取袋的袋子条码，只能看自己的
        s.route("/api/1.0/project/barcode/detail/concerns/*", req -> {
            JsonObject c = s.find("concerns", "id", req.tail);
            if (c == null || !c.get("userId").getAsString().equals(UserRoutes.uid(req))) throw new StubServer.Fail("10001", "取袋记录不存在");
            return c.get("barcodes");
        });
        // 明细按月分组（新的在前），分页按月；只能看自己的
        s.route("/api/1.0/customeraccountdetail/getAccountDetail", req -> {
            String userId = req.param("residentId") != null ? req.param("residentId") : req.param("userId");
            if (!UserRoutes.uid(req).equals(userId)) throw new StubServer.Fail("10006", "无权查看该用户的明细");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : UserRoutes.where(s, "accountDetails", "userId", userId, "type", String.valueOf(req.param("type")))) rows.add(e.getAsJsonObject());
            rows.sort((a, b) -> b.get("opeTime").getAsString().compareTo(a.get("opeTime").getAsString()));
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonObject r : rows) months.computeIfAbsent(r.get("opeTime").getAsString().substring(0, 7), k -> new JsonArray()).add(r);
            JsonArray list = new JsonArray();
            for (JsonArray child : months.values()) {
                JsonObject m = new JsonObject();
                m.add("child", child);
                list.add(m);
            }
            return s.page(list, req);
        });
        // 商户扣除 usercompareId 的环保币(1)或积分(2)，不足时拒绝
        s.route("/api/1.0/pointtransaction/pointDeductApp", req -> {
            req.user();
            String type = String.valueOf(req.param("type"));
            String field = "1".equals(type) ? "amount" : "2".equals(type) ? "points" : null;
            if (field == null) throw new StubServer.Fail("10001", "扣除类型错误");
            String name = "1".equals(type) ? "环保币" : "积分";
            int n = req.intParam("amount", 0);
            if (n <= 0) throw new StubServer.Fail("10001", "请输入正确的" + name + "数");
            // usercompareId 是扫到的住户编码，扣户主的账户
            String code = String.valueOf(req.param("usercompareId"));
            JsonObject r = null;
            for (JsonElement e : s.table("residents")) {
                JsonObject o = e.getAsJsonObject();
                if (r == null && (code.equals(CommunityRoutes.str(o, "qrCode")) || code.equals(CommunityRoutes.str(o, "detailCode")))) r = o;
            }
            if (r == null) throw new StubServer.Fail("10014", "未找到该住户");
            JsonObject u = userById(s, r.get("userId").getAsString());
            if (u.get(field).getAsInt() < n) throw new StubServer.Fail("10005", "该用户" + name + "数不足");
            u.addProperty(field, u.get(field).getAsInt() - n);
            String remarks = req.param("remarks");
            detail(s, u.get("userId").getAsString(), type, -n, remarks == null ? "商户扣除" : "商户扣除：" + remarks);
            return new StubServer.Msg("扣除成功", null);
        });
        // 待审核的身份认证：当前用户任老师或管理者的学校/单位
        s.route("/api/1.0/educationauthentication/getlist", req -> {
            String userId = UserRoutes.uid(req);
            JsonArray list = new JsonArray();
            for (JsonElement e : UserRoutes.where(s, "attestations", "appealStatus", "0")) {
                if (manages(s, userId, e.getAsJsonObject().get("fullCode").getAsString())) list.add(e);
            }
            return s.page(list, req);
        });
        // 认证(1)或驳回(2)；认证后成为该学校/单位的人员
        s.route("/api/1.0/educationauthentication/authenticationBehindApp", req -> {
            JsonObject a = s.find("attestations", "id", req.param("id"));
            if (a == null || a.get("appealStatus").getAsInt() != 0) throw new StubServer.Fail("10001", "认证申请不存在");
            if (!manages(s, UserRoutes.uid(req), a.get("fullCode").getAsString())) throw new StubServer.Fail("10006", "无权审核");
            int status = req.intParam("appealStatus", 0);
            a.addProperty("appealStatus", status);
            if (status == 1) {
                JsonObject r = new JsonObject();
                r.addProperty("id", s.newId());
                r.addProperty("userId", a.get("userId").getAsString());
                r.add("userName", a.get("userName"));
                r.add("userPhone", a.get("userPhone"));
                r.add("detailAddress", a.get("fullName"));
                r.add("areaCode", a.get("fullCode"));
                r.add("manager", a.get("userType"));
                s.table("residents").add(r);
            }
            return new StubServer.Msg(status == 1 ? "认证成功" : "已驳回", null);
        });
    }

    static void register(final StubServer s) {
        registerRecords(s);
        s.route("/api/1.0/user/userInfo", req -> new StubServer.Msg("查询成功", userData(s, userById(s, req.userId()))));
        // 修改昵称、年龄、职业、性别
        s.route("/api/1.0/user/modifyaccount", req -> {
            JsonObject u = userById(s, req.userId());
            for (String k : new String[]{"nickName", "age", "job", "sex"}) {
                if (req.param(k) != null) u.addProperty(k, req.param(k));
            }
            return new StubServer.Msg("修改成功", userData(s, u));
        });
        // 签到：每天一次，加积分
        s.route("/api/1.0/usersigninfo/userSign", req -> {
            JsonObject u = userById(s, req.userId());
            String today = LocalDate.now().toString();
            if (signOn(s, req.userId(), today).size() > 0) throw new StubServer.Fail("10005", "今日已签到");
            JsonObject r = new JsonObject();
            r.addProperty("userId", req.userId());
            r.addProperty("signTime", today);
            r.addProperty("points", SIGN_POINTS);
            s.table("signRecords").add(r);
            u.addProperty("points", u.get("points").getAsInt() + SIGN_POINTS);
            detail(s, req.userId(), "2", SIGN_POINTS, "每日签到");
            return new StubServer.Msg("签到成功，积分+" + SIGN_POINTS, null);
        });
        // 签到日期
        s.route("/api/1.0/usersigninfo", req -> {
            JsonObject data = new JsonObject();
            data.add("list", signOn(s, req.userId(), ""));
            return data;
        });
        // 某月签到天数和积分
        s.route("/api/1.0/usersigninfo/list", req -> {
            JsonArray month = signOn(s, req.userId(), String.format("%s-%02d", req.param("year"), req.intParam("month", 1)));
            int points = 0;
            for (JsonElement e : month) points += e.getAsJsonObject().get("points").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("days", month.size());
            data.addProperty("points", points);
            return data;
        });
        // 已完成的兑换：兑换机当场出货的订单
        s.route("/api/1.0/shopsorders/account/completed", req -> {
            JsonObject u = s.find("users", "account", req.body.getAsJsonObject("user").get("account").getAsString());
            if (u == null) throw new StubServer.Fail("10001", "用户不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("shopsOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").equals(u.get("userId")) && "machine".equals(o.get("source").getAsString())) list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // 会员等级说明、成长值获取方式
        s.route("/api/1.0/memberlevelinfo/list", req -> s.table("memberLevels"));
        s.route("/api/1.0/memberlevelinfo/queryScoreContent", req -> s.table("growTasks"));
        // 用户的住户绑定状态：0未绑定 1已绑定住户 2已绑定学校/单位 3申诉审核中 4入户申请待户主审核
        s.route("/api/1.0/residentappeal/*", req -> {
            userById(s, req.tail);
            JsonObject data = new JsonObject();
            data.addProperty("isBindState", 0);
            for (JsonElement e : UserRoutes.where(s, "residents", "userId", req.tail)) {
                if (data.get("isBindState").getAsInt() != 1) data.addProperty("isBindState", e.getAsJsonObject().get("manager").getAsInt() == 0 ? 1 : 2);
            }
            JsonObject appeal = UserRoutes.first(UserRoutes.where(s, "appeals", "userId", req.tail, "appealStatus", "0"));
            JsonObject apply = UserRoutes.first(UserRoutes.where(s, "quarters", "userId", req.tail, "residentQuartersState", "1"));
            if (data.get("isBindState").getAsInt() == 0 && appeal != null) {
                data.addProperty("isBindState", 3);
                data.add("appealId", appeal.get("id"));
                data.add("userName", appeal.get("userName"));
                data.add("address", UserRoutes.household(s, appeal.get("residentId").getAsString()).get("fullName"));
            } else if (data.get("isBindState").getAsInt() == 0 && apply != null) {
                data.addProperty("isBindState", 4);
                data.add("residentQuartersId", apply.get("id"));
                data.add("userName", apply.get("customerName"));
                data.add("address", UserRoutes.household(s, apply.get("residentId").getAsString()).get("fullName"));
            }
            return data;
        });
    }
}
