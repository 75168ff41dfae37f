/*
 * Shows one image in a zoomable PhotoView, either a chat image (scene 1, from the "url" argument)
 * or a shared moment's image (scene 2, from "entity_item"). firstFromPage triggers handler case 1,
 * which displays the image. For chats it also downloads a local copy once into bitmapIv. A long
 * press decodes that bitmap for a QR code on a pool thread, then reports back through the handler
 * with 999 (link found) or 1000 (none), which reveals the bottom panel. From the panel, save
 * downloads the image and the code option asks the server where the decoded link should lead.
 */
package com.garberia.social.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.callback.DownloadCallback;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.ShareImgOnClickEvent;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类描述：图片预览显示界面
 */
public class PreviewImageFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, View.OnLongClickListener {

    @BindView(R.id.photo_img)
    PhotoView photoImg;
    @BindView(R.id.rl_btm)
    RelativeLayout rlBtm;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Read from "key_scene" with default 1; only 1 and 2 are handled in case 1, and any other
     * value leaves the image empty.
     */
    private int scene;//1.聊天  2.分享动态
    private String imgUrl;
    private ShareMomentImgBean momentImgBean;
    /**
     * Local copy used for QR decoding; it stays null until the scene 1 download succeeds, and it
     * is never set in scene 2.
     */
    private Bitmap bitmapIv = null;
    /**
     * Written on the decoding thread, and read by the tv_code click, which is offered only after
     * case 999 found a URL.
     */
    private String qrCode;
    public static PreviewImageFragment newInstance(Bundle bundle) {

        PreviewImageFragment fragment = new PreviewImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_preview_img;
    }

    @Override
    protected void init() {
        // Requires the arguments Bundle passed to newInstance; a missing url becomes "" and a
        // missing scene becomes 1.
        scene = getArguments().getInt("key_scene", 1);
        imgUrl = getArguments().getString("url", "");
        momentImgBean = (ShareMomentImgBean) getArguments().getSerializable("entity_item");
    }

    /**
     * 从外部页面第一次进入当前页面，延时加载图片
     */
    public void firstFromPage() {
        // Handled after 100 ms by case 1 of the handler.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Handler 消息处理
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (scene == 1) {
                        if (!StringUtils.isEmpty(imgUrl)) {
                            ImageDisplayUtil.display(getActivity(), imgUrl, photoImg);
                            // The file is downloaded at most once per fragment instance, because
                            // onSuccess fills bitmapIv and later case 1 messages skip this block.
                            if (bitmapIv == null) {
                                String createFilePath = FileUtil.createFilePath();
                                String createImgFileNamePng = FileUtil.createImgFileNamePng();
                                CloudHttpUtil.downLoadFile(getActivity(), imgUrl, createFilePath, createImgFileNamePng, new HttpCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtils.i("result====" + result);
                                    }

                                    @Override
                                    public void onSuccess(String msg, Object entity) {
                                        File f = (File) entity;
                                        // The downloaded file is decoded into the bitmap that
                                        // discernCode reads.
                                        bitmapIv = ImageUtils.getBitmap(f.getAbsolutePath());
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        ToastUtils.showShort(R.string.chat_file_save_faile);
                                    }

                                    @Override
                                    public void onFinished() {
                                    }
                                });
                            }
                        } else {
                            photoImg.setImageResource(R.drawable.cloud_img_bg_default);
                        }
                    } else if (scene == 2) {
                        if (momentImgBean != null && !StringUtils.isEmpty(momentImgBean.getImgPath())) {
                            ImageDisplayUtil.display(getActivity(), momentImgBean.getImgPath(), photoImg);
                        } else {
                            photoImg.setImageResource(R.drawable.cloud_img_bg_default);
                        }
                    }
                    break;
                // Sent when a URL was decoded; it shows the code option next to save.
                case 999:
                    dissmissDialog();
                    tvCode.setVisibility(View.VISIBLE);
                    rlBtm.setVisibility(View.VISIBLE);
                    break;
                // Sent when there is no bitmap, no code, or non-URL text; the panel then offers
                // save only.
                case 1000:
                    dissmissDialog();
                    tvCode.setVisibility(View.GONE);
                    rlBtm.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void setListeners() {
        photoImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Taps inside the photo are broadcast as a ShareImgOnClickEvent on the default
                // EventBus rather than handled here.
                EventBus.getDefault().post(new ShareImgOnClickEvent(true));
            }

            // PhotoView 1.2.4 has no outside-tap callback; kept for later versions.
            public void onOutsidePhotoTap() {

            }
        });
        // Long press starts QR decoding through onLongClick.
        photoImg.setOnLongClickListener(this);
    }

    /**
     * 绑定业务控件的点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_save, R.id.tv_code, R.id.rl_btm})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored, so a double tap cannot save twice or post two jump
        // requests.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.tv_save:
                saveImage();
                // Every branch hides the panel; a tap on the panel background just dismisses it.
                rlBtm.setVisibility(View.GONE);
                break;
            case R.id.tv_code:
                callAppAdSkip(args, qrCode);
                rlBtm.setVisibility(View.GONE);
                break;
            case R.id.rl_btm:
                rlBtm.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        discernCode();
        // Returning true consumes the long press, so it is not also passed on as a click.
        return true;
    }

    public void saveImage() {
        // Nothing happens when imgUrl is empty, for example when no "url" argument was given.
        if (!StringUtils.isEmpty(imgUrl)) {
            UpdateHelp.downLoadCover((BaseActivity) getActivity(), imgUrl, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    /**
     * 识别二维码处理
     */
    private void discernCode() {
        // Without a downloaded bitmap, for example in scene 2 or before the download ends, the
        // panel opens with save only, and no loading dialog is shown.
        if (bitmapIv == null) {
            handler.sendEmptyMessage(1000);
            return;
        }
        showLodingDialog();
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                int w = bitmapIv.getWidth();
                int h = bitmapIv.getHeight();
                // The array holds one ARGB int per pixel; a 1080 × 1920 bitmap needs 2,073,600
                // ints, about 8.3 MB.
                int[] data = new int[w * h];
                bitmapIv.getPixels(data, 0, w, 0, 0, w, h);
                RGBLuminanceSource source = new RGBLuminanceSource(w, h, data);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                try {
                    // decode throws when no QR code is found, which lands in the catch and sends
                    // 1000.
                    Result result = reader.decode(bitmap1);
                    qrCode = result.getText();
                    LogUtils.i("qrCode==" + qrCode);
                    // Only decoded text that RegexUtils accepts as a URL enables the jump option.
                    if (StringUtils.isEmpty(qrCode) || !RegexUtils.isURL(qrCode)) {//内容为空或不是链接
                        handler.sendEmptyMessage(1000);
                    } else {
                        handler.sendEmptyMessage(999);
                    }
                } catch (Exception ex) {
                    ex.getStackTrace();
                    handler.sendEmptyMessage(1000);
                }

            }
        });

    }

    /**
     * 接口调用，跳转标签页
     *
     * @param bundle
     */
    private void callAppAdSkip(Bundle bundle, String url) {
        showLodingDialog();
        // Sends the member token and the decoded link to CALL_APP_SKIP; the reply's data object
        // supplies the tab ids.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("skipUrl", url);
        CloudHttpUtil.sendHttpPostCache(getActivity(), CloudApi.CALL_APP_SKIP, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // After unbinding, photoImg is null, so replies that arrive after the view is gone
                // are ignored.
                if (photoImg == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result).optJSONObject("data");
                    // optInt yields 0 when a key is absent. If "data" itself is missing,
                    // jsonObject is null, and the exception is caught and logged.
                    int signId = jsonObject.optInt("signId");
                    int markId = jsonObject.optInt("markId");
                    // The original decoded link, not a server value, is passed as the detail URL.
                    SignMarkJumpHelper.goSignMark(signId, markId, url);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (photoImg == null) {
                    return;
                }
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                // Runs after both success and failure, closing the dialog opened at the start of
                // this method.
                dissmissDialog();
            }
        });

    }

    /**
     * 判断是否有权限去保存或者是读取图片
     */
    private void checkPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the permission is already held nothing is done; otherwise the request uses code 0,
        // and the outcome reaches onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
        } else {
            EasyPermissions.requestPermissions(this, "\u4fdd\u5b58\u5230\u624b\u673a\u9700\u8981\u83b7\u53d6\u8bfb\u53d6\u76f8\u518c\u6743\u9650\uff0c\u8bf7\u9009\u62e9\u540c\u610f\u6388\u6743\uff01", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("\u8bf7\u53bb\u624b\u673a\u8bbe\u7f6e\u91cc\u5f00\u542f\u5b58\u50a8\u6743\u9650");
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void loadData() {

    }

}
