/*
 * Walks from the home screen's "+" menu to the personal card form and fills its QR picture through
 * ImagePickersActivity. It then submits title and description and opens the card list with sign
 * 6002 to find the new card first. setUp's Screens.gallery call provides the single picture that
 * the picker shows.
 */
package com.garberia.social.ui.activity;

import android.widget.EditText;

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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publishing a personal WeChat card from the home's "+" menu, its QR picture picked from the gallery; it then shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PersonalVisitingCardActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
        // One 200x200 picture in the gallery, so the picker's first cell is that picture.
        Screens.gallery(200, 200);
    }

    @Test
    public void aPublishedCardShowsInTheList() throws Exception {
        MainActivity home = Screens.sign(1032, 0, MainActivity.class);
        Ui.click(home, R.id.iv_add);
        Screens.popButton(R.id.tv_personal);
        PersonalVisitingCardActivity card = Ui.open(PersonalVisitingCardActivity.class);
        Ui.click(card, R.id.ll_select_image);
        ImagePickersActivity picker = Ui.open(ImagePickersActivity.class);
        RecyclerView pictures = picker.findViewById(R.id.rv_imgs);
        // rl_check selects the first picture; tv_share then returns it to the card form that is
        // still open.
        Ui.click(pictures.getChildAt(0).findViewById(R.id.rl_check));
        Ui.click(picker, R.id.tv_share);

        ((EditText) card.findViewById(R.id.et_title)).setText("测试会员的微信");
        ((EditText) card.findViewById(R.id.et_desc)).setText("欢迎交流");
        Ui.click(card, R.id.tv_commit);
        // The form closes itself after a successful publish, which is checked next.
        assertEquals("发布成功", Ui.toast());
        assertTrue(card.isFinishing());

        WechatUserActivity cards = Screens.sign(6002, 0, WechatUserActivity.class);
        String shown = Screens.texts(cards.findViewById(R.id.recyclerView));
        // The expected prefix is the new card's title and description joined by "|" as
        // Screens.texts renders rows, so the new card must be the first one listed.
        assertTrue(shown, shown.startsWith("测试会员的微信|欢迎交流|"));
    }
}
