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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The store part reached from the national mall's home: a goods' store, the bargain and group-buy cards, the operation centres. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FromNationalMallTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.settle(2000);
        return a;
    }

    private static int count(Activity a) {
        return Store.adapter(a.findViewById(R.id.recyclerView)).getData().size();
    }

    @Test
    public void mallHomeLeadsIntoTheStores() throws Exception {
        Activity mall = MallAll.open();
        RecyclerView rv = mall.findViewById(com.brilelin.mallall.R.id.rv_goods);
        MallAll.started();
        // past three offers the bargain card ends in "more", which opens the same national list as its header
        RecyclerView bargains = Store.item(rv, 0).findViewById(R.id.rv_goods);
        Store.item(bargains, 4).findViewById(R.id.iv_more).performClick();
        assertEquals(4, count(open(MyBargainListActivity.class, MallAll.last(MallAll.started(), MyBargainListActivity.class))));
        Store.item(rv, 1).findViewById(com.brilelin.mallall.R.id.all_cv_goods).performClick();
        MainActivity store = open(MainActivity.class, MallAll.last(MallAll.started(), MainActivity.class));
        assertEquals("优选本店", ((TextView) store.findViewById(R.id.tv_storeName)).getText().toString());

        View head = Store.item(rv, 0);
        head.findViewById(R.id.rl_bg).performClick();
        head.findViewById(R.id.rl_group_bg).performClick();
        List<Intent> lists = MallAll.started();
        // the national cards list every store's offers
        assertEquals(4, count(open(MyBargainListActivity.class, MallAll.last(lists, MyBargainListActivity.class))));
        assertEquals(1, count(open(GroupListActivity.class, MallAll.last(lists, GroupListActivity.class))));

        RecyclerView navs = head.findViewById(com.brilelin.mallall.R.id.all_rv_sorts);
        navs.findViewHolderForAdapterPosition(0).itemView.findViewById(com.brilelin.mallall.R.id.ll_item_nearby).performClick();
        StartApp.settle(200);
        assertEquals(3, count(open(OperationCenterActivity.class, MallAll.last(MallAll.started(), OperationCenterActivity.class))));
    }
}
