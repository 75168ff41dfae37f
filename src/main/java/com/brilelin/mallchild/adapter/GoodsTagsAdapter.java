/*
 * Draws each tag as a text label on a rounded GradientDrawable built in code. An optional
 * constructor argument overrides the text size. If a tag sets a background colour, the label is
 * filled with it and has no border. Otherwise it gets a white fill and a thin border in the text
 * colour.
 */
package com.brilelin.mallchild.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.entity.GoodsTagsEntity;

/**
 * @Description 商品标签
 */

public class GoodsTagsAdapter extends BaseQuickAdapter<GoodsTagsEntity, BaseViewHolder> {
    private String defaultTextColor;
    /**
     * 0 means "keep the layout's text size"; any other value is applied through setTextSize.
     */
    private int textSize = 0;

    public GoodsTagsAdapter() {
        super(R.layout.child_item_goods_tag_view);
    }

    public GoodsTagsAdapter(int textSize) {
        super(R.layout.child_item_goods_tag_view);
        this.textSize = textSize;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsTagsEntity item) {
        // Recomputed on every bind from the colour resource, as "#" plus the ARGB value in hex.
        defaultTextColor = "#" + Integer.toHexString(ContextCompat.getColor(mContext, R.color.lib_text_price));
        // A tag with an empty name is skipped entirely, so a recycled view keeps whatever the
        // previous bind gave it.
        if (!StringUtils.isEmpty(item.getTagName())) {
            TextView tvName = helper.getView(R.id.tv_name);
            if (textSize != 0) {
                tvName.setTextSize(textSize);
            }
            tvName.setText(item.getTagName());
            int strokeWidth = ConvertUtils.dp2px(0.5f);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(ConvertUtils.dp2px(2f));
            if (StringUtils.isEmpty(item.getTagTextColor())) {
                // The default colour is written back into the entity, so later binds of the same
                // item see it as already set.
                item.setTagTextColor("#F73B37");
            }
            if (!StringUtils.isEmpty(item.getTagBgColor())) {
                bg.setColor(Color.parseColor(item.getTagBgColor()));
                // A filled tag drops its 0.5dp border by setting the stroke width to 0.
                strokeWidth = 0;
            } else {
                bg.setColor(Color.parseColor("#FFFFFF"));
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both colour fields must be in "#RRGGBB" or "#AARRGGBB" form.
            bg.setStroke(strokeWidth, Color.parseColor(item.getTagTextColor()));
            tvName.setTextColor(Color.parseColor(item.getTagTextColor()));
            tvName.setBackground(bg);
        }
    }
}
