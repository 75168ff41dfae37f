/*
 * Binds the search screen's title-bar views, keyword field, keyword label and search row into the
 * fields of ConnectionSearchActivity. Taps on the back button and on the search row go to the
 * activity's onViewClicked. The constructor looks up each view and fails fast if one is missing.
 * unbind reverses the work once and throws if it is called again.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;

public class ConnectionSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the guard in unbind relies on this.
     */
    private ConnectionSearchActivity target;

    /**
     * These two views carry click listeners, so they are kept here to be detached after the
     * activity's fields have been cleared.
     */
    private View tvBackView;
    private View llSearchView;

    @UiThread
    public ConnectionSearchActivity_ViewBinding(ConnectionSearchActivity target) {
        // Looks up views under the window's decor view, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectionSearchActivity_ViewBinding(final ConnectionSearchActivity target, View source) {
        this.target = target;

        View view;
        // Found first as a plain view so the same instance can fill tvBack and receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share this handler, which branches on the view id.
                target.onViewClicked(p0);
            }
        });
        // These views only fill fields and get no listeners; a missing id or a wrong type throws
        // here.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
        // The search row is both a field and a click target, handled the same way as the back
        // button.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionSearchActivity target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.etKeyword = null;
        target.tvKeyword = null;
        target.llSearch = null;

        // Listeners are removed through the saved views because the activity's fields are already
        // null at this point.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
