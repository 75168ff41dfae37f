/*
 * Poster data from the reply plus the images built from it. The cover, QR code and finished poster
 * are kept as Bitmaps on the bean so they need not be made again, and postersPath records where
 * the poster file was written.
 */
package com.brilelin.tokersold.data.bean;

import android.graphics.Bitmap;
import com.brilelin.tokersold.base.BaseBean;

/**
 * Promotion poster data; the cover, QR code and poster images are cached here once made.
 */
public class ShareCodeBean extends BaseBean {
    private String images;
    private String qrCodeUrl;
    private String contact;
    private String inviteCode;
    private String wxAccount;
    private String mobile;
    /**
     * transient keeps these Bitmaps out of Java serialisation, so a copy that has been serialised
     * and read back has them null and must rebuild them.
     */
    private transient Bitmap coverBit;
    private transient Bitmap codeBit;
    private transient Bitmap postersBit;
    /**
     * This field is not transient, so the poster path survives serialisation even though the
     * bitmaps do not.
     */
    private String postersPath;

    public String getImages() {
        return images;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getContact() {
        return contact;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public Bitmap getCoverBit() {
        return coverBit;
    }

    public void setCoverBit(Bitmap coverBit) {
        this.coverBit = coverBit;
    }

    public Bitmap getCodeBit() {
        return codeBit;
    }

    public void setCodeBit(Bitmap codeBit) {
        this.codeBit = codeBit;
    }

    public Bitmap getPostersBit() {
        return postersBit;
    }

    public String getPostersPath() {
        return postersPath;
    }

    public void setPostersPath(String postersPath) {
        this.postersPath = postersPath;
    }

}
