/*
 * Connects CardQrCodeActivity's annotated view fields and handlers to its layout. The constructor
 * finds each required view in the source view and stores it on the target. It also attaches
 * listeners that forward long presses to onViewLongClick and clicks on save, share and back to
 * onViewClicked. It keeps the views that got listeners, so that unbind can detach them and null
 * out the target's fields.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

import uk.co.senab.photoview.PhotoView;

public class CardQrCodeActivity_ViewBinding implements Unbinder {
    private CardQrCodeActivity target;

    /**
     * The views that received listeners, kept so unbind can remove them. The back button has no
     * field on the activity, so this is its only reference here.
     */
    private View view2131427596;
    private View view2131427697;
    private View view2131427702;
    private View view2131427551;

    @UiThread
    public CardQrCodeActivity_ViewBinding(CardQrCodeActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardQrCodeActivity_ViewBinding(final CardQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout, and the quoted
        // text names the field in the error.
        target.rl_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
        // The QR image both fills a field and gets a listener, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewLongClick'");
        target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", PhotoView.class);
        view2131427596 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onViewLongClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
        target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        view2131427697 = view;
        // The debouncing listener ignores quick repeat clicks, so one tap runs onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view2131427702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131427551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CardQrCodeActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_root_view = null;
        target.ivQrCode = null;
        target.viewPager = null;
        target.tvTitle = null;
        target.llSave = null;
        target.llShare = null;

        // Removing the listeners stops these views from keeping the activity reachable after
        // unbinding.
        view2131427596.setOnLongClickListener(null);
        view2131427596 = null;
        view2131427697.setOnClickListener(null);
        view2131427697 = null;
        view2131427702.setOnClickListener(null);
        view2131427702 = null;
        view2131427551.setOnClickListener(null);
        view2131427551 = null;
    }
}
