/*
 * Renders the category list, with each row's isCheck flag setting its look. A checked row gets a
 * checkmark, a shaded background and a highlighted name; an unchecked row gets a white background
 * and gray text. Row taps go to the child-click listener, and the adapter never changes isCheck
 * itself.
 */
package com.brilelin.mallall.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseQuickCustomAdapter;
import com.brilelin.mallall.data.bean.SortBean;

public class GoodsSortAdapter extends BaseQuickCustomAdapter<SortBean.ResultBean.ListBean, BaseViewHolder> {


    public GoodsSortAdapter() {
        super(R.layout.all_adapter_sorts);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean.ResultBean.ListBean item) {
        // setVisible hides with INVISIBLE, so the checkmark keeps its space and names line up
        // whether checked or not.
        helper.setVisible(R.id.iv_select, item.isCheck());
        helper.setText(R.id.tv_sort_name, item.getGc_name());
        helper.setBackgroundColor(R.id.ll_parent,
                !item.isCheck() ? mContext.getResources().getColor(R.color.lib_white) :
                        mContext.getResources().getColor(R.color.color_f5f6fa));
        helper.addOnClickListener(R.id.ll_parent);
        helper.setTextColor(R.id.tv_sort_name,
                item.isCheck() ? mContext.getResources().getColor(R.color.color_572506) :
                        mContext.getResources().getColor(R.color.lib_text_color_gray_6));
    }


}
