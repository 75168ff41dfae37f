// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): only the members this app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of header rows, letter-grouped items and footer rows, with an index bar on the right:
 * touching a letter scrolls to its group (and shows the letter in the middle with the center overlay).
 */
public class IndexableLayout extends FrameLayout {

    /** Groups by first letter, items keep their given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Sorts items by their full pinyin inside a group. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView mRecycler;
    private final LinearLayout mIndexBar;
    private final TextView mCenterOverlay;
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final List<AbstractHeaderFooterAdapter> mHeaders = new ArrayList<>();
    private final List<AbstractHeaderFooterAdapter> mFooters = new ArrayList<>();
    private final List<Object[]> mItems = new ArrayList<>();
    private final Map<String, Integer> mIndexPositions = new LinkedHashMap<>();
    private IndexableAdapter<?> mAdapter;
    private int mCompareMode = MODE_FAST;
    private boolean mShowOverlay;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mRealAdapter);
        addView(mRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onIndexTouch(event);
                return true;
            }
        });

        mCenterOverlay = new TextView(context);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setBackgroundColor(0x99000000);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.observer = null;
        }
        mAdapter = adapter;
        adapter.compareMode = mCompareMode;
        adapter.observer = mRefresh;
        refresh();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.observer = mRefresh;
        mHeaders.add(adapter);
        refresh();
    }

    public <T> void addFooterAdapter(IndexableFooterAdapter<T> adapter) {
        adapter.observer = mRefresh;
        mFooters.add(adapter);
        refresh();
    }

    /** Shows the touched index letter large in the middle of the list. */
    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        if (mAdapter != null) {
            mAdapter.compareMode = mode;
        }
    }

    /** Rebuilds the row list and the index bar from the adapters. */
    private void refresh() {
        mItems.clear();
        mIndexPositions.clear();
        addHeaderFooterRows(mHeaders);
        if (mAdapter != null) {
            List<? extends IndexableAdapter.Row<?>> rows = mAdapter.getRows();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).entity == null && !mIndexPositions.containsKey(rows.get(i).letter)) {
                    mIndexPositions.put(rows.get(i).letter, mItems.size());
                }
                mItems.add(new Object[]{mAdapter, i});
            }
        }
        addHeaderFooterRows(mFooters);
        mIndexBar.removeAllViews();
        for (String label : mIndexPositions.keySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(label);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letter.setGravity(Gravity.CENTER);
            mIndexBar.addView(letter);
        }
        mRealAdapter.notifyDataSetChanged();
    }

    private void addHeaderFooterRows(List<AbstractHeaderFooterAdapter> adapters) {
        for (AbstractHeaderFooterAdapter adapter : adapters) {
            if (adapter.index != null && !adapter.index.isEmpty() && !mIndexPositions.containsKey(adapter.index)) {
                mIndexPositions.put(adapter.index, mItems.size());
            }
            for (int i = 0; i < adapter.datas.size(); i++) {
                mItems.add(new Object[]{adapter, i});
            }
        }
    }

    private void onIndexTouch(MotionEvent event) {
        int count = mIndexPositions.size();
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || count == 0) {
            mCenterOverlay.setVisibility(GONE);
            return;
        }
        int slot = (int) (event.getY() / Math.max(1, mIndexBar.getHeight()) * count);
        String label = new ArrayList<>(mIndexPositions.keySet()).get(Math.max(0, Math.min(count - 1, slot)));
        int position = mIndexPositions.get(label);
        RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else if (manager != null) {
            manager.scrollToPosition(position);
        }
        if (mShowOverlay) {
            mCenterOverlay.setText(label);
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object[] item = mItems.get(position);
            if (item[0] instanceof AbstractHeaderFooterAdapter) {
                return ((AbstractHeaderFooterAdapter) item[0]).getItemViewType();
            }
            return mAdapter.getRows().get((Integer) item[1]).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (Object[] item : mItems) {
                if (item[0] instanceof AbstractHeaderFooterAdapter
                        && ((AbstractHeaderFooterAdapter) item[0]).getItemViewType() == viewType) {
                    return ((AbstractHeaderFooterAdapter) item[0]).onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object[] item = mItems.get(position);
            final int index = (Integer) item[1];
            if (item[0] instanceof AbstractHeaderFooterAdapter) {
                AbstractHeaderFooterAdapter adapter = (AbstractHeaderFooterAdapter) item[0];
                adapter.onBindContentViewHolder(holder, adapter.datas.get(index));
                return;
            }
            final IndexableAdapter.Row<?> row = mAdapter.getRows().get(index);
            if (row.entity == null) {
                mAdapter.onBindTitleViewHolder(holder, row.letter);
                return;
            }
            ((IndexableAdapter) mAdapter).onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, row.originalPosition, mAdapter.currentPosition(index), row.entity);
                    }
                }
            });
        }
    }
}
