/*
 * Part of the backend stand-in (stubs/server), written for this project: business-enquery, the data centre
 * (alarms, hidden dangers, statistics), data monitoring and the area and organisation tree; the patrol part is in
 * Srv2Patrol.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Business {
    private Business() {
    }

    static void register() {
        StubServer.route("business-enquery/dataCentre/getAlarmHistoryInfo", Business::alarmList);
        StubServer.route("business-enquery/dataCentre/getAlarmInfoDetail", Business::alarmDetail);
        StubServer.route("business-enquery/dataCentre/dealAlarm", Business::dealAlarm);
        StubServer.route("business-enquery/dataCentre/getHiddenDangerList", Business::dangerList);
        StubServer.route("business-enquery/dataCentre/getHiddenDangerDetail", Business::dangerDetail);
        StubServer.route("business-enquery/dataCentre/getDeviceStatistics", Business::deviceStatistics);
        StubServer.route("business-enquery/dataCentre/getAlarmStatistics", Business::alarmStatistics);
        StubServer.route("business-enquery/dataCentre/queryHiddenDangerStatisticsInfoByUnitUniqueId",
                Business::dangerStatistics);
        StubServer.route("business-enquery/dataMonitor/queryDataMonitorStatistics", Business::monitorStatistics);
        StubServer.route("business-enquery/dataMonitor/queryDataMonitorDeviceList", Business::monitorList);
        StubServer.route("business-enquery/common/queryAreaAndOrgTree", Business::areaTree);
        Srv2Patrol.register();
    }

    private static String s(JsonObject o, String key) {
        return Srv2Data.s(o, key);
    }

    private static int i(JsonObject o, String key) {
        return Srv2Data.i(o, key);
    }

    /** Newest first by the given date field. */
    private static void newestFirst(List<JsonObject> rows, String key) {
        Collections.sort(rows, (a, b) -> s(b, key).compareTo(s(a, key)));
    }

    // ------------------------------------------------------------------ alarms

    private static JsonObject alarmRow(JsonObject a) {
        JsonObject r = a.deepCopy();
        boolean undealt = i(a, "dealStatus") == 0;
        r.addProperty("isShowHandleButton", undealt);
        r.addProperty("isShowReSetButton", undealt);
        r.addProperty("isShowVideoButton", Srv2Data.arr(a, "videoDeviceList").size() > 0);
        r.addProperty("dealResult", i(a, "dealSuggestion"));
        r.addProperty("companyName", Srv2Data.companyName(s(a, "unitId")));
        return r;
    }

    private static Object alarmList(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Db.table("alarms")) {
            if (!units.contains(s(a, "unitId"))
                    || !req.str("system").isEmpty() && !req.str("system").equals(s(a, "system"))
                    || !req.str("alarmType").isEmpty() && !req.str("alarmType").equals(s(a, "alarmType"))
                    || !req.str("handleState").isEmpty() && !req.str("handleState").equals(s(a, "dealStatus"))
                    || !Srv2Data.between(s(a, "alarmTime"), req.str("alarmStartTime"), req.str("alarmEndTime"))
                    || !Srv2Data.inArea(req.str("orgId"), req.str("orgType"), s(a, "unitId"), s(a, "belongBuild"),
                    s(a, "belongFloor"))) {
                continue;
            }
            rows.add(alarmRow(a));
        }
        newestFirst(rows, "alarmTime");
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    private static JsonObject alarm(Req req) {
        JsonObject a = Db.find("alarms", "id", req.str("id"));
        return a != null && Srv2Data.units(req.user).contains(s(a, "unitId")) ? a : null;
    }

    private static Object alarmDetail(Req req) {
        JsonObject a = alarm(req);
        if (a == null) {
            return Resp.fail(-1, "警情不存在");
        }
        JsonObject d = alarmRow(a);
        JsonObject unit = Srv2Data.unit(s(a, "unitId"));
        d.addProperty("unitAddress", s(unit, "address"));
        String graph = s(a, "unitId") + "_" + s(a, "belongBuild") + "_" + s(a, "belongFloor");
        boolean onMap = Db.find("planarGraphs", "uniqueId", graph) != null;
        d.addProperty("isOnMap", onMap ? 1 : 0);
        d.addProperty("graphId", onMap ? graph : "");
        d.addProperty("isEnsure", ensure(i(a, "dealSuggestion")));
        d.add("contactInfoList", Srv2Data.contacts(s(a, "unitId")));
        return Resp.ok(d);
    }

    private static String ensure(int suggestion) {
        switch (suggestion) {
            case 1:
                return "真实报警";
            case 2:
                return "误报";
            case 3:
                return "测试";
            default:
                return "";
        }
    }

    /**
     * Records how an alarm was dealt with. A false alarm that is reported as a hidden danger (dealType 2) becomes
     * a reported hidden danger of the alarm's unit and device.
     */
    private static Object dealAlarm(Req req) {
        JsonObject a = alarm(req);
        if (a == null) {
            return Resp.fail(-1, "警情不存在");
        }
        if (i(a, "dealStatus") == 2) {
            return Resp.fail(-1, "该警情已处理");
        }
        int suggestion = req.num("dealSuggestion", 0);
        if (suggestion < 1 || suggestion > 3) {
            return Resp.fail(-1, "请选择警情确认结果");
        }
        int dealType = suggestion == 2 ? req.num("dealType", 1) : 0;
        int fault = suggestion == 2 ? req.num("deviceFault", 0) : 0;
        String remark = req.str("remark").trim();
        a.addProperty("dealStatus", 2);
        a.addProperty("dealSuggestion", suggestion);
        a.addProperty("dealType", dealType);
        a.addProperty("deviceFault", fault);
        a.addProperty("remark", remark);
        a.addProperty("dealUserName", s(req.user, "realName"));
        a.addProperty("dealUserUniqueId", s(req.user, "uniqueId"));
        a.addProperty("dealTime", Db.now());
        if (dealType == 2) {
            JsonObject build = Db.find("builds", "code", s(a, "belongBuild"));
            JsonObject floor = Db.find("builds", "code", s(a, "belongFloor"));
            JsonObject h = newDanger(s(a, "unitId"), 1, s(a, "deviceName") + (fault == 1 ? "设备故障" : "误报警"), 1,
                    i(a, "system"), req.user, s(build, "name") + s(floor, "name"), s(a, "alarmAddress"),
                    s(a, "belongBuild"), s(a, "belongFloor"));
            h.addProperty("deviceName", s(a, "deviceName"));
            h.addProperty("description", remark.isEmpty() ? "警情确认为误报，上报隐患" : remark);
            h.addProperty("alarmId", s(a, "id"));
            Srv2Data.push(s(h, "unitId"), 4, s(h, "uniqueId"), "隐患上报", s(h, "unitName") + "：" + s(h, "name"));
        }
        return Resp.ok(new JsonObject(), "处理成功");
    }

    // ------------------------------------------------------------------ hidden dangers

    /** Stores a new hidden danger (type 1 reported, 2 found on patrol), not yet dealt with. */
    static JsonObject newDanger(String unitId, int type, String name, int category, int system, JsonObject reporter,
                                String location, String address, String build, String floor) {
        JsonObject h = new JsonObject();
        String id = String.valueOf(Db.nextId());
        h.addProperty("uniqueId", id);
        h.addProperty("type", type);
        h.addProperty("name", name);
        h.addProperty("alarmHiddenDangerType", category);
        h.addProperty("system", system);
        h.addProperty("repairStatus", 0);
        h.addProperty("reportTime", Db.now());
        h.addProperty("reportUserId", s(reporter, "uniqueId"));
        h.addProperty("reportUserName", s(reporter, "realName"));
        h.addProperty("location", location);
        h.addProperty("address", address);
        h.addProperty("unitId", unitId);
        h.addProperty("unitName", s(Srv2Data.unit(unitId), "unitName"));
        h.addProperty("belongBuild", build);
        h.addProperty("belongFloor", floor);
        h.addProperty("deviceName", "");
        h.addProperty("pointName", "");
        h.addProperty("description", "");
        h.addProperty("repairTime", "");
        h.addProperty("taskId", String.valueOf(Db.nextId()));
        h.addProperty("nums", 1);
        h.addProperty("workOrderUniqueId", "");
        h.addProperty("pendingExamine", false);
        Db.table("hiddenDangers").add(h);
        return h;
    }

    /** A hidden danger as a list row, with the buttons its state allows. */
    static JsonObject dangerRow(JsonObject h) {
        JsonObject r = h.deepCopy();
        r.addProperty("isShowHandleButton", i(h, "repairStatus") == 0);
        r.addProperty("isShowHiddenDangerExamineButton", h.has("pendingExamine") && h.get("pendingExamine").getAsBoolean());
        r.addProperty("isShowWorkOrder", !s(h, "workOrderUniqueId").isEmpty());
        return r;
    }

    private static Object dangerList(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        int type = req.num("type", 0);
        String name = req.str("name").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Db.table("hiddenDangers")) {
            if (!units.contains(s(h, "unitId"))
                    || type != 0 && i(h, "type") != type
                    || !s(h, "name").contains(name)
                    || !req.str("system").isEmpty() && !req.str("system").equals(s(h, "system"))
                    || !req.str("alarmHiddenDangerType").isEmpty()
                    && !req.str("alarmHiddenDangerType").equals(s(h, "alarmHiddenDangerType"))
                    || !req.str("repairStatus").isEmpty() && !req.str("repairStatus").equals(s(h, "repairStatus"))
                    || !Srv2Data.between(s(h, "reportTime"), req.str("reportStartTime"), req.str("reportEndTime"))
                    || !Srv2Data.inArea(req.str("orgId"), req.str("orgType"), s(h, "unitId"), s(h, "belongBuild"),
                    s(h, "belongFloor"))) {
                continue;
            }
            JsonObject r = dangerRow(h);
            r.remove("facilityPartHiddenInfoList");
            r.remove("hiddenDangerHandelInfo");
            rows.add(r);
        }
        newestFirst(rows, "reportTime");
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    private static Object dangerDetail(Req req) {
        JsonObject h = Db.find("hiddenDangers", "uniqueId", req.str("uniqueId"));
        if (h == null || !Srv2Data.units(req.user).contains(s(h, "unitId"))) {
            return Resp.fail(-1, "隐患不存在");
        }
        JsonObject d = dangerRow(h);
        d.addProperty("companyName", Srv2Data.companyName(s(h, "unitId")));
        d.add("contactInfoList", Srv2Data.contacts(s(h, "unitId")));
        return Resp.ok(d);
    }

    private static Object dangerStatistics(Req req) {
        String unitId = req.str("uniqueId");
        if (!Srv2Data.units(req.user).contains(unitId)) {
            return Resp.fail(-1, "单位不存在");
        }
        int[] byStatus = new int[4];
        int total = 0;
        for (JsonObject h : Db.table("hiddenDangers")) {
            if (unitId.equals(s(h, "unitId"))) {
                total++;
                int status = i(h, "repairStatus");
                if (status >= 0 && status < byStatus.length) {
                    byStatus[status]++;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("hiddenDangerTotal", total);
        d.addProperty("upHandle", byStatus[0]);
        d.addProperty("unRepairedTotal", byStatus[1]);
        d.addProperty("beUnderRepairTotal", byStatus[2]);
        d.addProperty("hasBeenRepairedTotal", byStatus[3]);
        return Resp.ok(d);
    }

    // ------------------------------------------------------------------ statistics of a unit

    private static Object deviceStatistics(Req req) {
        int total = 0;
        int normal = 0;
        int unknown = 0;
        int offline = 0;
        int fault = 0;
        int cameras = 0;
        int camerasOn = 0;
        int camerasOff = 0;
        for (JsonObject d : Dms.devices(req.user)) {
            if (!Srv2Data.inArea(req.str("orgId"), req.str("orgType"), s(d, "unitId"), s(d, "belongBuild"),
                    s(d, "belongFloor"))) {
                continue;
            }
            if (Dms.camera(d)) {
                cameras++;
                if (!Dms.unregistered(d)) {
                    if (Dms.offline(d)) {
                        camerasOff++;
                    } else {
                        camerasOn++;
                    }
                }
                continue;
            }
            total++;
            if (Dms.unregistered(d)) {
                unknown++;
            } else if (Dms.offline(d)) {
                offline++;
            } else if (Dms.fault(d)) {
                fault++;
            } else {
                normal++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceTotal", total);
        d.addProperty("normalCount", normal);
        d.addProperty("abnormalCount", offline + fault);
        d.addProperty("deviceUnknownCount", unknown);
        d.addProperty("unKnownCount", unknown);
        d.addProperty("offLineCount", offline);
        d.addProperty("faultCount", fault);
        d.addProperty("onlineCount", normal + fault);
        d.addProperty("cameraCount", cameras);
        d.addProperty("cameraOnlineCount", camerasOn);
        d.addProperty("cameraOffCount", camerasOff);
        d.add("orgDeviceInfoList", new JsonArray());
        return Resp.ok(d);
    }

    /** Alarms per day (today, or the last 7 days oldest first) and per system; a misreport is one dealt as false. */
    private static Object alarmStatistics(Req req) {
        int days = req.num("trendType", 1) == 0 ? 1 : 7;
        Set<String> units = Srv2Data.units(req.user);
        List<JsonObject> alarms = new ArrayList<>();
        for (JsonObject a : Db.table("alarms")) {
            if (units.contains(s(a, "unitId")) && Srv2Data.inArea(req.str("orgId"), "", s(a, "unitId"),
                    s(a, "belongBuild"), s(a, "belongFloor"))) {
                alarms.add(a);
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 - days);
        String first = day.format(c.getTime());
        JsonArray trend = new JsonArray();
        for (int n = 0; n < days; n++) {
            String date = day.format(c.getTime());
            int count = 0;
            int mis = 0;
            for (JsonObject a : alarms) {
                if (s(a, "alarmTime").startsWith(date)) {
                    count++;
                    if (i(a, "dealSuggestion") == 2) {
                        mis++;
                    }
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("date", date);
            t.addProperty("alarmCount", count);
            t.addProperty("misReportCount", mis);
            t.addProperty("system", "");
            trend.add(t);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, int[]> bySystem = new LinkedHashMap<>();
        for (JsonObject e : Db.table("dictionary")) {
            if ("devicesystemtype".equals(s(e, "type"))) {
                bySystem.put(s(e, "code"), new int[2]);
            }
        }
        for (JsonObject a : alarms) {
            int[] n = bySystem.get(s(a, "system"));
            if (n != null && s(a, "alarmTime").compareTo(first) >= 0) {
                n[0]++;
                if (i(a, "dealSuggestion") == 2) {
                    n[1]++;
                }
            }
        }
        JsonArray systems = new JsonArray();
        for (Map.Entry<String, int[]> e : bySystem.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("date", first);
            t.addProperty("system", e.getKey());
            t.addProperty("alarmCount", e.getValue()[0]);
            t.addProperty("misReportCount", e.getValue()[1]);
            systems.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("trend", trend);
        d.add("systemCount", systems);
        return Resp.ok(d);
    }

    // ------------------------------------------------------------------ data monitoring

    private static List<JsonObject> readings(String deviceUniqueId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Db.table("readings")) {
            if (deviceUniqueId.equals(s(r, "deviceUniqueId"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The deviceStatus code a monitored device shows: 1 unregistered, 2 registered, 3 fault, 4 offline. */
    private static int monitorStatus(JsonObject d) {
        return Dms.unregistered(d) ? Dms.UNREGISTERED : Dms.offline(d) ? Dms.OFFLINE : Dms.fault(d) ? Dms.FAULT
                : Dms.REGISTERED;
    }

    /** The monitoringStatus code: 2 when a reading is out of range, else 1. */
    private static int monitoring(JsonObject d) {
        for (JsonObject r : readings(s(d, "uniqueId"))) {
            if ("1".equals(s(r, "abnormal"))) {
                return 2;
            }
        }
        return 1;
    }

    private static Object monitorStatistics(Req req) {
        String system = req.str("systemCode");
        int[][] devices = new int[2][4];
        int[][] values = new int[2][3];
        for (JsonObject d : Dms.devices(req.user)) {
            int cls = i(d, "classificationType");
            if (cls != 1 && cls != 2 || !system.isEmpty() && !system.equals(s(d, "system"))) {
                continue;
            }
            int[] n = devices[cls - 1];
            n[0]++;
            if (Dms.unregistered(d)) {
                n[3]++;
            } else if (Dms.normal(d)) {
                n[1]++;
            } else {
                n[2]++;
            }
            for (JsonObject r : readings(s(d, "uniqueId"))) {
                int[] v = values[cls - 1];
                v[0]++;
                v["1".equals(s(r, "abnormal")) ? 2 : 1]++;
            }
        }
        JsonObject d = new JsonObject();
        String[] names = {"deviceStatistics", "channelStatistics"};
        String[] valueNames = {"deviceValueStatistics", "channelValueStatistics"};
        for (int k = 0; k < 2; k++) {
            JsonObject s = new JsonObject();
            s.addProperty("deviceAccessTotal", devices[k][0]);
            s.addProperty("deviceNormalTotal", devices[k][1]);
            s.addProperty("deviceExceptionTotal", devices[k][2]);
            s.addProperty("deviceUnregisteredTotal", devices[k][3]);
            d.add(names[k], s);
            JsonObject v = new JsonObject();
            v.addProperty("total", values[k][0]);
            v.addProperty("normalTotal", values[k][1]);
            v.addProperty("abnormalTotal", values[k][2]);
            d.add(valueNames[k], v);
        }
        return Resp.ok(d);
    }

    private static Object monitorList(Req req) {
        String system = req.str("systemCode");
        String name = req.str("deviceName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : Dms.devices(req.user)) {
            int cls = i(d, "classificationType");
            if (cls != 1 && cls != 2
                    || !system.isEmpty() && !system.equals(s(d, "system"))
                    || !s(d, "deviceName").contains(name)
                    || req.body.has("deviceStatus") && req.num("deviceStatus", 0) != monitorStatus(d)
                    || req.body.has("monitoringStatus") && req.num("monitoringStatus", 0) != monitoring(d)
                    || !Srv2Data.inArea(req.str("orgId"), req.str("orgType"), s(d, "unitId"), s(d, "belongBuild"),
                    s(d, "belongFloor"))) {
                continue;
            }
            rows.add(monitorModel(d));
        }
        Collections.reverse(rows);
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    /** A device as DataMonitorModel, with its latest readings. */
    private static JsonObject monitorModel(JsonObject d) {
        JsonObject unit = Srv2Data.unit(s(d, "unitId"));
        JsonObject m = new JsonObject();
        m.addProperty("deviceUniqueId", s(d, "uniqueId"));
        m.addProperty("deviceName", s(d, "deviceName"));
        m.addProperty("serialNumber", s(d, "imei"));
        m.addProperty("deviceModel", s(Db.find("deviceModels", "code", s(d, "deviceModel")), "name"));
        m.addProperty("deviceType", i(d, "deviceType"));
        m.addProperty("deviceStatus", monitorStatus(d));
        m.addProperty("monitoringStatus", monitoring(d));
        m.addProperty("signalStrength", s(d, "signalStrength"));
        m.addProperty("updateTime", s(d, "updateTime"));
        m.addProperty("belongCompanyId", s(unit, "companyUniqueId"));
        m.addProperty("belongCompanyName", Srv2Data.companyName(s(d, "unitId")));
        m.addProperty("belongUnitId", s(d, "unitId"));
        m.addProperty("belongUnitName", s(unit, "unitName"));
        m.addProperty("belongBuildId", s(d, "belongBuild"));
        m.addProperty("belongBuildName", s(d, "belongBuildName"));
        m.addProperty("belongFloorId", s(d, "belongFloor"));
        m.addProperty("belongFloorName", s(d, "belongFloorName"));
        m.addProperty("position", s(d, "deviceLocation"));
        JsonObject sensor = d.has("sensorInfoParam") && d.get("sensorInfoParam").isJsonObject()
                ? d.getAsJsonObject("sensorInfoParam") : new JsonObject();
        JsonArray infos = new JsonArray();
        for (JsonObject r : readings(s(d, "uniqueId"))) {
            JsonObject a = new JsonObject();
            a.addProperty("deviceId", s(d, "deviceId"));
            a.addProperty("analogCode", s(r, "analogCode"));
            a.addProperty("analogName", s(r, "analogName"));
            a.add("value", r.get("value"));
            a.addProperty("ruleValue", s(r, "ruleValue"));
            a.addProperty("abnormal", s(r, "abnormal"));
            a.addProperty("time", s(r, "time"));
            a.addProperty("realTime", s(r, "time"));
            a.addProperty("timestamp", String.valueOf(Srv2Data.time(s(r, "time"))));
            a.addProperty("count", 1);
            JsonObject param = new JsonObject();
            param.addProperty("node", s(sensor, "node"));
            param.addProperty("systemAddress", s(sensor, "systemAddress"));
            param.addProperty("loop", s(sensor, "loop"));
            a.add("param", param);
            infos.add(a);
        }
        m.add("analogInfos", infos);
        return m;
    }

    // ------------------------------------------------------------------ area and organisation tree

    private static JsonObject node(String name, String code, String orgType, JsonObject parent, String companyCode,
                                   String unitCode, String unitName) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("code", code);
        n.addProperty("level", code.split("_").length - 1);
        n.addProperty("orgType", orgType);
        n.addProperty("parentCode", parent == null ? "" : s(parent, "code"));
        n.addProperty("parentName", parent == null ? "" : s(parent, "name"));
        n.addProperty("companyCode", companyCode);
        n.addProperty("unitCode", unitCode);
        n.addProperty("unitName", unitName);
        n.add("children", new JsonArray());
        return n;
    }

    /** The child of a node with the given code, made when it is not there yet. */
    private static JsonObject child(JsonObject parent, JsonArray top, String id, String name, String orgType) {
        JsonArray list = parent == null ? top : parent.getAsJsonArray("children");
        String code = parent == null ? id : s(parent, "code") + "_" + id;
        for (JsonElement e : list) {
            if (code.equals(s(e.getAsJsonObject(), "code"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject n = node(name, code, orgType, parent, "", "", "");
        list.add(n);
        return n;
    }

    /** A unit node under parent (or at the top), with its buildings and their floors. */
    private static void addUnit(JsonArray top, JsonObject parent, JsonObject u) {
        String id = s(u, "uniqueId");
        String company = s(u, "companyUniqueId");
        String code = parent == null ? id : s(parent, "code") + "_" + id;
        JsonObject n = node(s(u, "unitName"), code, "5", parent, company, id, s(u, "unitName"));
        for (JsonObject b : Db.table("builds")) {
            if (!id.equals(s(b, "unitCode")) || i(b, "level") != 0) {
                continue;
            }
            JsonObject bn = node(s(b, "name"), code + "_" + s(b, "code"), "6", n, company, id, s(u, "unitName"));
            for (JsonObject f : Db.table("builds")) {
                if (id.equals(s(f, "unitCode")) && i(f, "level") == 1 && s(b, "code").equals(s(f, "parentCode"))) {
                    bn.getAsJsonArray("children").add(node(s(f, "name"), s(bn, "code") + "_" + s(f, "code"), "7", bn,
                            company, id, s(u, "unitName")));
                }
            }
            n.getAsJsonArray("children").add(bn);
        }
        (parent == null ? top : parent.getAsJsonArray("children")).add(n);
    }

    /** The district node of a row's region path, made on the way. */
    private static JsonObject district(JsonArray top, JsonObject row) {
        JsonObject p = child(null, top, s(row, "firstAreaCode"), s(row, "firstAreaName"), "1");
        JsonObject c = child(p, top, s(row, "secondAreaCode"), s(row, "secondAreaName"), "2");
        return child(c, top, s(row, "thirdAreaCode"), s(row, "thirdAreaName"), "3");
    }

    /**
     * The caller's area tree. Codes are "_"-joined id paths whose last segment is the node's own id (orgType 1
     * province, 2 city, 3 district, 4 company, 5 unit, 6 building, 7 floor). System users get the regions with the
     * companies and units in them, company users their units' regions, unit users their unit at the top.
     */
    private static Object areaTree(Req req) {
        JsonObject user = req.user;
        int type = i(user, "userType");
        List<JsonObject> units = Oms.unitsInScope(user);
        JsonArray top = new JsonArray();
        if (type >= 4) {
            for (JsonObject u : units) {
                addUnit(top, null, u);
            }
            return Resp.ok(top);
        }
        if (type <= 1) {
            for (JsonObject c : Db.table("companies")) {
                JsonObject n = district(top, c);
                JsonObject cn = node(s(c, "companyName"), s(n, "code") + "_" + s(c, "uniqueId"), "4", n,
                        s(c, "uniqueId"), "", "");
                n.getAsJsonArray("children").add(cn);
            }
        }
        for (JsonObject u : units) {
            addUnit(top, district(top, u), u);
        }
        return Resp.ok(top);
    }
}
