/*
 * Opens the WeChat group screen through Screens.sign against the ApiServer rule and checks the
 * texts on screen. Both category tabs must appear, while the list holds only the first category's
 * group cards. The test then taps a card's add button and expects a CardQrCodeActivity started
 * with type 2.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat group QR lists (sign 6001): one tab per category; a card's QR code opens as a WeChat group's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WechatGroupActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void theFirstCategorysGroupCards() throws Exception {
        WechatGroupActivity groups = Screens.sign(6001, 0, WechatGroupActivity.class);
        String shown = Screens.texts(groups.getWindow().getDecorView());
        assertTrue(shown, shown.contains("商务") && shown.contains("生活"));
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        shown = Screens.texts(list);
        // Neither 周末骑行群 nor the personal card 王芳的微信 may appear, since the list holds only the
        // first tab's groups.
        assertTrue(shown, shown.contains("深圳商务群") && !shown.contains("周末骑行群") && !shown.contains("王芳的微信"));

        View row = Ui.withText(list, "深圳商务群");
        // Climbs from the matched text view to the item view directly under the RecyclerView,
        // because tv_add sits in the row and not in the text's own parent.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Ui.click(row.findViewById(R.id.tv_add));
        // The start is read from the application's shadow, which records activities started from
        // any context.
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The default of 0 makes a missing type extra fail instead of passing by accident.
        assertEquals(2, qr.getIntExtra("type", 0));
    }
}
