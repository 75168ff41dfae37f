package com.garberia.social.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.ChatServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Red packets to a group: fixed amount each, or a total split at random. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SendGroupHongBaoActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000001");
    }

    private SendGroupHongBaoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGroupHongBaoActivity.class)
                .putExtra("group_id", "G100").putExtra("group_num", 3);
        return Robolectric.buildActivity(SendGroupHongBaoActivity.class, intent).setup().get();
    }

    private static void fill(SendGroupHongBaoActivity a, String money, String num) {
        ((EditText) a.findViewById(R.id.et_money)).setText(money);
        ((EditText) a.findViewById(R.id.et_hongbao_num)).setText(num);
    }

    @Test
    public void randomPacketsTakeTheirTotalFromTheBalance() throws Exception {
        SendGroupHongBaoActivity a = open();
        click(a, R.id.tv_money_hint);
        fill(a, "10", "3");
        click(a, R.id.tv_commit);
        ((EditText) dialog(a, "Pay").findViewById(R.id.et_pwd)).setText("123456");
        StartApp.settle(1500);
        assertEquals(10001, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getStringExtra("redPackId"));
        assertEquals("40.00", ChatServer.current().balanceOf("13900000001"));
    }

    /** 3 fixed packets of 20 cost 60, more than the balance of 50: the pay ways are offered, not the balance. */
    @Test
    public void fixedPacketsCompareTheirTotalWithTheBalance() throws Exception {
        SendGroupHongBaoActivity a = open();
        fill(a, "20", "3");
        click(a, R.id.tv_commit);
        assertNull(dialog(a, "Pay"));
        assertNotNull(dialog(a, "PayWay"));
    }

    /** A fixed packet of more than 200 is cut to 200, and the total follows: 3 × 200. */
    @Test
    public void fixedPacketOverTheLimitIsCutAndTheTotalFollows() throws Exception {
        SendGroupHongBaoActivity a = open();
        ((EditText) a.findViewById(R.id.et_hongbao_num)).setText("3");
        ((EditText) a.findViewById(R.id.et_money)).setText("250");
        assertEquals("200", ((EditText) a.findViewById(R.id.et_money)).getText().toString());
        assertEquals("600.0", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
    }
}
