/*
 * Holds a shared link's sender, title, content, logo and target fields, plus ids, as a plain bean
 * that does not extend BaseBean. signId and markId are stored as Strings but read back as ints,
 * parsed again on every get. The String fields that have an initializer start empty, and the rest
 * start null.
 */
package com.garberia.social.data.entity;

public class ShareImLinkEntity {

    /**
     * shareLinkTitle	String	标题
     * shareLinkContent	String	内容
     * shareLinkLogoUrl	String	图标
     * shareLinkUrl	String	跳转链接
     */
    private String identifier = "";
    private String headUrl = "";
    private String identifierNick = "";
    private String ext = "";
    private String shareLinkTitle;
    private String shareLinkContent;
    private String shareLinkLogoUrl;
    private String shareLinkUrl;
    private int id;
    private String imgUrl;
    /**
     * The empty-string default means getSignId and getMarkId return 0 until real digits are set.
     */
    private String signId = "";
    private String markId = "";
    private String cloudCardId = "";

    /**
     * Parses the stored text on each call: "42" gives 42, while "", null, "abc" or a value past
     * int range throws, gets logged at error level and yields 0, so 0 also stands for unparseable
     * input.
     */
    public int getSignId() {
        try {
            // Integer.valueOf boxes the result, which is then unboxed to the int return type.
            return Integer.valueOf(signId);
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.toString());
            return 0;
        }
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    /**
     * Works the same way as getSignId but on markId, so "" or non-numeric text also returns 0
     * after logging.
     */
    public int getMarkId() {
        try {
            return Integer.valueOf(markId);
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.toString());
            return 0;
        }
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdentifierNick() {
        return identifierNick;
    }

    public void setIdentifierNick(String identifierNick) {
        this.identifierNick = identifierNick;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getCloudCardId() {
        return cloudCardId;
    }

    public void setCloudCardId(String cloudCardId) {
        this.cloudCardId = cloudCardId;
    }

    public String getShareLinkTitle() {
        return shareLinkTitle;
    }

    public void setShareLinkTitle(String shareLinkTitle) {
        this.shareLinkTitle = shareLinkTitle;
    }

    public String getShareLinkContent() {
        return shareLinkContent;
    }

    public void setShareLinkContent(String shareLinkContent) {
        this.shareLinkContent = shareLinkContent;
    }

    public String getShareLinkLogoUrl() {
        return shareLinkLogoUrl;
    }

    public void setShareLinkLogoUrl(String shareLinkLogoUrl) {
        this.shareLinkLogoUrl = shareLinkLogoUrl;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Declared after the accessors, but an ordinary field like the rest, null until setDetailUrl
     * is called.
     */
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
