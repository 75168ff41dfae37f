/*
 * Renders cities for a picker popup: each item's check flag drives the name color and the check
 * icon, and both the icon and the whole row report taps through the adapter's item-child click
 * listener.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.CityBean;

/**
 * 选择城市
 *
 */

public class PopChoiceCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public PopChoiceCityAdapter() {
        super(R.layout.cloud_adapter_pop_choice_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_area_name, item.getCity());
        // Color and icon are set in both cases so a recycled row never keeps the previous city's
        // selection look.
        helper.setTextColor(R.id.tv_area_name, item.isCheck() ? ColorUtils.getColor(R.color.blue) : ColorUtils.getColor(R.color.gray_9));
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        if (item.isCheck()) ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
        else ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.rl_item);
    }
}
