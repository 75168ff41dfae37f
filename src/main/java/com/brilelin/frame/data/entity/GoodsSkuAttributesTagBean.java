package com.brilelin.frame.data.entity;

import java.io.Serializable;

/**
 * Goods spec attribute tag: name, whether selectable, whether selected
 */
public class GoodsSkuAttributesTagBean implements Serializable {
    private String attrName;
    private boolean enabled = true;
    private boolean checked;

    public GoodsSkuAttributesTagBean() {
    }

    public GoodsSkuAttributesTagBean(String attrName, boolean enabled, boolean checked) {
        this.attrName = attrName;
        this.enabled = enabled;
        this.checked = checked;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
