/*
 * Binds ShareFriendChatActivity's list, refresh layout, title, search field and four clickable
 * text views. Every click is routed to target.onViewClicked through debouncing listeners. The
 * clickable views are also kept in this object, so unbind can detach their listeners after it
 * nulls the activity's fields.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class ShareFriendChatActivity_ViewBinding implements Unbinder {
	private ShareFriendChatActivity target;

	/**
	 * Held only so unbind can remove the click listeners; the activity fields are nulled
	 * separately.
	 */
	private View tvBackView;
	private View tvSelect1View;
	private View tvSelect2View;
	private View tvContactView;

	@UiThread
	public ShareFriendChatActivity_ViewBinding(ShareFriendChatActivity target) {
		// Without an explicit root, lookups start from the activity window's decor view, so the
		// layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShareFriendChatActivity_ViewBinding(ShareFriendChatActivity target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.vpSwipeRefreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
		// Lookup and cast are done in separate steps so the raw view can be kept and given a
		// listener. The description text names both the field and the handler for error messages.
		view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
		target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
		tvBackView = view;
		// The debouncing listener lets rapid repeated taps reach onViewClicked once instead of
		// several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// All four clickable views share this one handler, which receives the clicked view
				// itself.
				target.onViewClicked(clickedView);
			}
		});
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_select_1, "field 'tv_select1' and method 'onViewClicked'");
		target.tv_select1 = Utils.castView(view, R.id.tv_select_1, "field 'tv_select1'", TextView.class);
		tvSelect1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_select_2, "field 'tv_select2' and method 'onViewClicked'");
		target.tv_select2 = Utils.castView(view, R.id.tv_select_2, "field 'tv_select2'", TextView.class);
		tvSelect2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
		target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
		tvContactView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShareFriendChatActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshLayout = null;
		target.tv_back = null;
		target.tv_title = null;
		target.tv_select1 = null;
		target.tv_select2 = null;
		target.tvContact = null;
		target.etKeyword = null;

		// Listeners are detached only after the activity fields are nulled, and each stored view
		// is then released.
		tvBackView.setOnClickListener(null);
		tvBackView = null;
		tvSelect1View.setOnClickListener(null);
		tvSelect1View = null;
		tvSelect2View.setOnClickListener(null);
		tvSelect2View = null;
		tvContactView.setOnClickListener(null);
		tvContactView = null;

	}
}
