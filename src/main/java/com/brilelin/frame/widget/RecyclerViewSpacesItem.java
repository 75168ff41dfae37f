/*
 * Gives each RecyclerView item spacing as an ItemDecoration, reading dp sizes from a map keyed by
 * the four public constants and turning them into pixels with ConvertUtils.dp2px. getItemOffsets
 * picks a branch for grid, horizontal linear or vertical linear layouts. Outer edges get the full
 * size and inner edges get half, so two neighbours together add up to one full gap. The header
 * flag shifts positions down by one so that adapter position 0 gets no spacing.
 */
package com.brilelin.frame.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.HashMap;

public class RecyclerViewSpacesItem extends RecyclerView.ItemDecoration {

    /**
     * Keys for the spacing map; each value is in dp and is converted per call, so the map must
     * hold all four keys because a missing one unboxes null.
     */
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String TOP_DECORATION = "top_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";

    private HashMap<String,Integer> mSpaceValueMap;
    /**
     * Read on every getItemOffsets call, so changing it affects the next offset pass.
     */
    private boolean isHaveHeader = false;

    public RecyclerViewSpacesItem(HashMap<String,Integer> spaceValueMap) {
        this.mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // This can be RecyclerView.NO_POSITION (-1), which falls into the zero-offset branches
        // below.
        int position = parent.getChildAdapterPosition(view);
        // The adapter must be set; the count decides which items sit on the last row or at the
        // last slot.
        int mount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this check must come first or grids
        // would take the linear branch; other layout managers leave outRect untouched.
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

            // With a header, adapter position 1 becomes 0, and the header itself becomes -1 and
            // gets zero offsets.
            if (isHaveHeader) {
                position--;
            }

            // Rows: with spanCount 3, positions 0 to 2 get the full top, and positions from mount
            // - 3 up get the full bottom; the rest get halves.
            if (position > -1) {
                /*
                 * add top dimension
                 */
                if (position < spanCount) { //top
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION)) / 2;
                } else if (position >= mount - spanCount) { //down
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                } else { //center
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION)) / 2;
                }
                /*
                 * add left dimension
                 */
                spanCount = spanCount - 1;
                // spanCount + 1 restores the span count, so this is the column; with 3 spans,
                // column 0 gets the full left and column 2 gets the full right. With a single
                // span, every item takes the left branch.
                if (position % (spanCount + 1) == 0) { //left
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)) / 2;
                } else if (position % (spanCount + 1) == spanCount) { //right
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)) / 2;
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                } else { //center
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)) / 2;
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)) / 2;
                }
            } else {
                // Header or unplaced views get no spacing in any direction.
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (isHaveHeader) {
                position--;
            }
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Horizontal lists space items along x; top and bottom are always the full values.
            if (orientation == LinearLayoutManager.HORIZONTAL) { //horizontal
                if (position > -1) {
                    if (position == 0) {
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    } else {
                        // Here the dp value is halved before conversion, so an odd value such as 5
                        // dp becomes dp2px(2) rather than half of dp2px(5).
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION) / 2);
                    }
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                    if (position == mount - 1) {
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

            } else { //vertical
                // Vertical lists mirror the horizontal case along y: the first item gets the full
                // top, the last gets the full bottom, and left and right are always full.
                if (position > -1) {
                    if (position == 0) {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    } else {
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION)) / 2;
                    }
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                    if (position == mount - 1) {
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
