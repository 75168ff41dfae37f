package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card's QR code sent on through the save/share sheet (CardDetailSaveSharePop): to WeChat once it is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CardQrCodeShareTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        CloudUser.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** In the share sheet shown last, taps the entry with the text. */
    private static void sheet(String entry) throws InterruptedException {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView rv = pop.getContentView().findViewById(R.id.rv_handle);
        Screens.row(rv, 0, View.NO_ID);  // laid out
        CloudUser.click(CloudUser.withText(rv, entry));
    }

    @Test
    public void qrCodeGoesToWeChatOnlyWhenItIsInstalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WechatUserActivity cards = CloudUser.sign(6002, 0, WechatUserActivity.class);
        View add = CloudUser.withText(cards.findViewById(R.id.recyclerView), "王芳的微信");
        while (add.getParent() != cards.findViewById(R.id.recyclerView)) {
            add = (View) add.getParent();
        }
        CloudUser.click(add.findViewById(R.id.tv_add));
        CardQrCodeActivity pager = CloudUser.next(CardQrCodeActivity.class);

        CloudUser.click(pager, R.id.ll_share);
        sheet("发送到微信");
        assertEquals("请先安装微信", CloudUser.toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        CloudUser.click(pager, R.id.ll_share);
        sheet("发送到朋友圈");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(new File(sent.getStringExtra(Intent.EXTRA_TEXT)).isFile());  // the code, fetched to the phone
    }
}
