/*
 * Hosts a single chat fragment, chosen by the launch extras, for either a one-to-one chat or a
 * group. It also forwards each touch-down position to that fragment. The static starters pack the
 * peer or group id and an optional display name, and init copies them into a Bundle for the
 * fragment. init sets only one of the two fragment fields on each instance.
 */
package com.garberia.social.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.ui.fragment.ChatGroupFragment;
import com.garberia.social.ui.fragment.ChatPersonalFragment;

/**
 * IM chat page: ChatPersonalFragment for one-to-one, ChatGroupFragment for groups. INTENT_DATA is
 * the peer's account or the group id without its prefix (ChatGroupFragment adds the prefix).
 */
public class ChatActivity extends BaseActivity {

    public static final String IS_GROUP = "IS_GROUP";
    public static final String INTENT_DATA = "INTENT_DATA";

    private ChatPersonalFragment personalFragment;
    private ChatGroupFragment groupFragment;

    public static void startC2CChat(Context context, String account) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IS_GROUP, false);
        intent.putExtra(INTENT_DATA, account);
        launch(context, intent);
    }

    public static void startGroupChat(Context context, String groupId) {
        // Passes an empty name. init turns a missing or empty name into an empty string before the
        // fragment sees it.
        startGroupChat(context, groupId, "");
    }

    public static void startGroupChat(Context context, String groupId, String name) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IS_GROUP, true);
        intent.putExtra(INTENT_DATA, groupId);
        intent.putExtra("name", name);
        launch(context, intent);
    }

    private static void launch(Context context, Intent intent) {
        // A context that is not an Activity needs the new-task flag to start an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_chat;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA, intent.getStringExtra(INTENT_DATA));
        String name = intent.getStringExtra("name");
        bundle.putString("name", StringUtils.isEmpty(name) ? "" : name);
        if (intent.getBooleanExtra(IS_GROUP, false)) {
            groupFragment = ChatGroupFragment.newInstance(bundle);
            // commitNow attaches the fragment synchronously, so it is already added when
            // firstFromPage is called on the next line. A plain commit would run later.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, groupFragment).commitNow();
            groupFragment.firstFromPage();
        } else {
            personalFragment = ChatPersonalFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, personalFragment).commitNow();
            personalFragment.firstFromPage();
        }
    }

    /**
     * Remembers where the touch went down; the chat page's long-press menu pops up there.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent runs before any child view gets the event, so the position is stored
        // even when a list item consumes the touch. Only ACTION_DOWN updates it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (personalFragment != null) {
                personalFragment.rawX = (int) ev.getRawX();
                personalFragment.rawY = (int) ev.getRawY();
            }
            if (groupFragment != null) {
                groupFragment.rawX = (int) ev.getRawX();
                groupFragment.rawY = (int) ev.getRawY();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
