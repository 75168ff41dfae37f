package com.brilelin.tokersold.base;

import com.brilelin.frame.base.LibBaseBean;

/**
 * 所有实体类统一的基类
 *
 */
public class BaseBean extends LibBaseBean {

}
