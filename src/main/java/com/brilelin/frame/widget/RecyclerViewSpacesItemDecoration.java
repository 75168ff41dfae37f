/*
 * Sets the spacing around each RecyclerView item from a map of dp values, which ConvertUtils.dp2px
 * turns into pixels. getItemOffsets picks a scheme by layout manager. In a grid, the parity of the
 * adapter position decides which side gets the full value and which gets half, and a leading
 * header can be left unspaced. In a linear list, the first and last items get full outer spacing
 * and neighbours share halves. Layout managers of other kinds get no offsets from this code.
 */
package com.brilelin.frame.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

/**
 * Spacing is read from the map under the four _DECORATION keys, each value in dp. Only the grid
 * branch skips a key that is absent.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    //top bottom left right decoration value
    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    /**
     * When true, the grid branch gives adapter position 0 zero offsets and swaps which parity gets
     * the full side spacing.
     */
    public boolean headerView = false;

    /**
     * The constructor stores the caller's map itself, so later changes to it take effect the next
     * time offsets are computed.
     */
    private HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> map) {
        this.mSpaceValueMap = map;
    }

    /**
     * 是不是顶头有Header头部
     *
     * @param map
     * @param headView
     */
    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> map, boolean headView) {
        this.mSpaceValueMap = map;
        this.headerView = headView;
    }

    /**
     * RecyclerView calls this for each child during layout, and the child's insets are written
     * into outRect.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int count = parent.getChildCount();
        // The count comes from the adapter, not from attached children, so the linear branch's
        // last item is the last adapter position even when it is off-screen.
        final int totalItemCount = parent.getAdapter().getItemCount();

        LogUtils.d("position===" + position + ";;;count==" + totalItemCount);

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (headerView) {
                if (position > 0) {
                    if (mSpaceValueMap.get(TOP_DECORATION) != null){
                        outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                    }
                    if (mSpaceValueMap.get(LEFT_DECORATION) != null) {
                        // With a header, odd positions are the first column and get full left and
                        // half right spacing; even positions get the reverse. Halving uses integer
                        // division before conversion, so 15 dp becomes 7 dp.
                        if (position % 2 > 0){
                            outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                        } else {
                            outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)/2);
                        }
                    }
                    if (mSpaceValueMap.get(RIGHT_DECORATION) != null) {
                        if (position % 2 > 0){
                            outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)/2);
                        } else {
                            outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                        }
                    }
                    if (mSpaceValueMap.get(BOTTOM_DECORATION) != null) {
                        outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                    }
                } else {
                    // The header item gets no spacing on any side.
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                }
            } else {
                if (mSpaceValueMap.get(TOP_DECORATION) != null){
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                }
                if (mSpaceValueMap.get(LEFT_DECORATION) != null) {
                    // Without a header, even positions take the full left value. With left and
                    // right both 10, position 0 gets 10 left and 5 right, and position 1 gets 5
                    // left and 10 right. The gap between them is then 5 + 5 = 10 dp, matching the
                    // outer edges. The test looks only at parity, not at the span count.
                    if (position % 2 == 0){
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                    } else {
                        outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION)/2);
                    }
                }
                if (mSpaceValueMap.get(RIGHT_DECORATION) != null) {
                    if (position % 2 == 0){
                        outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION)/2);
                    } else {
                        outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                    }
                }
                if (mSpaceValueMap.get(BOTTOM_DECORATION) != null) {
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // This branch reads all four keys without null checks, so the map must hold every one
            // of them when a LinearLayoutManager is used.
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // In a horizontal list, the first item gets the full left value and the last item
                // the full right value, while inner edges get half each. With left and right of 8,
                // items are 4 + 4 = 8 dp apart.
                if (position == 0) {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                } else {
                    outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION) / 2);
                }
                outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                if (position == totalItemCount - 1) {
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
                } else {
                    outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION) / 2);
                }
            } else {
                // A vertical list uses the same scheme on top and bottom, while left and right
                // always take the full values.
                if (position == 0) {
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION));
                } else {
                    outRect.top = ConvertUtils.dp2px(mSpaceValueMap.get(TOP_DECORATION) / 2);
                }
                if (position == totalItemCount - 1) {
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION));
                } else {
                    outRect.bottom = ConvertUtils.dp2px(mSpaceValueMap.get(BOTTOM_DECORATION) / 2);
                }
                outRect.left = ConvertUtils.dp2px(mSpaceValueMap.get(LEFT_DECORATION));
                outRect.right = ConvertUtils.dp2px(mSpaceValueMap.get(RIGHT_DECORATION));
            }
        }

    }


}
