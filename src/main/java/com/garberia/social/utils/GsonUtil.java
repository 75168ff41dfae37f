package com.garberia.social.utils;

/**
 * Gson 转换工具（与公共库相同）
 */
public class GsonUtil extends com.brilelin.frame.util.GsonUtil {
}
