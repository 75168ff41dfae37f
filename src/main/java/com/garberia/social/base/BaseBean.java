package com.garberia.social.base;

import com.brilelin.frame.base.LibBaseBean;

/**
 * 返回Bean的基类
 *
 */
public class BaseBean extends LibBaseBean {
    /**
     * 提示内容
     */
    public String msg;
}
