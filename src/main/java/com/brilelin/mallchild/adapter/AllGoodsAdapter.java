/*
 * Binds each goods entry of the all-goods list to the recommend-goods card layout: the name with
 * an optional mark, a square image, the sale price and the struck-through market price. The
 * constructor works out the image size once, and every card reuses it. Clicks on the card and on
 * the e-shop view are only registered here and reach the adapter's owner through the base
 * adapter's child-click callback.
 */
package com.brilelin.mallchild.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.BaseQuickCustomAdapter;
import com.brilelin.mallchild.entity.ChildAllGoodsListBean;
import com.brilelin.mallchild.utils.StringUtil;

public class AllGoodsAdapter extends BaseQuickCustomAdapter<ChildAllGoodsListBean.ResultBean.GoodsListBean, BaseViewHolder> {
    private RelativeLayout.LayoutParams cvParams;
    private LinearLayoutManager horManager;

    public AllGoodsAdapter() {
        super(R.layout.child_item_home_recommend_goods_view);
        // Two square columns: 30dp of gaps is taken off the screen width and the rest is halved.
        // For example, a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px per side.
        int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;

        cvParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        horManager = new LinearLayoutManager(mContext);
        horManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChildAllGoodsListBean.ResultBean.GoodsListBean item) {
        helper.addOnClickListener(R.id.child_cv_goods);

        // setGone shows the view when its flag is true, so the e-shop view appears only when
        // getIs_facourit() is 0.
        helper.setGone(R.id.all_tv_e_shop, item.getIs_facourit() == 0);
        helper.addOnClickListener(R.id.all_tv_e_shop);
        TextView tfName = helper.getView(R.id.tv_name);
        // Only goods of type 2 get the fixed mark next to the name; other types pass an empty
        // mark.
        String mark = item.getGoods_type() == 2 ? "闯关商品" : "";
        StringUtil.getHtmlTitle(item.getGoods_name(), mark, tfName);

        ImageView image = helper.getView(R.id.iv_goods_image);
        // One shared LayoutParams instance keeps every image the same square size.
        image.setLayoutParams(cvParams);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), image, R.drawable.img_bg_default);
        // Appending "" hands getRMB the price in string form.
        helper.setText(R.id.all_tv_price, StringUtil.getRMB(item.getGoods_price() + ""));

        TextView tvOPrice = helper.getView(R.id.all_tv_o_price);
        tvOPrice.setText(StringUtil.getRMB(item.getGoods_marketprice() + ""));
        // setFlags replaces the whole flag set, so anti-aliasing is ORed back in alongside the
        // strike-through.
        tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Empties the backing list in place, then redraws every row.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
}
