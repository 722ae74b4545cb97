package com.belsabex.framework.net;

/**
 * uiCancel fires when the progress dialog is cancelled, after all requests have been cancelled.
 */
public interface NetWorkHelpInterf {
	
	/**成功获得message 中最直接的数据*/
	void uiSuccess(NetMessageInfo msg);
	/**message 中封装的有数据，返回码不为 200*/
	void uiError(NetMessageInfo msg);
	/**网络请求失败，请稍后重试*/
	void uiFailure(NetMessageInfo msg);
	/**当前请求的网络结束*/
	void uiFinish(NetMessageInfo msg);
	/**当前所属 tag 的网络请求被取消了*/
	void uiCancel(String tag);
}
