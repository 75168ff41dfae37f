/*
 * Overrides sharing so that one share dialog is created lazily and reused, then initialized with
 * share data code 4 on each call. A boolean overload forwards to a private three-argument variant
 * only when its flag is true.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.dialog.LibDialogShare;

public abstract class BaseActivity extends LibBaseActivity {

    @Override
    public void showShare(String title, String introduction, String shareUrl, String coverUrl) {
        // The dialog is created on the first call and kept in shareDialog, so later calls reuse
        // the same instance.
        if (shareDialog == null) {
            shareDialog = new LibDialogShare(this);
        }
        shareDialog.show(title, introduction, shareUrl, coverUrl);
        shareDialog.initShareData(4);

    }

    public void showShare(String title, String introduction, String shareUrl, boolean isShare) {
        if (isShare) {
            showShare(title, introduction, shareUrl);
        }
    }

    private void showShare(String title, String introduction, String shareUrl) {
    }
}
