package com.garberia.social.data.entity;

/**
 * Red packet payment reply (its content is unused)
 */
public class CouponPayResponseEntity extends BaseBean {
}
