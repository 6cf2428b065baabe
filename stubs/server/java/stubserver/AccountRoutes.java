/* Server stand-in: accounts (SMS code, register, login) and the tokens that later calls send. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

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
    }

    /** 核对并用掉验证码 */
    static void checkCode(StubServer s, String mtel, String code) {
        if (code == null || !code.equals(s.smsCodes.get(mtel))) throw new StubServer.Fail("10004", "验证码错误");
        s.smsCodes.remove(mtel);
    }
}
