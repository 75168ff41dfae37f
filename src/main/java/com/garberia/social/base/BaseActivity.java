/*
 * Supplies the share action for activities, lazily creating one DialogShare per activity.
 */
package com.garberia.social.base;

import com.garberia.social.ui.dialog.DialogShare;
import com.brilelin.frame.base.LibBaseActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends LibBaseActivity {

    public DialogShare shareDialog;

    @Override
    public void showShare(String title, String content, String url, String imageUrl) {
        // Reused across calls; show runs before initShareData every time.
        if (shareDialog == null) {
            shareDialog = new DialogShare(this);
        }
        shareDialog.show(title, content, url, imageUrl);
        shareDialog.initShareData();
    }
}
