/*
 * Serializable base for network responses that carry a message and a code; getMsg and setMsg read
 * and write message.
 */
package com.brilelin.frame.base;

import java.io.Serializable;

/**
 * 网络请求基类
 */
public class LibBaseBean implements Serializable {
    public String message;
    public int code;


    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }
}
