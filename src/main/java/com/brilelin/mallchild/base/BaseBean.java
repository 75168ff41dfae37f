/*
 * Empty subclass of the library bean, giving app beans a local base type.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.base.LibBaseBean;

public class BaseBean extends LibBaseBean {
}
