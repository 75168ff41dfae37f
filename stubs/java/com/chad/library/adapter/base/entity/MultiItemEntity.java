// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which row type (layout) it needs. */
public interface MultiItemEntity {
    int getItemType();
}
