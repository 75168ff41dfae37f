/*
 * Lets the user edit entrance-ticket settings for an activity being released: total tickets,
 * per-person minimum and maximum, and a sale-time mode that shows either a default line or a
 * start/end range chosen on a wheel time picker. init reads an optional EntranceTicketEntity and
 * the activity's end bound from the launching Intent, converting seconds to milliseconds, then
 * fills the form. Clicks go through onViewClicked to a mode popup or to showTime, and the picker
 * reports back through onTimeSelect, which checks and stores startTime or endTime. commit checks
 * the form and returns the entity as result code 30001 under the extra "data".
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.EntranceTicketEntity;
import com.garberia.social.ui.popwindow.EntranceTicketSelectPop;
import com.garberia.social.utils.WidgetHelp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * One shared picker serves both start and end selection, so onTimeSelect relies on timeType to
 * know which value the chosen date belongs to.
 */
public class ReleaseActivitySettingActivity extends BaseActivity implements TimePicker.OnTimeSelectListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;

    /**
     * Ticket counts stay raw strings; commit only checks that they are non-empty and never parses
     * them as numbers.
     */
    @BindView(R.id.et_entrance_ticket_all)
    EditText etEntranceTicketAll;
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;

    /**
     * Null when no ticket was passed in; commit creates a fresh entity in that case.
     */
    private EntranceTicketEntity entranceTicket;

    @BindView(R.id.ll_time_def)
    LinearLayout llTimeDef;
    @BindView(R.id.tv_show_select)
    TextView tvShowSelect;

    @BindView(R.id.ll_time_select)
    LinearLayout llTimeSelect;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Sale window bounds in milliseconds; startTime defaults to the moment the activity is
     * constructed, and endTime 0 means no end is set, which turns off the start-time checks in
     * onTimeSelect.
     */
    private long startTime = TimeUtils.getNowMills();
    private long endTime = 0;
    /**
     * The same pattern formats times for display and parses them back in showTime, so the two uses
     * must stay on one format.
     */
    public final static DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * "2" shows the start/end rows and enables the picker; any other value shows the default row
     * instead.
     */
    private String dateType = "1";

    private String allEntranceTicket = "";
    private String entranceTicketMin = "";
    private String entranceTicketMax = "";

    private TimePicker mTimePicker;//时间
    /**
     * Fallback selection for the picker, set to the current time when createTime runs.
     */
    private long mLoveTimes;
    /**
     * 0 means the picker edits the start time, 1 the end time; set just before showTime.
     */
    private int timeType = 0;

    /**
     * These initial texts do not match the date pattern, so showTime's parse throws and the picker
     * opens at mLoveTimes instead.
     */
    private String mStartTime = "请选择开始时间";
    private String mEndTime = "请选择结束时间";

    /**
     * Activity end bound in milliseconds; if the extra is missing it is 0, and commit then rejects
     * any positive startTime, for example the default current time.
     */
    private long commitEndTime;
    private long commitStartTime;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_release_setting;
    }

    @Override
    protected void init() {

        tvTitleBar.setText("添加设置");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rounded_corners_blue));
        // The right-hand title button becomes the confirm action that runs commit.
        tvRight.setOnClickListener(v -> commit());

        tvRight.setHeight(ConvertUtils.dp2px(30));
        // The cast assumes the button's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
        params.setMargins(0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(20), ConvertUtils.dp2px(10));
        tvRight.setLayoutParams(params);

        Intent intent = getIntent();
        // The picker is built before extras are read so it exists before any time row can be
        // tapped.
        createTime();

        if (intent != null) {

            entranceTicket = (EntranceTicketEntity) intent.getSerializableExtra("EntranceTicket");
            // Intent extras carry seconds; for example 90 becomes 90000 ms, and a missing extra
            // gives 0.
            commitStartTime = intent.getLongExtra("commitStartTime", 0) * 1000;
            commitEndTime = intent.getLongExtra("commitEndTime", 0) * 1000;

            if (entranceTicket != null) {
                LogUtils.e("门票信息：" + entranceTicket.toString());

                dateType = entranceTicket.getSaleTimeType();
                allEntranceTicket = entranceTicket.getTicketNum();
                entranceTicketMin = entranceTicket.getMinBuy();
                entranceTicketMax = entranceTicket.getMaxBuy();
                // Entity times are seconds; both are converted and formatted even outside mode
                // "2", so switching mode later through the popup shows the loaded values.
                startTime = entranceTicket.getStartTime() * 1000L;
                endTime = entranceTicket.getEndTime() * 1000L;
                mStartTime = sSimpleDateFormat.format(startTime);
                mEndTime = sSimpleDateFormat.format(endTime);

                // Same view toggle as the popup callback in onViewClicked.
                if ("2".equals(dateType)) {
                    llTimeDef.setVisibility(View.GONE);
                    llTimeSelect.setVisibility(View.VISIBLE);
                    tvStartTime.setText(mStartTime);
                    tvEndTime.setText(mEndTime);
                } else {
                    llTimeDef.setVisibility(View.VISIBLE);
                    llTimeSelect.setVisibility(View.GONE);
                    tvShowSelect.setText("活动结束前均可报名");
                }

                etEntranceTicketAll.setText("" + allEntranceTicket);
                etMin.setText("" + entranceTicketMin);
                etMax.setText("" + entranceTicketMax);
            }

        }

    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, leaving the
     * activity open.
     */
    private void commit() {

        if (entranceTicket == null) {
            entranceTicket = new EntranceTicketEntity();
        }

        String all = etEntranceTicketAll.getText().toString().trim();
        String min = etMin.getText().toString().trim();
        String max = etMax.getText().toString().trim();

        // Empty fields are rejected after trimming, so input of only spaces counts as empty.
        if (all.length() == 0) {
            ToastUtils.showShort("请输入总票数");
            return;
        }

        if (min.length() == 0) {
            ToastUtils.showShort("请输入个人起售数");
            return;
        }

        if (max.length() == 0) {
            ToastUtils.showShort("请输入个人最大购买数");
            return;
        }


        // These two bound checks run in every mode; an unset endTime of 0 passes the second one
        // whenever commitEndTime is not negative.
        if (startTime >= commitEndTime) {
            ToastUtils.showShort("售票开始时间必须小于活动结束时间");
            return;
        }

        if (endTime > commitEndTime) {
            ToastUtils.showShort("售票结束时间必须小于活动结束时间");
            return;
        }



        // Fields are written before the mode "2" checks below, so a later failure leaves the
        // entity changed but not returned.
        entranceTicket.setMinBuy(min);
        entranceTicket.setMaxBuy(max);
        entranceTicket.setSaleTimeType(dateType);
        entranceTicket.setTicketNum(all);
        // The ticket name is fixed whatever the user entered.
        entranceTicket.setTicketName("免费");

        // Only mode "2" writes times back, in seconds; for example 90000 ms becomes 90.
        if ("2".equals(dateType)) {

            if (endTime < startTime) {
                ToastUtils.showShort("售票结束时间需要大于开始时间");
                return;
            }

            if (endTime < TimeUtils.getNowMills()) {
                ToastUtils.showShort("售票结束时间需要大于当前时间");
                return;
            }

            entranceTicket.setEndTime(endTime / 1000);
            entranceTicket.setStartTime(startTime / 1000);
        }

        LogUtils.e("门票：" + entranceTicket.toString());
        // Marks the entity as edited before handing it back.
        entranceTicket.setEditor(true);
        Intent intent = new Intent();
        intent.putExtra("data", entranceTicket);
        // The caller must match result code 30001 and read the entity from the "data" extra.
        setResult(30001, intent);
        finish();

    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @OnClick({R.id.tv_back, R.id.tv_show_select, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_select_two})
    public void onViewClicked(View view) {

        // Returns early when WidgetHelp reports a fast repeat click, so a quick double tap cannot
        // open two popups or pickers.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_select_two:
            case R.id.tv_show_select:
                // The popup gets the current mode; its callback stores the new mode, swaps the
                // visible rows and greys the time texts until a new pick.
                EntranceTicketSelectPop pop = new EntranceTicketSelectPop(this, dateType);
                pop.setClickItem(new EntranceTicketSelectPop.OnClickItem() {
                    @Override
                    public void Click(String type) {
                        dateType = type;
                        if ("2".equals(dateType)) {
                            llTimeDef.setVisibility(View.GONE);
                            llTimeSelect.setVisibility(View.VISIBLE);
                            tvStartTime.setText(mStartTime);
                            tvEndTime.setText(mEndTime);
                            tvStartTime.setTextColor(ColorUtils.getColor(R.color.gray_c));
                            tvEndTime.setTextColor(ColorUtils.getColor(R.color.gray_c));
                        } else {
                            llTimeDef.setVisibility(View.VISIBLE);
                            llTimeSelect.setVisibility(View.GONE);
                            tvShowSelect.setText("活动结束前均可报名");
                        }
                        pop.dismiss();
                    }
                });
                // Shown as a drop-down anchored below the back button.
                pop.showAsDropDown(tvBack, 0, 0);
                break;

            case R.id.tv_start_time:
                // The time rows open the picker only in mode "2".
                if ("2".equals(dateType)) {
                    timeType = 0;
                    showTime();
                }

                break;

            case R.id.tv_end_time:
                if ("2".equals(dateType)) {
                    timeType = 1;
                    showTime();
                }
                break;
        }

    }


    /**
     * Builds the single wheel time picker with a fixed date range; it is called from init and
     * again from showTime if the picker is null.
     */
    private void createTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), 4, 20, 13, 14);
        mLoveTimes = TimeUtils.getNowMills();
        final DefaultCenterDecoration decoration = new DefaultCenterDecoration(mActivity);
        decoration.setLineColor(Color.parseColor("#E6E6E6"));
        decoration.setLineWidth(1f);
        decoration.setMargin(0, 0, 0, 0);
        // 31: year, month, day, hour and minute columns
        mTimePicker = new TimePicker.Builder(mActivity, 31, this)
                .setRangDate(1546272000000L, 1924876500000L)
                .setTimeMinuteOffset(5)
                .setInterceptor(new BasePicker.Interceptor() {
                    // Runs for each wheel: five visible items, a shared divider, a white
                    // background, and colors for the selected and unselected items.
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setVisibleItemCount(5);
                        pickerView.setCenterDecoration(decoration);
                        pickerView.setBackgroundColor(Color.parseColor("#ffffff"));
                        pickerView.setColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int position, long value) {
                        // Wheel type 1 gets a year suffix and type 2 a month suffix; all other
                        // wheels keep the default format.
                        if (type == 1) {
                            return value + "年";
                        } else if (type == 2) {
                            return String.format("%d月", value);
                        } else {
                            return super.format(picker, type, position, value);
                        }
                    }
                }).create();
    }

    /**
     * Opens the picker at the current start or end text, chosen by timeType.
     */
    private void showTime() {
        if (mTimePicker == null) {
            createTime();
        }
        Date date = null;
        try {
            if (timeType == 0) {
                date = sSimpleDateFormat.parse(mStartTime);
            } else {
                date = sSimpleDateFormat.parse(mEndTime);
            }
            // A text that does not parse skips this line and falls through to the catch, which
            // selects mLoveTimes.
            mTimePicker.setSelectedDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            mTimePicker.setSelectedDate(mLoveTimes);
        }
        mTimePicker.show();
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {

        // Each check below shows a toast and returns without storing the selection, so the
        // previous value stays.
        long selectTime = date.getTime();

        if (timeType == 0) {
            // Start checks apply only once an end exists; with endTime 0 any start is accepted,
            // even one in the past.
            if (endTime > 0) {
                if (selectTime < TimeUtils.getNowMills()) {
                    LogUtils.e("开始时间大于当前时间");
                    ToastUtils.showShort("开始时间不能小于当前时间");
                    return;
                } else if (selectTime > endTime) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                    return;
                } else if (selectTime >= commitEndTime) {
                    ToastUtils.showShort("售票开始时间不能大于活动结束时间");
                    return;
                }
            }

            startTime = selectTime;
            mStartTime = sSimpleDateFormat.format(date);
            tvStartTime.setText(mStartTime);
            tvStartTime.setTextColor(ColorUtils.getColor(R.color.text_blue));
        } else {

            // startTime begins at the current time, so this branch normally always checks; an end
            // equal to the start is rejected.
            if (startTime > 0) {
                if (selectTime <= startTime) {
                    ToastUtils.showShort("结束时间必须大于开始时间");
                    return;
                } else if (selectTime < TimeUtils.getNowMills()) {
                    ToastUtils.showShort("结束时间不能小于当前时间");
                    return;
                } else {

                    // Logs how far the pick is from the activity end; a positive difference is
                    // rejected just below.
                    LogUtils.e("时间选择：" + (selectTime - commitEndTime));
                    if (selectTime > commitEndTime) {
                        ToastUtils.showShort("售票结束时间必须小于活动结束时间");
                        return;
                    }

                }
            }
            // Keeps the millisecond value for commit and the formatted text for reopening the
            // picker.
            endTime = selectTime;
            mEndTime = sSimpleDateFormat.format(date);
            tvEndTime.setText(mEndTime);
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        }

    }
}
