/*
 * Shows a bottom date picker made of three wheels for year, month and day, and reports the chosen
 * values as plain number strings. The constructor stores the starting year, month and day strings,
 * inflates the layout, builds the wheels in initUI and then applies the window settings. Wheel
 * listeners keep the year, month and day fields in step with the selection, with the unit
 * character stripped. The month wheel also rebuilds the day list from getMonthOfDay. The confirm
 * button passes the three fields to the listener, and the back button reports -1.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.qqtheme.framework.widget.WheelView;

import com.garberia.social.R;

/**
 * 日期选择底部弹框
 */
public class DatePicketPop extends PopupWindow {

    /**
     * First entry of the year wheel; initUI builds twenty years from it, so the list covers
     * beginYear to beginYear + 19, e.g. 2019 to 2038.
     */
    private int     beginYear = 2019;

    private String[] years;
    private String[] months;
    private String[] days;

    /**
     * Current selection as digits without the unit character, e.g. "2021", "3", "15"; the
     * constructor expects values that Integer.valueOf can parse.
     */
    private String    year;
    private String    month;
    private String    day;
    private Activity       activity;
    private OnClickBottomListener listener;

    /**
     * onClick(year, month, day) fires on confirm; onClick(int) receives -1 when the back button is
     * tapped.
     */
    public interface OnClickBottomListener{
        void onClick(String year,String month,String day);
        void onClick(int i);
    }

    public void setListener(OnClickBottomListener listener) {
        this.listener = listener;
    }

    public DatePicketPop(Activity activity , String year, String month, String day) {
        super(activity);
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        View view = LayoutInflater.from(activity).inflate(R.layout.cloud_pop_date_picket, null);
        initUI(view);
        setPopupWindow(view);
    }

    /**
     * 设置窗口属性
     *
     * @param view
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow(View view) {
        // 设置弹出窗口的View
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(-1);
        // 设置弹出窗口的高
        this.setHeight(-2);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        // With the window focusable, a touch outside the content dismisses it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }



    /**
     * Fills years and months, wires the dismiss areas, configures the three wheels and computes
     * the first day list, all before the window is shown.
     */
    private void initUI( View popupView){
        years = new String[20];
        for (int i = 0 ; i< 20; i++){
            // Each entry is the year plus the 年 suffix, e.g. i = 2 gives "2021年"; the year
            // listener strips that last character again.
            years[i] = String.valueOf(beginYear + i) + "年";
        }
        months = new String[12];
        for (int i = 0 ; i < 12; i++){
            months[i] = String.valueOf(i+1) + "月";
        }

        // Tapping the root layout or the outside area closes the window without calling the
        // listener.
        popupView.findViewById(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        popupView.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(0);

        WheelView wvYear = popupView.findViewById(R.id.wv1);
        WheelView wvMonth = popupView.findViewById(R.id.wv2);
        WheelView wvDay = popupView.findViewById(R.id.wv3);

        wvYear.setUseWeight(true);
        wvYear.setDividerConfig(config);
        wvYear.setTextSize(16f);
        wvYear.setTextPadding(10);
        wvYear.setTextSizeAutoFit(true);
        wvYear.setTextColor(Color.parseColor("#999999"),Color.parseColor("#333333"));
        wvYear.setDividerColor(Color.parseColor("#e6e6e6"));
        wvYear.setItems(years);
        wvYear.setCycleDisable(true);
        wvYear.setSelectedIndex(0);
        wvYear.setVisibleItemCount(9);
        // The wheel index is the year minus beginYear, e.g. "2021" selects index 2, so the given
        // year has to lie within the twenty listed years.
        wvYear.setSelectedIndex(Integer.valueOf(year) - beginYear);
        wvYear.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                year = years[index];
                // Drops the trailing 年 so year holds digits only, e.g. "2021年" becomes "2021".
                year =  year.substring(0,year.length()-1);
            }
        });

        wvMonth.setCycleDisable(true);
        wvMonth.setUseWeight(true);
        wvMonth.setDividerConfig(config);
        wvMonth.setTextSize(16f);
        wvMonth.setTextPadding(10);
        wvMonth.setTextSizeAutoFit(true);
        wvMonth.setTextColor(Color.parseColor("#999999"),Color.parseColor("#333333"));
        wvMonth.setDividerColor(Color.parseColor("#e6e6e6"));
        wvMonth.setVisibleItemCount(9);
        wvMonth.setItems(months);
        // Months are 1-based in the string and 0-based on the wheel, so "3" selects index 2.
        wvMonth.setSelectedIndex(Integer.valueOf(month) - 1);//设置时选中
        wvMonth.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Re-selecting the month already held returns early, which keeps the current day
                // and day list.
                if (months[index].equals(month + "月")){ return; }
                month = months[index];
                month = month.substring(0,month.length() -1);

                // The day count uses the year held at this moment, so picking February while 2020
                // is selected gives 29 entries.
                int monthOfDay = getMonthOfDay(Integer.valueOf(year),Integer.valueOf(month));
                days = new String[monthOfDay];
                for (int i = 0; i<monthOfDay; i++){
                    // The day is reset to "1" while the list is rebuilt, so the wheel then selects
                    // index 0 and no day beyond the new month's length is kept.
                    if (i == 0){
                        day = String.valueOf(i+1);
                    }
                    days[i] = String.valueOf(i+1) + "日";
                }
                wvDay.setItems(days);
                wvDay.setSelectedIndex(Integer.valueOf(day) - 1);// 设置时选中
            }
        });

        wvDay.setCycleDisable(true);
        wvDay.setUseWeight(true);
        wvDay.setDividerConfig(config);
        wvDay.setTextSize(16f);
        wvDay.setTextPadding(10);
        wvDay.setTextSizeAutoFit(true);
        wvDay.setTextColor(Color.parseColor("#999999"),Color.parseColor("#333333"));
        wvDay.setDividerColor(Color.parseColor("#e6e6e6"));
        wvDay.setVisibleItemCount(9);
        // Initial day list from the constructor's year and month, e.g. 2019 and 4 give 30 entries
        // "1日" to "30日".
        int monthOfDay = getMonthOfDay(Integer.valueOf(year),Integer.valueOf(month));
        days = new String[monthOfDay];
        for (int i = 0; i<monthOfDay; i++){
            days[i] = String.valueOf(i+1) + "日";
        }
        wvDay.setItems(days);
        // The day string is 1-based, so "15" selects index 14.
        wvDay.setSelectedIndex(Integer.valueOf(day) - 1);// 设置时选中
        wvDay.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                day = days[index];
                day = day.substring(0,day.length() -1);
            }
        });

        // Back reports -1 to the listener, if one is set, and closes the window in either case.
        popupView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(-1);
                }
                dismiss();
            }
        });

        // Confirm passes the current year, month and day strings; with no listener set, the tap
        // neither reports nor closes the window.
        popupView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(year,month,day);
                    dismiss();
                }

            }
        });
    }


    /**
     * 计算一个月有多少天
     * @param year
     * @param month
     * @return
     */
    public static int getMonthOfDay(int year, int month) {
        // Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for 4, 6, 9 and 11, and 28 or 29 for
        // February; any other month value leaves 0.
        int day = 0;
        boolean leayyear = false;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; 2020 and 2000
        // are leap years, 1900 is not.
        if (year % 4 == 0 && year % 100 != 0 || (year % 400 == 0))
            leayyear = true;
        else
            leayyear = false;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (leayyear)
                    day = 29;
                else
                    day = 28;
                break;
        }
        return day;
    }

    /**
     * On API level 24 only, the height is set to the space between the anchor's bottom edge and
     * the bottom of the screen before showing, e.g. a 1920-pixel screen and an anchor ending at
     * 300 give a height of 1620.
     */
    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(parent);
    }

}
