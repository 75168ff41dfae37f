package com.garberia.social.upush;

import android.app.Application;
import android.content.Intent;

import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.ui.activity.Screens;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.utils.CloudMemberUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static com.brilelin.test.Ui.confirm;
import static com.brilelin.test.Ui.loggedIn;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start-up wires the push handlers and the IM kit; a push saying the account logged in elsewhere ends the session here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UMessageHandlerTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void loggedInElsewherePushLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(TUIKit.getAppContext());
        assertTrue(PushAgent.getInstance(app).getMessageHandler() instanceof UMessageHandler);

        loggedIn(server, "13900000001", 10001);
        Screens.home(0);  // the user is in the app
        started();
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"\"}}"));
        msg.extra = Map.of("signId", "3001");
        ((UMessageHandler) PushAgent.getInstance(app).getMessageHandler()).dealWithCustomMessage(app, msg);
        StartApp.settle(500);
        assertFalse(CloudSPUtil.getBoolean("app_is_login", true));
        assertFalse(CloudMemberUtil.isLogin());
        confirm();  // the notice that the account logged in on another device
        List<Intent> opened = started();
        assertEquals("[MainActivity]", names(opened).toString());
        assertEquals(0, opened.get(0).getIntExtra("tab_index", -1));
    }
}
