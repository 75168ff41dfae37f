/*
 * Computes per-item offsets for a RecyclerView so that gaps between items equal space. The split
 * of each gap between the two neighbouring cells depends on the column index, which keeps every
 * column the same total width. Layout managers other than GridLayoutManager are treated as a
 * single column.
 */
package com.garberia.social.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: space between columns and rows, and around the edges when includeEdge is true
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the adapter position alone, e.g. position 7 with 3 spans is
        // column 1.
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 spans and space 30, columns get left/right 30/10, 20/20 and 10/30. Each inner
            // gap is 10 + 20 = 30, the outer edges are 30, and every cell's total is 40.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Without edges, the same 3 spans and space 30 give 0/20, 10/10 and 20/0, so inner
            // gaps stay 30 and the outer edges are 0. Top space goes only on rows after the first.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
