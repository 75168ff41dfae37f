/*
 * Shows a bottom-anchored share sheet whose grid entries are built from three index-aligned arrays
 * of icon, label and share type. A show overload stores the text, image and link to share, then
 * opens the dialog. A grid tap reads the tapped entry's type and either hands the stored values to
 * ShareService, opens the code screen or copies the link. After that it closes the dialog.
 */
package com.brilelin.tokersold.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.adapter.SharGridAdapter;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.bean.ShareBean;
import com.brilelin.frame.service.ShareService;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.ui.activity.TookeenCodeActivity;

import java.util.ArrayList;

public class AllNetTokeenDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place by either
     * initShareData, so the adapter keeps the same instance.
     */
    public ArrayList<ShareBean> list = new ArrayList<>();
    private ImageView ivClose;
    /**
     * Entry i of this array, sharNames and sharTypes describe one grid cell, so all three must
     * keep the same length and order; initShareData indexes them together.
     */
    private int arrSharIvs[] = {R.drawable.icon_share_copy, R.drawable.icon_share_qr_code, R.drawable.icon_share_wx_sold, R.drawable.icon_share_moment, R.drawable.icon_share_qq, R.drawable.icon_share_qzone};
    private int sharNames[] = {R.string.lib_share_copy, R.string.lib_generate_qr_code, R.string.lib_share_weixin, R.string.lib_share_wxmoment, R.string.lib_share_qq, R.string.lib_share_qzone};
    private LibConstants.Type sharTypes[] = {LibConstants.Type.COPY, LibConstants.Type.QR_CODE, LibConstants.Type.WEIXIN, LibConstants.Type.WXMOMENT, LibConstants.Type.QQ, LibConstants.Type.QZONE};

    public SharGridAdapter adapter;
    private GridView gridView;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public Activity activity;

    private View mShareLayout;

    public AllNetTokeenDialog(Activity activity) {
        super(activity, R.style.lib_dialog_share);
        this.activity = activity;
        mShareLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_all_net_tokeen, null);
        gridView = (GridView) mShareLayout.findViewById(R.id.gridview);
        ivClose = (ImageView) mShareLayout.findViewById(R.id.iv_close);
        // The adapter must exist before initShareData runs, because both versions end by calling
        // adapter.setList.
        adapter = new SharGridAdapter(activity, list);
        gridView.setAdapter(adapter);
        initShareData();
        initPop();
        initListener();
    }

    private void initPop() {
        // The inflated layout becomes the dialog content, and the window is pinned to the bottom
        // edge, giving a sheet that opens from below.
        setContentView(mShareLayout);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        // Both the layout root and the close icon route to onClick, so a click on either one
        // dismisses the dialog.
        mShareLayout.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    public void show(String title, String content, String imageUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        // This overload has no link, so url is reset to empty, and taps take the shareImage calls
        // without a url argument.
        this.url = "";
        // The fields are updated even if the dialog is already open, so a visible dialog shares
        // the new values on its next tap. Any exception from show() is logged rather than thrown.
        if (!this.isShowing()) {
            try {
                this.show();
            } catch (Exception e) {
                LogUtils.e("DialogShare1", "share dialog error: " + e.getMessage());
            }

        }
    }

    public void show(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        if (!this.isShowing()) {
            try {
                this.show();
            } catch (Exception e) {
                LogUtils.e("AllNetTokeenDialog", "share dialog error: " + e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The type comes from the adapter's item at the tapped position, not from sharTypes, so it
        // follows whatever list the adapter currently holds.
        LibConstants.Type shareType = ((SharGridAdapter) parent.getAdapter()).getItem(position).shareType;
        // An empty title is replaced by content and the field keeps that value afterwards; for
        // example, title "" and content "Hi" share as title "Hi".
        title = StringUtils.isEmpty(title) ? content : title;
        switch (shareType) {
            case WXMOMENT:
                // Before sharing, the target app's package is checked; if it is missing, only a
                // toast appears, and the dialog still closes below.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    // With no link the five-argument shareImage is used; with a link, the url is
                    // passed as a sixth argument. The same pattern repeats for each social target.
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl);

                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl, url);

                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case WEIXIN:
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case QZONE:
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case QQ:
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title, content, imageUrl, url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case QR_CODE:
                ActivityUtils.startActivity(TookeenCodeActivity.class);
                break;
            case COPY:
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives the url field, not title or content.
                cmb.setPrimaryClip(ClipData.newPlainText(
                        "simple text", url));
                ToastUtils.showShort(R.string.lib_copy_ok);
                break;
            case CLOUD:
                // When not logged in this returns early, skipping dismiss, so the dialog stays
                // open; CLOUD is not among the six built-in entries.
                if (!LibConstants.IS_LOGIN) {
                    return;
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * @Custom method :初始化分享
     */
    public void initShareData() {
        list.clear();
        // Fills all six entries in array order, with copy first and QQ zone last.
        int length = arrSharIvs.length;
        for (int i = 0; i < length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.iconResId = arrSharIvs[i];
            shareBean.txtResId = sharNames[i];
            shareBean.shareType = sharTypes[i];
            list.add(shareBean);
        }
        adapter.setList(list);
    }

    public void initShareData(int count) {
        // Caps count at the array length, so for example 10 becomes 6, while 3 keeps copy, QR code
        // and WeChat. A zero or negative count leaves the list empty.
        if (arrSharIvs.length < count) {
            count = arrSharIvs.length;
        }
        list.clear();
        for (int i = 0; i < count; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.iconResId = arrSharIvs[i];
            shareBean.txtResId = sharNames[i];
            shareBean.shareType = sharTypes[i];
            list.add(shareBean);
        }
        adapter.setList(list);
    }

}
