package com.brilelin.mallall.ui.activity;

import android.content.Intent;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.MallAll;
import com.brilelin.mallall.R;
import com.brilelin.mallall.ui.fragment.AllHomeFragment;
import com.brilelin.mallall.ui.fragment.AllMineFragment;
import com.brilelin.mallall.ui.fragment.WebViewFragment;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.ui.activity.MaskActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The national mall's four-tab shell, reached from the launcher's all-mall tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AllMainActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void shellOpensOnHomeWithTheGuideMaskOncePerVersion() throws Exception {
        MainActivity mall = MallAll.open();
        assertTrue(Ui.content(mall) instanceof AllHomeFragment);
        Intent mask = Ui.next(MaskActivity.class);
        assertEquals(11, mask.getIntExtra("guide_id", 0));

        Robolectric.buildActivity(MaskActivity.class, mask).setup();  // the guide is seen for this version
        Robolectric.buildActivity(MainActivity.class, mall.getIntent()).setup();
        StartApp.settle(300);
        assertNull(Ui.next(MaskActivity.class));
    }

    /** Logged out, the e-shop and mine tabs send the user to the host app's login; the home's back link and tab 1 go back to the host app. */
    @Test
    public void memberTabsNeedLoginAndTheShopTabLeaves() throws Exception {
        MainActivity mall = MallAll.open();
        Ui.started();
        Ui.click(mall, R.id.ll_tab2);
        Ui.click(mall, R.id.ll_tab3);
        List<Intent> started = Ui.started();
        assertEquals(2, started.size());
        assertEquals(LoginActivity.class.getName(), Ui.target(started.get(0)));
        assertEquals(LoginActivity.class.getName(), Ui.target(started.get(1)));
        assertTrue(Ui.content(mall) instanceof AllHomeFragment);

        Ui.click(mall, R.id.tv_go_back);  // the home's back link
        assertEquals(com.brilelin.tokersold.ui.activity.MainActivity.class.getName(), Ui.target(Ui.started().get(0)));
        Ui.click(mall, R.id.ll_tab1);
        assertEquals(com.brilelin.tokersold.ui.activity.MainActivity.class.getName(), Ui.target(Ui.started().get(0)));
        assertTrue(mall.isFinishing());
    }

    @Test
    public void memberOpensTheEshopAndMineTabsAndBackReturnsHome() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        MainActivity mall = MallAll.open();
        Ui.click(mall, R.id.ll_tab2);
        assertTrue(Ui.content(mall) instanceof WebViewFragment);
        Ui.click(mall, R.id.ll_tab3);
        assertTrue(Ui.content(mall) instanceof AllMineFragment);
        assertNull(Ui.next(LoginActivity.class));
        mall.onBackPressed();
        StartApp.settle(300);
        assertTrue(Ui.content(mall) instanceof AllHomeFragment);
    }
}
