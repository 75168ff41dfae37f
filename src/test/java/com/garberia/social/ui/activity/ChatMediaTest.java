/*
 * Covers chat content beyond plain text. It reuses ChatActivityTest's helpers and the same
 * two-user login, with user 10001 current. Emoji, pictures and voice are sent from one side, and
 * the test switches users to check how they arrive and behave on the peer's side. Voice recording
 * is driven with hand-built MotionEvents and a main looper idled by fixed times. Older history is
 * seeded straight into ImServer. The copy and delete actions go through the long-press menu on the
 * first message.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.stub.im.ImServer;
import com.garberia.social.R;
import com.garberia.social.data.bean.MessageInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.toast;
import static com.garberia.social.ui.activity.ChatActivityTest.menu;
import static com.garberia.social.ui.activity.ChatActivityTest.messages;
import static com.garberia.social.ui.activity.ChatActivityTest.say;
import static com.garberia.social.ui.activity.Screens.chat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat beyond plain text: emoji, pictures, voice, older history, and the long-press copy and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChatMediaTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000002");
        login("13900000001");
    }

    @Test
    public void pickedEmojiIsSentAndShownAsItsPicture() throws Exception {
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_emo);
        ViewPager pages = chat.findViewById(R.id.vp_emoji);
        // Measuring the pager makes it create its pages, so the child lookups on the next line
        // find views.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // The first page's grid, its first cell and then that cell's view: the first emoji on the
        // first page.
        View first = ((ViewGroup) ((ViewGroup) pages.getChildAt(0)).getChildAt(0)).getChildAt(0);
        click(first);
        EditText input = chat.findViewById(R.id.et_content);
        // A picked emoji enters the input as its bracketed code text.
        assertEquals("[angry]", input.getText().toString());
        click(chat, R.id.btn_send);

        login("13900000002");
        ChatActivity peer = chat("10001");
        TextView text = row(peer.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_content);
        Spanned shown = (Spanned) text.getText();
        assertEquals("[angry]", shown.toString());
        // On the peer's side the code text stays the same but is drawn through one ImageSpan.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void pickedPictureArrivesAsTheSameImage() throws Exception {
        // The photos are put in place before the chat opens so the picker can list them.
        List<String> photos = Screens.gallery(60, 40);
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_add);
        click(chat, R.id.rl_pic);
        Screens.pickPhotos(0);
        assertEquals(1, messages(chat).size());
        assertEquals(32, messages(chat).get(0).getMsgType());

        login("13900000002");
        ChatActivity peer = chat("10001");
        // Asking for row 0 lays out and binds the image message; the settle then lets its file
        // arrive before the path is read.
        row(peer.findViewById(R.id.recyclerView), 0);
        StartApp.settle(500);
        MessageInfo got = messages(peer).get(0);
        // Byte equality shows the peer received the same picture that was picked.
        assertArrayEquals(Files.readAllBytes(new File(photos.get(0)).toPath()), Files.readAllBytes(new File(got.getDataPath()).toPath()));
        // a tap shows the original full screen
        click(row(peer.findViewById(R.id.recyclerView), 0).findViewById(R.id.cv_img));
        Intent full = next(PhotoImageViewActivity.class);
        assertArrayEquals(Files.readAllBytes(new File(photos.get(0)).toPath()),
                Files.readAllBytes(new File(java.net.URI.create(full.getStringExtra("url"))).toPath()));
    }

    @Test
    public void heldRecordButtonSendsAVoiceMessage() throws Exception {
        // Granting the microphone first lets the press record instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_audio);
        View hold = chat.findViewById(R.id.btn_audio);
        assertEquals(View.VISIBLE, hold.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t; the up is sent after the looper idles three seconds,
        // so the clip lasts about three seconds.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        StartApp.settle(1000);
        assertEquals(1, messages(chat).size());

        login("13900000002");
        ChatActivity peer = chat("10001");
        View voice = row(peer.findViewById(R.id.recyclerView), 0);
        // The peer's row shows the duration in whole seconds followed by the ″ sign, "3″" for this
        // clip.
        assertEquals("3″", ((TextView) voice.findViewById(R.id.tv_duration)).getText().toString());
        StartApp.settle(500);
        assertEquals(2048, new File(messages(peer).get(0).getDataPath()).length());
        // a tap plays it (the device's player takes the clip's three seconds); its icon animates until the end
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(voice.findViewById(R.id.ll_audio));
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(R.id.iv_audio).getBackground();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The animation stops when playback completes, which the idle above triggers.
        assertFalse(playing.isRunning());
    }

    /**
     * Moves to releaseY before lifting, so a large negative value lifts the finger well above the
     * button.
     */
    private static void press(View hold, long millis, float releaseY) {
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, releaseY, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, releaseY, 0));
    }

    /** Nothing is recorded without the microphone permission (it is asked for); under a second, or slid up before release, nothing is sent. */
    @Test
    public void recordingWithoutPermissionTooShortOrSlidUpSendsNothing() throws Exception {
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_audio);
        View hold = chat.findViewById(R.id.btn_audio);
        press(hold, 3000, 10);
        // The first press, without the microphone, only records a permission request.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(chat).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        press(hold, 500, 10);
        // Half a second is under the one-second minimum, so the too-short string is shown as a
        // toast.
        assertEquals(chat.getString(R.string.chatui_record_too_short), toast());
        // Sliding up to y = -300 before release cancels the recording; the settle lets any send
        // finish before the count is checked.
        press(hold, 3000, -300);
        StartApp.settle(500);
        assertEquals(0, messages(chat).size());
    }

    @Test
    public void olderHistoryComesWhenTheTopIsReached() throws Exception {
        for (int i = 1; i <= 25; i++) {
            TIMTextElem e = new TIMTextElem();
            e.setText("第" + i + "条");
            // The 25 messages are sent by 10002 into the C2C conversation with the current user
            // before the chat opens.
            ImServer.sendAs("10002", TIMConversationType.C2C, "10001", e);
        }
        ChatActivity chat = chat("10002");
        // The chat loads only the newest 20 at first.
        assertEquals(20, messages(chat).size());
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        rows.scrollToPosition(0);
        // Scrolling to the top and binding row 0 triggers the load of older messages; the settle
        // waits for it.
        row(rows, 0);
        StartApp.settle(1000);
        assertEquals(25, messages(chat).size());
        // After the load the list holds all 25, and the oldest comes first.
        assertEquals("第1条", ((TIMTextElem) messages(chat).get(0).getTIMMessage().getElement(0)).getText());
    }

    @Test
    public void copiedTextIsOnTheClipboardAndADeletedMessageStaysGone() throws Exception {
        ChatActivity chat = chat("10002");
        say(chat, "地址是人民路8号");
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        menu(rows, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the message's text on the system clipboard as the first item of its
        // primary clip.
        assertEquals("地址是人民路8号", clip.getPrimaryClip().getItemAt(0).getText().toString());

        menu(rows, R.id.ll_del);
        assertEquals(0, messages(chat).size());
        // The chat is closed and opened again, so an empty list shows the deletion was kept, not
        // just removed from the screen.
        chat.finish();
        ChatActivity again = chat("10002");
        assertEquals(0, messages(again).size());
    }
}
