/*
 * Adds nothing to LibAppConfig, so AppConfig.IS_DEBUG reads the inherited flag.
 */
package com.brilelin.tokersold.constants;

import com.brilelin.frame.constants.LibAppConfig;

public class AppConfig extends LibAppConfig {
}
