/*
 * Shows category options as chips in the shared filter layout, colored by each item's check flag,
 * and sizes every chip so four fit across the screen width.
 */
package com.garberia.social.ui.adapter;

import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.CategoryList;

/**
 * 选择分类
 *
 */

public class PopChoiceSortAdapter extends BaseQuickAdapter<CategoryList.DataBean.ListBean, BaseViewHolder> {
    public PopChoiceSortAdapter() {
        super(R.layout.cloud_adapter_pop_choice_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryList.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getSortName());
        helper.setTextColor(R.id.tv_name, item.isCheck() ? ColorUtils.getColor(R.color.blue) : ColorUtils.getColor(R.color.gray_9));
        helper.setBackgroundRes(R.id.ll_rootview, item.isCheck() ? R.drawable.connect_sort_filter_blue : R.drawable.connect_sort_filter_white);
        helper.addOnClickListener(R.id.ll_rootview);
        // Width is a quarter of the screen minus the dp_30 dimension; on a 1080 px screen with
        // dp_30 at 90 px that gives 270 - 90 = 180 px.
        int chipWidth = ScreenUtils.getScreenWidth() / 4 - mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_rootview);
        // The same dimension sets the chip height, and these new params replace the layout file's
        // size on every bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(chipWidth, mContext.getResources().getDimensionPixelSize(R.dimen.dp_30));
        linearLayout.setLayoutParams(params);
    }

}
