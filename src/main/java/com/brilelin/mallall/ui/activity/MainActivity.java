/*
 * Runs the app's main screen: a bottom bar of four tabs whose icons and labels are restyled on
 * each switch, with the tab pages shown as fragments in one content container. Clicks, the
 * "tab_index" intent extra and the back key all go through setTabSelection, which restyles the bar
 * with reSetTabImg and then swaps fragments with reSetTabContent; both read previousIndex, which
 * only reSetTabContent updates. Tab 1 has no fragment; choosing it opens a separate screen by URI
 * and closes this one. Tabs 2 and 3 require a logged-in member. initView must fill the view arrays
 * before initData makes the first selection.
 */
package com.brilelin.mallall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.R2;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.ui.fragment.AllHomeFragment;
import com.brilelin.mallall.ui.fragment.AllMineFragment;
import com.brilelin.mallall.ui.fragment.WebViewFragment;
import com.brilelin.mallall.utils.CustomTopBar;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

@Route(path = "/all/all_main")
public class MainActivity extends BaseActivity {

    /**
     * Tab indexes, used both as positions in the four-slot view arrays below and as the values
     * accepted from the "tab_index" extra.
     */
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;

    @BindView(R2.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R2.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R2.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R2.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R2.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R2.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R2.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R2.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R2.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R2.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R2.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R2.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R2.id.iv_tab_bg)
    ImageView ivTabBg;
    @BindView(R2.id.tv_tab0)
    TextView tvTab0;
    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    @BindView(R2.id.tv_tab2)
    TextView tvTab2;
    @BindView(R2.id.tv_tab3)
    TextView tvTab3;
    @BindView(R2.id.content)
    FrameLayout content;

    /**
     * 当前选中的Tab下标
     */
    private int currIndex = 0;

    /**
     * 记录当前页签
     */
    private int TEMP_TAB = 0;

    /**
     * 按下状态图片数组
     */
    private ImageView[] tabImgsPressed = new ImageView[4];

    /**
     * Normal-state icons indexed by tab; reSetTabImg shows one of these or the matching pressed
     * icon, never both.
     */
    private ImageView[] tabImgsNormal = new ImageView[4];

    private LinearLayout[] llTab = new LinearLayout[4];

    private TextView[] tabTxts = new TextView[4];

    private int[] imgPlaces = new int[4];

    /**
     * Fragments are created on the first selection of their tab and afterwards only hidden and
     * shown, so each keeps its state across switches.
     */
    private AllHomeFragment tab0Fragment;
    private WebViewFragment tab1Fragment;
    private WebViewFragment tab2Fragment;
    private AllMineFragment tab3Fragment;
    /**
     * Assigned in initData, so any tab switch before that point would fail on null.
     */
    private FragmentManager fragmentManager;

    // 前一个fragment的索引
    private int previousIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the listed view ids.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.all_activity_main;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra defaults to 0; only 0 to 2 switch tabs, so 3 or -1 leave the current tab
        // as is.
        int tabIndex = intent.getIntExtra("tab_index", 0);
        if(tabIndex >-1 && tabIndex <=2){
            setTabSelection(tabIndex);
        }
    }

    @Override
    protected void init() {
        initView();
        initData();
        initDefaultPicker();
        ARouter.init(this.getApplication());
    }

    /**
     * Writes static defaults of the picker library, so every picker created later in the process
     * starts with these sizes, colours, paddings and top bar.
     */
    private void initDefaultPicker() {
        PickerView.sDefaultVisibleItemCount = 5;
        PickerView.sDefaultItemSize = 50;
        PickerView.sDefaultIsCirculation = false;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 14;
        PickerView.sCenterColor = ColorUtils.getColor(R.color.lib_text_color_gray_3);
        PickerView.sOutColor = ColorUtils.getColor(R.color.lib_text_color_gray_9);
        // 20 dp converted to pixels for the current screen density, used as equal padding on all
        // four sides of the picker.
        int margin = Util.dip2px(this, 20);
        BasePicker.sDefaultPaddingRect = new Rect(margin, margin, margin, margin);
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        BasePicker.sDefaultCanceledOnTouchOutside = true;

        BasePicker.sDefaultTopBarCreator = new BasePicker.IDefaultTopBarCreator() {
            @Override
            public ITopBar createDefaultTopBar(LinearLayout linearLayout) {
                return new CustomTopBar(linearLayout);
            }
        };

        DefaultCenterDecoration.sDefaultLineWidth = 1;
        DefaultCenterDecoration.sDefaultLineColor = Color.RED;
        int hMargin = Util.dip2px(this, 10);
        int vMargin = Util.dip2px(this, 2);
        // 10 dp horizontal insets with negative 2 dp vertical insets for the centre decoration.
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(hMargin, -vMargin, hMargin, -vMargin);
    }

    @OnClick({R2.id.iv_tab0_pressed, R2.id.iv_tab0_normal, R2.id.tv_tab0, R2.id.ll_tab0,
            R2.id.iv_tab1_pressed, R2.id.iv_tab1_normal, R2.id.tv_tab1, R2.id.ll_tab1,
            R2.id.iv_tab2_pressed, R2.id.iv_tab2_normal, R2.id.tv_tab2, R2.id.ll_tab2,
            R2.id.iv_tab3_pressed, R2.id.iv_tab3_normal, R2.id.tv_tab3, R2.id.ll_tab3})
    public void onViewClicked(View view) {
        // Icon, label and container of a tab all map to one branch, so a tap anywhere in a tab
        // cell behaves the same.
        int id = view.getId();
        if(id== R.id.iv_tab0_pressed|| id== R.id.iv_tab0_normal|| id== R.id.tv_tab0|| id== R.id.ll_tab0){
            // Re-tapping the tab already shown does nothing.
            if (currIndex != TAB_0) {
                TEMP_TAB = TAB_0;
                setTabSelection(TAB_0);
            }
        } else if(id== R.id.iv_tab1_pressed|| id== R.id.iv_tab1_normal|| id== R.id.tv_tab1|| id== R.id.ll_tab1){
            if (currIndex != TAB_1) {
                TEMP_TAB = TAB_1;
                setTabSelection(TAB_1);
                //购物
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("tookeen://sold_main"));
                ActivityUtils.startActivity(in);
                finish();
            }
        } else if(id== R.id.iv_tab2_pressed|| id== R.id.iv_tab2_normal|| id== R.id.tv_tab2|| id== R.id.ll_tab2){
            // The login check runs before the same-tab check, so a logged-out tap never changes
            // the tab and always goes to gotoTokenLogin.
            if (!MemberUtils.isLogin()) {
                gotoTokenLogin();
                return;
            }
            if (currIndex != TAB_2) {
                TEMP_TAB = TAB_2;
                setTabSelection(TAB_2);
            }
        } else if(id== R.id.iv_tab3_pressed|| id== R.id.iv_tab3_normal|| id== R.id.tv_tab3|| id== R.id.ll_tab3){
            if (!MemberUtils.isLogin()) {
                gotoTokenLogin();
                return;
            }
            if (currIndex != TAB_3) {
                TEMP_TAB = TAB_3;
                setTabSelection(TAB_3);
            }
        }
    }

    private void initView() {
        tabImgsPressed[0] = ivTab0Pressed;
        tabImgsPressed[1] = ivTab1Pressed;
        tabImgsPressed[2] = ivTab2Pressed;
        tabImgsPressed[3] = ivTab3Pressed;

        tabImgsNormal[0] = ivTab0Normal;
        tabImgsNormal[1] = ivTab1Normal;
        tabImgsNormal[2] = ivTab2Normal;
        tabImgsNormal[3] = ivTab3Normal;

        imgPlaces[0] = R.drawable.all_icon_home_press;
        imgPlaces[1] = R.drawable.all_icon_shop_default;
        imgPlaces[2] = R.drawable.all_icon_mine_default;
        imgPlaces[3] = R.drawable.all_icon_mine_default;

        tabTxts[0] = tvTab0;
        tabTxts[1] = tvTab1;
        tabTxts[2] = tvTab2;
        tabTxts[3] = tvTab3;
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // Clamps the extra into 0..2: -1 becomes 0, 3 becomes 0, 2 stays 2. setTabSelection(TAB_0)
        // then sets currIndex back to 0, so only TEMP_TAB keeps the clamped value.
        currIndex = getIntent().getIntExtra("tab_index", 0);
        LogUtils.i("tabIndex = " + currIndex);
        currIndex = currIndex < 0 ? 0 : currIndex;
        currIndex = currIndex > 2 ? 0 : currIndex;
        TEMP_TAB = currIndex;
        setTabSelection(TAB_0);
    }

    @Override
    protected void setListeners() {
        // The key formats to "app_mask_code_11"; when the stored code differs from the installed
        // version code, the "/tookeen/sold_mask" route is opened with guide_id 11.
        int appCode = SPUtil.getInt(String.format("app_mask_code_%1$d", 11));
        if (appCode != AppUtils.getAppVersionCode()) {
            ARouter.getInstance().build("/tookeen/sold_mask")
                    .withInt("guide_id", 11).navigation();
        }
    }

    /**
     * 切换到指定页签
     *
     * @param tab 位置
     */
    public void setTabSelection(int tab) {
        currIndex = tab;
        // The bar is restyled before the content changes; both calls take the old previousIndex,
        // which reSetTabContent then replaces with tab.
        reSetTabImg(previousIndex, tab);
        reSetTabContent(previousIndex, tab);
    }

    private void reSetTabImg(int previousIndex, int nextIndex) {
        // Only the very first selection (0 to 0) takes this branch: it sets tab 0 pressed and the
        // other three normal without hiding any icon. Every later call swaps just the two affected
        // tabs, for example 2 to 0 hides tab 2's pressed icon and shows tab 0's.
        if (previousIndex == nextIndex && nextIndex == TAB_0) {
            tabImgsPressed[0].setVisibility(View.VISIBLE);
            tabImgsNormal[1].setVisibility(View.VISIBLE);
            tabImgsNormal[2].setVisibility(View.VISIBLE);
            tabImgsNormal[3].setVisibility(View.VISIBLE);

            tabTxts[0].setTextColor(ContextCompat.getColor(mContext, R.color.color_572506));
            tabTxts[1].setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
            tabTxts[2].setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
            tabTxts[3].setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));

        } else {
            // When previousIndex equals nextIndex and is not 0, both pairs of calls act on the
            // same tab and end with the pressed icon shown and the selected colour.
            tabImgsPressed[previousIndex].setVisibility(View.GONE);
            tabImgsNormal[previousIndex].setVisibility(View.VISIBLE);
            tabImgsNormal[nextIndex].setVisibility(View.GONE);
            tabImgsPressed[nextIndex].setVisibility(View.VISIBLE);

            tabTxts[previousIndex].setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
            tabTxts[nextIndex].setTextColor(ContextCompat.getColor(mContext, R.color.color_572506));

        }
    }

    private void reSetTabContent(int previousIndex, int nextIndex) {
        // 隐藏前一个显示的fragment
        removeTabs(previousIndex, fragmentManager.beginTransaction());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (nextIndex == 0) {
            if (null == tab0Fragment) {
                tab0Fragment = new AllHomeFragment();
                // The tag passed to add lets the fragment manager look the fragment up by name.
                transaction.add(R.id.content, tab0Fragment, "one_tag");
            } else {
                transaction.show(tab0Fragment);
            }
        } else if (1 == nextIndex) {
            // 页签1跳转到独立页面，不在此添加fragment
        } else if (2 == nextIndex) {
            if (null == tab2Fragment) {
                // Tab 2 loads the H5.ESHOP page with an empty first argument.
                tab2Fragment = WebViewFragment.newInstance("", H5.ESHOP);
                transaction.add(R.id.content, tab2Fragment, "two_tag");
            } else {
                transaction.show(tab2Fragment);
            }

        } else if (3 == nextIndex) {
            if (null == tab3Fragment) {
                tab3Fragment = new AllMineFragment();
                transaction.add(R.id.content, tab3Fragment, "three_tag");
            } else {
                transaction.show(tab3Fragment);
            }
        }
        // Stored before the commit, so the next switch hides this tab's fragment; for tab 1
        // nothing will be hidden later.
        this.previousIndex = nextIndex;
        // Allowing state loss lets a switch made after the activity has saved its state still
        // commit instead of throwing.
        transaction.commitAllowingStateLoss();
    }


    private void removeTabs(int previousIndex, final FragmentTransaction transaction) {
        switch (previousIndex) {
            case 0:
                if (tab0Fragment != null) {
                    transaction.hide(tab0Fragment);
                }
                break;
            case 2:
                if (tab2Fragment != null) {
                    transaction.hide(tab2Fragment);
                }
                break;
            case 3:
                if (tab3Fragment != null) {
                    transaction.hide(tab3Fragment);
                }
                break;
            // Tab 1 has no fragment, so leaving it hides nothing and only commits an empty
            // transaction.
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The first back press from any tab recorded in TEMP_TAB other than 0 returns to tab 0.
        // Only a back press made while TEMP_TAB is 0 leaves the activity.
        if (TEMP_TAB != 0) {
            TEMP_TAB = 0;
            setTabSelection(TAB_0);
        } else {
            super.onBackPressed();
        }
    }
}
