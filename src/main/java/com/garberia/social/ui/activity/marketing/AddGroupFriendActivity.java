/*
 * Lets the user set up a server-side run that adds friends: either members of a chosen group, or,
 * when scene is not "1", people picked without a group. On open it asks the server for the run
 * state. While the state is 2 it asks again every 2 seconds through a Handler message, relabelling
 * the add button each time. The group, industry and province/city choices arrive through EventBus
 * events and picker callbacks and are held in fields, which add() posts together with the typed
 * count and message. isChangeBtnColor is re-run after each change to that shared state, to keep
 * the button's look and clickability in step.
 */
package com.garberia.social.ui.activity.marketing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseBean;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.data.entity.CategoryList;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.data.event.ChoiceGroupEvent;
import com.garberia.social.data.event.ProvinceCityActivityEvent;
import com.garberia.social.service.ProvinceCityService;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the TextWatcher for the message field and as the one OnOptionSelectListener for both
 * pickers, which onOptionSelect tells apart by their tag.
 */
public class AddGroupFriendActivity extends BaseActivity implements OptionPicker.OnOptionSelectListener, TextWatcher {

    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.iv_choice_group)
    ImageView ivChoiceGroup;
    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.ll_group)
    LinearLayout llGroup;
    @BindView(R2.id.tv_choice_sort)
    TextView tvChoiceSort;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.tv_location_pro)
    TextView tvLocationPro;
    @BindView(R2.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R2.id.ll_location)
    LinearLayout llLocation;
    @BindView(R2.id.tv_choice_location)
    TextView tvChoiceLocation;
    @BindView(R2.id.tv_can_add_count)
    TextView tvCanAddCount;
    @BindView(R2.id.et_input_count)
    EditText etInputCount;
    @BindView(R2.id.et_input_content)
    EditText etInputContent;
    @BindView(R2.id.btn_add)
    TextView btnAdd;

    /**
     * Message what value that makes the handler run checkStatue again; it is the only value the
     * handler acts on.
     */
    private static final int CHECK_STATUE = 0;

    private List<CategoryList.DataBean.ListBean> industryData; // 选择的行业
    private ArrayList<ProvinceBean> cityDataAll;//省市区
    /**
     * Tags are set on each picker right before it is shown, so the shared onOptionSelect knows
     * which one fired; any tag other than TAG_INDUSTRY is treated as the address picker.
     */
    private static final String TAG_INDUSTRY = "industry";
    private static final String TAG_ADDRESS = "address";

    /**
     * Each picker is built on its first show and then reused, so it keeps the data list it was
     * built with.
     */
    private OptionPicker industryPicker, cityPicker;

    /**
     * The ids stay null until the matching picker reports a choice, and add() posts them as they
     * are.
     */
    public String industryId, industryName, provinceId, provinceName = "", cityId, cityName;

    private GroupChatListBean.ListBean bean; // 所选的群
    private int canAddFriendsCount = 0; // 最多可添加几个
    /**
     * Starts at 0 until the first state answer arrives, and 0 counts as not running for add() and
     * isChangeBtnColor.
     */
    private int state; // 加数状态1-没开始，2-正在加数，3-加完了
    protected String scene = "1"; // the add-friend scene: 1 a group's members, 2 connections (AddConnectionFriendActivity)

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_add_group_friends;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.lib_add_group_friend_title);

        etInputCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is parsed, so clearing the field skips the cap and still
                // refreshes the button.
                if (s.length() > 0) {
                    final Integer input = Integer.valueOf(s.toString());
                    // Caps the count at 200: typing 350 replaces the text with 200 and moves the
                    // cursor to the end. That setText re-enters this method with 200, which passes
                    // the check, so the loop stops.
                    if (input > 200) {
                        etInputCount.setText(String.valueOf(200));
                        etInputCount.setSelection(etInputCount.length());
                    }
                }
                // The button rule does not read the count, but it is still re-checked after every
                // edit.
                isChangeBtnColor();
            }
        });
        etInputContent.addTextChangedListener(this);
        isChangeBtnColor();
        // First state query; if the answer is 2, checkStatue's onFinished keeps polling from here
        // on.
        checkStatue();
    }

    /**
     * Receives the group choice; runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(ChoiceGroupEvent event) {

        // A failed event leaves the earlier group, if any, in place.
        if (event.isSuccess) {
            bean = event.bean;
            llGroup.setVisibility(View.VISIBLE);
            ImageDisplayUtil.display(mContext, bean.getAvatar(), ivAvatar, R.drawable.icon_im_head);
            String groudName, groudCount;
            groudName = bean.getName();
            groudCount = mContext.getString(R.string.group_number_d, bean.getNumber());

            // Shows the group name and its formatted member count, separated by a tab.
            tvName.setText(groudName + "\t" + groudCount);
            tvCanAddCount.setText(mContext.getString(R.string.lib_choice_group_can_add_count, bean.getNotFriendNum()));
            canAddFriendsCount = bean.getNotFriendNum();
            // Setting bean is what lets the button become clickable in scene 1.
            isChangeBtnColor();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityActivityEvent(ProvinceCityActivityEvent event) {
        // Closes the loading dialog opened when the location row was tapped, whether loading
        // worked or not.
        dissmissDialog();

        if (event.isSuccess) {
            // Keeps a shallow copy of the list. Only the first showAddressPicker call builds the
            // picker with it, so a later event's list does not reach a picker already built.
            cityDataAll = new ArrayList<>(event.listProvince);

            showAddressPicker();
        }
    }

    @OnClick({R2.id.tv_back, R2.id.iv_choice_group, R2.id.tv_choice_sort, R2.id.tv_choice_location, R2.id.btn_add, R2.id.ll_group
            , R2.id.tv_sort, R2.id.tv_location_city, R2.id.tv_location_pro, R2.id.ll_choice_group, R2.id.ll_choice_sort, R2.id.ll_choice_location})
    public void onViewClicked(View view) {
        // Several views per row share one action, so a tap anywhere on a row (label, value or
        // container) behaves the same.
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.ll_group || id == R.id.ll_choice_group || id == R.id.iv_choice_group) {
            openActivity(ChoiceGroupActivity.class);
        } else if (id == R.id.tv_sort || id == R.id.ll_choice_sort || id == R.id.tv_choice_sort) {
            getIndustryList();
        } else if (id == R.id.tv_location_pro || id == R.id.tv_location_city || id == R.id.ll_choice_location || id == R.id.tv_choice_location) {
            // Province/city data is loaded only once, by starting ProvinceCityService with
            // key_scene 4. The answer returns as a ProvinceCityActivityEvent, and later taps reuse
            // cityDataAll directly.
            if (cityDataAll == null || cityDataAll.size() == 0) {
                showLodingDialog();
                Intent intent = new Intent(mContext, ProvinceCityService.class);
                intent.putExtra("key_scene", 4);
                startCustomService(intent);
            } else {
                showAddressPicker();
            }
        } else if (id == R.id.btn_add) {
            add();
        }
    }

    private void checkStatue() {

        HashMap<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("loginToken", CloudMemberUtil.getToken());
        // Sends the scene so the server reports the state of this screen's kind of run.
        paramsMap.put("scene", scene);

        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_CHECK_ADD_FRIEND_STATE, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = GsonUtil.jsonToBean(json, BaseBean.class);
                // Only code 1 is acted on; any other code leaves state and the button label as
                // they were.
                if (baseBean.code == 1) {
                    try {
                        JSONObject result = new JSONObject(json);
                        JSONObject data = result.optJSONObject("data");
                        // A missing state key reads as 0, which matches no case below and keeps
                        // the current label.
                        state = data.optInt("state");
                        switch (state) {
                            case 1:
                                btnAdd.setText(R.string.lib_add_group_friend_start_add);
                                break;
                            case 2:
                                btnAdd.setText(R.string.lib_add_group_friend_being_add);
                                break;
                            case 3:
                                btnAdd.setText(R.string.lib_add_group_friend_complete_add);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Refreshes clickability, since entering or leaving state 2 changes it.
                    isChangeBtnColor();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }

            // Runs after success or failure, so a failed query repeats for as long as the last
            // known state is still 2.
            @Override
            public void onFinished() {
                super.onFinished();
                if (state == 2) {
                    // 如果是 在群友添加中，则，2S后再调用一次这个接口
                    handler.removeMessages(CHECK_STATUE);
                    handler.sendEmptyMessageDelayed(CHECK_STATUE, 2000);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_STATUE:
                    checkStatue();
                    break;
                default:
                    break;
            }
        }
    };

    private void add() {
        // Repeats the isChangeBtnColor rule, so a tap during a run only shows a tip and sends
        // nothing.
        if (state == 2) {
            // 在群友添加中
            ToastUtil.showShort(R.string.lib_add_group_friend_being_add_tips);
            return;
        }
        // The dialog is closed in onFinished, after success or failure.
        showLodingDialog();
        HashMap<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("loginToken", CloudMemberUtil.getToken());
        // Relies on a group having been chosen; bean is only set by a successful ChoiceGroupEvent.
        // Scene 2 (AddConnectionFriendActivity) hides the group choice, so it sends no groupId.
        if (bean != null) {
            paramsMap.put("groupId", String.valueOf(bean.getGroupId()));
        }
        paramsMap.put("content", etInputContent.getText().toString().trim());
        // Sent as the raw trimmed text, already capped at 200 by the count watcher; an empty field
        // sends an empty string.
        paramsMap.put("addCount", etInputCount.getText().toString().trim());
        paramsMap.put("scene", scene);
        // Each of these is null if its picker was never used.
        paramsMap.put("industryId", industryId);
        paramsMap.put("provinceId", provinceId);
        paramsMap.put("cityId", cityId);
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_ADD_GROUP_FRIENDS, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = GsonUtil.jsonToBean(json, BaseBean.class);
                // Only code 1 shows the server message and closes the screen; any other code only
                // closes the dialog.
                if (baseBean.code == 1) {
                    ToastUtil.showShort(baseBean.msg);
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    /**
     * The add button is enabled only when a group is chosen (scene 1 only) and no add run is in
     * progress (state 2). The typed count, message, industry and location have no effect on it.
     */
    private void isChangeBtnColor() {
        // Example: scene "2" with no group and state 3 gives the enabled style, while scene "1"
        // with no group chosen stays disabled whatever the state.
        if ((bean != null || !"1".equals(scene)) && state != 2) {
            btnAdd.setBackgroundResource(R.drawable.shape_00b1ff_radius_22);
            btnAdd.setClickable(true);
        } else {
            btnAdd.setBackgroundResource(R.drawable.shape_78d1fb_radius_22);
            btnAdd.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending 2-second query, so polling stops and the handler no longer calls into
        // this finished activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 展示地址选取的弹窗
     */
    private void showAddressPicker() {

        // Built once, with the province list as it stands at that moment.
        if (cityPicker == null) {
            final DefaultCenterDecoration cityPickerCenterDecoration = new DefaultCenterDecoration(mActivity);
            cityPickerCenterDecoration.setLineColor(Color.parseColor("#E6E6E6"));
            cityPickerCenterDecoration.setLineWidth(1);
            cityPickerCenterDecoration.setMargin(0, 0, 0, 0);
            // Two linked levels, which onOptionSelect reads as province at index 0 and city at
            // index 1.
            cityPicker = new OptionPicker.Builder(mContext, 2, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                            pickerView.setCenterDecoration(cityPickerCenterDecoration);
                            pickerView.setTextSize(12, 14);
                            pickerView.setColor(ColorUtils.getColor(R.color.gray_3), ColorUtils.getColor(R.color.gray_9));
                        }
                    })
                    .create();

            cityPicker.setData(cityDataAll);
        }
        // The tag is set again on every show, because onOptionSelect relies on it to pick the
        // branch.
        cityPicker.setTag(TAG_ADDRESS);
        cityPicker.show();
    }

    private void showIndustryPicker() {
        if (industryPicker == null) {
            final DefaultCenterDecoration industryPickerCenterDecoration;
            industryPickerCenterDecoration = new DefaultCenterDecoration(mActivity);
            industryPickerCenterDecoration.setLineColor(Color.parseColor("#E6E6E6"));
            industryPickerCenterDecoration.setLineWidth(1);
            industryPickerCenterDecoration.setMargin(0, 0, 0, 0);

            // One level, so onOptionSelect reads only index 0 for the industry.
            industryPicker = new OptionPicker.Builder(mContext, 1, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                            pickerView.setCenterDecoration(industryPickerCenterDecoration);
                            pickerView.setTextSize(12, 14);
                            pickerView.setColor(ColorUtils.getColor(R.color.gray_3), ColorUtils.getColor(R.color.gray_9));
                        }
                    }).create();

            // Gets industryData only here, on the first build. Later fetches update the field, but
            // the picker keeps the list it was built with.
            industryPicker.setData(industryData);
        }
        industryPicker.setTag(TAG_INDUSTRY);
        industryPicker.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] selectedData) {
        // Industry branch: only a non-empty name replaces the placeholder text in tvChoiceSort.
        if (TAG_INDUSTRY.equals(picker.getTag())) {
            if (selectedData[0] != null) {
                industryId = selectedData[0].getValue();
                industryName = StringUtils.null2Length0(selectedData[0].getCharSequence().toString());
                if (industryName.length() > 0) {
                    tvSort.setText(industryName);
                    tvSort.setVisibility(View.VISIBLE);
                    tvChoiceSort.setText("");
                }
            }
        } else {
            // Location branch: province and city are taken separately, and each label is updated
            // only when its name is non-empty.
            if (selectedData[0] != null) {
                provinceId = selectedData[0].getValue();
                provinceName = StringUtils.null2Length0(selectedData[0].getCharSequence().toString());
                if (provinceName.length() > 0) {
                    tvLocationPro.setText(provinceName);
                }
            }

            if (selectedData[1] != null) {
                cityId = selectedData[1].getValue();
                cityName = StringUtils.null2Length0(selectedData[1].getCharSequence().toString());
                if (cityName.length() > 0) {
                    tvLocationCity.setText(cityName);
                }
            }
            // The location row is shown, and its placeholder cleared, even when both names came
            // back empty.
            llLocation.setVisibility(View.VISIBLE);
            tvChoiceLocation.setText("");
        }
        // Re-checks the button; the current rule does not read industry or location.
        isChangeBtnColor();
    }

    /**
     * 获取行业列表
     */
    private void getIndustryList() {
        showLodingDialog();
        String url = CloudApi.CONTACTS_SORT_LIST;

        HashMap<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("loginToken", CloudMemberUtil.getToken());

        // Requested on every tap of the industry row, through the cached post variant.
        CloudHttpUtil.sendHttpPostCache(mContext, url, paramsMap, 10, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CategoryList list = GsonUtil.jsonToBean(json, CategoryList.class);
                // Replaces industryData each time, then shows the picker, which is built only on
                // the first success.
                industryData = list.getData().getList();

                showIndustryPicker();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Server-side failure shows the returned message; network errors are handled in
                // onError below.
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Network-level failure shows a generic message, and onFinished still closes the
                // dialog.
                ToastUtils.showShort(R.string.net_fail);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Message field watcher: only this method acts, and only to refresh the button, whose rule
     * does not depend on the message.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isChangeBtnColor();
    }
}
