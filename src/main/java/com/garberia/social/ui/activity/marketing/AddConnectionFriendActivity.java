/*
 * Runs the parent's add-friends screen with scene "2", with the group picker and the chosen-group
 * row hidden.
 */
package com.garberia.social.ui.activity.marketing;

import android.view.View;

import com.garberia.social.R;

/**
 * Add friends from contacts: the same screen and flow as adding friends in a group (industry, area,
 * count, greeting, polling the add state), only no group is chosen; scene is "2".
 */
public class AddConnectionFriendActivity extends AddGroupFriendActivity {

    @Override
    protected void init() {
        // Set before super.init() so the value is already in place while the parent initialises.
        scene = "2";
        super.init();
        // Done after super.init() so these settings override what the parent set.
        tvTitleBar.setText(R.string.lib_add_connection_friend_title);
        findViewById(R.id.ll_choice_group).setVisibility(View.GONE);
        llGroup.setVisibility(View.GONE);
    }
}
