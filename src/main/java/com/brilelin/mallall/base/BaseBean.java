package com.brilelin.mallall.base;

import com.brilelin.frame.base.LibBaseBean;

/**
 * Describe: base bean
 */
public class BaseBean extends LibBaseBean {

}
