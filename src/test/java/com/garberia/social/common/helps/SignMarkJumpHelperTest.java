package com.garberia.social.common.helps;

import android.content.Intent;

import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.constants.CloudH5;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brilelin.test.Ui.loggedIn;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.services;
import static com.brilelin.test.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deep-link router opens each sign's screen, sending a guest to the login first where its table says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SignMarkJumpHelperTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void signsOpenTheirScreensAndGuestsLogInFirst() throws Exception {
        SignMarkJumpHelper.goSignMark(6017, 0, "");
        SignMarkJumpHelper.goSignMark(6019, 0, "");
        SignMarkJumpHelper.goSignMark(6666, 42, "cloud/index/headlines.html?id=42", "资讯");
        List<Intent> guest = started();
        assertEquals("[LoginActivity, ActivitySquareListActivity, CloudBrowserActivity]", names(guest).toString());
        assertEquals(CloudH5.BASE_URL + "cloud/index/headlines.html?id=42", guest.get(2).getStringExtra("url"));
        assertEquals(42, guest.get(2).getIntExtra("mark_id", 0));

        loggedIn(server, "13900000001", 10001);
        SignMarkJumpHelper.goSignMark(6017, 0, "");
        SignMarkJumpHelper.goSignMark("6005", "0", "");
        List<Intent> member = started();
        assertEquals("[QRCodeCardActivity, MainActivity]", names(member).toString());
        assertEquals(1, member.get(1).getIntExtra("tab_index", -1));
    }

    @Test
    public void homeLinkRestartsTheImLoginOfAnAppLoggedInUser() throws Exception {
        loggedIn(server, "13900000001", 10001);
        CloudSPUtil.put("im_is_login", false);  // the IM login did not go through
        SignMarkJumpHelper.goSignMark(6017, 0, "");  // not logged in as far as the module goes
        SignMarkJumpHelper.goSignMark(1032, 2, "");
        List<Intent> opened = started();
        assertEquals("[LoginActivity, MainActivity]", names(opened).toString());
        assertEquals(2, opened.get(1).getIntExtra("tab_index", -1));
        assertTrue(services().contains("LoginTIMService"));

        CloudSPUtil.put("app_is_login", false);  // a guest
        SignMarkJumpHelper.goSignMark(1032, 0, "");
        assertTrue(services().isEmpty());
    }
}
