package com.brilelin.mallchild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.entity.OperationCenterListBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bargain and group-buy lists (type 0 the store's, type 1 the national mall's); operation centres. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChildListsTest {

    @Rule
    public final ApiServer server = ApiServer.start();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
    }

    /** The store's bargains and group-buys from its home cards; an item opens its H5 page with the session. */
    @Test
    public void storeBargainsAndGroupsOpenTheirPages() throws Exception {
        MainActivity main = ChildMainActivityTest.open("https://store.example", 0).get();
        View head = Ui.row(main.findViewById(R.id.rv_goods), 0);
        Ui.click(head.findViewById(R.id.rl_bg));
        MyBargainListActivity list = Store.open(MyBargainListActivity.class, Ui.next());
        assertEquals(2, Store.count(list));
        Ui.click(Ui.row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_root));
        Intent page = Ui.next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://store.example/mobile/#/child/bargainDetail?bargain_id=b1"));
        assertTrue(page.getStringExtra("url").contains("token=" + token));

        Ui.click(head.findViewById(R.id.rl_group_bg));
        GroupListActivity groups = Store.open(GroupListActivity.class, Ui.next());
        assertEquals(1, Store.count(groups));
        Ui.click(Ui.row(groups.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_root));
        assertTrue(Ui.next().getStringExtra("url").startsWith("https://store.example/mobile/#/child/pintuanDetail?pintuan_id=p1"));
    }

    /** Operation centres (a link labelled 运营中心) by name; "go" opens the store shell on that store. */
    @Test
    public void operationCentresSearchAndGo() throws Exception {
        SignMarkJumpHelper.goSignMark(0, 0, "", "运营中心");
        OperationCenterActivity centres = Store.open(OperationCenterActivity.class, Ui.next());
        assertEquals(3, Store.count(centres));
        EditText search = centres.findViewById(R.id.et_search);
        search.setText("青山");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StartApp.settle(1500);
        @SuppressWarnings("unchecked")
        List<OperationCenterListBean.ResultBean.ListBean> found = (List<OperationCenterListBean.ResultBean.ListBean>)
                Store.adapter(centres.findViewById(R.id.recyclerView)).getData();
        assertEquals(1, found.size());
        assertEquals("青山茶行", found.get(0).getStore_name());

        RecyclerView rv = centres.findViewById(R.id.recyclerView);
        Ui.click(Ui.row(rv, 0).findViewById(R.id.tv_go_operation));
        Intent go = Ui.next();
        assertEquals(MainActivity.class.getName(), go.getComponent().getClassName());
        MainActivity store = Store.open(MainActivity.class, go);
        assertEquals("青山茶行", ((android.widget.TextView) store.findViewById(R.id.tv_storeName)).getText().toString());
    }

    /** The region picker (areas from the host's ProvinceCityService) narrows the centres to that district. */
    @Test
    public void operationCentresByRegion() throws Exception {
        ARouter.getInstance().build("/child/child_operation_center").navigation();
        OperationCenterActivity centres = Store.open(OperationCenterActivity.class, Ui.next());
        Ui.click(centres.findViewById(R.id.tv_addr));
        StartApp.settle(1500);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<View> columns = new ArrayList<>();
        List<View> confirm = new ArrayList<>();
        find(picker.getWindow().getDecorView(), columns, confirm);
        assertEquals(3, columns.size());
        assertEquals("北京市", ((PickerView) columns.get(0)).getDisplayedValues()[0]);
        ((PickerView) columns.get(2)).setSelectedPosition(1);
        Ui.click(confirm.get(0));
        @SuppressWarnings("unchecked")
        List<OperationCenterListBean.ResultBean.ListBean> found = (List<OperationCenterListBean.ResultBean.ListBean>)
                Store.adapter(centres.findViewById(R.id.recyclerView)).getData();
        assertEquals(1, found.size());
        assertEquals("青山茶行", found.get(0).getStore_name());
        assertEquals("朝阳区", ((TextView) centres.findViewById(R.id.tv_addr)).getText().toString());
    }

    private static void find(View v, List<View> columns, List<View> confirm) {
        if (v instanceof PickerView) {
            columns.add(v);
        } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
            confirm.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), columns, confirm);
            }
        }
    }
}
