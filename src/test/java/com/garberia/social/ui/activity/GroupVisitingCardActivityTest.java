/*
 * Publishes a group card from the home screen's "+" menu and then finds it on the group list
 * screen. The category is chosen in a dialog fragment tagged "card" and must survive a second look
 * that is cancelled. The QR picture comes from the gallery prepared in setUp, picked at index 0.
 * The card is then expected at the top of its category's tab.
 */
package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

/** Publishing a WeChat group's card from the home's "+" menu, with a category (kept when the picker is closed again without a choice) and its QR picture; it then shows in that category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GroupVisitingCardActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
        // The gallery is filled before any test so that pickPhotos(0) has a picture to return.
        Screens.gallery(300, 300);
    }

    @Test
    public void aPublishedGroupCardShowsInItsCategory() throws Exception {
        MainActivity home = Screens.sign(1032, 0, MainActivity.class);
        Ui.click(home, R.id.iv_add);
        Screens.popButton(R.id.tv_group);
        GroupVisitingCardActivity card = Ui.open(GroupVisitingCardActivity.class);

        Ui.click(card, R.id.tv_card_type);
        Dialog types = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("card")).getDialog();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Screens.texts joins row texts with "|". Three categories are offered, in this order.
        assertEquals("商务|生活|QQ群名片|", Screens.texts(list));
        Ui.click(Ui.withText(list, "生活"));
        Ui.click(card, R.id.tv_card_type);  // looked again, closed without a choice: 生活 stays
        ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("card")).getDialog().cancel();
        Ui.settle();

        Ui.click(card, R.id.ll_select_image);
        Screens.pickPhotos(0);
        ((EditText) card.findViewById(R.id.et_title)).setText("测试会员的骑行群");
        ((EditText) card.findViewById(R.id.et_desc)).setText("资源对接");
        Ui.click(card, R.id.tv_commit);
        assertEquals("发布成功", Ui.toast());
        assertTrue(card.isFinishing());

        WechatGroupActivity groups = Screens.sign(6001, 0, WechatGroupActivity.class);
        Ui.click(Ui.withText(groups.findViewById(R.id.tabLayout), "生活"));
        // The fragment at index 1 is taken as the 生活 tab's page, the second category in the list.
        Fragment life = groups.getSupportFragmentManager().getFragments().get(1);
        String shown = Screens.texts(life.getView().findViewById(R.id.recyclerView));
        // The new card must come first, showing its title then its description.
        assertTrue(shown, shown.startsWith("测试会员的骑行群|资源对接|"));
    }
}
