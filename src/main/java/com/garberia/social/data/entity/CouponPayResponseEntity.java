package com.garberia.social.data.entity;

/**
 * 红包支付返回（未使用其内容）
 */
public class CouponPayResponseEntity extends BaseBean {
}
