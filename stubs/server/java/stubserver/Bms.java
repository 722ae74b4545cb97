/* Part of the backend stand-in (stubs/server), written for this project: bms, the base data (administrative regions, dictionaries). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Bms {
    private Bms() {
    }

    static void register() {
        StubServer.route("bms/ele/queryProvince", Bms::provinces);
        StubServer.route("bms/ele/queryAreaByCode", Bms::areas);
        StubServer.route("bms/ele/queryEleInfoByCodeList", Bms::dictionaries);
    }

    private static JsonObject regions(String areaType, String parent) {
        JsonArray data = new JsonArray();
        for (JsonObject r : Db.table("regions")) {
            if (areaType.equals(Oms.s(r, "areaType")) && (parent == null || parent.equals(Oms.s(r, "parent")))) {
                data.add(r);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", data);
        return d;
    }

    private static Object provinces(Req req) {
        return Resp.ok(regions("1", null));
    }

    private static Object areas(Req req) {
        return Resp.ok(regions(req.str("areaType"), req.str("code")));
    }

    private static Object dictionaries(Req req) {
        JsonObject d = new JsonObject();
        JsonElement keys = req.body.get("codeList");
        if (keys != null && keys.isJsonArray()) {
            for (JsonElement k : keys.getAsJsonArray()) {
                JsonArray items = new JsonArray();
                for (JsonObject e : Db.table("dictionary")) {
                    if (k.getAsString().equals(Oms.s(e, "type"))) {
                        JsonObject item = new JsonObject();
                        item.add("code", e.get("code"));
                        item.add("name", e.get("name"));
                        item.add("parent", e.get("parent"));
                        items.add(item);
                    }
                }
                d.add(k.getAsString(), items);
            }
        }
        return Resp.ok(d);
    }
}
