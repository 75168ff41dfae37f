package com.brilelin.frame.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 云端接口签名（CloudHttpUtil 的 privateSign）与登录密码加密
 */
public class CloudEncryptUtil {

    /**
     * 请求签名，与 {@link EncryptUtil#encryptPrivateSign(Map)} 相同：参数按 key 升序排列，
     * 每一项写成 {@code key=value&}（末尾的 & 保留），按 UTF-8 取 MD5，32 位大写十六进制。
     *
     * @param params 要发送的全部参数（不含 privateSign）
     * @return 签名
     */
    public static String encryptPrivateSign(Map<String, String> params) {
        return EncryptUtil.encryptPrivateSign(params);
    }

    /**
     * 登录密码加密：密码按 UTF-8 取 MD5，32 位大写十六进制；空密码返回空串。
     *
     * @param password 明文密码
     * @return 加密后的密码
     */
    public static String encryptPwd(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        return EncryptUtils.encryptMD5ToString(password.getBytes(StandardCharsets.UTF_8));
    }
}
