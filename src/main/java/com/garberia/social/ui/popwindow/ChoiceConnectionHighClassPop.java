/*
 * Shows a three-column grid of filter cells as a drop-down popup, where any number of cells can be
 * toggled, and reports the checked ones to an OnClickItem listener. The constructor marks cells
 * from an underscore-joined id string before init fills the grid from the same list. As a result,
 * a toggle in the grid changes the beans that the confirm button later scans.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.FilterBean;
import com.garberia.social.ui.adapter.PopChoiceFilterAdapter;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceConnectionHighClassPop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
    private Context                      context;
    /**
     * The caller's list; check flags are set on its beans in place.
     */
    private List<FilterBean.DataBean.ListBean>   filterBeans;
    private OnClickItem                  clickItem;
    private PopChoiceFilterAdapter filterAdapter;
    
    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap flips the cell's flag, so cells act as independent toggles; the row is then
        // redrawn.
        if (view.getId() == R.id.ll_rootview) {
            FilterBean.DataBean.ListBean bean = filterAdapter.getItem(position);
            bean.setCheck(!bean.isCheck());
            filterAdapter.notifyItemChanged(position);
        }
    }

    public interface OnClickItem {
        void click(List<FilterBean.DataBean.ListBean> list);

        void clickReset();
    }


    /**
     * Each "_"-separated part of filterIds is compared with the decimal form of every filter id.
     * For example, "3_7" checks the beans with ids 3 and 7, an empty string matches none, and a
     * null string throws.
     */
    public ChoiceConnectionHighClassPop(Context context, String filterIds, List<FilterBean.DataBean.ListBean> filterBeans) {
        super(context);
        this.context = context;
        
        String[] split = filterIds.split("_");
        for (FilterBean.DataBean.ListBean bean : filterBeans) {
            for (String s : split) {
                if (s.equals(String.valueOf(bean.getFilterId()))) {
                    bean.setCheck(true);
                }
            }
        }
        
        this.filterBeans = filterBeans;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_pop_choice_connection_high_class, null);
        
        view.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvFilter = view.findViewById(R.id.rv_filter);
        // No vertical gap and 20 on each side between cells.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 0);//顶部间隔距离
        map.put("bottom_decoration", 0);//底部间隔距离
        map.put("left_decoration", 20);//左边间隔距离
        map.put("right_decoration", 20);//右边间隔距离
        RecyclerViewSpacesItem spacesItem = new RecyclerViewSpacesItem(map);
        rvFilter.addItemDecoration(spacesItem);
        rvFilter.setLayoutManager(new GridLayoutManager(context, 3));
        filterAdapter = new PopChoiceFilterAdapter();
        filterAdapter.setOnItemChildClickListener(this);
        rvFilter.setAdapter(filterAdapter);
        filterAdapter.addData(filterBeans);


        // Reports clickReset and closes, leaving the beans' check flags as they are.
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    clickItem.clickReset();
                    dismiss();
                }
            }
        });
        // Collects the checked beans in list order, and an empty result is sent as clickReset
        // rather than as click with an empty list. Without a listener, the tap does nothing and
        // the popup stays open.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    List<FilterBean.DataBean.ListBean> list = new ArrayList<>();
                    for (FilterBean.DataBean.ListBean bean : filterBeans) {
                        if (bean.isCheck()) {
                            list.add(bean);
                        }
                    }
                    if (list.size() > 0) {
                        clickItem.click(list);
                    } else {
                        clickItem.clickReset();
                    }
                    dismiss();
                }
            }
        });

        setPopupWindow(view);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(View view) {
        // Full width, content height, focusable, and closes on an outside touch; the transparent
        // background drawable is what makes that outside dismissal work on older Android versions.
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
