package com.brilelin.frame.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名（HttpUtil 的 privateSign）
 */
public class EncryptUtil {

    /**
     * 请求签名：参数按 key 升序（String 自然序）排列，每一项写成 {@code key=value&}（末尾的 & 保留），
     * 把拼好的串按 UTF-8 取 MD5，结果为 32 位大写十六进制。
     * 参数里不含 privateSign 本身，timeStamp 在内。例：{b=2, a=1} → MD5("a=1&b=2&")。
     *
     * @param params 要发送的全部参数（不含 privateSign）
     * @return 签名
     */
    public static String encryptPrivateSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        return EncryptUtils.encryptMD5ToString(builder.toString().getBytes(StandardCharsets.UTF_8));
    }
}
