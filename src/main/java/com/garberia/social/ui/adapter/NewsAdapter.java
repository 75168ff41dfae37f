/*
 * Shows news rows with image, title and a read-count and date line, and hands the item to
 * SignMarkJumpHelper when its row is tapped.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.NewsBean;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

/**
 * 资讯item
 */

public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The initial list may be passed here; the annotation allows null.
     */
    public NewsAdapter(@Nullable List<NewsBean.DataBean.ListBean> data) {
        super(R.layout.cloud_adapter_home_news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ListBean item) {
        ImageDisplayUtil.display(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, StringUtil.getNotNullString(item.getTitle()));
        // Read count and date share one text view, separated by two tab characters.
        helper.setText(R.id.tv_read_num_time, StringUtil.getNotNullString(String.valueOf(item.getReadNum()))
                + "\t\t" + StringUtil.getNotNullString(item.getDate()));

        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // so each tap uses the item now bound.
        helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(6666, item.getNewsId(), item.getDetailUrl(),item.getTitle());
            }
        });
    }
}
