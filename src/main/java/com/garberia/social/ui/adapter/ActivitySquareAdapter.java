/*
 * Fills each row of the activity square list with an item's location and date, title, read count
 * and cover image, plus a status label colored by the item's type. The share and apply buttons are
 * shown and, together with the row root, report clicks through the adapter's child-click
 * mechanism. clear empties the data and refreshes the whole list.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.ActivitySquareBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

/**
 * 广场
 */

public class ActivitySquareAdapter extends BaseQuickAdapter<ActivitySquareBean.DataBean.ListBean, BaseViewHolder> {

    private LinearLayout.LayoutParams params;

    public ActivitySquareAdapter(@Nullable List<ActivitySquareBean.DataBean.ListBean> data) {
        super(R.layout.cloud_item_my_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitySquareBean.DataBean.ListBean item) {

        helper.addOnClickListener(R.id.itme_root, R.id.tv_share, R.id.tv_apply);
        // setGone with true makes the view visible, so both buttons always show in this list.
        helper.setGone(R.id.tv_share, true).setGone(R.id.tv_apply, true);


        // With no city only the date shows; otherwise the city and the date are joined by two
        // spaces, for example "X  D".
        if(StringUtils.isEmpty(item.getCity())){
            helper.setText(R.id.tv_time,item.getDate());
        }else{
            helper.setText(R.id.tv_time,item.getCity() + "  " + item.getDate());
        }

        helper.setText(R.id.tv_title, item.getTitle());
        // The count is turned into a String because the int overload of setText would treat the
        // number as a string resource id.
        helper.setText(R.id.tv_browse, String.valueOf(item.getReadNum()));

        ImageView ivCommodityImage = helper.getView(R.id.iv_commodity_image);
        // The default background drawable stands in until the image loads, or if it fails.
        ImageDisplayUtil.display(mContext, item.getImgUrl(), ivCommodityImage, R.drawable.cloud_bg_default);

        TextView tvType = helper.getView(R.id.tv_type);
        // Type 3 gets the ended label in gray; every other value gets the free label in blue. Both
        // branches set text and color, so a reused row never keeps the previous item's look.
        if (item.getType() == 3) {
            tvType.setText("已结束");
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_999999));
        } else {
            tvType.setText("免费");
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
        }

    }

    /**
     * Clears the adapter's own list in place and redraws every row.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
