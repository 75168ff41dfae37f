/*
 * Builds the privateSign value for HTTP requests by putting the parameter map into a fixed form
 * and hashing it, so the server can rebuild the same string.
 */
package com.brilelin.frame.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * API signing (HttpUtil's privateSign)
 */
public class EncryptUtil {

    /**
     * Request signature: parameters sorted by key ascending (String natural order), each written as
     * {@code key=value&} (the trailing & kept); the joined string's UTF-8 bytes are MD5'd into 32
     * upper-case hex digits. privateSign itself is not included, timeStamp is. E.g. {b=2, a=1} →
     * MD5("a=1&b=2&").
     *
     * @param params all parameters to send (without privateSign)
     * @return the signature
     */
    public static String encryptPrivateSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // A null map signs the empty string.
        if (params != null) {
            // Copying into a TreeMap fixes the key order whatever map type the caller used. A null
            // key throws here, and a null value is written as the text null.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        return EncryptUtils.encryptMD5ToString(builder.toString().getBytes(StandardCharsets.UTF_8));
    }
}
