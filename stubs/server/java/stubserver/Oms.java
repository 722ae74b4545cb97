/* Part of the backend stand-in (stubs/server), written for this project: oms, the organisations (companies, units, contacts, buildings and floors, floor plans). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Oms {
    private static final String[] UNIT_TEXT = {"address", "firstAreaCode", "firstAreaName", "secondAreaCode",
            "secondAreaName", "thirdAreaCode", "thirdAreaName", "unitName"};

    private Oms() {
    }

    static void register() {
        StubServer.route("oms/company/query", Oms::companyQuery);
        StubServer.route("oms/unit/list", Oms::unitList);
        StubServer.route("oms/unit/query/by/uniqueId", Oms::unitDetail);
        StubServer.route("oms/unit/add", Oms::addUnit);
        StubServer.route("oms/unit/update", Oms::updateUnit);
        StubServer.route("oms/unit/query/admin/info", Oms::adminInfo);
        StubServer.route("oms/contact/list", Oms::contactList);
        StubServer.route("oms/contact/add", Oms::addContact);
        StubServer.route("oms/contact/update", Oms::updateContact);
        StubServer.route("oms/contact/delete", Oms::deleteContact);
        StubServer.route("oms/common/query/build/floor/tree", Oms::buildFloorTree);
        StubServer.route("oms/common/query/unit/build/tree", Oms::unitBuildTree);
        StubServer.route("oms/map/queryPlanarGraph", Oms::planarGraph);
    }

    /** A field as text, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The organisation ids (companies and units) the user sees: null for the system users (everything), a
     * company and its units for company users, the own unit for unit users.
     */
    static List<String> orgsInScope(JsonObject user) {
        int type = user.get("userType").getAsInt();
        String org = s(user, "organizationId");
        if (type <= 1) {
            return null;
        }
        List<String> orgs = new ArrayList<>();
        orgs.add(org);
        if (type <= 3) {
            for (JsonObject u : Db.table("units")) {
                if (org.equals(s(u, "companyUniqueId"))) {
                    orgs.add(s(u, "uniqueId"));
                }
            }
        }
        return orgs;
    }

    /** The units the user sees. */
    static List<JsonObject> unitsInScope(JsonObject user) {
        List<String> orgs = orgsInScope(user);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : Db.table("units")) {
            if (orgs == null || orgs.contains(s(u, "uniqueId"))) {
                units.add(u);
            }
        }
        return units;
    }

    /**
     * Whether a row lies under the chosen node of the area tree (business-enquery/common/queryAreaAndOrgTree). The
     * node's own id is the last "_" segment of its code: a region code, a company, a unit, or a building of a unit.
     */
    private static boolean inArea(String areaCode, String... ids) {
        if (areaCode.isEmpty()) {
            return true;
        }
        String own = areaCode.substring(areaCode.lastIndexOf('_') + 1);
        for (String id : ids) {
            if (own.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Object companyQuery(Req req) {
        String areaCode = req.str("areaCode");
        String name = req.str("companyName").trim();
        int status = req.num("status", 0);
        List<String> orgs = orgsInScope(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Db.table("companies")) {
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, s(c, "firstAreaCode"), s(c, "secondAreaCode"), s(c, "thirdAreaCode"), s(c, "uniqueId"));
            for (JsonObject u : Db.table("units")) {
                if (s(c, "uniqueId").equals(s(u, "companyUniqueId"))) {
                    Collections.addAll(ids, s(u, "firstAreaCode"), s(u, "secondAreaCode"), s(u, "thirdAreaCode"),
                            s(u, "uniqueId"));
                }
            }
            if (orgs != null && !orgs.contains(s(c, "uniqueId"))
                    || !inArea(areaCode, ids.toArray(new String[0]))
                    || !s(c, "companyName").contains(name)
                    || status != 0 && c.get("status").getAsInt() != status
                    || !req.str("effectiveTime").isEmpty() && s(c, "failureTime").compareTo(req.str("effectiveTime")) < 0
                    || !req.str("failureTime").isEmpty() && s(c, "effectiveTime").compareTo(req.str("failureTime")) > 0) {
                continue;
            }
            JsonObject row = c.deepCopy();
            JsonObject admin = Db.find("users", "uniqueId", s(c, "userId"));
            row.addProperty("realName", s(admin, "realName"));
            row.addProperty("userPhone", s(admin, "phone"));
            row.addProperty("userName", s(admin, "name"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    private static Object unitList(Req req) {
        String areaCode = req.str("areaCode");
        String name = req.str("unitName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : unitsInScope(req.user)) {
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, s(u, "firstAreaCode"), s(u, "secondAreaCode"), s(u, "thirdAreaCode"),
                    s(u, "companyUniqueId"), s(u, "uniqueId"));
            for (JsonObject b : builds(s(u, "uniqueId"))) {
                ids.add(s(b, "code"));
            }
            if (!inArea(areaCode, ids.toArray(new String[0]))
                    || !req.str("companyCode").isEmpty() && !req.str("companyCode").equals(s(u, "companyUniqueId"))
                    || !req.str("thirdAreaCode").isEmpty() && !req.str("thirdAreaCode").equals(s(u, "thirdAreaCode"))
                    || !req.str("unitType").isEmpty() && !req.str("unitType").equals(s(u, "unitType"))
                    || !req.str("unitCharacter").isEmpty() && !req.str("unitCharacter").equals(s(u, "unitCharacter"))
                    || !s(u, "unitName").contains(name)) {
                continue;
            }
            rows.add(unitModel(u));
        }
        Collections.reverse(rows);
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    /** A unit as UnitModel: the stored row with its buildings and floors and its device and alarm counts. */
    private static JsonObject unitModel(JsonObject u) {
        String id = s(u, "uniqueId");
        JsonObject m = u.deepCopy();
        JsonArray dtos = new JsonArray();
        for (JsonObject b : builds(id)) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"buildType", "buildUniqueId", "code", "level", "name", "parentCode",
                    "parentName", "unitCode", "unitName", "companyCode", "orgType"}) {
                d.add(k, b.get(k));
            }
            dtos.add(d);
        }
        m.add("buildFloorRelationDtos", dtos);
        if (!m.has("othersJson") || !m.get("othersJson").isJsonObject()) {
            m.add("othersJson", new JsonObject());
        }

        int access = 0;
        int normal = 0;
        int exception = 0;
        int offline = 0;
        int unregistered = 0;
        for (JsonObject d : Db.table("devices")) {
            if (!id.equals(s(d, "unitId")) || Dms.camera(d)) {
                continue;
            }
            access++;
            if (Dms.unregistered(d)) {
                unregistered++;
            } else if (Dms.offline(d)) {
                offline++;
                exception++;
            } else if (Dms.fault(d)) {
                exception++;
            } else {
                normal++;
            }
        }
        JsonObject ds = new JsonObject();
        ds.addProperty("deviceAccessTotal", access);
        ds.addProperty("deviceNormalTotal", normal);
        ds.addProperty("deviceExceptionTotal", exception);
        ds.addProperty("deviceOffLineTotal", offline);
        ds.addProperty("deviceUnregisteredTotal", unregistered);
        ds.addProperty("unitUniqueId", id);
        m.add("deviceStatisticsInfo", ds);

        int today = 0;
        int notDealt = 0;
        String day = Db.now().substring(0, 10);
        for (JsonObject a : Db.table("alarms")) {
            if (!id.equals(s(a, "unitId"))) {
                continue;
            }
            if (s(a, "alarmTime").startsWith(day)) {
                today++;
            }
            if ("0".equals(s(a, "dealStatus"))) {
                notDealt++;
            }
        }
        JsonObject ws = new JsonObject();
        ws.addProperty("deviceWarnCountOfToDay", today);
        ws.addProperty("deviceWarnCountOfNotDeal", notDealt);
        ws.addProperty("unitUniqueId", id);
        m.add("deviceWarnStatisticsInfo", ws);
        return m;
    }

    /** The buildings (level 0) and floors (level 1) attached to a unit. */
    private static List<JsonObject> builds(String unitId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : Db.table("builds")) {
            if (unitId.equals(s(b, "unitCode"))) {
                list.add(b);
            }
        }
        return list;
    }

    private static Object unitDetail(Req req) {
        String id = req.str("uniqueId");
        if (id.isEmpty() && req.body.has("uniqueIds") && req.body.get("uniqueIds").isJsonArray()
                && req.body.getAsJsonArray("uniqueIds").size() > 0) {
            id = req.body.getAsJsonArray("uniqueIds").get(0).getAsString();
        }
        JsonObject u = Db.find("units", "uniqueId", id);
        if (u == null || !unitsInScope(req.user).contains(u)) {
            return Resp.fail(-1, "单位不存在");
        }
        return Resp.ok(unitModel(u));
    }

    private static Object addUnit(Req req) {
        String name = req.str("unitName").trim();
        if (name.isEmpty()) {
            return Resp.fail(-1, "单位名称不能为空");
        }
        if (Db.find("units", "unitName", name) != null) {
            return Resp.fail(-1, "单位名称已存在");
        }
        int type = req.user.get("userType").getAsInt();
        if (type >= 4) {
            return Resp.fail(-1, "无权添加单位");
        }
        String company = type >= 2 ? s(req.user, "organizationId") : "";
        if (company.isEmpty()) {
            for (JsonElement d : dtos(req)) {
                company = s(d.getAsJsonObject(), "companyCode");
                break;
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", Db.table("units").size() + 1);
        u.addProperty("uniqueId", String.valueOf(Db.nextId()));
        u.addProperty("companyUniqueId", company);
        u.addProperty("adminUniqueId", "");
        u.addProperty("isLongTerm", 0);
        u.addProperty("platformTitle", name);
        u.addProperty("creator", s(req.user, "name"));
        u.addProperty("createTime", Db.now());
        u.addProperty("longitudeLatitude", "");
        fill(u, req);
        Db.table("units").add(u);
        attach(u, dtos(req));
        return Resp.ok(null, "添加成功");
    }

    private static Object updateUnit(Req req) {
        JsonObject u = Db.find("units", "uniqueId", req.str("uniqueId"));
        if (u == null || !unitsInScope(req.user).contains(u)) {
            return Resp.fail(-1, "单位不存在");
        }
        String name = req.body.has("unitName") ? req.str("unitName").trim() : s(u, "unitName");
        if (name.isEmpty()) {
            return Resp.fail(-1, "单位名称不能为空");
        }
        JsonObject same = Db.find("units", "unitName", name);
        if (same != null && same != u) {
            return Resp.fail(-1, "单位名称已存在");
        }
        fill(u, req);
        u.addProperty("updater", s(req.user, "name"));
        u.addProperty("lastUpdateTime", Db.now());
        if (req.body.has("buildFloorRelationDtos")) {
            attach(u, dtos(req));
        }
        for (JsonObject b : builds(s(u, "uniqueId"))) {
            b.addProperty("unitName", s(u, "unitName"));
        }
        return Resp.ok(null, "修改成功");
    }

    private static JsonArray dtos(Req req) {
        JsonElement e = req.body.get("buildFloorRelationDtos");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies the form's fields of a unit from an add body, or the fields an update body has. */
    private static void fill(JsonObject u, Req req) {
        for (String k : UNIT_TEXT) {
            if (req.body.has(k) || !u.has(k)) {
                u.addProperty(k, req.str(k).trim());
            }
        }
        for (String k : new String[]{"unitType", "unitCharacter"}) {
            if (req.body.has(k) || !u.has(k)) {
                u.addProperty(k, req.num(k, 0));
            }
        }
        JsonObject others = u.has("othersJson") && u.get("othersJson").isJsonObject()
                ? u.getAsJsonObject("othersJson") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.obj("othersJson").entrySet()) {
            others.add(e.getKey(), e.getValue());
        }
        u.add("othersJson", others);
    }

    /** Makes the given buildings and floors the unit's own, releasing the ones it had before. */
    private static void attach(JsonObject u, JsonArray dtos) {
        String id = s(u, "uniqueId");
        List<String> codes = new ArrayList<>();
        for (JsonElement e : dtos) {
            codes.add(s(e.getAsJsonObject(), "code"));
        }
        for (JsonObject b : builds(id)) {
            if (!codes.contains(s(b, "code"))) {
                b.addProperty("unitCode", "");
                b.addProperty("unitName", "");
            }
        }
        for (JsonElement e : dtos) {
            JsonObject d = e.getAsJsonObject();
            JsonObject b = Db.find("builds", "code", s(d, "code"));
            if (b == null) {
                b = new JsonObject();
                b.addProperty("uniqueId", s(d, "code"));
                b.addProperty("buildUniqueId", s(d, "code"));
                b.addProperty("code", s(d, "code"));
                b.addProperty("name", s(d, "name"));
                b.addProperty("buildType", Req.num(d, "buildType", 2));
                b.addProperty("level", Req.num(d, "level", 0));
                b.addProperty("parentCode", s(d, "parentCode"));
                b.addProperty("parentName", s(d, "parentName"));
                b.addProperty("companyCode", s(u, "companyUniqueId"));
                b.addProperty("orgType", s(d, "orgType"));
                Db.table("builds").add(b);
            }
            b.addProperty("unitCode", id);
            b.addProperty("unitName", s(u, "unitName"));
        }
    }

    private static Object adminInfo(Req req) {
        JsonObject u = Db.find("units", "uniqueId", req.str("unitUniqueId"));
        if (u == null || !unitsInScope(req.user).contains(u)) {
            return Resp.fail(-1, "单位不存在");
        }
        JsonObject admin = Db.find("users", "uniqueId", s(u, "adminUniqueId"));
        JsonObject d = new JsonObject();
        d.addProperty("unitUniqueId", s(u, "uniqueId"));
        d.addProperty("adminUniqueId", s(u, "adminUniqueId"));
        d.addProperty("loginName", s(admin, "name"));
        d.addProperty("realName", s(admin, "realName"));
        d.addProperty("userPhone", s(admin, "phone"));
        d.addProperty("noticeLevel", s(admin, "noticeLevel"));
        d.addProperty("roleUniqueId", s(u, "roleUniqueId"));
        d.addProperty("effectiveTime", s(u, "effectiveTime"));
        d.addProperty("failureTime", s(u, "failureTime"));
        d.addProperty("isLongTerm", Req.num(u, "isLongTerm", 0));
        d.addProperty("platformTitle", s(u, "platformTitle"));
        d.addProperty("logoMd5", s(u, "logoMd5"));
        JsonArray menus = admin != null && admin.has("menuIds") ? admin.getAsJsonArray("menuIds") : new JsonArray();
        d.add("menuList", menus.deepCopy());
        d.add("appMenuList", menus.deepCopy());
        return Resp.ok(d);
    }

    private static Object contactList(Req req) {
        String unit = req.str("unitUniqueId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Db.table("contacts")) {
            if (unit.equals(s(c, "organizationUniqueId"))) {
                rows.add(c);
            }
        }
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    /** Checks a contact form; null when fine, else the message. */
    private static String contactError(Req req) {
        if (req.str("name").trim().isEmpty()) {
            return "联系人姓名不能为空";
        }
        if (!req.str("phone").trim().matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            return "联系电话格式不正确";
        }
        if (req.num("userType", 0) == 0) {
            return "请选择联系人类型";
        }
        JsonObject u = Db.find("units", "uniqueId", req.str("organizationUniqueId"));
        if (u == null || !unitsInScope(req.user).contains(u)) {
            return "单位不存在";
        }
        return null;
    }

    private static Object addContact(Req req) {
        String err = contactError(req);
        if (err != null) {
            return Resp.fail(-1, err);
        }
        JsonObject c = new JsonObject();
        long id = Db.nextId();
        c.addProperty("id", id);
        c.addProperty("uniqueId", String.valueOf(id));
        c.addProperty("organizationUniqueId", req.str("organizationUniqueId"));
        c.addProperty("userType", req.num("userType", 0));
        c.addProperty("name", req.str("name").trim());
        c.addProperty("phone", req.str("phone").trim());
        c.addProperty("creator", s(req.user, "name"));
        c.addProperty("createTime", Db.now());
        Db.table("contacts").add(c);
        return Resp.ok(null, "添加成功");
    }

    private static Object updateContact(Req req) {
        JsonObject c = Db.find("contacts", "uniqueId", req.str("uniqueId"));
        if (c == null) {
            return Resp.fail(-1, "联系人不存在");
        }
        String err = contactError(req);
        if (err != null) {
            return Resp.fail(-1, err);
        }
        c.addProperty("organizationUniqueId", req.str("organizationUniqueId"));
        c.addProperty("userType", req.num("userType", 0));
        c.addProperty("name", req.str("name").trim());
        c.addProperty("phone", req.str("phone").trim());
        c.addProperty("updater", s(req.user, "name"));
        c.addProperty("lastUpdateTime", Db.now());
        return Resp.ok(null, "修改成功");
    }

    private static Object deleteContact(Req req) {
        JsonObject c = Db.find("contacts", "uniqueId", req.str("uniqueId"));
        if (c == null) {
            return Resp.fail(-1, "联系人不存在");
        }
        Db.table("contacts").remove(c);
        return Resp.ok(null, "删除成功");
    }

    /** A building or floor row as an AreaTreeModel node. */
    private static JsonObject node(JsonObject b) {
        JsonObject n = new JsonObject();
        for (String k : new String[]{"name", "level", "code", "parentName", "parentCode", "companyCode", "orgType",
                "unitCode", "unitName"}) {
            n.add(k, b.get(k));
        }
        n.add("children", new JsonArray());
        return n;
    }

    /** Buildings with their floors as children, from building and floor rows. */
    private static JsonArray tree(List<JsonObject> rows) {
        JsonArray top = new JsonArray();
        for (JsonObject b : rows) {
            if (Req.num(b, "level", 0) != 0) {
                continue;
            }
            JsonObject n = node(b);
            for (JsonObject f : rows) {
                if (Req.num(f, "level", 0) == 1 && s(b, "code").equals(s(f, "parentCode"))) {
                    n.getAsJsonArray("children").add(node(f));
                }
            }
            top.add(n);
        }
        return top;
    }

    /** The buildings of the caller's company that no unit has yet, to attach to a new unit. */
    private static Object buildFloorTree(Req req) {
        int type = req.user.get("userType").getAsInt();
        List<String> orgs = orgsInScope(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : Db.table("builds")) {
            if (s(b, "unitCode").isEmpty() && (type <= 1 || orgs.contains(s(b, "companyCode")))) {
                rows.add(b);
            }
        }
        return Resp.ok(tree(rows));
    }

    private static Object unitBuildTree(Req req) {
        return Resp.ok(tree(builds(req.str("unitUniqueId"))));
    }

    private static Object planarGraph(Req req) {
        JsonObject p = Db.find("planarGraphs", "uniqueId", req.str("uniqueId"));
        if (p == null) {
            return Resp.fail(-1, "该楼层暂无平面图");
        }
        return Resp.ok(p);
    }
}
