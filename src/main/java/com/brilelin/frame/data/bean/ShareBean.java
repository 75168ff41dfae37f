/*
 * Mutable holder pairing a LibConstants.Type with two int resource ids, all as public fields
 * without accessors.
 */
package com.brilelin.frame.data.bean;

import com.brilelin.frame.constants.LibConstants;

public class ShareBean {
    public LibConstants.Type shareType;
    public int txtResId;
    public int iconResId;
}
