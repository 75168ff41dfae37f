/*
 * Holds the tag data for a flow of tags and builds each tag's view through the subclass's getView.
 * It keeps one registered listener, which notifyDataChanged calls when the shown tags must follow
 * new data.
 */
package com.brilelin.mallall.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc:Flow tag adapter; the TagFlowLayout rebuilds its tags when notifyDataChanged is called
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty ArrayList, so getItem never sees null. A non-null list is
        // kept as the same reference, so the caller's later edits show once notifyDataChanged
        // runs.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        // Only one listener is kept; registering again replaces the earlier one.
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        // With no listener registered, the call does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        // position must be in 0 to getCount()-1, or List.get throws IndexOutOfBoundsException.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when a tag is unselected; the default does nothing.
     */
    public void unSelected(int position, View view) {
    }
}
