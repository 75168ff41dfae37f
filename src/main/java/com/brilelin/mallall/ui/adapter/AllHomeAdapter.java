/*
 * Binds each hot product of the home feed to one card showing the name with an optional tag, the
 * image, the price, a struck-through market price and the e-shop button. Card and shop-button taps
 * are not handled here: they are registered as child clicks, so the host's listener decides what
 * happens. clear() empties the list in place.
 */
package com.brilelin.mallall.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseQuickCustomAdapter;
import com.brilelin.mallall.data.bean.HomeBean;
import com.brilelin.mallall.utils.StringUtil;

public class AllHomeAdapter extends BaseQuickCustomAdapter<HomeBean.ResultBean.HotProductsBean, BaseViewHolder> {


    public AllHomeAdapter() {
        super(R.layout.all_adapter_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ResultBean.HotProductsBean item) {
        // Card taps reach the adapter's child-click listener under this view id.
        helper.addOnClickListener(R.id.all_cv_goods);
        // setGone(id, visible): the shop button shows while getIs_facourit() is 0 (not yet in the
        // member's e-shop); its click goes to the adapter's child-click listener.
        helper.setGone(R.id.all_tv_e_shop, item.getIs_facourit() == 0);
        helper.addOnClickListener(R.id.all_tv_e_shop);
        String tag = "";
        // Only goods_state 2 gets the fixed tag text; any other state passes an empty tag to
        // getHtmlTitle.
        if (item.getGoods_state() == 2) {
            tag = "闯关商品";
        }
        StringUtil.getHtmlTitle(1, item.getGoods_name(), tag, helper.getView(R.id.all_tv_name));
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), helper.getView(R.id.all_iv_img));
        helper.setText(R.id.all_tv_price, StringUtil.getRMB(item.getGoods_price()));
        TextView tvOPrice = helper.getView(R.id.all_tv_o_price);
        tvOPrice.setText(StringUtil.getRMB(item.getMarket_price()));
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through.
        tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    public void clear() {
        // Empties the list object the base adapter already holds, then redraws all rows.
        mData.clear();
        notifyDataSetChanged();
    }
}
