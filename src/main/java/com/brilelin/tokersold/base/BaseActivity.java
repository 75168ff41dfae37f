/*
 * Base activity whose share action creates a single LibDialogShare on first use and reuses it
 * afterwards, showing it and then loading its share data.
 */
package com.brilelin.tokersold.base;

import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.dialog.LibDialogShare;

public abstract class BaseActivity extends LibBaseActivity {


    @Override
    public void showShare(String title, String content, String url, String imgUrl) {
        if (shareDialog == null) {
            shareDialog = new LibDialogShare(this);
        }
        shareDialog.show(title, content, url, imgUrl);
        shareDialog.initShareData();
    }
}
