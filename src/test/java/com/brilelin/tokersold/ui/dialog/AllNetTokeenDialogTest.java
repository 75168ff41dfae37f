package com.brilelin.tokersold.ui.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.ui.activity.TookeenCodeActivity;
import com.brilelin.tokersold.ui.fragment.BrowserFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The all-net share sheet that the H5 tab opens through its JS bridge (allNetTokeen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AllNetTokeenDialogTest {

    private static final String LINK = "http://www.shop.example/mobile/user/regForOther?invitePhone=13900000001";
    @Rule
    public final ApiServer server = ApiServer.start();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        activity = StartApp.launch();
        click(activity, R.id.ll_tab1);
        Ui.started();  // the screens started before the share
    }

    /** The H5 page calls android.allNetTokeen(json); the user picks the entry at position. */
    private AllNetTokeenDialog shareAndPick(int position) throws Exception {
        ((BrowserFragment) content(activity)).allNetTokeen("{\"shareTitle\":\"邀请注册\",\"shareImg\":\"\",\"shareUrl\":\""
                + LINK + "\",\"shareText\":\"一起来\"}");
        StartApp.settle(100);
        AllNetTokeenDialog dialog = (AllNetTokeenDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
        StartApp.settle(100);
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void sharesTheLinkByCopyQrCodeAndWeChat() throws Exception {
        shareAndPick(0);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, cm.getPrimaryClip().getItemAt(0).getText().toString());

        shareAndPick(1);
        assertEquals(TookeenCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        shareAndPick(2);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
    }

    /** Without the QQ app installed the QQ entry only says so. */
    @Test
    public void qqEntryNeedsTheQqApp() throws Exception {
        shareAndPick(4);
        android.view.View toast = ShadowToast.getLatestToast().getView();  // blankj ToastUtils shows its own view
        assertEquals(activity.getString(R.string.lib_please_install_qq),
                ((android.widget.TextView) toast.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
