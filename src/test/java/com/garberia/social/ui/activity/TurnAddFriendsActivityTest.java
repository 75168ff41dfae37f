package com.garberia.social.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.ui.activity.marketing.MarketingMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The friend picker's cap: a user following 210 people can tick at most 200 of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TurnAddFriendsActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login("13900000009");
    }

    @Test
    public void selectAllStopsAt200AndTheNextTickIsRefused() throws Exception {
        MarketingMainActivity main = Screens.sign(2000, 0, MarketingMainActivity.class);
        Ui.click(Ui.withText(main.getWindow().getDecorView(), "名片自动转发"));
        TurnCardAutoActivity turn = Ui.open(TurnCardAutoActivity.class);
        Ui.click(turn, R.id.tv_add_friend);
        ShadowActivity.IntentForResult pick = shadowOf(turn).getNextStartedActivityForResult();
        TurnAddFriendsActivity friends = Robolectric.buildActivity(TurnAddFriendsActivity.class, pick.intent).setup().get();
        Ui.settle();
        Ui.click(friends, R.id.tv_check);
        assertEquals("确定(200)", ((TextView) friends.findViewById(R.id.tv_commit)).getText().toString());

        // 好友201, the first one left unticked, is looked up and ticked
        Ui.click(friends, R.id.ll_search);
        ((EditText) friends.findViewById(R.id.cet_keyword)).setText("好友201");
        RecyclerView rv = friends.findViewById(R.id.recyclerView);
        Ui.click(Ui.row(rv, 0).findViewById(R.id.iv_check));
        assertEquals("最多只能选择200位联系人", Ui.toast());
        ConnectionEntity.ListBean shown = (ConnectionEntity.ListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals("好友201", shown.getName());
        assertEquals(0, shown.getIsCheck());
        // a name that nobody has leaves those rows on the screen, and a tick on them still counts
        ((EditText) friends.findViewById(R.id.cet_keyword)).setText("陌生人");
        Ui.click(Ui.row(rv, 0).findViewById(R.id.iv_check));
        assertEquals("最多只能选择200位联系人", Ui.toast());

        Ui.click(friends, R.id.tv_commit);
        shadowOf(turn).receiveResult(pick.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        assertEquals("200", ((TextView) turn.findViewById(R.id.tv_friend_num)).getText().toString());
    }
}
