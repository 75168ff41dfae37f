/*
 * Holds one user's profile as a mutable bean: identity and contact details, credit and wallet
 * amounts kept as text, order and message counters, status flags, and nested beans for coupons,
 * third-party bindings, currency entries, module groups and wallet service groups. Data enters
 * only through setters and leaves through getters. The one conversion happens in the isOneCard
 * accessors, which turn an int into the String that is stored and parse it back on read. Each
 * nested static class extends LibBaseBean and is reached from the outer bean through an object or
 * list field that stays null until a setter fills it.
 */
package com.brilelin.frame.constants;

import com.brilelin.frame.base.LibBaseBean;

import java.util.List;

/**
 * 用户基本信息
 */

public class LibUserInfoBean extends LibBaseBean {

    //用户token
    private String loginToken = "0";
    //用户手机号
    private String phone = "";
    //用户性别 0未定义 1男 2女
    private int sexType;

    //团队人数
    private int teamNum;

    //地址
    private String address;
    //邀请人手机号
    private String inviterPhone;
    //用户身份，消费者、商家
    private String userRole = "";
    //总收益
    private String totalRevenue = "";

    //用户姓名
    private String realName;
    //用户头像
    private String userHeadImg;
    //用户vip等级
    private String vipGrade;
    //用户id
    private int userId;
    //用户名
    private String userName;
    //用户类型 1:普通用户，2:小条专用
    private String user_type;
    //注册日期 yyyy-MM-dd
    private String registerDate;
    //邮箱
    private String email;
    //我的二维码图片地址
    private String QRCode;
    //消费积分
    private String consumeCredit;
    //投放积分
    private String adCredit;
    //昵称
    private String nickName;
    //互换积分
    private String barterCredit;
    //维护模式
    private String maintainCredit;
    //加入
    private String registerCredit;
    //头部背景图
    private String bgImgUrl;
    //预期盈利
    private String expectedIncome;

    //身份证号
    private String idCardNo;
    //是否通过了实名认证 0没有 1审核中 2审核失败 3通过
    private int isAuthentication = 0;
    //微信公众号url
    private String weChatAccountUrl;

    //是否有未读消息 0没有 1有
    private int isHaveUnread;
    //是否是开店申请 0没有 1有
    private int isOpenStore;
    //是否是自主开店 0没有 1有
    private int isSelfStore;
    //是否有商务名片 0没有 1有
    private int isBusinessCard;
    //是否是一卡通用户 0：非，1：是
    private String isOneCard = "";

    //我的钱包 合计金额
    private String walletTotal = "0.00";
    //我的钱包 提现中
    private String extractTotal = "0.00";
    //我的钱包 未提现
    private String noExtractTotal = "0.00";
    //支付宝账号
    private String alipayNo = "";
    //顶部支行信息汇总链接 卡券明细
    private String bankDetailUrl = "";
    //展示在消息上 未读消息个数
    private int unreadSum = 0;
    //线上订单待付款个数
    private int onlineNoPayNum = 0;
    //线上订单待发货个数
    private int onlineNoSendNum = 0;
    //线上订单待收货个数
    private int onlineNoReceiveNum = 0;
    //待支付的近场订单个数
    private int nearLiveNoPayNum = 0;
    //腾讯IM账号
    private String imAccount = "";

    //钱包管理下的服务
    private List<WalletServerListBean> walletServerList;
    //待使用的近场订单个数
    private int nearLiveNoUseNum = 0;
    //是否关注微信公众号 1 否，2 是
    private int isFocusWeChat;

    //邀请人姓名
    private String inviterName = "";

    /**
     * Reads the crm_openid field, which is declared further down. Field position does not matter
     * to methods, so this returns that field's "" default until the setter runs.
     */
    public String getCrm_openid() {
        return crm_openid;
    }

    public void setCrm_openid(String crm_openid) {
        this.crm_openid = crm_openid;
    }

    /**
     * Starts as "" rather than null, so callers can call string methods on it before any value is
     * set. It is the one field that toString leaves out, so its value never shows in that output.
     */
    private String crm_openid = "";

    /**
     * Returns "" until set, because the field starts empty rather than null.
     */
    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * Like the IM account, this starts as "" instead of null.
     */
    public String getBankDetailUrl() {
        return bankDetailUrl;
    }

    public void setBankDetailUrl(String bankDetailUrl) {
        this.bankDetailUrl = bankDetailUrl;
    }

    /**
     * getSexTpye and setSexTpye read and write this same sexType field. A value written through
     * either pair is seen by both getters, and an unset bean reports 0.
     */
    public int getSexType() {
        return sexType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    /**
     * Returns the stored list object itself, or null if it was never set. Adding or removing items
     * through the returned list changes this bean's data directly.
     */
    public List<WalletServerListBean> getWalletServerList() {
        return walletServerList;
    }

    /**
     * Keeps the caller's list reference as given, null included, so later changes the caller makes
     * to that list show through the getter.
     */
    public void setWalletServerList(List<WalletServerListBean> walletServerList) {
        this.walletServerList = walletServerList;
    }

    /**
     * All the order counters start at 0, so an unfilled bean reports no pending orders rather than
     * an unknown count.
     */
    public int getOnlineNoPayNum() {
        return onlineNoPayNum;
    }

    public void setOnlineNoPayNum(int onlineNoPayNum) {
        this.onlineNoPayNum = onlineNoPayNum;
    }

    public int getOnlineNoSendNum() {
        return onlineNoSendNum;
    }

    public void setOnlineNoSendNum(int onlineNoSendNum) {
        this.onlineNoSendNum = onlineNoSendNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    /**
     * Revenue is kept as text and starts as ""; nothing here parses or adds it, so any number
     * format is passed through unchanged.
     */
    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public int getOnlineNoReceiveNum() {
        return onlineNoReceiveNum;
    }

    public void setOnlineNoReceiveNum(int onlineNoReceiveNum) {
        this.onlineNoReceiveNum = onlineNoReceiveNum;
    }

    public int getNearLiveNoPayNum() {
        return nearLiveNoPayNum;
    }

    public void setNearLiveNoPayNum(int nearLiveNoPayNum) {
        this.nearLiveNoPayNum = nearLiveNoPayNum;
    }

    public int getNearLiveNoUseNum() {
        return nearLiveNoUseNum;
    }

    public void setNearLiveNoUseNum(int nearLiveNoUseNum) {
        this.nearLiveNoUseNum = nearLiveNoUseNum;
    }

    /**
     * Unlike the empty-string fields above, this URL has no initializer and stays null until set.
     */
    public String getWeChatAccountUrl() {
        return weChatAccountUrl;
    }

    public void setWeChatAccountUrl(String weChatAccountUrl) {
        this.weChatAccountUrl = weChatAccountUrl;
    }

    /**
     * No initializer, so this returns null until a value is set.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * The int default is 0, which is neither of the two codes in the field's comment, so callers
     * see 0 until something sets it.
     */
    public int getIsFocusWeChat() {
        return isFocusWeChat;
    }

    public void setIsFocusWeChat(int isFocusWeChat) {
        this.isFocusWeChat = isFocusWeChat;
    }

    /**
     * Starts at 0 by explicit initializer, the first code in the field's comment.
     */
    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    /**
     * Stores text but answers with an int. Null or zero-length text gives 0, so a fresh bean,
     * whose field starts as "", returns 0. Otherwise the text is parsed: "1" gives 1. Text that is
     * not a whole number, such as "yes", makes Integer.parseInt throw NumberFormatException here
     * on read, not when the value was stored.
     */
    public int getIsOneCard() {
        return isOneCard != null && isOneCard.length() > 0 ? Integer.parseInt(isOneCard) : 0;
    }

    /**
     * Turns the int into text by concatenating it with "", so 1 is stored as "1" and reads back
     * through the getter as 1. Negative numbers round-trip the same way.
     */
    public void setIsOneCard(int isOneCard1) {
        this.isOneCard = isOneCard1 + "";
    }

    /**
     * Expected income is text with no initializer, so it stays null until set.
     */
    public String getExpectedIncome() {
        return expectedIncome;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setExpectedIncome(String expectedIncome) {
        this.expectedIncome = expectedIncome;
    }

    /**
     * These 0/1 flags have no initializer and read 0 until set, which is the "no" value in their
     * field comments.
     */
    public int getIsHaveUnread() {
        return isHaveUnread;
    }

    public void setIsHaveUnread(int isHaveUnread) {
        this.isHaveUnread = isHaveUnread;
    }

    public int getIsOpenStore() {
        return isOpenStore;
    }

    public void setIsOpenStore(int isOpenStore) {
        this.isOpenStore = isOpenStore;
    }

    public int getIsSelfStore() {
        return isSelfStore;
    }

    public void setIsSelfStore(int isSelfStore) {
        this.isSelfStore = isSelfStore;
    }

    public int getIsBusinessCard() {
        return isBusinessCard;
    }

    public void setIsBusinessCard(int isBusinessCard) {
        this.isBusinessCard = isBusinessCard;
    }

    /**
     * Starts as "" rather than null.
     */
    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    /**
     * Explicitly starts at 0, so a fresh bean shows no unread messages.
     */
    public int getUnreadSum() {
        return unreadSum;
    }

    public void setUnreadSum(int unreadSum) {
        this.unreadSum = unreadSum;
    }

    /**
     * Background image URL, null until set.
     */
    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    /**
     * Role text starts as "", so an unset role compares equal to the empty string, not to null.
     */
    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Stores the text exactly as given. A null here makes the int getter return 0. Non-numeric
     * text is stored without complaint but throws NumberFormatException when getIsOneCard reads
     * it.
     */
    public void setIsOneCard(String isOneCard) {
        this.isOneCard = isOneCard;
    }

    /**
     * Returns null until setBinding is called; callers must check before reading isWechat or isQQ.
     */
    public ThirdPartBindInfo getBinding() {
        return binding;
    }

    public void setBinding(ThirdPartBindInfo binding) {
        this.binding = binding;
    }

    /**
     * Binding flags live in their own nested bean, so the whole object can be absent (null)
     * separately from its two flags.
     */
    private ThirdPartBindInfo binding;
    /**
     * The field name starts with a capital letter; the getter and setter use the same spelling
     * after "get" and "set".
     */
    private List<ThirdPartyCurrencyListBean> ThirdPartyCurrencyList;
    /**
     * Module groups, each holding its own list of entries; null until set.
     */
    private List<ListBean> list;

    public List<ThirdPartyCurrencyListBean> getThirdPartyCurrencyList() {
        return ThirdPartyCurrencyList;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field instead of the parameter.
     */
    public void setThirdPartyCurrencyList(List<ThirdPartyCurrencyListBean> ThirdPartyCurrencyList) {
        this.ThirdPartyCurrencyList = ThirdPartyCurrencyList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Wallet amounts start as the text "0.00" and are kept as strings, so no rounding or
     * arithmetic happens in this class.
     */
    public String getWalletTotal() {
        return walletTotal;
    }

    public void setWalletTotal(String walletTotal) {
        this.walletTotal = walletTotal;
    }

    public String getExtractTotal() {
        return extractTotal;
    }

    public void setExtractTotal(String extractTotal) {
        this.extractTotal = extractTotal;
    }

    public String getNoExtractTotal() {
        return noExtractTotal;
    }

    public void setNoExtractTotal(String noExtractTotal) {
        this.noExtractTotal = noExtractTotal;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    /**
     * The token starts as "0", not null or "", so a fresh bean returns "0" until a real token is
     * set.
     */
    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Phone starts as "".
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same field as getSexType; both getters always return the same value.
     */
    public int getSexTpye() {
        return sexType;
    }

    /**
     * Writes sexType, the same field setSexType writes, so the last call through either setter
     * wins.
     */
    public void setSexTpye(int sexTpye) {
        this.sexType = sexTpye;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInviterPhone() {
        return inviterPhone;
    }

    public void setInviterPhone(String inviterPhone) {
        this.inviterPhone = inviterPhone;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * Type code held as text, null until set; the field comment lists its meanings.
     */
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reads the QR code image address, null until set; its setter appears further down in the
     * class.
     */
    public String getQRCode() {
        return QRCode;
    }

    /**
     * userId is a primitive int, so an unset bean reports 0, not null.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    /**
     * The credit amounts are text with no initializer, so each reads null until set.
     */
    public String getConsumeCredit() {
        return consumeCredit;
    }

    public void setConsumeCredit(String consumeCredit) {
        this.consumeCredit = consumeCredit;
    }

    public String getAdCredit() {
        return adCredit;
    }

    public void setAdCredit(String adCredit) {
        this.adCredit = adCredit;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBarterCredit() {
        return barterCredit;
    }

    public void setBarterCredit(String barterCredit) {
        this.barterCredit = barterCredit;
    }

    public String getMaintainCredit() {
        return maintainCredit;
    }

    public void setMaintainCredit(String maintainCredit) {
        this.maintainCredit = maintainCredit;
    }

    public String getRegisterCredit() {
        return registerCredit;
    }

    public void setRegisterCredit(String registerCredit) {
        this.registerCredit = registerCredit;
    }

    /**
     * Coupon counts sit in a nested bean that stays null until setCouponInfo is called.
     */
    private MyCouponInfo couponInfo;

    public MyCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(MyCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Three coupon counts, all kept as text.
     */
    public static class MyCouponInfo extends LibBaseBean {

        /**
         * Each count starts as "0", so a fresh coupon bean reads as zero in every state.
         */
        private String pastDueCount = "0";
        private String usedCount = "0";
        private String unUseCount = "0";

        public String getPastDueCount() {
            return pastDueCount;
        }

        public void setPastDueCount(String pastDueCount) {
            this.pastDueCount = pastDueCount;
        }

        public String getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(String usedCount) {
            this.usedCount = usedCount;
        }

        public String getUnUseCount() {
            return unUseCount;
        }

        public void setUnUseCount(String unUseCount) {
            this.unUseCount = unUseCount;
        }
    }

    /**
     * Two int flags with no initializers, so each reads 0 until set.
     */
    public static class ThirdPartBindInfo extends LibBaseBean {
        private int isWechat;

        public int getIsWechat() {
            return isWechat;
        }

        public void setIsWechat(int isWechat) {
            this.isWechat = isWechat;
        }

        public int getIsQQ() {
            return isQQ;
        }

        public void setIsQQ(int isQQ) {
            this.isQQ = isQQ;
        }

        /**
         * Declared after its accessors, which does not affect them; it defaults to 0 like
         * isWechat.
         */
        private int isQQ;
    }

    /**
     * One entry of the outer bean's currency list: a channel id, a title and two URLs, all text.
     */
    public static class ThirdPartyCurrencyListBean extends LibBaseBean {
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCurrencyTitle() {
            return currencyTitle;
        }

        public void setCurrencyTitle(String currencyTitle) {
            this.currencyTitle = currencyTitle;
        }

        public String getCurrencyImgUrl() {
            return currencyImgUrl;
        }

        public void setCurrencyImgUrl(String currencyImgUrl) {
            this.currencyImgUrl = currencyImgUrl;
        }

        public String getServeDetailUrl() {
            return serveDetailUrl;
        }

        public void setServeDetailUrl(String serveDetailUrl) {
            this.serveDetailUrl = serveDetailUrl;
        }

        /**
         * None of these has an initializer, so each getter returns null until the matching setter
         * runs.
         */
        private String currencyTitle;
        private String currencyImgUrl;
        private String serveDetailUrl;
    }

    /**
     * A named, numbered group that owns a nested list of module entries.
     */
    public static class ListBean extends LibBaseBean {

        /**
         * Name starts as "", while moduleId defaults to 0.
         */
        private String moduleName = "";
        private int moduleId;
        /**
         * Null until set; callers iterating it need a null check first.
         */
        private List<ModuleListBean> moduleList;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * One entry in a module group. Its defaults differ from the wallet entry bean below, which
         * has no initializers.
         */
        public static class ModuleListBean extends LibBaseBean {

            private String serveDetailUrl = "";
            private int markId;
            /**
             * Parent id starts at 0 by explicit initializer.
             */
            private int parentId = 0;
            /**
             * Defaults to 1, while the wallet entry bean's isEnter defaults to 0, so an entry left
             * unset behaves differently in the two list types.
             */
            private int isEnter = 1;
            private String tipMsg = "";
            private String title = "";
            private String imgUrl = "";
            private int orderNoNum = 0;//待支付订单数量
            /**
             * A plain int with no initializer, so it reads 0 until set.
             */
            private int imgDrawable;
            private int signId;

            public int getOrderNoNum() {
                return orderNoNum;
            }

            public void setOrderNoNum(int orderNoNum) {
                this.orderNoNum = orderNoNum;
            }

            public int getSignId() {
                return signId;
            }

            public void setSignId(int signId) {
                this.signId = signId;
            }

            public String getServeDetailUrl() {
                return serveDetailUrl;
            }

            public void setServeDetailUrl(String serveDetailUrl) {
                this.serveDetailUrl = serveDetailUrl;
            }

            public int getMarkId() {
                return markId;
            }

            public void setMarkId(int markId) {
                this.markId = markId;
            }

            public int getImgDrawable() {
                return imgDrawable;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setImgDrawable(int imgDrawable) {
                this.imgDrawable = imgDrawable;
            }

            public int getIsEnter() {
                return isEnter;
            }

            public void setIsEnter(int isEnter) {
                this.isEnter = isEnter;
            }

            public String getTipMsg() {
                return tipMsg;
            }

            public void setTipMsg(String tipMsg) {
                this.tipMsg = tipMsg;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    /**
     * Builds a one-line text dump of the outer bean. Nested beans and lists are added through
     * their own toString, so their text depends on those classes.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null field prints as
        // null, so an unset email gives email='null'. The output includes loginToken, phone and
        // idCardNo exactly as stored.
        return "LibUserInfoBean{" +
                "loginToken='" + loginToken + '\'' +
                ", phone='" + phone + '\'' +
                ", sexType=" + sexType +
                ", teamNum=" + teamNum +
                ", address='" + address + '\'' +
                ", inviterPhone='" + inviterPhone + '\'' +
                ", userRole='" + userRole + '\'' +
                ", totalRevenue='" + totalRevenue + '\'' +
                ", realName='" + realName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", vipGrade='" + vipGrade + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", user_type='" + user_type + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", email='" + email + '\'' +
                ", QRCode='" + QRCode + '\'' +
                ", consumeCredit='" + consumeCredit + '\'' +
                ", adCredit='" + adCredit + '\'' +
                ", nickName='" + nickName + '\'' +
                ", barterCredit='" + barterCredit + '\'' +
                ", maintainCredit='" + maintainCredit + '\'' +
                ", registerCredit='" + registerCredit + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", expectedIncome='" + expectedIncome + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", isAuthentication=" + isAuthentication +
                ", weChatAccountUrl='" + weChatAccountUrl + '\'' +
                ", isHaveUnread=" + isHaveUnread +
                ", isOpenStore=" + isOpenStore +
                ", isSelfStore=" + isSelfStore +
                ", isBusinessCard=" + isBusinessCard +
                ", isOneCard='" + isOneCard + '\'' +
                ", walletTotal='" + walletTotal + '\'' +
                ", extractTotal='" + extractTotal + '\'' +
                ", noExtractTotal='" + noExtractTotal + '\'' +
                ", alipayNo='" + alipayNo + '\'' +
                ", bankDetailUrl='" + bankDetailUrl + '\'' +
                ", unreadSum=" + unreadSum +
                ", onlineNoPayNum=" + onlineNoPayNum +
                ", onlineNoSendNum=" + onlineNoSendNum +
                ", onlineNoReceiveNum=" + onlineNoReceiveNum +
                ", nearLiveNoPayNum=" + nearLiveNoPayNum +
                ", imAccount='" + imAccount + '\'' +
                ", walletServerList=" + walletServerList +
                ", nearLiveNoUseNum=" + nearLiveNoUseNum +
                ", isFocusWeChat=" + isFocusWeChat +
                ", inviterName='" + inviterName + '\'' +
                ", list=" + list +
                ", ThirdPartyCurrencyList=" + ThirdPartyCurrencyList +
                ", binding=" + binding +
                ", couponInfo=" + couponInfo +
                '}';
    }

    /**
     * 钱包管理 服务列表
     */
    public static class WalletServerListBean extends LibBaseBean {

        /**
         * Unlike ListBean, the name has no initializer, so it reads null rather than "" until set.
         */
        private String moduleName;
        private int moduleId;
        /**
         * Height as an int, 0 until set; nothing in this class uses it.
         */
        private int moduleHeight;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getModuleHeight() {
            return moduleHeight;
        }

        public void setModuleHeight(int moduleHeight) {
            this.moduleHeight = moduleHeight;
        }

        public List<WalletServerModuleBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<WalletServerModuleBean> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * The group's entries, typed as wallet entries; null until set, and the getter returns the
         * list itself.
         */
        private List<WalletServerModuleBean> moduleList;
    }

    /**
     * 钱包管理 服务列表中的单项服务
     */
    public static class WalletServerModuleBean extends LibBaseBean {

        /**
         * None of these fields has an initializer: text fields read null and ints read 0 until
         * set.
         */
        private String imgUrl;
        private String title;
        /**
         * Defaults to 0, unlike ModuleListBean's isEnter, which starts at 1.
         */
        private int isEnter;
        private String serveDetailUrl;
        private String tipMsg;
        private int markId;
        private int moduleId;
        private int signId;

        public int getMarkId() {
            return markId;
        }

        public void setMarkId(int markId) {
            this.markId = markId;
        }

        public String getServeDetailUrl() {
            return serveDetailUrl;
        }

        public void setServeDetailUrl(String serveDetailUrl) {
            this.serveDetailUrl = serveDetailUrl;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getSignId() {
            return signId;
        }

        public void setSignId(int signId) {
            this.signId = signId;
        }

        public String getTipMsg() {
            return tipMsg;
        }

        public void setTipMsg(String tipMsg) {
            this.tipMsg = tipMsg;
        }

        public int getIsEnter() {
            return isEnter;
        }

        public void setIsEnter(int isEnter) {
            this.isEnter = isEnter;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
