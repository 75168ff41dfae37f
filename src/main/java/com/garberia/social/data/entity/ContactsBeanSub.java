package com.garberia.social.data.entity;

import me.yokeyword.indexablerv.IndexableEntity;
import java.io.Serializable;

/**
 * 手机通讯录联系人（按名字拼音索引）
 */
public class ContactsBeanSub implements IndexableEntity, Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    private transient String pinyin;

    /**
     * 按名字建立索引
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
