/*
 * Renders marketing tool sections, each as a title above a nested grid of tool items. For every
 * section, convert picks a column count and gives the nested list a GridLayoutManager with that
 * count. It adds the spacing decoration only once and attaches a new MarketingMainItemAdapter. The
 * same count goes to the item adapter so its icon size matches the grid.
 */
package com.garberia.social.ui.adapter.marketing;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.data.entity.marketing.MarketingMainBean;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;

import java.util.HashMap;

public class MarketingMainAdapter extends BaseQuickCustomAdapter<MarketingMainBean.DataBean.UtilsBean, BaseViewHolder> {

    public MarketingMainAdapter() {
        super(R.layout.cloud_adapter_marketing_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingMainBean.DataBean.UtilsBean item) {
        helper.setText(R.id.tv_title, item.getUtilsName());
        // A title containing "加人", such as "微信加人", gets 3 columns; every other title gets 4.
        int count = 4;
        if (item.getUtilsName().contains("加人")) {
            count = 3;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, count);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The map gives 10 to each of the four sides and is handed to RecyclerViewSpacesItem. It
        // is built on every bind but used only when the nested list has no decoration yet.
        HashMap<String, Integer> spaceValues = new HashMap<>(16);
        spaceValues.put("top_decoration", 10);
        spaceValues.put("bottom_decoration", 10);
        spaceValues.put("left_decoration", 10);
        spaceValues.put("right_decoration", 10);
        RecyclerViewSpacesItem spaceItem = new RecyclerViewSpacesItem(spaceValues);
        // Rows are recycled, and adding a decoration on every bind would stack spacings and widen
        // the gaps each time a section is re-bound.
        if (recyclerView.getItemDecorationCount() <= 0) {
            //添加ItemDecoratio
            recyclerView.addItemDecoration(spaceItem);
        }
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // A new item adapter is created on each bind and filled with replaceData before it is
        // attached, so the nested grid shows only this section's items.
        MarketingMainItemAdapter itemAdapter = new MarketingMainItemAdapter(count);
        itemAdapter.replaceData(item.getUtilsItem());
        recyclerView.setAdapter(itemAdapter);
    }
}
