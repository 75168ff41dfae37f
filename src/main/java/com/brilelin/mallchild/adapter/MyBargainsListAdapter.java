/*
 * Binds the user's bargain records into rows showing cover, title, final price, original price and
 * success count. Tapping the row or its button opens the goods URL, with a token added, in
 * WebViewActivity. A row whose stock is zero shows the sold-out label instead of the button.
 * countDownMap holds CountDownTimers keyed by int, and cancelAllTimers stops and finishes each
 * one, then empties the map.
 */
package com.brilelin.mallchild.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.activity.WebViewActivity;
import com.brilelin.mallchild.entity.BargainListBean;
import com.brilelin.mallchild.utils.StringUtil;

/**
 * 我的砍价列表adapter
 */
public class MyBargainsListAdapter extends BaseQuickAdapter<BargainListBean.ResultBean.ListBean, BaseViewHolder> {
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();


    public MyBargainsListAdapter(Context context) {
        super(R.layout.child_item_my_bargain);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainListBean.ResultBean.ListBean item) {
        // The whole row and the bargain button open the same goods page.
        helper.getView(R.id.ll_root).setOnClickListener(v -> goActivity("商品详情", item.getGoods_url()));
        helper.getView(R.id.tv_go_bargain).setOnClickListener(v -> goActivity("商品详情", item.getGoods_url()));
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        StringUtil.getHtmlTitle(item.getTitle(), mContext.getString(R.string.child_title_decs), tvGoodsName);
        TextView tvNeedPrice = helper.getView(R.id.tv_needPrice);
        TextView tvOriginalPrice = helper.getView(R.id.tv_originalPrice);
        TextView tvBargainNum = helper.getView(R.id.tv_bargain_num);
        // The title string and the raw final price are joined, then passed to replacePriceBigSmall
        // for its size styling.
        StringUtil.replacePriceBigSmall(tvNeedPrice, mContext.getString(R.string.child_str_price_title) + item.getBargain_ultimately_price());
        // The original price gets a literal "¥" prefix rather than going through getRMB.
        tvOriginalPrice.setText("¥" + item.getGoods_price());
        tvBargainNum.setText(item.getFake_success_num() + mContext.getString(R.string.child_bargain_success));
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), ivCover, R.drawable.img_bg_default);
        // Any non-zero stock value counts as available; only exactly 0 shows the sold-out label.
        if (0 != item.getGoods_storage()) {
            helper.setGone(R.id.tv_sold, false);
            helper.setGone(R.id.tv_go_bargain, true);
        } else {
            //售空
            helper.setGone(R.id.tv_sold, true);
            helper.setGone(R.id.tv_go_bargain, false);
        }
    }

    /**
     * Sends an empty title and the goods URL with the token from StringUtil.getTokenUrl.
     */
    private void goActivity(String title, String goodsUrl) {
        //填写H5打开地址
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", StringUtil.getTokenUrl(goodsUrl));
        ActivityUtils.startActivity(bundle, WebViewActivity.class);
    }

    /**
     * 关闭所有倒计时
     */
    public void cancelAllTimers() {
        // A null or empty map returns at once, so calling this more than once is harmless.
        if (null == countDownMap || countDownMap.size() <= 0) {
            return;
        }
        LogUtils.i(this, "size :  " + countDownMap.size());
        for (int i = 0; i < countDownMap.size(); i++) {
            // The loop walks by index through keyAt and then looks each timer up by its key.
            CountDownTimer cancelTarget = countDownMap.get(countDownMap.keyAt(i));
            if (cancelTarget != null) {
                cancelTarget.cancel();
                // CountDownTimer.cancel does not call onFinish, so it is called here to still run
                // each timer's end-of-countdown work.
                cancelTarget.onFinish();
            }
        }
        // The map is cleared only after the loop, so the indexes stay valid while the loop runs.
        countDownMap.clear();
    }


}
