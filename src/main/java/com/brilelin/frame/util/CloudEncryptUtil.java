/*
 * Signing and password hashing for the cloud API. The signature delegates to EncryptUtil, so both
 * APIs produce byte-identical signatures, while passwords are hashed here with the same MD5
 * helper.
 */
package com.brilelin.frame.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Cloud API signing (CloudHttpUtil's privateSign) and login password encryption
 */
public class CloudEncryptUtil {

    /**
     * Request signature, same as {@link EncryptUtil#encryptPrivateSign(Map)}: parameters sorted by
     * key ascending, each written as {@code key=value&} (the trailing & kept), MD5 of the UTF-8
     * bytes, 32 upper-case hex digits.
     *
     * @param params all parameters to send (without privateSign)
     * @return the signature
     */
    public static String encryptPrivateSign(Map<String, String> params) {
        // There is a single implementation, so any change to EncryptUtil's string format changes
        // this signature too.
        return EncryptUtil.encryptPrivateSign(params);
    }

    /**
     * Login password encryption: MD5 of the UTF-8 bytes, 32 upper-case hex digits; an empty
     * password gives an empty string.
     *
     * @param password the plain password
     * @return the encrypted password
     */
    public static String encryptPwd(String password) {
        // Null is treated like empty, so a missing password never throws here.
        if (password == null || password.isEmpty()) {
            return "";
        }
        // Encoding is fixed to UTF-8, so non-ASCII passwords hash the same whatever the device's
        // default charset.
        return EncryptUtils.encryptMD5ToString(password.getBytes(StandardCharsets.UTF_8));
    }
}
