/*
 * Declares an empty Activity subclass with no behaviour of its own.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;

public class ShareFriendChatActivity1 extends Activity {
}
