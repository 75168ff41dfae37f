package com.brilelin.tokersold.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.Constants;
import com.brilelin.tokersold.ui.fragment.HomePageFragment;
import com.brilelin.tokersold.ui.fragment.PersonalCenterFragment;
import com.brilelin.tokersold.widget.VerticalTextview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the tab hub of the app: its tabs, the all-mall disclaimer, the pop-up advert, the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MainActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void launcherOpensHomeTabWithServerContent() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof MainActivity);
        StartApp.settle(3000);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content) instanceof HomePageFragment);
        VerticalTextview notice = activity.findViewById(R.id.vtv_notice);
        assertEquals("服务器替身：欢迎使用", ((TextView) notice.getCurrentView()).getText().toString());
    }

    /** 350 ms after the start the hub asks for the pop-up advert; the advert opens its link. */
    @Test
    public void popupAdvertOpensItsLink() throws Exception {
        Activity activity = StartApp.launch();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);  // the looper's clock runs only when told
        StartApp.settle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main_pop).getVisibility());
        Ui.started();
        Ui.click(activity, R.id.iv_main_pop);
        Intent advert = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("http://www.shop.example/mobile/user/activityPage.html", advert.getStringExtra("url"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main_pop).getVisibility());
    }

    @Test
    public void loggedOutUserIsSentToLoginFromTheMemberTabs() throws Exception {
        Activity activity = StartApp.launch();
        Ui.started();
        Ui.click(activity, R.id.ll_tab3);
        Ui.click(activity, R.id.ll_tab4);
        assertEquals(2, Ui.opening(Ui.started(), LoginActivity.class).size());
        assertTrue(Ui.content(activity) instanceof HomePageFragment);
    }

    /** Tab 2 asks to accept the disclaimer once, then opens the all-mall directly. */
    @Test
    public void allMallTabNeedsTheDisclaimerOnce() throws Exception {
        Activity activity = StartApp.launch();
        Ui.started();
        Ui.click(activity, R.id.ll_tab2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Ui.started().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        assertEquals(com.brilelin.mallall.ui.activity.MainActivity.class.getName(), Ui.target(Ui.next()));
        ShadowDialog.reset();
        Ui.click(activity, R.id.ll_tab2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(com.brilelin.mallall.ui.activity.MainActivity.class.getName(), Ui.target(Ui.next()));
    }

    /** A logged-in user opens tab 4; BrowserActivity's JS appIndex brings the hub back with tab_index 0. */
    @Test
    public void tabIndexFromAppIndexReturnsToHome() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(main.get(), R.id.ll_tab4);
        assertTrue(Ui.content(main.get()) instanceof PersonalCenterFragment);
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("tab_index", 0));
        StartApp.settle(300);
        assertTrue(Ui.content(main.get()) instanceof HomePageFragment);
    }

    /** Storage access: granted, the data folder is made; denied, the hub closes. */
    @Test
    public void storagePermissionDecidesTheDataFolder() throws Exception {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        StartApp.settle(100);
        assertTrue(FileUtils.isDir(Constants.ROOT_FILE_PATH));
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
