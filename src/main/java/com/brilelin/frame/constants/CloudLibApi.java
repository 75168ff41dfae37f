/*
 * Version string, result codes and a login deep link for a second API whose codes differ from
 * LibApi's, so the two sets must not be mixed.
 */
package com.brilelin.frame.constants;

public class CloudLibApi {
    public static String API_VERSION = "1.0";
    /**
     * 返回状态码
     */
    public static final int API_TOKEN_LOSE = 998;//token丢失
    public static final int API_TOKEN_OUT = 999;//token失效
    public static final int API_DATA_NULL = 1000;//空数据
    public static final int API_SUCCESS = 1;

    public static final String URI_LOGIN = "social://login";
}
