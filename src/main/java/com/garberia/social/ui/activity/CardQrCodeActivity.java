/*
 * Shows either one QR code image or a swipeable list of them, then saves the code on screen to the
 * device or shares it to WeChat friends, WeChat Moments or QQ. The two static launchers put either
 * a card id and URL, or a list and a start index, into the intent, and init picks the mode from
 * the "group_or_single" extra. groupBean tracks the code being acted on: init sets it in single
 * mode, and initData and onPageSelected set it in list mode. Every save or share choice first sets
 * sceneType and shareType and then calls saveImageToGallery. That method checks the storage
 * permission, downloads the image once into a local file cached on groupBean, and then either
 * reports the save folder or passes the file to ShareService.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.garberia.social.data.event.OnLongClickEvent;
import com.garberia.social.service.ShareService;
import com.garberia.social.ui.fragment.CardQrCodeItemFragment;
import com.garberia.social.ui.popwindow.CardDetailSaveSharePop;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.adapter.FragmentCustomAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Implements the permission callbacks so EasyPermissions can report the storage request result
 * back here. It also implements the page listener so that swiping updates groupBean and the
 * "n/total" title.
 */
public class CardQrCodeActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks, ViewPager.OnPageChangeListener {

    @BindView(R.id.rl_root_view)
    RelativeLayout rl_root_view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr_code)
    PhotoView ivQrCode;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    // 1分享，2保存
    private int sceneType;
    // 0保存，1微信好友，2微信朋友圈，3QQ
    private int shareType;

    /**
     * Null until init or initData sets it, and saveImageToGallery does nothing while it is null.
     * Its path and uri act as a download cache for the code.
     */
    private WechatQqGroupBean groupBean;
    /**
     * Read from the "type" extra, and -1 when the extra is absent, which makes single mode close
     * the screen. It is also passed to both popups and to the statistics call.
     */
    private int cardType;

    private static final String TYPE = "type";

    /**
     * When no one is logged in, the login screen opens instead and these arguments are dropped.
     * cardId must be a decimal integer, because init parses it with Integer.valueOf, which throws
     * NumberFormatException otherwise.
     */
    public static void gotoCardQrCode(Context context, String cardId, int cardType, String qrCodeUrl) {
        if (CloudMemberUtil.isLogin()) {
            Intent intent = new Intent(context, CardQrCodeActivity.class);
            intent.putExtra(TYPE, cardType);
            intent.putExtra("card_id", cardId);
            intent.putExtra("qr_code_url", qrCodeUrl);
            // 1单张二维码，2多张二维码列表
            intent.putExtra("group_or_single", 1);
            context.startActivity(intent);
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    /**
     * index is the page shown first and should lie within listCode, because initData only picks a
     * groupBean when some position equals it.
     */
    public static void gotoCardQrCode(Context context, int cardType, int index,
                                      ArrayList<WechatQqGroupBean> listCode) {
        if (CloudMemberUtil.isLogin()) {
            Intent intent = new Intent(context, CardQrCodeActivity.class);
            intent.putExtra(TYPE, cardType);
            intent.putExtra("list", listCode);
            intent.putExtra("tab_index", index);
            // 1单张二维码，2多张二维码列表
            intent.putExtra("group_or_single", 2);
            context.startActivity(intent);
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_card_qrcode;
    }

    /**
     * Each mode checks its own extras and shows a toast and finishes when they are missing. The
     * return after finish stops any further view setup. A "group_or_single" value other than 1 or
     * 2 leaves groupBean null, so save and share do nothing.
     */
    @Override
    protected void init() {
        cardType = getIntent().getIntExtra(TYPE, -1);
        index = getIntent().getIntExtra("tab_index", 0);
        String qrCodeUrl = getIntent().getStringExtra("qr_code_url");
        String cardId = getIntent().getStringExtra("card_id");
        showSingle = getIntent().getIntExtra("group_or_single", 1);
        listCode = (ArrayList<WechatQqGroupBean>) getIntent().getSerializableExtra("list");
        if (showSingle == 2) {
            if (listCode == null || listCode.size() == 0) {
                ToastUtils.showShort("二维码失效");
                finish();
                return;
            }
            ivQrCode.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initData();
        } else if (showSingle == 1) {
            if (cardType == -1 || StringUtil.isEmpty(cardId) || StringUtil.isEmpty(qrCodeUrl)) {
                ToastUtils.showShort("二维码失效");
                finish();
                return;
            }
            viewPager.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
            // Single mode wraps its id and URL in a bean, so the save and share path below works
            // the same as in list mode.
            groupBean = new WechatQqGroupBean();
            groupBean.setCardId(Integer.valueOf(cardId));
            groupBean.setQrCodeUrl(qrCodeUrl);
            ImageDisplayUtil.display(mContext, qrCodeUrl, ivQrCode, R.drawable.cloud_img_bg_default);
        }
    }

    /**
     * Builds one page fragment per list entry, each getting its image URL under the "url" key.
     * mTitles stays empty. For example, index 0 with 4 entries gives the title "1/4", because
     * index + 1 is added as ints before the string is joined on.
     */
    private void initData() {
        mFragments = new ArrayList<LibBaseFragment>();
        mTitles = new ArrayList<String>();
        for (int i = 0, size = listCode.size(); i < size; i++) {
            WechatQqGroupBean detailBean = listCode.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("url", detailBean.getQrCodeUrl());
            CardQrCodeItemFragment fragment = CardQrCodeItemFragment.newInstance(bundle);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
            if (i == index) {
                groupBean = detailBean;
                // Only the start page's fragment gets firstFromPage here. Later pages get it from
                // onPageSelected.
                fragment.firstFromPage();
            }
        }
        viewPager.setAdapter(new FragmentCustomAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(index);
        tvTitle.setText(index + 1 + "/" + listCode.size());
    }

    @Override
    protected void setListeners() {
        viewPager.addOnPageChangeListener(this);
        // Tapping the single image closes the screen.
        ivQrCode.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            // PhotoView 1.2.4 has no outside-tap callback; kept for the later listener version.
            public void onOutsidePhotoTap() {
                finish();
            }
        });
    }

    /**
     * Returns true so the long press is consumed and no click follows it.
     */
    @OnLongClick(R.id.iv_qr_code)
    public boolean onViewLongClick(View view) {
        if (view.getId() == R.id.iv_qr_code) {
            showLongClickPop();
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.ll_save, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // sceneType 2 with shareType 0 means save only. The save button goes straight to
            // saving, while share opens the popup with false, where the long-press popup passes
            // true.
            case R.id.ll_save:
                sceneType = 2;
                shareType = 0;
                saveImageToGallery();
                break;
            case R.id.ll_share:
                CardDetailSaveSharePop pop = new CardDetailSaveSharePop(mContext, false, cardType);
                pop.setClickItem(new CardDetailSaveSharePop.OnClickItem() {
                    @Override
                    public void clickWechatFriend() {
                        sceneType = 1;
                        shareType = 1;
                        saveImageToGallery();
                    }

                    @Override
                    public void clickWechatMoment() {
                        sceneType = 1;
                        shareType = 2;
                        saveImageToGallery();
                    }

                    @Override
                    public void clickQQ() {
                        sceneType = 1;
                        shareType = 3;
                        saveImageToGallery();
                    }

                    @Override
                    public void clickSave() {
                        sceneType = 2;
                        shareType = 0;
                        saveImageToGallery();
                    }
                });
                pop.showAtLocation(rl_root_view, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Runs on the main thread whenever an OnLongClickEvent is posted on the event bus. It opens
     * the same popup as a long press on the single image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnLongClickEvent(OnLongClickEvent event) {
        LogUtils.i("onOnLongClickEvent==");
        showLongClickPop();
    }

    /**
     * Each option stores sceneType and shareType before calling saveImageToGallery. saveImage and
     * shareCode read those fields later, possibly after a permission prompt, so they must be set
     * first.
     */
    private void showLongClickPop() {
        CardDetailSaveSharePop pop = new CardDetailSaveSharePop(mContext, true, cardType);
        pop.setClickItem(new CardDetailSaveSharePop.OnClickItem() {
            @Override
            public void clickWechatFriend() {
                sceneType = 1;
                shareType = 1;
                saveImageToGallery();
            }

            @Override
            public void clickWechatMoment() {
                sceneType = 1;
                shareType = 2;
                saveImageToGallery();
            }

            @Override
            public void clickQQ() {
                sceneType = 1;
                shareType = 3;
                saveImageToGallery();
            }

            @Override
            public void clickSave() {
                sceneType = 2;
                shareType = 0;
                saveImageToGallery();
            }
        });
        pop.showAtLocation(rl_root_view, Gravity.CENTER, 0, 0);
    }

    /**
     * Without permission it asks with request code 0, and saveImage runs later from
     * onPermissionsGranted. The statistics call runs at once on every call that gets past the null
     * check, whether or not permission is held or the save later succeeds.
     */
    public void saveImageToGallery() {
        if (groupBean == null) {
            return;
        }
        // 存储的临时目录权限
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            saveImage();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片到手机需要获取权限，请选择同意授权",
                    0, permissions);
        }
        ShareService.cardStatistics(mContext, String.valueOf(groupBean.getCardId()), sceneType, cardType);
    }

    /**
     * When groupBean already has a local path, it reuses that file: saving only shows the folder
     * and sharing sends the existing file. Otherwise it downloads into the folder under a new PNG
     * name while a loading dialog shows, and onFinished closes the dialog. The toast shows the
     * folder path, not the file name.
     */
    private void saveImage() {
        String path = FileUtil.createQRcodeFilePath();
        String fileName = FileUtil.createImgFileNamePng();
        if (!StringUtils.isEmpty(groupBean.getPath())) {
            if (sceneType == 2) {
                ToastUtils.showShort(R.string.str_img_save_phone_path, path);
            } else {
                if (sceneType == 1) {
                    shareCode();
                }
            }
        } else {
            showLodingDialog();
            CloudHttpUtil.downLoadFile(mContext, groupBean.getQrCodeUrl(), path, fileName, new HttpCallback() {
                @Override
                public void onSuccess(String tag, Object model) {
                    // model is treated as the downloaded File. Storing its path here makes later
                    // saves or shares of the same bean skip the download.
                    File file = (File) model;
                    groupBean.setPath(file.getAbsolutePath());
                    Uri uri = BitmapUtil.getUri(mContext, file, true);
                    //保存uri 二次使用
                    groupBean.setUri(uri);
                    if (sceneType == 2) {
                        ToastUtils.showShort(R.string.str_img_save_phone_path, path);
                    } else if (sceneType == 1) {
                        shareCode();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    LogUtils.i("result====" + result);
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    ToastUtils.showShort(strMsg);
                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * Types 1 and 2 both go to weixin, which picks friend or Moments from the value, and type 3
     * goes to QQ. Type 0, the save-only case, shares nothing.
     */
    private void shareCode() {
        if (shareType == 1) {
            weixin(shareType);
        } else if (shareType == 2) {
            weixin(shareType);
        } else if (shareType == 3) {
            shareQQ();
        }
    }

    /**
     * Checks the installed package name first and returns with a toast when it is missing. Type 1
     * shares to a friend and any other value to Moments, sending the local file with empty title
     * and text.
     */
    private void weixin(int type) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            //未安装微信
            ToastUtils.showShort(R.string.str_need_install_app_wx);
            return;
        }
        if (type == 1) {
            ShareService.shareImage(CardQrCodeActivity.this, LibConstants.Type.WEIXIN,
                    "", "", groupBean.getPath());
        } else {
            ShareService.shareImage(CardQrCodeActivity.this, LibConstants.Type.WXMOMENT,
                    "", "", groupBean.getPath());
        }
    }

    private void shareQQ() {
        // 判断是否安装qq客户端
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtils.showShort(R.string.str_need_install_app_qq);
            return;
        }
        ShareService.shareImage(CardQrCodeActivity.this, LibConstants.Type.QQ,
                "", "", groupBean.getPath());
    }

    /**
     * Passes activity results on to UMShareAPI so the share flows started through ShareService can
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues with the sceneType and shareType set before the permission prompt.
        saveImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Nothing is saved or shared, but the statistics call was already made.
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    /**
     * Current page in list mode; onPageSelected updates it.
     */
    private int index = 0;
    private ArrayList<LibBaseFragment> mFragments;
    private ArrayList<String> mTitles;
    /**
     * 1 for a single image, 2 for a list, taken from the "group_or_single" extra.
     */
    private int showSingle = 1;
    private ArrayList<WechatQqGroupBean> listCode;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps groupBean on the visible page so save and share act on the code just swiped to.
        // The cast holds because initData only adds CardQrCodeItemFragment pages.
        index = position;
        groupBean = listCode.get(index);
        ((CardQrCodeItemFragment) mFragments.get(position)).firstFromPage();
        tvTitle.setText(index + 1 + "/" + listCode.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }
}
