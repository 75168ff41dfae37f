/*
 * Shows a full-width, top-anchored dialog with a save action, a send action and cancel, and
 * reports the chosen action through a callback. The caller passes a "scene_type" argument that
 * decides whether the tv_send_wx or the tv_send_qq row is visible. It also registers the callback
 * with setOnOperateFinishCallBack before the dialog is shown. Each action click forwards its view
 * id to the callback and then dismisses the dialog.
 */
package com.garberia.social.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.garberia.social.R;
import com.garberia.social.utils.WidgetHelp;

public class BatchSaveCodeFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the id of the clicked action view (tv_save, tv_send_wx or tv_send_qq) so the host
     * can tell which action was chosen; cancel and taps on rl_root never call it.
     */
    public interface IOnOperateCallBack {
        void onOperateFinish(int viewId);
    }

    /**
     * Stays null until setOnOperateFinishCallBack is called; onClick checks for null, so without a
     * callback the actions only close the dialog.
     */
    private IOnOperateCallBack operateCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_dialog_batch_save_code);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // The transparent window background leaves the layout's own views as the only visible
        // surface.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // getArguments() is dereferenced without a null check, so arguments must be set before the
        // dialog is created. A missing key falls back to 2, which shows the tv_send_wx row; values
        // outside 1 to 4 leave both rows as the layout declares them.
        int sceneType = getArguments().getInt("scene_type", 2);
        // scenes 3 and 4 offer QQ, scenes 1 and 2 offer WeChat
        if (sceneType == 4 || sceneType == 3) {
            dialog.findViewById(R.id.tv_send_wx).setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_send_qq).setVisibility(View.VISIBLE);
        } else if (sceneType == 1 || sceneType == 2) {
            dialog.findViewById(R.id.tv_send_wx).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tv_send_qq).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.tv_save).setOnClickListener(this);
        dialog.findViewById(R.id.tv_cacnel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_send_wx).setOnClickListener(this);
        dialog.findViewById(R.id.tv_send_qq).setOnClickListener(this);
        // Clicks on rl_root are handled like cancel in onClick and just dismiss.
        dialog.findViewById(R.id.rl_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a click that WidgetHelp judges to follow the previous one too closely, so one
        // quick double tap cannot report an action twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cacnel || id == R.id.rl_root) {
            dismiss();
        } else if (id == R.id.tv_save) {
            // The callback runs before dismiss, so the host handles the action while the dialog is
            // still attached.
            if (operateCallBack != null) {
                operateCallBack.onOperateFinish(R.id.tv_save);
            }
            dismiss();
        } else if (id == R.id.tv_send_wx) {
            if (operateCallBack != null) {
                operateCallBack.onOperateFinish(R.id.tv_send_wx);
            }
            dismiss();
        } else if (id == R.id.tv_send_qq) {
            if (operateCallBack != null) {
                operateCallBack.onOperateFinish(R.id.tv_send_qq);
            }
            dismiss();
        }
    }

    public void setOnOperateFinishCallBack(IOnOperateCallBack operateCallBack) {
        this.operateCallBack = operateCallBack;
    }

}
