/*
 * Read-only holder for IM login values, which the class only returns and never checks or changes.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;

/**
 * IM login config: account, signature (userSig), account type
 */
public class IMConfigBean implements Serializable {
    private String account;

    public String getAccount() {
        return account;
    }

    private String sign;

    public String getSign() {
        return sign;
    }

    private String accountType;

    public String getAccountType() {
        return accountType;
    }
}
