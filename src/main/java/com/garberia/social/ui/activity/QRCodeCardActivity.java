/*
 * Shows a QR code card either for a group (scene_type 1) or for the signed-in user (any other
 * scene_type), and lets the card be shared as an image. After a login check, init sizes the code
 * image and setListeners starts cloudQRcodeInfo; its response fills the avatar and name fields and
 * passes the code text to qrCodeEncoder. Encoding runs on a single-thread pool and reports back
 * through the handler: message 1 shows the bitmap and enables sharing, and message 1000 turns the
 * hint into a retry button. Sharing renders llInfo to a file once and reuses that path afterwards.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.QRCodeInfoBean;
import com.garberia.social.data.entity.QRCodeInfoEntity;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;

public class QRCodeCardActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_add_hint)
    TextView tvAddHint;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Written on the encoding thread and read only after message 1 arrives on the main thread.
     */
    private Bitmap qrCodeBitmap;   //二维码
    private int codeWidth;   //二维码宽度
    private int scene = 2;   //区分 1 群 2 个人
    private String groupId;  //群id
    /**
     * Empty until the first share renders the card; every later share reuses the same saved file,
     * so later changes to the card are not reflected in it.
     */
    private String shareImgPath = "";  //分享图片路径

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure: the hint becomes a tappable retry that calls cloudQRcodeInfo again, and
                // sharing is disabled so a card without a code cannot be shared.
                case 1000:
                    dissmissDialog();
                    tvAddHint.setText(R.string.qr_code_fail_click_retry);
                    tvAddHint.setClickable(true);
                    tvAddHint.setFocusable(true);
                    tvShare.setClickable(false);
                    tvShare.setFocusable(false);
                    break;
                // Success: the bitmap is shown, and only from this point can the share button be
                // tapped.
                case 1:
                    ivQrCode.setImageBitmap(qrCodeBitmap);
                    tvAddHint.setClickable(false);
                    tvAddHint.setFocusable(false);
                    tvShare.setClickable(true);
                    tvShare.setFocusable(true);
                    dissmissDialog();
                    break;
            }
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_qr_code_card;
    }

    @Override
    protected void init() {
        if (!CloudMemberUtil.isLogin()) {
            openActivityThenKill(LoginActivity.class);
            return;
        }
        // Any scene_type other than 1, including a missing extra, is treated as the personal card.
        scene = getIntent().getIntExtra("scene_type", 2);
        groupId = getIntent().getStringExtra("group_id");

        if (1 == scene) {
            tvTitleBar.setText(R.string.group_qr_code_card);
        } else {
            tvTitleBar.setText(R.string.my_qr_code);
        }

        initData();
    }

    private void initData() {
        // Both buttons start disabled so nothing can be retried or shared before the first request
        // finishes.
        tvAddHint.setClickable(false);
        tvAddHint.setFocusable(false);
        tvShare.setClickable(false);
        tvShare.setFocusable(false);
        //1.获取二维码宽度
        codeWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(160);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(codeWidth, codeWidth);
        ivQrCode.setLayoutParams(params);
    }

    @Override
    protected void setListeners() {
        cloudQRcodeInfo();
    }


    @OnClick({R.id.tv_back, R.id.tv_add_hint, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add_hint:
                cloudQRcodeInfo();
                break;
            case R.id.tv_share:
                if (StringUtils.isEmpty(shareImgPath)) {
                    shareImg();
                } else {
                    showShare("", getString(R.string.scan_code_more_highlights), "", shareImgPath);
                }
                break;
        }
    }


    private void cloudQRcodeInfo() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        // groupId is sent only for the group card, while the scene parameter is always "1"
        // whichever card is shown.
        if (1 == scene) {
            params.put("groupId", groupId);
        }
        params.put("scene", "1");
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.QR_CODE_INFO, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A null ivQrCode means the bound views are gone, so each callback stops before
                // touching them.
                if (ivQrCode == null) {
                    return;
                }
                // If the parsed data is null, nothing is shown and no encoding starts; the retry
                // hint stays disabled, and onFinished only closes the dialog.
                QRCodeInfoBean qrCodeInfoBean = GsonUtil.jsonToBean(response, QRCodeInfoEntity.class).getData();
                if (qrCodeInfoBean != null) {
                    if (1 == scene) {
                        ImageDisplayUtil.display(mContext, qrCodeInfoBean.getGroupAvatar(), ivAvatar);
                        ivGroup.setVisibility(View.VISIBLE);
                        tvAddHint.setText(R.string.scan_cloud_add_group);
                        tvShare.setText(R.string.share_group_qrcode);
                        tvGroupName.setText(qrCodeInfoBean.getGroupName());
                        llPersonal.setVisibility(View.GONE);
                        tvGroupName.setVisibility(View.VISIBLE);
                    } else {
                        ImageDisplayUtil.display(mContext, qrCodeInfoBean.getAvatar(), ivAvatar);
                        ivGroup.setVisibility(View.GONE);
                        tvAddHint.setText(R.string.scan_cloud_add_me);
                        tvShare.setText(R.string.share_personal_qrcode);
                        tvName.setText(qrCodeInfoBean.getName());
                        tvJob.setText(qrCodeInfoBean.getJob());
                        tvCompany.setText(qrCodeInfoBean.getCompany());
                        tvGroupName.setVisibility(View.GONE);
                        llPersonal.setVisibility(View.VISIBLE);
                    }
                    qrCodeEncoder(qrCodeInfoBean.getQrCode(), codeWidth);
                }

            }

            @Override
            public void onFail(int code, String message) {
                if (ivQrCode == null) {
                    return;
                }
                ToastUtils.showShort(message);

            }

            @Override
            public void onFinished() {
                if (ivQrCode == null) {
                    return;
                }
                dissmissDialog();
            }
        });
    }

    /**
     * 生成二维码
     */
    private void qrCodeEncoder(final String content, final int size) {
        // An empty code string goes straight to the failure message without starting a thread.
        if (StringUtils.isEmpty(content)) {
            handler.sendEmptyMessage(1000);
            return;
        }
        showLodingDialog();
        // The single-thread pool runs encodings one at a time, so repeated retries queue up
        // instead of overlapping.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(content, size);
                if (qrCodeBitmap == null) {
                    handler.sendEmptyMessage(1000);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }

    //保存图片并分享
    private void shareImg() {
        showLodingDialog();
        // Renders the whole info block, including the avatar, the names and the code, into one
        // bitmap and saves it through BitmapUtil; the file's absolute path is kept for reuse.
        Bitmap bitmap = ImageUtils.view2Bitmap(llInfo);
        File imgFile = BitmapUtil.saveImage(mContext, bitmap);
        shareImgPath = imgFile.getAbsolutePath();
        dissmissDialog();
        showShare("", getString(R.string.scan_code_more_highlights), "", shareImgPath);
    }

    private void downLoadImg() {
    }

    //分享界面回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI for the share flow; super.onActivityResult is not
        // called here.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued at destroy time, so a result posted before then never
        // reaches the views.
        handler.removeCallbacksAndMessages(null);
    }

}
