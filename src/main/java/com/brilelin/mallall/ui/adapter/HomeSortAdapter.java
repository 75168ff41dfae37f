/*
 * Lays out the home navigation icons. Every icon gets one fixed square size, computed once in the
 * constructor, and a tap opens that nav entry's URL through SignMarkJumpHelper.
 */
package com.brilelin.mallall.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseQuickCustomAdapter;
import com.brilelin.mallall.data.bean.HomeHeadBean;
import com.brilelin.mallall.helps.SignMarkJumpHelper;

import java.util.List;

public class HomeSortAdapter extends BaseQuickCustomAdapter<HomeHeadBean.ResultBean.NavsBean, BaseViewHolder> {


    private int widthPx,heightPx;
    private LinearLayout.LayoutParams ivParams;

    public HomeSortAdapter(@Nullable List<HomeHeadBean.ResultBean.NavsBean> data) {
        super(R.layout.all_item_home_goods_sort, data);
        // Splits the screen width minus 20dp into five columns, then takes 15dp off each side. For
        // example, a 1080px screen at density 3 gives (1080-60)/5 = 204, then 204 - 90 = 114px.
        widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20))/5;
        widthPx -= ConvertUtils.dp2px(15)*2;
        heightPx = widthPx;
        // This single LayoutParams object is shared by every icon the adapter binds.
        ivParams  = new LinearLayout.LayoutParams(heightPx, heightPx);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadBean.ResultBean.NavsBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_iocn_nearby);
        //分类图标规整
        ivIcon.setLayoutParams(ivParams);
        ImageDisplayUtil.display(mContext,item.getImg(),ivIcon);
        helper.setText(R.id.tv_icon_nearby,item.getNav_title());
        helper.getView(R.id.ll_item_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(0,0,item.getNav_url(),item.getNav_title());
            }
        });
    }
}
