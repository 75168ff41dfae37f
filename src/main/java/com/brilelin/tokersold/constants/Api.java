/*
 * Resolves the server base URL and API version once, at class load, then builds each endpoint by
 * appending a path to that base. In debug builds, stored preferences can override both values,
 * falling back to the release values when empty. The endpoint initializers come after the static
 * block in the source, so they run after it and see the resolved base. The fields are not final,
 * so they are not inlined, and changing BASE_URL later does not rebuild the endpoints.
 */
package com.brilelin.tokersold.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.constants.LibApi;
import com.brilelin.frame.constants.LibAppConfig;

public class Api extends LibApi {

	public static final String VERSION_RELEASE = "1.0";
	public static String API_VERSION;
	public static String BASE_URL_RELEASE;
	public static String BASE_URL;

	static {
		// IS_DEBUG is the same field whether read through LibAppConfig or AppConfig, since
		// AppConfig declares nothing of its own.
		BASE_URL_RELEASE = LibAppConfig.IS_DEBUG ? "http://dev.shop.example/" : "http://www.shop.example/";
		BASE_URL = BASE_URL_RELEASE;

		API_VERSION = VERSION_RELEASE;

		//如果是开发模式
		if (AppConfig.IS_DEBUG) {
			// An absent or empty override falls back, so with nothing stored BASE_URL stays the
			// release base.
			String url = SPUtils.getInstance().getString(Constants.SP_DEBUG_API);
			BASE_URL = StringUtils.isEmpty(url) ? BASE_URL_RELEASE : url;

			// The version follows the same rule: an empty stored version keeps 1.0.
			String version = SPUtils.getInstance().getString(Constants.SP_DEBUG_API_VERSOIN);
			API_VERSION = StringUtils.isEmpty(version) ? VERSION_RELEASE : version;
		} else {
			BASE_URL = BASE_URL_RELEASE;

			API_VERSION = VERSION_RELEASE;
		}
	}

	/************************************
	 * *************常用接口***************
	 ***********************************/
	//启动页数据
	public static String LAUNCH_INFO = BASE_URL;
	//获取底部TabBar配置
	public static String TAB_BAR_DATA = BASE_URL;
	//app版本更新
	public static String APP_UPDATE = BASE_URL + "api/api/appUpdate";

	//推送注册
	public static String PUSH_REGIST = BASE_URL;

	//用户登陆
	public static String USER_LOGIN = BASE_URL + "api/api/userLogin";

	//短信验证码
	public static String SMS_CODE = BASE_URL + "api/api/smsCode";

	//图片验证码
	public static String IMG_CODE = BASE_URL + "api/api/imgCode";

	//验证短信验证码
	public static String VERIFY_SMS_CODE = BASE_URL + "getImgCode";

	//用户注册
	public static String USER_REGISTER = BASE_URL + "api/api/userReg";

	//忘记密码
	public static String USER_FORGETPWD = BASE_URL + "api/api/forgetPwd";
	//获取城市列表
	public static String CITY_AREAS= BASE_URL + "api/api/cityAreas";
	//获取用户信息
	public static String API_USER_INFO= BASE_URL + "api/api/userInfo";


	//获取新闻类型列表
	public static String NEW_TYPE_LIST= BASE_URL + "api/api/newsTypeList";
	//获取新闻列表
	public static String NEW_LIST= BASE_URL + "api/api/newsList";

	//首页数据
	public static String SALE_INDEX= BASE_URL + "api/api/saleIndex";

	//分享码
	public static String SHARE_CODE= BASE_URL + "api/api/shareCode";

	//启动页自定义背景图片
	public static String GET_BACKGROUND_IMG = BASE_URL + "api/api/getBackground";

	//会员注册协议
	public static String GET_USER_REGAGREEMENTURL = BASE_URL + "api/api/getUserRegAgreementUrl";

	//会员引导图片
	public static String GET_GUIDE_IMG = BASE_URL + "api/api/getGuideImg";

	//首页弹窗广告
	public static String GET_POP_WINDOWS = BASE_URL + "api/api/getPopupAdList";
}
