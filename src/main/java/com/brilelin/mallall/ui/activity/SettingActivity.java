/*
 * Settings menu: init makes the activity the single click listener of the back button and seven
 * rows, and onClick dispatches on the view id. Back closes the screen and the log-out row asks for
 * confirmation first. Every other row goes through getUrl to an H5 address, gets the token from
 * StringUtil.getTokenUrl and is opened through SignMarkJumpHelper, with the row's own text as the
 * page title.
 */
package com.brilelin.mallall.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.brilelin.mallall.utils.DialogUtil;
import com.brilelin.mallall.utils.StringUtil;

/**
 * Describe: national mall settings: each row opens its H5 setting page with the login token; the
 * last row logs out
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutID() {
        return R.layout.all_activity_setting;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.all_str_setting);
        // Every id here must exist in the layout, or the loop fails on a null view; a new row
        // needs its id here and a branch in getUrl.
        int[] ids = {R.id.iv_back, R.id.tv_setting_userinfo, R.id.tv_setting_phone, R.id.tv_setting_identity,
                R.id.tv_setting_login_pwd, R.id.tv_setting_pay_pwd, R.id.tv_setting_eshop, R.id.tv_setting_log_out};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_setting_log_out) {
            DialogUtil.showDialog2Btn(this, getString(R.string.all_str_tips), getString(R.string.all_str_exit_login),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after confirmation: the local member data is wiped,
                            // LoginEvent(false) is posted for subscribers, and then the screen
                            // closes.
                            MemberUtils.cleanUserInfo();
                            EventBusUtil.post(new LoginEvent(false));
                            finish();
                        }
                    });
        } else {
            // Every remaining id in the list is a row whose text becomes the page title, so each
            // must be a TextView; a view of another kind added to the list would fail at this
            // cast.
            TextView tv = (TextView) view;
            SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(getUrl(id)), tv.getText().toString());
        }
    }

    private String getUrl(int id) {
        if (id == R.id.tv_setting_userinfo) {
            return H5.SETTING_USERINFO;
        } else if (id == R.id.tv_setting_phone) {
            return H5.SETTING_PHONE;
        } else if (id == R.id.tv_setting_identity) {
            return H5.SETTING_IDENTITY;
        } else if (id == R.id.tv_setting_login_pwd) {
            return H5.SETTING_LOGIN_PWD;
        } else if (id == R.id.tv_setting_pay_pwd) {
            return H5.SETTING_PAY_PWD;
        }
        // Fallback for tv_setting_eshop and for any id not matched above, so a new row without its
        // own branch would open the e-shop settings.
        return H5.ESHOP_SETTING;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
