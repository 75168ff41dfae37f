/*
 * Binds CropActivity's two image buttons and its crop view by id and wires both buttons to
 * onViewClicked. Each button view is kept in view2131427452 or view2131427447 so that unbind can
 * remove its click listener while also setting the activity's fields to null. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.cropview.view.ImageCropView;
import com.brilelin.mallchild.R;

public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    private View view2131427452;
    private View view2131427447;

    @UiThread
    public CropActivity_ViewBinding(CropActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        // The view is first required by id, then cast to ImageView; the field and method names go
        // into the error message if either step fails.
        view = Utils.findRequiredView(source, R.id.iv_crop, "field 'ivCrop' and method 'onViewClicked'");
        target.ivCrop = Utils.castView(view, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
        view2131427452 = view;
        // DebouncingOnClickListener hands each accepted click to doClick; both buttons share
        // onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131427447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The crop view has no click handling, so only its field is set and nothing is kept for
        // unbind.
        target.imageCropView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageCropView'", ImageCropView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CropActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCrop = null;
        target.ivBack = null;
        target.imageCropView = null;

        // Listeners are removed so the stored button views no longer call back into the activity.
        view2131427452.setOnClickListener(null);
        view2131427452 = null;
        view2131427447.setOnClickListener(null);
        view2131427447 = null;
    }
}
