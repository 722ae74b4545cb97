/*
 * Turns the arguments of each server request into the JSON text that the app posts as a request
 * body, with one static method per request. Every method builds a fresh org.json JSONObject and
 * puts values under the server's key names, which often differ from the parameter names. Some
 * methods nest a pagination object or arrays before the method returns toString(). Nothing is kept
 * between calls and no call order is required. When the library throws JSONException, the stack
 * trace is printed and null is returned instead of a string, so callers must handle a null body. A
 * null value passed to put removes that key from the object rather than writing a JSON null.
 */
package com.belsabex.safetyfirecontrolsystemandroid.net;

import android.text.TextUtils;

import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.BuildFloorRelationDtos;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.HemuDeviceParam;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.OthersJson;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.SensorInfoParam;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders and no fields, so each call depends on its arguments alone.
 */
public class PackagePostData {

	/**
	 * 登录
	 * @param key4
	 * @param code4
	 * @param loginType
	 * @param password
	 * @param userName
	 * @param verifyCode
	 * @return
	 */
	public static String login(String key4, String code4, int loginType,
			String password, String userName, String verifyCode) {
		
		// A new object is created on every call, so bodies built at the same time on different
		// threads share nothing.
		JSONObject json = new JSONObject();
		
		try {
			// key4 and code4 go under the image verification code key and value names. userName is
			// sent as userIdentity, not under a userName key. loginType is written as a JSON
			// number, not a string.
			json.put("imageVerificationCodeKey", key4);
			json.put("imageVerificationCodeValue", code4);
			json.put("loginType", loginType);
			json.put("password", password);
			json.put("userIdentity", userName);
			json.put("verifyCode", verifyCode);
			
			
		} catch (JSONException e) {
			// Setting json to null discards the partly filled object, and that produces the null
			// return below.
			e.printStackTrace();
			json = null;
		}
		
		// This null-or-string return is shared by every builder in the class. A caller that passes
		// the result on unchecked would post a null body.
		return json == null ? null : json.toString();
	}
	
	/**
	 * 发送短信验证码
	 * @param key2
	 * @param code2
	 * @param phone
	 * @param userName
	 * @param type
	 * @return
	 */
	public static String sendVerificationCode(String key2, String code2,
			String phone, String userName, int type) {
		JSONObject json = new JSONObject();
		try {
			// Uses the same image verification code keys as login. Here the user name keeps the
			// key userName, and the int type goes under verificationCodeType.
			json.put("imageVerificationCodeKey", key2);
			json.put("imageVerificationCodeValue", code2);
			json.put("phone", phone);
			json.put("userName", userName);
			json.put("verificationCodeType", type);
			
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}
	/**
	 * 验证验证码是否正确
	 * @param phone
	 * @param userName
	 * @param code
	 * @param type
	 * @return
	 */
	public static String verifyCodeIsRight(String phone, String userName,
			String code, int type) {
		JSONObject json = new JSONObject();
		try {
			// Reuses the phone, userName and verificationCodeType keys of sendVerificationCode and
			// adds the entered code as verificationCode. No image verification code fields are
			// sent at this step.
			json.put("phone", phone);
			json.put("userName", userName);
			json.put("verificationCode", code);
			json.put("verificationCodeType", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 修改密码(忘记密码)
	 * @param firstPassword 第一次输入密码
	 * @param secondPassword 第二次输入密码
	 * @return
	 */
	public static String resetPassWord(String firstPassword,
			String secondPassword, int type) {
		JSONObject json = new JSONObject();
		try {
			// Both passwords are sent as entered. Nothing here compares them, so any match check
			// happens before or after this builder.
			json.put("firstPassword", firstPassword);
			json.put("secondPassword", secondPassword);
			// isFirstLogin is sent only when type is 0, and then always with the value 0. For any
			// other type the key is absent. Example: type 1 gives a body with only firstPassword
			// and secondPassword, while type 0 adds "isFirstLogin":0.
			if (type == 0)
				json.put("isFirstLogin", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 忘记密码
	 * @param userName 用户名
	 * @param phoneNumber 手机号
	 * @param verifyCode 验证码
	 * @param verifyType 验证类型
	 * @return
	 */
	public static String forgetPassWord(String userName, String phoneNumber,
			String verifyCode, int verifyType) {
		JSONObject json = new JSONObject();
		try {
			// Unlike the verification builders above, the user name goes under loginName and the
			// phone under userPhone. verifyType becomes the numeric verificationCodeType.
			json.put("loginName", userName);
			json.put("userPhone", phoneNumber);
			json.put("verificationCode", verifyCode);
			json.put("verificationCodeType", verifyType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 修改密码(老用户修改密码)
	 * @param firstPassword 第一次输入的密码
	 * @param secondPassword 第二次输入的密码
	 * @param phoneNumber 手机号
	 * @return
	 */
	public static String updatePassWord(String firstPassword,
			String secondPassword, String phoneNumber) {
		JSONObject json = new JSONObject();
		try {
			// Uses the same two password keys as resetPassWord plus userPhone. There is no
			// isFirstLogin branch, so the body always has these three keys unless a value is null.
			json.put("firstPassword", firstPassword);
			json.put("secondPassword", secondPassword);
			json.put("userPhone", phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取单位管理列表
	 * @param areaCode 当前区域code
	 * @param areaLevel 当前区域级别
	 * @param companyCode 企业code
	 * @param pageIndex 当前页码
	 * @param pageNum 当前查询总页码
	 * @param pageSize 当前页大小
	 * @param thirdAreaCode 片区code
	 * @param unitCharacter 单位性质
	 * @param unitName 单位名称
	 * @param unitType 单位单位类型
	 * @return
	 */
	public static String unitList(String areaCode, String areaLevel,
			String companyCode, int pageIndex, int pageNum, int pageSize,
			String thirdAreaCode, String unitCharacter, String unitName,
			String unitType) {
		JSONObject json = new JSONObject();
		// Paging values go in a nested object rather than at the top level.
		JSONObject pagination = new JSONObject();
		try {
			json.put("areaCode", areaCode);
			json.put("areaLevel", areaLevel);
			json.put("companyCode", companyCode);
			// Example: pageIndex 1, pageNum 5 and pageSize 20 produce
			// "pagination":{"pageIndex":1,"pageNum":5,"pageSize":20} inside the outer object.
			pagination.put("pageIndex", pageIndex);
			pagination.put("pageNum", pageNum);
			pagination.put("pageSize", pageSize);
			// The pagination object is filled completely before it is attached. The later puts on
			// the outer object do not touch it.
			json.put("pagination", pagination);
			json.put("thirdAreaCode", thirdAreaCode);
			json.put("unitCharacter", unitCharacter);
			json.put("unitName", unitName);
			json.put("unitType", unitType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 企业查询
	 * @param areaCode 区域code
	 * @param areaLevel 区域级别
	 * @param companyName 企业名称
	 * @param effectiveTime 最小企业生效时间（开始时间）
	 * @param failureTime 最大企业生效时间（结束时间）
	 * @param pageIndex 当前页数
	 * @param pageNum 当前页数总码
	 * @param pageSize 一页中展示的最大条目
	 * @param status 企业状态
	 * @return
	 */
	public static String companyQuery(String areaCode, String areaLevel,
			String companyName, String effectiveTime, String failureTime,
			int pageIndex, int pageNum, int pageSize, int status) {
		JSONObject dataJson = new JSONObject();
		JSONObject pageJson = new JSONObject();
		try {
			// Uses the same nested pagination shape as unitList.
			dataJson.put("areaCode", areaCode);
			dataJson.put("areaLevel", areaLevel);
			dataJson.put("companyName", companyName);
			pageJson.put("pageIndex", pageIndex);
			pageJson.put("pageNum", pageNum);
			pageJson.put("pageSize", pageSize);
			dataJson.put("pagination", pageJson);
			// effectiveTime and failureTime are forwarded as given, with no parsing or formatting,
			// and status is sent as a number.
			dataJson.put("effectiveTime", effectiveTime);
			dataJson.put("failureTime", failureTime);
			dataJson.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
			dataJson = null;
		}
		return dataJson == null ? null : dataJson.toString();
	}

	/**
	 * 单位详细信息
	 * @param uniqueId 单位id
	 * @return
	 */
	public static String unitDetail(String uniqueId) {
		JSONObject json = new JSONObject();
		
		// The array holds the same id again, so the body carries the id in both a single form and
		// a list form.
		JSONArray array = new JSONArray();
		try {
			json.put("uniqueId", uniqueId);
			// Example: uniqueId "u1" produces "uniqueId":"u1" together with "uniqueIds":["u1"].
			array.put(uniqueId);
			json.put("uniqueIds", array);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取设备统计数值
	 * @param orgId
	 * @param orgType
	 * @return
	 */
	public static String getDeviceStatistics(String orgId,
			String orgType) {
		JSONObject json = new JSONObject();
		try {
			// Both values are forwarded unchanged as strings, with no check of orgType.
			json.put("orgId", orgId);
			json.put("orgType", orgType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取当天 (0) 和7天内警情发生次数统计 (1)
	 * @param orgId
	 * @return
	 */
	public static String getAlarmStatistics(String orgId, int trendType) {
		JSONObject json = new JSONObject();
		
		try {
			json.put("orgId", orgId);
			// trendType is not range-checked, so any int reaches the server as given.
			json.put("trendType", trendType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 根据单位id查询隐患数量和发生位置
	 * @param uniqueId 单位id
	 * @return
	 */
	public static String queryHiddenDangerStatisticsInfoByUnitUniqueId(
			String uniqueId) {
		JSONObject json = new JSONObject();
		
		try {
			// The unit id goes under uniqueId here. The maintenance work order statistics builder
			// below sends the same kind of id as unitUniqueId.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询维护工单数量和发生地点
	 * @param unitUniqueId 单位id
	 * @return
	 */
	public static String queryMaintenanceWorkOrderStatisticsInfo(String unitUniqueId) {
		JSONObject json = new JSONObject();
		
		try {
			// The key is unitUniqueId, not the plain uniqueId used by the hidden danger statistics
			// builder.
			json.put("unitUniqueId", unitUniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 首页汇总信息(设备汇总、报警汇总、隐患汇总等)
	 * @param userUniqueId 用户id
	 * @return
	 */
	public static String queryDailyStatistics(String userUniqueId) {
		JSONObject json = new JSONObject();
	
		try {
			// This body has the same shape as queryDeviceStatus. For the same user id the two
			// strings are identical, so the body alone does not tell the two requests apart.
			json.put("userUniqueId", userUniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 设备状态统计总数
	 * @param userUniqueId 用户id
	 * @return
	 */
	public static String queryDeviceStatus(String userUniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The body shape matches queryDailyStatistics: one userUniqueId key.
			json.put("userUniqueId", userUniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 根据电气火灾imei获取绑定设备编码
	 * @param codeList 电气火灾imei
	 * @return
	 */
	public static String queryEleInfoByCodeList(List<String> codeList) {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// Codes are copied in list order. A null list throws NullPointerException, which the
			// JSONException handler does not catch. An empty list yields "codeList":[].
			for (int i = 0; i < codeList.size(); i ++){
				array.put(codeList.get(i));
			}
			json.put("codeList", array);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询消息
	 * @param pageNum 当前页码
	 * @param pageSize 每页显示总条目
	 * @param userUniqueId 用户id
	 * @return
	 */
	public static String queryMessageForPage(int pageNum, int pageSize,
			String userUniqueId) {
		JSONObject json = new JSONObject();
		
		try {
			// Here the paging fields sit at the top level, not inside a pagination object as in
			// most list queries. There is also no pageIndex.
			json.put("pageNum", pageNum);
			json.put("pageSize", pageSize);
			json.put("userUniqueId", userUniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取数据监控设备列表
	 * @param deviceName 设备名称
	 * @param deviceStatus 设备在线状态(-99 全部)
	 * @param monitoringStatus 设备报警状态(-99 全部)
	 * @param pageNum 当前页码
	 * @param pageSize 当前页大小
	 * @param systemCode 设备的系统
	 * @param orgId 区域code
	 * @param orgType 区域级别
	 * @return
	 */
	public static String queryDataMonitorDeviceList(String deviceName, int deviceStatus,
			int monitoringStatus, int pageNum, int pageSize, String systemCode,
			String orgId, String orgType) {
		JSONObject json = new JSONObject();
		JSONObject pagination = new JSONObject();
		
		try {
			// The name is sent even when other filters are left out. Only a null name drops the
			// key.
			json.put("deviceName", deviceName);
			// -99 means all states, so the status key is omitted instead of sent. Example:
			// deviceStatus -99 with monitoringStatus 1 yields a body with "monitoringStatus":1 and
			// no deviceStatus key.
			if (deviceStatus != -99) {
				json.put("deviceStatus", deviceStatus);
			}
			// This uses the same -99 rule independently, so either filter can be left out on its
			// own.
			if (monitoringStatus != -99) {
				json.put("monitoringStatus", monitoringStatus);
			}
			// This pagination object has only pageNum and pageSize, with no pageIndex.
			pagination.put("pageNum", pageNum);
			pagination.put("pageSize", pageSize);
			json.put("pagination", pagination);
			json.put("systemCode", systemCode);
			// orgId and orgType are sent as strings under their own names.
			json.put("orgId", orgId);
			json.put("orgType", orgType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取某个系统设备列表
	 * @param systemCode 系统编码
	 * @return
	 */
	public static String queryDataMonitorStatistics(String systemCode) {
		JSONObject json = new JSONObject();
		try {
			// The only key is systemCode, passed through unchanged.
			json.put("systemCode", systemCode);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询警情中心历史消息
	 * @param system 报警系统名称
	 * @param alarmType 警情分类
	 * @param handleState 处理状态
	 * @param alarmStartTime 警情发生最小时间
	 * @param alarmEndTime 警情发生最大时间
	 * @param pageNum 当前页数
	 * @param pageSize 每页条数
	 * @param areaId 区域ID
	 * @param orgType 区域类型
	 * @param type 树类型
	 * @return
	 */
	public static String queryAlarmCenterHistoryMsg(String system, String alarmType,
			String handleState, String alarmStartTime, String alarmEndTime,
			int pageNum, int pageSize, String areaId, String orgType, String type) {
		JSONObject json = new JSONObject();
		try {
			// system, alarmType and handleState are strings forwarded without mapping.
			json.put("system", system);
			json.put("alarmType", alarmType);
			json.put("handleState", handleState);
			// The time bounds are forwarded as given, with no parsing.
			json.put("alarmStartTime", alarmStartTime);
			json.put("alarmEndTime", alarmEndTime);
			// areaId is sent under the key orgId, and type is sent under treeType.
			json.put("orgId", areaId);
			json.put("orgType", orgType);
			json.put("treeType", type);
			
			// This pagination object has pageSize and pageNum only. It is built inside the try
			// block, so a failure here also produces the null return.
			JSONObject pagination = new JSONObject();
			pagination.put("pageSize", pageSize);
			pagination.put("pageNum", pageNum);
			json.put("pagination", pagination);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询警情详细内容
	 * @param id
	 * @return
	 */
	public static String queryAlarmCenterDetailMsg(String id) {
		JSONObject json = new JSONObject();
		try {
			// The only key is id, which is the alarm record to look up.
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取视频连接
	 * @param state 状态
	 * @param devID 设备ID
	 * @return
	 */
	public static String getConnectService(String state, String devID) {
		JSONObject json = new JSONObject();
		try {
			// In the two-argument overload, state goes under type and devID goes under uniqueId.
			json.put("type", state);
			json.put("uniqueId", devID);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取视频连接
	 * @param uniqueId 连接ID
	 * @return
	 */
	public static String getConnectService(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The one-argument overload sends only uniqueId. No type key is present, so the two
			// overloads give bodies of different shapes.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取平面图信息
	 * @param md5 平面图md5
	 * @return
	 */
	public static String getPlanePicturePath(String md5) {
		JSONObject json = new JSONObject();
		try {
			// The md5 string is sent as given, under the same key name.
			json.put("md5", md5);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 处理警情
	 * @param dealSuggestion
	 * @param dealType
	 * @param deviceFault
	 * @param id
	 * @param remark
	 * @return
	 */
	public static String dealAlarmMessage(String dealSuggestion, String dealType,
			String deviceFault, String id, String remark) {
		JSONObject json = new JSONObject();
		try {
			// All five values are strings forwarded as-is. Any null one is dropped from the body
			// rather than sent as null.
			json.put("dealSuggestion", dealSuggestion);
			json.put("dealType", dealType);
			json.put("deviceFault", deviceFault);
			json.put("id", id);
			json.put("remark", remark);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取设备列表
	 * @param classificationType 设备分类
	 * @param deviceName 设备名称
	 * @param imei 设备号
	 * @param orgType 
	 * @param orgCode 
	 * @param pageNum 当前页碼
	 * @param totalPage 总页码
	 * @param pageSize 每页大小
	 * @param unitCode 所选单位id
	 * @param deviceStatus 设备状态
	 * @return
	 */
	public static String queryDeviceList(int classificationType,
			String deviceName, String imei, String orgType, String orgCode,
			int pageNum, int totalPage, int pageSize, String unitCode,
			String deviceStatus) {
		JSONObject json = new JSONObject();
		JSONObject pagination = new JSONObject();
		try {
			// classificationType is sent as a number, while deviceName and imei are strings.
			json.put("classificationType", classificationType);
			json.put("deviceName", deviceName);
			json.put("imei", imei);
			// The parameter names do not match the keys: pageNum goes to pageIndex, and totalPage
			// goes to pageNum. Example: pageNum 2, totalPage 10 and pageSize 15 produce
			// {"pageIndex":2,"pageNum":10,"pageSize":15}.
			pagination.put("pageIndex", pageNum);
			pagination.put("pageNum", totalPage);
			pagination.put("pageSize", pageSize);
			json.put("pagination", pagination);
			// orgCode is sent as orgUniqueId and unitCode as unitUniqueId. deviceStatus is a
			// string here and is always put, unlike the -99 rule in queryDataMonitorDeviceList.
			json.put("orgType", orgType);
			json.put("orgUniqueId", orgCode);
			json.put("unitUniqueId", unitCode);
			json.put("deviceStatus", deviceStatus);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取隐患工单/告警工单列表
	 * @param name 隐患工单/告警工单
	 * @param type 类型
	 * @param pageNum 当前页码
	 * @param pageSize 每页大小
	 * @param filterTimeStart 隐患最小上报时间
	 * @param filterTimeEnd 隐患最大上报时间
	 * @param danger 隐患类型
	 * @param system 设备系统名称
	 * @param handelStatus 隐患工单状态
	 * @param orgId 区域CODE
	 * @param orgType 区域类型
	 * @param treeType 树类型
	 * @return
	 */
	public static String getHiddenDangerList(String name, int type, int pageNum,
			int pageSize, String filterTimeStart, String filterTimeEnd,
			String danger, String system, String handelStatus,
			String orgId, String orgType, String treeType) {
		JSONObject json = new JSONObject();
		try {
			// name and the numeric type are sent as given.
			json.put("name", name);
			json.put("type", type);
			
			// This pagination object has pageSize and pageNum only.
			JSONObject pagination = new JSONObject();
			pagination.put("pageSize", pageSize);
			pagination.put("pageNum", pageNum);
			json.put("pagination", pagination);
			// filterTimeStart and filterTimeEnd become reportStartTime and reportEndTime. danger
			// is sent as alarmHiddenDangerType.
			json.put("reportStartTime", filterTimeStart);
			json.put("reportEndTime", filterTimeEnd);
			json.put("system", system);
			json.put("alarmHiddenDangerType", danger);
			// TextUtils.isEmpty is true for both null and a zero-length string, so repairStatus is
			// omitted in either case. The other string fields are put without this check.
			if (!TextUtils.isEmpty(handelStatus))
				json.put("repairStatus", handelStatus);
			// orgId, orgType and treeType follow the same keys as the alarm history query.
			json.put("orgId", orgId);
			json.put("orgType", orgType);
			json.put("treeType", treeType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 根据设备类型获取所有设备型号
	 * @param code
	 * @param belongType
	 * @return
	 */
	public static String queryDeviceModleByType(int code, String belongType) {
		JSONObject json = new JSONObject();
		try {
			// code is sent as the numeric deviceType, and belongType as a string.
			json.put("deviceType", code);
			json.put("belongType", belongType);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取单位下按照楼栋,楼层分类的楼层树形结构
	 * @param uniqueId 单位id
	 * @return
	 */
	public static String queryUnitBuildTree(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The id is sent as unitUniqueId.
			json.put("unitUniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询用户区域,单位下的树形结构
	 * @param uniqueId 用户id
	 * @return
	 */
	public static String queryAreaAndOrgTree(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The id goes under userUniqueId, although the parameter is named uniqueId.
			json.put("userUniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取当前组件下维护组列表
	 * @param uniqueId 单位id
	 * @param pageNum 当前页码
	 * @param pageSize 当前每页大小
	 * @return
	 */
	public static String queryMaintenanceGroupList(String uniqueId, int pageNum,
			int pageSize) {
		JSONObject json = new JSONObject();
		try {
			// The unit id is followed by a pagination object with pageSize and pageNum.
			json.put("unitUniqueId", uniqueId);
			
			JSONObject pagination = new JSONObject();
			pagination.put("pageSize", pageSize);
			pagination.put("pageNum", pageNum);
			json.put("pagination", pagination);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 转化为维修工单
	 * @param code
	 * @param code2
	 * @param id
	 * @param uniqueId
	 * @param remarks
	 * @param taskId
	 * @return
	 */
	public static String transformationWorkOrder(String code, String code2,
			String id, String uniqueId, String remarks, String taskId) {
		JSONObject json = new JSONObject();
		try {
			// The mapping is crossed relative to parameter order: code2 goes to handelMethodCode
			// and code goes to handleOpinionCode. Both are Strings, so swapped arguments at a call
			// site compile and are sent silently.
			json.put("handelMethodCode", code2);
			json.put("handleOpinionCode", code);
			// id becomes hiddenDangerUniqueId, and uniqueId becomes maintenanceGroupUniqueId.
			json.put("hiddenDangerUniqueId", id);
			json.put("maintenanceGroupUniqueId", uniqueId);
			json.put("remark", remarks);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 添加设备
	 * @param model
	 * @param commonDeviceId
	 * @param tag
	 * @param sensorDeviceId
	 * @param deviceLocation
	 * @param deviceModel
	 * @param devName
	 * @param devLevel
	 * @param deviceSign
	 * @param imei
	 * @param shortDevInfo
	 * @param unitCode
	 * @param fireDevName
	 * @param parentDeviceId
	 * @param sensorParam
	 * @param lorawanParam
	 * @return
	 */
	public static String addDevice(AreaTreeModel model,
			String commonDeviceId, int tag, String sensorDeviceId,
			String deviceLocation, String deviceModel, String devName,
			int devLevel, String deviceSign, String imei,
			String shortDevInfo, String unitCode, String fireDevName,
			String parentDeviceId, SensorInfoParam sensorParam,
			HemuDeviceParam lorawanParam) {
		JSONObject json = new JSONObject();
		
		try {
			// model is read without a null check, so callers must pass a non-null model. A null
			// model throws NullPointerException, which is not caught. Its parentCode and
			// parentName describe the building, and its code and name describe the floor.
			json.put("belongBuild", model.parentCode);
			json.put("belongBuildName", model.parentName);
			json.put("belongFloor", model.code);
			json.put("belongFloorName", model.name);
			// commonDeviceId is sent as belongPlatform, and tag is sent as classificationType.
			json.put("belongPlatform", commonDeviceId);
			json.put("classificationType", tag);
			// tag decides which extra fields are added. A tag of 2 adds deviceId, parentUniqueId
			// and sensorInfoParam. A tag of 3 adds hemuDeviceParam. Any other tag adds neither.
			if (tag == 2) {
				json.put("deviceId", sensorDeviceId);
			}
			json.put("deviceLocation", deviceLocation);
			json.put("deviceModel", deviceModel);
			json.put("deviceName", devName);
			// devLevel is written under deviceStatus and deviceSign under deviceType. The key
			// names do not match the parameter names.
			json.put("deviceStatus", devLevel);
			json.put("deviceType", deviceSign);
			json.put("deviceStatus", devLevel);
			json.put("imei", imei);
			// shortDevInfo becomes platformId, unitCode becomes unitId and fireDevName becomes
			// unitName.
			json.put("platformId", shortDevInfo);
			json.put("unitId", unitCode);
			json.put("unitName", fireDevName);
			if (tag == 2) {
				json.put("parentUniqueId", parentDeviceId);
				// When tag is 2, sensorParam must be non-null. Its loop, node and systemAddress
				// fields are nested under sensorInfoParam.
				JSONObject sensorJson = new JSONObject();
				sensorJson.put("loop", sensorParam.loop);
				sensorJson.put("node", sensorParam.node);
				sensorJson.put("systemAddress", sensorParam.systemAddress);
				json.put("sensorInfoParam", sensorJson);
			}
			if (tag == 3) {
				// When tag is 3, lorawanParam must be non-null. Its type, wifiName and
				// wifiPassword fields are nested under hemuDeviceParam.
				JSONObject lorawanJson = new JSONObject();
				lorawanJson.put("type", lorawanParam.type);
				lorawanJson.put("wifiName", lorawanParam.wifiName);
				lorawanJson.put("wifiPassword", lorawanParam.wifiPassword);
				
				json.put("hemuDeviceParam", lorawanJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 编辑修改设备
	 * @param model 设备所属
	 * @param commonDeviceId
	 * @param tag
	 * @param sensorDeviceId
	 * @param deviceLocation
	 * @param deviceModel
	 * @param devName
	 * @param devLevel
	 * @param deviceSign
	 * @param imei
	 * @param shortDevInfo
	 * @param unitCode
	 * @param fireDevName
	 * @param parentDeviceId
	 * @param uniqueId
	 * @param sensorParam
	 * @param lorawanParam
	 * @return
	 */
	public static String editDevice(AreaTreeModel model,
			String commonDeviceId, int tag, String sensorDeviceId,
			String deviceLocation, String deviceModel, String devName,
			int devLevel, String deviceSign, String imei,
			String shortDevInfo, String unitCode, String fireDevName,
			String parentDeviceId, String uniqueId, SensorInfoParam sensorParam,
			HemuDeviceParam lorawanParam) {
		JSONObject json = new JSONObject();
		try {
			// Here model is optional. When it is null, all four belong keys are left out.
			// Otherwise they follow the same mapping as addDevice.
			if (model != null) {
				json.put("belongBuild", model.parentCode);
				json.put("belongBuildName", model.parentName);
				json.put("belongFloor", model.code);
				json.put("belongFloorName", model.name);
			}
			// The remaining fields use the same key mapping as addDevice.
			json.put("belongPlatform", commonDeviceId);
			json.put("classificationType", tag);
			if (tag == 2) {
				json.put("deviceId", sensorDeviceId);
			}
			json.put("deviceLocation", deviceLocation);
			json.put("deviceModel", deviceModel);
			json.put("deviceName", devName);
			json.put("deviceStatus", devLevel);
			json.put("deviceType", deviceSign);
			json.put("deviceStatus", devLevel);
			json.put("imei", imei);
			json.put("platformId", shortDevInfo);
			json.put("unitId", unitCode);
			json.put("unitName", fireDevName);
			// uniqueId, which identifies the device being edited, is the only top-level key that
			// addDevice does not send.
			json.put("uniqueId", uniqueId);
			// The tag rules are the same as in addDevice. sensorParam is required for tag 2, and
			// lorawanParam for tag 3.
			if (tag == 2) {
				json.put("parentUniqueId", parentDeviceId);
				JSONObject sensorJson = new JSONObject();
				sensorJson.put("loop", sensorParam.loop);
				sensorJson.put("node", sensorParam.node);
				sensorJson.put("systemAddress", sensorParam.systemAddress);
				json.put("sensorInfoParam", sensorJson);
			}
			if (tag == 3) {
				JSONObject lorawanJson = new JSONObject();
				lorawanJson.put("type", lorawanParam.type);
				lorawanJson.put("wifiName", lorawanParam.wifiName);
				lorawanJson.put("wifiPassword", lorawanParam.wifiPassword);
				
				json.put("hemuDeviceParam", lorawanJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询维护工单列表
	 * @param workOrderStatus
	 * @param workOrderType
	 * @param hiddenDangerType
	 * @param startTime
	 * @param endTime
	 * @param pageNum
	 * @param pageSize
	 * @param workOrderName
	 * @return
	 */
	public static String queryMaintenanceWorkOrderList(String workOrderStatus,
			String workOrderType, String hiddenDangerType, String startTime,
			String endTime, int pageNum, int pageSize, String workOrderName) {
		JSONObject json = new JSONObject();
	
	try {
			// The three filters are forwarded as strings with no checks for empty values.
			json.put("workOrderStatus", workOrderStatus);
			json.put("workOrderType", workOrderType);
			json.put("hiddenDangerType", hiddenDangerType);
			// This pagination object has pageSize and pageNum only.
			JSONObject pagination = new JSONObject();
			pagination.put("pageSize", pageSize);
			pagination.put("pageNum", pageNum);
			json.put("pagination", pagination);
			json.put("workOrderName", workOrderName);
			// startTime and endTime are sent as workOrderStartTime and workOrderEndTime.
			json.put("workOrderStartTime", startTime);
			json.put("workOrderEndTime", endTime);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		
		return json == null ? null : json.toString();
	}

	/**
	 * 查询单位管理员信息
	 * @param id
	 * @return
	 */
	public static String queryAdminInfo(String id) {
		JSONObject json = new JSONObject();
		try {
			// The id is sent as unitUniqueId.
			json.put("unitUniqueId", id);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取当前页带分页的联系人列表
	 * @param pageIndex
	 * @param pageNum
	 * @param pageSize
	 * @param uniqueId
	 * @return
	 */
	public static String queryContactList(int pageIndex, int pageNum,
			int pageSize, String uniqueId) {
		JSONObject json = new JSONObject();
		
		JSONObject pagination = new JSONObject();
		try {
			// This uses the three-field pagination shape of unitList, with pageIndex, pageNum and
			// pageSize.
			pagination.put("pageIndex", pageIndex);
			pagination.put("pageNum", pageNum);
			pagination.put("pageSize", pageSize);
			json.put("pagination", pagination);
			json.put("unitUniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 添加联系人
	 * @param name
	 * @param code
	 * @param phone
	 * @param type
	 * @return
	 */
	public static String addContact(String name, String code, String phone,
			String type) {
		JSONObject json = new JSONObject();
		try {
			// code is sent as organizationUniqueId, and type is sent as the string userType.
			json.put("name", name);
			json.put("organizationUniqueId", code);
			json.put("phone", phone);
			json.put("userType", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 编辑联系人
	 * @param uniqueId
	 * @param name
	 * @param code
	 * @param phone
	 * @param type
	 * @return
	 */
	public static String updateContact(String uniqueId, String name,
			String code, String phone, String type) {
		JSONObject json = new JSONObject();
		try {
			// This body matches the addContact body, plus the uniqueId of the contact being
			// edited.
			json.put("uniqueId", uniqueId);
			json.put("name", name);
			json.put("organizationUniqueId", code);
			json.put("phone", phone);
			json.put("userType", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 删除联系人
	 * @param uniqueId
	 * @return
	 */
	public static String deleteContact(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The only key is uniqueId, which is the contact to remove.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 根据区域code查询区域信息
	 * @param areaType 区域类型
	 * @param code 区域CODE
	 * @return
	 */
	public static String queryAreaByCode(String areaType, String code) {
		JSONObject json = new JSONObject();
	
		try {
			// areaType and code are forwarded unchanged.
			json.put("areaType", areaType);
			json.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 添加单位
	 * @param address 地址
	 * @param model 楼栋及其楼层
	 * @param firstAreaCode 一级区域code
	 * @param firstAreaName 一级区域名称
	 * @param json 其它
	 * @param secondAreaCode 二级区域code
	 * @param secondAreaName 二级区域名称
	 * @param thirdAreaCode 三级区域code
	 * @param thirdAreaName 三级区域名称
	 * @param unitCharacter 单位性质
	 * @param unitName 单位名称
	 * @param unitType 单位类型
	 * @return
	 */
	public static String addUnit(String address, AreaTreeModel model,
			String firstAreaCode, String firstAreaName, OthersJson json,
			String secondAreaCode, String secondAreaName, String thirdAreaCode,
			String thirdAreaName, String unitCharacter, String unitName,
			String unitType) {
		JSONObject dataJson = new JSONObject();
		JSONObject othersJson = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// The area levels are sent as three separate code and name pairs, with no check that
			// they are consistent.
			dataJson.put("address", address);
			dataJson.put("firstAreaCode", firstAreaCode);
			dataJson.put("firstAreaName", firstAreaName);
			dataJson.put("secondAreaCode", secondAreaCode);
			dataJson.put("secondAreaName", secondAreaName);
			dataJson.put("thirdAreaCode", thirdAreaCode);
			dataJson.put("thirdAreaName", thirdAreaName);
			dataJson.put("unitCharacter", unitCharacter);
			dataJson.put("unitName", unitName);
			dataJson.put("unitType", unitType);
			
			// The json argument must be non-null. Each listed OthersJson field is copied under the
			// same key name. A field added to OthersJson is not sent unless a put for it is added
			// here and in updateUnit.
			othersJson.put("automaticFireProtection", json.automaticFireProtection);
			othersJson.put("buildArea", json.buildArea);
			othersJson.put("businessMax", json.businessMax);
			othersJson.put("coversArea", json.coversArea);
			othersJson.put("economicOwnershipType", json.economicOwnershipType);
			othersJson.put("email", json.email);
			othersJson.put("evacuationElevatorCount", json.evacuationElevatorCount);
			othersJson.put("fireControlManage", json.fireControlManage);
			othersJson.put("fireEscapeCount", json.fireEscapeCount);
			othersJson.put("fireLaneCount", json.fireLaneCount);
			othersJson.put("fireLanePosition", json.fireLanePosition);
			
			othersJson.put("fireLiftCount", json.fireLiftCount);
			othersJson.put("fixedAssets", json.fixedAssets);
			othersJson.put("gasType", json.gasType);
			othersJson.put("organizationCode", json.organizationCode);
			othersJson.put("portDisasterLayer", json.portDisasterLayer);
			
			othersJson.put("portDisasterLayerArea", json.portDisasterLayerArea);
			othersJson.put("portDisasterLayerPosition", json.portDisasterLayerPosition);
			othersJson.put("postCode", json.postCode);
			othersJson.put("remark", json.remark);
			othersJson.put("staffCount", json.staffCount);
			
			othersJson.put("superiorUnit", json.superiorUnit);
			othersJson.put("unitCode", json.unitCode);
			othersJson.put("unitCreateDate", json.unitCreateDate);
			othersJson.put("unitFax", json.unitFax);
			othersJson.put("unitPhone", json.unitPhone);
			
			othersJson.put("volunteerFiremanCount", json.volunteerFiremanCount);
			// The copied fields travel as the nested othersJson object, not at the top level.
			dataJson.put("othersJson", othersJson);
			
			// When model is null, no entries are added, and buildFloorRelationDtos is still sent
			// as an empty array.
			if (model != null) {
				JSONObject buildJson = new JSONObject();
				// The building entry gets buildType 2. Its code fills both buildUniqueId and code.
				buildJson.put("buildType", 2);
				buildJson.put("buildUniqueId", model.code);
				buildJson.put("code", model.code);
				buildJson.put("companyCode", model.companyCode);
				buildJson.put("level", model.level);
				buildJson.put("name", model.name);
				buildJson.put("orgType", model.orgType);
				buildJson.put("parentCode", model.parentCode);
				buildJson.put("parentName", model.parentName);
				buildJson.put("unitCode", model.unitCode);
				buildJson.put("unitName", model.unitName);
				// The building entry goes first, followed by its floors.
				array.put(buildJson);
				
				// Only one level of children is read, and each child gets buildType 3. Example: a
				// building with three floors gives four entries in order: the building with type
				// 2, then the three floors with type 3, in list order.
				if (model.children != null && model.children.size() > 0) {
					for (int i = 0; i < model.children.size(); i++) {
						JSONObject childJson = new JSONObject();
						childJson.put("buildType", 3);
						childJson.put("buildUniqueId", model.children.get(i).code);
						childJson.put("code", model.children.get(i).code);
						childJson.put("companyCode", model.children.get(i).companyCode);
						childJson.put("level", model.children.get(i).level);
						childJson.put("name", model.children.get(i).name);
						childJson.put("orgType", model.children.get(i).orgType);
						childJson.put("parentCode", model.children.get(i).parentCode);
						childJson.put("parentName", model.children.get(i).parentName);
						childJson.put("unitCode", model.children.get(i).unitCode);
						childJson.put("unitName", model.children.get(i).unitName);
						array.put(childJson);
					}
				}
			}
			// The array is attached whatever its length, so the key is always present.
			dataJson.put("buildFloorRelationDtos", array);
		} catch (JSONException e) {
			e.printStackTrace();
			dataJson = null;
		}
		return dataJson == null ? null : dataJson.toString();
	}

	/**
	 * 编辑单位
	 * @param uniqueId
	 * @param builds
	 * @param address
	 * @param firstAreaCode
	 * @param firstAreaName
	 * @param json
	 * @param secondAreaCode
	 * @param secondAreaName
	 * @param thirdAreaCode
	 * @param thirdAreaName
	 * @param unitCharacter
	 * @param unitName
	 * @param unitType
	 * @return
	 */
	public static String updateUnit(String uniqueId,
			List<BuildFloorRelationDtos> builds, String address,
			String firstAreaCode, String firstAreaName, OthersJson json,
			String secondAreaCode, String secondAreaName, String thirdAreaCode,
			String thirdAreaName, String unitCharacter, String unitName,
			String unitType) {
		JSONObject dataJson = new JSONObject();
		JSONObject othersJson = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			// uniqueId identifies the unit being edited. Otherwise the top-level keys match
			// addUnit.
			dataJson.put("uniqueId", uniqueId);
			dataJson.put("address", address);
			dataJson.put("firstAreaCode", firstAreaCode);
			dataJson.put("firstAreaName", firstAreaName);
			dataJson.put("secondAreaCode", secondAreaCode);
			dataJson.put("secondAreaName", secondAreaName);
			dataJson.put("thirdAreaCode", thirdAreaCode);
			dataJson.put("thirdAreaName", thirdAreaName);
			dataJson.put("unitCharacter", unitCharacter);
			dataJson.put("unitName", unitName);
			dataJson.put("unitType", unitType);
			
			// The OthersJson copy is the same as in addUnit, and json must likewise be non-null.
			othersJson.put("automaticFireProtection", json.automaticFireProtection);
			othersJson.put("buildArea", json.buildArea);
			othersJson.put("businessMax", json.businessMax);
			othersJson.put("coversArea", json.coversArea);
			othersJson.put("economicOwnershipType", json.economicOwnershipType);
			othersJson.put("email", json.email);
			othersJson.put("evacuationElevatorCount", json.evacuationElevatorCount);
			othersJson.put("fireControlManage", json.fireControlManage);
			othersJson.put("fireEscapeCount", json.fireEscapeCount);
			othersJson.put("fireLaneCount", json.fireLaneCount);
			othersJson.put("fireLanePosition", json.fireLanePosition);
			
			othersJson.put("fireLiftCount", json.fireLiftCount);
			othersJson.put("fixedAssets", json.fixedAssets);
			othersJson.put("gasType", json.gasType);
			othersJson.put("organizationCode", json.organizationCode);
			othersJson.put("portDisasterLayer", json.portDisasterLayer);
			
			othersJson.put("portDisasterLayerArea", json.portDisasterLayerArea);
			othersJson.put("portDisasterLayerPosition", json.portDisasterLayerPosition);
			othersJson.put("postCode", json.postCode);
			othersJson.put("remark", json.remark);
			othersJson.put("staffCount", json.staffCount);
			
			othersJson.put("superiorUnit", json.superiorUnit);
			othersJson.put("unitCode", json.unitCode);
			othersJson.put("unitCreateDate", json.unitCreateDate);
			othersJson.put("unitFax", json.unitFax);
			othersJson.put("unitPhone", json.unitPhone);
			
			othersJson.put("volunteerFiremanCount", json.volunteerFiremanCount);
			dataJson.put("othersJson", othersJson);
			// Here the list is already flat, and buildType is read from each element rather than
			// set to 2 or 3, so the caller decides which entries are buildings and which are
			// floors. A null or empty list yields an empty array.
			if (builds != null && builds.size() > 0) {
				for (int i = 0; i < builds.size(); i++) {
					JSONObject buildJson = new JSONObject();
					buildJson.put("buildType", builds.get(i).buildType);
					// As in addUnit, code fills both buildUniqueId and code.
					buildJson.put("buildUniqueId", builds.get(i).code);
					buildJson.put("code", builds.get(i).code);
					buildJson.put("companyCode", builds.get(i).companyCode);
					buildJson.put("level", builds.get(i).level);
					buildJson.put("name", builds.get(i).name);
					buildJson.put("orgType", builds.get(i).orgType);
					buildJson.put("parentCode", builds.get(i).parentCode);
					buildJson.put("parentName", builds.get(i).parentName);
					buildJson.put("unitCode", builds.get(i).unitCode);
					buildJson.put("unitName", builds.get(i).unitName);
					array.put(buildJson);
				}
			}
			dataJson.put("buildFloorRelationDtos", array);
		} catch (JSONException e) {
			e.printStackTrace();
			dataJson = null;
		}
		
		return dataJson == null ? null : dataJson.toString();
	}

	/**
	 * 完成工单
	 * @param uniqueId 工单id
	 * @param remark 备注
	 * @param repairResultCode 维修结果code
	 * @param path 现场维修结果图片id
	 * @param taskId 任务id
	 * @return
	 */
	// 完成工单
	public static String completeWorkOrder(String uniqueId, String remark,
			String repairResultCode, List<String> path, String taskId) {
		JSONObject json = new JSONObject();
		
		try {
			// uniqueId is sent as maintenanceWorkOrderUniqueId.
			json.put("maintenanceWorkOrderUniqueId", uniqueId);
			json.put("remark", remark);
			json.put("repairResultCode", repairResultCode);
			// The list elements are copied into the array in list order under
			// repairResultPictureMd5s. Example: ["a","b"] is sent as ["a","b"].
			JSONArray array = new JSONArray(path);
			json.put("repairResultPictureMd5s", array);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 派单
	 * @param uniqueId 工单id
	 * @param taskId 任务id
	 * @param dealPerson 处理人id
	 * @return
	 */
	// 派单
	public static String dispatchWorkOrder(String uniqueId, String taskId,
			String dealPerson) {
		JSONObject json = new JSONObject();
	
		try {
			// dealPerson is sent as technicianUniqueId, next to the order id and taskId.
			json.put("maintenanceWorkOrderUniqueId", uniqueId);
			json.put("technicianUniqueId", dealPerson);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 接单
	 * @param uniqueId 工单id
	 * @param taskId 任务id
	 * @return
	 */
	// 接单
	public static String acceptWorkOrder(String uniqueId, String taskId) {
		JSONObject json = new JSONObject();
		
		try {
			// Only the order id and taskId are sent, with no remark or person.
			json.put("maintenanceWorkOrderUniqueId", uniqueId);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 审核工单
	 * @param code 审核结果
	 * @param uniqueId 取决于执行类型， 可能是工单id,可能是隐患上报id
	 * @param remark 备注
	 * @param taskId 任务id
	 * @return
	 */
	public static String examineWorkOrder(String code, String uniqueId,
			String remark, String taskId) {
		JSONObject json = new JSONObject();
		
		try {
			// code becomes examineResultCode. The id goes under a key shared by hidden danger
			// reports and maintenance work orders.
			json.put("examineResultCode", code);
			json.put("hiddenDangerOrMaintenanceWorkOrderUniqueId", uniqueId);
			json.put("remark", remark);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 退单
	 * @param uniqueId
	 * @param taskId
	 * @param remark
	 * @return
	 */
	// 退单
	public static String returnWorkOrder(String uniqueId, String taskId,
			String remark) {
		JSONObject json = new JSONObject();
		try {
			// This uses the same combined id key as examineWorkOrder but sends no result code.
			json.put("hiddenDangerOrMaintenanceWorkOrderUniqueId", uniqueId);
			json.put("remark", remark);
			json.put("taskId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取巡更人员列表
	 * @return
	 */
	public static String getPatrolPerson() {
		JSONObject json = new JSONObject();
		
		try {
			// The method takes no arguments, so every call returns the same body.
			json.put("departmentId", "");
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取巡更任务列表
	 * @param date
	 * @param pageNum
	 * @param pageSize
	 * @param userId
	 * @param status
	 * @return
	 */
	// 获取巡更任务列表
	public static String getPatrolTaskList(String date, int pageNum,
			int pageSize, String userId, String status) {
		JSONObject json = new JSONObject();
		JSONObject pagination = new JSONObject();
		try {
			// This pagination object has pageNum and pageSize only.
			pagination.put("pageNum", pageNum);
			pagination.put("pageSize", pageSize);
			json.put("pagination", pagination);
			// date is sent under isCurrentDayTask, userId under patrolUserId and status under
			// taskStatus.
			json.put("isCurrentDayTask", date);
			json.put("patrolUserId", userId);
			json.put("taskStatus", status);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 变更巡更人
	 * @param userId
	 * @param taskId
	 * @return
	 */
	// 变更巡更人
	public static String updatePatrolUser(String userId, String taskId) {
		JSONObject json = new JSONObject();
		
		try {
			// userId becomes patrolUserId, and taskId becomes taskUniqueId.
			json.put("patrolUserId", userId);
			json.put("taskUniqueId", taskId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 启动巡更任务
	 * @param str
	 * @return
	 */
	// 启动巡更任务
	public static String startPatrolTask(String str) {
		JSONObject json = new JSONObject();
		try {
			// str is sent as uniqueId. For the same id, this body is identical to those of the
			// next two builders.
			json.put("uniqueId", str);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 获取指定巡更任务的巡更点
	 * @param uniqueId
	 * @return
	 */
	// 获取指定巡更任务的巡更点
	public static String getTaskPatrolPointInfoList(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The only key is uniqueId, the same body shape as startPatrolTask.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 查询巡更巡检点信息
	 * @param uniqueId
	 */
	public static String patrolPortQueryById(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The only key is uniqueId, the same body shape as the two builders above.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 巡更巡检点关联NFC
	 * @param uniqueId
	 * @param cardNo
	 * @return
	 */
	public static String patrolCardNoUpdate(String uniqueId, String cardNo) {
		JSONObject json = new JSONObject();
		try {
			// The point id and the card number are sent as given.
			json.put("uniqueId", uniqueId);
			json.put("cardNo", cardNo);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 巡更点结果提交
	 * @param date
	 * @param facilityPartHiddenInfos
	 * @param portId
	 * @param taskId
	 * @param unitUniqueId
	 * @param setOk
	 * @return
	 */
	public static String patrolPointPatrolResultCommit(String date,
			List<FacilityPartHiddenInfo> facilityPartHiddenInfos,
			String portId, String taskId, String unitUniqueId, int setOk) {
		JSONObject json = new JSONObject();
		try {
			// Each part record becomes one object, in list order. A null list throws
			// NullPointerException, which is not caught here.
			JSONArray array = new JSONArray();
			for (int i = 0; i < facilityPartHiddenInfos.size(); i ++) {
				JSONObject j = new JSONObject();
				FacilityPartHiddenInfo fphi = facilityPartHiddenInfos.get(i);
				j.put("isNormal", fphi.isNormal);
				j.put("partName", fphi.partName);
				j.put("partUniqueId", fphi.partUniqueId);
				j.put("patrolStandard", fphi.patrolStandard);
				j.put("remark", fphi.remark);
				// Each part's pictures list is copied into its own nested array.
				JSONArray pictures = new JSONArray(fphi.pictures);
				j.put("pictures", pictures);
				array.put(j);
			}
			json.put("facilityPartHiddenInfoList", array);
			json.put("createTime", date);
			json.put("patrolPortId", portId);
			json.put("patrolTaskId", taskId);
			json.put("unitId", unitUniqueId);
			// setOk goes under a top-level isNormal key. This is separate from the isNormal
			// carried by each part entry.
			json.put("isNormal", setOk);
			
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}

	/**
	 * 提交任务结果
	 * @param uniqueId
	 * @return
	 */
	public static String commitTaskResult(String uniqueId) {
		JSONObject json = new JSONObject();
		try {
			// The only key is uniqueId, the id of the task whose result is being submitted.
			json.put("uniqueId", uniqueId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json == null ? null : json.toString();
	}
}
