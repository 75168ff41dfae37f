/*
 * Binds home-page goods entries to the recommend-goods card layout. The sale and market prices go
 * straight to StringUtil.getRMB. Each card shows a square image whose size is computed once in the
 * constructor, plus the name and an optional mark. The card and the e-shop view register child
 * clicks, and clear resets the list.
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
import com.brilelin.mallchild.entity.HomeBean;
import com.brilelin.mallchild.utils.StringUtil;

public class HomeAdapter extends BaseQuickCustomAdapter<HomeBean.ResultBean.GoodsListBean, BaseViewHolder> {
    private RelativeLayout.LayoutParams cvParams;
    private LinearLayoutManager horManager;

    public HomeAdapter() {
        super(R.layout.child_item_home_recommend_goods_view);
        // (screen width - 30dp) / 2 gives two square columns. For example, 1080px at density 3
        // gives 495px.
        int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        cvParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        horManager = new LinearLayoutManager(mContext);
        horManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeBean.ResultBean.GoodsListBean item) {
        helper.addOnClickListener(R.id.child_cv_goods);

        // The e-shop view is visible only when getIs_facourit() returns 0.
        helper.setGone(R.id.all_tv_e_shop, item.getIs_facourit() == 0);
        helper.addOnClickListener(R.id.all_tv_e_shop);
        TextView tfName = helper.getView(R.id.tv_name);
        // Type 2 adds the fixed mark; other types pass an empty one.
        String mark = item.getGoods_type() == 2 ? "闯关商品" : "";
        StringUtil.getHtmlTitle(item.getGoods_name(), mark, tfName);

        ImageView image = helper.getView(R.id.iv_goods_image);
        // Every image shares this single LayoutParams, so all images stay equal squares.
        image.setLayoutParams(cvParams);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), image, R.drawable.img_bg_default);
        // The prices are passed to getRMB as they are, without string conversion.
        helper.setText(R.id.all_tv_price, StringUtil.getRMB(item.getGoods_price()));

        TextView tvOPrice = helper.getView(R.id.all_tv_o_price);
        tvOPrice.setText(StringUtil.getRMB(item.getGoods_marketprice()));
        // Anti-aliasing is ORed in because setFlags overwrites the existing paint flags.
        tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Clears the data list in place and redraws the whole list.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
}
