/*
 * Connects ImagePickersActivity's annotated fields and its click method to views in the inflated
 * layout. The constructor finds each view by id, casts it into the matching target field, and
 * gives the back, share and switch views debouncing listeners that forward to onViewClicked.
 * unbind reverses this by nulling the fields and detaching the listeners. Binding must happen
 * after the layout is set, since each lookup fails if its id is missing.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

@SuppressWarnings("AlibabaUndefineMagicConstant")
public class ImagePickersActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind then throws.
     */
    private ImagePickersActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View ivBackClick;
    private View tvShareClick;
    private View tvSwitchClick;

    @UiThread
    public ImagePickersActivity_ViewBinding(ImagePickersActivity target) {
        // Binds against the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePickersActivity_ViewBinding(final ImagePickersActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error ButterKnife raises when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its
        // re-enable post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onViewClicked'");
        target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
        tvSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later unbind fail fast instead of nulling the fields
        // twice.
        ImagePickersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvShare = null;
        target.llToolbar = null;
        target.rvImgs = null;
        target.tv_switch = null;
        target.rl_root_view = null;

        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvShareClick.setOnClickListener(null);
        tvShareClick = null;
        tvSwitchClick.setOnClickListener(null);
        tvSwitchClick = null;

    }
}
