/*
 * Reuses the parent's list and sharing behaviour for QQ cards. It reads the scene type from the
 * arguments and reports it as both the card type and the paging type. It maps the QQ send action
 * onto the parent's WeChat send id. It replaces the share step with a multi-image send to the QQ
 * app.
 */
package com.garberia.social.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;

/**
 * Paged list of QQ user (scene_type 3) or QQ group (scene_type 4) QR-code cards: WechatGroupItemFragment's list,
 * multi-select and batch save, with the batch share of up to 9 images going to QQ.
 */
public class QQUerGroupItemFragment extends WechatGroupItemFragment {

    /**
     * 3 QQ users, 4 QQ groups; sent as the list type and as the card type.
     */
    private int sceneType;

    public static QQUerGroupItemFragment newInstance(Bundle bundle) {
        QQUerGroupItemFragment itemFragment = new QQUerGroupItemFragment();
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected int getCardType() {
        return sceneType;
    }

    @Override
    protected void init() {
        // Read before super.init(), so anything the parent's setup reads through getCardType
        // already sees the value. The default is 3 when the key is absent. getArguments() must not
        // be null.
        sceneType = getArguments().getInt("scene_type", 3);
        super.init();
    }

    public void firstFromPage() {
        firstFromPage(sceneType);
    }

    @Override
    public void onOperateFinish(int operation) {
        // A finished tv_send_qq operation is passed up as tv_send_wx, so the parent handles it the
        // same way as a WeChat send.
        super.onOperateFinish(operation == R.id.tv_send_qq ? R.id.tv_send_wx : operation);
    }

    /**
     * Opens QQ to share the card
     */
    @Override
    void shareWX() {
        Intent intent = new Intent();
        // shareImageUris is filled by the parent class before this step runs.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImageUris);
        intent.setPackage("com.tencent.mobileqq");
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // resolveActivity returns null when no QQ activity can take the intent; the user then gets
        // a toast instead of a crash.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.qq_not_installed);
        }
        // Runs in both branches, so the dialog closes whether or not QQ opened.
        dissmissDialog();
    }
}
