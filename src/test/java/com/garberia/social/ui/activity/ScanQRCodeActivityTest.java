package com.garberia.social.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.stub.im.ImServer;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR card (sign 6017), a group's (asked for by its page) and the scanner (sign 6007): the camera sees a card, ZXing reads it, the code is resolved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ScanQRCodeActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /** The device's back camera shows the picture: one preview frame (NV21, luminance first) of it, centred. */
    private static void showToCamera(ScanQRCodeActivity scanner, Bitmap picture) throws Exception {
        Field f = QRCodeView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner.findViewById(R.id.zxingview));
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int side = Math.min(Math.min(w, h) / 2, picture.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(picture, side, side, false);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int c = scaled.getPixel(x, y);
                int lum = (((c >> 16) & 0xff) * 3 + ((c >> 8) & 0xff) * 6 + (c & 0xff)) / 10;
                frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = (byte) lum;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        StartApp.settle(1500);
    }

    @Test
    public void scanningMyCardLeadsToMyPage() throws Exception {
        QRCodeCardActivity card = Screens.sign(6017, 0, QRCodeCardActivity.class);
        assertEquals("测试会员", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        ScanQRCodeAddActivity found = scan(card);
        assertEquals("测试会员", ((TextView) found.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("我的名片", ((TextView) found.findViewById(R.id.tv_join)).getText().toString());
    }

    /** The scanner (sign 6007) pointed at the code the card screen shows, and the screen it leads to. */
    private static ScanQRCodeAddActivity scan(QRCodeCardActivity card) throws Exception {
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivity scanner = Screens.sign(6007, 0, ScanQRCodeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        showToCamera(scanner, code);
        return Ui.open(ScanQRCodeAddActivity.class);
    }

    @Test
    public void aGroupsCardFromItsPageScansToTheGroup() throws Exception {
        CloudBrowserActivity page = Screens.sign(0, 0, "cloud/User/userCore.html", CloudBrowserActivity.class);
        ((CloudBrowserActivity) shadowOf((WebView) page.webView.getView()).getJavascriptInterface("android")).callAppCloudGroupCode("30002");
        QRCodeCardActivity card = Ui.open(QRCodeCardActivity.class);
        assertEquals("物流交流群", ((TextView) card.findViewById(R.id.tv_group_name)).getText().toString());

        ScanQRCodeAddActivity found = scan(card);
        assertEquals("物流交流群", ((TextView) found.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("加入群聊", ((TextView) found.findViewById(R.id.tv_join)).getText().toString());
    }

    @Test
    public void scannedCodesResolveToAUserAGroupOrPlainText() throws Exception {
        String base = "https://www.cloud-portal.example/cloud/qr/";
        ScanQRCodeAddActivity user = Screens.sign(1034, 0, base + "user/10005", ScanQRCodeAddActivity.class);
        assertEquals("陈静", ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("关注并聊天", ((TextView) user.findViewById(R.id.tv_join)).getText().toString());
        Ui.click(user, R.id.tv_join);
        assertEquals(ChatActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        user = Screens.sign(1034, 0, base + "user/10005", ScanQRCodeAddActivity.class);
        assertEquals("发消息", ((TextView) user.findViewById(R.id.tv_join)).getText().toString());
        // that was the fourth person followed, the day's limit; an unfollow (王芳, on her activity's page) gives none back:
        // the next follow offers the upgrade instead
        ActivityDetailsActivity details = Screens.sign(6018, 501, ActivityDetailsActivity.class);
        Ui.click(details, R.id.tv_follow);
        assertEquals("关注", ((TextView) details.findViewById(R.id.tv_follow)).getText().toString());
        user = Screens.sign(1034, 0, base + "user/10003", ScanQRCodeAddActivity.class);
        Ui.click(user, R.id.tv_join);
        assertEquals(View.VISIBLE, user.findViewById(R.id.ll_upper_limit).getVisibility());
        assertEquals("今日关注人数已达上限，升级会员可关注更多", ((TextView) user.findViewById(R.id.tv_upper_limit)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ScanQRCodeAddActivity group = Screens.sign(1034, 0, base + "group/30002", ScanQRCodeAddActivity.class);
        assertEquals("物流交流群", ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("加入群聊", ((TextView) group.findViewById(R.id.tv_join)).getText().toString());
        Ui.click(group, R.id.tv_join);
        assertEquals("30002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra(ChatActivity.INTENT_DATA));
        assertTrue(ImServer.members("group#@!30002").contains("10001"));

        Screens.sign(1034, 0, "https://other.example/page?x=1", ScanQRCodeAddActivity.class);
        ScanQRCodeLawlessActivity text = Ui.open(ScanQRCodeLawlessActivity.class);
        assertTrue(Screens.texts(text.getWindow().getDecorView()).contains("https://other.example/page?x=1"));
        // no app on the phone opens the link: a tap on it leaves the text on the screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.click(text, R.id.tv_complete);
        assertFalse(text.isFinishing());
    }
}
