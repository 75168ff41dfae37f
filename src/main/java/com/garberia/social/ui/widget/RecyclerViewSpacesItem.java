/*
 * Supplies per-item spacing for a RecyclerView from a map of left, top, right and bottom sizes in
 * dp, converted to pixels with ConvertUtils.dp2px. getItemOffsets picks a branch by layout
 * manager. In a grid, the outer edges of the first row, last row, first column and last column get
 * the full size and inner edges get half, so two neighbours' halves add up to one full gap. Linear
 * lists do the same along their scroll direction. With setHaveHeader(true), adapter position 0 is
 * a header with no spacing, and every other position is shifted down by one.
 */
package com.garberia.social.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.HashMap;

public class RecyclerViewSpacesItem extends RecyclerView.ItemDecoration {

    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";
    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    /**
     * Keyed by the four *_DECORATION constants. Every key must be present, because each lookup is
     * unboxed to int and a missing key throws NullPointerException during layout.
     */
    private HashMap<String, Integer> mSpaceValueMap;
    private boolean isHaveHeader = false;

    /**
     * The map is kept by reference, so later edits to it show up on the next layout pass.
     */
    public RecyclerViewSpacesItem(HashMap<String, Integer> spaceValueMap) {
        this.mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Requires an adapter to be set. itemCount is the raw adapter count and is not reduced for
        // a header.
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A GridLayoutManager is also a LinearLayoutManager, so the grid test must come first. Any
        // other layout manager leaves outRect unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (isHaveHeader) {
                // Moves the header to -1 so it falls into the zero-offset branch, and the first
                // real item becomes 0.
                pos--;
            }
            if (pos > -1) {
                if (pos < spanCount) {//第一行item距上面的距离
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION)) / 2;
                } else if (pos >= itemCount - spanCount) {//最底部一行item距下面的距离
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                } else {//其他中间item上下的距离
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION)) / 2;
                }
                // Assumes each item occupies one span. With spanCount 3, position 4 is column 1, a
                // middle column, so it gets half of LEFT and half of RIGHT.
                int column = pos % spanCount;//处于哪一列（从左到右，从0开始）
                if (column == 0) {//第一列item 左边距
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)) / 2;
                } else if (column == spanCount - 1) {//最后一列item 右边距
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)) / 2;
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                } else {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)) / 2;
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)) / 2;
                }
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            if (isHaveHeader) {
                pos--;
            }
            int linearOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (linearOrientation == LinearLayoutManager.HORIZONTAL) {//确定排列方向 水平
                if (pos > -1) {
                    if (pos == 0) {
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    } else {
                        // Unlike the grid branch, this halves the dp value before conversion, so
                        // the integer division drops a half dp: LEFT 5 becomes dp2px(2).
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION) / 2);
                    }
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                    if (pos == itemCount - 1) {
                        outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                    } else {
                        outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION) / 2);
                    }
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                }
            } else if (linearOrientation == LinearLayoutManager.VERTICAL) {//垂直
                if (pos > -1) {
                    // Vertical lists mirror the horizontal case on the other axis: the first item
                    // gets the full top, the last item the full bottom, and every item the full
                    // left and right.
                    if (pos == 0) {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));//第一个item 上边距
                    } else {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    }
                    //左右
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                    if (pos == itemCount - 1) {//最后一个item 下边距
                        outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                    } else {
                        outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION)) / 2;
                    }
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                }
            }
        }
    }

    public boolean isHaveHeader() {
        return isHaveHeader;
    }

    public void setHaveHeader(boolean haveHeader) {
        isHaveHeader = haveHeader;
    }
}
