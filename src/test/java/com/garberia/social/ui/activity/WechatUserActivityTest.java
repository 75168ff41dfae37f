/*
 * Covers the WeChat personal card screen reached through Screens.sign: the list's order and
 * content, the details screen with its QR code, and the paged QR screen whose save writes a PNG.
 * The helper row finds a card's item view in the list. The helper pngs counts the PNG files in the
 * QR code folder, so the save can be checked as exactly one more file.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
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

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat personal cards (sign 6002): a card's details, its QR code on its own and in the list's pager, saved to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WechatUserActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    private static View row(RecyclerView list, String name) {
        // If the text is not inside list, the walk reaches a null parent and then fails with a
        // NullPointerException.
        View row = Ui.withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The QR codes saved in the phone's gallery folder. */
    private static int pngs() {
        File[] files = new File(FileUtil.createQRcodeFilePath()).listFiles((d, n) -> n.endsWith(".png"));
        // listFiles gives null when the folder does not exist yet, which counts as zero PNGs.
        return files == null ? 0 : files.length;
    }

    @Test
    public void cardDetailsAndQrCodesSavedToThePhone() throws Exception {
        WechatUserActivity cards = Screens.sign(6002, 0, WechatUserActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        String shown = Screens.texts(list);
        // newest first, WeChat personal cards only
        assertTrue(shown, shown.indexOf("李强的微信") < shown.indexOf("王芳的微信") && !shown.contains("深圳商务群"));

        Ui.click(Ui.withText(list, "李强的微信"));
        CardDetailsActivity details = Ui.open(CardDetailsActivity.class);
        // 物流运输 is the description of the card 李强的微信 on the details screen.
        assertEquals("物流运输", ((TextView) details.findViewById(R.id.tv_desc)).getText().toString());
        Ui.click(details, R.id.iv_qr_code);
        // This only checks that the QR screen opens from the details' QR image.
        Ui.open(CardQrCodeActivity.class);

        Ui.click(row(list, "王芳的微信").findViewById(R.id.tv_add));
        CardQrCodeActivity pager = Ui.open(CardQrCodeActivity.class);
        // 2/2 shows the pager opened on the tapped card, the second of the list's two cards.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_title)).getText().toString());
        // Both storage permissions are granted up front so that the save is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Comparing counts before and after, rather than expecting one file, keeps the check valid
        // when earlier runs left PNGs in the folder.
        int before = pngs();
        Ui.click(pager, R.id.ll_save);
        String toast = Ui.toast();
        assertTrue(toast, toast.startsWith("图片已保存到"));
        // Exactly one new PNG shows the save wrote a single file.
        assertEquals(before + 1, pngs());
    }
}
