/*
 * Builds one tag view for each SKU attribute in a FlowLayout. Each view is inflated from the tag
 * layout, whose root must be a TextView, and shows the attribute's name.
 */
package com.brilelin.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelin.frame.R;
import com.brilelin.frame.data.entity.GoodsSkuAttributesTagBean;
import com.brilelin.frame.view.flowlayout.FlowLayout;
import com.brilelin.frame.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 商品详情属性
 */
public class GoodsAttrAdapter extends TagAdapter<GoodsSkuAttributesTagBean> {

    private LayoutInflater inflate;

    public GoodsAttrAdapter(Context context, List<GoodsSkuAttributesTagBean> list) {
        super(list);
        this.inflate = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsSkuAttributesTagBean info) {
        // Inflated with the parent so it gets layout params, but it is not attached here.
        TextView tv = (TextView)inflate.inflate(R.layout.lib_item_goods_attr_tag, parent, false);
        tv.setText(info.getAttrName());
        tv.setEnabled(true);
        return tv;
    }
}
