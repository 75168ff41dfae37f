package com.brilelin.mallall.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.MallAll;
import com.brilelin.mallall.R;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.data.bean.ConsumptionPlatformBean;
import com.brilelin.mallall.ui.activity.ConsumptionPlatformActivity;
import com.brilelin.mallall.ui.activity.MainActivity;
import com.brilelin.mallall.ui.activity.SettingActivity;
import com.brilelin.mallchild.activity.WebViewActivity;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.MallAllServer;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The member's mall account on the mine tab, its store application and its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AllMineFragmentTest {

    private static final String PHONE = "13900000001";
    @Rule
    public final ApiServer server = ApiServer.start();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken(PHONE);
        MemberUtils.saveLoginToken(token);
    }

    @Test
    public void mineShowsTheAccountAndItsRowsOpenTheirPages() throws Exception {
        MainActivity mall = MallAll.open();
        Ui.click(mall, R.id.ll_tab3);
        View mine = Ui.content(mall).requireView();  // the hidden home tab holds views of the same names
        assertEquals("测试会员", Ui.text(mine, R.id.tv_name));
        assertEquals("金牌会员", Ui.text(mine, R.id.tv_level));
        assertEquals("推荐人：13900000000", Ui.text(mine, R.id.tv_recommend));
        assertEquals("300.25", Ui.text(mine, R.id.tv_balance));
        assertEquals("1280.50", Ui.text(mine, R.id.tv_all_income));

        Ui.started();
        Ui.click(mine.findViewById(R.id.tv_mine_all_order));
        Ui.click(mine.findViewById(R.id.tv_mine_wallet));
        Ui.click(mine.findViewById(R.id.ll_consumption));
        Ui.click(mine.findViewById(R.id.ll_setting));
        List<Intent> started = Ui.started();
        assertEquals(WebViewActivity.class.getName(), Ui.target(started.get(0)));
        assertEquals(H5.HOME_ORDER_LIST + "?token=" + token + "&isApp=Android", started.get(0).getStringExtra("url"));
        assertEquals(H5.WALLET + "?token=" + token + "&isApp=Android", started.get(1).getStringExtra("url"));
        assertEquals(ConsumptionPlatformActivity.class.getName(), Ui.target(started.get(2)));
        assertEquals(SettingActivity.class.getName(), Ui.target(started.get(3)));

        Ui.click(mine.findViewById(R.id.ll_center));  // not a merchant: a notice instead of the business centre
        assertEquals(0, Ui.started().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Pending (10) and refused (20) applications lock the apply row; the state shown follows the review on return. */
    @Test
    public void storeApplicationStateFollowsTheReview() throws Exception {
        ActivityController<MainActivity> controller = MallAll.launch();
        MainActivity mall = controller.get();
        Ui.click(mall, R.id.ll_tab3);
        View mine = Ui.content(mall).requireView();
        assertEquals("入驻审核中", Ui.text(mine, R.id.tv_ruzhu));
        assertFalse(mine.findViewById(R.id.ll_ruzhu).isEnabled());

        MallAllServer.reviewApply(PHONE, 20);
        controller.pause().resume();
        StartApp.settle(1500);
        assertEquals("入驻审核未通过", Ui.text(mine, R.id.tv_ruzhu));

        MallAllServer.reviewApply(PHONE, 30);
        controller.pause().resume();
        StartApp.settle(1500);
        assertEquals("入驻成功", Ui.text(mine, R.id.tv_ruzhu));
    }

    @Test
    public void noApplicationLetsTheMemberApply() throws Exception {
        MallAllServer.reviewApply(PHONE, 0);
        MainActivity mall = MallAll.open();
        Ui.click(mall, R.id.ll_tab3);
        View mine = Ui.content(mall).requireView();
        assertEquals("申请入驻", Ui.text(mine, R.id.tv_ruzhu));
        Ui.started();
        Ui.click(mine.findViewById(R.id.ll_ruzhu));
        assertEquals(H5.ENTERAPPLY + "?token=" + token + "&isApp=Android", Ui.started().get(0).getStringExtra("url"));
    }

    @Test
    public void consumptionPlatformsAreListedAndSettingsLogOut() throws Exception {
        MainActivity mall = MallAll.open();
        Ui.click(mall, R.id.ll_tab3);
        View mine = Ui.content(mall).requireView();
        Ui.started();
        Ui.click(mine.findViewById(R.id.ll_consumption));
        ConsumptionPlatformActivity platforms = Robolectric.buildActivity(ConsumptionPlatformActivity.class,
                Ui.started().get(0)).setup().get();
        StartApp.settle(1500);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) platforms.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("示例店铺", ((ConsumptionPlatformBean.ResultBean) list.getData().get(0)).getStore_name());

        Ui.click(mine.findViewById(R.id.ll_setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Ui.started().get(0)).setup().get();
        Ui.click(settings, R.id.tv_setting_log_out);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        assertFalse(MemberUtils.isLogin());
        assertTrue(settings.isFinishing());
        assertEquals(0, Ui.next(MainActivity.class).getIntExtra("tab_index", -1));
    }
}
