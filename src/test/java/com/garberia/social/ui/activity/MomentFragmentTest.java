package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.FileUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.MomentsEntity;
import com.garberia.social.ui.fragment.MomentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.loggedIn;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The moments tab: paging, share sheets (save, forward to a chat, post again, copy), the cover's and the text's long-press menus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MomentFragmentTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    private MomentFragment momentsTab() throws InterruptedException {
        loggedIn(server, PHONE, 10001);
        MainActivity main = Screens.home(0);
        click(main, R.id.ll_tab2);
        return (MomentFragment) main.getSupportFragmentManager().findFragmentByTag("three_tag");
    }

    /** Taps the share button of the feed's row that shows the moment. */
    private static void share(MomentFragment moments, int momentsId) throws InterruptedException {
        RecyclerView rv = moments.getView().findViewById(R.id.rv_moment);
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < feed.getData().size(); i++) {
            if (((MomentsEntity.ListBean) feed.getData().get(i)).getMomentsId() == momentsId) {
                rv.scrollToPosition(i + feed.getHeaderLayoutCount());
                StartApp.settle(300);
                click(rv.findViewHolderForAdapterPosition(i + feed.getHeaderLayoutCount()).itemView.findViewById(R.id.tv_share));
                return;
            }
        }
        throw new AssertionError("moment " + momentsId + " is not in the feed");
    }

    /** Taps the sheet's target at that place in its grid. */
    private static void choose(int gridId, int position) throws InterruptedException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = sheet.findViewById(gridId);
        grid.performItemClick(null, position, position);
        StartApp.settle(2500);
    }

    /** The pictures saved in the app's folder on the phone. */
    private static int pictures() {
        File[] files = new File(FileUtil.createFilePath()).listFiles((dir, name) -> name.endsWith(".png"));
        return files == null ? 0 : files.length;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void imagesOfAMomentAreSavedForwardedAndPostedAgain() throws Exception {
        MomentFragment moments = momentsTab();
        started();
        share(moments, 2);  // 李四's moment with two pictures
        choose(R.id.gridView, 0);  // save to the phone
        assertEquals(2, pictures());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.img_save_phone_path, FileUtil.createFilePath()), toast());

        share(moments, 2);
        choose(R.id.gridView, 5);  // to a cloud friend: the saved pictures go to the chat picker
        assertEquals("今日分享", clipboard());
        List<Intent> opened = started();
        assertEquals("[ShareFriendChatActivity]", names(opened).toString());
        assertEquals(1, opened.get(0).getIntExtra("type", 0));
        assertEquals(2, ((List<?>) opened.get(0).getSerializableExtra("list")).size());

        share(moments, 2);
        choose(R.id.gridView, 6);  // post them to the user's own moments
        assertEquals("[ShareMomentActivity]", names(started()).toString());
    }

    @Test
    public void aSharedLinkGoesToTheShareSheetWithItsAddress() throws Exception {
        MomentFragment moments = momentsTab();
        started();
        share(moments, 3);  // the user's own shared activity link
        assertEquals("周末沙龙报名中", clipboard());  // the moment's words, to paste beside the link
        choose(R.id.gridview, 0);  // WeChat moments: no WeChat here
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lib_please_install_wechat), toast());

        share(moments, 3);
        choose(R.id.gridview, 6);  // copy the link
        assertEquals("https://www.cloud-portal.example/cloud/activity/detail.html?id=7", clipboard());

        share(moments, 3);
        choose(R.id.gridview, 4);  // to a cloud friend as a link card
        List<Intent> opened = started();
        assertEquals("[ShareFriendChatActivity]", names(opened).toString());
        assertEquals(2, opened.get(0).getIntExtra("type", 0));
        assertEquals("https://www.cloud-portal.example/cloud/activity/detail.html?id=7", opened.get(0).getStringExtra("link"));
        assertEquals("周末沙龙", opened.get(0).getStringExtra("cloud_title"));
    }

    @Test
    public void longPressesSaveOrChangeTheCoverAndCopyTheText() throws Exception {
        MomentFragment moments = momentsTab();
        RecyclerView rv = moments.getView().findViewById(R.id.rv_moment);
        View cover = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover);
        started();
        assertTrue(cover.performLongClick());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.tv_save_img));
        StartApp.settle(1500);
        assertEquals(1, pictures());
        assertTrue(toast().startsWith(RuntimeEnvironment.getApplication().getString(R.string.img_save_phone_path, "")));
        click(menu.findViewById(R.id.tv_change_cover));
        assertEquals("[ChangeCoverMomentsActivity]", names(started()).toString());

        View text = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
        assertTrue(text.performLongClick());
        View copy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(copy.findViewById(R.id.tv_copy));
        assertEquals("周末沙龙报名中", clipboard());
    }

    @Test
    public void aLongFeedComesInPages() throws Exception {
        loggedIn(server, PHONE, 10001);
        for (int i = 1; i <= 18; i++) {  // with the 3 there, one more than a page of 20
            ShareMomentActivity post = Robolectric.buildActivity(ShareMomentActivity.class).setup().get();
            ((EditText) post.findViewById(R.id.et_content)).setText("第" + i + "条");
            click(post, R.id.tv_share);
            post.finish();
        }
        MainActivity main = Screens.home(0);
        click(main, R.id.ll_tab2);
        MomentFragment moments = (MomentFragment) main.getSupportFragmentManager().findFragmentByTag("three_tag");
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) ((RecyclerView) moments.getView().findViewById(R.id.rv_moment)).getAdapter();
        assertEquals(20, feed.getData().size());
        assertEquals("第18条", ((MomentsEntity.ListBean) feed.getData().get(0)).getContent());  // newest first
        moments.onLoadMoreRequested();  // the list reached its end
        StartApp.settle(1500);
        assertEquals(21, feed.getData().size());
        moments.onLoadMoreRequested();
        StartApp.settle(500);
        assertEquals(21, feed.getData().size());
    }
}
