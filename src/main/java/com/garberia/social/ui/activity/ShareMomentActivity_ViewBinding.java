/*
 * Binds the views of a ShareMomentActivity layout to the activity's fields and sends clicks on the
 * back and share views to the activity's onViewClicked, following Butter Knife's Unbinder
 * contract. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. Every lookup is required, so building the binding fails at once if
 * a view is missing or has the wrong type. unbind clears the fields and removes both click
 * listeners, and it can succeed only once per binding.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class ShareMomentActivity_ViewBinding implements Unbinder{
    /**
     * Holds the activity until unbind; a null here marks the bindings as already cleared.
     */
    private ShareMomentActivity target;
    /**
     * Keeps the back view and, on the next line, the share view, so unbind can detach their
     * listeners after the activity fields are cleared.
     */
    private View                view2131428000;
    private View                view2131428013;

    @UiThread
    public ShareMomentActivity_ViewBinding(ShareMomentActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set or the
        // required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareMomentActivity_ViewBinding(final ShareMomentActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is absent or the view is not the given class; the
        // quoted text names the field in that message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.rl_link = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rl_link'", RelativeLayout.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
        // Finds the view and casts it in two steps because the same view also needs a click
        // listener and must be kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131428000 = view;
        // The debouncing listener ignores further clicks until its re-enable has been posted, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same handler, so onViewClicked has to branch on the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view2131428013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
        target.tv_delete_img = Utils.findRequiredViewAsType(source, R.id.tv_delete_img, "field 'tv_delete_img'", TextView.class);
        target.ll_delete_img = Utils.findRequiredViewAsType(source, R.id.ll_delete_img, "field 'll_delete_img'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareMomentActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.rvImgs = null;
        target.rl_link = null;
        target.iv_logo = null;
        target.tvLinkTitle = null;
        target.tvImgNum = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvShare = null;
        target.llToolbar = null;
        target.tv_delete_img = null;
        target.ll_delete_img = null;

        // Removing the listeners matters because each anonymous listener captures target, which
        // would keep the activity reachable from these views.
        view2131428000.setOnClickListener(null);
        view2131428000 = null;
        view2131428013.setOnClickListener(null);
        view2131428013 = null;
    }
}
