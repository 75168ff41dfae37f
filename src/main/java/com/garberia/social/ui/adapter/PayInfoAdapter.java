/*
 * Lists order payment lines as name and description, coloring the description orange when the type
 * stored by setPayType is "3".
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.OrderPayInfo;

/**
 * 支付信息列表
 */
public class PayInfoAdapter extends BaseQuickAdapter<OrderPayInfo.DataBean.OrderInfoBean.ListBean, BaseViewHolder> {
    private String payType = "";
    private Context context;

    public PayInfoAdapter(Context mContext) {
        super(R.layout.cloud_item_pay);
        this.context = mContext;
    }

    /**
     * The new type applies only to rows bound afterwards; this setter does not refresh the list.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayInfo.DataBean.OrderInfoBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());

        TextView tvPrice = (TextView) helper.getView(R.id.tv_desc);
        // Concatenating an empty string turns the value into text, so a null reference shows as
        // "null".
        tvPrice.setText(item.getDesc() + "");
        if (payType.equals("3")) {
            tvPrice.setTextColor(context.getResources().getColor(R.color.text_orange));
        }
    }
}
