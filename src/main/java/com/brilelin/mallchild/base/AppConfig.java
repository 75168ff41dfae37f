/*
 * Adds app-specific constants to the library config: an orange color tag, a red highlight code and
 * two string keys used for H5 pages.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.constants.LibAppConfig;

public class AppConfig extends LibAppConfig {

    public static final String COLOR_TAG_ORANGE = "#FF8707";

    public static final int HIGH_LIGHT_RED_1 = 1;

    public static final String H5_API_VERSION = "Api-Version";
    public static final String H5_PAGE_URL = "Page-Url";

}
