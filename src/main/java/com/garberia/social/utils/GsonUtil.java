package com.garberia.social.utils;

/**
 * Gson conversion helper (same as the shared library's)
 */
public class GsonUtil extends com.brilelin.frame.util.GsonUtil {
}
