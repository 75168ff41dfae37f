/*
 * Renders search-result goods as either a two-column grid cell or a list row, chosen by the layout
 * id passed to the constructor. The constructor sets the image size and the isListLayout flag from
 * that id. convert then fills the image, a struck-through market price, the formatted current
 * price and the name with an optional tag. It also hides the coupon, voucher, bonus and nested
 * list views on every row.
 */
package com.brilelin.mallchild.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.entity.SearchResultsGoodsBean;
import com.brilelin.mallchild.utils.StringUtil;

public class SearchResultsGoodsAdapter extends BaseQuickAdapter<SearchResultsGoodsBean.ResultBean.GoodsListBean, BaseViewHolder> {
    private RelativeLayout.LayoutParams layoutParams;
    private boolean isListLayout = false;

    public SearchResultsGoodsAdapter(int layoutResId) {
        super(layoutResId);
        // Any layout id other than the grid or list layout leaves layoutParams null and
        // isListLayout false.
        if (layoutResId == R.layout.child_item_search_results_grid) {
            isListLayout = false;
            // Two squares share the screen width after 20dp of spacing. On a 1080px screen at 3x
            // density, 20dp = 60px, so (1080 - 60) / 2 = 510px per side.
            int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 2;
            layoutParams = new RelativeLayout.LayoutParams(width, width);
        } else if (layoutResId == R.layout.child_item_search_results_list) {
            isListLayout = true;
            // List rows use a fixed 95dp by 90dp image, independent of screen width.
            int width = ConvertUtils.dp2px(95);
            int heigh = ConvertUtils.dp2px(90);
            layoutParams = new RelativeLayout.LayoutParams(width, heigh);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsGoodsBean.ResultBean.GoodsListBean item) {
        ImageView iv_goods_image = helper.getView(R.id.iv_goods_image);
        iv_goods_image.setLayoutParams(layoutParams);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), iv_goods_image, R.drawable.child_bg_goods_def);

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        // setFlags replaces all of the paint's existing flags instead of adding one, so
        // strike-through becomes the only flag set.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.setText(StringUtil.getRMB(item.getMarket_price()));

        StringUtil.replacePriceBigSmall(tv_price, StringUtil.getRMB(item.getGoods_price()));

        // setGone with false sets the view to GONE, so these badges never show and take no space
        // in any row.
        helper.setGone(R.id.tv_coupon, false);
        helper.setGone(R.id.tv_voucher, false);

        TextView tv_name = helper.getView(R.id.tv_name);
        StringBuilder builder = new StringBuilder();
        // Only goods_type 2 gets the tag text; any other type passes an empty string as the tag.
        if (item.getGoods_type() == 2) {
            builder.append("闯关商品");
        }
        StringUtil.getHtmlTitle(item.getGoods_name(), builder.toString(), tv_name);

        RecyclerView recycler_view = helper.getView(R.id.recyclerView);

        // INVISIBLE hides the nested list but keeps its space in the layout, unlike the GONE used
        // for the other views.
        recycler_view.setVisibility(View.INVISIBLE);
        helper.setGone(R.id.iv_bonus, false);
    }
}
