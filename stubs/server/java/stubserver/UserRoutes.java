/* Server stand-in: the user service's areas and residents (user/api/1.0/system, resident). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserRoutes {
    static void register(final StubServer s) {
        // 区域编码下的下级区域（小区、楼栋、单元、房间）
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
    }
}
