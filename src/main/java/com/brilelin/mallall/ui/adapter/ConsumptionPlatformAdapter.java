/*
 * Shows one consumption record per row: the store logo and name, the amount as currency, and the
 * update time placed into a string resource. Each row's order button opens that record's order
 * link through SignMarkJumpHelper, titled with the order-info string.
 */
package com.brilelin.mallall.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseQuickCustomAdapter;
import com.brilelin.mallall.data.bean.ConsumptionPlatformBean;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.brilelin.mallall.utils.StringUtil;

public class ConsumptionPlatformAdapter extends BaseQuickCustomAdapter<ConsumptionPlatformBean.ResultBean, BaseViewHolder> {

    public ConsumptionPlatformAdapter() {
        super(R.layout.all_adapter_consumption_platform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionPlatformBean.ResultBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageDisplayUtil.display(mContext, item.getStore_logo(), ivLogo);
        helper.setText(R.id.tv_name, item.getStore_name());
        helper.setText(R.id.tv_money, StringUtil.getRMB(item.getMoney()));
        // update_time fills the placeholder of all_str_time_ as it is, with no date formatting
        // here.
        helper.setText(R.id.tv_time, mContext.getString(R.string.all_str_time_, item.getUpdate_time()));
        // A new listener is set on every bind, so a recycled row opens the order link of the item
        // it now shows.
        helper.getView(R.id.tv_watch_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(0, 0, item.getOrder_link(),
                        mContext.getResources().getString(R.string.all_str_order_info));
            }
        });
    }
}
