/*
 * Builds the web page URLs for the H5 screens. Static fields are fixed at class load from the
 * library BASE_URL, along with two javascript: call strings. Instance fields are built when an
 * object is constructed, using UserUtil.getBaseUrl(), so each new H5 reflects the base URL current
 * at that time. newInstance creates a fresh object on every call and stores it in the static h5
 * field.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.constants.LibH5;
import com.brilelin.mallchild.utils.UserUtil;

public class H5 extends LibH5 {
    private static H5 h5;

    public static H5 newInstance() {
        // Every call replaces the stored instance, so no earlier object is returned again.
        h5 = new H5();
        return h5;
    }

    /**
     * Built once at class load from the inherited BASE_URL.
     */
    public static String FORGET_PWD = H5.BASE_URL + "dist/retrieve"; //忘记密码

    public static String JS_SHARE_INFO = "javascript:getAndoridShareInfo()"; //JS获取分享信息

    public static String JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()"; //JS设置是否可下拉刷新

    /**
     * Instance field initializers run in textual order, so this field must stay above the URLs
     * that concatenate it; moved below them, they would start with "null".
     */
    public String CHILD_BASE_URL = UserUtil.getBaseUrl();

    public String ORDER_LIST = CHILD_BASE_URL + "mobile/#/child/user/orderList/1/0"; //  所有订单
    public String STATE_NEW = CHILD_BASE_URL + "mobile/#/child/user/orderList/state_new/1"; // 待付款
    public String STATE_PAY = CHILD_BASE_URL + "mobile/#/child/user/orderList/state_pay/2"; // 待发货
    public String STATE_SEND = CHILD_BASE_URL + "mobile/#/child/user/orderList/state_send/3"; // 待收货
    public String STATE_NOEVAL = CHILD_BASE_URL + "mobile/#/child/user/orderList/state_noeval/4"; // 待评价

    /**
     * Ends with "goods_id=", so the caller appends the id; for example, id 123 yields a URL ending
     * in goods_id=123.
     */
    public String GOODS_DETAIL = CHILD_BASE_URL + "mobile#/child/goodsdetail?goods_id="; //商品详情
    public String MINE_USERINFO = CHILD_BASE_URL + "mobile/#/child/userInfo"; //个人资料编辑页

    public String USER_PHONE_SETTING = CHILD_BASE_URL + "mobile/#/child/userPhoneSetting"; //修改手机号
    public String USER_ADDRESS_LIST = CHILD_BASE_URL + "mobile/#/child/address_list";
    public String USER_IDENTITY = CHILD_BASE_URL + "mobile/#/child/userIdentity"; //身份认证
    public String USER_IDENTITY_SUCCESS = CHILD_BASE_URL + "mobile/#/child/userIdentitySuccess"; //审核页
    public String USER_PASSWORD_SETTING = CHILD_BASE_URL + "mobile/#/child/userPassWordSetting"; //设置密码
    public String USER_PAY_PASSWORD_SETTING = CHILD_BASE_URL + "mobile/#/child/userPayPassWordSetting"; //设置支付密码

    public String CART = CHILD_BASE_URL + "mobile/#/child/cart"; //购物车
    public String WALLET = CHILD_BASE_URL + "mobile/#/child/user/wallet"; // 钱包
    public String MYTEAM = CHILD_BASE_URL + "mobile/#/child/user/myTeam"; //我的团队
    public String PROFIT = CHILD_BASE_URL + "mobile/#/child/user/profit"; // 收益
    public String BARGAIN = CHILD_BASE_URL + "mobile/#/child/user/bargainOrderList"; //砍价
    public String ENTERAPPLY = CHILD_BASE_URL + "mobile/#/child/home/enterApply"; //申请
}
