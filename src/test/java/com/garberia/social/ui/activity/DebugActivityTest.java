package com.garberia.social.ui.activity;

import android.app.Application;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;
import com.garberia.social.upush.UMessageHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static org.junit.Assert.assertEquals;

/** With debug mode turned on by its push, five taps on the login's logo open the server switch, which keeps what it saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DebugActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void serverSwitchSavesTheAddressesAndShowsThemAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"2\",\"display_type\":\"custom\",\"body\":{\"custom\":\"\"}}"));
        msg.extra = Map.of("is_debug", "1");
        ((UMessageHandler) PushAgent.getInstance(app).getMessageHandler()).dealWithCustomMessage(app, msg);

        LoginActivity login = LoginActivityTest.loginScreen();
        for (int i = 0; i < 5; i++) {
            click(login, R.id.iv_logo);
        }
        DebugActivity debug = open(DebugActivity.class);
        click(debug, R.id.rb_dev);
        click(debug, R.id.tv_ok);
        assertEquals("http://dev-server.example/", SPUtils.getInstance().getString("debug_api"));

        DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("http://dev-server.example/", ((EditText) again.findViewById(R.id.cet_url_h5)).getText().toString());
        assertEquals("http://dev-server.example/", ((EditText) again.findViewById(R.id.cet_url_base)).getText().toString());
    }
}
