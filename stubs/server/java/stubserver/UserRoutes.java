/* Server stand-in: the user service's areas, households and residents (user/api/1.0/system, resident,
 * platformresidentquarters, residentappeal, residentcancel). A household's owner and members are its
 * "quarters" rows (customerType 1 户主 / 2 成员; residentQuartersState 1 已申请 / 2 已绑定 / 0 已拒绝);
 * a "residents" row is one user's binding as the binding list shows it. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserRoutes {
    /** 表中各键的值都相等的行 */
    static JsonArray where(StubServer s, String table, String... kv) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= o.has(kv[i]) && o.get(kv[i]).getAsString().equals(kv[i + 1]);
            if (ok) list.add(o);
        }
        return list;
    }

    static JsonObject first(JsonArray list) {
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    static String uid(StubServer.Req req) {
        return req.user().get("userId").getAsString();
    }

    static JsonObject household(StubServer s, String id) {
        JsonObject h = s.find("households", "id", id);
        if (h == null) throw new StubServer.Fail("10001", "住户不存在");
        return h;
    }

    /** 住户的户主（已绑定的 customerType 1） */
    static JsonObject owner(StubServer s, String residentId) {
        return first(where(s, "quarters", "residentId", residentId, "customerType", "1", "residentQuartersState", "2"));
    }

    static JsonObject ownedBy(StubServer s, StubServer.Req req, String residentId) {
        JsonObject o = owner(s, residentId);
        if (o == null || !o.get("userId").getAsString().equals(uid(req))) throw new StubServer.Fail("10006", "只有户主可以操作");
        return o;
    }

    static JsonObject quarter(StubServer s, String residentId, String userId, String name, String mobile, String type, int state) {
        JsonObject q = new JsonObject();
        q.addProperty("id", s.newId());
        q.addProperty("residentId", residentId);
        q.addProperty("userId", userId);
        q.addProperty("customerName", name);
        q.addProperty("customerMobile", mobile);
        q.addProperty("customerType", type);
        q.addProperty("residentQuartersState", state);
        s.table("quarters").add(q);
        return q;
    }

    /** 用户绑定列表里加上这户 */
    static void bind(StubServer s, String residentId, String userId, String name, String mobile) {
        if (userId.isEmpty()) return;
        JsonObject h = household(s, residentId);
        JsonObject r = new JsonObject();
        r.addProperty("id", residentId);
        r.addProperty("userId", userId);
        r.addProperty("userName", name);
        r.addProperty("userPhone", mobile);
        r.add("detailAddress", h.get("fullName"));
        r.add("detailCode", h.get("code"));
        r.addProperty("qrCode", "H" + h.get("code").getAsString());
        r.add("areaCode", h.get("areaCode"));
        r.addProperty("manager", 0);
        s.table("residents").add(r);
    }

    static void remove(StubServer s, String table, JsonArray rows) {
        for (JsonElement e : rows) s.table(table).remove(e);
    }

    static void register(final StubServer s) {
        // 区域编码下的下级区域（小区、楼栋、单元）
        s.route("/api/1.0/system/area/code", req -> {
            String code = req.param("code");
            if (code == null || code.isEmpty()) throw new StubServer.Fail("10001", "区域编码不能为空");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("areas")) {
                if (code.equals(e.getAsJsonObject().get("parent").getAsString())) list.add(e);
            }
            return list;
        });
        // 用户绑定的住户，只能查看自己的
        s.route("/api/1.0/resident/residentInfo/*", req -> {
            JsonObject user = req.user();
            if (!user.get("userId").getAsString().equals(req.tail)) throw new StubServer.Fail("10006", "无权查看该用户的住户");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("residents")) {
                if (req.tail.equals(e.getAsJsonObject().get("userId").getAsString())) list.add(e);
            }
            return list;
        });
        // 区域下的住户（编码前缀），可按户主姓名或地址搜索，分页
        s.route("/api/1.0/resident/allResidents", req -> {
            String code = String.valueOf(req.param("code"));
            String param = req.param("param") == null ? "" : req.param("param");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("households")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject o = owner(s, h.get("id").getAsString());
                String name = o == null ? "" : o.get("customerName").getAsString();
                if (!h.get("code").getAsString().startsWith(code) || !(name.contains(param) || h.get("fullName").getAsString().contains(param))) continue;
                JsonObject item = new JsonObject();
                item.add("id", h.get("id"));
                item.add("fullName", h.get("fullName"));
                item.addProperty("customerName", name);
                item.addProperty("customerMobile", o == null ? "" : o.get("customerMobile").getAsString());
                list.add(item);
            }
            return s.page(list, req);
        });
        // 学校/单位的人员（该区域有身份的绑定），分页
        s.route("/api/1.0/resident/queryPersonnels", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : where(s, "residents", "areaCode", String.valueOf(req.param("areaCode")))) {
                if (e.getAsJsonObject().get("manager").getAsInt() > 0) list.add(e);
            }
            return s.page(list, req);
        });
        // 直接绑定无户主的住户；已有户主时不绑定，返回户主以便申请成为成员或申诉
        s.route("/api/1.0/platformresidentquarters/updateResidentQuarters", req -> {
            JsonObject user = req.user();
            String residentId = req.param("residentId");
            JsonObject h = household(s, residentId);
            JsonObject o = owner(s, residentId);
            JsonObject data = new JsonObject();
            data.addProperty("residentId", residentId);
            data.add("address", h.get("fullName"));
            if (o != null) {
                if (o.get("userId").equals(user.get("userId"))) throw new StubServer.Fail("10006", "您已绑定该住户");
                data.addProperty("isBind", 1);
                data.addProperty("msg", "该住户已被绑定");
                data.add("userName", o.get("customerName"));
                data.add("userMobile", o.get("customerMobile"));
                return new StubServer.Msg("该住户已被绑定", data);
            }
            String name = req.param("newName"), mobile = user.get("account").getAsString();
            if (name == null || name.isEmpty()) throw new StubServer.Fail("10001", "姓名不能为空");
            quarter(s, residentId, user.get("userId").getAsString(), name, mobile, "1", 2);
            bind(s, residentId, user.get("userId").getAsString(), name, mobile);
            data.addProperty("isBind", 0);
            data.addProperty("msg", "绑定成功");
            data.addProperty("userName", name);
            data.addProperty("userMobile", mobile);
            return new StubServer.Msg("绑定成功", data);
        });
        // 住户的户主和成员，按绑定状态（和身份）
        s.route("/api/1.0/platformresidentquarters/getList", req -> {
            req.user();
            JsonArray list = where(s, "quarters", "residentId", req.param("residentId"), "residentQuartersState", req.param("residentQuartersState"));
            return req.param("customerType") == null ? list : where(list, "customerType", req.param("customerType"));
        });
        // 申请成为住户成员，等户主审核
        s.route("/api/1.0/platformresidentquarters/addResidentQuartersByMember", req -> {
            JsonObject user = req.user();
            String residentId = req.param("residentId"), userId = req.param("customerId");
            household(s, residentId);
            if (req.param("newName") == null || req.param("newName").isEmpty()) throw new StubServer.Fail("10001", "姓名不能为空");
            if (owner(s, residentId) == null) throw new StubServer.Fail("10001", "该住户尚未绑定户主");
            if (where(s, "quarters", "residentId", residentId, "userId", userId).size() > 0) throw new StubServer.Fail("10002", "您已申请或已是该住户成员");
            quarter(s, residentId, userId, req.param("newName"), user.get("account").getAsString(), "2", 1);
            return new StubServer.Msg("申请已提交，等待户主审核", null);
        });
        // 户主直接添加成员；手机号已注册的用户同时得到这户的绑定
        s.route("/api/1.0/platformresidentquarters/addResidentQuartersByMaster", req -> {
            String residentId = req.param("residentId"), mobile = req.param("customerMobile");
            ownedBy(s, req, residentId);
            if (where(s, "quarters", "residentId", residentId, "customerMobile", mobile).size() > 0) throw new StubServer.Fail("10002", "该成员已存在");
            JsonObject u = s.find("users", "account", mobile);
            String userId = u == null ? "" : u.get("userId").getAsString();
            quarter(s, residentId, userId, req.param("customerName"), mobile, "2", 2);
            bind(s, residentId, userId, req.param("customerName"), mobile);
            JsonObject data = new JsonObject();
            data.addProperty("msg", "添加成功");
            return new StubServer.Msg("添加成功", data);
        });
        // 户主审核入户申请：status 2 同意，0 拒绝
        s.route("/api/1.0/platformresidentquarters/householderExamine", req -> {
            JsonObject q = s.find("quarters", "id", req.param("id"));
            if (q == null || q.get("residentQuartersState").getAsInt() != 1) throw new StubServer.Fail("10001", "申请不存在");
            ownedBy(s, req, q.get("residentId").getAsString());
            int status = req.intParam("status", 0);
            q.addProperty("residentQuartersState", status);
            if (status == 2) bind(s, q.get("residentId").getAsString(), q.get("userId").getAsString(), q.get("customerName").getAsString(), q.get("customerMobile").getAsString());
            return new StubServer.Msg(status == 2 ? "已同意入户" : "已拒绝入户", status);
        });
        // 户主删除成员，或申请人取消入户申请
        s.route("/api/1.0/platformresidentquarters/delete/*", req -> {
            JsonObject q = s.find("quarters", "id", req.tail);
            if (q == null) throw new StubServer.Fail("10001", "成员不存在");
            String residentId = q.get("residentId").getAsString();
            if ("1".equals(q.get("customerType").getAsString())) throw new StubServer.Fail("10006", "不能删除户主");
            if (!q.get("userId").getAsString().equals(uid(req))) ownedBy(s, req, residentId);
            s.table("quarters").remove(q);
            remove(s, "residents", where(s, "residents", "id", residentId, "userId", q.get("userId").getAsString()));
            return new StubServer.Msg("删除成功", null);
        });
        // 成员退出住户
        s.route("/api/1.0/platformresidentquarters/deleteByCondition", req -> {
            String userId = uid(req), residentId = req.param("residentId");
            JsonObject o = owner(s, residentId);
            if (o != null && o.get("userId").getAsString().equals(userId)) throw new StubServer.Fail("10006", "户主不能退出，请申请解绑");
            JsonArray rows = where(s, "residents", "id", residentId, "userId", userId);
            if (rows.size() == 0) throw new StubServer.Fail("10001", "您不是该住户成员");
            remove(s, "residents", rows);
            remove(s, "quarters", where(s, "quarters", "residentId", residentId, "userId", userId));
            return new StubServer.Msg("已退出该住户", null);
        });
        // 对已被绑定的住户申诉，等工作人员审核
        s.route("/api/1.0/residentappeal/add", req -> {
            String userId = uid(req), residentId = req.param("residentId");
            household(s, residentId);
            if (where(s, "appeals", "residentId", residentId, "userId", userId, "appealStatus", "0").size() > 0) throw new StubServer.Fail("10002", "您已申诉该住户，请等待审核");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            for (String k : new String[]{"residentId", "userName", "originalResidentName", "residentFullName", "remarks", "images"}) a.addProperty(k, req.param(k));
            a.addProperty("userId", userId);
            a.addProperty("appealStatus", 0);
            s.table("appeals").add(a);
            return new StubServer.Msg("申诉已提交", a.get("id"));
        });
        s.route("/api/1.0/residentappeal/delete/*", req -> {
            JsonArray rows = where(s, "appeals", "id", req.tail, "userId", uid(req));
            if (rows.size() == 0) throw new StubServer.Fail("10001", "申诉不存在");
            remove(s, "appeals", rows);
            return new StubServer.Msg("已取消申诉", null);
        });
        // 解绑申请，等工作人员审核
        s.route("/api/1.0/residentcancel/add", req -> {
            String userId = uid(req), residentId = req.param("residentId");
            if (where(s, "residents", "id", residentId, "userId", userId).size() == 0) throw new StubServer.Fail("10001", "您未绑定该住户");
            if (where(s, "cancels", "residentId", residentId, "userId", userId).size() > 0) throw new StubServer.Fail("10002", "解绑申请审核中");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            for (String k : new String[]{"residentId", "manager", "description", "userName", "residentName"}) c.addProperty(k, req.param(k));
            c.addProperty("userId", userId);
            s.table("cancels").add(c);
            return new StubServer.Msg("解绑申请已提交", c.get("id"));
        });
        s.route("/api/1.0/residentcancel/getList", req -> {
            req.user();
            return where(s, "cancels", "residentId", req.param("residentId"), "userId", req.param("userId"));
        });
        s.route("/api/1.0/residentcancel/delete/*", req -> {
            JsonArray rows = where(s, "cancels", "id", req.tail, "userId", uid(req));
            if (rows.size() == 0) throw new StubServer.Fail("10001", "解绑申请不存在");
            remove(s, "cancels", rows);
            return new StubServer.Msg("已取消解绑", null);
        });
    }

    /** 已取出的行再按键值过滤 */
    static JsonArray where(JsonArray rows, String k, String v) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            if (v.equals(e.getAsJsonObject().get(k).getAsString())) list.add(e);
        }
        return list;
    }
}
