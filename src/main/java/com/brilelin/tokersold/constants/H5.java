/*
 * Builds the H5 page URLs from one base, chosen at class load the same way as Api's base: in debug
 * builds a stored preference can replace it. Reading Api.BASE_URL initializes Api first, and that
 * value becomes the release base. Api.BASE_URL is not a constant, so in debug it may already hold
 * Api's override. LOGIN_SIGN is kept as a bare path for matching rather than a full URL.
 */
package com.brilelin.tokersold.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.constants.LibH5;

public class H5 extends LibH5 {

	//测试公共URL
	public static final String BASE_URL_DEV = "http://www.shop.example/";

	/**
	 * Holds the same string as BASE_URL_DEV.
	 */
	public static final String BASE_URL_API = "http://www.shop.example/";

	//发布URL
	public static final String BASE_URL_RELEASE = Api.BASE_URL;

	/**
	 * A javascript: URL runs the named page function when passed to loadUrl.
	 */
	public static String JS_CAN_REFRESH = "javascript:getJsWebViewCanRefresh()";


	public static String REGISTER_PROTOCOL;

	public static String JS_SHARE_INFO = "javascript:getAndoridShareInfo()";

	public static String HOME_TAB_1;
	public static String HOME_TAB_2;
	public static String HOME_TAB_4;
	
	public static String LOGIN_SIGN;
	
	public static String NOTICE_PAGE;
	public static String XYF_PAGE;
	public static String GZH_PAGE;
	public static String REG_OTHER;
	public static String UPDATE_LEVEL;
	public static String CGSH_PAGE;
	public static String TOOKEEN_LIVE;
	public static String TOOKEEN_SOCIAL;
	public static String KEFU_PAGE;
	public static String ANLI;
	public static String FAQ;
	public static String USER_DETAIL;
	public static String TS_PAGE;
	public static String USER_MALL;
	public static String FORGET_PWD;

	static {
		//如果是开发模式
		if (AppConfig.IS_DEBUG) {
			String url = SPUtils.getInstance().getString(Constants.SP_DEBUG_H5);
			// BASE_URL is not declared in this class, so this assigns the field inherited from
			// LibH5. An empty stored value falls back to the release base.
			BASE_URL = StringUtils.isEmpty(url) ? BASE_URL_RELEASE : url;
		} else {
			BASE_URL = BASE_URL_RELEASE;
		}

		// Each page URL is the chosen base plus a path, e.g. HOME_TAB_4 becomes that base followed
		// by index.php/mobile/user/fieryGoods.
		REGISTER_PROTOCOL = BASE_URL + "Mobile/article/detail/article_id/98.html";

		HOME_TAB_1 = BASE_URL + "index.php/mobile/member_center/myTeam.html";
		HOME_TAB_2 = BASE_URL + "mobile/User/activityPage.html";
		HOME_TAB_4 = BASE_URL + "index.php/mobile/user/fieryGoods";
		
		// Not prefixed by BASE_URL: CustomWebViewClient searches for it in a lower-cased URL, so
		// it must stay lower case to match.
		LOGIN_SIGN = "mobile/user/login";
		
		NOTICE_PAGE = BASE_URL + "index.php/Mobile/announcement/index.html";
		XYF_PAGE = BASE_URL + "index.php/Mobile/Credit/index.html";
		GZH_PAGE = BASE_URL + "index.php/Mobile/user/officialAccounts.html";
		REG_OTHER = BASE_URL + "mobile/user/regForOther";
		UPDATE_LEVEL = BASE_URL + "mobile/member_center/updataLevel";
		CGSH_PAGE = BASE_URL + "Mobile/Order/order_list/type/collect";
		TOOKEEN_LIVE = BASE_URL + "mobile/user/live_broadcasting";
		TOOKEEN_SOCIAL = BASE_URL + "mobile/user/socializing";
		KEFU_PAGE = BASE_URL + "index.php/mobile/user/service";
		ANLI = BASE_URL + "index.php/mobile/user/successfulCase";
		FAQ = BASE_URL + "index.php/mobile/user/problem";
		
		USER_DETAIL = BASE_URL + "index.php/mobile/User/userDetail.html";
		TS_PAGE = BASE_URL + "index.php/mobile/complaint/complaintList.html";
		USER_MALL = BASE_URL + "index.php/mobile/user/userMall.html";
		FORGET_PWD = BASE_URL + "index.php/mobile/User/forget_pwd.html";
	}
}
