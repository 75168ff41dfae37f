/*
 * Scroll listener that sums a list's vertical scroll offset and toggles a top view. Dragging or
 * settling hides the view. When scrolling stops, the view is shown again only if the list is
 * farther down than one screen width. Only the deltas reported here are summed, so setmDistance is
 * how the offset is reset or corrected.
 */
package com.brilelin.frame.callback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private TextView tvTop;
    private RecyclerView recyclerView;
    /**
     * Sum of every dy received since construction or the last setmDistance call; positive values
     * mean the list has moved down.
     */
    private int mDistance = 0;

    public RecyclerViewOnScrollListener(TextView tvTop, RecyclerView recyclerView) {
        this.tvTop = tvTop;
        this.recyclerView = recyclerView;
    }

    public void setmDistance(int mDistance) {
        this.mDistance = mDistance;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        mDistance += dy;
        LogUtils.d("mDistance==" + mDistance + ";;;dy==" + dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (tvTop == null) return;
        switch (newState) {
            case  RecyclerView.SCROLL_STATE_IDLE:
                //停止滚动
                if (mDistance > ScreenUtils.getScreenWidth()) {
                    tvTop.setVisibility(View.VISIBLE);
                }
                LogUtils.d("recyclerview已经停止滚动");
                break;
            // There is no break here: dragging falls through to the settling branch, so the top
            // view is hidden in both states.
            case  RecyclerView.SCROLL_STATE_DRAGGING:
                //拖拽
                LogUtils.d("recyclerview正在被拖拽");
            case  RecyclerView.SCROLL_STATE_SETTLING:
                //惯性滚动
                LogUtils.d("recyclerview正在依靠惯性滚动");
                tvTop.setVisibility(View.GONE);
                break;
        }
    }


}
