/* Part of the backend stand-in (stubs/server), written for this project: one request as a handler sees it. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Carries one request to a handler. Reading the body never throws: a missing key gives "", the
 * default or an empty object, and "3.9" read as a number gives 3.
 */
public final class Req {
    public final JsonObject body;
    public final String token;
    public final JsonObject user;
    public final Map<String, String> query;
    public final byte[] raw;
    public final Map<String, String> headers;
    /** The path after /zuul/ (or after / on :8001), slashes collapsed. */
    final String path;

    Req(String path, JsonObject body, String token, JsonObject user, Map<String, String> query, byte[] raw,
        Map<String, String> headers) {
        this.path = path;
        this.body = body;
        this.token = token;
        this.user = user;
        this.query = query;
        this.raw = raw;
        this.headers = headers;
    }

    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        return num(body, key, def);
    }

    public JsonObject obj(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public int pageNum() {
        return num(obj("pagination"), "pageNum", num(body, "pageNum", 0));
    }

    public int pageSize() {
        return num(obj("pagination"), "pageSize", num(body, "pageSize", 0));
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }
}
