/*
 * Lets the module's adapters extend LibBaseAdapter through one constructor that forwards the item
 * layout resource id unchanged.
 */
package com.brilelin.mallchild.base;

import com.brilelin.frame.base.LibBaseAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Describe: base adapter of the module; it only passes the layout through to LibBaseAdapter.
 */
public abstract class BaseQuickCustomAdapter<T, K extends BaseViewHolder> extends LibBaseAdapter<T, K> {

    public BaseQuickCustomAdapter(int layoutResId) {
        super(layoutResId);
    }

}
