/*
 * Holds the server endpoint URLs as static strings, each built once during class initialization by
 * appending a fixed path to BASE_URL. BASE_URL is chosen first: in a debug build, a host saved in
 * shared preferences under "debug_api" overrides the release host. Because the endpoints are
 * concatenated during static initialization, each keeps whatever BASE_URL held at that moment.
 * Assigning BASE_URL later does not change them, so each endpoint would have to be reassigned too.
 * Callers read the fields directly, and the class declares no methods.
 */
package com.garberia.social.constants;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.constants.CloudLibApi;

public class CloudApi extends CloudLibApi {


    /**
     * This is a compile-time constant, so its value is copied into classes that read it when they
     * compile, and changing it means rebuilding them.
     */
    public static final String VERSION_RELEASE = "1.0";

    public static final String BASE_URL_DEV = "http://cloud.backend.example/";
    public static final String BASE_URL_RELEASE = "https://www.app-host.example/"; //正式地址
    public static final String BASE_URL_API = "http://api.backend.example/";

    /**
     * This field is not final, and CloudAppConfig.H5_USER_AGENT reads it when that class
     * initializes, so a value assigned after that point never reaches the agent string.
     */
    public static String API_VERSION = "1.0";
    /**
     * 正式地址
     **/
    public static String BASE_URL = CloudAppConfig.IS_DEBUG && !StringUtils.isEmpty(SPUtils.getInstance().getString("debug_api"))
            ? SPUtils.getInstance().getString("debug_api") : BASE_URL_RELEASE;

    /**
     * These endpoints rely on BASE_URL being declared above them, because Java rejects a
     * simple-name forward reference in a static initializer. BASE_URL takes the stored "debug_api"
     * string only when IS_DEBUG is true and that string is neither null nor empty; otherwise it
     * takes BASE_URL_RELEASE. For example, in a release build this field becomes BASE_URL_RELEASE
     * + "cloud/api/api/getBalance". No path has a leading slash, so a debug host must end with "/"
     * or the host and "cloud" run together.
     */
    public static String API_GET_BALANCE = BASE_URL + "cloud/api/api/getBalance";
    public static String API_IMG_CODE = BASE_URL+"cloud/api/api/getImgCode";
    public static String API_SEND_SMS_CODE = BASE_URL+"cloud/api/api/sendSmsCode";
    public static String API_MESSAGE_READ = BASE_URL+"cloud/api/api/messageRead";
    //营销活动详情
    public static String API_MARKETING_SHARE_RECORD = BASE_URL+"cloud/api/api/marketingShareRecord";
    public static String API_CARD_STATISTICS = BASE_URL+"cloud/api/api/cardStatistics";

    //聊天红包
    public static String API_IM_CHATREDPACK=  BASE_URL +"cloud/api/api/redPackSend";
    //聊天开红包状态
    public static String API_IM_REDPACKSTATUS = BASE_URL +"cloud/api/api/redPackStatus";
    //红包领取
    public static String API_IM_REDPACKPULL = BASE_URL +"cloud/api/api/redPackPull";
    //红包详情
    public static String API_IM_DETAIL = BASE_URL +"cloud/api/api/redPackDetail";
    public static String CALL_APP_SKIP = BASE_URL +"cloud/api/api/callAppAdSkip";

    //创建群
    public static String API_IM_CREATEGROUP =BASE_URL+"cloud/api/api/createGroup";
    public static String API_IM_CHECKCREATEGROUP =BASE_URL+"cloud/api/api/checkCreateGroup";
    public static String API_IM_RECOMMENDGROUP =BASE_URL+"cloud/api/api/recommendGroup";
    public static String API_IM_INSERTGROUP =BASE_URL+"cloud/api/api/insertGroup";
    //qq微信好友数量
    public static String QQ_WECHAT_LIST = BASE_URL + "cloud/api/api/qqWechatList";
    public static String LOGIN_IM_CONFIG = BASE_URL + "cloud/api/api/loginIMConfig";
    public static String CLOUD_SHORTLINK = BASE_URL+ "cloud/api/api/linkSwitch";
    public static String CLOUD_USER_GROUP = BASE_URL+ "cloud/api/api/userGroup";
    //群发是否显示
    public static String CLOUD_POSTCROUPNUM = BASE_URL + "cloud/api/api/groupNum";
    public static String CLOUD_CONTACTS = BASE_URL + "cloud/api/api/cloudContacts";
    //应用启动配置请求
    public static String LAUNCH_INFO = BASE_URL + "cloud/api/api/appLaunchInfo";
    //云卡点击分流
    public static String CLOUD_SHARECARD = BASE_URL+ "cloud/api/api/shareCard";

    /**
     * This has the same path as PUB_MOMENT further down, but the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String API_IM_PUBMOMENT = BASE_URL + "cloud/api/api/pubMoment";
    public static String API_GET_PAY_SIGN_STRING = BASE_URL + "cloud/api/api/paySignString";
    public static String VERIFY_PAY_RESULT = BASE_URL + "cloud/api/api/verifyPayResult";
    public static String COMMIT_ORDER_INFO = BASE_URL + "cloud/api/api/commitOrderInfo";
    //微信端-首页 get
    public static String CLOUD_WECHAT_SORT = BASE_URL + "cloud/api/api/cloudSort";
    //新闻列表
    public static String CLOUD_NEWS_LIST = BASE_URL + "cloud/api/api/newsList";
    //活动 - 活动列表
    public static String CLOUD_ACTIVITY_LIST = BASE_URL + "cloud/api/api/activityList";
    //活动 - 活动详情
    public static String CLOUD_ACTIVITY_DETAILS = BASE_URL + "cloud/api/api/activityDetails";
    //活动-扫码查询
    public static String QR_CODE_INFO = BASE_URL + "cloud/api/api/cloudQRcodeInfo";
    //活动 -同意/拒绝/取消/签到
    public static String CLOUD_ACTIVITY_HANDLE = BASE_URL + "cloud/api/api/activityHandle";
    //活动 - 报名
    public static String CLOUD_ACTIVITY_APPLY = BASE_URL + "cloud/api/api/activityApply";
    //活动 - 扫码签到
    public static String IM_CLOUD_ACTIVITY_SORT = BASE_URL + "cloud/api/api/cloudActivitySort";
    //活动 - 发布展厅产品动态
    public static String CLOUD_RELEASE_ACTIVITY = BASE_URL + "cloud/api/api/releaseActivity";
    //微信端-首页
    public static String API_CLOUDSORT = BASE_URL + "cloud/api/api/cloudSort";

    public static String CLOUD_NEW_FRIENDS = BASE_URL + "cloud/api/api/newFriends";
    public static String CLOUD_SHARESHOP = BASE_URL + "cloud/api/api/shareShop";
    public static String DYNAMICS_COVER = BASE_URL + "cloud/api/api/dynamicsCover";
    public static String CLOUD_CHANNEL_LOGIN = BASE_URL + "cloud/api/api/channelLogin";
    public static String CLOUD_WELCOM_TO_JOIN = BASE_URL + "cloud/api/api/welcomToJoin";

    /**
     * Like USER_REGISTER, this field is final and cannot be repointed at runtime, while the
     * non-final endpoints around it can be reassigned by other code.
     */
    public static final String PUSH_REGIST = BASE_URL + "cloud/api/api/upushRegistrationId";
    public static String USER_LOGIN = BASE_URL + "cloud/api/api/userLogin";
    public static String SMS_CODE = BASE_URL + "cloud/api/api/smsCode";
    public static String IMG_CODE = BASE_URL + "cloud/api/api/imgCode";
    public static String VERIFY_SMS_CODE = BASE_URL + "cloud/api/api/verifySmsCode";
    public static final String USER_REGISTER = BASE_URL+ "cloud/api/api/userRegister";
    public static String TAB_BAR_DATA = BASE_URL + "cloud/api/api/tabbarData";
    public static String USER_CONTACTS = BASE_URL + "cloud/api/api/userContacts";
    public static String TIPS_NEWS = BASE_URL + "cloud/api/api/tipsNews";
    public static String CLOUD_INDEX = BASE_URL + "cloud/api/api/cloudIndex";
    public static String UPLOAD_IMG = BASE_URL + "cloud/api/api/uploadImg";
    public static String PUB_MOMENT = BASE_URL + "cloud/api/api/pubMoment";
    public static String DELETE_MOMENTS = BASE_URL + "cloud/api/api/deleteMoments";
    /**
     * This repeats the path of API_MARKETING_SHARE_RECORD, so a change to that path has to be made
     * in both fields.
     */
    public static String MARKETING_SHARE_RECORD = BASE_URL + "cloud/api/api/marketingShareRecord";
    public static String APP_UPDATE = BASE_URL + "cloud/api/api/appUpdate";
    public static String CLOUD_CARD_FIND = BASE_URL + "cloud/api/api/cloudCardFind";
    public static String USER_INFO = BASE_URL + "cloud/api/api/userInfo";
    public static String FOLLOW_DOWN_RECORD = BASE_URL + "cloud/api/api/followDownloadRecord";
    public static String CONTACTS_LIST = BASE_URL + "cloud/api/api/preciseContactsList";
    public static String CONTACTS_SORT_LIST = BASE_URL + "cloud/api/api/contactsSortList";
    public static String CONTACTS_FILTER_LIST = BASE_URL + "cloud/api/api/contactsFilterList";
    public static String CITY_AREAS = BASE_URL + "cloud/api/api/cityAreas";
    public static String RELEASE_CARD = BASE_URL + "cloud/api/api/releaseCloudCard";
    /**
     * This is the third field holding the cloudSort path, alongside CLOUD_WECHAT_SORT and
     * API_CLOUDSORT, so a path change has to be applied to all three.
     */
    public static String CLOUD_SORT = BASE_URL + "cloud/api/api/cloudSort";
    /**
     * This repeats the path of API_CARD_STATISTICS and is built from the same BASE_URL value.
     */
    public static String CARD_STATISTICS = BASE_URL + "cloud/api/api/cardStatistics";
    public static String CARD_DETAIL = BASE_URL + "cloud/api/api/cardDetail";
    public static String CLOUD_ADD_GROUP_FRIENDS = BASE_URL + "cloud/api/api/addGroupFriends";

    public static String CLOUD_MARKETING_HOME = BASE_URL + "cloud/api/api/marketingHome";
    public static String CLOUD_GROUP_TRANSPOND = BASE_URL + "cloud/api/api/groupTranspond";
    public static String CLOUD_CHECK_ADD_FRIEND_STATE = BASE_URL + "cloud/api/api/checkAddFriendState";

    public static String CLOUD_WELCOM_TO_JOIN_VIEW = BASE_URL + "cloud/api/api/welcomToJoinView";

    /**
     * This field and CHECK_ADD_FRIEND_STATE repeat the paths of CLOUD_GROUP_TRANSPOND and
     * CLOUD_CHECK_ADD_FRIEND_STATE, so each pair must be edited together.
     */
    public static String GROUP_TRANSPOND = BASE_URL + "cloud/api/api/groupTranspond";
    public static String CHECK_ADD_FRIEND_STATE = BASE_URL + "cloud/api/api/checkAddFriendState";
    public static String GROUP_MEMBER = BASE_URL + "cloud/api/api/groupMember";
    public static String GROUP_ID_STR = BASE_URL + "cloud/api/api/groupIdStr";
}
