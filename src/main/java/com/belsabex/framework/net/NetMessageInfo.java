/*
 * Carries one request's tag and target bean class going in, and its status code, parsed bean or
 * error text coming back.
 */
package com.belsabex.framework.net;

public class NetMessageInfo {
    public int statuCode;
    public String threadName;
    public Class<?> beanType;
    public BaseBean responsebean;
    public String errorString;

    public NetMessageInfo(String threadName, Class<?> beanType) {
        this.threadName = threadName;
        this.beanType = beanType;
    }
}
