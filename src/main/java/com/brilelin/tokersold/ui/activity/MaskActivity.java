/*
 * Shows a full-screen guide made of images fetched from the server for the guide id passed in the
 * intent, and closes once the user steps past the last image. init reads the id, closes at once
 * when it is 0, and otherwise stores the app version code under a key built from the id;
 * setListeners then starts the request. A non-empty result is copied into masks and turned by
 * initData into stacked ImageViews that the tv_next button hides one by one. An empty result or a
 * failed request closes the activity after 500 ms through handler.
 */
package com.brilelin.tokersold.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.entity.GuideImgEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers the activity with ARouter under this path, so it can be opened by route.
 */
@Route(path = "/tookeen/sold_mask")
public class MaskActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * 0 means no guide: init closes the activity when the extra is missing or 0.
     */
    private int guideId = 0;

    private ArrayList<String> masks;
    /**
     * Position of the image currently on top; it only grows, from 0 up to maskIvs.length - 1.
     */
    private int index = 0;
    private ImageView[] maskIvs;

    /**
     * handler msg id
     */
    private static final int FINISH_ACTIVITY_MAG_ID = 1000;

    /**
     * The Handler is created with the activity, on that thread's looper, so the delayed finish
     * requested from the request callbacks runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FINISH_ACTIVITY_MAG_ID) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_mask;
    }

    @Override
    protected void init() {
        guideId = getIntent().getIntExtra("guide_id", 0);
        if (guideId == 0) {
            finish();
            return;
        }
        // With guideId 7 the key is app_mask_code_7, and it holds the current app version code.
        SPUtil.put(String.format("app_mask_code_%1$d", guideId), AppUtils.getAppVersionCode());
    }

    private void initData() {
        // Cleared first, so a second call does not leave older images in the container.
        rlContent.removeAllViews();
        maskIvs = new ImageView[masks.size()];
        for (int i = 0, len = masks.size(); i < len; i++) {
            ImageView iv = new ImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(layoutParams);
            iv.setBackgroundColor(ColorUtils.getColor(R.color.black));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageDisplayUtil.display(mContext, masks.get(i), iv, R.drawable.img_bg_default);
            maskIvs[i] = iv;
            // Adding at index 0 puts each new image under the earlier ones. For urls a, b, c the
            // children end up c, b, a, so a is drawn on top and shown first.
            rlContent.addView(iv, 0);
        }
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        getGuideImg();
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_next:
                // Taps that come before the request has built the images are ignored.
                if (maskIvs == null) {
                    return;
                }
                // With three images, taps at index 0 and 1 hide a and b in turn, and the tap at
                // index 2 closes the activity; with a single image the first tap closes it.
                if (index == maskIvs.length - 1) {
                    finish();
                } else {
                    maskIvs[index].setVisibility(View.GONE);
                    index++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (masks == null) {
            return;
        }
        // A banner tap moves one page ahead, and a tap on the last page closes the activity; with
        // 3 pages, a tap at position 2 closes.
        boolean canSkip = position == masks.size() - 1;
        if (canSkip) {
            finish();
        } else {
            cbBanner.setcurrentitem(position + 1);
        }
    }

    /***
     * get guide img
     */
    private void getGuideImg() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("guideId", String.valueOf(guideId));
        HttpUtil.sendHttpPost(mContext, Api.GET_GUIDE_IMG, params, new HttpCallback() {
            @Override
            public void onSuccess(String msgJson) {
                GuideImgEntity guideImgEntity = GsonUtils.fromJson(msgJson, GuideImgEntity.class);
                // A null result, a null list and an empty list all lead to the same delayed close.
                if (guideImgEntity.getResult() == null
                        || guideImgEntity.getResult().getGuideImgs() == null
                        || guideImgEntity.getResult().getGuideImgs().size() == 0) {
                    handler.sendEmptyMessageDelayed(FINISH_ACTIVITY_MAG_ID, 500);
                    return;
                }

                // The ArrayList constructor copies the parsed list, so masks does not share the
                // entity's list.
                masks = new ArrayList<>(guideImgEntity.getResult().getGuideImgs());
                initData();

            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }

            // On failure the activity closes the same way as for an empty result.
            @Override
            public void onFail(int code, String msg) {
                handler.sendEmptyMessageDelayed(FINISH_ACTIVITY_MAG_ID, 500);
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed finish message, so finish is not called after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Left empty so the back key cannot leave the guide; it closes only through tv_next, the
     * banner or the empty-result and failure paths.
     */
    @Override
    public void onBackPressed() {

    }
}
