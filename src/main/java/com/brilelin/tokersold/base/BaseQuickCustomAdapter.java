/*
 * Generic adapter base binding items of type T to holders K; both constructors pass the layout id
 * and optional initial data to LibBaseAdapter.
 */
package com.brilelin.tokersold.base;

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
