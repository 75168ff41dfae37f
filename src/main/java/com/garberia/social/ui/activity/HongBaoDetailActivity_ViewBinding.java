/*
 * Binds the three views HongBaoDetailActivity declares with @BindView and clears them in unbind;
 * the header views are left out because the activity finds them itself. No click listeners are
 * installed, so unbind only has to null fields.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class HongBaoDetailActivity_ViewBinding implements Unbinder {
    private HongBaoDetailActivity target;

    @UiThread
    public HongBaoDetailActivity_ViewBinding(HongBaoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HongBaoDetailActivity_ViewBinding(HongBaoDetailActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HongBaoDetailActivity target = this.target;
        // Throws on a second call, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitleBar = null;
        target.recyclerView = null;
    }
}
