/*
 * Shows a bottom-anchored share sheet that performs the share itself rather than handing the
 * choice back. Callers fill the grid with initShareData, either with all six targets or with the
 * first few, then call a show overload to store the title, content, link and image address in
 * public fields. When a cell is tapped, onItemClick takes the target type and checks that the
 * needed app is installed. It then forwards the stored fields to ShareService, or copies the link,
 * and closes the sheet. Tapping the layout root closes it without sharing.
 */
package com.brilelin.frame.dialog;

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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.adapter.SharGridAdapter;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.bean.ShareBean;
import com.brilelin.frame.service.ShareService;

import java.util.ArrayList;

public class LibDialogShare extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    public Activity activity;
    private View mShareLayout;
    private GridView gridView;
    public int signId = 0;
    public int markId = 0;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    private boolean isHideCloudZone = false;
    private boolean isHideCloudChat = false;
    public SharGridAdapter adapter;
    public ArrayList<ShareBean> list = new ArrayList<>();
    /**
     * These parallel arrays are read by the same index. Their order is also the order of the
     * cells, and it decides which targets initShareData(int) keeps.
     */
    private int[] arrSharIvs = {R.drawable.share_moment, R.drawable.share_weixin,
            R.drawable.share_qzone, R.drawable.share_qq,
            R.drawable.share_sina, R.drawable.share_copy};
    private int[] sharNames = {R.string.lib_share_wxmoment, R.string.lib_share_weixin,
            R.string.lib_share_qzone, R.string.lib_share_qq,
            R.string.lib_share_sina1, R.string.lib_share_copy};
    private LibConstants.Type[] sharTypes = {LibConstants.Type.WXMOMENT, LibConstants.Type.WEIXIN,
            LibConstants.Type.QZONE, LibConstants.Type.QQ,
            LibConstants.Type.SINA, LibConstants.Type.COPY};

    public LibDialogShare(Activity activity) {
        super(activity, R.style.lib_dialog_share);
        this.activity = activity;
        mShareLayout = LayoutInflater.from(activity).inflate(
                R.layout.lib_dialog_share, null);
        gridView = (GridView) mShareLayout.findViewById(R.id.gridview);
        adapter = new SharGridAdapter(activity, list);
        gridView.setAdapter(adapter);
        initPop();
        initListener();
    }

    private void initPop() {
        setContentView(mShareLayout);
        final Window window = getWindow();
        // Only bottom gravity is set here, with no window animation style.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);

    }

    private void initListener() {
        mShareLayout.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    public void show(String title, String content, String imageUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        // The three-argument form clears url, so onItemClick later takes the image-only share path
        // and COPY puts an empty string on the clipboard.
        this.url = "";
        if (!isShowing()) {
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
        if (!isShowing()) {
            try {
                this.show();
            } catch (Exception e) {
                LogUtils.e("LibDialogShare", "share dialog error: " + e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type is read through the grid's adapter, which holds the same list that
        // initShareData fills.
        LibConstants.Type type = ((SharGridAdapter) parent.getAdapter()).getItem(position).shareType;
        // An empty title falls back to the content. The result is written back to the field, so it
        // persists for later taps until a show call sets a new title.
        title = StringUtils.isEmpty(title) ? content : title;
        switch (type) {
            case WXMOMENT://微信朋友圈
                // Without WeChat installed, only a toast is shown, yet the sheet still dismisses
                // below. An empty url selects the five-argument share without a link; otherwise
                // the link is passed as well.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title, content, imageUrl, url);
                    }

                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case WEIXIN://微信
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
            case QZONE://QQ空间
                // QQ and QZone both require the QQ package to be installed and use the same
                // empty-url branching as the WeChat cases.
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
            case QQ://QQ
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
            case SINA://新浪微博
                // Weibo is shared with no install check; the url check alone picks the overload.
                if (StringUtils.isEmpty(url)) {
                    ShareService.shareImage(activity, LibConstants.Type.SINA, title, content, imageUrl);
                } else {
                    ShareService.shareImage(activity, LibConstants.Type.SINA, title, content, imageUrl, url);
                }
                break;
            case COPY://复制连接
                // The stored url is copied as plain text under the clip label "simple text", and a
                // toast confirms it.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", url));
                ToastUtils.showShort(R.string.lib_copy_ok);
                break;
            case CLOUD:
                // When the user is not logged in, this returns before dismiss, so the sheet stays
                // open. When logged in, it breaks out of the switch and dismisses like the other
                // cases.
                if (!LibConstants.IS_LOGIN) {
                    return;
                }
                break;
            default:
                break;
        }

        // Every other case ends here and closes the sheet, including a missing app.
        dismiss();
    }

    public void initShareData() {
        this.list.clear();
        for (int position = 0, length = arrSharIvs.length; position < length; position++) {
            ShareBean bean = new ShareBean();
            bean.iconResId = arrSharIvs[position];
            bean.txtResId = sharNames[position];
            bean.shareType = sharTypes[position];
            this.list.add(bean);
        }
        adapter.setList(list);
    }

    public void initShareData(int number) {
        // The count is capped at the array length. For example, 4 keeps moments, WeChat, QZone and
        // QQ, while 10 is cut to 6; zero or a negative count leaves the list empty.
        if (this.arrSharIvs.length < number) {
            number = this.arrSharIvs.length;
        }
        this.list.clear();
        for (int position = 0; position < number; position++) {
            ShareBean bean = new ShareBean();
            bean.iconResId = arrSharIvs[position];
            bean.txtResId = sharNames[position];
            bean.shareType = sharTypes[position];
            this.list.add(bean);
        }
        adapter.setList(list);
    }
}
