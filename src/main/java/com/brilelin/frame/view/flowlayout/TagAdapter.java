/*
 * Supplies tag data for a flow of tags: the item count, the items and one View per item, and tells
 * a single listener when the data changes so the layout can rebuild its children.
 */
package com.brilelin.frame.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Data adapter of flow tags: one tag View per item; after a data change TagFlowLayout is told to
 * rebuild
 */
public abstract class TagAdapter<T> {
    /**
     * The list is kept by reference, so edits to the caller's list appear after notifyDataChanged.
     */
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // There is no bounds check here; a bad position or a null list throws from the list
        // access.
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            // Without a registered listener, the notification is dropped.
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when an item is unselected; does nothing by default
     */
    public void unSelected(int position, View view) {
    }
}
