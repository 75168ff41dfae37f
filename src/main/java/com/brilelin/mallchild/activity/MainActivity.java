/*
 * Hosts a five-tab bottom bar. Tabs 0, 3 and 4 show fragments inside R.id.content. Tab 1 opens
 * another screen through a custom-scheme intent and closes this one, and tab 2 just closes it.
 * setTabSelection stores currIndex, reSetTabImg swaps icon visibility and text colour between
 * previousIndex and currIndex, and reSetTabContent hides the previous fragment, then adds or shows
 * the new one and updates previousIndex. A "link" extra, on creation or on a new intent, is saved
 * as the base URL.
 */
package com.brilelin.mallchild.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.R2;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.fragment.CartH5Fragment;
import com.brilelin.mallchild.fragment.ChildHomeFragment;
import com.brilelin.mallchild.fragment.MineFragment;
import com.brilelin.mallchild.utils.UserUtil;

@Route(path = "/child/child_main")
public class MainActivity extends BaseActivity {

    @BindView(R2.id.content)
    FrameLayout content;
    @BindView(R2.id.ll_main_pop)//弹出menu
            LinearLayout llMainPop;
    @BindView(R2.id.iv_main_pop)//点击弹出按钮
            ImageView ivMainPop;
    @BindView(R2.id.tv_hint)// + 按钮
            TextView tvHint;
    @BindView(R2.id.iv_main_close)//menu 关闭按钮
            ImageView ivMainClose;

    @BindView(R2.id.iv_tab0_pressed)
    ImageView ivTab0Pressed;
    @BindView(R2.id.iv_tab0_normal)
    ImageView ivTab0Normal;
    @BindView(R2.id.tv_tab0)
    TextView tvTab0;
    @BindView(R2.id.ll_tab0)
    LinearLayout llTab0;
    @BindView(R2.id.iv_tab1_pressed)
    ImageView ivTab1Pressed;
    @BindView(R2.id.iv_tab1_normal)
    ImageView ivTab1Normal;
    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    @BindView(R2.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R2.id.iv_tab2_pressed)
    ImageView ivTab2Pressed;
    @BindView(R2.id.iv_tab2_normal)
    ImageView ivTab2Normal;
    @BindView(R2.id.tv_tab2)
    TextView tvTab2;
    @BindView(R2.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R2.id.iv_tab3_pressed)
    ImageView ivTab3Pressed;
    @BindView(R2.id.iv_tab3_normal)
    ImageView ivTab3Normal;
    @BindView(R2.id.tv_tab3)
    TextView tvTab3;
    @BindView(R2.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R2.id.iv_tab4_pressed)
    ImageView ivTab4Pressed;
    @BindView(R2.id.iv_tab4_normal)
    ImageView ivTab4Normal;
    @BindView(R2.id.tv_tab4)
    TextView tvTab4;
    @BindView(R2.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R2.id.iv_tab_bg)
    ImageView ivTabBg;

    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    /**
     * Starts at 0, so the first selection of tab 0 takes the branch in reSetTabImg that paints the
     * whole bar instead of swapping two tabs.
     */
    private int previousIndex = 0;//上一个
    private int currIndex = 0;//当前 给一个默认值
    private FragmentManager fragmentManager;
    private ChildHomeFragment tab0Fragment;
    private CartH5Fragment tab1Fragment;
    private MineFragment tab2Fragment;
    private CartH5Fragment tab3Fragment;
    private MineFragment tab4Fragment;


    private boolean isNew = false;

    long exitTime = 0;

    /**
     * Indexed by the TAB_ constants and filled in initView, which must run before the first
     * setTabSelection.
     */
    private ImageView[] tabImgsPressed = new ImageView[5];
    private ImageView[] tabImgsNormal = new ImageView[5];
    private TextView[] tabTxts = new TextView[5];
    /**
     * Drawable ids per tab index, filled in initView.
     */
    private int[] imgPlaces = new int[5];

    /**
     * Records the tab the user last picked by click.
     */
    private int TEMP_TAB = 0;

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_main;
    }

    @Override
    protected void init() {
        // initView must come before initData, because initData selects a tab and that indexes the
        // arrays initView fills.
        getURL();
        initView();
        initData();
    }

    private int subTab = 0;
    private int subTab_1 = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getURL and later getIntent calls read the new extras.
        setIntent(intent);
        getURL();
        // Only reloads home when a link was passed and the home fragment already exists.
        if (!TextUtils.isEmpty(intent.getStringExtra("link")) && tab0Fragment != null) {
            // another store: its home replaces the one shown
            tab0Fragment.onRefresh();
        }
        int tabIndex = intent.getIntExtra("tab_index", 0);
        subTab = intent.getIntExtra("tab_sub_index", 0);
        subTab_1 = intent.getIntExtra("tab_sub_index_1", 0);
        // Indexes 0 to 4 switch tabs and anything else keeps the current one, unlike initData,
        // which turns an out-of-range index into 0.
        if (tabIndex > -1 && tabIndex <= 4) {
            isNew = true;
            setTabSelection(tabIndex);
        }
    }

    /**
     * A link without a trailing slash gets one appended, e.g. "shop" becomes "shop/". A missing or
     * empty link leaves the saved base URL unchanged.
     */
    private void getURL() {
        String url = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(url)) {
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            UserUtil.saveBaseUrl(url);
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

        imgPlaces[0] = R.drawable.child_ic_home_pressed;
        imgPlaces[1] = R.drawable.child_icon_btn_new_r;
        imgPlaces[2] = R.drawable.icon_tab_2_normal;
        imgPlaces[3] = R.drawable.child_ic_home_cart_normal;
        imgPlaces[4] = R.drawable.child_ic_home_mine_normal;

        tabTxts[0] = tvTab0;
        tabTxts[1] = tvTab1;
        tabTxts[2] = tvTab2;
        tabTxts[3] = tvTab3;
        tabTxts[4] = tvTab4;
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        currIndex = getIntent().getIntExtra("tab_index", 0);
        // Clamps the extra, so -2 and 7 both open tab 0.
        currIndex = currIndex < 0 ? 0 : currIndex;
        currIndex = currIndex > 4 ? 0 : currIndex;
        TEMP_TAB = currIndex;
        setTabSelection(currIndex);
    }

    @OnClick({R2.id.ll_tab0, R2.id.iv_tab0_normal, R2.id.iv_tab0_pressed, R2.id.tv_tab0,
            R2.id.ll_tab1, R2.id.iv_tab1_normal, R2.id.iv_tab1_pressed, R2.id.tv_tab1,
            R2.id.ll_tab2, R2.id.iv_tab2_normal, R2.id.iv_tab2_pressed, R2.id.tv_tab2,
            R2.id.ll_tab3, R2.id.iv_tab3_normal, R2.id.iv_tab3_pressed, R2.id.tv_tab3,
            R2.id.ll_tab4, R2.id.iv_tab4_normal, R2.id.iv_tab4_pressed, R2.id.tv_tab4,
            R2.id.tv_hint, R2.id.ll_main_pop})
    public void onViewClicked(View view) {
        //防止快速点击
        if (WidgetHelp.isFastDoubleClick()) {
            // Drops clicks that come too soon after the previous one.
            return;
        }

        // R.id 在库模块中不是常量，不能用于 switch
        int id = view.getId();
        if (id == R.id.ll_tab0 || id == R.id.iv_tab0_normal || id == R.id.iv_tab0_pressed
                || id == R.id.tv_tab0) {
            // Clicking the tab already shown does nothing.
            if (0 != currIndex) {
                TEMP_TAB = TAB_0;
                setTabSelection(0);
            }
        } else if (id == R.id.ll_tab1 || id == R.id.iv_tab1_normal || id == R.id.iv_tab1_pressed
                || id == R.id.tv_tab1) {
            if (1 != currIndex) {
                TEMP_TAB = TAB_1;
                setTabSelection(1);
                // Highlights tab 1, then starts the screen for the custom-scheme URI and finishes
                // this activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tookeen://sold_main"));
                ActivityUtils.startActivity(intent);
                finish();
            }
        } else if (id == R.id.ll_tab2 || id == R.id.iv_tab2_normal || id == R.id.iv_tab2_pressed
                || id == R.id.tv_tab2) {
            if (2 != currIndex) {
                TEMP_TAB = TAB_2;
                setTabSelection(2);
                // Tab 2 has no content here, so selecting it just closes this screen.
                finish();
            }
        } else if (id == R.id.ll_tab3 || id == R.id.iv_tab3_normal || id == R.id.iv_tab3_pressed
                || id == R.id.tv_tab3) {
            if (3 != currIndex) {
                TEMP_TAB = TAB_3;
                setTabSelection(3);
            }
        } else if (id == R.id.ll_tab4 || id == R.id.iv_tab4_normal || id == R.id.iv_tab4_pressed
                || id == R.id.tv_tab4) {
            // Without a login, tab 4 is reselected even when already shown, and TEMP_TAB is set.
            // With a login, it is selected only on a change and TEMP_TAB stays as it was.
            if (!MemberUtils.isLogin()) {
                TEMP_TAB = TAB_4;
                setTabSelection(4);
                return;
            }
            if (4 != currIndex) {
                setTabSelection(4);
            }
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页
     *
     * @param index 每个tab页对应的下标。0表示首页，3表示购物车，4表示个人中心
     */
    public void setTabSelection(int index) {
        // currIndex is set first. previousIndex changes only at the end of reSetTabContent, so
        // both helpers still see the old tab as pre.
        currIndex = index;
        reSetTabImg(previousIndex, currIndex);
        reSetTabContent(previousIndex, currIndex);
    }

    /**
     * 重设TabButton图像
     */
    private void reSetTabImg(int pre, int curr) {
        // Paints all five tabs at once. This happens on the first launch and when a new intent
        // asks for tab 0 while it is shown.
        if (pre == curr && curr == TAB_0) {
            tabImgsPressed[TAB_0].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_1].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_2].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_3].setVisibility(View.VISIBLE);
            tabImgsNormal[TAB_4].setVisibility(View.VISIBLE);
            tabImgsPressed[TAB_1].setVisibility(View.GONE);
            tabImgsPressed[TAB_2].setVisibility(View.GONE);
            tabImgsPressed[TAB_3].setVisibility(View.GONE);
            tabImgsPressed[TAB_4].setVisibility(View.GONE);
            tabTxts[TAB_0].setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
            tabTxts[TAB_1].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[TAB_2].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[TAB_3].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[TAB_4].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
        } else {
            // Only the old and new tabs change. If pre equals curr (e.g. 4 and 4), the curr lines
            // run last, so the pressed icon and violet text win.
            tabImgsPressed[pre].setVisibility(View.GONE);
            tabImgsNormal[pre].setVisibility(View.VISIBLE);
            tabImgsNormal[curr].setVisibility(View.GONE);
            tabImgsPressed[curr].setVisibility(View.VISIBLE);
            tabTxts[pre].setTextColor(ContextCompat.getColor(mContext, R.color.lib_gray_6));
            tabTxts[curr].setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
        }
    }

    /**
     * 重设Tab内容区域
     */
    private void reSetTabContent(int pre, int curr) {
        // Hiding goes through its own transaction, committed inside removeTabs, before the
        // add/show transaction is built.
        FragmentTransaction preTransaction = fragmentManager.beginTransaction();
        removeTabs(pre, preTransaction);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (curr == TAB_0) {
            if (tab0Fragment == null) {
                tab0Fragment = new ChildHomeFragment();
                // Tagged "one_tag". Later visits call show plus getData instead of adding a second
                // instance.
                transaction.add(R.id.content, tab0Fragment, "one_tag");
            } else {
                transaction.show(tab0Fragment);
                tab0Fragment.getData();
            }
        } else {
            // Tabs 1 and 2 add nothing, so the content area keeps only the hidden previous
            // fragment.
            if (TAB_1 == curr || TAB_2 == curr) {
                //这两个tab在本页面没有内容
            } else {
                if (TAB_3 == curr) {
                    if (tab3Fragment == null) {
                        tab3Fragment = new CartH5Fragment();
                        transaction.add(R.id.content, tab3Fragment, "four_tag");
                    } else {
                        transaction.show(tab3Fragment);
                    }
                } else if (TAB_4 == curr) {
                    if (tab4Fragment == null) {
                        tab4Fragment = new MineFragment();
                        transaction.add(R.id.content, tab4Fragment, "five_tag");
                    } else {
                        // The mine fragment reloads its data each time it is shown again.
                        tab4Fragment.initData();
                        transaction.show(tab4Fragment);
                    }
                }
            }
        }
        // Updated before the commit, so the next call hides this tab's fragment.
        previousIndex = curr;

        // commitAllowingStateLoss does not throw if called after state is saved, but the change
        // can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏上一个tab的fragment，以免发生叠加.
     */
    private void removeTabs(int index, FragmentTransaction transaction) {
        // Tabs 1 and 2 have no fragment here, so nothing is hidden for them.
        switch (index) {
            case 0:
                if (tab0Fragment != null) {
                    transaction.hide(tab0Fragment);
                }
                break;

            case 3:
                if (tab3Fragment != null) {
                    transaction.hide(tab3Fragment);
                }
                break;
            case 4:
                if (tab4Fragment != null) {
                    transaction.hide(tab4Fragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }
}
