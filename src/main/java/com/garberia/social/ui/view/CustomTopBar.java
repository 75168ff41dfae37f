/*
 * Inflates the picker's top bar layout once and gives the picker library that view and its cancel
 * and confirm buttons.
 */
package com.garberia.social.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garberia.social.R;

import org.jaaksi.pickerview.topbar.ITopBar;

/**
 * Picker top bar: cancel, title, confirm
 */
public class CustomTopBar implements ITopBar {

    private final View view;

    public CustomTopBar(LinearLayout parent) {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_picker_top_bar, parent, false);
    }

    @Override
    public View getTopBarView() {
        return view;
    }

    @Override
    public View getBtnCancel() {
        // Looked up on each call rather than cached.
        return view.findViewById(R.id.btn_cancel);
    }

    @Override
    public View getBtnConfirm() {
        return view.findViewById(R.id.btn_confirm);
    }
}
