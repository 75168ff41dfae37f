/*
 * Shows a four-column grid of sort options as a drop-down popup with single-tap selection. The
 * constructor checks the option matching the given sortId, and init fills the grid and hides the
 * operation bar. A tap on a cell hands that bean to the listener and closes the popup at once, so
 * there is no confirm or reset step.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.CategoryList;
import com.garberia.social.ui.adapter.PopChoiceSortAdapter;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;

import java.util.HashMap;
import java.util.List;

public class ChoiceConnectionSortPop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
    private Context                      context;
    private List<CategoryList.DataBean.ListBean>   filterBeans;
    private OnClickItem                  clickItem;
    private PopChoiceSortAdapter filterAdapter;
    
    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_rootview) {
            // Without a listener, a tap neither reports nor dismisses. The tapped bean is passed
            // on as it is, and its check flag is not changed here.
            if (clickItem != null) {
                CategoryList.DataBean.ListBean item = filterAdapter.getItem(position);
                clickItem.click(item);
                dismiss();
            }
        }
    }
    
    public interface OnClickItem {
        void click(CategoryList.DataBean.ListBean item);
    }
    
    
    /**
     * Every bean whose sortId equals the given one is checked, so duplicates are all checked and a
     * value matching none leaves the grid unchecked. This runs before init, so the grid shows the
     * marks.
     */
    public ChoiceConnectionSortPop(Context context, int sortId, List<CategoryList.DataBean.ListBean> filterBeans) {
        super(context);
        this.context = context;
        LogUtils.e("tag","sortId = "+sortId);
        
        for (CategoryList.DataBean.ListBean bean : filterBeans) {
            if (sortId == bean.getSortId()) {
                bean.setCheck(true);
            }
            
        }
        
        this.filterBeans = filterBeans;
        init();
    }
    
    
    private void init() {
        // Reuses the filter grid layout, with its ll_operation bar hidden below because a tap
        // alone finishes the choice.
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_pop_choice_connection_high_class, null);
        
        view.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvFilter = view.findViewById(R.id.rv_filter);
        HashMap<String, Integer> map = new HashMap<>();
        // Spacing of 10 on every side of each cell.
        map.put("top_decoration", 10);//顶部间隔距离
        map.put("bottom_decoration", 10);//底部间隔距离
        map.put("left_decoration", 10);//左边间隔距离
        map.put("right_decoration", 10);//右边间隔距离
        RecyclerViewSpacesItem spacesItem = new RecyclerViewSpacesItem(map);
        rvFilter.addItemDecoration(spacesItem);
        rvFilter.setLayoutManager(new GridLayoutManager(context, 4));
        filterAdapter = new PopChoiceSortAdapter();
        filterAdapter.setOnItemChildClickListener(this);
        rvFilter.setAdapter(filterAdapter);
        filterAdapter.addData(filterBeans);
        
        
        view.findViewById(R.id.ll_operation).setVisibility(View.GONE);
        
        setPopupWindow(view);
    }
    
    @SuppressLint("InlinedApi")
    private void setPopupWindow(View view) {
        // Same window settings as the other filter popups: full width, content height, focusable,
        // and closing on an outside touch.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_return_goods_anim_style);
        ColorDrawable dw = new ColorDrawable(0x000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }
    
    @Override
    public void showAsDropDown(View anchor) {
        //7.0上把高度设为锚点下方到屏幕底部的距离
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a screen height of 1920 px and an anchor bottom at 400 px give a height
            // of 1520 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    
}
