/* Part of the backend stand-in (stubs/server), written for this project: the stored rows, seeded from stubs/server/data/*.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Db {
    static final String DATA_DIR = "stubs/server/data";

    private static final Pattern RELATIVE = Pattern.compile("@(-?\\d+)( .*)?");

    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    private static long lastId;

    private Db() {
    }

    static synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = TABLES.get(name);
        if (t == null) {
            t = new ArrayList<>();
            TABLES.put(name, t);
        }
        return t;
    }

    static synchronized JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            JsonElement e = row.get(key);
            if (e != null && e.isJsonPrimitive() && value.equals(e.getAsString())) {
                return row;
            }
        }
        return null;
    }

    static synchronized long nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static synchronized void reset() {
        TABLES.clear();
        lastId = 0;
        File[] files = new File(DATA_DIR).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed data in " + new File(DATA_DIR).getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed;
            try {
                seed = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                List<JsonObject> rows = table(t.getKey());
                JsonArray arr = t.getValue().getAsJsonArray();
                for (JsonElement r : arr) {
                    JsonObject row = r.getAsJsonObject();
                    dates(row);
                    rows.add(row);
                    seen(row.get("id"));
                    seen(row.get("uniqueId"));
                }
            }
        }
        StubServer.log("seed loaded: " + TABLES.keySet() + ", ids from " + (lastId + 1));
    }

    /** Dates in the seed written as "@-1 10:20:00" (yesterday at 10:20:00, "@0" today) follow the calendar. */
    private static void dates(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            e.setValue(date(e.getValue()));
        }
    }

    private static JsonElement date(JsonElement v) {
        if (v.isJsonObject()) {
            dates(v.getAsJsonObject());
        } else if (v.isJsonArray()) {
            JsonArray a = v.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, date(a.get(i)));
            }
        } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(v.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())
                        + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return v;
    }

    private static void seen(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) {
            return;
        }
        String s = e.getAsString();
        if (s.matches("\\d{1,15}")) {
            lastId = Math.max(lastId, Long.parseLong(s));
        }
    }
}
