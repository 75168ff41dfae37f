/*
 * Wires DownLoadBannerActivity's banner, download icon, indicator text and root layout into its
 * fields, and sends clicks on the download icon, the root layout and the back icon to the
 * activity's onViewClicked. The constructor looks up each view by id under a source view, and
 * ButterKnife throws if a required view is missing. It keeps each clicked view so that unbind can
 * detach its listener. unbind clears the fields and listeners and can run only once.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garberia.social.R;

public class DownLoadBannerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and a null value is how a second unbind is
     * detected.
     */
    private DownLoadBannerActivity target;

    /**
     * Views that were given click listeners, kept only so unbind can remove them; the back icon
     * has no field in the activity, so this is its only reference.
     */
    private View view_1bba, view_1480, view_1df4;

    @UiThread
    public DownLoadBannerActivity_ViewBinding(DownLoadBannerActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownLoadBannerActivity_ViewBinding(final DownLoadBannerActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        view_1bba = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCurr = Utils.findRequiredViewAsType(source, R.id.tv_curr, "field 'tvCurr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView' and method 'onViewClicked'");
        target.rlRootView = Utils.castView(view, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        view_1480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon is bound for its click only; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view_1df4 = view;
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
        DownLoadBannerActivity target = this.target;
        // Reading and nulling target first makes unbind run once; a repeat call throws instead of
        // touching already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.ivDownload = null;
        target.tvCurr = null;
        target.rlRootView = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, and nulling
        // the views drops this binding's own references.
        view_1bba.setOnClickListener(null);
        view_1bba = null;
        view_1480.setOnClickListener(null);
        view_1480 = null;
        view_1df4.setOnClickListener(null);
        view_1df4 = null;
    }
}
