package com.brilelin.frame.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digest helpers; the output has the digest's full width, two hex digits a byte.
 */
public class MD5Util {
    /**
     * 计算字符串的MD5摘要，返回十六进制字符串
     *
     * @param input
     * @return
     */
    public static String encodeMD5String(String input) {
        // Hashes input.getBytes() in the platform default charset, so non-ASCII text may hash
        // differently across platforms.
        return encode(input, "MD5");
    }

    /**
     * 计算字符串的SHA摘要，返回十六进制字符串
     *
     * @param input
     * @return
     */
    public static String encodeSHAString(String input) {
        return encode(input, "SHA");
    }

    /**
     * 按指定算法计算字符串摘要，返回十六进制字符串，算法不存在时返回null
     *
     * @param input
     * @param method
     * @return
     */
    private static String encode(String input, String method) {
        String hashtext = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance(method);
            // A null input throws NullPointerException here; it is not caught.
            algorithm.update(input.getBytes());
            // 以正数BigInteger转为十六进制，补足前导零
            byte[] digest = algorithm.digest();
            hashtext = String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm is caught, and then null is returned.
            e.printStackTrace();
        }
        return hashtext;
    }
}
