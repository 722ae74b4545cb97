/*
 * Part of the backend stand-in (stubs/server), written for this project: activitity, the maintenance groups and
 * the work orders with their flow (1 待派单 -> dispatch -> 2 待接单 -> accept -> 3 维修中 -> complete -> 4 待审核 ->
 * pass 5 已完成 / deny 3; return -> 1), and the handling of hidden dangers that may turn them into work orders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class Activitity {
    private static final int TO_DISPATCH = 1;
    private static final int TO_ACCEPT = 2;
    private static final int REPAIRING = 3;
    private static final int TO_EXAMINE = 4;
    private static final int DONE = 5;

    private Activitity() {
    }

    static void register() {
        String order = "activitity/maintenance/work/order/";
        StubServer.route(order + "queryMaintenanceWorkOrderList", Activitity::list);
        StubServer.route(order + "queryMaintenanceWorkOrderDetails", Activitity::detail);
        StubServer.route(order + "distributeOrderToTechnician", Activitity::dispatch);
        StubServer.route(order + "acceptWorkOrder", Activitity::accept);
        StubServer.route(order + "returnWorkOrder", Activitity::giveBack);
        StubServer.route(order + "completeWorkOrder", Activitity::complete);
        StubServer.route(order + "examineWorkOrder", Activitity::examine);
        StubServer.route(order + "transformationWorkOrder", Activitity::transform);
        StubServer.route(order + "queryMaintenanceWorkOrderStatistics", Activitity::statistics);
        StubServer.route(order + "queryMaintenanceWorkOrderStatisticsInfo", Activitity::unitStatistics);
        StubServer.route("activitity/maintenance/group/query/list", Activitity::groups);
        StubServer.route("activitity/maintenance/group/query/details", Activitity::group);
    }

    private static String s(JsonObject o, String key) {
        return Srv2Data.s(o, key);
    }

    private static int i(JsonObject o, String key) {
        return Srv2Data.i(o, key);
    }

    // ------------------------------------------------------------------ maintenance groups

    private static JsonObject groupRow(JsonObject g) {
        JsonObject r = g.deepCopy();
        JsonObject admin = Srv2Data.user(s(g, "maintenanceAdminUniqueId"));
        r.addProperty("name", s(admin, "realName"));
        r.addProperty("phone", s(admin, "phone"));
        JsonArray technicians = new JsonArray();
        for (String id : Srv2Data.strings(g, "userUniqueIds")) {
            JsonObject u = Srv2Data.user(id);
            if (u == null) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("technicianUniqueId", id);
            t.addProperty("name", s(u, "realName"));
            t.addProperty("phone", s(u, "phone"));
            t.addProperty("isSelected", false);
            technicians.add(t);
        }
        r.add("technicianInfos", technicians);
        return r;
    }

    /** The groups that serve a unit (all groups of the caller's units when no unit is given). */
    private static Object groups(Req req) {
        String unitId = req.str("unitUniqueId");
        Set<String> units = Srv2Data.units(req.user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Db.table("maintenanceGroups")) {
            List<String> served = Srv2Data.strings(g, "unitIds");
            if (unitId.isEmpty() ? Collections.disjoint(served, units) : !served.contains(unitId) || !units.contains(unitId)) {
                continue;
            }
            rows.add(groupRow(g));
        }
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    private static Object group(Req req) {
        JsonObject g = Db.find("maintenanceGroups", "uniqueId", req.str("uniqueId"));
        if (g == null) {
            return Resp.fail(-1, "维保班组不存在");
        }
        return Resp.ok(groupRow(g));
    }

    // ------------------------------------------------------------------ work orders

    private static JsonObject order(Req req, String id) {
        JsonObject w = Db.find("workOrders", "uniqueId", id);
        return w != null && Srv2Data.units(req.user).contains(s(w, "unitId")) ? w : null;
    }

    private static JsonObject danger(JsonObject w) {
        return Db.find("hiddenDangers", "uniqueId", s(w, "hiddenDangerUniqueId"));
    }

    private static JsonObject admin(JsonObject w) {
        JsonObject g = Db.find("maintenanceGroups", "uniqueId", s(w, "maintenanceGroupUniqueId"));
        return Srv2Data.user(s(g, "maintenanceAdminUniqueId"));
    }

    /** The one who acts next: the group's administrator to dispatch and examine, the technician in between. */
    private static JsonObject nextHandler(JsonObject w) {
        int status = i(w, "workOrderStatus");
        if (status == TO_ACCEPT || status == REPAIRING) {
            return Srv2Data.user(s(w, "technicianUniqueId"));
        }
        return status == DONE ? null : admin(w);
    }

    /**
     * A work order as a list row, with the buttons its state shows to this user: dispatch to the maintenance side
     * (the company of the order's group), accept, return and complete to the assigned technician, examination to
     * the unit that asked for the work.
     */
    private static JsonObject row(JsonObject w, JsonObject user) {
        JsonObject r = w.deepCopy();
        r.remove("workOrderFlowStatus");
        r.remove("technicianRepairResult");
        int status = i(w, "workOrderStatus");
        JsonObject h = danger(w);
        JsonObject g = Db.find("maintenanceGroups", "uniqueId", s(w, "maintenanceGroupUniqueId"));
        JsonObject next = nextHandler(w);
        r.addProperty("hiddenDangerType", i(h, "type"));
        r.addProperty("maintenanceName", s(g, "maintenanceName"));
        r.addProperty("operatingCompanyName", Srv2Data.companyName(s(w, "unitId")));
        r.addProperty("organizationId", s(w, "unitId"));
        r.addProperty("currentNode", Srv2Data.dict("maintenanceWorkOrderStatus", status));
        r.addProperty("nextNodeHandleUniqueId", s(next, "uniqueId"));
        r.addProperty("nextNodeOnlyHandleUniqueId", s(next, "uniqueId"));
        r.addProperty("nextNodeOnlyHandleUserName", s(next, "realName"));
        boolean maintenance = s(g, "companyUniqueId").equals(s(user, "organizationId"));
        boolean technician = s(user, "uniqueId").equals(s(w, "technicianUniqueId"));
        boolean unit = s(w, "unitId").equals(s(user, "organizationId"));
        r.addProperty("isShowDistributeOrderButton", status == TO_DISPATCH && maintenance);
        r.addProperty("isShowAcceptOrderButton", status == TO_ACCEPT && technician);
        r.addProperty("isShowReturnOrderButton", status == TO_ACCEPT && technician);
        r.addProperty("isShowIgnoreOrderButton", false);
        r.addProperty("isShowCompleteOrderButton", status == REPAIRING && technician);
        r.addProperty("isShowExamineButton", status == TO_EXAMINE && unit);
        r.addProperty("isShowHiddenDangerExamineButton", false);
        return r;
    }

    private static Object list(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        String name = req.str("workOrderName").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : Db.table("workOrders")) {
            if (!units.contains(s(w, "unitId"))
                    || !req.str("workOrderStatus").isEmpty() && !req.str("workOrderStatus").equals(s(w, "workOrderStatus"))
                    || !req.str("workOrderType").isEmpty() && !req.str("workOrderType").equals(s(w, "workOrderType"))
                    || !req.str("hiddenDangerType").isEmpty()
                    && !req.str("hiddenDangerType").equals(s(danger(w), "alarmHiddenDangerType"))
                    || !s(w, "workOrderName").contains(name)
                    || !Srv2Data.between(s(w, "workOrderStartTime"), req.str("workOrderStartTime"),
                    req.str("workOrderEndTime"))) {
                continue;
            }
            rows.add(row(w, req.user));
        }
        Collections.sort(rows, (a, b) -> s(b, "workOrderStartTime").compareTo(s(a, "workOrderStartTime")));
        return Resp.ok(Resp.page(rows, req.pageNum(), req.pageSize()));
    }

    /** The details of a work order, found by its id or by the id of its hidden danger. */
    private static Object detail(Req req) {
        String id = req.str("uniqueId");
        JsonObject w = order(req, id);
        if (w == null) {
            for (JsonObject o : Db.table("workOrders")) {
                if (id.equals(s(o, "hiddenDangerUniqueId")) && Srv2Data.units(req.user).contains(s(o, "unitId"))) {
                    w = o;
                }
            }
        }
        if (w == null) {
            return Resp.fail(-1, "工单不存在");
        }
        JsonObject d = row(w, req.user);
        JsonObject h = danger(w);
        JsonObject admin = admin(w);
        JsonObject technician = Srv2Data.user(s(w, "technicianUniqueId"));
        d.addProperty("maintenanceAdminName", s(admin, "realName"));
        d.addProperty("maintenanceAdminPhone", s(admin, "phone"));
        d.addProperty("technicianName", s(technician, "realName"));
        d.addProperty("technicianPhone", s(technician, "phone"));
        d.addProperty("hiddenDangerName", s(h, "name"));
        d.addProperty("flowPictureMd5", "");
        d.addProperty("isToWorkOrder", 1);
        JsonObject handle = h != null && h.has("hiddenDangerHandelInfo")
                ? h.getAsJsonObject("hiddenDangerHandelInfo").deepCopy() : new JsonObject();
        handle.addProperty("maintenanceGroupUniqueId", s(w, "maintenanceGroupUniqueId"));
        handle.addProperty("hiddenDangerUniqueId", s(w, "hiddenDangerUniqueId"));
        d.add("hiddenDangerHandelInfo", handle);
        if (w.has("technicianRepairResult")) {
            d.add("technicianRepairResult", w.get("technicianRepairResult").deepCopy());
        }
        JsonArray flow = new JsonArray();
        int n = 0;
        for (JsonElement e : Srv2Data.arr(w, "workOrderFlowStatus")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("createTime", Srv2Data.time(s(f, "createTime")));
            f.addProperty("workOrderNodeNumber", String.valueOf(++n));
            flow.add(f);
        }
        d.add("workOrderFlowStatus", flow);
        return Resp.ok(d);
    }

    /** Adds a step, done by this executor, to the flow of a work order and gives the next step a new task id. */
    private static void step(JsonObject w, String code, String name, JsonObject executor, String remark) {
        JsonArray flow = Srv2Data.arr(w, "workOrderFlowStatus");
        JsonObject f = new JsonObject();
        f.addProperty("workOrderNodeCode", code);
        f.addProperty("workOrderNodeCodeName", name);
        f.addProperty("executorUserUniqueId", s(executor, "uniqueId"));
        f.addProperty("executorUserName", s(executor, "realName"));
        f.addProperty("remark", remark);
        f.addProperty("createTime", Db.now());
        flow.add(f);
        w.add("workOrderFlowStatus", flow);
        w.addProperty("taskId", String.valueOf(Db.nextId()));
    }

    private static Object dispatch(Req req) {
        JsonObject w = order(req, req.str("maintenanceWorkOrderUniqueId"));
        if (w == null) {
            return Resp.fail(-1, "工单不存在");
        }
        if (i(w, "workOrderStatus") != TO_DISPATCH) {
            return Resp.fail(-1, "工单当前状态不能派单");
        }
        JsonObject g = Db.find("maintenanceGroups", "uniqueId", s(w, "maintenanceGroupUniqueId"));
        String tech = req.str("technicianUniqueId");
        JsonObject technician = Srv2Data.user(tech);
        if (technician == null || !Srv2Data.strings(g, "userUniqueIds").contains(tech)) {
            return Resp.fail(-1, "维修人员不在该维保班组");
        }
        w.addProperty("technicianUniqueId", tech);
        w.addProperty("technicianName", s(technician, "realName"));
        w.addProperty("workOrderStatus", TO_ACCEPT);
        step(w, "assigned", "派单", req.user, "");
        Ems.push(tech, 2, s(w, "uniqueId"), "维保工单", "您有新的维保工单待接单：" + s(w, "workOrderName"));
        return Resp.ok(null, "派单成功");
    }

    private static Object accept(Req req) {
        JsonObject w = order(req, req.str("maintenanceWorkOrderUniqueId"));
        if (w == null) {
            return Resp.fail(-1, "工单不存在");
        }
        if (i(w, "workOrderStatus") != TO_ACCEPT) {
            return Resp.fail(-1, "工单当前状态不能接单");
        }
        w.addProperty("workOrderStatus", REPAIRING);
        step(w, "accepted", "接单", req.user, "");
        return Resp.ok(null, "接单成功");
    }

    /** The technician gives the order back: it waits for dispatch again. */
    private static Object giveBack(Req req) {
        JsonObject w = order(req, req.str("hiddenDangerOrMaintenanceWorkOrderUniqueId"));
        if (w == null) {
            return Resp.fail(-1, "工单不存在");
        }
        if (i(w, "workOrderStatus") != TO_ACCEPT) {
            return Resp.fail(-1, "工单当前状态不能退单");
        }
        w.addProperty("workOrderStatus", TO_DISPATCH);
        w.addProperty("technicianUniqueId", "");
        w.addProperty("technicianName", "");
        step(w, "returned", "退单", req.user, req.str("remark").trim());
        Ems.push(s(admin(w), "uniqueId"), 2, s(w, "uniqueId"), "维保工单", "维保工单被退回，请重新派单：" + s(w, "workOrderName"));
        return Resp.ok(null, "退单成功");
    }

    private static Object complete(Req req) {
        JsonObject w = order(req, req.str("maintenanceWorkOrderUniqueId"));
        if (w == null) {
            return Resp.fail(-1, "工单不存在");
        }
        if (i(w, "workOrderStatus") != REPAIRING) {
            return Resp.fail(-1, "工单当前状态不能完成");
        }
        String code = req.str("repairResultCode");
        if (!"1".equals(code) && !"2".equals(code)) {
            return Resp.fail(-1, "请选择维修结果");
        }
        JsonObject result = new JsonObject();
        result.addProperty("repairResultCode", code);
        result.addProperty("remark", req.str("remark").trim());
        result.add("repairResultPictureMd5s", Srv2Data.arr(req.body, "repairResultPictureMd5s").deepCopy());
        w.add("technicianRepairResult", result);
        w.addProperty("workOrderStatus", TO_EXAMINE);
        step(w, "solved", "维修完成", req.user, req.str("remark").trim());
        Ems.push(s(admin(w), "uniqueId"), 2, s(w, "uniqueId"), "维保工单", "维保工单已完成，请审核：" + s(w, "workOrderName"));
        return Resp.ok(null, "提交成功");
    }

    /**
     * Examines a completed work order (pass: done, and its hidden danger rectified; deny: back to repair), or the
     * on-site handling of a hidden danger (pass: rectified; deny: to be handled again).
     */
    private static Object examine(Req req) {
        String id = req.str("hiddenDangerOrMaintenanceWorkOrderUniqueId");
        String code = req.str("examineResultCode");
        if (!"1".equals(code) && !"2".equals(code)) {
            return Resp.fail(-1, "请选择审核结果");
        }
        boolean pass = "1".equals(code);
        String remark = req.str("remark").trim();
        JsonObject w = order(req, id);
        if (w != null) {
            if (i(w, "workOrderStatus") != TO_EXAMINE) {
                return Resp.fail(-1, "工单当前状态不能审核");
            }
            if (pass) {
                w.addProperty("workOrderStatus", DONE);
                step(w, "confirmed", "审核通过", req.user, remark);
                JsonObject h = danger(w);
                if (h != null) {
                    h.addProperty("repairStatus", 3);
                    h.addProperty("repairTime", Db.now());
                }
            } else {
                w.addProperty("workOrderStatus", REPAIRING);
                w.remove("technicianRepairResult");
                JsonObject technician = Srv2Data.user(s(w, "technicianUniqueId"));
                step(w, "rejected", "审核驳回", req.user, remark);
                Ems.push(s(technician, "uniqueId"), 2, s(w, "uniqueId"), "维保工单", "维保工单审核未通过，请重新维修："
                        + s(w, "workOrderName"));
            }
            return Resp.ok(null, pass ? "审核通过" : "已驳回");
        }
        JsonObject h = Db.find("hiddenDangers", "uniqueId", id);
        if (h == null || !Srv2Data.units(req.user).contains(s(h, "unitId"))) {
            return Resp.fail(-1, "记录不存在");
        }
        if (!h.has("pendingExamine") || !h.get("pendingExamine").getAsBoolean()) {
            return Resp.fail(-1, "该隐患当前不需要审核");
        }
        h.addProperty("pendingExamine", false);
        h.addProperty("taskId", String.valueOf(Db.nextId()));
        if (pass) {
            h.addProperty("repairStatus", 3);
            h.addProperty("repairTime", Db.now());
        } else {
            h.addProperty("repairStatus", 0);
        }
        return Resp.ok(null, pass ? "审核通过" : "已驳回");
    }

    /**
     * Handles a hidden danger that waits for it: real and solved on site waits for examination; real and converted
     * makes a work order for the chosen group; a false report or a test closes it.
     */
    private static Object transform(Req req) {
        JsonObject h = Db.find("hiddenDangers", "uniqueId", req.str("hiddenDangerUniqueId"));
        if (h == null || !Srv2Data.units(req.user).contains(s(h, "unitId"))) {
            return Resp.fail(-1, "隐患不存在");
        }
        if (i(h, "repairStatus") != 0) {
            return Resp.fail(-1, "该隐患已处理");
        }
        int opinion = req.num("handleOpinionCode", 0);
        int method = req.num("handelMethodCode", 0);
        if (opinion < 1 || opinion > 3) {
            return Resp.fail(-1, "请选择处理意见");
        }
        JsonObject g = null;
        if (opinion == 1 && method == 2) {
            g = Db.find("maintenanceGroups", "uniqueId", req.str("maintenanceGroupUniqueId"));
            if (g == null) {
                return Resp.fail(-1, "请选择维保班组");
            }
        } else if (opinion == 1 && method != 1) {
            return Resp.fail(-1, "请选择处理方式");
        }
        String remark = req.str("remark").trim();
        JsonObject handle = new JsonObject();
        handle.addProperty("confirmDateTime", Db.now());
        handle.addProperty("confirmUserName", s(req.user, "realName"));
        handle.addProperty("remark", remark);
        handle.addProperty("maintenanceGroupUniqueId", g == null ? "" : s(g, "uniqueId"));
        handle.addProperty("hiddenDangerUniqueId", s(h, "uniqueId"));
        handle.addProperty("taskId", s(h, "taskId"));
        handle.addProperty("handleOpinionCode", opinion);
        handle.addProperty("handelMethodCode", opinion == 1 ? method : 0);
        h.add("hiddenDangerHandelInfo", handle);
        h.addProperty("taskId", String.valueOf(Db.nextId()));
        if (opinion != 1) {
            h.addProperty("repairStatus", 3);
            h.addProperty("repairTime", Db.now());
            return Resp.ok(null, "处理成功");
        }
        if (method == 1) {
            h.addProperty("repairStatus", 1);
            h.addProperty("pendingExamine", true);
            return Resp.ok(null, "处理成功，待审核");
        }
        JsonObject w = new JsonObject();
        String id = String.valueOf(Db.nextId());
        w.addProperty("uniqueId", id);
        w.addProperty("workOrderName", s(h, "name"));
        w.addProperty("workOrderType", 2);
        w.addProperty("workOrderStatus", TO_DISPATCH);
        w.addProperty("workOrderStartTime", Db.now());
        w.addProperty("hiddenDangerUniqueId", s(h, "uniqueId"));
        w.addProperty("unitId", s(h, "unitId"));
        w.addProperty("unitName", s(h, "unitName"));
        w.addProperty("maintenanceGroupUniqueId", s(g, "uniqueId"));
        w.addProperty("technicianUniqueId", "");
        w.addProperty("technicianName", "");
        w.add("workOrderFlowStatus", new JsonArray());
        step(w, "create", "生成工单", req.user, remark);
        Db.table("workOrders").add(w);
        h.addProperty("repairStatus", 2);
        h.addProperty("workOrderUniqueId", id);
        Ems.push(s(admin(w), "uniqueId"), 2, id, "维保工单", "您有新的维保工单待派单：" + s(w, "workOrderName"));
        return Resp.ok(null, "已转为维保工单");
    }

    private static Object statistics(Req req) {
        Set<String> units = Srv2Data.units(req.user);
        int total = 0;
        int done = 0;
        for (JsonObject w : Db.table("workOrders")) {
            if (units.contains(s(w, "unitId"))) {
                total++;
                if (i(w, "workOrderStatus") == DONE) {
                    done++;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("maintenanceWorkOrderCount", total);
        d.addProperty("completedMaintenanceWorkOrderCount", done);
        d.addProperty("notCompletedMaintenanceWorkOrderCount", total - done);
        return Resp.ok(d);
    }

    /** The work orders of a unit: completed, unfinished, and those made from its hidden dangers. */
    private static Object unitStatistics(Req req) {
        String unitId = req.str("unitUniqueId");
        if (!Srv2Data.units(req.user).contains(unitId)) {
            return Resp.fail(-1, "单位不存在");
        }
        int done = 0;
        int open = 0;
        int transformed = 0;
        for (JsonObject w : Db.table("workOrders")) {
            if (!unitId.equals(s(w, "unitId"))) {
                continue;
            }
            if (i(w, "workOrderStatus") == DONE) {
                done++;
            } else {
                open++;
            }
            if (i(w, "workOrderType") == 2) {
                transformed++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("completedMaintenanceWorkOrderTotal", done);
        d.addProperty("unfinishedMaintenanceWorkOrderTotal", open);
        d.addProperty("transformMaintenanceWorkOrderTotal", transformed);
        return Resp.ok(d);
    }
}
