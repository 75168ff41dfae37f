/*
 * Binds the home navigation grid: each entry shows an icon and a title, and a tap passes the
 * entry's URL and title to SignMarkJumpHelper. Both constructors size the icon for five columns
 * from the screen width. The first can also apply a width-to-height ratio; the second always gives
 * a square. An optional colour string tints every title.
 */
package com.brilelin.mallchild.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.entity.HomeHeadBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;

public class HomeTabSortAdapter extends BaseQuickAdapter<HomeHeadBean.ResultBean.NavsBean, BaseViewHolder> {

    private LinearLayout.LayoutParams ivParams;
    private String color;
    /**
     * Set from the constructor and used for image loading.
     */
    private Context mContext;
    private int widthPx;
    private int heightPx;

    public HomeTabSortAdapter(Context context, float widthHeightRatio, String color) {
        super(R.layout.child_item_home_goods_sort);
        this.mContext = context;
        this.color = color;
        // Five columns after 20dp of padding, then 10dp taken off each side. For example, 1080px
        // at density 3 gives (1080 - 60) / 5 = 204, then 204 - 60 = 144px.
        widthPx = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 5;
        widthPx -= (ConvertUtils.dp2px(10)) * 2;
        // A ratio of 1.5 gives 144 / 1.5 = 96px. A ratio of zero or below falls back to a square.
        if (widthHeightRatio > 0) {
            heightPx = (int) (widthPx / widthHeightRatio);
        } else {
            heightPx = widthPx;
        }
        ivParams = new LinearLayout.LayoutParams(widthPx, heightPx);
    }

    public HomeTabSortAdapter(Context context, String url, String color) {
        super(R.layout.child_item_home_goods_sort);
        this.mContext = context;
        this.color = color;
        // Five columns over the full width, minus 15dp on each side. For example, 1080 / 5 = 216,
        // then 216 - 90 = 126px square.
        widthPx = (ScreenUtils.getScreenWidth()) / 5;
        widthPx -= (ConvertUtils.dp2px(15)) * 2;
        ivParams = new LinearLayout.LayoutParams(widthPx, widthPx);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeHeadBean.ResultBean.NavsBean listBean) {
        ImageView imageView = helper.getView(R.id.iv_iocn_nearby);
        imageView.setLayoutParams(ivParams);

        TextView textView = helper.getView(R.id.tv_icon_nearby);
        // The title colour is set only when one was given, so an empty string keeps the layout's
        // colour. A non-empty value must be in a form Color.parseColor accepts.
        if (!StringUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }
        // Appending "" turns a null title into the text "null" instead of failing.
        textView.setText(listBean.getNav_title() + "");

        ImageDisplayUtil.display(mContext, listBean.getImg(), imageView, R.drawable.img_bg_default_s);
        helper.getView(R.id.ll_item_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(0, 0, listBean.getNav_url(), listBean.getNav_title());
            }
        });
    }

}
