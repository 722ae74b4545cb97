/*
 * Part of the backend stand-in (stubs/server), written for this project: the patrol part of business-enquery,
 * patrol points with their parts and cards, and patrol tasks with the results of their points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Serves patrol tasks and patrol points from the stored patrolTasks and patrolPoints rows, and
 * only for units in the caller's scope. A task goes from taskStatus 0 to 1 through startTask or
 * through its first point result. It goes to 2 through commitTaskResult, which marks it abnormal
 * when any point result is abnormal or missing. Each point result replaces the earlier one for
 * that point in the task's results array. An abnormal result also creates a hidden danger and
 * pushes a message to the administrators of the unit and its company. Without a patrolTaskId, the
 * result goes to an open task that holds the point, preferring the caller's own tasks and those
 * already started. The task list returns a bare array, sliced by pageNum and pageSize, with no
 * page wrapper around it.
 */
final class Srv2Patrol {
    private Srv2Patrol() {
    }

    static void register() {
        StubServer.route("business-enquery/patrol/task/getPatrolTaskList", Srv2Patrol::taskList);
        StubServer.route("business-enquery/patrol/task/startTask", Srv2Patrol::start);
        StubServer.route("business-enquery/patrol/task/commitTaskResult", Srv2Patrol::commit);
        StubServer.route("business-enquery/patrol/task/updatePatrolUser", Srv2Patrol::changeUser);
        StubServer.route("business-enquery/patrol/task/patrolTaskDetail", Srv2Patrol::taskDetail);
        StubServer.route("business-enquery/patrol/task/patrolPointPatrolResult/commit", Srv2Patrol::pointResult);
        StubServer.route("business-enquery/patrol/task/getTaskPatrolPointInfoList", Srv2Patrol::taskPoints);
        StubServer.route("business-enquery/potrl/patrolPortList", Srv2Patrol::pointList);
        StubServer.route("business-enquery/potrl/patrolPort/queryById", Srv2Patrol::point);
        StubServer.route("business-enquery/potrl/patrolCardNo/update", Srv2Patrol::card);
    }

    private static String s(JsonObject o, String key) {
        return Srv2Data.s(o, key);
    }

    private static int i(JsonObject o, String key) {
        return Srv2Data.i(o, key);
    }

    // ------------------------------------------------------------------ tasks

    private static JsonObject task(Req req, String id) {
        JsonObject t = Db.find("patrolTasks", "uniqueId", id);
        return t != null && Srv2Data.units(req.user).contains(s(t, "unitId")) ? t : null;
    }

    private static int faults(JsonObject t) {
        int n = 0;
        for (JsonElement r : Srv2Data.arr(t, "results")) {
            if (i(r.getAsJsonObject(), "isNormal") != 1) {
                n++;
            }
        }
        return n;
    }

    /** A task as PatrolTaskInfo: its counts and the buttons its state shows (1 start, 2 finish, 3 none). */
    private static JsonObject taskRow(JsonObject t) {
        JsonObject r = t.deepCopy();
        r.remove("points");
        r.remove("results");
        int status = i(t, "taskStatus");
        r.addProperty("portNums", Srv2Data.arr(t, "points").size());
        r.addProperty("hasPatrolPortNums", Srv2Data.arr(t, "results").size());
        r.addProperty("faultNum", faults(t));
        r.addProperty("taskButtonStatus", status == 0 ? 1 : status == 1 ? 2 : 3);
        r.addProperty("patrolUserChangeButton", status == 0 ? 1 : 0);
        return r;
    }

    /** The tasks of the caller's units; isCurrentDayTask "1" keeps those whose period covers today. Bare pages. */
    private static Object taskList(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        String today = Srv2Data.today();
        boolean currentDay = "1".equals(req.str("isCurrentDayTask"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Db.table("patrolTasks")) {
            if (!units.contains(s(t, "unitId"))
                    || currentDay && (s(t, "startTime").compareTo(today) > 0 && !s(t, "startTime").startsWith(today)
                    || s(t, "endTime").compareTo(today) < 0)
                    || !req.str("patrolUserId").isEmpty() && !req.str("patrolUserId").equals(s(t, "patrolUserId"))
                    || !req.str("taskStatus").isEmpty() && !req.str("taskStatus").equals(s(t, "taskStatus"))) {
                continue;
            }
            rows.add(taskRow(t));
        }
        Collections.sort(rows, (a, b) -> {
            int c = s(b, "startTime").compareTo(s(a, "startTime"));
            return c != 0 ? c : s(b, "uniqueId").compareTo(s(a, "uniqueId"));
        });
        int num = req.pageNum();
        int size = req.pageSize();
        JsonArray page = new JsonArray();
        for (int k = num <= 0 || size <= 0 ? 0 : (num - 1) * size; k < rows.size()
                && (num <= 0 || size <= 0 || k < num * size); k++) {
            page.add(rows.get(k));
        }
        return Resp.ok(page);
    }

    private static Object start(Req req) {
        JsonObject t = task(req, req.str("uniqueId"));
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        if (i(t, "taskStatus") != 0) {
            return Resp.fail(-1, i(t, "taskStatus") == 1 ? "任务已开始" : "任务已完成");
        }
        begin(t);
        return Resp.ok(null, "任务已开始");
    }

    private static void begin(JsonObject t) {
        t.addProperty("taskStatus", 1);
        t.addProperty("patrolStartTime", Db.now());
        t.addProperty("lastUpdateTime", Db.now());
    }

    /** Finishes a task: the result is abnormal (1) when a point was abnormal or left out. */
    private static Object commit(Req req) {
        JsonObject t = task(req, req.str("uniqueId"));
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        if (i(t, "taskStatus") != 1) {
            return Resp.fail(-1, i(t, "taskStatus") == 0 ? "任务未开始" : "任务已完成");
        }
        boolean missing = Srv2Data.arr(t, "results").size() < Srv2Data.arr(t, "points").size();
        t.addProperty("taskStatus", 2);
        t.addProperty("taskResult", faults(t) > 0 || missing ? 1 : 0);
        t.addProperty("patrolEndTime", Db.now());
        t.addProperty("lastUpdateTime", Db.now());
        t.addProperty("updater", s(req.user, "name"));
        return Resp.ok(null, "任务已完成");
    }

    private static Object changeUser(Req req) {
        JsonObject t = task(req, req.str("taskUniqueId"));
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        if (i(t, "taskStatus") == 2) {
            return Resp.fail(-1, "任务已完成，不能变更巡查人员");
        }
        JsonObject user = Srv2Data.user(req.str("patrolUserId"));
        if (user == null) {
            return Resp.fail(-1, "巡查人员不存在");
        }
        t.addProperty("patrolUserId", s(user, "uniqueId"));
        t.addProperty("patrolUserName", s(user, "realName"));
        t.addProperty("lastUpdateTime", Db.now());
        t.addProperty("updater", s(req.user, "name"));
        Ems.push(s(user, "uniqueId"), 3, s(t, "uniqueId"), "巡查任务", "您有新的巡查任务：" + s(t, "taskName"));
        return Resp.ok(null, "变更成功");
    }

    private static Object taskDetail(Req req) {
        JsonObject t = task(req, req.str("uniqueId"));
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        JsonObject d = taskRow(t);
        d.addProperty("hasPatrolPortNums", String.valueOf(Srv2Data.arr(t, "results").size()));
        d.add("patrolPointPatrolResultList", Srv2Data.arr(t, "results").deepCopy());
        return Resp.ok(d);
    }

    /** The result stored for a point of a task, or null. */
    private static JsonObject result(JsonObject t, String pointId) {
        for (JsonElement r : Srv2Data.arr(t, "results")) {
            if (pointId.equals(s(r.getAsJsonObject(), "patrolPortId"))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** The points of a task as PatrolPointInfo, split into patrolled and not yet patrolled. */
    private static Object taskPoints(Req req) {
        JsonObject t = task(req, req.str("uniqueId"));
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        JsonArray done = new JsonArray();
        JsonArray notDone = new JsonArray();
        for (String id : Srv2Data.strings(t, "points")) {
            JsonObject p = Db.find("patrolPoints", "uniqueId", id);
            if (p == null) {
                continue;
            }
            JsonObject info = cardInfo(p);
            JsonObject r = result(t, id);
            info.addProperty("isNormal", r == null ? 1 : i(r, "isNormal"));
            (r == null ? notDone : done).add(info);
        }
        JsonObject d = new JsonObject();
        d.addProperty("taskUniqueId", s(t, "uniqueId"));
        d.add("hasDealPatrolPortList", done);
        d.add("notDealPatrolPortList", notDone);
        d.add("patrolPointPatrolResultList", Srv2Data.arr(t, "results").deepCopy());
        return Resp.ok(d);
    }

    /** The task a point result belongs to: the given one, else an open task of the caller's with that point. */
    private static JsonObject taskOfPoint(Req req, String pointId) {
        if (!req.str("patrolTaskId").isEmpty()) {
            return task(req, req.str("patrolTaskId"));
        }
        Set<String> units = Srv2Data.units(req.user);
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject t : Db.table("patrolTasks")) {
            if (!units.contains(s(t, "unitId")) || i(t, "taskStatus") == 2
                    || !Srv2Data.strings(t, "points").contains(pointId)) {
                continue;
            }
            // The caller's own task first, an ongoing one before one not started.
            int score = (s(req.user, "uniqueId").equals(s(t, "patrolUserId")) ? 2 : 0) + i(t, "taskStatus");
            if (score > bestScore) {
                best = t;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Stores the result of patrolling one point of a task (replacing an earlier one); an abnormal point becomes a
     * hidden danger found on patrol.
     */
    private static Object pointResult(Req req) {
        String pointId = req.str("patrolPortId");
        JsonObject p = Db.find("patrolPoints", "uniqueId", pointId);
        if (p == null || !Srv2Data.units(req.user).contains(s(p, "unitId"))) {
            return Resp.fail(-1, "巡查点不存在");
        }
        JsonObject t = taskOfPoint(req, pointId);
        if (t == null) {
            return Resp.fail(-1, "巡查任务不存在");
        }
        if (!Srv2Data.strings(t, "points").contains(pointId)) {
            return Resp.fail(-1, "该巡查点不在此任务中");
        }
        if (i(t, "taskStatus") == 2) {
            return Resp.fail(-1, "任务已完成");
        }
        if (i(t, "taskStatus") == 0) {
            begin(t);
        }
        JsonArray parts = new JsonArray();
        StringBuilder abnormal = new StringBuilder();
        for (JsonElement e : Srv2Data.arr(req.body, "facilityPartHiddenInfoList")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject part = new JsonObject();
            int normal = in.has("isNormal") ? i(in, "isNormal") : 1;
            part.addProperty("isNormal", normal);
            part.addProperty("partName", s(in, "partName"));
            part.addProperty("partUniqueId", s(in, "partUniqueId"));
            String standard = s(in, "patrolStandard");
            for (JsonElement pr : Srv2Data.arr(p, "partRelations")) {
                if (standard.isEmpty() && s(in, "partUniqueId").equals(s(pr.getAsJsonObject(), "facilityPartId"))) {
                    standard = s(pr.getAsJsonObject(), "patrolStandard");
                }
            }
            part.addProperty("patrolStandard", standard);
            part.addProperty("remark", s(in, "remark"));
            part.add("pictures", Srv2Data.arr(in, "pictures").deepCopy());
            parts.add(part);
            if (normal != 1) {
                abnormal.append(abnormal.length() == 0 ? "" : "；").append(s(in, "partName"))
                        .append(s(in, "remark").isEmpty() ? "异常" : "：" + s(in, "remark"));
            }
        }
        int isNormal = abnormal.length() > 0 || req.body.has("isNormal") && req.num("isNormal", 1) != 1 ? 0 : 1;
        JsonObject r = new JsonObject();
        r.addProperty("patrolTaskId", s(t, "uniqueId"));
        r.addProperty("patrolPortId", pointId);
        r.addProperty("unitId", s(p, "unitId"));
        r.addProperty("isNormal", isNormal);
        r.addProperty("createTime", Db.now());
        r.add("facilityPartHiddenInfoList", parts);
        JsonArray results = Srv2Data.arr(t, "results");
        JsonObject old = result(t, pointId);
        if (old != null) {
            results.remove(old);
        }
        results.add(r);
        t.add("results", results);
        t.addProperty("lastUpdateTime", Db.now());
        if (isNormal != 1) {
            JsonObject h = Business.newDanger(s(p, "unitId"), 2, s(p, "pointName") + "巡查异常", 1, 0, req.user,
                    s(p, "areaFullName"), s(p, "location"), s(p, "buildId"), s(p, "floorId"));
            h.addProperty("pointName", s(p, "pointName"));
            h.addProperty("description", abnormal.length() > 0 ? abnormal.toString() : "巡查点异常");
            h.addProperty("patrolTaskId", s(t, "uniqueId"));
            h.addProperty("patrolPortId", pointId);
            h.add("facilityPartHiddenInfoList", parts.deepCopy());
            Srv2Data.push(s(p, "unitId"), 5, s(h, "uniqueId"), "巡查隐患", s(h, "unitName") + "：" + s(h, "name"));
        }
        return Resp.ok(null, "提交成功");
    }

    // ------------------------------------------------------------------ points

    /** A point as PatrolCardInfo (without its parts). */
    private static JsonObject cardInfo(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.remove("partRelations");
        return c;
    }

    private static Object pointList(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Db.table("patrolPoints")) {
            if (units.contains(s(p, "unitId"))) {
                rows.add(cardInfo(p));
            }
        }
        return Resp.ok(Resp.page(rows, 0, 0));
    }

    private static JsonObject point(Req req, String id) {
        JsonObject p = Db.find("patrolPoints", "uniqueId", id);
        return p != null && Srv2Data.units(req.user).contains(s(p, "unitId")) ? p : null;
    }

    private static Object point(Req req) {
        JsonObject p = point(req, req.str("uniqueId"));
        if (p == null) {
            return Resp.fail(-1, "巡查点不存在");
        }
        return Resp.ok(p.deepCopy());
    }

    /** Binds a card (NFC or QR number) to a point, replacing the one it had. */
    private static Object card(Req req) {
        JsonObject p = point(req, req.str("uniqueId"));
        if (p == null) {
            return Resp.fail(-1, "巡查点不存在");
        }
        String card = req.str("cardNo").trim();
        if (card.isEmpty()) {
            return Resp.fail(-1, "卡号不能为空");
        }
        p.addProperty("patrolCardNo", card);
        p.addProperty("updater", s(req.user, "name"));
        p.addProperty("lastUpdateTime", Db.now());
        return Resp.ok(null, "绑定成功");
    }
}
