/* Part of the backend stand-in (stubs/server), written for this project: ems, the push messages kept per user. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Ems {
    private Ems() {
    }

    static void register() {
        StubServer.route("ems/Jpush/QueryJpushPageLog", Ems::page);
        StubServer.route("ems/Jpush/JPushLogRead", Ems::read);
    }

    /**
     * Stores a message for a user, as the push service would deliver it. dealType: 1 alarm, 2 work order,
     * 3 patrol task, 4 reported hidden danger, 5 patrol hidden danger; targetId the all-digit id it points to.
     */
    static JsonObject push(String userUniqueId, int dealType, String targetId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Db.nextId());
        m.addProperty("userUniqueId", userUniqueId);
        m.addProperty("dealType", dealType);
        m.addProperty("isRead", 0);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", Db.now());
        m.addProperty("param", "{\"id\":" + targetId + ", \"msgType\":" + dealType + "}");
        Db.table("messages").add(m);
        return m;
    }

    private static Object page(Req req) {
        String user = req.str("userUniqueId").isEmpty() ? Oms.s(req.user, "uniqueId") : req.str("userUniqueId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Db.table("messages")) {
            if (user.equals(Oms.s(m, "userUniqueId"))) {
                rows.add(m);
            }
        }
        Collections.sort(rows, (a, b) -> {
            int c = Oms.s(b, "createTime").compareTo(Oms.s(a, "createTime"));
            return c != 0 ? c : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
        });
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    private static Object read(Req req) {
        JsonObject m = Db.find("messages", "id", req.str("id"));
        if (m == null || !Oms.s(m, "userUniqueId").equals(Oms.s(req.user, "uniqueId"))) {
            return Resp.fail(-1, "消息不存在");
        }
        m.addProperty("isRead", 1);
        return Resp.ok(null, "操作成功");
    }
}
