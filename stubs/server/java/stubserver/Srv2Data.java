/*
 * Part of the backend stand-in (stubs/server), written for this project: helpers shared by the device, business
 * and work-order services (dates, scope and area of the caller, look-ups, messages).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Srv2Data {
    private Srv2Data() {
    }

    // ------------------------------------------------------------------ fields

    static String s(JsonObject o, String key) {
        return Oms.s(o, key);
    }

    static int i(JsonObject o, String key) {
        return o == null ? 0 : Req.num(o, key, 0);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonPrimitive()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** Today as "yyyy-MM-dd". */
    static String today() {
        return Db.now().substring(0, 10);
    }

    /** Epoch ms of a date text with or without zero padding ("2024-3-5 0:00:00"), or -1 when it is none. */
    static long time(String text) {
        String[] p = text.trim().split("\\D+");
        if (p.length < 3 || p[0].isEmpty()) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        try {
            c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]),
                    p.length > 3 ? Integer.parseInt(p[3]) : 0, p.length > 4 ? Integer.parseInt(p[4]) : 0,
                    p.length > 5 ? Integer.parseInt(p[5]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
        return c.getTimeInMillis();
    }

    /** Whether a stored date lies between the two request dates ("" leaves that side open). */
    static boolean between(String value, String from, String to) {
        long v = time(value);
        long a = time(from);
        long b = time(to);
        return (a < 0 || v >= a) && (b < 0 || v <= b);
    }

    // ------------------------------------------------------------------ scope and area

    /** The ids of the units the caller sees (all, the company's, or the own unit, by userType). */
    static Set<String> units(JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject u : Oms.unitsInScope(user)) {
            ids.add(s(u, "uniqueId"));
        }
        return ids;
    }

    static JsonObject unit(String id) {
        return Db.find("units", "uniqueId", id);
    }

    /**
     * Whether a row of a unit (and building, floor) lies under the node chosen in the area tree. The node's own id
     * is the last "_" segment of orgId; orgType says its kind: 1 province, 2 city, 3 district, 4 company, 5 unit,
     * 6 building, 7 floor.
     */
    static boolean inArea(String orgId, String orgType, String unitId, String build, String floor) {
        if (orgId.isEmpty()) {
            return true;
        }
        String own = orgId.substring(orgId.lastIndexOf('_') + 1);
        JsonObject u = unit(unitId);
        String[] ids = {s(u, "firstAreaCode"), s(u, "secondAreaCode"), s(u, "thirdAreaCode"),
                s(u, "companyUniqueId"), unitId, build, floor};
        int type;
        try {
            type = Integer.parseInt(orgType.trim());
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type >= 1 && type <= ids.length) {
            return own.equals(ids[type - 1]);
        }
        for (String id : ids) {
            if (own.equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ look-ups

    static JsonObject user(String uniqueId) {
        return Db.find("users", "uniqueId", uniqueId);
    }

    /** The name of a dictionary code, "" when unknown. */
    static String dict(String type, int code) {
        for (JsonObject e : Db.table("dictionary")) {
            if (type.equals(s(e, "type")) && String.valueOf(code).equals(s(e, "code"))) {
                return s(e, "name");
            }
        }
        return "";
    }

    /** The contacts of a unit as ContactInfo rows. */
    static JsonArray contacts(String unitId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Db.table("contacts")) {
            if (unitId.equals(s(c, "organizationUniqueId"))) {
                JsonObject info = c.deepCopy();
                info.addProperty("userTypeString", dict("unitContactType", i(c, "userType")));
                list.add(info);
            }
        }
        return list;
    }

    /** The name of the company a unit belongs to. */
    static String companyName(String unitId) {
        JsonObject c = Db.find("companies", "uniqueId", s(unit(unitId), "companyUniqueId"));
        return s(c, "companyName");
    }

    /** Stores a push message, as the push service would deliver it, for the unit's and its company's administrators. */
    static void push(String unitId, int dealType, String targetId, String title, String content) {
        Set<String> to = new LinkedHashSet<>();
        JsonObject unit = unit(unitId);
        to.add(s(unit, "adminUniqueId"));
        to.add(s(Db.find("companies", "uniqueId", s(unit, "companyUniqueId")), "userId"));
        for (String u : to) {
            if (!u.isEmpty()) {
                Ems.push(u, dealType, targetId, title, content);
            }
        }
    }
}
