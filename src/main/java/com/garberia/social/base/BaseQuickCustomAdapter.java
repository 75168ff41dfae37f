/*
 * Adds nothing to LibBaseAdapter; both constructors pass the item layout and optional initial list
 * straight through.
 */
package com.garberia.social.base;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.base.LibBaseAdapter;

import java.util.List;

public abstract class BaseQuickCustomAdapter<T, K extends BaseViewHolder> extends LibBaseAdapter<T, K> {

    public BaseQuickCustomAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickCustomAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
