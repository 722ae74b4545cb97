/*
 * Part of the backend stand-in (stubs/server), written for this project: fs, the file service on :8001 (upload,
 * look-up by key, images under fs/img/), and the static agreement and help pages on :8003 (agreement/).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Fs {
    static final String FILES_DIR = "stubs/server/files";
    static final String PAGES_DIR = "stubs/server/pages";

    private Fs() {
    }

    static void register() {
        StubServer.route("fs/index/fileUpload", Fs::upload);
        StubServer.open("fs/index/fileUpload");
        StubServer.route("fs/index/queryFile", Fs::queryFile);
        StubServer.open("fs/index/queryFile");
        StubServer.route("fs/img/", Fs::image);
        StubServer.open("fs/img/");
        StubServer.route("agreement/", Fs::page);
        StubServer.open("agreement/");
    }

    /** One part of a multipart body: its name, file name (or null) and bytes. */
    private static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static Map<String, Part> parts(Req req) {
        Map<String, Part> parts = new HashMap<>();
        String type = req.headers.get("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(req.raw, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(text.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = param(head, "name");
            p.filename = param(head, "filename");
            p.data = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (p.name != null) {
                parts.put(p.name, p);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String param(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    /** A text part, or the query parameter of that name when the part is absent. */
    private static String text(Req req, Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        if (p == null) {
            return req.query.containsKey(name) ? req.query.get(name).trim() : "";
        }
        return new String(p.data, StandardCharsets.UTF_8).trim();
    }

    /** Stores the uploaded file under the key the app chose (md5); the same key later finds it again. */
    private static Object upload(Req req) {
        Map<String, Part> parts = parts(req);
        Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            return new Resp.Raw(Resp.GSON.toJson(Resp.fail(-1, "未收到文件")).getBytes(StandardCharsets.UTF_8),
                    "application/json;charset=utf-8", 400);
        }
        String base = file.filename == null ? "" : file.filename.substring(file.filename.lastIndexOf('/') + 1);
        String name = text(req, parts, "name").isEmpty() ? base : text(req, parts, "name");
        String md5 = text(req, parts, "md5").isEmpty() ? Ums.md5(file.data)
                : text(req, parts, "md5");
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        JsonObject row = Db.find("files", "md5", md5);
        if (row == null) {
            row = new JsonObject();
            Db.table("files").add(row);
        }
        row.addProperty("md5", md5);
        row.addProperty("name", name);
        row.addProperty("path", "upload/" + md5.replaceAll("[^0-9A-Za-z_-]", "_") + ext);
        row.addProperty("size", file.data.length);
        row.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        row.addProperty("createTime", Db.now());
        JsonObject d = new JsonObject();
        d.addProperty("md5", md5);
        d.addProperty("path", row.get("path").getAsString());
        d.addProperty("name", name);
        return Resp.ok(d, "上传成功");
    }

    private static Object queryFile(Req req) {
        JsonObject row = Db.find("files", "md5", req.str("md5"));
        if (row == null) {
            return Resp.fail(-1, "文件不存在");
        }
        JsonObject o = Resp.fail(200, "操作成功");
        o.addProperty("md5", row.get("md5").getAsString());
        o.addProperty("path", row.get("path").getAsString());
        return o;
    }

    private static Object image(Req req) throws Exception {
        String path = req.path.substring("fs/img/".length());
        JsonObject row = Db.find("files", "path", path);
        byte[] bytes = null;
        if (row != null && row.has("data")) {
            bytes = Base64.getDecoder().decode(row.get("data").getAsString());
        } else if (row != null) {
            File f = new File(FILES_DIR, path);
            if (f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            }
        }
        if (bytes == null) {
            return new Resp.Raw("not found".getBytes(StandardCharsets.UTF_8), "text/plain", 404);
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Resp.Raw(bytes, type, 200);
    }

    private static Object page(Req req) throws Exception {
        String name = req.path.substring("agreement/".length());
        File f = new File(PAGES_DIR, name);
        if (name.contains("..") || name.contains("/") || !f.isFile()) {
            return new Resp.Raw("not found".getBytes(StandardCharsets.UTF_8), "text/plain", 404);
        }
        return new Resp.Raw(Files.readAllBytes(f.toPath()), "text/html;charset=utf-8", 200);
    }
}
