/*
 * Supplies the picker library with a top bar built from the pickerview_topbar_custom layout. The
 * constructor inflates the layout once and looks up the cancel and confirm views. The three
 * ITopBar getters then return those same cached views every time.
 */
package com.brilelin.mallall.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilelin.mallall.R;

import org.jaaksi.pickerview.topbar.ITopBar;

/**
 * Describe: top bar of every picker (pickerview_topbar_custom): a cancel icon, a title and a
 * confirm text, with a divider below
 */
public class CustomTopBar implements ITopBar {

    private View view;
    private View btnCancel;
    private View btnConfirm;

    public CustomTopBar(ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, so the inflated view
        // stays detached until something adds it.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickerview_topbar_custom, parent, false);
        // findViewById returns null if the layout lacks the id, and the matching getter would then
        // return null.
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
    }

    @Override
    public View getTopBarView() {
        return view;
    }

    @Override
    public View getBtnCancel() {
        return btnCancel;
    }

    @Override
    public View getBtnConfirm() {
        return btnConfirm;
    }
}
