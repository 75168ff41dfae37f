/*
 * Checks the way from the national mall's home screen into the mallchild store screens: the
 * bargain card's more item, a goods card opening its store, the national bargain and group-buy
 * cards, and the first navigation entry opening the operation centres. Each target activity is
 * built from its captured intent with Store.open. The test then compares its list size or store
 * name with what the stub server returns.
 */
package com.brilelin.mallchild;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.MallAll;
import com.brilelin.mallchild.activity.GroupListActivity;
import com.brilelin.mallchild.activity.MainActivity;
import com.brilelin.mallchild.activity.MyBargainListActivity;
import com.brilelin.mallchild.activity.OperationCenterActivity;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The store part reached from the national mall's home: a goods' store, the bargain and group-buy cards, the operation centres. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FromNationalMallTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // Logs in before the mall opens so its home loads as a member.
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
    }

    @Test
    public void mallHomeLeadsIntoTheStores() throws Exception {
        Activity mall = MallAll.open();
        // rv_goods exists in both the mallall and mallchild layouts, so ids from mallall are
        // qualified by package while the unqualified ones resolve to mallchild's R.
        RecyclerView rv = mall.findViewById(com.brilelin.mallall.R.id.rv_goods);
        Ui.started();
        // past three offers the bargain card ends in "more", which opens the same national list as its header
        RecyclerView bargains = Ui.row(rv, 0).findViewById(R.id.rv_goods);
        // Index 4 is where this card's more item sits, and the list it opens holds 4 bargains, the
        // same count as the national list opened from the header below.
        Ui.row(bargains, 4).findViewById(R.id.iv_more).performClick();
        assertEquals(4, Store.count(Store.open(MyBargainListActivity.class, Ui.next(MyBargainListActivity.class))));
        // Row 1 of the home list is a goods card whose click opens the store shell, whose name
        // comes from the stub data.
        Ui.row(rv, 1).findViewById(com.brilelin.mallall.R.id.all_cv_goods).performClick();
        MainActivity store = Store.open(MainActivity.class, Ui.next(MainActivity.class));
        assertEquals("优选本店", ((TextView) store.findViewById(R.id.tv_storeName)).getText().toString());

        View head = Ui.row(rv, 0);
        // Both cards are clicked before the intents are read, so each target is picked from the
        // gathered list by its class.
        head.findViewById(R.id.rl_bg).performClick();
        head.findViewById(R.id.rl_group_bg).performClick();
        List<Intent> lists = Ui.started();
        // the national cards list every store's offers
        assertEquals(4, Store.count(Store.open(MyBargainListActivity.class, Ui.last(lists, MyBargainListActivity.class))));
        assertEquals(1, Store.count(Store.open(GroupListActivity.class, Ui.last(lists, GroupListActivity.class))));

        RecyclerView navs = head.findViewById(com.brilelin.mallall.R.id.all_rv_sorts);
        // The first navigation entry leads to the operation centres; the short settle lets its
        // click finish before the started intent is read.
        navs.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brilelin.mallall.R.id.ll_item_nearby).performClick();
        StartApp.settle(200);
        assertEquals(3, Store.count(Store.open(OperationCenterActivity.class, Ui.next(OperationCenterActivity.class))));
    }
}
