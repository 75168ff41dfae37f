/*
 * Thin base for BaseQuickAdapter lists: subclasses give the item layout id and, optionally, the
 * initial data, with K as their holder type.
 */
package com.brilelin.frame.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class LibBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public LibBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LibBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
