/*
 * Shows a loading dialog whose content is the inflated loading layout with its own dialog style.
 * The hint text view and the cover layout are public fields, so callers can change the hint text
 * or the cover after construction.
 */
package com.brilelin.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelin.frame.R;

public class SHLoading extends Dialog {
    public TextView tvHint;
    public LinearLayout llCover;

    public SHLoading(Context context) {

        super(context, R.style.lib_view_loading_dialog);

        final View mView = View.inflate(context, R.layout.lib_view_loading, null);

        llCover = (mView.findViewById(R.id.ll_cover));
        tvHint = (mView.findViewById(R.id.tv_hint));

        llCover.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Consume clicks on the cover so they do nothing.
            }

        });

        setContentView(mView);
    }


}
