/*
 * Base for the app's activities, adding a share dialog and two ways to reach a login screen on top
 * of LibBaseActivity.
 */
package com.brilelin.mallall.base;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.dialog.LibDialogShare;
import com.brilelin.tokersold.ui.activity.LoginActivity;

/**
 * Describe: base activity
 */
public abstract class BaseActivity extends LibBaseActivity {

    /**
     * The activity creates one LibDialogShare on first use and reuses it after that; every call
     * shows it and then runs initShareData.
     */
    @Override
    public void showShare(String title, String desc, String link, String shareImgUrl) {
        if (null == shareDialog) {
            shareDialog = new LibDialogShare(this);
        }

        shareDialog.show(title, desc, link, shareImgUrl);

        shareDialog.initShareData();
    }

    public void showShare(String title, String desc, String link, boolean isShared) {
        if (isShared) {
            showShare(title, desc, link);
        }
    }



    public void gotoTokenLogin() {
        // Opens login through an implicit ACTION_VIEW intent on a custom-scheme URI, so whichever
        // installed app handles that scheme receives it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("tookeen://sold_login");
        intent.setData(uri);
        ActivityUtils.startActivity(intent);
    }

    public void gotoMallLogin(){
        // Opens the in-app LoginActivity through the inherited start helper.
        start(LoginActivity.class);
    }

    private void showShare(String title, String desc, String link) {
    }

}
