/*
 * Opens the QQ card list on its first tab and checks that it shows a user card but not a group
 * card. It then ticks that card's row and batch-saves it. pngs() counts PNG files in the QR code
 * folder just before and after the save, so files already in the folder do not affect the result.
 * The batch dialog is read as Robolectric's latest dialog, so it has to be the last dialog the
 * save button opened.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.frame.util.FileUtil;
import com.garberia.social.R;
import com.brilelin.test.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ cards (sign 6003): QQ user cards on the first tab; pick one and save its QR code to the phone in a batch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class QQUserGroupActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /** The QR codes saved in the phone's gallery folder. */
    private static int pngs() {
        // Counts only .png names in the folder that FileUtil.createQRcodeFilePath returns.
        File[] files = new File(FileUtil.createQRcodeFilePath()).listFiles((d, n) -> n.endsWith(".png"));
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // counts as zero.
        return files == null ? 0 : files.length;
    }

    @Test
    public void pickedQqCardsAreSavedToThePhone() throws Exception {
        QQUserGroupActivity qq = Screens.sign(6003, 1, QQUserGroupActivity.class);
        RecyclerView users = qq.findViewById(R.id.recyclerView);
        String shown = Screens.texts(users);
        // The first tab lists user cards; a group card's title appearing here would fail the test.
        assertTrue(shown, shown.contains("陈静的QQ") && !shown.contains("设计交流QQ群"));

        View row = Ui.withText(users, "陈静的QQ");
        // withText finds the text view, so the loop climbs until it reaches the RecyclerView's
        // direct child, the row that owns iv_check.
        while (row.getParent() != users) {
            row = (View) row.getParent();
        }
        Ui.click(row.findViewById(R.id.iv_check));
        // The select-all label counts the ticked rows: one here.
        assertEquals("全选(1)", ((TextView) qq.findViewById(R.id.tv_check)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Ui.click(qq, R.id.tv_bath_save);
        Dialog batch = ShadowDialog.getLatestDialog();
        // For these cards the dialog offers sending to QQ and hides sending to WeChat.
        assertEquals(View.VISIBLE, batch.findViewById(R.id.tv_send_qq).getVisibility());
        assertEquals(View.GONE, batch.findViewById(R.id.tv_send_wx).getVisibility());
        int before = pngs();
        Ui.click(batch.findViewById(R.id.tv_save));
        // The save runs in the background, so it gets 1500 ms before the toast and the folder are
        // read.
        StartApp.settle(1500);
        String toast = Ui.toast();
        assertTrue(toast, toast.startsWith("图片已保存到"));
        // Exactly one new PNG, for the one ticked card.
        assertEquals(before + 1, pngs());
    }
}
