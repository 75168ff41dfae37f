/*
 * Dialog that asks for a group name: it builds a full-width, centred dialog with no title and
 * opens the soft keyboard on the name field after 500 ms. Confirm checks the trimmed name, passes
 * it to the callback set through setInputSuccessCallBack, and dismisses; cancel hides the keyboard
 * and dismisses.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.ui.widget.PayPwdView;
import com.brilelin.frame.widget.ClearEditText;

/**
 * 创建群名称
 */
public class InputGroupNameFragment extends DialogFragment implements View.OnClickListener {
  private PayPwdView.InputCallBack inputCallBack;
  private ClearEditText etName;

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.cloud_fragment_create_group_name);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setWindowAnimations(R.style.AnimBottom);
    // Fully transparent background, so only the layout's own drawing is visible around the
    // content.
    window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.CENTER;
    window.setAttributes(lp);

    initView(dialog);

    return dialog;
  }

  private void initView(Dialog dialog) {
    etName = dialog.findViewById(R.id.et_name);
    dialog.findViewById(R.id.tv_cacnel).setOnClickListener(this);
    dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);

    etName.postDelayed(new Runnable() {
      @Override
      public void run() {
        KeyboardUtils.showSoftInput(etName);
      }
    }, 500);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_cacnel) {
      KeyboardUtils.hideSoftInput(etName);
      dismiss();
    } else if (id == R.id.tv_confirm) {
      // The trimmed name must be 1 to 10 characters long; "  team  " becomes "team" and passes,
      // while an empty name and an 11-character name both show the same prompt and keep the dialog
      // open.
      String name = etName.getText().toString().trim();
      if (StringUtils.isEmpty(name)) {
        ToastUtils.showShort(R.string.please_input_group_name);
        return;
      }

      if (name.length() > 10) {
        ToastUtils.showShort(R.string.please_input_group_name);
        return;
      }

      // Without a callback the name is discarded and the keyboard is not hidden here, but the
      // dialog still closes.
      if (inputCallBack != null) {
        inputCallBack.onInputFinish(name);
        KeyboardUtils.hideSoftInput(etName);
      }

      dismiss();
    }
  }

  /**
   * Must be set before the user confirms; it reuses the input callback interface of PayPwdView.
   */
  public void setInputSuccessCallBack(PayPwdView.InputCallBack callBack) {
    inputCallBack = callBack;
  }
}
