/*
 * Part of the backend stand-in (stubs/server), written for this project: dms, the devices of the IoT platform
 * (fire hosts, sensors under them, video devices), their models, the overview counts and the platform commands.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * register() binds the dms routes to handlers that read and change the "devices" rows of Db,
 * limited to the units Srv2Data.units gives for the caller. The status helpers rank a device as
 * unregistered first, then offline, then fault, then normal. The overview counts, the list
 * statistics and the command checks all use that order, and deviceStatus counts cameras apart from
 * other devices. add and edit share fill(), which checks the form and copies it onto a row; edit
 * fills a deep copy, so a failed check leaves the stored row as it was. connectService finds a
 * device by uniqueId, then by deviceId. It answers erasure or reset commands, makes QR bind codes,
 * or gives a fixed playback address.
 */
final class Dms {
    /** How long a playback address stays valid, in ms. */
    private static final int PLAY_EXPIRES_MS = 2 * 60 * 60 * 1000;
    private static final String PLAY_URL = "https://files.example:8001/fs/img/video/camera.mp4";
    private static final Random RANDOM = new Random();

    private Dms() {
    }

    static void register() {
        StubServer.route("dms/overview/dailyStatistics", Dms::dailyStatistics);
        StubServer.route("dms/overview/deviceStatus", Dms::deviceStatus);
        StubServer.route("dms/deviceModel/QueryDeviceModleByType", Dms::modelsByType);
        StubServer.route("dms/device/add", Dms::add);
        StubServer.route("dms/device/EditDevice", Dms::edit);
        StubServer.route("dms/device/query/device/list", Dms::list);
        StubServer.route("dms/devicePlatform/getConnectService", Dms::connectService);
    }

    // ------------------------------------------------------------------ device state

    /** deviceStatus codes of the deviceStatus dictionary. */
    static final int UNREGISTERED = 1;
    static final int REGISTERED = 2;
    static final int FAULT = 3;
    static final int OFFLINE = 4;

    static boolean unregistered(JsonObject d) {
        int status = Srv2Data.i(d, "deviceStatus");
        return status == UNREGISTERED || status == 0;
    }

    static boolean offline(JsonObject d) {
        return !unregistered(d) && (Srv2Data.i(d, "deviceStatus") == OFFLINE || Srv2Data.i(d, "connectStatus") == 0);
    }

    static boolean fault(JsonObject d) {
        return !unregistered(d) && !offline(d) && Srv2Data.i(d, "deviceStatus") == FAULT;
    }

    static boolean normal(JsonObject d) {
        return !unregistered(d) && !offline(d) && !fault(d);
    }

    static boolean camera(JsonObject d) {
        return Srv2Data.i(d, "classificationType") == 3;
    }

    /** The devices of the units the caller sees. */
    static List<JsonObject> devices(JsonObject user) {
        Set<String> units = Srv2Data.units(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : Db.table("devices")) {
            if (units.contains(Srv2Data.s(d, "unitId"))) {
                list.add(d);
            }
        }
        return list;
    }

    /** A stored device as DeviceInfoModel, with the names it refers to. */
    static JsonObject model(JsonObject d) {
        JsonObject m = d.deepCopy();
        JsonObject type = Db.find("deviceModels", "code", Srv2Data.s(d, "deviceModel"));
        m.addProperty("deviceModelName", Srv2Data.s(type, "name"));
        JsonObject unit = Srv2Data.unit(Srv2Data.s(d, "unitId"));
        if (unit != null) {
            m.addProperty("unitName", Srv2Data.s(unit, "unitName"));
        }
        String build = Srv2Data.s(d, "belongBuildName");
        String floor = Srv2Data.s(d, "belongFloorName");
        m.addProperty("unitBuildFloorName", build.isEmpty() || floor.isEmpty() ? build + floor : build + ">" + floor);
        JsonObject parent = Db.find("devices", "uniqueId", Srv2Data.s(d, "parentUniqueId"));
        m.addProperty("belongDeviceName", Srv2Data.s(parent, "deviceName"));
        return m;
    }

    // ------------------------------------------------------------------ overview

    private static Object dailyStatistics(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        String today = Srv2Data.today();
        int alarmToday = 0;
        int alarmNotDealt = 0;
        int alarmDealt = 0;
        int alarmTotal = 0;
        for (JsonObject a : Db.table("alarms")) {
            if (!units.contains(Srv2Data.s(a, "unitId"))) {
                continue;
            }
            alarmTotal++;
            if (Srv2Data.s(a, "alarmTime").startsWith(today)) {
                alarmToday++;
            }
            int status = Srv2Data.i(a, "dealStatus");
            if (status == 0) {
                alarmNotDealt++;
            } else if (status == 2) {
                alarmDealt++;
            }
        }
        int dangerToday = 0;
        int dangerOpen = 0;
        int dangerFixed = 0;
        for (JsonObject h : Db.table("hiddenDangers")) {
            if (!units.contains(Srv2Data.s(h, "unitId"))) {
                continue;
            }
            if (Srv2Data.s(h, "reportTime").startsWith(today)) {
                dangerToday++;
            }
            if (Srv2Data.i(h, "repairStatus") == 3) {
                dangerFixed++;
            } else {
                dangerOpen++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("alarmCount", alarmToday);
        d.addProperty("noDealAlarmCount", alarmNotDealt);
        d.addProperty("alreadyDealAlarmCount", alarmDealt);
        d.addProperty("alarmTotalCount", alarmTotal);
        d.addProperty("hiddenDangerCount", dangerToday);
        d.addProperty("noDealHiddenDangerCount", dangerOpen);
        d.addProperty("fixHiddenDangerCount", dangerFixed);
        return Resp.ok(d);
    }

    private static String percent(int part, int total) {
        return total == 0 ? "0%" : String.format(Locale.ROOT, "%.1f%%", part * 100.0 / total);
    }

    private static Object deviceStatus(Req req) {
        int total = 0;
        int normal = 0;
        int unknown = 0;
        int offline = 0;
        int fault = 0;
        int cameras = 0;
        int camerasOn = 0;
        int camerasOff = 0;
        for (JsonObject d : devices(req.user)) {
            if (camera(d)) {
                cameras++;
                if (unregistered(d)) {
                    continue;
                }
                if (offline(d)) {
                    camerasOff++;
                } else {
                    camerasOn++;
                }
                continue;
            }
            total++;
            if (unregistered(d)) {
                unknown++;
            } else if (offline(d)) {
                offline++;
            } else if (fault(d)) {
                fault++;
            } else {
                normal++;
            }
        }
        int exception = offline + fault;
        int camerasUnknown = cameras - camerasOn - camerasOff;
        JsonObject d = new JsonObject();
        d.addProperty("deviceTotal", total);
        d.addProperty("deviceNormalCount", normal);
        d.addProperty("deviceNormalPercent", percent(normal, total));
        d.addProperty("deviceExceptionCount", exception);
        d.addProperty("deviceExceptionPercent", percent(exception, total));
        d.addProperty("deviceUnknownCount", unknown);
        d.addProperty("deviceUnknownPercent", percent(unknown, total));
        d.addProperty("deviceOffLineCount", offline);
        d.addProperty("deviceOffLinePercent", percent(offline, total));
        d.addProperty("deviceFaultCount", fault);
        d.addProperty("deviceFaultPercent", percent(fault, total));
        d.addProperty("cameraCount", cameras);
        d.addProperty("cameraOnlineCount", camerasOn);
        d.addProperty("cameraOnlinePercent", percent(camerasOn, cameras));
        d.addProperty("cameraOffCount", camerasOff);
        d.addProperty("cameraOffPercent", percent(camerasOff, cameras));
        d.addProperty("cameraUnKnownCount", camerasUnknown);
        d.addProperty("cameraUnknownPercent", percent(camerasUnknown, cameras));
        return Resp.ok(d);
    }

    // ------------------------------------------------------------------ models and devices

    /** The models of a device class (deviceType 1 fire, 2 sensor, 3 video), of one device type when belongType is given. */
    private static Object modelsByType(Req req) {
        String cls = String.valueOf(req.num("deviceType", 0));
        String belong = req.str("belongType");
        JsonArray list = new JsonArray();
        for (JsonObject m : Db.table("deviceModels")) {
            if (cls.equals(Srv2Data.s(m, "deviceType")) && (belong.isEmpty() || belong.equals(Srv2Data.s(m, "belongType")))) {
                list.add(m.deepCopy());
            }
        }
        return Resp.ok(list);
    }

    /** The devicesystemtype code of a fire host, from its device type. */
    private static int systemOf(int deviceType) {
        switch (deviceType) {
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 3:
                return 4;
            default:
                return 5;
        }
    }

    /** Copies the form of an add or edit body onto a device; an error message, or null. */
    private static String fill(JsonObject d, Req req) {
        String name = req.str("deviceName").trim();
        if (name.isEmpty()) {
            return "设备名称不能为空";
        }
        JsonObject unit = Srv2Data.unit(req.str("unitId"));
        if (unit == null || !Srv2Data.units(req.user).contains(req.str("unitId"))) {
            return "所属单位不存在";
        }
        int cls = req.num("classificationType", 0);
        if (cls < 1 || cls > 3) {
            return "设备分类不正确";
        }
        JsonObject same = Db.find("devices", "imei", req.str("imei").trim());
        if (same != null && !Srv2Data.s(same, "uniqueId").equals(Srv2Data.s(d, "uniqueId"))) {
            return "该序列号的设备已存在";
        }
        JsonObject parent = null;
        if (cls == 2) {
            parent = Db.find("devices", "uniqueId", req.str("parentUniqueId"));
            if (parent == null) {
                return "所属主机不存在";
            }
        }
        d.addProperty("unitId", req.str("unitId"));
        d.addProperty("unitName", Srv2Data.s(unit, "unitName"));
        d.addProperty("classificationType", cls);
        d.addProperty("deviceName", name);
        d.addProperty("deviceModel", req.str("deviceModel"));
        d.addProperty("deviceType", req.num("deviceType", 0));
        d.addProperty("deviceLocation", req.str("deviceLocation").trim());
        d.addProperty("imei", req.str("imei").trim());
        d.addProperty("belongPlatform", req.str("belongPlatform"));
        d.addProperty("platformId", req.str("platformId"));
        if (req.body.has("belongFloor")) {
            d.addProperty("belongBuild", req.str("belongBuild"));
            d.addProperty("belongBuildName", req.str("belongBuildName"));
            d.addProperty("belongFloor", req.str("belongFloor"));
            d.addProperty("belongFloorName", req.str("belongFloorName"));
        }
        if (cls == 2) {
            d.addProperty("deviceId", req.str("deviceId"));
            d.addProperty("parentUniqueId", Srv2Data.s(parent, "uniqueId"));
            d.add("sensorInfoParam", req.obj("sensorInfoParam").deepCopy());
            d.addProperty("system", Srv2Data.i(parent, "system"));
        } else {
            // A fire host's deviceId is its serial number; the sensors' ids are built from it.
            d.addProperty("deviceId", req.str("imei").trim());
            d.addProperty("system", cls == 1 ? systemOf(req.num("deviceType", 0)) : 0);
        }
        if (cls == 3) {
            JsonObject hemu = d.has("hemuDeviceParam") ? d.getAsJsonObject("hemuDeviceParam") : new JsonObject();
            for (String k : new String[]{"type", "wifiName", "wifiPassword"}) {
                hemu.addProperty(k, Oms.s(req.obj("hemuDeviceParam"), k));
            }
            d.add("hemuDeviceParam", hemu);
        }
        return null;
    }

    private static Object add(Req req) {
        if (!req.body.has("belongFloor")) {
            return Resp.fail(-1, "请选择所属建筑");
        }
        JsonObject d = new JsonObject();
        String err = fill(d, req);
        if (err != null) {
            return Resp.fail(-1, err);
        }
        String id = String.valueOf(Db.nextId());
        d.addProperty("id", id);
        d.addProperty("uniqueId", id);
        // A new device is not registered on the platform until it reports.
        d.addProperty("deviceStatus", UNREGISTERED);
        d.addProperty("connectStatus", 0);
        d.addProperty("communicationType", 1);
        d.addProperty("manufacturer", 1);
        d.addProperty("isDelete", "0");
        d.addProperty("isOnMap", "1");
        d.addProperty("signalStrength", "0");
        d.addProperty("updateTime", Db.now());
        d.addProperty("creator", Srv2Data.s(req.user, "name"));
        d.addProperty("createTime", Db.now());
        Db.table("devices").add(d);
        return Resp.ok(null, "添加成功");
    }

    private static Object edit(Req req) {
        JsonObject d = Db.find("devices", "uniqueId", req.str("uniqueId"));
        if (d == null || !Srv2Data.units(req.user).contains(Srv2Data.s(d, "unitId"))) {
            return Resp.fail(-1, "设备不存在");
        }
        JsonObject changed = d.deepCopy();
        String err = fill(changed, req);
        if (err != null) {
            return Resp.fail(-1, err);
        }
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        d.addProperty("lastUpdateUser", Srv2Data.s(req.user, "name"));
        d.addProperty("lastUpdateTime", Db.now());
        return Resp.ok(null, "修改成功");
    }

    /** The counts of a set of devices as DeviceStatisticsInfo. */
    private static JsonObject statistics(List<JsonObject> devices, String unitId) {
        int normal = 0;
        int exception = 0;
        int offline = 0;
        int unknown = 0;
        for (JsonObject d : devices) {
            if (unregistered(d)) {
                unknown++;
            } else if (offline(d)) {
                offline++;
                exception++;
            } else if (fault(d)) {
                exception++;
            } else {
                normal++;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("deviceAccessTotal", devices.size());
        s.addProperty("deviceNormalTotal", normal);
        s.addProperty("deviceExceptionTotal", exception);
        s.addProperty("deviceOffLineTotal", offline);
        s.addProperty("deviceUnregisteredTotal", unknown);
        s.addProperty("unitUniqueId", unitId);
        return s;
    }

    private static Object list(Req req) {
        int cls = req.num("classificationType", 0);
        String name = req.str("deviceName").trim();
        String imei = req.str("imei").trim();
        String unitId = req.str("unitUniqueId");
        String status = req.str("deviceStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : devices(req.user)) {
            if (cls != 0 && Srv2Data.i(d, "classificationType") != cls
                    || !Srv2Data.s(d, "deviceName").contains(name)
                    || !Srv2Data.s(d, "imei").contains(imei)
                    || !unitId.isEmpty() && !unitId.equals(Srv2Data.s(d, "unitId"))
                    || !Srv2Data.inArea(req.str("orgUniqueId"), req.str("orgType"), Srv2Data.s(d, "unitId"),
                    Srv2Data.s(d, "belongBuild"), Srv2Data.s(d, "belongFloor"))) {
                continue;
            }
            // "2" asks for the registered devices: all but the unregistered ones.
            if (String.valueOf(REGISTERED).equals(status) ? unregistered(d)
                    : !status.isEmpty() && !status.equals(Srv2Data.s(d, "deviceStatus"))) {
                continue;
            }
            rows.add(d);
        }
        JsonObject stats = statistics(rows, unitId);
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject d : rows) {
            models.add(model(d));
        }
        Collections.reverse(models);
        JsonObject data = new JsonObject();
        data.add("deviceStatisticsInfo", stats);
        data.add("deviceInfoList", Resp.page(models, req.pageNum(), req.pageSize()));
        return Resp.ok(data);
    }

    // ------------------------------------------------------------------ platform commands

    /**
     * The platform gateway: "create" makes the binding QR codes of a video device, "erasure" silences and "reset"
     * resets an alarming device; with any other type (or none) it answers the playback address of a camera.
     */
    private static Object connectService(Req req) {
        String type = req.str("type");
        String id = req.str("uniqueId");
        JsonObject d = Db.find("devices", "uniqueId", id);
        if (d == null) {
            d = Db.find("devices", "deviceId", id);
        }
        if (d == null || !Srv2Data.units(req.user).contains(Srv2Data.s(d, "unitId"))) {
            return Resp.fail(-1, "设备不存在");
        }
        if ("erasure".equals(type) || "reset".equals(type)) {
            if (camera(d)) {
                return Resp.fail(-1, "该设备不支持此操作");
            }
            if (unregistered(d) || offline(d)) {
                return Resp.fail(-1, "设备不在线，指令下发失败");
            }
            StubServer.log(type + " " + Srv2Data.s(d, "deviceId"));
            JsonObject r = new JsonObject();
            r.addProperty("deviceId", Srv2Data.s(d, "deviceId"));
            r.addProperty("command", type);
            return Resp.ok(r, "erasure".equals(type) ? "消音指令已下发" : "复位指令已下发");
        }
        if (!camera(d)) {
            return Resp.fail(-1, "该设备不是视频设备");
        }
        if ("create".equals(type)) {
            String token = String.format(Locale.ROOT, "%08d", RANDOM.nextInt(100000000));
            d.addProperty("bindToken", token);
            JsonObject hemu = d.has("hemuDeviceParam") && d.get("hemuDeviceParam").isJsonObject()
                    ? d.getAsJsonObject("hemuDeviceParam") : new JsonObject();
            JsonArray codes = new JsonArray();
            codes.add("WIFI:S:" + Oms.s(hemu, "wifiName") + ";T:WPA;P:" + Oms.s(hemu, "wifiPassword") + ";;");
            codes.add("BIND:" + Srv2Data.s(d, "uniqueId") + ";SN:" + Srv2Data.s(d, "imei") + ";TOKEN:" + token + ";;");
            JsonObject r = new JsonObject();
            r.addProperty("tokenNum", token);
            r.add("QRCode", codes);
            return Resp.ok(r);
        }
        if (unregistered(d) || offline(d)) {
            return Resp.fail(-1, "摄像机不在线");
        }
        JsonObject r = new JsonObject();
        r.addProperty("url", PLAY_URL);
        r.addProperty("expiresIn", PLAY_EXPIRES_MS);
        return Resp.ok(r);
    }
}
