/*
 * Looks up the back text, face grid, code view, apply button and four digit views of
 * FaceGroupListActivity by id and assigns them to its fields. It attaches no click listeners,
 * because the activity sets its own in init and setListeners. unbind nulls every field once and
 * throws on a second call.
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
import com.garberia.social.ui.view.VerificationCodeView;

public class FaceGroupListActivity_ViewBinding implements Unbinder {
    private FaceGroupListActivity target;

    @UiThread
    public FaceGroupListActivity_ViewBinding(FaceGroupListActivity target) {
        // Uses the decor view as root, so lookups succeed only after the activity's layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceGroupListActivity_ViewBinding(FaceGroupListActivity target, View source) {
        this.target = target;

        // Each lookup throws through ButterKnife if the id is absent or the view has another type,
        // so a layout change must keep these ids and types.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
        target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num_0, "field 'tvNum0'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num_3, "field 'tvNum3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceGroupListActivity target = this.target;
        // A null target means unbind already ran; calling it again throws rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released, but any code in the activity that runs
        // afterwards sees null views.
        target.tvBack = null;
        target.recyclerView = null;
        target.verificationcodeview = null;
        target.tvApply = null;
        target.tvNum0 = null;
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
    }
}
