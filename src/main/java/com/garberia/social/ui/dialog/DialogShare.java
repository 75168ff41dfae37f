/*
 * Shows a share grid of seven targets and carries out the chosen share when an item is tapped.
 * initShareData fills the inherited list from three parallel arrays and hands it to the adapter.
 * onItemClick reads the tapped item's type and dispatches on it, using the title, content, url,
 * imageUrl, signId and markId fields held by the LibDialogShare base class. External-app targets
 * check that the matching package is installed and pick the link or image form by whether url is
 * empty. In-app targets require a login, and the dialog closes after each tap unless a login
 * redirect returned first.
 */
package com.garberia.social.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.activity.ShareFriendChatActivity;
import com.garberia.social.ui.activity.ShareMomentActivity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.adapter.SharGridAdapter;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.bean.ShareBean;
import com.brilelin.frame.dialog.LibDialogShare;
import com.brilelin.frame.service.ShareService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogShare extends LibDialogShare {
    public DialogShare(Activity activity) {
        super(activity);
    }

    /**
     * The three arrays are parallel: index i gives the icon, label and share type of the i-th grid
     * cell, so an entry added to one must be added to the others at the same position.
     */
    private int[] arrSharIvs = {R.drawable.share_moment, R.drawable.share_weixin, R.drawable.share_qzone, R.drawable.share_qq,
            R.drawable.share_cloud, R.drawable.share_moment_c, R.drawable.share_copy};
    private int[] sharNames = {R.string.lib_share_wxmoment, R.string.lib_share_weixin, R.string.lib_share_qzone, R.string.lib_share_qq,
            R.string.lib_share_cloud, R.string.lib_share_moment, R.string.lib_share_copy};
    private LibConstants.Type[] sharTypes = {
            LibConstants.Type.WXMOMENT,
            LibConstants.Type.WEIXIN,
            LibConstants.Type.QZONE,
            LibConstants.Type.QQ,
            LibConstants.Type.CLOUD,
            LibConstants.Type.MOMENT_C,
            LibConstants.Type.COPY
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type comes from the bean that initShareData built at this position, so a position
        // maps straight to the same index in sharTypes.
        LibConstants.Type shareType = ((SharGridAdapter) parent.getAdapter()).getItem(position).shareType;
        // Overwrites the title field itself with content when title is empty, so every branch
        // below, and later taps, see the fallback value.
        title = StringUtils.isEmpty(title)? content : title;
        switch (shareType) {
            case WXMOMENT:
                // The package must be installed before ShareService is called; otherwise only a
                // toast is shown, and the dialog still dismisses at the end.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    // An empty url selects the overload that shares title, content and image only;
                    // a non-empty url adds the link. WEIXIN, QZONE, QQ and SINA below follow the
                    // same pattern with their own type and package.
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title,content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WXMOMENT, title,content, imageUrl,url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case WEIXIN:
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title,content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.WEIXIN, title,content, imageUrl,url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_wechat);
                }
                break;
            case QZONE:
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title,content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QZONE, title,content, imageUrl,url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            case QQ:
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title,content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.QQ, title,content, imageUrl,url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_qq);
                }
                break;
            // SINA is not among the seven types that initShareData adds to the grid.
            case SINA:
                if (AppUtils.isAppInstalled("com.sina.weibo")) {
                    if (StringUtils.isEmpty(url)) {
                        ShareService.shareImage(activity, LibConstants.Type.SINA, title,content, imageUrl);
                    } else {
                        ShareService.shareImage(activity, LibConstants.Type.SINA, title,content, imageUrl,url);
                    }
                } else {
                    ToastUtils.showShort(R.string.lib_please_install_sina);
                }
                break;
            case COPY: {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies url only, not title or content, and confirms with a toast.
                ClipData mClipData = ClipData.newPlainText("simple text", url);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort(R.string.lib_copy_ok);
            }
            break;

            case CLOUD: {
                // A logged-out user is sent to LoginActivity, and the method returns before
                // dismiss, so the share dialog stays open.
                if(!CloudMemberUtil.isLogin()){
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if(!StringUtils.isEmpty( url)) {
                    // With a link, ShareFriendChatActivity receives the link fields as extras with
                    // type 2 and browser_share set, along with signId and markId.
                    Intent intent = new Intent(activity, ShareFriendChatActivity.class);
                    //第三方分享
                    intent.putExtra("cloud_title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("logo", imageUrl);
                    intent.putExtra("link", url);
                    intent.putExtra("type", 2);
                    intent.putExtra("browser_share", true);
                    intent.putExtra("sign_id", signId);
                    intent.putExtra("mark_id", markId);
                    activity.startActivity(intent);
                }else{
                    Bundle bundle = new Bundle();
                    //传递进来图片在网络
                    bundle.putInt("type", 1);
                    List<ShareMomentImgBean> list = new ArrayList<>();
                    ShareMomentImgBean bean = new ShareMomentImgBean(imageUrl, "", 0L, 0L, 0L);
                    list.add(bean);
                    bundle.putSerializable("list", (Serializable) list);
                    ActivityUtils.startActivity(bundle,ShareFriendChatActivity.class);
                }
            }break;
            //发布到营销圈类型分享
            case MOMENT_C:
            {
                // Same login gate as CLOUD: redirect to LoginActivity and return without
                // dismissing.
                if(!CloudMemberUtil.isLogin()){
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if(!StringUtil.isEmpty(url)) {
                    // A non-empty url posts a link share with the same title, content, image and
                    // ids as the CLOUD link case.
                    ShareMomentActivity.linkShare(activity,title,content,imageUrl,url,signId,markId);
                }else {
                    // Without a url, the single imageUrl is posted as a one-picture image share
                    // with content. Any exception from this is logged and reported with a toast
                    // instead of propagating.
                    try {
                        ArrayList<String> pics = new ArrayList<>();
                        pics.add(imageUrl);
                        ShareMomentActivity.imageShare(activity,pics,content);
                    }catch (Exception e){
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(R.string.str_marketing_share_not_content);
                    }
                }
            }
            break;
            default:
                break;
        }

        // Reached by every branch except the two login redirects, including the not-installed
        // toasts and the default case.
        dismiss();
    }

    @Override
    public void initShareData() {
        // Clearing first stops repeated calls from stacking duplicate cells.
        list.clear();
        // The loop length is taken from the icon array, so sharNames and sharTypes must be at
        // least as long or the indexing throws.
        int length = arrSharIvs.length;
        ShareBean bean;
        for (int i = 0; i < length; i++) {
            bean = new ShareBean();
            bean.iconResId = arrSharIvs[i];
            bean.txtResId = sharNames[i];
            bean.shareType = sharTypes[i];
            list.add(bean);
        }

        adapter.setList(list);
    }
}
