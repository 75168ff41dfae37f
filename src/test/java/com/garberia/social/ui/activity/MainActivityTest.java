package com.garberia.social.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.stub.im.ImServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.ui.fragment.HomePageFragment;
import com.garberia.social.ui.fragment.MomentFragment;
import com.garberia.social.ui.fragment.PersonalCenterFragment;
import com.garberia.social.utils.CloudMemberUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.confirm;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.loggedIn;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.shown;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's main tabs: home (sections, paged news, links), moments (feed, delete, new-moments dot), user centre page, update check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MainActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    private static BaseQuickAdapter<?, ?> list(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    @Test
    public void homeTabShowsTheSectionsPagesTheNewsAndFollowsItsLinks() throws Exception {
        MainActivity main = Screens.home(0);
        HomePageFragment homeTab = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("one_tag");
        BaseQuickAdapter<?, ?> news = list(homeTab.getView(), R.id.recycler_view);
        assertEquals(20, news.getData().size());
        homeTab.onLoadMoreRequested();  // the list reached its end
        StartApp.settle(1500);
        assertEquals(23, news.getData().size());
        homeTab.onLoadMoreRequested();
        StartApp.settle(500);
        assertEquals(23, news.getData().size());

        started();
        click(withText(main.getWindow().getDecorView(), "微信群"));
        assertEquals("[WechatGroupActivity]", names(started()).toString());
        RecyclerView rv = homeTab.getView().findViewById(R.id.recycler_view);
        rv.scrollToPosition(news.getHeaderLayoutCount());
        StartApp.settle(300);
        click(rv.findViewHolderForAdapterPosition(news.getHeaderLayoutCount()).itemView);  // the first news item
        List<Intent> page = started();
        assertEquals("[CloudBrowserActivity]", names(page).toString());
        assertEquals(CloudH5.BASE_URL + "cloud/index/headlines.html?id=1", page.get(0).getStringExtra("url"));
    }

    @Test
    public void momentsTabListsTheFeedAndDeletesTheUsersOwn() throws Exception {
        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        later(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_find).getVisibility());  // others posted
        click(main, R.id.ll_tab2);
        MomentFragment moments = (MomentFragment) main.getSupportFragmentManager().findFragmentByTag("three_tag");
        BaseQuickAdapter<?, ?> feed = list(moments.getView(), R.id.rv_moment);
        assertEquals(3, feed.getData().size());
        assertEquals(View.GONE, main.findViewById(R.id.iv_new_find).getVisibility());  // seen
        started();
        click(shown(moments.getView(), R.id.rl_link));  // the shared activity link
        assertEquals("[ActivityDetailsActivity]", names(started()).toString());

        click(shown(moments.getView(), R.id.tv_delete));  // the user's own moment
        confirm();
        StartApp.settle(1000);
        assertEquals(2, feed.getData().size());
        moments.onRefresh();
        StartApp.settle(1500);
        assertEquals(2, feed.getData().size());
    }

    @Test
    public void userCentreTabLoadsThePageWithTheToken() throws Exception {
        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        click(main, R.id.ll_tab4);
        PersonalCenterFragment centre = (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentByTag("five_tag");
        com.tencent.smtt.sdk.WebView x5 = ReflectionHelpers.getField(centre, "webView");
        ShadowWebView web = shadowOf((WebView) x5.getView());
        assertEquals(CloudH5.USER_CORE, web.getLastLoadedUrl());
        assertEquals(CloudMemberUtil.getToken(), web.getLastAdditionalHttpHeaders().get("Garberia-Token"));

        PersonalCenterFragment page = (PersonalCenterFragment) web.getJavascriptInterface("android");
        started();
        page.callAppAdSkip("6017", "0", "");
        later(100);
        assertEquals("[QRCodeCardActivity]", names(started()).toString());
        page.appLogin();  // the page found the session gone
        later(100);
        assertEquals("[LoginActivity]", names(started()).toString());
        assertFalse(CloudMemberUtil.isLogin());
    }

    @Test
    public void unreadImMessagesShowOnTheTabBar() throws Exception {
        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        ImServer.account("10002", "李四", "");
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        ImServer.sendAs("10002", TIMConversationType.C2C, "10001", text);
        later(1000);
        TextView badge = main.findViewById(R.id.tv_unread_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void plusMenuOpensMomentsAndLogsOut() throws Exception {
        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        started();
        click(main, R.id.iv_add);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.tv_moment));
        assertEquals("[ShareMomentActivity]", names(started()).toString());
        click(menu.findViewById(R.id.tv_exit));
        confirm();
        assertFalse(CloudMemberUtil.isLogin());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void plusMenusOfTheOtherTabsOpenGroupChatAddScanAndSearch() throws Exception {
        MainActivity guest = Screens.home(0);
        started();
        click(guest, R.id.iv_add);  // the home tab's menu is for members
        assertEquals("[LoginActivity]", names(started()).toString());

        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        click(main, R.id.ll_tab1);
        started();
        int[] items = {R.id.tv_msg, R.id.tv_add, R.id.tv_scan};
        for (int item : items) {
            click(main, R.id.iv_add);
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        }
        List<Intent> opened = started();
        assertEquals("[ContactsListActivity, ConnectionSearchActivity, ScanQRCodeActivity]", names(opened).toString());
        assertEquals(3, opened.get(0).getIntExtra("scene_type", 0));  // a new group chat
        click(main, R.id.iv_contact);
        assertEquals("[ContactActivity]", names(started()).toString());

        click(main, R.id.ll_tab3);
        click(main, R.id.iv_add);  // the contacts tab's "+" searches people
        assertEquals("[ConnectionSearchActivity]", names(started()).toString());
    }

    @Test
    public void aTabAskedForBeforeThePermissionsAreAnsweredOpensOnceTheyAre() throws Exception {
        loggedIn(server, PHONE, 10001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StartApp.settle(1000);
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("tab_index", 4));  // e.g. a link to the user centre

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        int[] granted = new int[perms.length];
        main.onRequestPermissionsResult(0, perms, granted);
        StartApp.settle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("five_tag").isVisible());
    }
}
