package com.garberia.social.ui.activity.marketing;

import android.view.View;

import com.garberia.social.R;

/**
 * 人脉加好友：与群内加好友同一界面和流程（行业、地区、人数、验证信息，轮询加好友状态），
 * 只是不选群，场景 scene 为 "2"。
 */
public class AddConnectionFriendActivity extends AddGroupFriendActivity {

    @Override
    protected void init() {
        scene = "2";
        super.init();
        tvTitleBar.setText(R.string.lib_add_connection_friend_title);
        findViewById(R.id.ll_choice_group).setVisibility(View.GONE);
        llGroup.setVisibility(View.GONE);
    }
}
