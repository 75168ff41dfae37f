/*
 * Shows the signed-in user's contacts by hosting a ContactFragment in the frame layout, with a
 * popup of three actions under the title bar. A user who is not signed in is sent to LoginActivity
 * and none of the setup runs. Otherwise init builds the popup first and then adds the fragment, so
 * the add button has a popup ready before the screen is shown.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.ui.fragment.ContactFragment;
import com.garberia.social.ui.popwindow.ImAddPopupwindow;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;

public class ContactActivity extends BaseActivity {


    /**
     * Built once in initData and reused for every click on the add icon.
     */
    private ImAddPopupwindow imAddPopupwindow;


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_chat_name)
    TextView tvChatName;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_titleView)
    LinearLayout llTitleView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_contact;
    }


    @Override
    protected void init() {
        // The early return skips both the popup and the fragment transaction.
        if (!CloudMemberUtil.isLogin()) {
            openActivityThenKill(LoginActivity.class);
            return;
        }
        initData();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ContactFragment contactFragment = ContactFragment.newInstance();
        transaction.add(R.id.frameLayout, contactFragment, "contact");
        // commitAllowingStateLoss commits even if the activity state has already been saved; the
        // price is that this transaction can be lost on restore.
        transaction.commitAllowingStateLoss();

    }


    private void initData() {
        imAddPopupwindow = new ImAddPopupwindow(this);
        imAddPopupwindow.addClickListener(new ImAddPopupwindow.OnCommitClickListener() {

            // One Bundle is shared by all three callbacks, so a scene_type written by one call
            // stays until the next one overwrites it: 3 opens the contact picker in group-chat
            // mode, 1 opens the connection search.
            private Bundle bundle = new Bundle();

            @Override
            public void onStartGroupChat(ImAddPopupwindow pop) {
                bundle.putInt("scene_type", 3);
                openActivity(ContactsListActivity.class, bundle);
                pop.dismiss();
            }

            @Override
            public void onAdd(ImAddPopupwindow pop) {
                bundle.putInt("scene_type", 1);
                start(ConnectionSearchActivity.class, bundle);
                pop.dismiss();
            }

            @Override
            public void onScan(ImAddPopupwindow pop) {
                start(ScanQRCodeActivity.class);
                pop.dismiss();
            }
        });

    }


    @OnClick({R.id.tv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (WidgetHelp.isFastDoubleClick()) return;
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.iv_add) {
            // Anchored to the title bar so the popup opens just under it.
            imAddPopupwindow.show(llTitleView);
        }
    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
