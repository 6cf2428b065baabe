/* Server stand-in: accounts (SMS code, register, login) and the tokens that later calls send. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Send-code stores a six-digit code per phone in smsCodes, and checkCode compares that code and
 * then removes it, so registration or recovery needs a fresh code each time. Users live in the
 * users table. Login issues a token through s.login, logout drops it from sessions, and passwords
 * are compared ignoring case.
 */
class AccountRoutes {
    static void register(final StubServer s) {
        // 短信验证码：发给手机号，注册和找回密码时核对
        s.route("/api/1.0/verify/code/send", req -> {
            String mtel = req.param("mtel");
            if (mtel == null || !mtel.matches("1\\d{10}")) throw new StubServer.Fail("10001", "手机号格式不正确");
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.smsCodes.put(mtel, code);
            return new StubServer.Msg("验证码已发送", null);
        });
        s.route("/api/1.0/user/register", req -> {
            String mtel = req.param("mtel");
            checkCode(s, mtel, req.param("code"));
            if (s.find("users", "account", mtel) != null) throw new StubServer.Fail("10002", "该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("userId", s.newId());
            u.addProperty("account", mtel);
            u.addProperty("password", req.param("password"));
            u.addProperty("nickName", mtel);
            u.addProperty("points", 0);
            u.addProperty("amount", 0);
            s.table("users").add(u);
            return new StubServer.Msg("注册成功", null);
        });
        s.route("/api/1.0/auth/login", req -> {
            JsonObject u = s.find("users", "account", req.param("mobile"));
            if (u == null || !u.get("password").getAsString().equalsIgnoreCase(req.param("password")))
                throw new StubServer.Fail("10003", "账号或密码错误");
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(u));
            data.addProperty("id", u.get("userId").getAsString());
            data.addProperty("mobile", u.get("account").getAsString());
            return new StubServer.Msg("登录成功", data);
        });
        // 退出登录：令牌作废
        s.route("/api/1.0/auth/logout", req -> {
            if (req.token != null) s.sessions.remove(req.token);
            return new StubServer.Msg("退出成功", null);
        });
        // 修改密码：核对原密码（MD5）
        s.route("/api/1.0/user/changepassword", req -> {
            JsonObject u = s.find("users", "userId", req.userId());
            if (u == null) throw new StubServer.Fail("10001", "用户不存在");
            if (!u.get("password").getAsString().equalsIgnoreCase(req.param("oldPassword")))
                throw new StubServer.Fail("10007", "原密码错误");
            u.addProperty("password", req.param("newPassword"));
            return new StubServer.Msg("修改成功", null);
        });
        // 找回密码：核对短信验证码后重设
        s.route("/api/1.0/user/retrieveassword", req -> {
            JsonObject u = s.find("users", "account", req.param("phone"));
            if (u == null) throw new StubServer.Fail("10008", "该手机号未注册");
            checkCode(s, req.param("phone"), req.param("code"));
            u.addProperty("password", req.param("newPassword"));
            return new StubServer.Msg("密码已重置", null);
        });
    }

    /** 核对并用掉验证码 */
    static void checkCode(StubServer s, String mtel, String code) {
        if (code == null || !code.equals(s.smsCodes.get(mtel))) throw new StubServer.Fail("10004", "验证码错误");
        s.smsCodes.remove(mtel);
    }
}
