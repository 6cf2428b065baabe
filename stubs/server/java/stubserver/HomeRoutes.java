/* Server stand-in: the Home tab's services (news, rankings, goods, shake, quiz, work orders, photo scoring, recognition). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

class HomeRoutes {
    static void register(final StubServer s) {
        // 评分排名：同一小区住户在该月（yyyy-MM）或该年（yyyy）的得分记录，按平均分排名
        s.route("/api/1.0/classificationranking/rankList", req -> {
            JsonObject user = req.body.getAsJsonObject("user");
            String area = user != null && user.has("lastAreaCode") ? user.get("lastAreaCode").getAsString() : null;
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (JsonElement e : s.table("scoreRecords")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject resident = s.find("residents", "userId", r.get("userId").getAsString());
                if (!r.get("createDate").getAsString().startsWith(String.valueOf(req.param("createDate")))
                        || resident == null || !resident.get("areaCode").getAsString().equals(area)) continue;
                double[] sum = sums.computeIfAbsent(r.get("userId").getAsString(), k -> new double[2]);
                sum[0] += r.get("score").getAsDouble();
                sum[1]++;
            }
            List<String> ids = new ArrayList<>(sums.keySet());
            ids.sort((a, b) -> Double.compare(sums.get(b)[0] / sums.get(b)[1], sums.get(a)[0] / sums.get(a)[1]));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                double[] sum = sums.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("rank", String.valueOf(list.size() + 1));
                row.addProperty("userPhone", s.find("residents", "userId", id).get("userPhone").getAsString());
                row.addProperty("scoreAvg", String.format(Locale.ENGLISH, "%.1f", sum[0] / sum[1]));
                row.addProperty("scoreTimes", String.valueOf((int) sum[1]));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("commScoreRankEntities", list);
            return data;
        });
        // 工单：新增（1 故障报修，2 维修报废），状态 1 等待处理、2 等待评分、3 完成已评分
        s.route("/api/1.0/workorder/add", req -> {
            JsonObject user = req.user();
            String type = req.param("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new StubServer.Fail("10001", "请选择工单类型");
            String id = s.newId();
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(id));
            o.addProperty("orderNo", "GD" + id);
            o.addProperty("userId", user.get("userId").getAsString());
            o.addProperty("type", type);
            o.addProperty("typeName", type.equals("1") ? "故障报修" : "维修报废");
            for (String k : new String[]{"userPhone", "userAddress", "description", "userImgurl"}) o.addProperty(k, req.param(k));
            o.addProperty("createDate", now());
            o.addProperty("status", 1);
            o.addProperty("userGrade", 0);
            s.table("workOrders").add(o);
            return new StubServer.Msg("提交成功", null);
        });
        // 工单列表：自己的、该状态的，新的在前
        s.route("/api/1.0/workorder/queryListWorkOrder", req -> {
            String userId = req.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : latest(filter(s, "workOrders", "userId", userId), "createDate")) {
                if (e.getAsJsonObject().get("status").getAsString().equals(req.param("sign"))) list.add(e);
            }
            return s.page(list, req);
        });
        // 工单详情（只能查看自己的）
        s.route("/api/1.0/workorder", req -> myOrder(s, req));
        // 工单评价：只有等待评分的工单可以评价
        s.route("/api/1.0/workorder/feedback/user", req -> {
            JsonObject o = myOrder(s, req);
            if (o.get("status").getAsInt() != 2) throw new StubServer.Fail("10002", "该工单不能评价");
            o.addProperty("userGrade", req.intParam("userGrade", 5));
            o.addProperty("userFeedback", req.param("userFeedback"));
            o.addProperty("status", 3);
            return new StubServer.Msg("评价成功", null);
        });
        // 拍照自评：记入得分记录
        s.route("/api/1.0/projectgarbagescoringrecord/selfScore", req -> {
            JsonObject user = req.user();
            int score = req.intParam("score", 0);
            if (score < 1 || score > 10) throw new StubServer.Fail("10001", "请先自评得分");
            JsonObject r = new JsonObject();
            r.addProperty("userId", user.get("userId").getAsString());
            r.addProperty("score", score);
            r.addProperty("image", req.param("image"));
            r.addProperty("createDate", now());
            s.table("scoreRecords").add(r);
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            data.addProperty("isShare", 0);
            return new StubServer.Msg("打分成功", data);
        });
        // 资源投放：生成投放二维码，投放机扫码后记入投放记录
        s.route("/api/1.0/hardwaregarbagethrowrecordinfo/appThrow", req -> {
            JsonObject user = req.user();
            String code = "TF" + s.newId();
            JsonObject t = new JsonObject();
            t.addProperty("code", code);
            t.addProperty("userId", user.get("userId").getAsString());
            t.addProperty("garbageType", req.param("garbageType"));
            t.addProperty("garbagName", req.param("garbagName"));
            t.addProperty("createDate", now());
            s.table("throwCodes").add(t);
            return code;
        });
        // 学习视频
        s.route("/api/1.0/study/newPageList", req -> {
            req.user();
            return s.page(s.table("studyVideos"), req);
        });
        // 七牛表单上传（七牛自己的回复格式）：multipart 的 key 与 file，文件存入 s.files
        s.route("/", req -> {
            // The multipart token part is never read, so an upload goes through with any upload
            // token or none, unlike Qiniu, which rejects a form upload without a valid token.
            String body = new String(req.raw, StandardCharsets.ISO_8859_1);
            String key = null;
            byte[] file = null;
            for (String part : body.split(Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String value = part.substring(i + 4, part.lastIndexOf("\r\n"));
                if (part.contains("name=\"key\"")) key = value;
                if (part.contains("name=\"file\"")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
            // With no key part the file is stored under "/null" and the reply's key is null,
            // unlike Qiniu, which then names the file by its content hash.
            s.files.put("/" + key, file);
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            // The hash is the hex of Arrays.hashCode over the bytes, unlike Qiniu, which returns
            // its own content etag as the hash.
            reply.addProperty("hash", Integer.toHexString(Arrays.hashCode(file)));
            return new StubServer.Raw(reply);
        });
        // 新闻搜索（极速数据新闻接口自己的格式）：标题含关键字
        s.route("/news/search", req -> {
            String keyword = String.valueOf(req.param("keyword"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("news")) {
                if (e.getAsJsonObject().get("title").getAsString().contains(keyword)) list.add(e);
            }
            return news(list);
        });
        // 频道新闻（头条即全部新闻），从 start 起取 num 条
        s.route("/news/get", req -> {
            JsonArray all = s.table("news"), list = new JsonArray();
            for (int i = req.intParam("start", 0); i < Math.min(all.size(), req.intParam("start", 0) + req.intParam("num", 10)); i++) list.add(all.get(i));
            return news(list);
        });
        // 广告栏：按广告类型
        s.route("/api/1.0/basicinfo/plate", req -> {
            JsonObject data = new JsonObject();
            data.add("list", filter(s, "ads", "adType", req.param("adType")));
            return data;
        });
        // 便民服务链接：areaCode 为 "0" 的是所有小区通用的
        s.route("/api/1.0/peoplemanage/convenience", req -> {
            JsonObject data = new JsonObject();
            data.add("peoplemanageList", filter(s, "peoplemanage", "areaCode", req.param("areaCode")));
            return data;
        });
        // 文字/语音查询垃圾类别：语音去掉"是什么垃圾"后按名称匹配
        s.route("/api/1.0/project/imageRecognition/discern", req -> {
            String key = req.param("keyword") != null ? req.param("keyword") : String.valueOf(req.param("speechKey"));
            key = key.replace("是什么垃圾", "").replaceAll("[\\s？?，,。]", "");
            if (key.isEmpty()) throw new StubServer.Fail("10001", "请输入要查询的垃圾名称");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("garbageKinds")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                if (name.contains(key) || key.contains(name)) data.add(e);
            }
            return new StubServer.Msg("查询成功", data);
        });
        // 可回收物类别（useType 1 资源回收，2 分类投放），commCode "0" 为通用
        s.route("/api/1.0/recyclableclassinfo/useType", req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : filter(s, "recyclableClass", "useType", req.param("useType"))) {
                String comm = e.getAsJsonObject().get("commCode").getAsString();
                if (comm.equals("0") || comm.equals(req.param("commCode"))) data.add(e);
            }
            return data;
        });
        // 资源回收投递记录，新的在前；已生成投放码（appThrow）还没投放的算"未投放"
        s.route("/api/1.0/hardwaregarbagethrowrecordinfo/list", req -> {
            JsonArray rows = filter(s, "throwRecords", "userId", req.userId());
            for (JsonElement e : filter(s, "throwCodes", "userId", req.userId())) {
                JsonObject r = new JsonObject();
                r.add("garbageName", e.getAsJsonObject().get("garbagName"));
                r.add("opeTime", e.getAsJsonObject().get("createDate"));
                r.addProperty("verifyStatus", 0);
                rows.add(r);
            }
            return s.page(latest(rows, "opeTime"), req);
        });
        // 分类得分记录（登录用户自己的），新的在前
        s.route("/api/1.0/projectgarbagescoringrecord/garbageScoreRecord", req ->
                s.page(latest(filter(s, "scoreRecords", "userId", req.user().get("userId").getAsString()), "createDate"), req));
        // 摇一摇：每人每天 SHAKE_TIMES 次，每次加 SHAKE_POINTS 积分
        s.route("/api/1.0/phoneshake", req -> {
            JsonObject user = s.find("users", "userId", req.userId());
            if (user == null) throw new StubServer.Fail("10002", "用户不存在");
            int used = today(s, "shakes", req.userId());
            if (used >= SHAKE_TIMES) throw new StubServer.Fail("10003", "今天的次数已用完，明天再来吧");
            markToday(s, "shakes", req.userId());
            user.addProperty("points", user.get("points").getAsInt() + SHAKE_POINTS);
            MineRoutes.detail(s, req.userId(), "2", SHAKE_POINTS, "摇一摇");
            return new StubServer.Msg("恭喜获得" + SHAKE_POINTS + "积分，今天还可以摇" + (SHAKE_TIMES - used - 1) + "次", null);
        });
        // 公益答题：登录用户取今天的题目；今天已答过或题库为空时没有题
        s.route("/api/1.0/garbageinfo/pictureverifyres", req -> {
            JsonArray all = s.table("questions");
            return all.size() == 0 || today(s, "welfareAnswers", req.user().get("userId").getAsString()) > 0 ? null : all.get(LocalDate.now().getDayOfYear() % all.size());
        });
        // 公益送积分：今天的题答对送 ANSWER_POINTS 积分，每人每天一次
        s.route("/api/1.0/customerwelfareinfo/reward", req -> {
            JsonObject user = req.user();
            String userId = user.get("userId").getAsString();
            if (today(s, "welfareAnswers", userId) > 0) throw new StubServer.Fail("10003", "今天答题已完");
            reward(s, req, user, "公益答题");
            markToday(s, "welfareAnswers", userId);
            return ANSWER_POINTS;
        });
        // 垃圾分类答题：从题库随机取一道
        s.route("/api/1.0/question/random", req -> {
            JsonArray all = s.table("questions");
            return all.size() == 0 ? null : all.get(new Random().nextInt(all.size()));
        });
        // 答对送积分：按题库存的答案判对错，答对给登录用户加 ANSWER_POINTS 积分
        s.route("/api/1.0/answerrecordinfo/increase", req -> {
            reward(s, req, req.user(), "答题");
            return ANSWER_POINTS;
        });
    }

    /** 按题库存的答案判 questionid 的 optionno，答对给 user 加 ANSWER_POINTS 积分并记明细 */
    static void reward(StubServer s, StubServer.Req req, JsonObject user, String description) {
        JsonObject question = s.find("questions", "id", req.param("questionid"));
        if (question == null) throw new StubServer.Fail("10001", "题目不存在");
        if (!question.get("answer").getAsString().equals(req.param("optionno"))) throw new StubServer.Fail("10002", "回答错误");
        user.addProperty("points", user.get("points").getAsInt() + ANSWER_POINTS);
        MineRoutes.detail(s, user.get("userId").getAsString(), "2", ANSWER_POINTS, description);
    }

    /** 表中 userId 今天的记录数 */
    static int today(StubServer s, String table, String userId) {
        int n = 0;
        for (JsonElement e : filter(s, table, "userId", userId)) {
            if (e.getAsJsonObject().get("date").getAsString().equals(LocalDate.now().toString())) n++;
        }
        return n;
    }

    /** 给 userId 记一条今天的记录 */
    static void markToday(StubServer s, String table, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("date", LocalDate.now().toString());
        s.table(table).add(o);
    }

    static final int SHAKE_TIMES = 3;
    static final int SHAKE_POINTS = 5;
    static final int ANSWER_POINTS = 10;

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** 登录用户自己的工单（参数 id） */
    static JsonObject myOrder(StubServer s, StubServer.Req req) {
        JsonObject o = s.find("workOrders", "id", req.param("id"));
        if (o == null || !o.get("userId").getAsString().equals(req.user().get("userId").getAsString()))
            throw new StubServer.Fail("10003", "工单不存在");
        return o;
    }

    /** 表中 key 等于 value 的行 */
    static JsonArray filter(StubServer s, String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** 按时间字段倒序 */
    static JsonArray latest(JsonArray rows, String timeKey) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get(timeKey).getAsString().compareTo(a.getAsJsonObject().get(timeKey).getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static StubServer.Raw news(JsonArray list) {
        JsonObject result = new JsonObject();
        result.addProperty("num", list.size());
        result.add("list", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("msg", "ok");
        reply.add("result", result);
        return new StubServer.Raw(reply);
    }
}
