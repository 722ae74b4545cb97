/*
 * Turns an HTTP status code, or 0 for a network failure, into a short description by first mapping
 * it to a status class.
 */
package com.belsabex.framework.net;

public class NetErrors {
    public static final int NETWORK = 0;
    public static final int HTTP100_199 = 1;
    public static final int HTTP300_399 = 3;
    public static final int HTTP400_499 = 4;
    public static final int HTTP500_599 = 5;
    public NetErrors() {
    }

    public static String parseError(int errorValue) {
        switch(errorDivide(errorValue)) {
            case NETWORK:
                return "网络异常,请稍后重试";
            case HTTP100_199:
                return "消息";
            case HTTP300_399:
                return "重定向";
            case HTTP400_499:
                return "请求错误";
            case HTTP500_599:
                return "服务器错误";
            default:
                return "未知错误";
        }
    }

    /**
     * Returns the hundreds digit for 1xx and 3xx to 5xx, 0 for 0, and -1 otherwise; for example,
     * 404 gives 4, while 200 gives -1, which parseError reports as unknown.
     */
    public static int errorDivide(int errorValue) {
        return errorValue == 0?0:(errorValue >= 100 && errorValue <= 199?1:(errorValue >= 300 && errorValue <= 399?3:(errorValue >= 400 && errorValue <= 499?4:(errorValue >= 500 && errorValue <= 599?5:-1))));
    }
}
