/*
 * Exercises the store shell's mine tab and its account settings screen against a stub server: the
 * member's name, the settings profile, the avatar flow from picking a photo through cropping and
 * upload to the saved profile, the version check, logout, the order grid, and the profile of a
 * member registered by SMS. setUp logs in, installs GalleryStore as the MediaStore provider and
 * grants storage permissions for the image steps. Each test opens the shell on tab 4 through
 * ChildMainActivityTest.open and builds every following screen from its captured intent.
 */
package com.brilelin.mallchild.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.utils.UserUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.ui.activity.SetLoginPassword;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4 mine (a new member's empty), C5 account settings (profile, logout), C6 crop → upload → profile edit → the new avatar on mine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AccountSettingActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        // Registering GalleryStore under MediaStore's authority lets insertImage below store the
        // photo and return a content uri.
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        // Granted before any screen opens, since the avatar flow reads and writes images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Mine shows the member; its settings show the cached profile; the avatar goes crop → upload → edit and shows on mine. */
    @Test
    public void avatarCroppedUploadedAndShownOnMine() throws Exception {
        // Tab 4 is the mine tab in these tests; the link is the store base that the H5 page urls
        // are built on.
        MainActivity main = ChildMainActivityTest.open("https://store.example", 4).get();
        assertEquals("测试会员", Ui.text(main, R.id.tv_mine_name));
        Ui.click(main.findViewById(R.id.iv_mine_set));
        AccountSettingActivity settings = Store.open(AccountSettingActivity.class, Ui.next());
        assertEquals("13900000001", Ui.text(settings, R.id.tv_phone));

        Ui.click(settings.findViewById(R.id.iv_setting_personal_head));
        // The avatar click starts the gallery picker for a result, so it is read from
        // Robolectric's for-result record, not from the plain started list.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery holds a photo; the picker hands back its uri, which goes to the crop screen
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(74, 144, 226));
        // The inserted image's uri stands in for the photo the picker returns; its authority is
        // checked again on the crop intent.
        Uri picked = Uri.parse(MediaStore.Images.Media.insertImage(settings.getContentResolver(), photo, "picked", null));
        // Delivering RESULT_OK with that uri to the settings screen is what makes it start
        // CropActivity.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = Ui.next();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(MediaStore.AUTHORITY, crop.getData().getAuthority());
        CropActivity cropper = Store.open(CropActivity.class, crop);
        Ui.click(cropper.findViewById(R.id.iv_crop));
        // The 2000 ms wait covers the requests after the crop click before the finish and the
        // cached avatar are checked.
        StartApp.settle(2000);
        assertTrue(cropper.isFinishing());
        // The avatar url is read from the cached user info, not from a view, and must equal the
        // stub's first upload path on the store host.
        String url = UserUtil.getUserInfo().getResult().getHead_pic();
        assertEquals("http://store.example/upload/head-1.jpg", url);

        // mine reloads on the new avatar and the store server keeps it
        MainActivity again = ChildMainActivityTest.open("https://store.example", 4).get();
        assertEquals("测试会员", Ui.text(again, R.id.tv_mine_name));
        assertEquals(url, UserUtil.getUserInfo().getResult().getHead_pic());
    }

    /** The version row checks for a release; logout clears the session and opens the store home logged out; the account's H5 rows open the store's pages. */
    @Test
    public void rowsOpenStorePagesAndLogoutEndsSession() throws Exception {
        MainActivity main = ChildMainActivityTest.open("http://store-a.example", 4).get();
        Ui.click(main.findViewById(R.id.iv_mine_set));
        AccountSettingActivity settings = Store.open(AccountSettingActivity.class, Ui.next());
        Ui.click(settings.findViewById(R.id.ll_phone));
        Intent phone = Ui.next();
        assertEquals(WebViewActivity.class.getName(), phone.getComponent().getClassName());
        // startsWith is used because the query after the page path is not fixed here.
        assertTrue(phone.getStringExtra("url").startsWith("http://store-a.example/mobile/#/child/userPhoneSetting"));

        Ui.click(settings.findViewById(R.id.tv_version));
        // With no release published, the version click only shows the latest-version toast.
        assertEquals(settings.getString(R.string.lib_str_latest_version), Ui.toast());
        // Once release 9.9.9 is published, the same click starts UpdateActivity instead.
        server.publishUpdate("9.9.9", 0);
        Ui.click(settings.findViewById(R.id.tv_version));
        assertEquals(com.brilelin.tokersold.ui.activity.UpdateActivity.class.getName(), Ui.next().getComponent().getClassName());

        Ui.click(settings.findViewById(R.id.tv_setting_log_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the session ends, a store MainActivity is started on tab 0 and
        // settings finishes; the -1 default catches a missing extra.
        StartApp.settle(500);
        assertFalse(MemberUtils.isLogin());
        Intent home = Ui.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tab_index", -1));
        assertTrue(settings.isFinishing());
    }

    /** Mine's module grid: the order counts from the store, each cell and "more" open the store's order pages. */
    @Test
    public void mineGridShowsOrderCountsAndOpensOrders() throws Exception {
        MainActivity main = ChildMainActivityTest.open("http://store-a.example", 4).get();
        // Row 0 of the mine list is the order module, which has its own inner list under the same
        // recyclerView id, so the inner one is looked up from the row.
        View orders = Ui.row(main.findViewById(R.id.recyclerView), 0);
        RecyclerView cells = orders.findViewById(R.id.recyclerView);
        View unpaid = Ui.row(cells, 0);
        // The unpaid cell shows the stub's count of 2, while a cell without a count hides its
        // badge (GONE) instead of showing 0.
        assertEquals("2", Ui.text(unpaid, R.id.tv_unread_sum));
        assertEquals(View.GONE, Ui.row(cells, 2).findViewById(R.id.tv_unread_sum).getVisibility());
        Ui.click(unpaid);
        Intent page = Ui.next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // A cell's path (/state_new/1) differs from the more link's (/1/0), so the two checks tell
        // them apart.
        assertTrue(page.getStringExtra("url").startsWith("http://store-a.example/mobile/#/child/user/orderList/state_new/1"));
        Ui.click(orders.findViewById(R.id.tv_more));
        assertTrue(Ui.next().getStringExtra("url").startsWith("http://store-a.example/mobile/#/child/user/orderList/1/0"));
    }

    /** A new member, made through the host app's SMS login, finds their own empty store profile on mine. */
    @Test
    public void newMembersMineStartsEmpty() throws Exception {
        // The member is made through the host app: SMS login leads to the password screen, where
        // an inviter number and a password complete the registration.
        Ui.smsLogin(server, "13955556666");
        Activity set = Store.open(SetLoginPassword.class, Ui.next(SetLoginPassword.class));
        Ui.type(set, com.brilelin.tokersold.R.id.cet_inviter, "13900000001");
        Ui.type(set, com.brilelin.tokersold.R.id.cet_pwd, "secret1");
        Ui.click(set.findViewById(com.brilelin.tokersold.R.id.tv_register));

        MainActivity main = ChildMainActivityTest.open("https://store.example", 4).get();
        // The expected default name ends in the phone's last four digits, 6666, with the lowest
        // level, a 0.00 balance and no unpaid badge.
        assertEquals("用户6666", Ui.text(main, R.id.tv_mine_name));
        assertEquals("普通会员", Ui.text(main, R.id.tv_mine_level));
        assertEquals("0.00", Ui.text(main, R.id.tv_balance));
        RecyclerView cells = Ui.row(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView);
        assertEquals(View.GONE, Ui.row(cells, 0).findViewById(R.id.tv_unread_sum).getVisibility());
    }
}
