package com.garberia.social.data.bean;

import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;

/**
 * 可序列化的消息结构
 */
public class CopyTIMMsg extends TIMMessage implements Serializable {
}
