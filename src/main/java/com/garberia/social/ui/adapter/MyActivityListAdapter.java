/*
 * Binds activity list entries into cloud_item_my_activity rows through BaseQuickAdapter's convert
 * callback, filling place and time, title, read count, cover image and a type label.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.MyActivityEntity;
import com.brilelin.frame.util.ImageDisplayUtil;

/**
 * 活动
 */
public class MyActivityListAdapter extends BaseQuickAdapter<MyActivityEntity.DataBean.ListBean, BaseViewHolder> {

    private LinearLayout.LayoutParams params;

    public MyActivityListAdapter() {
        super(R.layout.cloud_item_my_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityEntity.DataBean.ListBean item) {
        // Taps on the row root are reported through the adapter's item-child click listener, so
        // the hosting screen decides what a tap does.
        helper.addOnClickListener(R.id.itme_root);
        // An empty city shows only the date; otherwise city and date are joined by two spaces, so
        // city "Shanghai" and date D give "Shanghai  D".
        if (StringUtils.isEmpty(item.getCity())) {
            helper.setText(R.id.tv_time, item.getDate());
        } else {
            helper.setText(R.id.tv_time, item.getCity() + "  " + item.getDate());
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_browse, String.valueOf(item.getReadNum()));

        ImageView view = (ImageView) helper.getView(R.id.iv_commodity_image);
        ImageDisplayUtil.display(mContext, item.getImgUrl(), view, R.drawable.cloud_bg_default);
        TextView tvType = (TextView) helper.getView(R.id.tv_type);

        // Every row gets the same blue color and fixed text here, whatever the item holds.
        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
        tvType.setText("免费");
    }
}
