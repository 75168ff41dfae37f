/*
 * Lets the user pick one image, upload it, and set its URL as the moments cover, using two chained
 * requests. The picker's reply arrives as an event rather than an activity result, so event
 * delivery is turned on and the handler filters for replies aimed at this page. upLoadImg must
 * return a non-empty URL before changeCover runs. Only the second request's success posts the new
 * URL and closes the page.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.data.event.UpdateHeadEvent;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Changes the moments cover: picks one gallery image, uploads it (UPLOAD_IMG) and submits it as
 * cover (DYNAMICS_COVER); on success posts UpdateHeadEvent(url) so the moments page refreshes its
 * cover.
 */
public class ChangeCoverMomentsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_change_cover_moments;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("更换封面");
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_select_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tv_select_img) {
            if (WidgetHelp.isFastDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Caps the picker at one image, which is why only the first entry of the reply list is
            // used.
            bundle.putInt("max_img", 1);
            start(ImagePickersActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMomentImgEvent(ShareMomentImgEvent event) {
        // Other pages may also listen for picker replies, and isFor keeps this page from acting on
        // a reply meant for another one.
        if (event.isFor(this)) {
            List<ShareMomentImgBean> list = event.list;
            // A null list, an empty list or a null first entry is ignored without any message.
            if (null != list && list.size() > 0 && null != list.get(0)) {
                upLoadImg(list.get(0).getImgPath());
            }
        }
    }

    private void upLoadImg(String path) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("image", path);
        map.put("imgName", TimeUtils.getNowString());
        map.put("type", "1");
        CloudHttpUtil.upLoadFile(mContext, CloudApi.UPLOAD_IMG, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Starts empty, so a missing data object, a missing absoluteUrl (optString returns
                // an empty string) and a parse error all end in the failure toast.
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(data).optJSONObject("data");
                    if (null != jsonObject) {
                        url = jsonObject.optString("absoluteUrl");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // This callback has no onFinished, so each branch closes the dialog itself.
                // changeCover then opens its own dialog for the second request.
                dissmissDialog();
                if (url.isEmpty()) {
                    ToastUtils.showShort(R.string.operate_fail_try_again);
                } else {
                    changeCover(url);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dissmissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void changeCover(final String url) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("coverUrl", url);
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.DYNAMICS_COVER, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // url is final so this callback can capture it. The page finishes only after the
                // server has accepted the cover, and a failure leaves the page open with a toast.
                EventBusUtil.post(new UpdateHeadEvent(url));
                finish();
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
}
