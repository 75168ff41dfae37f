/*
 * Sets up a RecyclerView as a horizontal strip of goods tags and fills it with the given list.
 * Repeated calls on the same view are safe: the spacing decoration, the layout manager and the
 * adapter are each created only when missing, so rebinding a recycled view neither stacks spacing
 * nor swaps adapters.
 */
package com.brilelin.mallchild.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.mallchild.adapter.GoodsTagsAdapter;
import com.brilelin.mallchild.entity.GoodsTagsEntity;

import java.util.HashMap;
import java.util.List;

public class WidgetHelpChild extends WidgetHelp {


    /**
     * @param list         标签集合
     * @param recyclerView 标签布局
     */
    public static void goodsListTag(Context context, List<GoodsTagsEntity> list, RecyclerView recyclerView) {
        //初始化
        if (recyclerView.getItemDecorationCount() == 0) {
            HashMap<String, Integer> size = new HashMap<>(16);
            size.put("top_decoration", 0);
            size.put("bottom_decoration", 0);
            // Tags get 10 units of spacing on the left and right and none on the top and bottom;
            // RecyclerViewSpacesItem reads these keys.
            size.put("left_decoration", 10);
            size.put("right_decoration", 10);
            recyclerView.addItemDecoration(new RecyclerViewSpacesItem(size));
        }
        // Any existing LinearLayoutManager is kept as it is, whatever its orientation; only a
        // missing or different manager is replaced by a horizontal one.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)){
            LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context);
            tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(tagLayoutManager);
        }
        GoodsTagsAdapter tagsAdapter;
        if (recyclerView.getAdapter() instanceof GoodsTagsAdapter){
            tagsAdapter = (GoodsTagsAdapter) recyclerView.getAdapter();
        }else {
            tagsAdapter = new GoodsTagsAdapter();
            recyclerView.setAdapter(tagsAdapter);
        }

        // The whole tag list is replaced on every call, whether the adapter was reused or newly
        // created.
        tagsAdapter.replaceData(list);
    }
}
