/*
 * Supplies the flow layout with one text tag per SKU attribute, showing that attribute's name.
 */
package com.brilelin.mallall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelin.mallall.R;
import com.brilelin.mallall.data.bean.GoodsSkuAttributesTagBean;
import com.brilelin.mallall.view.flowlayout.FlowLayout;
import com.brilelin.mallall.view.flowlayout.TagAdapter;

import java.util.List;

public class GoodsAttrAdapter extends TagAdapter<GoodsSkuAttributesTagBean> {

    private LayoutInflater inflate;

    public GoodsAttrAdapter(Context context, List<GoodsSkuAttributesTagBean> list) {
        super(list);
        inflate = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsSkuAttributesTagBean path) {
        // The tag is inflated against the parent but not attached, so the layout's own params
        // apply, and the returned view is left for the caller to add.
        TextView tv = (TextView)inflate.inflate(R.layout.item_goods_attr_tag, parent,false);
        tv.setText(path.getAttrName());
        tv.setEnabled(true);
        return tv;
    }
}
