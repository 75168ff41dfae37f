package com.garberia.social.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.TabNavigationEntity;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.data.event.CloudTipsNewsEvent;
import com.garberia.social.data.event.TIMLoginOutEvent;
import com.garberia.social.service.ConfigDataService;
import com.garberia.social.service.ContactsPushService;
import com.garberia.social.ui.fragment.ConnectionFragment;
import com.garberia.social.ui.fragment.ConversationFragment;
import com.garberia.social.ui.fragment.HomePageFragment;
import com.garberia.social.ui.fragment.MomentFragment;
import com.garberia.social.ui.fragment.PersonalCenterFragment;
import com.garberia.social.ui.popwindow.ImAddPopupwindow;
import com.garberia.social.ui.popwindow.ImHomeAddPopupwindow;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.uikit.common.utils.TIMFileUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面，底部tab
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    //更新app
    private static final int UPDATE_VERSION = 1;
    //启动配置数据服务
    private static final int LOCAL_DATA = 3;
    //百度定位
    private static final int BAIDU_LOCATION = 4;
    //新闻
    private static final int TIP_NEWS = 5;
    //创建目录
    private static final int CREATE_DIR = 6;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;
    @BindView(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_home_big)
    ImageView ivHomeBig;
    @BindView(R.id.iv_new_find)
    ImageView ivNewFind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.iv_tab4_normal)
    ImageView ivTab4Normal;
    @BindView(R.id.iv_tab4_pressed)
    ImageView ivTab4Pressed;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.tv_tab3_new)
    TextView tvTab3New;
    @BindView(R.id.iv_bg_img_4tab)
    ImageView ivBtmBg;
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
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private String tabJsonMD5 = "-1";
    private FragmentManager fragmentManager;
    private HomePageFragment tab0Fragment;
    private ConversationFragment tab1Fragment;
    private MomentFragment tab2Fragment;
    private ConnectionFragment tab3Fragment;
    private PersonalCenterFragment tab4Fragment;
    private ImageView[] tabImgsPressed = new ImageView[5];
    private ImageView[] tabImgsNormal = new ImageView[5];
    private TextView[] tabTxts = new TextView[5];
    private int[] imgPlaces = new int[5];
    private TabNavigationEntity.DataBean tabDataBean;

    //默认显示第0个tab
    private int previousIndex = 0;
    private int currIndex = 0;
    private int TEMP_TAB = 0;

    /**
     * 判断是否处于前台
     */
    private boolean isFront = false;

    @Override
    protected int getLayoutID() {
        BarUtils.setStatusBarVisibility(this, true);
        return R.layout.cloud_activity_main;
    }

    @Override
    protected void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitleView);
        initView();
        easyPermissions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
        if (fragmentManager == null) {  // the tabs wait for the permission answer: initData opens this tab then
            setIntent(intent);
            return;
        }
        int tabIndex = intent.getIntExtra("tab_index", 0);
        LogUtils.i("onNewIntent tabIndex = " + tabIndex);
        if (tabIndex > -1 && tabIndex <= TAB_4) {
            setTabSelection(tabIndex);
        }
    }

    private void initView() {
        tabImgsPressed[0] = ivTab0Pressed;
        tabImgsPressed[1] = ivTab1Pressed;
        tabImgsPressed[2] = ivTab2Pressed;
        tabImgsPressed[3] = ivTab3Pressed;
        tabImgsPressed[4] = ivTab4Pressed;

        tabImgsNormal[0] = ivTab0Normal;
        tabImgsNormal[1] = ivTab1Normal;
        tabImgsNormal[2] = ivTab2Normal;
        tabImgsNormal[3] = ivTab3Normal;
        tabImgsNormal[4] = ivTab4Normal;

        imgPlaces[0] = R.drawable.icon_tab_home_pressed;
        imgPlaces[1] = R.drawable.icon_tab_msg_normal;
        imgPlaces[2] = R.drawable.icon_tab_quan_normal;
        imgPlaces[3] = R.drawable.icon_tab_card_normal;
        imgPlaces[4] = R.drawable.icon_tab_person_normal;

        tabTxts[0] = tvTab0;
        tabTxts[1] = tvTab1;
        tabTxts[2] = tvTab2;
        tabTxts[3] = tvTab3;
        tabTxts[4] = tvTab4;


    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        setShowTab3("New");
        setTabSelection(TAB_1);
        currIndex = getIntent().getIntExtra("tab_index", 0);
        LogUtils.i("tabIndex = " + currIndex);
        currIndex = currIndex < 0 ? 0 : currIndex;
        currIndex = currIndex > 4 ? 0 : currIndex;
        TEMP_TAB = currIndex;
        LogUtils.i("AppName===" + AppUtils.getAppPackageName());
        setTabSelection(currIndex);
        initTabBar();
    }

    private void initTabBar() {
        String json = SPUtils.getInstance().getString("cloud_sp_tabbar_data");
        if (!StringUtils.isEmpty(json)) {
            String md5 = SPUtils.getInstance().getString("sp_tabbar_md5");
            //如果有数据直接展示出来
            TabNavigationEntity tabNavigationEntity = GsonUtils.fromJson(json, TabNavigationEntity.class);
            if (1 == tabNavigationEntity.code) {
                TabNavigationEntity.DataBean dataBean = tabNavigationEntity.getData();
                if (dataBean != null) {
                    tabDataBean = dataBean;
                    if ("1".equals(tabDataBean.getIsChangeSkin())) {
                        if (!StringUtils.isEmpty(dataBean.getBackImgUrl())) {
                            ImageDisplayUtil.display(mContext, dataBean.getBackImgUrl(), ivBtmBg);
                            ivBtmBg.setVisibility(View.VISIBLE);
                        } else if (!StringUtils.isEmpty(dataBean.getBackImgColor())) {
                            ivBtmBg.setBackgroundColor(Color.parseColor(dataBean.getBackImgColor()));
                            ivBtmBg.setVisibility(View.VISIBLE);
                        } else {
                            ivBtmBg.setVisibility(View.GONE);
                        }
                        if (dataBean.getList() != null) {
                            List<TabNavigationEntity.DataBean.ListBean> list = dataBean.getList();
                            int down = list.size() > tabImgsPressed.length ? tabImgsPressed.length : list.size();
                            for (int i = 0; i < down; i++) {
                                ImageDisplayUtil.display(mContext, list.get(i).getSelectedImgUrl(), tabImgsPressed[i], imgPlaces[i]);
                                ImageDisplayUtil.display(mContext, list.get(i).getUnSelectedImgUrl(), tabImgsNormal[i], imgPlaces[i]);
                                if (!StringUtils.isEmpty(list.get(i).getTitle())) {
                                    tabTxts[i].setText(list.get(i).getTitle());
                                    tabTxts[i].setVisibility(View.VISIBLE);
                                } else {
                                    tabTxts[i].setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        ivBtmBg.setVisibility(View.GONE);
                    }
                    tabJsonMD5 = md5;
                }
            }
        }
        getBottomNavigation();
    }

    public void setShowMsg(int number) {
        if (number < 1) {
            tvUnreadNum.setVisibility(View.INVISIBLE);
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        tvUnreadNum.setText(text);
        tvUnreadNum.setBackground(ContextCompat.getDrawable(mContext, R.drawable.point1));
        tvUnreadNum.setVisibility(View.VISIBLE);
    }

    public void setShowTab3(String text) {
        if (StringUtils.isEmpty(text)) {
            tvTab3New.setVisibility(View.INVISIBLE);
        } else {
            tvTab3New.setVisibility(View.VISIBLE);
            tvTab3New.setText(text);
        }
    }

    public void setTabSelection(int index) {
        ivAdd.setVisibility(View.INVISIBLE);
        ivContact.setVisibility(View.GONE);
        ivHomeBig.setVisibility(View.GONE);
        llTab0.setVisibility(View.VISIBLE);
        //记录当前选择的index
        currIndex = index;
        reSetTabImg(previousIndex, index);
        reSetTabContent(previousIndex, index);
    }

    /**
     * 动态修改底部tab的状态
     *
     * @param previous 上一个选中的，初始化状态例外
     * @param current  当前选中的
     */
    private void reSetTabImg(int previous, int current) {
        if (previous == current && current == 0) {
            tabImgsPressed[0].setVisibility(View.VISIBLE);
            tabImgsNormal[1].setVisibility(View.VISIBLE);
            tabImgsNormal[2].setVisibility(View.VISIBLE);
            tabImgsNormal[3].setVisibility(View.VISIBLE);
            tabImgsNormal[4].setVisibility(View.VISIBLE);

            tabTxts[0].setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tabTxts[1].setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
            tabTxts[2].setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
            tabTxts[3].setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
            tabTxts[4].setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
        } else {
            /*隐藏上一个*/
            tabImgsPressed[previous].setVisibility(View.GONE);
            tabImgsNormal[previous].setVisibility(View.VISIBLE);

            /*显示新的*/
            tabImgsNormal[current].setVisibility(View.GONE);
            tabImgsPressed[current].setVisibility(View.VISIBLE);

            tabTxts[previous].setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
            tabTxts[current].setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        }
    }

    /**
     * 动态修改底部tab上方主页面内容
     *
     * @param previous 上一个选中的，初始化状态例外
     * @param current  当前选中的
     */
    private void reSetTabContent(int previous, int current) {
        removeTabs(previous, fragmentManager.beginTransaction());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        /*打开动画*/
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (current == TAB_0) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.blue));
            if (tab0Fragment == null) {
                tab0Fragment = HomePageFragment.newInstance();
                tab0Fragment.firstFromPage();
                transaction.add(R.id.content, tab0Fragment, "one_tag");

            } else {
                transaction.show(tab0Fragment);
            }
            setTitle(getString(R.string.cloud));
            if (AppUtils.getAppPackageName().equals("com.brilelin.yunchet")) {
                tvBack.setVisibility(View.GONE);
            } else {
                tvBack.setVisibility(View.VISIBLE);
            }
            llTab0.setVisibility(View.GONE);
            rlTitleView.setVisibility(View.VISIBLE);
            ivHomeBig.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.drawable.cloud_icon_home_more);
        } else if (TAB_1 == current) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.blue));
            if (tab1Fragment == null) {
                tab1Fragment = ConversationFragment.newInstance();
                transaction.add(R.id.content, tab1Fragment, "two_tag");
            } else {
                transaction.show(tab1Fragment);
            }
            setTitle(getString(R.string.chat_list));
            ivAdd.setImageResource(R.drawable.icon_add);
            ivAdd.setVisibility(View.VISIBLE);
            ivContact.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            rlTitleView.setVisibility(View.VISIBLE);
            tab1Fragment.firstFromPage();
        } else if (TAB_2 == current) {
            if (tab2Fragment == null) {
                tab2Fragment = MomentFragment.newInstance(null);
                transaction.add(R.id.content, tab2Fragment, "three_tag");
            } else {
                transaction.show(tab2Fragment);
            }
            ivNewFind.setVisibility(View.GONE);
            rlTitleView.setVisibility(View.GONE);
            if (tab2Fragment.getmDistance() > 20) {
                BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.blue));
            } else {
                BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.translucent));
            }
            tab2Fragment.firstFromPage();
        } else if (TAB_3 == current) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.blue));
            if (tab3Fragment == null) {
                tab3Fragment = ConnectionFragment.newInstance();
                transaction.add(R.id.content, tab3Fragment, "four_tag");
            } else {
                transaction.show(tab3Fragment);
            }
            setTitle(getString(R.string.accurate_card));
            //需要指定标题
            rlTitleView.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.drawable.icon_find_w);
            tvBack.setVisibility(View.VISIBLE);

        } else if (TAB_4 == current) {
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.blue));
            if (tab4Fragment == null) {
                tab4Fragment = PersonalCenterFragment.newInstance(CloudH5.USER_CORE);
                transaction.add(R.id.content, tab4Fragment, "five_tag");
            } else {
                transaction.show(tab4Fragment);
            }
            setTitle(getString(R.string.home_tab_4));
            rlTitleView.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.VISIBLE);
            tab4Fragment.firstFromPage();
        }
        /*记录是哪个上一个*/
        previousIndex = current;
        transaction.commitAllowingStateLoss();

    }

    private void setTitle(String title) {
        tvTitle.setText(StringUtils.null2Length0(title));
    }


    /**
     * 有Tab则隐藏，无则不处理
     */
    private void removeTabs(int previousIndex, FragmentTransaction ft) {
        switch (previousIndex) {
            case TAB_0:
                if (tab0Fragment != null) {
                    ft.hide(tab0Fragment);
                }
                break;
            case TAB_1:
                if (tab1Fragment != null) {
                    ft.hide(tab1Fragment);
                }
                break;
            case TAB_2:
                if (tab2Fragment != null) {
                    ft.hide(tab2Fragment);
                }
                break;
            case TAB_3:
                if (tab3Fragment != null) {
                    ft.hide(tab3Fragment);
                }
                break;
            case TAB_4:
                if (tab4Fragment != null) {
                    ft.hide(tab4Fragment);
                }
                break;
            default:
                break;
        }
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.ll_tab0, R.id.iv_tab0_normal, R.id.iv_tab0_pressed,
            R.id.tv_tab0, R.id.ll_tab1, R.id.iv_tab1_normal, R.id.iv_tab1_pressed, R.id.tv_tab1,
            R.id.ll_tab2, R.id.iv_tab2_normal, R.id.iv_tab2_pressed, R.id.tv_tab2,
            R.id.ll_tab3, R.id.iv_tab3_normal, R.id.iv_tab3_pressed, R.id.tv_tab3,
            R.id.ll_tab4, R.id.iv_tab4_normal, R.id.iv_tab4_pressed, R.id.tv_tab4,
            R.id.tv_back, R.id.iv_add, R.id.iv_contact, R.id.rl_tab0})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_contact) {
            start(ContactActivity.class);
        } else if (id == R.id.iv_add) {
            if (TAB_3 == currIndex) {
                Bundle b = new Bundle();
                b.putInt("scene_type", 1);
                start(ConnectionSearchActivity.class, b);
            } else if (currIndex == TAB_0) {
                if (!CloudMemberUtil.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                ImHomeAddPopupwindow window = new ImHomeAddPopupwindow(mContext);
                window.setOnClickItemListener(new ImHomeAddPopupwindow.OnClickItemListener() {
                    @Override
                    public void onMoment() {
                        start(ShareMomentActivity.class);
                    }

                    @Override
                    public void onExitLogin() {
                        showLoginOutDialog();
                    }
                });
                window.show(rlTitleView);
                ivAdd.setImageResource(R.drawable.im_home_title_more_select);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivAdd.setImageResource(R.drawable.im_home_title_more_default);
                    }
                });
            } else {
                ImAddPopupwindow addPopupwindow = new ImAddPopupwindow(this);
                addPopupwindow.addClickListener(new ImAddPopupwindow.OnCommitClickListener() {
                    Bundle b = new Bundle();

                    @Override
                    public void onStartGroupChat(ImAddPopupwindow popupwindow) {
                        b.putInt("scene_type", 3);
                        openActivity(ContactsListActivity.class, b);
                        popupwindow.dismiss();
                    }

                    @Override
                    public void onAdd(ImAddPopupwindow popupwindow) {
                        b.putInt("scene_type", 1);
                        start(ConnectionSearchActivity.class, b);
                        popupwindow.dismiss();
                    }

                    @Override
                    public void onScan(ImAddPopupwindow popupwindow) {
                        start(ScanQRCodeActivity.class);
                        popupwindow.dismiss();
                    }
                });
                addPopupwindow.show(rlTitleView);
            }
        } else if (id == R.id.tv_back) {
            if (previousIndex != 0) {
                TEMP_TAB = 0;
                setTabSelection(0);
            } else {
                finish();
            }
        } else if (id == R.id.rl_tab0 || id == R.id.ll_tab0 || id == R.id.iv_tab0_normal || id == R.id.iv_tab0_pressed || id == R.id.tv_tab0) {
            if (currIndex != TAB_0) {
                TEMP_TAB = 0;
                setTabSelection(0);
            }
        } else if (id == R.id.ll_tab1 || id == R.id.iv_tab1_normal || id == R.id.iv_tab1_pressed || id == R.id.tv_tab1) {
            if (!CloudMemberUtil.isLogin()) {
                TEMP_TAB = 1;
                start(LoginActivity.class);
            } else if (TAB_1 != currIndex) {
                setTabSelection(1);
            }
        } else if (id == R.id.ll_tab2 || id == R.id.iv_tab2_normal || id == R.id.iv_tab2_pressed || id == R.id.tv_tab2) {
            if (!CloudMemberUtil.isLogin()) {
                TEMP_TAB = 2;
                start(LoginActivity.class);
            } else if (TAB_2 != currIndex) {
                TEMP_TAB = 2;
                setTabSelection(TAB_2);
            }
        } else if (id == R.id.ll_tab3 || id == R.id.iv_tab3_normal || id == R.id.iv_tab3_pressed || id == R.id.tv_tab3) {
            setShowTab3("");
            if (TAB_3 != currIndex) {
                TEMP_TAB = 3;
                setTabSelection(TAB_3);
            }
        } else if (id == R.id.ll_tab4 || id == R.id.iv_tab4_normal || id == R.id.iv_tab4_pressed || id == R.id.tv_tab4) {
            if (!CloudMemberUtil.isLogin()) {
                TEMP_TAB = 4;
                start(LoginActivity.class);
            } else if (TAB_4 != currIndex) {
                setTabSelection(TAB_4);
            }
        }
    }

    /**
     * 判断是否处在主进程
     *
     * @return 是否主进程
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onBackPressed() {
        if (previousIndex != 0) {
            TEMP_TAB = 0;
            setTabSelection(0);
        } else {
            if (AppUtils.getAppPackageName().equals("com.brilelin.yunchet")) {
                onExitAPP();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (tab2Fragment != null) {
                tab2Fragment.setRawX(rawX);
                tab2Fragment.setRawY(rawY);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean getFront() {
        return isFront;
    }

    private void initTipsNews() {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpGet(mContext, CloudApi.TIPS_NEWS, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (rlTitleView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    int contactsNews = data.optInt("contactsNews");
                    int momentsNews = data.optInt("momentsNews");
                    if (momentsNews > 0) {
                        ivNewFind.setVisibility(View.VISIBLE);
                    } else {
                        ivNewFind.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ivNewFind.setVisibility(View.GONE);
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(CloudLoginEvent event) {
        if (!event.isSuccess) {
            tvUnreadNum.setVisibility(View.GONE);
            ivNewFind.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTIMLoginOutEvent(TIMLoginOutEvent event) {
        if (event.isSuccess) {
            tvUnreadNum.setVisibility(View.GONE);
            ivNewFind.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudTipsNewsEvent(CloudTipsNewsEvent event) {
        if (event.momentsNews > 0) {
            ivNewFind.setVisibility(View.VISIBLE);
        } else if (event.momentsNews == 0) {
            ivNewFind.setVisibility(View.GONE);
        }
    }

    private void configData() {
        //延时获取小红点
        handler.sendEmptyMessageDelayed(TIP_NEWS, 2500);
        handler.sendEmptyMessageDelayed(UPDATE_VERSION, 2000);
        handler.sendEmptyMessageDelayed(LOCAL_DATA, 3000);
        handler.sendEmptyMessageDelayed(CREATE_DIR, 4000);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VERSION:
                    UpdateHelp.updateVersion(MainActivity.this);
                    break;
                case LOCAL_DATA:
                    ServiceUtils.startService(ConfigDataService.class);
                    break;
                case TIP_NEWS:
                    if (CloudMemberUtil.isLogin()) {
                        initTipsNews();
                    }
                    break;
                case CREATE_DIR:
                    boolean isExists = FileUtils.isFileExists(CloudConstants.FILE_PATH + File.separator + "garberia.txt");
                    if (isExists) {
                        ServiceUtils.startService(ContactsPushService.class);
                    }
                    boolean dir = FileUtils.createOrExistsDir(CloudConstants.FILE_PATH);
                    //初始化通讯路径
                    TIMFileUtil.initPath();
                    LogUtils.i("createOrExistsDir===" + dir);
                    break;
            }
        }
    };

    private void showLoginOutDialog() {
        DialogUtil.showDialog2Btn(this, getString(R.string.warm_prompt), getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CloudMemberUtil.cleanUserInfo();
                TUIKit.logoutTim();
                setShowMsg(0);
            }
        });
    }

    long exitTime = 0;

    public void onExitAPP() {
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort(R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                //清空cookie（h5保存用户信息的一个东西）
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            ActivityUtils.finishAllActivities();
        }
    }

    public void getBottomNavigation() {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.TAB_BAR_DATA, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                TabNavigationEntity tabNavigationEntity = GsonUtil.jsonToBean(response, TabNavigationEntity.class);
                if (tabNavigationEntity.getData() == null) {
                    return;
                }
                String tabJsonMD5ToBeDetermined = EncryptUtils.encryptMD5ToString(response);
                if (!tabJsonMD5.equals(tabJsonMD5ToBeDetermined)) {
                    LogUtils.i(this, "底部导航不一样，进行替换。");
                    if (tabNavigationEntity.getData() != null) {
                        tabDataBean = tabNavigationEntity.getData();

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
                                List<TabNavigationEntity.DataBean.ListBean> list = tabDataBean.getList();
                                int down = list.size() > tabImgsPressed.length ? tabImgsPressed.length : list.size();
                                for (int i = 0; i < down; i++) {
                                    ImageDisplayUtil.display(mContext, list.get(i).getSelectedImgUrl(), tabImgsPressed[i], imgPlaces[i]);
                                    ImageDisplayUtil.display(mContext, list.get(i).getUnSelectedImgUrl(), tabImgsNormal[i], imgPlaces[i]);
                                    if (!StringUtils.isEmpty(list.get(i).getTitle())) {
                                        tabTxts[i].setText(list.get(i).getTitle());
                                        tabTxts[i].setVisibility(View.VISIBLE);
                                    } else {
                                        tabTxts[i].setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            ivBtmBg.setVisibility(View.GONE);
                        }
                        //将获取的数据写为固定数据
                        SPUtils.getInstance().put("cloud_sp_tabbar_data", response);
                        //储存MD5值
                        SPUtils.getInstance().put("sp_tabbar_md5", tabJsonMD5ToBeDetermined);
                    }
                } else {
                    LogUtils.i("底部导航是一样的。");
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.i("activity==requestCode==" + requestCode + ";;resultCode==" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进行动态权限申请
     */
    private void easyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                initData();
                configData();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_network_requires_please_agree),
                        0, perms);
            }

        } else {
            initData();
            configData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initData();
        configData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort(R.string.permissions_access_network_requires_please_agree);
        if (fragmentManager != null) {  // already set up by onPermissionsGranted for the granted part
            return;
        }
        initData();
        configData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }


}
