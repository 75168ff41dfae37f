/*
 * Binds search-result goods to whichever grid or list layout is passed in: the image with a
 * default placeholder, the name with an optional tag, the price, and the e-shop button. Tapping
 * the card routes to the child main page with the item's domain and also opens the goods URL
 * through SignMarkJumpHelper. Shop-button taps go to the child-click listener.
 */
package com.brilelin.mallall.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseQuickCustomAdapter;
import com.brilelin.mallall.data.bean.GoodsList;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.brilelin.mallall.utils.StringUtil;

public class SearchResultGoodsAdapter extends BaseQuickCustomAdapter<GoodsList.ResultBean.HotProductsBean, BaseViewHolder> {

    private boolean isGrid = true;

    public SearchResultGoodsAdapter(int layoutResId) {
        super(layoutResId);
        // True only for the grid layout resource; any other layout id counts as a list.
        isGrid = layoutResId == R.layout.all_view_grid_goods;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ResultBean.HotProductsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), ivImg, R.drawable.all_img_default);
        String tag = "";
        if (item.getGoods_state() == 2) {
            tag = "闯关商品";
        }
        StringUtil.getHtmlTitle(1, item.getGoods_name(), tag, helper.getView(R.id.tv_name));
        helper.setText(R.id.tv_price, StringUtil.getRMB(item.getGoods_price()));
        helper.setGone(R.id.all_tv_e_shop, item.getIs_facourit() == 0);
        helper.addOnClickListener(R.id.all_tv_e_shop);
        helper.getView(R.id.cv_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The domain is passed under the key "link", and the ARouter navigation is issued
                // before goSignMark, so one tap starts both.
                Bundle bundle = new Bundle();
                bundle.putString("link", item.getDomain());
                ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                SignMarkJumpHelper.goSignMark(0, 0, item.getGoods_url(), item.getGoods_name());
            }
        });
    }

}
