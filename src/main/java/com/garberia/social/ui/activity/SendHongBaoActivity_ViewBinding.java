/*
 * Binds the six views of SendHongBaoActivity by id, taking them from the window's decor view when
 * no root is given. findRequiredViewAsType fails if an id is missing or the view has the wrong
 * type. unbind clears the fields.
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

public class SendHongBaoActivity_ViewBinding implements Unbinder {
	private SendHongBaoActivity target;

	@UiThread
	public SendHongBaoActivity_ViewBinding(SendHongBaoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SendHongBaoActivity_ViewBinding(SendHongBaoActivity target, View source) {
		this.target = target;

		target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
		target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
		target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
		target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SendHongBaoActivity target = this.target;
		// Clearing target before the fields are nulled makes any second unbind throw rather than
		// silently repeat.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBack = null;
		target.tvTitleBar = null;
		target.etMoney = null;
		target.etMsg = null;
		target.tvMoney = null;
		target.tvCommit = null;
	}
}
