/*
 * Adds no members of its own; it only gives LibUserInfoBean a type in this package.
 */
package com.garberia.social.data.entity;

import com.brilelin.frame.constants.LibUserInfoBean;

public class CloudUserEntity extends LibUserInfoBean {
}
