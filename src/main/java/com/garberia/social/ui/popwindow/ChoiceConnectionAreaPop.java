/*
 * Shows a two-column province and city picker as a drop-down popup and reports the chosen area to
 * an OnClickItem listener. The constructor copies the province list, picks a default province when
 * none is given, and puts an id-0 "全部" row at the top of each nonzero province's city list. It
 * then calls init, which builds both lists and checks the rows matching the given ids. Row taps
 * move the check marks and keep provinceId, cityId, city and the two position fields in step.
 * Confirm rescans the check flags and reports them, and dismiss clears the flags that were set.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.bean.CityBean;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.ui.adapter.PopChoiceCityAdapter;
import com.garberia.social.ui.adapter.PopChoiceProvinceAdapter;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceConnectionAreaPop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener {
    private Context                    context;
    private PopChoiceProvinceAdapter   provinceAdapter;
    private PopChoiceCityAdapter       cityAdapter;
    /**
     * A copy of the caller's list, but the province and city beans in it are the caller's own
     * objects, so their check flags are shared with the caller.
     */
    private List<ProvinceBean> cityAll    = new ArrayList<>();
    /**
     * Row index of the checked city and province in their lists, or -1 when none is tracked;
     * dismiss uses both to clear flags.
     */
    private int                        lastCityPosition     = -1;
    private int                        lastProvincePosition = -1;
    /**
     * The current selection. At confirm, a cityId and provinceId that are both 0 or -1 count as no
     * choice and are reported as a reset.
     */
    private int                        cityId               = 0;
    private int                        provinceId           = 0;
    /**
     * Label handed to the listener: the province name, replaced by the city name only when the
     * chosen city id is nonzero, so the 全部 row keeps the province name.
     */
    private String                     city                 = "";
    private OnClickItem                clickItem;

    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.rl_item) {
            if (adapter instanceof PopChoiceProvinceAdapter) {
                if (lastProvincePosition != -1) {
                    provinceAdapter.getData().get(lastProvincePosition).setCheck(false);
                    provinceAdapter.notifyItemChanged(lastProvincePosition);
                }
                // Switching to another province drops the city choice. The old city row is
                // unchecked while cityAdapter still holds the old province's list, so this must
                // run before replaceData below. cityId then goes back to 0 and the tracked row to
                // 0.
                if (provinceId != provinceAdapter.getItem(position).getProvinceId()) {
                    if (lastCityPosition != -1) {
                        cityAdapter.getData().get(lastCityPosition).setCheck(false);
                        cityId = 0;
                        lastCityPosition = 0;
                        LogUtils.e("tag", "onItemClick cityId = " + cityId);
                    }
                }
                provinceId = provinceAdapter.getItem(position).getProvinceId();
                city = provinceAdapter.getItem(position).getProvince();
                List<CityBean> list = provinceAdapter.getData().get(position).getList();
                // From here on, lastCityPosition indexes the new province's city list.
                cityAdapter.replaceData(list);
                // Row 0 becomes the row that the next city tap unchecks.
                if (lastCityPosition == -1) {
                    lastCityPosition = 0;
                }
                provinceAdapter.getData().get(position).setCheck(true);
                lastProvincePosition = position;
                provinceAdapter.notifyItemChanged(lastProvincePosition);
            } else if (adapter instanceof PopChoiceCityAdapter) {
                // Single choice: the previous city row is unchecked and redrawn before the tapped
                // one is checked.
                if (lastCityPosition != -1) {
                    cityAdapter.getData().get(lastCityPosition).setCheck(false);
                    cityAdapter.notifyItemChanged(lastCityPosition);
                }
                cityAdapter.getItem(position).setCheck(true);
                lastCityPosition = position;
                cityAdapter.notifyItemChanged(lastCityPosition);
                cityId = cityAdapter.getItem(position).getCityId();
                // Id 0 is the 全部 row, so the label stays the province name; a city with id 12
                // would put its own name in the label instead.
                if (cityId != 0) {
                    city = cityAdapter.getItem(position).getCity();
                }
            }
        } else if (id == R.id.iv_check) {
            // Same single-choice steps as a city row tap.
            if (lastCityPosition != -1) {
                cityAdapter.getData().get(lastCityPosition).setCheck(false);
                cityAdapter.notifyItemChanged(lastCityPosition);
            }
            cityAdapter.getItem(position).setCheck(true);
            lastCityPosition = position;
            cityAdapter.notifyItemChanged(lastCityPosition);
            cityId = cityAdapter.getItem(position).getCityId();
            if (cityId != 0) {
                city = cityAdapter.getItem(position).getCity();
            }
        }
    }

    /**
     * Must run after the constructor has set provinceId, cityId and the 全部 rows. It wires both
     * adapters to this listener, loads the provinces and the first province's cities, then checks
     * the rows that match those ids.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_pop_add_connection_area, null);
        view.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvProvince = view.findViewById(R.id.rv_province);
        RecyclerView rvCity = view.findViewById(R.id.rv_city);

        provinceAdapter = new PopChoiceProvinceAdapter();
        provinceAdapter.setOnItemChildClickListener(this);
        cityAdapter = new PopChoiceCityAdapter();
        cityAdapter.setOnItemChildClickListener(this);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);//顶部间隔距离
        map.put("bottom_decoration", 10);//底部间隔距离
        map.put("left_decoration", 10);//左边间隔距离
        map.put("right_decoration", 10);//右边间隔距离
        RecyclerViewSpacesItem spacesItem = new RecyclerViewSpacesItem(map);
        rvProvince.addItemDecoration(spacesItem);
        rvCity.addItemDecoration(spacesItem);
        rvProvince.setLayoutManager(new LinearLayoutManager(context));
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        rvProvince.setAdapter(provinceAdapter);
        rvCity.setAdapter(cityAdapter);
        provinceAdapter.replaceData(cityAll);
        // With an empty province list the city list stays empty, and every block below skips its
        // work.
        if (cityAll.size() > 0) {
            cityAdapter.replaceData(cityAll.get(0).getList());
        }
        // Fallback for a provinceId of -1: row 0 becomes the checked province and sets the label.
        if (provinceId == -1 && provinceAdapter.getItemCount() > 0) {
            provinceAdapter.getItem(0).setCheck(true);
            city = provinceAdapter.getItem(0).getProvince();
            provinceId = provinceAdapter.getItem(0).getProvinceId();
            provinceAdapter.notifyItemChanged(0);
        }
        // Fallback for a cityId of -1: row 0 of the shown city list is checked, and its name
        // replaces the label only when its id is nonzero.
        if (cityId == -1 && cityAdapter.getItemCount() > 0) {
            cityAdapter.getItem(0).setCheck(true);
            if (cityAdapter.getItem(0).getCityId() != 0) {
                city = cityAdapter.getItem(0).getCity();
            }
            cityId = cityAdapter.getItem(0).getCityId();
            cityAdapter.notifyItemChanged(0);
        }
        // Restores the given selection. For provinceId 5 and cityId 0, the province with id 5 is
        // checked and its row recorded, its 全部 row at position 0 is checked, its cities are shown,
        // and the label stays the province name. The city list is swapped only when a city with a
        // matching id is found.
        if (provinceAdapter.getItemCount() > 0) {
            if (provinceId != -1 && cityId != -1) {
                for (int i = 0; i < provinceAdapter.getItemCount(); i++) {
                    ProvinceBean item = provinceAdapter.getItem(i);
                    if (item.getProvinceId() == provinceId) {
                        item.setCheck(true);
                        city = item.getProvince();
                        lastProvincePosition = i;
                        provinceAdapter.notifyItemChanged(lastProvincePosition);
                        if (item.getList().size() > 0) {
                            int size = item.getList().size();
                            for (int j = 0; j < size; j++) {
                                CityBean bean = item.getList().get(j);
                                if (bean.getCityId() == cityId) {
                                    bean.setCheck(true);
                                    if (bean.getCityId() != 0) {
                                        city = bean.getCity();
                                    }
                                    lastCityPosition = j;
                                    cityAdapter.replaceData(item.getList());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }


        // Confirm rescans the check flags instead of trusting the fields, so the last checked
        // province and the last checked row of the shown city list win. Without a listener, the
        // tap does nothing and the popup stays open.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    for (ProvinceBean s : provinceAdapter.getData()) {
                        if (s.isCheck()) {
                            provinceId = s.getProvinceId();
                            city = s.getProvince();
                            LogUtils.e("tag", "onclick = " + provinceId + city);
                        }
                    }
                    for (CityBean s : cityAdapter.getData()) {
                        if (s.isCheck()) {
                            cityId = s.getCityId();
                            if (s.getCityId() != 0) {
                                city = s.getCity();
                            }
                            LogUtils.e("tag", "onclick = " + cityId + city);
                        }
                    }
                    LogUtils.e("tag", "onclick2 = " + provinceId + cityId);
                    if ((cityId == 0 || cityId == -1) && (provinceId == 0 || provinceId == -1)) {
                        clickItem.clickReset();
                    } else {
                        clickItem.click(cityId, provinceId, city);
                    }
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    // Puts the label back to 省市 before reporting the reset.
                    city = "省市";
                    clickItem.clickReset();
                    dismiss();
                }
            }
        });
        setPopupWindow(view);
    }


    /**
     * cityId and provinceId give the current selection, with -1 or 0 meaning none. cityAll must
     * not be null, since addAll would throw.
     */
    public ChoiceConnectionAreaPop(Context context, int cityId, int provinceId, List<ProvinceBean> cityAll) {
        super(context);
        this.context = context;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.cityAll.addAll(cityAll);

        LogUtils.e("tag", "cityId = " + cityId + "\tprovinceId = " + provinceId);

        for (int i = 0; i < this.cityAll.size(); i++) {
            ProvinceBean bean = this.cityAll.get(i);
            //如果父i==0并且传的是-1或0  默认选择第一个  若值不是默认值  就直接取
            if (i == 0 && (provinceId == -1 || provinceId == 0)) {
                bean.setCheck(true);
                lastProvincePosition = i;
                this.provinceId = bean.getProvinceId();
                city = bean.getProvince();
            }

            if (bean.getProvinceId() != 0) {
                String allCity = "全部";
                CityBean bean1 = new CityBean();
                // The 全部 row takes the provinceId parameter rather than this province's id. Each
                // inserted 全部 row is checked when the cityId parameter is 0.
                bean1.setProvinceId(provinceId);
                bean1.setCityId(0);
                bean1.setCity(allCity);
                if (cityId == 0) {
                    bean1.setCheck(true);
                    lastCityPosition = 0;
                    this.cityId = 0;
                }
                // An empty city list just gets the row. Skips the insert if row 0 already has id 0, so a
                // second build on the same beans adds no second "全部" row.
                if (bean.getList().isEmpty() || bean.getList().get(0).getCityId() != 0) {

                    bean.getList().add(0, bean1);
                }
            }

        }
        init();
    }


    @Override
    public void dismiss() {
        // After closing, unchecks the last province and its last city by position in cityAll, so
        // the caller's shared beans carry no check into the next popup. cityAll is then cleared,
        // so a second dismiss skips the unchecking.
        super.dismiss();
        if (lastProvincePosition != -1 && !cityAll.isEmpty()) {
            cityAll.get(lastProvincePosition).setCheck(false);
            if (lastCityPosition != -1) {
                cityAll.get(lastProvincePosition).getList().get(lastCityPosition).setCheck(false);
            }
        }
        cityAll.clear();
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(View view) {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_return_goods_anim_style);
        // Alpha is 0, so the background is fully transparent; a background drawable is what lets
        // outside touches dismiss a PopupWindow on older Android versions.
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

    /**
     * click receives cityId 0 when the 全部 row is chosen.
     */
    public interface OnClickItem {
        void click(int cityId, int provinceId, String city);

        void clickReset();
    }
}
