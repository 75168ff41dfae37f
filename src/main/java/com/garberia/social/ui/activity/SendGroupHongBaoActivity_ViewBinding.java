/*
 * Binds the ten view fields of SendGroupHongBaoActivity by id as a ButterKnife Unbinder and sets
 * them back to null in unbind. The one-argument constructor searches from the window's decor view.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class SendGroupHongBaoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to detect a repeat call.
     */
    private SendGroupHongBaoActivity target;

    @UiThread
    public SendGroupHongBaoActivity_ViewBinding(SendGroupHongBaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGroupHongBaoActivity_ViewBinding(SendGroupHongBaoActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has
        // another type; the quoted field name appears in that message.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_money_hint, "field 'tvMoneyHint'", TextView.class);
        target.etHongbaoNum = Utils.findRequiredViewAsType(source, R.id.et_hongbao_num, "field 'etHongbaoNum'", EditText.class);
        target.tvNumberPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_people, "field 'tvNumberPeople'", TextView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvHongNumType = Utils.findRequiredViewAsType(source, R.id.tv_hong_num_type, "field 'tvHongNumType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGroupHongBaoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so every later call fails the check above.
        this.target = null;

        target.tvBack = null;
        target.tvTitleBar = null;
        target.etMoney = null;
        target.tvMoneyHint = null;
        target.etHongbaoNum = null;
        target.tvNumberPeople = null;
        target.etMsg = null;
        target.tvMoney = null;
        target.tvCommit = null;
        target.tvHongNumType = null;
    }
}
