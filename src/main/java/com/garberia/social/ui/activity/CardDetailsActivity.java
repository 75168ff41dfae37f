/*
 * Loads one card's details from the server using the type and id passed in the launch Intent. It
 * then fills the avatar, name, intro and QR image, and hands the QR URL on to the QR page.
 * gotoDetails packs the extras that init reads back. init wires the views and clicks before
 * calling getData, so the callback has views to fill. The parsed bean is the only shared state:
 * the success callback sets it, and the QR-page click does nothing until it exists.
 */
package com.garberia.social.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Card details (QR cards of WeChat accounts, WeChat groups, QQ etc.): POST CARD_DETAIL (cardId,
 * cardType), then shows avatar, name, intro and QR code; the QR code or the view-QR-code button
 * opens CardQrCodeActivity for one card (save, share).
 */
public class CardDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_TYPE = "card_type";
    private static final String KEY_ID = "card_id";

    private int cardType;
    private String cardId;
    private WechatQqGroupBean bean;
    private ImageView ivImg;
    private ImageView ivQrCode;
    private TextView tvName;
    private TextView tvDesc;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, such as an application
     * context, because starting an Activity from outside an Activity task requires that flag.
     */
    public static void gotoDetails(Context context, int cardType, String cardId) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(KEY_TYPE, cardType);
        intent.putExtra(KEY_ID, cardId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_card_details;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        // A missing type extra falls back to 0 and a missing id to null. Both are sent to the
        // server as they are, with the type sent as its decimal string.
        cardType = getIntent().getIntExtra(KEY_TYPE, 0);
        cardId = getIntent().getStringExtra(KEY_ID);
        ((TextView) findViewById(R.id.tv_title_bar)).setText("名片详情");
        ivImg = findViewById(R.id.iv_img);
        ivQrCode = findViewById(R.id.iv_qr_code);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        ivQrCode.setOnClickListener(this);
        getData();
    }

    private void getData() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("cardId", cardId);
        map.put("cardType", String.valueOf(cardType));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CARD_DETAIL, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the page has started finishing. Returning here
                // keeps the callback from touching views of a closed screen.
                if (tvName == null || isFinishing()) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    if (data != null) {
                        // bean keeps its earlier value when data is absent or parsing throws. On a
                        // first load, either case leaves bean null and the views unfilled.
                        bean = GsonUtil.jsonToBean(data.toString(), WechatQqGroupBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    return;
                }
                tvName.setText(bean.getName());
                tvDesc.setText(bean.getDesc());
                ImageDisplayUtil.display(mContext, bean.getImgUrl(), ivImg);
                ImageDisplayUtil.display(mContext, bean.getQrCodeUrl(), ivQrCode);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
            return;
        }
        // The back button is handled before the double-click guard. Taps on the QR image and the
        // save button both land here and do nothing until the details have loaded.
        if (WidgetHelp.isFastDoubleClick() || bean == null) {
            return;
        }
        CardQrCodeActivity.gotoCardQrCode(mContext, cardId, cardType, bean.getQrCodeUrl());
    }
}
