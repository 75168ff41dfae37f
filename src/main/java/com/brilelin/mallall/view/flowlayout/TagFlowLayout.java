/*
 * Lays out one TextView tag for each adapter item and styles each tag from a parallel list of
 * GoodsSkuAttributesTagBean (enabled, checked or plain). Clicking a tag toggles or moves the
 * bean's checked flag and then reports the click to the listener. Every child view is rebuilt by
 * changeAdapter, both when an adapter is set and whenever the adapter reports a data change
 * through onChanged. prevPositon is the index of the last checked bean found during a rebuild, and
 * -1 means none.
 */
package com.brilelin.mallall.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilelin.mallall.R;
import com.brilelin.mallall.data.bean.GoodsSkuAttributesTagBean;
import com.brilelin.mallall.ui.adapter.GoodsAttrAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @Desc:自定义流式标签
 */

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private Context context;
    private static final String TAG = "TagFlowLayout";
    private TagAdapter mTagAdapter;

    private ArrayList<GoodsSkuAttributesTagBean> tagBeanList;

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    private int mSelectedMax = -1;



    /**
     * Reassigned only inside changeAdapter, so clicks read the value from the latest rebuild
     * rather than from the previous click.
     */
    private int prevPositon = -1;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Falls back to -1 when the max_select attribute is absent from the XML.
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        // Kept because styling needs a Context for ContextCompat.getColor and the bean-list
        // setAdapter needs one to build its adapter.
        this.context=context;
        ta.recycle();

    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tagView = (TextView) getChildAt(i);
            if (tagView.getVisibility() == View.GONE) {
                continue;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }






    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The listener must be registered before the first build so that later data changes
        // trigger a rebuild through onChanged.
        mTagAdapter.setOnDataChangedListener(this);

        changeAdapter();
    }
    public void setAdapter(TagAdapter adapter,List<GoodsSkuAttributesTagBean> tagBeans ) {
        // The ArrayList copy is shallow, so it holds the same bean objects the adapter receives;
        // checked flags changed on click are therefore seen by both.
        tagBeanList=new ArrayList<>(tagBeans);
        mTagAdapter = new GoodsAttrAdapter(context,tagBeans);

        mTagAdapter.setOnDataChangedListener(this);

        changeAdapter();

    }

    private void setChildCheckedStatus(GoodsSkuAttributesTagBean bean){
            if(bean!=null){
                bean.setChecked(!bean.isChecked());
            }
    }
    private void setChildChecked(GoodsSkuAttributesTagBean bean){
        if(bean!=null){
            bean.setChecked(true);
        }
    }
    private void setChildUnChecked(GoodsSkuAttributesTagBean bean){
        if(bean!=null){
            bean.setChecked(false);
        }
    }


    /**
     * Clears the checked flag on every bean and then lets the adapter restyle the view; a null or
     * empty list goes straight to the adapter call.
     */
    private void setChildUnChecked(int position, View view) {

        if(tagBeanList!=null&&!tagBeanList.isEmpty()){

            int lastestSize=tagBeanList.size();
            for (int i =0;i<lastestSize;i++){
                tagBeanList.get(i).setChecked(false);
            }
        }

        mTagAdapter.unSelected(position, view);
    }




    //标签适配器
    private void changeAdapter() {
        // Old children are removed first, so each rebuild starts with exactly one child per
        // adapter item.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagViewContainer = adapter.getView(this, i, adapter.getItem(i));
            final TextView tagView = (TextView) tagViewContainer;
            if(tagBeanList!=null){

                // tagBeanList must hold at least adapter.getCount() beans, because it is indexed
                // by the adapter position.
                GoodsSkuAttributesTagBean bean= tagBeanList.get(i);
                if(bean.isEnabled()){
                    tagView.setEnabled(true);
                    // With beans [A unchecked, B checked, C disabled], the result is prevPositon =
                    // 1, B red with white text, A outlined in gray, and C outlined in gray and
                    // disabled.
                    if(bean.isChecked()){//选中状态回显

                        prevPositon=i;
                        tagView.setBackgroundResource(R.drawable.lib_shape_round_red_15_6);
                        tagView.setTextColor(ContextCompat.getColor(context,R.color.lib_white));
                    }else {

                        tagView.setBackgroundResource(R.drawable.lib_shape_round_line_15_6);
                        tagView.setTextColor(ContextCompat.getColor(context,R.color.lib_text_color_gray_6));

                    }

                }else {
                    tagView.setEnabled(false);
                    tagView.setBackgroundResource(R.drawable.lib_shape_round_line_15_6);
                    tagView.setTextColor(ContextCompat.getColor(context,R.color.lib_text_color_gray_6));

                }
            }

            addView(tagViewContainer);


            final int position = i;
            tagView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(tagBeanList!=null){

                                // With prevPositon = 1, a click on tag 1 toggles B's flag, while a
                                // click on tag 0 unchecks B and checks A.
                                if(prevPositon==position){
                                    setChildCheckedStatus(tagBeanList.get(position));
                                }else {
                                    // When prevPositon is -1, no bean is checked, so there is
                                    // nothing to uncheck.
                                    if(prevPositon>-1){
                                        setChildUnChecked(tagBeanList.get(prevPositon));
                                    }

                                    setChildChecked(tagBeanList.get(position));
                                }

                            }

                            if(mOnTagClickListener != null){
                                // Only the bean flags have changed at this point; the tag styling
                                // stays as it was until the next rebuild.
                                mOnTagClickListener.onTagClick(tagView,position ,prevPositon);
                            }
                        }
                    });
        }


    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

    }

    @Override
    public void onChanged() {
        // Any data change from the adapter rebuilds every tag, which also restores the styles and
        // prevPositon from the current beans.
        changeAdapter();
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, int prevPositon);
    }
}
