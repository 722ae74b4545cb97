/*
 * Base type for parsed responses; HttpUtils casts every parsed body to it.
 */
package com.belsabex.framework.net;

public class BaseBean {
    public String cmd;
    public int returnCode;//200成功
    public String returnMsg;
}
