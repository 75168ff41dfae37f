/*
 * Shared constants: storage paths under an external root, image source types, share targets,
 * bundle keys, message ids, goods sort codes, preference keys, language codes and the set of price
 * strings treated as empty. ROOT_FILE_PATH and every path built on it are computed once at class
 * load from the external storage path and the package name.
 */
package com.brilelin.frame.constants;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.ArrayList;

public class LibConstants {
    public static final String ROOT_DIR_NAME = "sacred";
    /**
     * 文件
     */
    public static final String ROOT_FILE_PATH = PathUtils.getExternalStoragePath() + File.separator + ROOT_DIR_NAME + File.separator + AppUtils.getAppPackageName();//所有文件的根目录
    //**是否登录
    public static boolean IS_LOGIN = false;
    /*
       图片处理
     */
    public static final int IMG_NET = 0;//网络图片
    public static final int IMG_FILE = 1;//文件图片
    /**
     * 1024 × 1024 = 1,048,576 bytes.
     */
    public static final long UPLOAD_IMG_MAX_SIZE = 1024 * 1024;//压缩后图片文件最大值
    public static final String FILE_PATH = ROOT_FILE_PATH;
    public static final String DIR_DCIM_CAMERA = PathUtils.getExternalStoragePath() + File.separator + "DCIM" + File.separator + "Camera";//系统相机拍照保存路径
    public static final String FILE_PATH_QR = FILE_PATH + File.separator + "QRcode";//二维码路径
    public static final String FILE_NAME_HTTP = FILE_PATH + File.separator + "request.log";//网络请求打印路径
    public static final String FILE_NAME_DATE_FORMAT = "yyyyMMdd-HHmmss-SSS";//文件日期时间格式

    public enum Type {
        QQ, QZONE, WEIXIN, SINA, WXMOMENT, COPY, SAVE, CLOUD, MOMENT_C, QR_CODE
    }

    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String NAME = "name";
    public static final String LINK = "link";
    public static final String LOGO = "logo";
    public static final String LIST = "list";
    public static final String KEY_UPDATE_VERSION = "update_version";


    public static final String CONVERSATION_ID = "conversation_id";
    public static final String MARK_ID = "mark_id";//用来区分消息发送方
    public static final String SIGN_ID = "sign_id";//用来区分消息发送方

    public static final int SIGNID_LOGIN_OUT = 3001;

    // 商品列表排序类型
    public static final int SORT_GOODS = 1; // 商品列表
    /**
     * SORT_GOODS above and this ascending flag are both 1, and descending 2 equals the sale-price
     * category, so a value only has meaning within its own group.
     */
    public static final int SORT_TYPE_ASC = 1;//升序
    public static final int SORT_TYPE_DESC = 2; //降序
    // 排序类别
    public static final int SORT_CHU_XIAO_PRICE = 2;//出售价
    public static final int SORT_XIAO_LIANG = 3; //销量
    public static final int SORT_SHOU_CANG = 4; //收藏
    public static final int SORT_DIAN_JI = 5; //点击
    public static final int SORT_NEW = 6;//最新


    //sp
    public static final String SP_CITY_VERSION_NET = "city_version_net";
    public static final String SP_IGNORE = "ignore";
    public static final String SP_APP_VERSION_CODE = "app_version_code";
    public static final String SP_APP_VERSION_NAME = "app_version_name";
    public static final String SP_LOGIN_TOKEN = "login_token";
    public static final String SP_USER_ID = "user_id";
    public static final String SP_USER_INFO = "user_info";
    public static final String SP_LAGUAGE = "language";
    public static final String SP_DEBUG_API = "debug_api";
    public static final String SP_DEBUG_API_VERSOIN = "debug_api_version";
    public static final String SP_DEBUG_H5 = "debug_apih5";

    public static final String LAGUAGE_ZH = "zh-cn";
    public static final String LAGUAGE_EN = "en-us";


    /**
     * Price strings that count as no price: empty, a single space, the text null, zero variants
     * with either colon form, and null itself. ArrayList.contains accepts null, so a null price
     * also matches.
     */
    public static ArrayList<String> PRICE_NULL = new ArrayList<>();
    static {
        PRICE_NULL.add("0");
        PRICE_NULL.add("0.00");
        PRICE_NULL.add("消费券：0.00");
        PRICE_NULL.add("消费券:0.00");
        PRICE_NULL.add("消费券:0");
        PRICE_NULL.add("消费券：0");
        PRICE_NULL.add("");
        PRICE_NULL.add(" ");
        PRICE_NULL.add(null);
        PRICE_NULL.add("null");
    }

}
