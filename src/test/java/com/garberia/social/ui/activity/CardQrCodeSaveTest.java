/*
 * Saves a personal card's QR code from the pager by a long press. The test opens the card list
 * through Screens.sign, finds a card by its text and opens the pager. It locates the currently
 * shown page among the fragment manager's fragments and long-presses its image. Then it taps the
 * save entry in the sheet that pops up. The toast prefix and exactly one PNG in the QR-code folder
 * returned by FileUtil.createQRcodeFilePath show the picture was written.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.FileUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.ui.fragment.CardQrCodeItemFragment;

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

/** A long press on a card's QR code offers the save/share sheet with the save (CardDetailSaveSharePop); the save puts it on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CardQrCodeSaveTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
        // Storage access is granted first so the save can write without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void longPressOnTheCodeOffersTheSaveThatPutsItOnThePhone() throws Exception {
        WechatUserActivity cards = Screens.sign(6002, 0, WechatUserActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        View row = Ui.withText(list, "王芳的微信");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Ui.click(row.findViewById(R.id.tv_add));
        CardQrCodeActivity pager = Ui.open(CardQrCodeActivity.class);
        View page = null;
        // The pager holds several CardQrCodeItemFragments; only the resumed one is the page on
        // screen. The page == null check keeps the first match, and if none is resumed the next
        // line throws.
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardQrCodeItemFragment && f.isResumed() && page == null) {
                page = f.getView();
            }
        }
        // The long-press helper is shared with PreviewImageActivityTest rather than defined here.
        PreviewImageActivityTest.longPress(page.findViewById(R.id.photo_img));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The returned row is ignored; the call is made only so the sheet's list has item views
        // for withText to search.
        Ui.row(sheet.findViewById(R.id.rv_handle), 0);  // laid out
        Ui.click(Ui.withText(sheet, "保存到相册"));
        String toast = Ui.toast();
        // Only the prefix is fixed, since the rest of the toast names where the file went; the
        // whole toast is the failure message.
        assertTrue(toast, toast.startsWith("图片已保存到"));
        // Only PNG files are counted; exactly one means the tap saved once.
        File[] saved = new File(FileUtil.createQRcodeFilePath()).listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
    }
}
