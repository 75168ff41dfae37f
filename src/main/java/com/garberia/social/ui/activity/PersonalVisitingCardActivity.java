/*
 * Lets the user publish a personal contact card with a title, an optional description, a WeChat or
 * QQ id type and one QR code image. Picking an image goes through ImagePickersActivity, whose
 * result arrives here as a ShareMomentImgEvent; an image that is not close to square is first sent
 * to CropActivity and comes back as a CropImageEvent, where it is compressed. Either path ends in
 * setImageToHeadView, which uploads the file and stores the returned url in absoluteUrl. commit
 * posts the card only once absoluteUrl is set, so an upload must succeed before publishing.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.CropImageEvent;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加个人名片
 */

public class PersonalVisitingCardActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_select_adds)
    TextView tvSelectAdds;
    @BindView(R.id.tv_type_one)
    TextView tvTypeOne;
    @BindView(R.id.tv_type_two)
    TextView tvTypeTwo;
    @BindView(R.id.et_wei_chat_num)
    ClearEditText etWeiChatNum;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_select_image)
    LinearLayout llSelectImage;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_chat_type)
    TextView tvChatType;

    //上传到云端后的图片地址
    private String absoluteUrl = "";
    /**
     * absolutePath is the local file of the picked, cropped or compressed image; it is what the
     * preview shows and what the upload sends.
     */
    private String absolutePath = "";
    /**
     * chatType is sent as the card's type: 1 after tv_type_one, 3 after tv_type_two, and 1 when
     * neither was tapped.
     */
    private int chatType = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_personal_visiting_card;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.personal_card);
    }


    @OnClick({R.id.tv_back, R.id.tv_select_adds, R.id.tv_type_one, R.id.tv_type_two, R.id.ll_select_image, R.id.tv_commit, R.id.iv_image})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_select_adds:
                break;
            // Switching type changes the label, hint and input type of the id field and swaps the
            // highlighted background and text colour between the two type buttons.
            case R.id.tv_type_one:
                chatType = 1;
                tvChatType.setText(R.string.wechat_id);
                etWeiChatNum.setHint(R.string.please_fill_in_wechat);
                etWeiChatNum.setInputType(InputType.TYPE_CLASS_TEXT);
                tvTypeOne.setBackgroundResource(R.drawable.shape_rounded_corners_blue_card_bg);
                tvTypeOne.setTextColor(ColorUtils.getColor(R.color.blue));
                tvTypeTwo.setBackgroundResource(R.drawable.shape_rounded_corners_line_card_bg);
                tvTypeTwo.setTextColor(ColorUtils.getColor(R.color.gray_9));
                break;
            case R.id.tv_type_two:
                chatType = 3;
                tvChatType.setText(R.string.qq_id);
                etWeiChatNum.setHint(R.string.please_fill_in_qq);
                etWeiChatNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvTypeOne.setBackgroundResource(R.drawable.shape_rounded_corners_line_card_bg);
                tvTypeOne.setTextColor(ColorUtils.getColor(R.color.gray_9));
                tvTypeTwo.setBackgroundResource(R.drawable.shape_rounded_corners_blue_card_bg);
                tvTypeTwo.setTextColor(ColorUtils.getColor(R.color.blue));
                break;

            case R.id.ll_select_image:
                // The picker is started with max_img 1, and its choice comes back as a
                // ShareMomentImgEvent handled below rather than as an activity result.
                bundle.putInt("max_img", 1);
                start(ImagePickersActivity.class, bundle);
                break;
            case R.id.iv_image:
                // Once an image has been chosen, tapping it opens a one-item preview in
                // LargerImageActivity; before that it opens the picker like ll_select_image.
                if (!StringUtils.isEmpty(absolutePath)) {
                    ArrayList<String> previewList = new ArrayList<>();
                    previewList.add(absolutePath);
                    bundle.putSerializable("entity_item", previewList);
                    start(LargerImageActivity.class, bundle);
                } else {
                    bundle.putInt("max_img", 1);
                    start(ImagePickersActivity.class, bundle);
                }
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The description may be empty; only the title and an uploaded QR code are required.
        String desc = etDesc.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort(R.string.str_input_title);
            return;
        }
        // absoluteUrl is set only inside the upload's onSuccess, so a picked image whose upload
        // failed does not satisfy this check on its own.
        if (StringUtils.isEmpty(absoluteUrl)) {
            ToastUtils.showShort(R.string.please_select_personal_qr_code);
            return;
        }

        showLodingDialog();
        // The request carries the login token, description, title, the type as a string such as
        // "1" or "3", and the uploaded url as qrCode.
        Map<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("des", desc);
        map.put("title", title);
        map.put("type", "" + chatType);
        map.put("qrCode", absoluteUrl);
        // onFinished dismisses the loading dialog shown above; only onSuccess closes the screen,
        // so after onFail or onError the form keeps its input for another try.
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.RELEASE_CARD, map, new HttpCallback() {
            @Override
            public void onSuccess(final String json) {
                ToastUtils.showShort("发布成功");
                finish();
            }

            @Override
            public void onFail(final int errorNo, final String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onError(Throwable ex) {
                LogUtils.e(this, ex.getMessage());
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * 上传图片到服务器
     */
    private void setImageToHeadView() {
        showLodingDialog();
        // The upload sends the local path under image, the current time string as imgName, and
        // type 1.
        final HashMap<String, String> param = new HashMap<>(16);
        param.put("image", absolutePath);
        param.put("imgName", TimeUtils.getNowString());
        param.put("type", "1");
        CloudHttpUtil.upLoadFile(mContext, CloudApi.UPLOAD_IMG, param, new HttpCallback() {
            @Override
            public void onSuccess(final String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The url is read from data.absoluteUrl; when data is absent, absoluteUrl
                    // keeps its earlier value and the preview is not updated.
                    object = object.optJSONObject("data");
                    if (object != null) {
                        absoluteUrl = object.optString("absoluteUrl");
                        // The preview shows the local file, not the uploaded url, and only after
                        // the upload has answered with data.
                        ImageDisplayUtil.display(mActivity, absolutePath, ivImage);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(final int errorNo, final String strMsg) {
                // On failure absoluteUrl is left unchanged.
                ToastUtils.showShort("失败，请重新选择图片");
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMomentImgEvent(ShareMomentImgEvent event) {
        // Events that fail isFor(this) are ignored, as are an empty list and a null first item;
        // only the first image in the list is used.
        if (event.isFor(this)) {
            List<ShareMomentImgBean> list = event.list;
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                absolutePath = list.get(0).getImgPath();

                //原图尺寸是否符合要求
                int[] wh = ImageUtils.getSize(absolutePath);
                // ImageUtils.getSize returns width then height, so sizeScale is their difference:
                // for example 500x503 gives -3 and uploads at once, while 500x700 gives -200 and
                // goes to cropping first.
                float sizeScale = wh[0] - wh[1];
                if (sizeScale > -5 && sizeScale < 5) {
                    //上传图片到服务器
                    setImageToHeadView();
                } else {
                    // The crop result does not return here but through onCropBackEvent below.
                    CropActivity.goToCropAct(absolutePath, 100, 130, this);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCropBackEvent(CropImageEvent event) {
        // When isSuccess is false, absolutePath keeps the uncropped file and nothing is uploaded.
        if (event.isSuccess) {
            //压缩图片
            absolutePath = BitmapUtil.compressReSave(event.filePath, this, 1024);
            //上传图片到服务器
            setImageToHeadView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isUserEventBus() {
        // Returning true goes with the two @Subscribe methods above, which receive the picker and
        // crop results.
        return true;
    }
}
