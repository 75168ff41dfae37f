/*
 * Shares a group's QR code from the group card list. The test installs a package under the
 * messenger's name so the app finds it present, and grants storage permissions up front. It then
 * opens the card list through Screens.sign, finds a group's row by its text and opens its QR
 * screen. Finally it picks the send option in the share pop and inspects the ACTION_SEND intent
 * that was started. That intent must name the installed package and point to a PNG file that
 * exists on disk.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a WeChat group's QR code from its card list: the picture is fetched to the phone and handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CardQrCodeActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
        // Granted before any screen opens, so saving the picture never stops at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aGroupsQrCodeGoesToWeChat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is what makes it appear
        // installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        WechatGroupActivity groups = Screens.sign(6001, 0, WechatGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        View row = Ui.withText(list, "深圳商务群");
        // withText returns the text view, so the loop climbs to the list's direct child, the row,
        // where tv_add lives. If the text is missing, row is null and this throws.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Ui.click(row.findViewById(R.id.tv_add));
        CardQrCodeActivity qr = Ui.open(CardQrCodeActivity.class);
        Ui.click(qr, R.id.ll_share);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(Ui.withText(pop, "发送到微信"));

        // getNextStartedActivity returns the share intent that the pop's option fired.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        // EXTRA_TEXT carries a file path here; the path is used as the failure message.
        File picture = new File(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(picture.getPath(), picture.isFile() && picture.getName().endsWith(".png"));
    }
}
