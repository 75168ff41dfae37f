/*
 * Thin base for BaseMultiItemQuickAdapter lists whose items are MultiItemEntity; it only passes
 * the initial data to the library constructor.
 */
package com.brilelin.frame.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class LibBaseMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public LibBaseMultiItemAdapter(List<T> data) {
        super(data);
    }


}
