/* Part of the backend stand-in (stubs/server), written for this project: the answer envelopes. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Builds the reply envelopes: returnCode and returnMsg, with dataDetail only when one is given.
 * page slices the rows, and a page number or page size of zero or less returns all rows as a
 * single page.
 */
public final class Resp {
    static final Gson GSON = new Gson();

    /** Bytes that are sent as they are (images, pages) instead of JSON. */
    static final class Raw {
        final byte[] bytes;
        final String type;
        final int status;

        Raw(byte[] bytes, String type, int status) {
            this.bytes = bytes;
            this.type = type;
            this.status = status;
        }
    }

    private Resp() {
    }

    static JsonObject ok(Object dataDetail) {
        return ok(dataDetail, "操作成功");
    }

    static JsonObject ok(Object dataDetail, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 200);
        o.addProperty("returnMsg", msg);
        if (dataDetail != null) {
            o.add("dataDetail", dataDetail instanceof JsonElement ? (JsonElement) dataDetail : GSON.toJsonTree(dataDetail));
        }
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("returnMsg", msg);
        return o;
    }

    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        int total = rows.size();
        JsonObject p = new JsonObject();
        JsonArray list = new JsonArray();
        if (pageNum <= 0 || pageSize <= 0) {
            for (JsonObject r : rows) {
                list.add(r);
            }
            p.addProperty("pageNum", 1);
            p.addProperty("pageSize", total);
            p.addProperty("total", total);
            p.addProperty("pages", 1);
            p.add("list", list);
            p.addProperty("hasNextPage", false);
            p.addProperty("hasPreviousPage", false);
            return p;
        }
        int pages = (total + pageSize - 1) / pageSize;
        for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", total);
        p.addProperty("pages", pages);
        p.add("list", list);
        p.addProperty("hasNextPage", pageNum < pages);
        p.addProperty("hasPreviousPage", pageNum > 1);
        return p;
    }
}
