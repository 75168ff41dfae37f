/*
 * Holds one phone-book contact, with setters so entries can be built on the client. It gives its
 * name as the field the index library sorts by and keeps the returned pinyin in a transient field.
 */
package com.garberia.social.data.entity;

import me.yokeyword.indexablerv.IndexableEntity;
import java.io.Serializable;

/**
 * Phone book contact (indexed by the name's pinyin)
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

    /**
     * An int flag, not a boolean, so it is read with numeric comparisons.
     */
    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    private transient String pinyin;

    /**
     * Builds the index from the name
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
