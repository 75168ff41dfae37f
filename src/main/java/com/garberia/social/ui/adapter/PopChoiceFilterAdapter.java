/*
 * Shows filter options as chips whose text color and background drawable follow each item's check
 * flag, with chip taps reported through the adapter's item-child click listener.
 */
package com.garberia.social.ui.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.FilterBean;

/**
 * 无关注/无认证
 */

public class PopChoiceFilterAdapter extends BaseQuickAdapter<FilterBean.DataBean.ListBean, BaseViewHolder> {
    public PopChoiceFilterAdapter() {
        super(R.layout.cloud_adapter_pop_choice_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getFilterName());
        helper.setTextColor(R.id.tv_name, item.isCheck() ? ColorUtils.getColor(R.color.blue) : ColorUtils.getColor(R.color.gray_9));
        // Selection is read only from the item, so a change shows once the item is updated and its
        // row rebound.
        helper.setBackgroundRes(R.id.ll_rootview, item.isCheck() ? R.drawable.connect_sort_filter_blue : R.drawable.connect_sort_filter_white);
        helper.addOnClickListener(R.id.ll_rootview);
    }

}
