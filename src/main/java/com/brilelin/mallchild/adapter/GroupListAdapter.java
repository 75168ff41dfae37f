/*
 * Binds group-buy list rows: title with a group mark, group price, struck-through original price,
 * success count, cover image and a stock-dependent action. Tapping the row or the action button
 * opens the goods URL, with a token added, in WebViewActivity. A SparseArray of CountDownTimer
 * objects is kept so cancelAllTimers can stop every timer in it and empty it.
 */
package com.brilelin.mallchild.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.brilelin.mallchild.entity.GroupListBean;
import com.brilelin.mallchild.utils.StringUtil;

public class GroupListAdapter extends BaseQuickAdapter<GroupListBean.ResultBean.ListBean, BaseViewHolder> {
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public GroupListAdapter(Context context) {
        super(R.layout.child_item_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupListBean.ResultBean.ListBean item) {
        // The root row and the action button each get their own listener, and both open the same
        // goods URL.
        helper.getView(R.id.ll_root).setOnClickListener(v -> goActivity("商品详情", item.getGoods_url()));
        helper.getView(R.id.tv_go_bargain).setOnClickListener(v -> goActivity("商品详情", item.getGoods_url()));

        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        String m = mContext.getString(R.string.child_title_decs_group);
        StringUtil.getHtmlTitle(item.getTitle(), m, tvGoodsName);
        TextView tvNeedPrice = helper.getView(R.id.tv_needPrice);
        TextView tvOriginalPrice = helper.getView(R.id.tv_originalPrice);
        TextView tvBargainNum = helper.getView(R.id.tv_bargain_num);

        // The group price goes through replacePriceBigSmall, while the original price is shown
        // with a plain "¥" prefix.
        StringUtil.replacePriceBigSmall(tvNeedPrice, item.getPintuan_price());
        tvOriginalPrice.setText("¥" + item.getGoods_price());
        // setFlags replaces the paint's whole flag set, so only strike-through remains on this
        // view.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvBargainNum.setText(mContext.getString(R.string.child_group_success, item.getFake_success_num()));
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageDisplayUtil.display(mContext, item
                .getGoods_img_480(), ivCover, R.drawable.img_bg_default);
        // With stock left, the sold label is gone and the action button shows. At zero stock the
        // two swap. Both branches set both views, so recycled rows never keep a stale state.
        if (item.getGoods_storage() != 0) {
            helper.setGone(R.id.tv_sold, false);
            helper.setGone(R.id.tv_go_bargain, true);
        }else {
            helper.setGone(R.id.tv_sold, true);
            helper.setGone(R.id.tv_go_bargain, false);
        }
    }

    /**
     * The URL is rewritten by StringUtil.getTokenUrl and passed in a Bundle under "url" when
     * WebViewActivity is started through ActivityUtils.
     */
    private void goActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", StringUtil.getTokenUrl(url));
        ActivityUtils.startActivity(bundle, WebViewActivity.class);
    }

    public void cancelAllTimers() {
        // Returns early when the map is null or empty, so calling this repeatedly does no harm.
        if (countDownMap == null || countDownMap.size() <= 0) return;

        LogUtils.i(this, "size :  " + countDownMap.size());

        CountDownTimer cdt = null;
        for (int i = 0, size = countDownMap.size(); i < size; i++) {
            // Entries are read by index through keyAt, because the SparseArray keys need not be
            // contiguous.
            cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
                // onFinish is called by hand after cancel, because cancel alone does not run the
                // timer's finish callback.
                cdt.onFinish();
            }
        }
        countDownMap.clear();
    }
}
