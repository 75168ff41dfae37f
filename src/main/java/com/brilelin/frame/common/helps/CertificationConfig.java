/*
 * Maps the server's real-name verification status codes to a label and to isEnter, which is true
 * for not verified, rejected and incomplete profile. getCertificationConfig scans values() in
 * order and returns null for any unlisted code such as 5, so callers must check the result.
 */
package com.brilelin.frame.common.helps;

public enum CertificationConfig {
    CERTIFICATION_SUCCESS(1, "已实名", false),
    NOT_CERTIFICATION(0, "未实名", true),
    IN_REVIRW(2, "审核中", false),
    CERTIFICATION_FAIL(3, "审核驳回", true),
    CERTIFICATION_PERFECT(4, "完善资料", true);

    private int status;
    private String desc;
    private boolean isEnter;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isEnter() {
        return isEnter;
    }

    public static CertificationConfig getCertificationConfig(int status) {
        for (CertificationConfig authentication : CertificationConfig.values()) {
            if (status == authentication.getStatus()) {
                return authentication;
            }
        }
        return null;
    }

    CertificationConfig(int status, String desc, boolean isEnter) {
        this.status = status;
        this.desc = desc;
        this.isEnter = isEnter;
    }
}
