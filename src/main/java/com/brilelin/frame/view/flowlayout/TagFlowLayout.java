/*
 * Shows a row of tag views from a TagAdapter and, when a list of SKU attribute beans is supplied,
 * styles each tag and tracks a single checked tag through the beans' checked flags. Setting an
 * adapter registers the layout as its data-change listener, so setAdapter and every later
 * onChanged call go through changeAdapter, which rebuilds all children. Clicks update the beans'
 * checked flags and then notify an optional OnTagClickListener; tag styling is recomputed from the
 * beans whenever changeAdapter runs again.
 */
package com.brilelin.frame.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilelin.frame.R;
import com.brilelin.frame.adapter.GoodsAttrAdapter;
import com.brilelin.frame.data.entity.GoodsSkuAttributesTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener
{
    private static final String TAG = "TagFlowLayout";
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    /**
     * Read from the max_select XML attribute, with -1 when the attribute is absent.
     */
    private int mSelectedMax = -1;
    private ArrayList<GoodsSkuAttributesTagBean> tagBeanList;
    /**
     * Index of the tag whose bean was found checked during the last rebuild, or -1 until one is
     * found; the click handler compares each clicked position against it.
     */
    private int prevPositon = -1;

    private Context context;

    public TagFlowLayout(Context context)
    {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The TypedArray is recycled once the attribute has been read, as the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        this.context = context;
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++)
        {
            TextView tagView = (TextView) getChildAt(i);
            tagView.getVisibility();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener)
    {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Leaves tagBeanList as it is, so tags are styled only if a bean list was set earlier by the
     * other overload.
     */
    public void setAdapter(TagAdapter adapter)
    {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setAdapter(final TagAdapter adapter, List<GoodsSkuAttributesTagBean> beans)
    {
        // The copy is shallow, so this list and the adapter share the same bean objects, and
        // checked flags changed on click are seen by both.
        tagBeanList = new ArrayList<GoodsSkuAttributesTagBean>(beans);
        mTagAdapter = new GoodsAttrAdapter(context, beans);
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    private void changeAdapter()
    {
        // Every child is discarded and recreated, so views and listeners from a previous adapter
        // state never survive a rebuild.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        View tagView;
        TextView tvValue;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            final int position = i;
            tagView = adapter.getView(this, i, adapter.getItem(i));
            tvValue = (TextView) tagView;

            // When beans are present, the list must hold at least getCount() entries, or get(i)
            // throws.
            if (tagBeanList != null) {
                GoodsSkuAttributesTagBean beanTemp = tagBeanList.get(i);
                if (beanTemp.isEnabled()) {
                    tagView.setEnabled(true);
                    if (beanTemp.isChecked()) {
                        // For example, beans [unchecked, checked, unchecked] leave prevPositon at
                        // 1 after the loop.
                        prevPositon = position;
                        tagView.setBackgroundResource(R.drawable.lib_shape_round_red_15_6);
                        tvValue.setTextColor(ContextCompat.getColor(context, R.color.lib_white));
                    } else
                    {
                        tagView.setBackgroundResource(R.drawable.lib_shape_round_line_15_6);
                        tvValue.setTextColor(ContextCompat.getColor(context, R.color.lib_text_color_gray_6));
                    }
                } else {
                    // Android does not deliver clicks to a disabled view, so this tag's click
                    // listener never runs while it stays disabled.
                    tagView.setEnabled(false);
                    tagView.setBackgroundResource(R.drawable.lib_shape_round_line_15_6);
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.lib_text_color_gray_c));
                }
            }
            addView(tagView);
            // A final copy lets the anonymous listener pass this TextView to the callback.
            final TextView finalView = tvValue;
            tagView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    if(tagBeanList != null) {
                        // Clicking the checked tag toggles it; otherwise the checked mark moves here
                        if (prevPositon == position) {
                            setChildCheckedStatus(tagBeanList.get(position));
                        } else {
                            // With prevPositon 1, clicking tag 2 unchecks bean 1 and checks bean
                            // 2, while clicking tag 1 flips bean 1's flag; only the beans change
                            // here, not the views' styles.
                            if (prevPositon > -1) {
                                setChildUnChecked(tagBeanList.get(prevPositon));
                            }
                            setChildChecked(tagBeanList.get(position));
                        }
                    }

                    if (mOnTagClickListener != null) {
                        // prevPositon is passed as it stands after the bean updates, since this
                        // handler never reassigns it.
                        mOnTagClickListener.onTagClick(finalView, position, prevPositon);
                    }
                }
            });
        }
    }

    /**
     * Flips the checked flag of the given bean and ignores a null bean.
     */
    private void setChildCheckedStatus(GoodsSkuAttributesTagBean goodsSkuAttributesTagBean) {
        if(goodsSkuAttributesTagBean != null) {
            goodsSkuAttributesTagBean.setChecked(!goodsSkuAttributesTagBean.isChecked());
        }
    }

    private void setChildChecked(GoodsSkuAttributesTagBean goodsSkuAttributesTagBean) {
        if(goodsSkuAttributesTagBean != null) {
            goodsSkuAttributesTagBean.setChecked(true);
        }
    }

    private void setChildUnChecked(GoodsSkuAttributesTagBean goodsSkuAttributesTagBean) {
        if(goodsSkuAttributesTagBean != null) {
            goodsSkuAttributesTagBean.setChecked(false);
        }
    }

    /**
     * Unchecks every bean and lets the adapter unselect the given view.
     */
    private void setChildUnChecked(int position, View view) {
        // bCount stays 0 when no bean list is set, but the adapter call still runs, so mTagAdapter
        // must already be assigned.
        int bCount = 0;
        if(tagBeanList != null) {
            bCount = tagBeanList.size();
            for(int i=0; i<bCount; i++) {
                tagBeanList.get(i).setChecked(false);
            }
        }
        mTagAdapter.unSelected(position, view);
    }


    public TagAdapter getAdapter()
    {
        return mTagAdapter;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // Only the superclass state is restored, so the selection depends on the beans' checked
        // flags at the next rebuild.
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onChanged()
    {
        changeAdapter();
    }

    public interface OnSelectListener
    {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener
    {
        /**
         * Receives the clicked tag's TextView, its index, and the remembered previously checked
         * index, which is -1 when none was found.
         */
        boolean onTagClick(View view, int position, int prevPosition);
    }

}
