/*
 * Holds the addresses of the mobile web pages the app opens, plus two JavaScript call strings.
 * Each page address is BASE_URL followed by a hash route, and BASE_URL is Api.BASE_URL plus
 * "mobile/". The fields are static and not final, and their values are built once, when the class
 * loads.
 */
package com.brilelin.mallall.constants;

import com.brilelin.frame.constants.LibH5;

public class H5 extends LibH5 {
	/**
	 * This must stay above every route that uses it, because static fields start in the order they
	 * are written. A route placed above it would read null and become "null#/home/...". Changing
	 * BASE_URL later at runtime does not update routes that were already built.
	 */
	public static String BASE_URL = Api.BASE_URL + "mobile/";
	/**
	 * The "javascript:" prefix lets these strings be loaded like URLs, which calls the named
	 * function in the current page instead of opening a new page.
	 */
	public static String JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()";
	public static String JS_SHARE_INFO = "javascript:getAndoridShareInfo()";

	public static String FORGET_PWD = BASE_URL + "#/home/forgetPassword";

	//e-shop storeIndex footer
	public static String ESHOP = BASE_URL + "#/home/eStore?fromW=footer";
	//e-shop storeIndex me
	public static String MY_ESHOP = BASE_URL + "#/home/eStore?fromW=userIndex";
	//e-shop store setting
	public static String ESHOP_SETTING = BASE_URL + "#/home/sStoreSetting";

	//personnal setting
	public static String SETTING_USERINFO = BASE_URL + "#/home/userInfo";
	public static String SETTING_PHONE = BASE_URL + "#/home/userPhoneSetting";
	public static String SETTING_IDENTITY = BASE_URL + "#/home/userIdentity";
	public static String SETTING_LOGIN_PWD = BASE_URL + "#/home/userPassWordSetting";
	public static String SETTING_PAY_PWD = BASE_URL + "#/home/userPayPassWordSetting";

	//bargain
	public static String MY_BARGAIN = BASE_URL + "#/home/bargainOrderList";

	//join-in apply
	public static String ENTERAPPLY = BASE_URL + "#/home/enterApply";

    //my wallet
    public static String WALLET = BASE_URL + "#/home/wallet/is_store=0";

    //business center
    public static String BUSINESS_CENTER = BASE_URL + "#/home/businessCenter";

    //home order list
    public static String HOME_ORDER_LIST = BASE_URL + "#/home/homeOrderList/state_all";
    /**
     * These routes differ only in the state_ suffix after homeOrderList.
     */
    public static String HOME_ORDER_STATE_NEW = BASE_URL + "#/home/homeOrderList/state_new";
    public static String HOME_ORDER_STATE_PAY = BASE_URL + "#/home/homeOrderList/state_pay";
    public static String HOME_ORDER_STATE_SEND = BASE_URL + "#/home/homeOrderList/state_send";
    public static String HOME_ORDER_STATE_EVALUATION = BASE_URL + "#/home/homeOrderList/state_evaluation";
    public static String HOME_ORDER_STATE_FINISH = BASE_URL + "#/home/homeOrderList/state_finish";

}
