/*
 * Lets the user publish a group card made of a title, an optional description, a chosen category
 * and an uploaded group QR image. init loads the category list from the server and adds a local
 * entry with sort id 0 at the end. Tapping the type field opens VisitingCardTypeFragment, whose
 * callback stores the chosen id and index. Picked images arrive through EventBus; they are cropped
 * unless nearly square, then uploaded, and the returned URL is kept in absoluteUrl. commit checks
 * the type, the title and that URL before posting, so an image must finish uploading before the
 * card can be sent.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.CardSortEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.CropImageEvent;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.ui.fragment.VisitingCardTypeFragment;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发布群名片
 */

public class GroupVisitingCardActivity extends BaseActivity {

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
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_wei_chat_num)
    ClearEditText etWeiChatNum;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_select_image)
    LinearLayout llSelectImage;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Local file path of the current image, set when a picture is picked or after cropping; used
     * both for the upload and for the preview.
     */
    private String absolutePath = "";
    /**
     * Sent as the card type whenever the chosen category text is not the QQ card label.
     */
    private int chatType = 2;
    /**
     * Categories from the last successful initData call, with the local sort-id-0 entry last; null
     * until such a call succeeds.
     */
    private List<CardSortEntity.DataBean.ListBean> list;
    /**
     * Server URL from the last successful upload; commit refuses to post while it is empty.
     */
    private String absoluteUrl = "";
    /**
     * Index of the selected category, handed back to the picker as tab_index so it reopens on the
     * same item.
     */
    private int pos = 0;
    /**
     * Category id sent as catId; it stays 0 until the picker reports a choice, and 0 is also the
     * id of the appended local entry.
     */
    private int cardId = 0;

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_group_visiting_card;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.group_card);
        initData();
    }

    /**
     * Only events that isFor accepts for this activity are handled, and only the first image in
     * the list is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMomentImgEvent(ShareMomentImgEvent event) {
        if (event.isFor(this)) {
            List<ShareMomentImgBean> list = event.list;
            if (null != list && null != list.get(0)) {
                absolutePath = list.get(0).getImgPath();
                // ImageUtils.getSize gives width and height, and a difference under 5 pixels
                // either way counts as square and is uploaded directly. For 800x803 the difference
                // is -3, so the image uploads at once; for 800x600 it is 200, so the crop screen
                // opens and the result comes back through onCropBackEvent.
                int[] size = ImageUtils.getSize(absolutePath);
                float f = size[0] - size[1];
                if (f > -5 && f < 5) {
                    setImageToHeadView();
                } else {
                    CropActivity.goToCropAct(absolutePath, 100, 130, this);
                }
            }
        }
    }


    /**
     * After a successful crop the file is re-saved through BitmapUtil.compressReSave and then
     * uploaded; a failed crop leaves the previous image in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCropBackEvent(CropImageEvent mCropImageEvent) {
        if (mCropImageEvent.isSuccess) {
            absolutePath = BitmapUtil.compressReSave(mCropImageEvent.filePath, this, 1024);
            setImageToHeadView();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_select_adds, R.id.tv_card_type, R.id.ll_select_image, R.id.tv_commit, R.id.iv_image})
    public void onViewClicked(View view) {
        // A tap that isFastDoubleClick flags as too quick is dropped before any branch runs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // A new bundle is made for each tap, and only the branch that needs it fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_select_adds:
                break;
            case R.id.tv_card_type:
                // While categories have not loaded, the tap retries initData instead of opening
                // the picker, so the user has to tap again once it completes.
                if (null != list && list.size() != 0) {
                    VisitingCardTypeFragment memberSortFragment = new VisitingCardTypeFragment();
                    bundle.putInt("tab_index", pos);
                    bundle.putSerializable("entity_item", (Serializable) list);
                    memberSortFragment.setArguments(bundle);
                    memberSortFragment.setCallBack(new VisitingCardTypeFragment.CardCallBack() {
                        @Override
                        public void onSuccess(String name, int id, int pos) {
                            GroupVisitingCardActivity.this.pos = pos;
                            cardId = id;
                            tvCardType.setText(name);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    memberSortFragment.show(getSupportFragmentManager(), "card");
                } else {
                    initData();
                }
                break;
            case R.id.ll_select_image:
                bundle.putInt("max_img", 1);
                start(ImagePickersActivity.class, bundle);

                break;
            case R.id.iv_image:
                // Tapping the image previews it when a path exists; otherwise it opens the picker
                // the same way ll_select_image does, limited to one image.
                if (!StringUtils.isEmpty(absolutePath)) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(absolutePath);
                    bundle.putSerializable("entity_item", images);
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


    /**
     * Requests categories with type 2 and showAll 0. On failure or error a toast is shown and list
     * keeps its previous value, and onFinished closes the loading dialog in every case.
     */
    private void initData() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("type", "2");
        map.put("showAll", "0");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_SORT, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                CardSortEntity cardSortEntity = GsonUtil.jsonToBean(data, CardSortEntity.class);
                if (null != cardSortEntity) {
                    CardSortEntity.DataBean dataBean = cardSortEntity.getData();
                    if (null != dataBean) {
                        List<CardSortEntity.DataBean.ListBean> list = dataBean.getList();
                        if (null == list) {
                            list = new ArrayList<>();
                        }
                        // Local entry labelled with the QQ group card string and sort id 0, so
                        // picking it leaves cardId at 0.
                        CardSortEntity.DataBean.ListBean bean = new CardSortEntity.DataBean.ListBean();
                        bean.setCheck(false);
                        bean.setSortName(getString(R.string.qq_group_card));
                        bean.setSortId(0);
                        // Adds to the list returned by the server bean; if the response has no
                        // list an empty one is used instead.
                        list.add(bean);
                        // The field is assigned only when the response carries data; a null entity
                        // or null data leaves the old list in place.
                        GroupVisitingCardActivity.this.list = list;

                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(this, throwable.getMessage());
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });


    }


    /**
     * Checks run in the order type, title, uploaded image URL, and the first one that fails shows
     * its toast and stops the post; the description may be empty.
     */
    private void commit() {
        String contant = etDesc.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        // The type is read from the label, so an empty label means no category has been chosen
        // yet.
        String type = tvCardType.getText().toString().trim();
        if (StringUtils.isEmpty(type)) {
            ToastUtils.showShort(R.string.please_select_type);
            return;
        }
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort(R.string.str_input_title);
            return;
        }
        if (StringUtils.isEmpty(absoluteUrl)) {
            ToastUtils.showShort(R.string.please_select_group_qr_code);
            return;
        }


        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("des", contant);
        map.put("title", title);
        map.put("catId", cardId + "");
        // The card type is 4 when the label text equals this literal and chatType otherwise; the
        // choice compares the displayed text, not cardId.
        if ("QQ群名片".equals(tvCardType.getText().toString().trim())) {
            map.put("type", "4");
        } else {
            map.put("type", chatType + "");
        }

        map.put("qrCode", absoluteUrl);
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.RELEASE_CARD, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort("发布成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(this, throwable.getMessage());
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * Uploads absolutePath with a timestamp as its name and type 1. On success data.absoluteUrl
     * replaces absoluteUrl and the local file is shown in ivImage; if data is missing or parsing
     * throws, absoluteUrl keeps its earlier value. The dialog is dismissed in both callbacks.
     */
    private void setImageToHeadView() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("image", absolutePath);
        map.put("imgName", TimeUtils.getNowString());
        map.put("type", "1");
        CloudHttpUtil.upLoadFile(mContext, CloudApi.UPLOAD_IMG, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                    if (null != jsonObject2) {
                        absoluteUrl = jsonObject2.optString("absoluteUrl");
                        ImageDisplayUtil.display(mActivity, absolutePath, ivImage);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());

                }
                dissmissDialog();
            }

            @Override
            public void onFail(int code, String msg) {
                dissmissDialog();
                ToastUtils.showShort("失败，请重新选择图片");
            }
        });
    }

}
