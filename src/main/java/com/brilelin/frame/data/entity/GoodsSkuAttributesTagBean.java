/*
 * Serializable state of one spec tag: its label, whether it may be chosen and whether it is
 * chosen. Only the checked flag has a setter.
 */
package com.brilelin.frame.data.entity;

import java.io.Serializable;

/**
 * Goods spec attribute tag: name, whether selectable, whether selected
 */
public class GoodsSkuAttributesTagBean implements Serializable {
    private String attrName;
    /**
     * Tags are enabled by default and unchecked by default.
     */
    private boolean enabled = true;
    private boolean checked;

    public String getAttrName() {
        return attrName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
