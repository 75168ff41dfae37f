package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.ui.fragment.HomePageFragment;
import com.brilelin.tokersold.widget.VerticalTextview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher opens on its home tab and shows what the server gave the logged-out user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeTabWithServerContent() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Activity activity = StartApp.launch();
            assertTrue(activity instanceof MainActivity);
            StartApp.settle(3000);
            assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.content) instanceof HomePageFragment);
            VerticalTextview notice = activity.findViewById(R.id.vtv_notice);
            assertEquals("服务器替身：欢迎使用", ((TextView) notice.getCurrentView()).getText().toString());
        } finally {
            server.stop();
        }
    }
}
