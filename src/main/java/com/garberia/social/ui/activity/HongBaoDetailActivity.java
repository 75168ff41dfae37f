/*
 * Shows the details of one red packet: sender name, greeting, the amount this user received, the
 * opened count and the list of recipients. init reads the packet id and avatar URL from the
 * intent, inflates a header layout and attaches it to the adapter. getData then posts the id with
 * the login token. The response fills the header's text views and, when there are recipients, the
 * adapter list.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.HongBaoDetail;
import com.garberia.social.ui.adapter.HongBaoInfoAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 红包详情
 */

public class HongBaoDetailActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    /**
     * These header views live in an inflated layout attached as the adapter header, so init finds
     * them with findViewById rather than ButterKnife binding them.
     */
    CircleImageView ivHead;
    TextView tvName;
    TextView tvHint;
    TextView tvMoney;
    LinearLayout ll_money;
    TextView tvHongBaoNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HongBaoInfoAdapter hongBaoInfoAdapter;

    /**
     * Packet id from the redPackId extra, posted as redpackId.
     */
    private String redpack_id = "";

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_hong_bao_detail;
    }

    @Override
    protected void init() {
        tvBack.setOnClickListener(v -> finish());
        tvTitleBar.setText("红包详情");
        Intent intent = getIntent();
        if (intent != null) {
            redpack_id = intent.getStringExtra("redPackId");
            // Inflated against the RecyclerView's parent for layout params but not attached; the
            // adapter takes it once setHeaderView is called.
            View headerview = getLayoutInflater().inflate(R.layout.cloud_headview_hongbao_info, (ViewGroup) recyclerView.getParent(), false);
            ivHead = headerview.findViewById(R.id.iv_head);
            tvName = headerview.findViewById(R.id.tv_name);
            tvHint = headerview.findViewById(R.id.tv_hint);
            tvMoney = headerview.findViewById(R.id.tv_money);
            ll_money = headerview.findViewById(R.id.ll_money);
            tvHongBaoNum = headerview.findViewById(R.id.tv_hong_bao_num);
            // The avatar comes straight from the img_url extra, with icon_im_head as the fallback,
            // before the request returns.
            ImageDisplayUtil.display(this, intent.getStringExtra("img_url"), ivHead, R.drawable.icon_im_head);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            hongBaoInfoAdapter = new HongBaoInfoAdapter();
            recyclerView.setAdapter(hongBaoInfoAdapter);
            hongBaoInfoAdapter.setHeaderView(headerview);
            // getData runs after the header fields are assigned, because onSuccess writes into
            // them.
            getData();
        }
    }


    private void getData() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("redpackId", redpack_id + "");
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_IM_DETAIL, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {

                HongBaoDetail result = GsonUtil.jsonToBean(data, HongBaoDetail.class);
                if (null != result) {
                    HongBaoDetail.DataBean dataBean = result.getData();
                    // A response without data leaves the header empty, while onFinished still
                    // closes the dialog.
                    if (dataBean == null) {
                        return;
                    }
                    tvName.setText(dataBean.getNickname());

                    // The received amount gets a 元 suffix and is formatted by
                    // StringUtil.replaceYuanSmall with 25; ll_money is made visible only in this
                    // branch.
                    if (!StringUtils.isEmpty(dataBean.getAccept_author_money())) {
                        String money = dataBean.getAccept_author_money() + "元";
                        StringUtil.replaceYuanSmall(tvMoney, money, 25);
                        ll_money.setVisibility(View.VISIBLE);
                    } else {
                        tvMoney.setText("");
                    }

                    // With 3 of 5 packets opened from a total of 10, the text reads "3/5个红包共10元".
                    tvHongBaoNum.setText(dataBean.getNumPull() + "/" + dataBean.getNum() + "个红包共" + dataBean.getAmount() + "元");
                    // Falls back to a fixed greeting when the packet has no comment.
                    tvHint.setText(TextUtils.isEmpty(dataBean.getComment()) ? "恭喜发财，大吉大利" : dataBean.getComment());
                    if (null != dataBean) {
                        List<HongBaoDetail.DataBean.AcceptDataBean> data1 = dataBean.getAcceptData();
                        // A null or empty recipient list leaves the adapter's existing data
                        // untouched.
                        if (null != data1 && data1.size() > 0) {
                            hongBaoInfoAdapter.setNewData(data1);
                        }
                    }
                }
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
