/*
 * Binds the browser screen's views into the fields of CloudBrowserActivity and routes taps on its
 * back, close and right title-bar buttons to the activity's onViewClicked. The constructor fills
 * every field and attaches the click listeners. unbind later clears those fields and detaches the
 * listeners. Each binding instance is meant to be created once and unbound at most once; a second
 * unbind throws.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class CloudBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CloudBrowserActivity target;

    /**
     * Kept separately because unbind nulls the activity's fields before detaching listeners, so
     * these references are what let the listeners be removed.
     */
    private View tvBackView;
    private View tvCloseView;
    private View tvRightView;

    @UiThread
    public CloudBrowserActivity_ViewBinding(CloudBrowserActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudBrowserActivity_ViewBinding(final CloudBrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted description only appears in that error message.
        target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserWebView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        View view;
        // Looked up as a plain view and cast afterwards, because the same view both fills a field
        // and receives a click listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share one handler, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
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
        CloudBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes the guard above fire on any repeat call.
        this.target = null;

        target.pb = null;
        target.webView = null;
        target.refresh = null;
        target.rlTitleBar = null;
        target.tvTitleBar = null;
        target.tvBack = null;
        target.tvClose = null;
        target.tvRight = null;

        // The saved views are used here because the target's fields were set to null above.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
