/*
 * Fills recommend-goods cards with fixed content for each String item: a set name, a set image
 * URL, and a square image sized from the screen width. The nested list in the layout is made
 * INVISIBLE, so it keeps its layout space rather than being removed.
 */
package com.brilelin.mallchild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;

public class HomeRecommendGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RelativeLayout.LayoutParams cvParams;
    private LinearLayoutManager horManager;

    public HomeRecommendGoodsAdapter() {
        super(R.layout.child_item_home_recommend_goods_view);
        // (screen width - 30dp) / 2 gives two square columns; 1080px at density 3 gives (1080 -
        // 90) / 2 = 495px.
        int widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        cvParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        horManager = new LinearLayoutManager(mContext);
        horManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tfName = helper.getView(R.id.tv_name);
        // Every card shows the same text, whatever the item string holds.
        tfName.setText("Test");

        ImageView image = helper.getView(R.id.iv_goods_image);
        image.setLayoutParams(cvParams);
        ImageDisplayUtil.display(mContext, "http://k.zol-img.com.cn/sjbbs/7692/a7691515_s.jpg", image, R.drawable.img_bg_default);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // INVISIBLE hides the nested list but still reserves its space in the card.
        recyclerView.setVisibility(View.INVISIBLE);
    }
}
