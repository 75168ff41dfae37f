/*
 * Follows the order page's pay call into the pay screen the same way as OrderPayActivityTest, with
 * the steps written inline, then chooses the Alipay row. The assertions expect the message held in
 * the str_alipay_6001 resource and no start of OrderPayCompleteActivity.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.brilelin.stub.ApiServer;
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
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An H5 order page's pay call, paid with Alipay: no Alipay app pays here, so the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OrderPayAlipayTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000001");
    }

    @Test
    public void alipayLeftUnpaidShowsCancelledAndNoResultScreen() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CloudBrowserActivity.class)
                .putExtra("url", "https://www.cloud-portal.example/cloud/User/package.html");
        CloudBrowserActivity browser = Robolectric.buildActivity(CloudBrowserActivity.class, page).setup().get();
        // Drains the start made while the browser was set up, so it does not hide the pay screen's
        // intent.
        next();
        browser.appOpenOrderPay("{\"scene\":2,\"orderId\":\"SO20261214001\",\"callbackUrl\":\"https://www.cloud-portal.example/cloud/User/package.html?paid=1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // next(OrderPayActivity.class) selects the pay screen's intent by class, and the activity
        // is built from it.
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, next(OrderPayActivity.class)).setup().get();
        // Waits for the order load and the pay-way dialog before the click.
        StartApp.settle(1500);

        click(dialog(activity, "PayWay").findViewById(R.id.ll_ali_pay));
        // The expected text is read from the app's own resources, so the test does not depend on
        // its wording.
        assertEquals(activity.getString(R.string.str_alipay_6001), toast());
        assertNull(next(OrderPayCompleteActivity.class));
    }
}
