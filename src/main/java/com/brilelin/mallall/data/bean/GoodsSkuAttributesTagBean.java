/*
 * State of one spec tag: its name plus whether it is checked and enabled.
 */
package com.brilelin.mallall.data.bean;

/**
 * Describe: goods spec attribute tag (one tag of the TagFlowLayout)
 */
public class GoodsSkuAttributesTagBean {

    private String attrName;
    private boolean checked;
    /**
     * Starts true and no setter changes it, so checked is the only state callers can flip.
     */
    private boolean enabled = true;

    public String getAttrName() {
        return attrName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
