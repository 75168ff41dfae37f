/*
 * Runs the app's main screen: a five-slot bottom tab bar whose taps swap fragments in the content
 * frame, plus a promotional pop-up overlay. init runs initView, which fills the per-tab view
 * arrays, before initData makes the first tab selection, because the selection code indexes those
 * arrays. Tab switches go through setTabSelection, which calls reSetTabImg and then
 * reSetTabContent; these share previousIndex and currIndex. A main-thread Handler runs the
 * staggered startup jobs: the upgrade check, the pop-up fetch, version caching and creating the
 * data directory. Bottom-bar skins come from a network response that is cached in
 * SharedPreferences and compared by MD5 digest.
 */
package com.brilelin.tokersold.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.UpdateHelp;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.dialog.DialogFactory;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.constants.Constants;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.data.bean.AdvertBean;
import com.brilelin.tokersold.data.entity.AdvertEntity;
import com.brilelin.tokersold.data.entity.TabNavigationEntity;
import com.brilelin.tokersold.ui.dialog.AllNetTokeenDialog;
import com.brilelin.tokersold.ui.fragment.BrowserFragment;
import com.brilelin.tokersold.ui.fragment.HomePageFragment;
import com.brilelin.tokersold.ui.fragment.PersonalCenterFragment;
import com.brilelin.tokersold.utils.MemberUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description : 首页菜单
 */
@Route(path = "/tookeen/kookeen_main")
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Views bound by ButterKnife. Each tab has a pressed and a normal image in the same place, and
     * reSetTabImg switches which one of each pair is visible to show the selected state.
     */
    @BindView(R.id.iv_btm_bg)
    ImageView ivBtmBg;
    @BindView(R.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R.id.iv_tab4_pressed)
    ImageView ivTab4Pressed;
    @BindView(R.id.iv_tab4_normal)
    ImageView ivTab4Normal;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    /**
     * Small badge on tab 3, driven only by setShowTab3.
     */
    @BindView(R.id.tv_tab3_new)
    TextView tvTab3New;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.unread_num)
    TextView unreadNum;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_home_big)
    ImageView ivHomeBig;
    @BindView(R.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.iv_new_find)
    ImageView ivNewFind;
    @BindView(R.id.rl_tab0)
    RelativeLayout rlTab0;
    @BindView(R.id.iv_main_pop)
    ImageView ivMainPop;
    @BindView(R.id.iv_main_close)
    ImageView ivMainClose;
    /**
     * Container for the pop-up image and its close button; tapping either, or pressing back while
     * it is visible, sets it to GONE.
     */
    @BindView(R.id.ll_main_pop)
    LinearLayout llMainPop;

    /**
     * Set by getPopWindows only when the response carries a non-empty adCode. A tap on the pop-up
     * image opens its link only if this is non-null.
     */
    private AdvertBean advertBean;
    /**
     * Digest of the tab-bar JSON last applied from cache. The initial "-1" can never equal a hex
     * MD5 string, so when nothing was cached the first network response always counts as changed.
     */
    private String tabJsonMD5 = "-1";       //底部导航md5

    /**
     * Message codes for the handler below; their values only need to be distinct.
     */
    private static final int UPDATE_VERSION = 1;   //更新版本
    private static final int POP_WINDOWS = 2;      //弹窗
    private static final int LOCAL_DATA = 3;       //本地数据
    private static final int CREATE_DIR = 11;      //创建根目录
    /**
     * Created in initData, so showAllNetDialog must not be called before init has run.
     */
    private AllNetTokeenDialog tokeenDialog;

    /*********** 导航使用 *************/
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    /**
     * Per-tab lookup tables indexed by the TAB_* constants and filled by initView. imgPlaces holds
     * local placeholder drawables used while remote tab icons load; tab 0's placeholder is its
     * pressed icon because tab 0 is selected at startup.
     */
    private ImageView[] tabImgsPressed = new ImageView[5];
    private ImageView[] tabImgsNormal = new ImageView[5];
    private TextView[] tabTxts = new TextView[5];
    private int[] imgPlaces = new int[5];

    private HomePageFragment tab0Fragment;
    private BrowserFragment tab1Fragment;
    private BrowserFragment tab2Fragment;
    private BrowserFragment tab3Fragment;
    private PersonalCenterFragment tab4Fragment;
    /**
     * previousIndex is the tab whose fragment is currently shown and is updated only at the end of
     * reSetTabContent. currIndex is set at the start of setTabSelection. Together they tell the
     * helpers which tab to turn off and which to turn on.
     */
    private int previousIndex = 0;            //上一个tab
    private int currIndex = 0;                //当前tab
    /**
     * Assigned in initData before the first setTabSelection call; any tab switch before that would
     * fail.
     */
    private FragmentManager fragmentManager;
    /*********** 导航使用 *************/

    private int TEMP_TAB = TAB_0;            // 记录要显示的tab
    /**
     * Last navigation data applied, either from the cache in initTabBar or from the network in
     * getBottomNavigation.
     */
    private TabNavigationEntity.DataBean tabDataBean;

    /**
     * Created as a field during construction, so it uses the main thread's looper and its jobs may
     * touch views. onDestroy clears pending messages, so a delayed job of up to 3 s never runs
     * after the screen is gone.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VERSION:
                    // 升级包更新
                    UpdateHelp.updateVersion(MainActivity.this);
                    break;
                case POP_WINDOWS:
                    // 获取弹窗
                    getPopWindows();
                    break;
                case LOCAL_DATA:
                    // 本地数据
                    if (SPUtil.getInt("app_version_code") != AppUtils.getAppVersionCode()) {
                        // Writes only when the stored code differs from the installed one, so it
                        // happens once per installed version. Example: stored 12, installed 13 →
                        // code 13 and its name are saved; on the next launch 13 == 13 and nothing
                        // is written.
                        SPUtil.put("app_version_code", AppUtils.getAppVersionCode());
                        SPUtil.put("app_version_name", AppUtils.getAppVersionName());
                    }
                    break;
                // Sent only from the permission paths, after both storage permissions are held.
                case CREATE_DIR:
                    // 创建数据文件目录
                    FileUtils.createOrExistsDir(Constants.ROOT_FILE_PATH);
                    break;
            }
        }
    };

    @Override
    protected void init() {
        // The order matters: the arrays must be filled before initData selects a tab, and
        // configData only queues delayed work.
        initView();
        initData();
        configData();
        checkPermissions();
    }

    @Override
    protected int getLayoutID() {
        // Layout that supplies every view bound above.
        return R.layout.sold_activity_main;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Called when an existing instance is reused for a new launch; only the incoming intent's
        // extra is read here.
        LogUtils.i("onNewIntent");
        int tabIndex = intent.getIntExtra("tab_index", TAB_0);
        LogUtils.i("onNewIntent tabIndex = " + tabIndex);
        // Only 0–4 switch tabs; any other value, such as 7 or -1, leaves the current tab
        // unchanged.
        if (tabIndex > -1 && tabIndex <= TAB_4) {
            setTabSelection(tabIndex);
        }
    
        // Every relaunch queues the upgrade check again, with the same 200 ms delay as at startup.
        handler.sendEmptyMessageDelayed(UPDATE_VERSION, 200);
    }

    /**
     * Copies the bound views into arrays so that tab code can address any tab by number instead of
     * by field name.
     */
    private void initView() {
        tabImgsPressed[TAB_0] = ivTab0Pressed;
        tabImgsPressed[TAB_1] = ivTab1Pressed;
        tabImgsPressed[TAB_2] = ivTab2Pressed;
        tabImgsPressed[TAB_3] = ivTab3Pressed;
        tabImgsPressed[TAB_4] = ivTab4Pressed;

        tabImgsNormal[TAB_0] = ivTab0Normal;
        tabImgsNormal[TAB_1] = ivTab1Normal;
        tabImgsNormal[TAB_2] = ivTab2Normal;
        tabImgsNormal[TAB_3] = ivTab3Normal;
        tabImgsNormal[TAB_4] = ivTab4Normal;

        imgPlaces[TAB_0] = R.drawable.icon_tab_0_pressed;
        imgPlaces[TAB_1] = R.drawable.icon_tab_1_normal;
        imgPlaces[TAB_2] = R.drawable.icon_tab_2_normal;
        imgPlaces[TAB_3] = R.drawable.icon_tab_3_normal;
        imgPlaces[TAB_4] = R.drawable.icon_tab_4_normal;

        tabTxts[TAB_0] = tvTab0;
        tabTxts[TAB_1] = tvTab1;
        tabTxts[TAB_2] = tvTab2;
        tabTxts[TAB_3] = tvTab3;
        tabTxts[TAB_4] = tvTab4;
    }

    private void initData() {

        // 设置站外推广位的图片 跟屏幕一样宽 左右间距15dp
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivMainPop.getLayoutParams();
        // Makes the pop-up image a square as wide as the screen minus 15dp on each side. Example:
        // a 1080 px screen at density 3 → 1080 − 90 = 990 px wide and high.
        layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
        ivMainPop.setLayoutParams(layoutParams);

        // 初始化Fragment管理
        fragmentManager = getSupportFragmentManager();
        // 读取传入的tab索引
        currIndex = getIntent().getIntExtra("tab_index", TAB_0);
        // The next two lines clamp the index: negatives and values above 4 become 0, so -3 → 0, 9
        // → 0, and 2 stays 2.
        LogUtils.i("tabIndex = " + currIndex);
        currIndex = currIndex < 0 ? TAB_0 : currIndex;
        currIndex = currIndex > TAB_4 ? TAB_0 : currIndex;
        // 初始化第一次显示页面
        TEMP_TAB = currIndex;
        // The home tab is shown whatever index was requested. Because previousIndex is still 0,
        // reSetTabImg takes its full-reset branch and sets all five tabs to the home-selected
        // look. This call also overwrites currIndex with 0.
        setTabSelection(TAB_0);

        tokeenDialog = new AllNetTokeenDialog(MainActivity.this);
    }

    /**
     * Applies the cached tab-bar JSON only if it parses with code 10000 and non-null data, and
     * then adopts the cached digest as tabJsonMD5 so an identical server response is skipped. A
     * fresh request is always made afterwards, even when nothing was cached.
     */
    private void initTabBar() {
        String tabBarData = SPUtils.getInstance().getString("sp_tabbar_data");
        if (!StringUtils.isEmpty(tabBarData)) {
            String tabBarMD = SPUtils.getInstance().getString("sp_tabbar_md5");
            TabNavigationEntity entity = GsonUtils.fromJson(tabBarData, TabNavigationEntity.class);
            if (10000 == entity.code) {
                TabNavigationEntity.DataBean dataBean = entity.getData();
                if (dataBean != null) {
                    tabDataBean = dataBean;
                    if ("1".equals(tabDataBean.getIsChangeSkin())) {
                        if (!StringUtils.isEmpty(dataBean.getBackImgUrl())) {
                            ImageDisplayUtil.display(mContext, dataBean.getBackImgUrl(), ivBtmBg);
                            ivBtmBg.setVisibility(View.VISIBLE);
                        } else if (!StringUtils.isEmpty(dataBean.getBackImgColor())) {
                            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and
                            // throws IllegalArgumentException on a string it cannot parse.
                            ivBtmBg.setBackgroundColor(Color.parseColor(dataBean.getBackImgColor()));
                            ivBtmBg.setVisibility(View.VISIBLE);
                        } else {
                            ivBtmBg.setVisibility(View.GONE);
                        }
                        if (dataBean.getList() != null) {
                            List<TabNavigationEntity.DataBean.ListBean> datas = dataBean.getList();
                            int size = datas.size();
                            // Uses at most five entries. Example: 7 entries → 5 are applied; 3
                            // entries → tabs 3 and 4 keep their current images and labels.
                            int count = size > tabImgsPressed.length ? tabImgsPressed.length : datas.size();
                            for (int i = 0; i < count; i++) {
                                // The selected URL loads into the pressed view and the unselected
                                // URL into the normal view, each showing the tab's local drawable
                                // until loaded. An empty title hides that tab's label.
                                ImageDisplayUtil.display(mContext, datas.get(i).getSelectedImgUrl(), tabImgsPressed[i], imgPlaces[i]);
                                ImageDisplayUtil.display(mContext, datas.get(i).getUnSelectedImgUrl(), tabImgsNormal[i], imgPlaces[i]);
                                if (!StringUtils.isEmpty(datas.get(i).getTitle())) {
                                    tabTxts[i].setText(datas.get(i).getTitle());
                                    tabTxts[i].setVisibility(View.VISIBLE);
                                } else {
                                    tabTxts[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        ivBtmBg.setVisibility(View.GONE);
                    }
                    // 记录已缓存导航数据的md5
                    tabJsonMD5 = tabBarMD;
                }
            }
        }
        // Runs whether or not cached data existed or parsed.
        getBottomNavigation();
    }

    /**
     * 设置找折扣位置数量
     *
     * @param s "" 表示不显示 其他传对应的数字
     */
    public void setShowTab3(String s) {
        // Null or empty hides the badge as INVISIBLE, which keeps its layout space; any other text
        // is shown as given.
        if (StringUtils.isEmpty(s)) {
            tvTab3New.setVisibility(View.INVISIBLE);
        } else {
            tvTab3New.setVisibility(View.VISIBLE);
            tvTab3New.setText(s);
        }
    }

    /**
     * 选择tab
     */
    public void setTabSelection(int index) {
        // reSetTabImg must run before reSetTabContent, because reSetTabContent overwrites
        // previousIndex and the icon pass would then see the same index twice.
        currIndex = index;
        reSetTabImg(previousIndex, currIndex);
        reSetTabContent(previousIndex, currIndex);
    }

    /**
     * 重置tab状态图
     */
    private void reSetTabImg(int previousIndex, int currIndex) {
        // The full reset runs only when both indices are 0, which happens at the first selection
        // and when tab 0 is selected again through onNewIntent. Otherwise only the old and new
        // tabs are toggled.
        if (previousIndex == currIndex && currIndex == 0) {
            tabImgsPressed[TAB_0].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_1].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_2].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_3].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_4].setVisibility(View.VISIBLE);

            tabTxts[TAB_0].setTextColor(ContextCompat.getColor(mContext, R.color.tab_pressed));
            tabTxts[TAB_1].setTextColor(ContextCompat.getColor(mContext, R.color.tab_normal));
            tabTxts[TAB_2].setTextColor(ContextCompat.getColor(mContext, R.color.tab_normal));
            tabTxts[TAB_3].setTextColor(ContextCompat.getColor(mContext, R.color.tab_normal));
            tabTxts[TAB_4].setTextColor(ContextCompat.getColor(mContext, R.color.tab_normal));
        } else {
            // When both indices are equal but not 0, for example 3 and 3, the four lines run in
            // order: pressed hidden, normal shown, normal hidden, pressed shown. Tab 3 therefore
            // ends up selected.
            tabImgsPressed[previousIndex].setVisibility(View.GONE);
            tabImgsNormal[previousIndex].setVisibility(View.VISIBLE);
            tabImgsNormal[currIndex].setVisibility(View.GONE);
            tabImgsPressed[currIndex].setVisibility(View.VISIBLE);

            tabTxts[previousIndex].setTextColor(ContextCompat.getColor(mContext, R.color.tab_normal));
            tabTxts[currIndex].setTextColor(ContextCompat.getColor(mContext, R.color.tab_pressed));
        }
    }

    /**
     * 重置tab下的内容
     */
    private void reSetTabContent(int previousIndex, int currIndex) {
        // 移除正在显示的一个实例
        removeTabs(previousIndex, fragmentManager.beginTransaction());
        // 切换新的实例显示
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The old tab's fragment was already hidden in its own committed transaction; this second
        // transaction adds or shows the new one.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Bundle bundle = new Bundle();
        // Each fragment is created once, added with a tag and then reused through show. The TAB_2
        // branch adds and shows nothing, so the frame is left with the previous fragment hidden.
        if (currIndex == TAB_0) {
            // 首页
            if (tab0Fragment == null) {
                // firstFromPage is called on each newly created home or browser fragment before
                // the transaction commits; a reused instance is only shown.
                tab0Fragment = HomePageFragment.newInstance();
                fragmentTransaction.add(R.id.content, tab0Fragment, "one_tag");
                tab0Fragment.firstFromPage();   //第一次加载且是从当前页面加载数据
            } else {
                fragmentTransaction.show(tab0Fragment);
            }
        } else if (TAB_1 == currIndex) {
            // 高额省钱/日省千元
            if (tab1Fragment == null) {
                bundle.putString("url", H5.HOME_TAB_2);
                bundle.putBoolean("is_main", true);
                tab1Fragment = BrowserFragment.newInstance(bundle);
                fragmentTransaction.add(R.id.content, tab1Fragment, "two_tag");
                tab1Fragment.firstFromPage();   //第一次加载且是从当前页面加载数据
            } else {
                fragmentTransaction.show(tab1Fragment);
            }
        } else if (TAB_2 == currIndex) {
            // 平台超市，点击时另行跳转，这里不显示内容
        } else if (TAB_3 == currIndex) {
            // 找折扣
            if (tab3Fragment == null) {
                bundle.putString("url", H5.HOME_TAB_4);
                bundle.putBoolean("is_main", true);
                tab3Fragment = BrowserFragment.newInstance(bundle);
                fragmentTransaction.add(R.id.content, tab3Fragment, "four_tag");
                tab3Fragment.firstFromPage();   //第一次加载且是从当前页面加载数据
            } else {
                fragmentTransaction.show(tab3Fragment);
            }
        } else if (TAB_4 == currIndex) {
            // 个人中心
            if (tab4Fragment == null) {
                tab4Fragment = PersonalCenterFragment.newInstance();
                fragmentTransaction.add(R.id.content, tab4Fragment, "five_tag");
            } else {
                fragmentTransaction.show(tab4Fragment);
            }
            //每次都是从当前页面加载
            tab4Fragment.firstFromPage();
            // The personal-center fragment gets firstFromPage on every selection, unlike the other
            // tabs.
            int appVersionCode = AppUtils.getAppVersionCode();
            // Reads key "app_mask_code_3" and compares it with the installed version code. The
            // guide overlay with id 3 opens whenever they differ; this class never writes that
            // key.
            int cacheAppVersionCode = SPUtil.getInt(String.format("app_mask_code_%1$d", 3));
            // 第一次进去显示蒙层
            if (cacheAppVersionCode != appVersionCode) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 3).navigation();
            }
        }
        // Recorded before the commit, so the next switch hides this tab's fragment.
        this.previousIndex = currIndex;
        // commitAllowingStateLoss lets a switch go through even after state has been saved, for
        // example from onNewIntent; the change can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 跳转全网-须自己确认协议
     */
    private void gotoMallAll() {
        // Accepted disclaimers are stored as MD5 digests of the localized mall title. If the title
        // text changes, for example under another locale, the digest differs and the disclaimer is
        // shown again.
        String mallTitle = getString(R.string.platform_mall);
        String MD5 = EncryptUtils.encryptMD5ToString(mallTitle);
        Set<String> set = SPUtils.getInstance().getStringSet("is_disclaimer");
        // A null set is handled as a first visit. An empty set reaches the loop, finds no match
        // and also shows the dialog.
        if (set == null) {
            // 第一次进入
            showOtherDialog(MD5, mallTitle);
            return;
        }

        boolean isHad = false;
        // The loop does not stop at a match; the result is only whether any stored entry equals
        // the digest.
        for (String s : set) {
            if (s.equals(MD5)) {
                isHad = true;
            }
        }
        if (isHad) {
            ARouter.getInstance().build("/all/all_main").navigation();
        } else {
            showOtherDialog(MD5, mallTitle);
        }
    }

    /**
     * 显示免责声明弹窗，确认后记录并跳转全网
     */
    private void showOtherDialog(String MD5, String mallName) {
        // The dialog has one button; confirming records the digest, opens the mall screen and
        // dismisses the dialog.
        DialogFactory.showDialog1Btn(MainActivity.this, getString(R.string.str_disclaimer_title),
                mActivity.getString(R.string.str_disclaimer_content, mallName), getString(R.string.str_know_the), (dialogInterface, i) -> {
                    Set<String> set1 = new HashSet<>();
                    // Reads the stored set, or a new empty one, adds this digest and writes the
                    // set back, so earlier accepted titles are kept.
                    Set<String> set = SPUtils.getInstance().getStringSet("is_disclaimer", set1);
                    set.add(MD5);
                    SPUtils.getInstance().put("is_disclaimer", set);
                    ARouter.getInstance().build("/all/all_main").navigation();
                    dialogInterface.dismiss();
                });
    }

    /**
     * 隐藏之前存在的实例fragment
     */
    private void removeTabs(int tab, FragmentTransaction fragmentTransaction) {
        // An index outside 0–4 hides nothing, and an empty transaction is still committed.
        switch (tab) {
            case TAB_0:
                if (tab0Fragment != null)
                    fragmentTransaction.hide(tab0Fragment);
                break;
            case TAB_1:
                if (tab1Fragment != null)
                    fragmentTransaction.hide(tab1Fragment);
                break;
            case TAB_2:
                if (tab2Fragment != null)
                    fragmentTransaction.hide(tab2Fragment);
                break;
            case TAB_3:
                if (tab3Fragment != null)
                    fragmentTransaction.hide(tab3Fragment);
                break;
            case TAB_4:
                if (tab4Fragment != null)
                    fragmentTransaction.hide(tab4Fragment);
                break;
        }
        // Committed separately from the show transaction in reSetTabContent.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The container, both icons and the label of a tab all lead to the same case. rl_tab0 also
     * selects home, and the pop-up image and close button are handled here too.
     */
    @OnClick({R.id.ll_tab0, R.id.iv_tab0_normal, R.id.iv_tab0_pressed, R.id.tv_tab0,
            R.id.ll_tab1, R.id.iv_tab1_normal, R.id.iv_tab1_pressed, R.id.tv_tab1,
            R.id.ll_tab2, R.id.iv_tab2_normal, R.id.iv_tab2_pressed, R.id.tv_tab2,
            R.id.ll_tab3, R.id.iv_tab3_normal, R.id.iv_tab3_pressed, R.id.tv_tab3,
            R.id.ll_tab4, R.id.iv_tab4_normal, R.id.iv_tab4_pressed, R.id.tv_tab4,
            R.id.rl_tab0, R.id.iv_main_pop, R.id.iv_main_close})
    public void onViewClicked(View view) {
        // A single debounce is shared by every button, so a tap that comes too soon after any
        // other is ignored.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_tab0:
            case R.id.rl_tab0:
            case R.id.iv_tab0_normal:
            case R.id.iv_tab0_pressed:
            case R.id.tv_tab0:
                // Tapping the tab that is already shown does nothing.
                if (currIndex != TAB_0) {
                    TEMP_TAB = TAB_0;
                    setTabSelection(TAB_0);
                }
                break;
            case R.id.ll_tab1:
            case R.id.iv_tab1_normal:
            case R.id.iv_tab1_pressed:
            case R.id.tv_tab1:
                if (1 != currIndex) {
                    TEMP_TAB = TAB_1;
                    setTabSelection(TAB_1);
                }
                // 第一次显示蒙层替换
                int appVersionCode = AppUtils.getAppVersionCode();
                // The tab-1 guide check ("app_mask_code_7", guide id 7) runs on every tap, even
                // when tab 1 is already shown, until the stored code matches the installed
                // version.
                int cacheAppVersionCode = SPUtil.getInt(String.format("app_mask_code_%1$d", 7));
                if (cacheAppVersionCode != appVersionCode) {
                    ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 7).navigation();
                }
                break;
            // Tab 2 never becomes the selected tab from a tap; it opens the mall screen after the
            // disclaimer check.
            case R.id.ll_tab2:
            case R.id.iv_tab2_normal:
            case R.id.iv_tab2_pressed:
            case R.id.tv_tab2:
                // 全网
                gotoMallAll();
                break;
            case R.id.ll_tab3:
            case R.id.iv_tab3_normal:
            case R.id.iv_tab3_pressed:
            case R.id.tv_tab3:
                // 找折扣
                if (!MemberUtil.isLogin()) {
                    // Tabs 3 and 4 need login. When logged out, the tab is recorded and the login
                    // screen opens, while the visible tab stays the same.
                    TEMP_TAB = TAB_3;
                    start(LoginActivity.class);
                } else if (TAB_3 != currIndex) {
                    TEMP_TAB = TAB_3;
                    setTabSelection(TAB_3);
                }
                break;
            case R.id.ll_tab4:
            case R.id.iv_tab4_normal:
            case R.id.iv_tab4_pressed:
            case R.id.tv_tab4:
                // 个人中心
                if (!MemberUtil.isLogin()) {
                    TEMP_TAB = TAB_4;
                    start(LoginActivity.class);
                } else if (TAB_4 != currIndex) {
                    // When logged in, tab 4 switches without updating TEMP_TAB, unlike tab 3.
                    setTabSelection(TAB_4);
                }
                break;

            case R.id.iv_main_pop:
                // 站外推广位
                if (advertBean != null) {
                    // Opens the ad link only if an ad was loaded; the overlay is hidden in both
                    // cases.
                    bundle.putString("url", advertBean.getAdLink());
                    start(BrowserActivity.class, bundle);
                }
                llMainPop.setVisibility(View.GONE);
                break;
            case R.id.iv_main_close:
                // 关闭站外推广页
                llMainPop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in this order: close the pop-up, return to home from any other
        // tab, close the home screen's level image, then start the double-press exit.
        if (llMainPop.getVisibility() == View.VISIBLE) {
            llMainPop.setVisibility(View.GONE);
            return;
        }
        // previousIndex equals the tab currently shown after any switch.
        if (previousIndex != TAB_0) {
            TEMP_TAB = TAB_0;
            setTabSelection(TAB_0);
        } else {
            try {
                // Any exception here, such as a home fragment or view that is not yet available,
                // is printed and falls through to the exit logic.
                if (tab0Fragment.getIvLevel().getVisibility() == View.VISIBLE) {
                    tab0Fragment.getIvLevel().setVisibility(View.GONE);
                    tab0Fragment.getIvClose().setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first press shows a toast; a second press within 3 s exits.
            onExitAPP();
        }
    }

    /**
     * 申请权限
     */
    private void checkPermissions() {
        // Both storage permissions are requested together with request code 0.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When both permissions are already held, the directory is created at once without a
        // prompt.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            handler.sendEmptyMessage(CREATE_DIR);
        } else {
            // EasyPermissions shows the rationale text before the system prompt; the results come
            // back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.need_permissions_save_please_agree), 0, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The directory is created only when both permissions arrive in this callback; if only one
        // was granted, the user is told to grant storage in settings.
        if (perms.size() == 2) {
            handler.sendEmptyMessage(CREATE_DIR);
        } else {
            ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // EasyPermissions calls this when any permission is denied, so a mixed result calls both
        // callbacks: two toasts, then the activity finishes.
        ToastUtils.showShort(R.string.please_settings_phone_save_permissions);
        finish();
    }

    /**
     * Startup jobs are staggered: the upgrade check at 200 ms, the pop-up fetch at 350 ms and
     * version caching at 3000 ms.
     */
    private void configData() {
        // 版本升级
        handler.sendEmptyMessageDelayed(UPDATE_VERSION, 200);
        // 站外推广位
        handler.sendEmptyMessageDelayed(POP_WINDOWS, 350);
        // 更新本地数据
        handler.sendEmptyMessageDelayed(LOCAL_DATA, 3000);
    }

    /**
     * Time of the last "press again to exit" toast; 0 makes the first back press always show the
     * toast.
     */
    long exitTime = 0L;

    public void onExitAPP() {
        // Example: a press at t = 10,000 ms shows the toast and stores the time; a press at 12,500
        // ms (2,500 ≤ 3,000) exits; a press at 14,000 ms instead (4,000 > 3,000) shows the toast
        // again.
        if (System.currentTimeMillis() - exitTime > 3000) {
            ToastUtils.showShort(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                // Clears the X5 web view cookies before exiting. Before Lollipop they are
                // persisted with sync, and from Lollipop on with flush.
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();// 移除
                cookieManager.removeSessionCookie();
                // Cookie errors are only logged, so exit still proceeds.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            // Finishes every open activity of the app, not just this one.
            ActivityUtils.finishAllActivities();
        }
    }

    /**
     * 获取底部导航
     */
    public void getBottomNavigation() {
        // Sends the current login token so the server can return the bar for this user.
        HashMap<String, String> maps = new HashMap<>(16);
        maps.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(mContext, Api.TAB_BAR_DATA, maps, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                TabNavigationEntity entity = GsonUtils.fromJson(result, TabNavigationEntity.class);
                // A response without data changes nothing, neither the views nor the cache.
                if (entity.getData() == null) {
                    return;
                }
                // The digest covers the raw response string, so any textual difference, even in
                // field order or whitespace, counts as a change.
                String md5 = EncryptUtils.encryptMD5ToString(result);
                // 两次不同，进行图片替换
                if (!tabJsonMD5.equals(md5)) {
                    // Runs when the digest differs from the cached or initial one. The bar is
                    // reskinned in the same way as in initTabBar, then the raw JSON and its digest
                    // are saved.
                    LogUtils.i(this, "底部导航不一样，进行替换。");
                    if (entity.getData() != null) {
                        tabDataBean = entity.getData();
                        if ("1".equals(tabDataBean.getIsChangeSkin())) {
                            if (!StringUtils.isEmpty(tabDataBean.getBackImgUrl())) {
                                ImageDisplayUtil.display(mContext, tabDataBean.getBackImgUrl(), ivBtmBg);
                                ivBtmBg.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(tabDataBean.getBackImgColor())) {
                                ivBtmBg.setBackgroundColor(Color.parseColor(tabDataBean.getBackImgColor()));
                                ivBtmBg.setVisibility(View.VISIBLE);
                            } else {
                                ivBtmBg.setVisibility(View.GONE);
                            }
                            if (tabDataBean.getList() != null) {
                                List<TabNavigationEntity.DataBean.ListBean> datas = tabDataBean.getList();
                                int size = datas.size();
                                int count = size > tabImgsPressed.length ? tabImgsPressed.length : datas.size();
                                for (int i = 0; i < count; i++) {
                                    ImageDisplayUtil.display(mContext, datas.get(i).getSelectedImgUrl(), tabImgsPressed[i], imgPlaces[i]);
                                    ImageDisplayUtil.display(mContext, datas.get(i).getUnSelectedImgUrl(), tabImgsNormal[i], imgPlaces[i]);
                                    if (!StringUtils.isEmpty(datas.get(i).getTitle())) {
                                        tabTxts[i].setText(datas.get(i).getTitle());
                                        tabTxts[i].setVisibility(View.VISIBLE);
                                    } else {
                                        tabTxts[i].setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            ivBtmBg.setVisibility(View.GONE);
                        }
                        // 保存新的数据
                        SPUtils.getInstance().put("sp_tabbar_data", result);
                        // With the JSON and digest saved, initTabBar can draw this bar on a later
                        // launch before the request returns.
                        SPUtils.getInstance().put("sp_tabbar_md5", md5);
                    }
                } else {
                    LogUtils.i("底部导航是一样的。");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Shows the server's failure message as a toast.
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                // Closes the base class's loading dialog after success and after failure.
                dissmissDialog();
            }
        });
    }

    /**
     * 获取站外推广数据
     */
    public void getPopWindows() {
        // Fetches the promotional pop-up for the current login token; failures are ignored, so the
        // overlay simply stays hidden.
        HashMap<String, String> maps = new HashMap<>(16);
        maps.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(mContext, Api.GET_POP_WINDOWS, maps, new HttpCallback() {

            @Override
            public void onSuccess(String json) {
                AdvertEntity advertEntity = GsonUtils.fromJson(json, AdvertEntity.class);
                // Shows the overlay only when the result has a non-empty adCode, which is loaded
                // as the image, with a default picture until it arrives.
                if (advertEntity.getResult() == null || StringUtils.isEmpty(advertEntity.getResult().getAdCode())) {
                    return;
                }
                advertBean = advertEntity.getResult();
                ImageDisplayUtil.display(mContext, advertBean.getAdCode(), ivMainPop, R.drawable.img_bg_default);
                llMainPop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 显示四网通弹窗
     */
    public void showAllNetDialog(String token, String userName, String subUserName, String url) {
        // Forwards to the dialog created in initData.
        tokeenDialog.show(token, userName, subUserName, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.i("activity==" + "requestCode==" + requestCode + ";;resultCode==" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share API, so share or login flows started from
        // this screen receive their results.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops every pending message, including the delayed startup jobs, so none runs
            // against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
