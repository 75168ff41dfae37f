/*
 * Shows provinces in the same row layout as the city picker, but hides the check icon and marks
 * selection only by text color; row taps reach the item-child click listener.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.ProvinceBean;

/**
 * 选择省份
 *
 */

public class PopChoiceProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    public PopChoiceProvinceAdapter() {
        super(R.layout.cloud_adapter_pop_choice_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.tv_area_name, item.getProvince());
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        // The shared layout's check icon is hidden on every bind, so province rows never show one.
        ivCheck.setVisibility(View.GONE);
        helper.setTextColor(R.id.tv_area_name, item.isCheck() ? ColorUtils.getColor(R.color.blue) : ColorUtils.getColor(R.color.gray_9));
        helper.addOnClickListener(R.id.rl_item);
    }

}
