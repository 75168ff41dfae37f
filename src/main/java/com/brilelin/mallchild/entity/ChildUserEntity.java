package com.brilelin.mallchild.entity;

import com.brilelin.frame.data.entity.LibUserInfoEntity;

/*
 * 用户信息实体
 * */
public class ChildUserEntity extends LibUserInfoEntity {



}
