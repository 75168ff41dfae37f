/*
 * Binds the goods entries of an operation-center list into square image cards laid out three
 * across. The constructor computes one square size, and convert applies it to every row along with
 * the name, the image and a tap handler that passes the goods URL and name to the jump helper.
 * clear empties the backing list and redraws.
 */
package com.brilelin.mallchild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.BaseQuickCustomAdapter;
import com.brilelin.mallchild.entity.OperationCenterListBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;

public class OperationGoodsAdapter extends BaseQuickCustomAdapter<OperationCenterListBean.ResultBean.ListBean.GoodsListBean, BaseViewHolder> {

    private LinearLayout.LayoutParams cvParams;

    public OperationGoodsAdapter() {
        super(R.layout.child_item_operation_goods_view);
        // Three equal squares fit the screen width after 40dp of total spacing. For example, a
        // 1080px screen at 3x density gives 40dp = 120px, so (1080 - 120) / 3 = 320px per side.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40)) / 3;
        cvParams = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperationCenterListBean.ResultBean.ListBean.GoodsListBean item) {
        CardView cv = holder.getView(R.id.child_cv_goods);
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(0, 0, item.getGoods_url(), item.getGoods_name());
            }
        });

        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        tv_goods_name.setText(item.getGoods_name());

        ImageView iv_goods_image = holder.getView(R.id.iv_goods_image);
        // One LayoutParams instance is shared by every row's image, so all images get the size
        // computed in the constructor.
        iv_goods_image.setLayoutParams(cvParams);
        ImageDisplayUtil.display(mContext, item.getGoods_img_480(), iv_goods_image, R.drawable.img_bg_default);

    }

    /**
     * notifyDataSetChanged is needed after clearing mData, or the list keeps showing rows that no
     * longer exist.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
