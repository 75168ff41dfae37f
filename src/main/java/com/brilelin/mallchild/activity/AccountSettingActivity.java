/*
 * Account settings screen: fills in name, phone, verification status, referrer and app version
 * from the cached user profile, and sends each tapped row to a web page, an update check, logout
 * or an avatar change. The avatar change runs as a chain. goSelectHead, or onPermissionsGranted
 * after a permission prompt, opens the gallery. onActivityResult turns the pick into a content uri
 * for cropRawPhoto. A CropImageEvent later brings the cropped file path to onCropBackEvent, and
 * setImageToHeadView uploads that file and saves the returned URL into the profile. Both the
 * userInfo field and UserUtil's cached profile are read and written along the way. When an
 * UpdateRefreshEvent asks for it, initData reloads the cache from the server and runs init again.
 */
package com.brilelin.mallchild.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.UpdateHelp;
import com.brilelin.frame.data.event.CropImageEvent;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.data.event.UpdateHeadEvent;
import com.brilelin.frame.data.event.UpdateRefreshEvent;
import com.brilelin.frame.util.DialogUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.entity.UploadFileBean;
import com.brilelin.mallchild.entity.UserInfo;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.HttpClient;
import com.brilelin.mallchild.utils.StringUtil;
import com.brilelin.mallchild.utils.UserUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 账号设置
 */
public class AccountSettingActivity extends LibBaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Request code sent with the gallery ACTION_PICK intent in goSelectHead and
     * onPermissionsGranted, and matched in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    // 裁剪后图片的宽(X)和高(Y),100 x 100的正方形。
    private static int output_X = 100;
    private static int output_Y = 100;
    @BindView(R.id.tv_head_bar)
    TextView tvHeadBar;
    @BindView(R.id.iv_setting_personal_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_setting_personal_name)
    TextView tvName;
    @BindView(R.id.tv_isAuthentication)
    TextView tvIsAuthentication;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_recommend_name)
    TextView tvRecommendName;
    private int loginCount = 0;
    /**
     * Profile of the signed-in user, taken from UserUtil's cache in init and replaced by initData.
     * onViewClicked reads its real_status, and setImageToHeadView reads the fields it sends again
     * with a new avatar.
     */
    UserInfo.ResultBean userInfo;
    /**
     * Set only from a requestCode 2 result, where it picks the label text.
     */
    boolean isAuthentication = false;
    /**
     * Path of the cropped image file. onCropBackEvent sets it and setImageToHeadView decodes it;
     * it stays empty until a crop succeeds.
     */
    private String absolutePath = "";

    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_account_setting;
    }

    /**
     * Draws the screen from the profile cached in UserUtil, not from the field. That is why
     * calling it again after the cache changes, as initData does, redraws with the new data.
     */
    @Override
    protected void init() {
        tvHeadBar.setText(R.string.child_str_title_setting);


        userInfo = UserUtil.getUserInfo().getResult();
        if (userInfo != null) {
            tvName.setText(userInfo.getNickname());
            tvPhone.setText(userInfo.getMobile());

            ImageDisplayUtil.display(mActivity, userInfo.getHead_pic(),
                    ivHead, R.drawable.img_bg_default_s);
            // real_status 1 to 3 map to fixed strings and 4 shows the user's true name instead.
            // Any other value leaves the label as it was.
            switch (userInfo.getReal_status()) {
                case 1:
                    tvIsAuthentication.setText(R.string.child_str_real_status_1);
                    break;
                case 2:
                    tvIsAuthentication.setText(R.string.child_str_real_status_2);
                    break;
                case 3:
                    tvIsAuthentication.setText(R.string.child_str_real_status_3);
                    break;
                case 4:
                    tvIsAuthentication.setText(userInfo.getTrue_name() + "");
                    break;
                default:
                    break;
            }
            String first_leader_mobile = userInfo.getFirst_leader_mobile();
            // A null or empty referrer mobile hides the referrer row instead of showing blank
            // text.
            if (TextUtils.isEmpty(first_leader_mobile)) {
                tvRecommendName.setVisibility(View.GONE);
            } else {
                tvRecommendName.setText(first_leader_mobile);
            }
            MemberUtils.getToken();
        }
        // Runs whether or not a profile was found; for a version name of 2.1.0 the label reads
        // V2.1.0.
        tvVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the login token to the member index endpoint. On success the parsed UserInfo replaces
     * UserUtil's cache and the field, then init redraws from that cache. A failure only toasts the
     * server message, and onFinished dismisses the loading dialog in both cases.
     */
    public void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(mContext, UserUtil.getBaseUrl() + Api.MEMBER_INDEX, param, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfo data = GsonUtil.jsonToBean(response, UserInfo.class);
                UserUtil.setUserInfo(data);
                userInfo = data.getResult();
                init();
            }

            @Override
            public void onFail(int code, String responseInfo) {
                ToastUtils.showShort(responseInfo);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * Dispatches on the clicked view id; these ids must match the listeners set up in the view
     * binding. Most rows pass an H5 page constant and a title string to
     * SignMarkJumpHelper.goSignMark.
     */
    @OnClick({R.id.iv_back_but, R.id.iv_setting_personal_head, R.id.tv_setting_personal_name, R.id.tv_setting_change_pass,
            R.id.tv_setting_change_pay_pass, R.id.tv_version, R.id.tv_isAuthentication
            , R.id.ll_phone, R.id.tv_setting_addr, R.id.tv_setting_log_out})
    public void onViewClicked(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.tv_isAuthentication) {
            // Status 4 shows a toast instead of opening the identity page; every other status
            // opens it.
            if (userInfo.getReal_status() == 4) {
                ToastUtil.showShort(getString(R.string.child_str_real_status_4));
            } else {
                SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().USER_IDENTITY, getString(R.string.child_str_setting_authentication));
            }
        } else if (id == R.id.tv_version) {
            UpdateHelp.hintupdateVersion(this);
        } else if (id == R.id.iv_back_but) {
            cloes();
        } else if (id == R.id.tv_setting_addr) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().USER_ADDRESS_LIST, getString(R.string.child_str_setting_addr));
        } else if (id == R.id.ll_phone) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().USER_PHONE_SETTING, getString(R.string.child_str_setting_phone));
        } else if (id == R.id.tv_setting_change_pass) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().USER_PASSWORD_SETTING, getString(R.string.child_str_setting_change_pass));
        } else if (id == R.id.tv_setting_change_pay_pass) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().USER_PAY_PASSWORD_SETTING, getString(R.string.child_str_setting_change_pay_pass));
        } else if (id == R.id.tv_setting_log_out) {
            // Logout runs only after the user confirms in the two-button dialog. The bundle made
            // here is handed through the dialog listener to onLoginOutApp.
            bundle = new Bundle();
            DialogUtil.showDialog2Btn(this, getString(R.string.lib_str_warm_prompt), getString(R.string.child_str_user_exit_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLoginOutApp(bundle);
                }
            });
        } else if (id == R.id.iv_setting_personal_head) {
            goSelectHead();
        } else if (id == R.id.tv_setting_personal_name) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().MINE_USERINFO, getString(R.string.child_str_title_setting));
        }
    }

    /**
     * Loads the profile again when a refresh event arrives with isRefresh true; false is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.d("event.isSuccess==" + event.isRefresh);
        if (event.isRefresh) {
            initData();
        }
    }

    /**
     * Shows the avatar URL from any UpdateHeadEvent, including the one setImageToHeadView posts
     * after a successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(UpdateHeadEvent event) {
        ImageDisplayUtil.display(mActivity, event.url, ivHead, R.drawable.img_bg_default_s);
    }

    /**
     * 退出登录
     */
    private void onLoginOutApp(Bundle bundle) {
        // Local user info is cleared before MainActivity opens on tab 0 and before
        // LoginEvent(false) is posted, so whatever reacts to these runs after the clear.
        MemberUtils.cleanUserInfo();
        bundle.putInt("tab_index", 0);
        openActivity(MainActivity.class, bundle);
        EventBusUtil.post(new LoginEvent(false));

        // Cookie and WebView database cleanup is wrapped so that any exception is only logged and
        // finish() still runs.
        try {
            //清除webview相关数据库
            CookieSyncManager.createInstance(mActivity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();

            // Before Lollipop, cookie changes are written out with CookieSyncManager.sync; from
            // Lollipop on, CookieManager.flush does it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        finish();
    }

    /**
     * 权限申请
     */
    private void goSelectHead() {
        // With storage permission the gallery picker starts at once. Otherwise EasyPermissions
        // asks with request code 0, and onPermissionsGranted then starts the same picker intent.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(intent, CODE_GALLERY_REQUEST);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "设置头像需要获取相册权限，请选择同意授权", 0, perms);
        }

    }

    /**
     * Uploads the cropped file as Base64 in the file_id field, then saves the returned URL as
     * headPic. The save also sends the current nickname, birthday and sex, so those values are
     * passed back unchanged. The loading dialog is dismissed in each upload and save callback. If
     * the file cannot be decoded, no request is sent.
     */
    private void setImageToHeadView() {
        showLodingDialog();
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        if (bitmap != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("file_id", StringUtil.bitmapToBase64(bitmap));
            HttpClient.uploadFile(mContext, params, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    UploadFileBean data = GsonUtil.jsonToBean(response, UploadFileBean.class);
                    UploadFileBean.ResultBean result = data.getResult();
                    // When the upload response has no result, the dialog is dismissed and nothing
                    // is saved.
                    if (result != null) {
                        String url = result.getUrl();
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("headPic", url);
                        params.put("nickname", userInfo.getNickname());
                        params.put("birthday", userInfo.getBirthday());
                        params.put("sex", userInfo.getSex() + "");
                        HttpClient.saveUserInfo(mContext, params, new HttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // The field and the cached profile both get the new URL first. The
                                // local userInfo declared below hides the field, so the parsed
                                // save response replaces only UserUtil's cache.
                                ImageDisplayUtil.display(mActivity, url, ivHead, R.drawable.img_bg_default_s);
                                userInfo.setHead_pic(url);
                                UserUtil.getUserInfo().getResult().setHead_pic(url);
                                UserInfo userInfo = GsonUtil.jsonToBean(response, UserInfo.class);
                                UserUtil.setUserInfo(userInfo);
                                dissmissDialog();
                                EventBusUtil.post(new UpdateHeadEvent(url));

                            }

                            @Override
                            public void onFail(int code, String message) {
                                ToastUtil.showShort(message);
                                dissmissDialog();
                            }
                        });
                    } else {
                        dissmissDialog();
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    dissmissDialog();
                }
            });


        }
    }

    /**
     * A cancelled result returns before super.onActivityResult is reached. requestCode 1 with
     * resultCode 1 redraws through init. requestCode 2 sets the verification label from the
     * user_entity extra, where 1 means verified and a missing extra counts as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1 && resultCode == 1) {
            init();
        } else if (requestCode == 2 && data != null) {
            isAuthentication = data.getIntExtra("user_entity", 0) == 1;
            tvIsAuthentication.setText(isAuthentication ? "已实名" : "未实名");
        }
        // For a gallery pick, a bitmap in the extras under "data" is used first; the image is
        // loaded from the returned uri only when there is none.
        if (requestCode == CODE_GALLERY_REQUEST) {
            Bundle bundle = null;
            Bitmap bm = null;
            if (data != null) bundle = data.getExtras();
            if (bundle != null)
                bm = (Bitmap) bundle.get("data");
            if (bm == null && data.getData() != null) {
                try {
                    //获得图片的uri
                    Uri imageUri = data.getData();
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    if (bm != null) {
                        // The bitmap is written to MediaStore to get a Uri for the crop screen;
                        // a null return from insertImage falls back to the picked image's uri.
                        String inserted = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bm, null, null);
                        Uri avatarUri = inserted != null ? Uri.parse(inserted) : imageUri;
                        cropRawPhoto(avatarUri);
                        // Returning here skips the second insertImage below and also skips
                        // super.onActivityResult.
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bm != null) {
                // A null return from insertImage gives a null uri, which cropRawPhoto reports.
                String inserted = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bm, null, null);
                Uri avatarUri = inserted != null ? Uri.parse(inserted) : null;
                cropRawPhoto(avatarUri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCropBackEvent(CropImageEvent event) {
        if (event.isSuccess) {
            absolutePath = event.filePath;
            setImageToHeadView();
        }
    }

    /**
     * A null uri shows an image-load failure toast and stops. Any other uri goes to
     * CropActivity.goToCropAct with the values 1 and 1 and this activity.
     */
    public void cropRawPhoto(Uri uri) {
        if (uri == null) {
            ToastUtils.showShort("图片获取失败");
            return;
        }
        // 跳转裁剪页面
        CropActivity.goToCropAct(uri, 1, 1, this);
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启权限");
    }
}
