/* Part of the backend stand-in (stubs/server), written for this project: ums, the accounts (login, captcha, SMS codes, passwords, patrol persons). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Registers the account routes, marking captcha, login, code sending and forgotten password as
 * open, and keeps captchas, SMS codes and session tokens as rows in Db tables. A captcha is four
 * random characters drawn into a PNG and stored under a random key. An SMS code is six digits that
 * is logged rather than delivered, with one row kept per phone and type. Both expire after five
 * minutes: a captcha is removed on any check, and an SMS code only when it is right or has
 * expired. Login by SMS code, or by captcha plus name and password hash, adds a token row that
 * userOfToken resolves, and setting a password deletes that user's tokens.
 */
final class Ums {
    /** Captcha and SMS codes stay valid this long. */
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Ums() {
    }

    static void register() {
        StubServer.route("ums/user/getImageVerificationCode", Ums::captcha);
        StubServer.open("ums/user/getImageVerificationCode");
        StubServer.route("ums/auth/login", Ums::login);
        StubServer.open("ums/auth/login");
        StubServer.route("ums/auth/send/verification/code", Ums::sendCode);
        StubServer.open("ums/auth/send/verification/code");
        StubServer.route("ums/auth/verifyCode/is/right", Ums::verifyCode);
        StubServer.route("ums/auth/update/password", Ums::updatePassword);
        StubServer.route("ums/auth/reset/password", Ums::resetPassword);
        StubServer.route("ums/auth/forget/password", Ums::forgetPassword);
        StubServer.open("ums/auth/forget/password");
        StubServer.route("ums/user/notDefaultUser/queryList", Ums::patrolPersons);
    }

    /** The user row of a live token, or null. */
    static JsonObject userOfToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject session = Db.find("tokens", "token", token);
        return session == null ? null : Db.find("users", "uniqueId", session.get("userUniqueId").getAsString());
    }

    /** The user as UserInfo: the stored row without the password hash and the menu ids. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("menuIds");
        return info;
    }

    private static Object captcha(Req req) throws Exception {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("code", code.toString());
        row.addProperty("time", System.currentTimeMillis());
        Db.table("captchas").add(row);
        StubServer.log("captcha " + key + " " + code);

        JsonObject d = new JsonObject();
        d.addProperty("imageVerificationCodeKey", key);
        d.addProperty("imageVerificationCodeBase64Code", "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(drawCaptcha(code.toString())));
        return Resp.ok(d);
    }

    private static byte[] drawCaptcha(String code) throws Exception {
        int w = 140;
        int h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.setStroke(new BasicStroke(1.2f));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), 80 + RANDOM.nextInt(120)));
            double angle = (RANDOM.nextDouble() - 0.5) * 0.5;
            int x = 14 + i * 30;
            int y = 32 + RANDOM.nextInt(6) - 3;
            g.rotate(angle, x + 10, y - 10);
            g.drawString(String.valueOf(code.charAt(i)), x, y);
            g.rotate(-angle, x + 10, y - 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Checks a captcha answer and uses it up; null when right, else the message. */
    private static String checkCaptcha(String key, String value) {
        if (key.isEmpty()) {
            return "请先获取图形验证码";
        }
        JsonObject row = Db.find("captchas", "key", key);
        if (row == null) {
            return "图形验证码已失效，请重新获取";
        }
        Db.table("captchas").remove(row);
        if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_TTL_MS) {
            return "图形验证码已过期，请重新获取";
        }
        if (!row.get("code").getAsString().equalsIgnoreCase(value.trim())) {
            return "图形验证码错误";
        }
        return null;
    }

    /** Checks an SMS code sent to phone for type and uses it up when right; null when right, else the message. */
    private static String checkSms(String phone, int type, String code) {
        for (JsonObject row : Db.table("smsCodes")) {
            if (row.get("phone").getAsString().equals(phone) && row.get("type").getAsInt() == type) {
                if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_TTL_MS) {
                    Db.table("smsCodes").remove(row);
                    return "验证码已过期，请重新获取";
                }
                if (!row.get("code").getAsString().equals(code.trim())) {
                    return "验证码错误";
                }
                Db.table("smsCodes").remove(row);
                return null;
            }
        }
        return "请先获取验证码";
    }

    private static Object login(Req req) {
        String identity = req.str("userIdentity").trim();
        String verifyCode = req.str("verifyCode");
        JsonObject user;
        if (!verifyCode.isEmpty() && req.str("password").isEmpty()) {
            user = Db.find("users", "phone", identity);
            if (user == null) {
                return Resp.fail(-100, "该手机号未注册");
            }
            String err = checkSms(identity, 2, verifyCode);
            if (err != null) {
                return Resp.fail(-100, err);
            }
        } else {
            String err = checkCaptcha(req.str("imageVerificationCodeKey"), req.str("imageVerificationCodeValue"));
            if (err != null) {
                return Resp.fail(-100, err);
            }
            user = Db.find("users", "name", identity);
            if (user == null || !user.get("password").getAsString().equalsIgnoreCase(req.str("password"))) {
                return Resp.fail(-100, "用户名或密码错误");
            }
        }
        if (user.get("userStatus").getAsInt() != 1) {
            return Resp.fail(-100, "该账号已停用");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("userUniqueId", user.get("uniqueId").getAsString());
        session.addProperty("loginTime", Db.now());
        Db.table("tokens").add(session);

        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("isNeedAddCompanyContactInfo", false);
        d.add("userInfo", userInfo(user));
        d.add("userOrgInfo", orgInfo(user));
        d.add("userAuthMenuIds", user.has("menuIds") ? user.get("menuIds").deepCopy() : new JsonArray());
        d.add("userMenuTree", new JsonArray());
        return Resp.ok(d, "登录成功");
    }

    private static JsonObject orgInfo(JsonObject user) {
        JsonObject o = new JsonObject();
        String org = user.get("organizationId").getAsString();
        JsonObject unit = Db.find("units", "uniqueId", org);
        JsonObject company = Db.find("companies", "uniqueId", unit != null ? unit.get("companyUniqueId").getAsString() : org);
        o.addProperty("organizationUniqueId", org);
        if (unit != null) {
            o.addProperty("organizationName", unit.get("unitName").getAsString());
            o.addProperty("platformTitle", unit.get("platformTitle").getAsString());
            o.addProperty("defaultAdminUniqueId", unit.get("adminUniqueId").getAsString());
        } else if (company != null) {
            o.addProperty("organizationName", company.get("companyName").getAsString());
            o.addProperty("platformTitle", company.get("platformTitle").getAsString());
            o.addProperty("defaultAdminUniqueId", Oms.s(company, "userId"));
        } else {
            o.addProperty("organizationName", "消防物联网监管平台");
            o.addProperty("platformTitle", "消防物联网监管平台");
        }
        if (unit != null && company != null) {
            o.addProperty("parentOrganizationUniqueId", company.get("uniqueId").getAsString());
            o.addProperty("parentOrganizationName", company.get("companyName").getAsString());
        }
        o.addProperty("defaultRoleUniqueId", user.get("roleUniqueId").getAsString());
        return o;
    }

    private static Object sendCode(Req req) {
        int type = req.num("verificationCodeType", -1);
        String phone = req.str("phone").trim();
        if (type == 0 && req.user == null) {
            return Resp.fail(-201, "登录已过期，请重新登录");
        }
        String err = checkCaptcha(req.str("imageVerificationCodeKey"), req.str("imageVerificationCodeValue"));
        if (err != null) {
            return Resp.fail(-100, err);
        }
        if (phone.isEmpty()) {
            return Resp.fail(-100, "手机号不能为空");
        }
        JsonObject user = Db.find("users", "phone", phone);
        if (type == 0) {
            if (!phone.equals(req.user.get("phone").getAsString())) {
                return Resp.fail(-100, "手机号与当前账号不符");
            }
        } else if (type == 1) {
            if (user == null || !user.get("name").getAsString().equals(req.str("userName").trim())) {
                return Resp.fail(-100, "用户名与手机号不匹配");
            }
        } else if (type == 2) {
            if (user == null) {
                return Resp.fail(-100, "该手机号未注册");
            }
        } else {
            return Resp.fail(-100, "验证码类型错误");
        }
        Iterator<JsonObject> it = Db.table("smsCodes").iterator();
        while (it.hasNext()) {
            JsonObject row = it.next();
            if (row.get("phone").getAsString().equals(phone) && row.get("type").getAsInt() == type) {
                it.remove();
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        row.addProperty("time", System.currentTimeMillis());
        Db.table("smsCodes").add(row);
        StubServer.log("sms " + phone + " " + code);
        return Resp.ok(null, "验证码已发送，请注意查收");
    }

    private static Object verifyCode(Req req) {
        String phone = req.str("phone").trim();
        if (!phone.equals(req.user.get("phone").getAsString())) {
            return Resp.fail(-100, "手机号与当前账号不符");
        }
        String err = checkSms(phone, req.num("verificationCodeType", 0), req.str("verificationCode"));
        return err != null ? Resp.fail(-100, err) : Resp.ok(null, "验证成功");
    }

    private static Object updatePassword(Req req) {
        String first = req.str("firstPassword");
        if (first.isEmpty() || !first.equalsIgnoreCase(req.str("secondPassword"))) {
            return Resp.fail(-100, "两次输入的密码不一致");
        }
        String phone = req.str("userPhone").trim();
        if (!phone.isEmpty() && !phone.equals(req.user.get("phone").getAsString())) {
            return Resp.fail(-100, "手机号与当前账号不符");
        }
        setPassword(req.user, first);
        return Resp.ok(null, "密码修改成功，请重新登录");
    }

    private static Object resetPassword(Req req) {
        String first = req.str("firstPassword");
        if (first.isEmpty() || !first.equalsIgnoreCase(req.str("secondPassword"))) {
            return Resp.fail(-100, "两次输入的密码不一致");
        }
        req.user.addProperty("isFirstLogin", req.num("isFirstLogin", 0));
        setPassword(req.user, first);
        return Resp.ok(null, "密码设置成功，请重新登录");
    }

    private static Object forgetPassword(Req req) {
        String name = req.str("loginName").trim();
        String phone = req.str("userPhone").trim();
        JsonObject user = Db.find("users", "name", name);
        if (user == null || !user.get("phone").getAsString().equals(phone)) {
            return Resp.fail(-100, "用户名与手机号不匹配");
        }
        String err = checkSms(phone, req.num("verificationCodeType", 1), req.str("verificationCode"));
        if (err != null) {
            return Resp.fail(-100, err);
        }
        String password = String.format("%06d", RANDOM.nextInt(1000000));
        setPassword(user, md5(password.getBytes(StandardCharsets.UTF_8)));
        StubServer.log("password " + name + " " + password);
        return Resp.ok(null, "密码已重置为" + password + "，请登录后及时修改");
    }

    /** Stores a new password hash and ends the user's sessions. */
    private static void setPassword(JsonObject user, String md5) {
        user.addProperty("password", md5.toLowerCase());
        user.addProperty("lastUpdateTime", Db.now());
        String id = user.get("uniqueId").getAsString();
        Iterator<JsonObject> it = Db.table("tokens").iterator();
        while (it.hasNext()) {
            if (it.next().get("userUniqueId").getAsString().equals(id)) {
                it.remove();
            }
        }
    }

    /** The lower-case hex MD5 of bytes. */
    static String md5(byte[] bytes) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ordinary (non-default) users of the caller's organisation, and of its units for a company. */
    private static Object patrolPersons(Req req) {
        String department = req.str("departmentId");
        List<String> orgs = Oms.orgsInScope(req.user);
        JsonArray list = new JsonArray();
        for (JsonObject u : Db.table("users")) {
            if (!"0".equals(Oms.s(u, "isDefaultUser"))) {
                continue;
            }
            if (orgs != null && !orgs.contains(Oms.s(u, "organizationId"))) {
                continue;
            }
            if (!department.isEmpty() && !department.equals(Oms.s(u, "departmentId"))) {
                continue;
            }
            JsonObject p = userInfo(u);
            p.addProperty("isDefaultUser", 0);
            p.addProperty("isLongterm", u.get("isLongTerm").getAsInt());
            p.addProperty("id", Integer.parseInt(Oms.s(u, "id")));
            list.add(p);
        }
        return Resp.ok(list);
    }
}
