/*
 * Lets the user set an automatic welcome message for chosen groups and switch it on or off. On
 * init, checkStatue loads the saved message, the on/off status and the groups already chosen,
 * fills the editor and the selection, and enables or disables editing to match. Groups are picked
 * in TurnAddGroupActivity and come back through onActivityResult. showCheckGroup then redraws up
 * to four name slots and the count, and rebuilds the comma-separated id string. commit sends the
 * message, the ids and the opposite status, and on success flips the local status and the
 * controls.
 */
package com.garberia.social.ui.activity.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseBean;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.GroupJoinBean;
import com.garberia.social.data.bean.WelcomGroupJoinBean;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.data.entity.WelcomGroupJoinEntity;
import com.garberia.social.ui.activity.TurnAddGroupActivity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelcomToJoinActivity extends BaseActivity {
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R2.id.tv_del_group)
    TextView tvDelGroup;
    @BindView(R2.id.ll_group)
    LinearLayout llGroup;
    @BindView(R2.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R2.id.tv_name_11)
    TextView tvName11;
    @BindView(R2.id.tv_name_22)
    TextView tvName22;
    @BindView(R2.id.tv_name_33)
    TextView tvName33;
    @BindView(R2.id.tv_name_44)
    TextView tvName44;
    @BindView(R2.id.btn_start)
    Button btnStart;
    /**
     * Current status: 0 shows the start text and allows editing, while any other value shows the
     * end text and locks editing. commit sends the opposite value and flips this field on success.
     */
    int statue;
    /**
     * The selected groups. This list is passed to the picker screen, replaced by what the picker
     * returns, and used as the source for groupIds. Only entries with isCheck 1 count toward the
     * id string.
     */
    private ArrayList<GroupChatListBean.ListBean> checkGroupList;
    //选择群id
    private String groupIds = "";

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_welcom_to_join;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.lib_welcome_to_join);
        checkGroupList = new ArrayList<>();
        checkStatue();
    }

    @OnClick({R2.id.tv_back, R2.id.btn_start, R2.id.tv_add_group, R2.id.tv_del_group, R2.id.tv_name_44})
    public void onViewClicked(View view) {
        // Guards all five buttons against repeated taps before any branch runs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        int i = view.getId();
        if (i == R.id.tv_back) {
            finish();
        } else if (i == R.id.btn_start) {
            commit();
        } else if (i == R.id.tv_add_group || i == R.id.tv_name_44) {
            // scene_type 0 opens the picker for adding and 1 opens it for removing. Both pass the
            // current selection and share request code 2000, which onActivityResult handles in the
            // same way.
            bundle.putInt("scene_type", 0);
            bundle.putInt("is_admin", 1);
            bundle.putSerializable("entity_data", checkGroupList);
            openActivityForResult(TurnAddGroupActivity.class, 2000, bundle);
        } else if (i == R.id.tv_del_group) {
            bundle.putInt("scene_type", 1);
            bundle.putInt("is_admin", 1);
            bundle.putSerializable("entity_data", checkGroupList);
            openActivityForResult(TurnAddGroupActivity.class, 2000, bundle);
        }
    }


    private void checkStatue() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_WELCOM_TO_JOIN_VIEW, map, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                WelcomGroupJoinEntity entity = GsonUtil.jsonToBean(body, WelcomGroupJoinEntity.class);
                WelcomGroupJoinBean dataBean = entity.getData();
                if (null != dataBean) {
                    // null2Length0 turns a missing response into an empty string; the cursor is
                    // then moved to the end of any loaded text.
                    etContent.setText(StringUtils.null2Length0(dataBean.getResponse()));
                    if (etContent.length() > 0) {
                        etContent.setSelection(etContent.length());
                    }
                    // Status 0 unlocks the editor and the group buttons; any other status locks
                    // them and shows the paused-welcome toast.
                    statue = dataBean.getStatus();
                    if (statue == 0) {//开始欢迎
                        btnStart.setText(R.string.lib_welcome_to_join_start);
                        etContent.setEnabled(true);
                        tvAddGroup.setEnabled(true);
                        tvDelGroup.setEnabled(true);
                    } else {//停止
                        btnStart.setText(R.string.lib_welcome_to_join_end);
                        etContent.setEnabled(false);
                        tvAddGroup.setEnabled(false);
                        tvDelGroup.setEnabled(false);
                        ToastUtil.showShort(R.string.pause_automatic_welcome);
                    }
                    List<GroupJoinBean> list = dataBean.getList();
                    if (null != list && list.size() > 0) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Each server group becomes a checked picker entry. The id is parsed
                            // with Integer.valueOf, so a non-numeric id throws
                            // NumberFormatException.
                            GroupChatListBean.ListBean entity2 = new GroupChatListBean.ListBean();
                            GroupJoinBean groupJoinBean = list.get(i);
                            entity2.setGroupId(Integer.valueOf(groupJoinBean.getGroupId()));
                            entity2.setName(groupJoinBean.getGroupName());
                            entity2.setIsCheck(1);
                            checkGroupList.add(entity2);
                        }
                        // Runs only when groups came back; otherwise groupIds stays empty and
                        // commit asks the user to pick a group.
                        showCheckGroup();
                    }

                }
            }

            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The dialog is closed here whether the request succeeded or failed.
                dissmissDialog();
            }
        });
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        // Content is required only when starting (statue 0).
        if (StringUtil.isEmpty(content) && statue == 0) {
            ToastUtil.showShort("请输入自动回复内容");
            return;
        }
        // A group is required in both directions, so switching off also needs a selection.
        if (StringUtils.isEmpty(groupIds)) {
            ToastUtil.showShort(R.string.please_select_group_need_to_welcome_group);
            return;
        }
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("response", content);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("groupIds", groupIds);
        // Sends the target status: a current 1 sends 0, and a current 0 (or any other value) sends
        // 1.
        map.put("status", String.valueOf(statue == 1 ? 0 : 1));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_WELCOM_TO_JOIN, map, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // The server's msg is shown, then the local status is set to the value just sent
                // and the controls follow it: sending 0 unlocks editing, and sending 1 locks it.
                BaseBean entity = GsonUtil.jsonToBean(body, BaseBean.class);
                ToastUtil.showShort(entity.msg);
                if (statue == 1) {//开始欢迎
                    statue = 0;
                    btnStart.setText(R.string.lib_welcome_to_join_start);
                    etContent.setEnabled(true);
                    tvAddGroup.setEnabled(true);
                    tvDelGroup.setEnabled(true);
                } else {//停止
                    statue = 1;
                    btnStart.setText(R.string.lib_welcome_to_join_end);
                    etContent.setEnabled(false);
                    tvAddGroup.setEnabled(false);
                    tvDelGroup.setEnabled(false);
                    ToastUtil.showShort(R.string.pause_automatic_welcome);
                }

            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    private void rinseGroupsData() {
        // Joins the ids of checked entries with commas. For example, ids 12 (checked), 34
        // (unchecked) and 56 (checked) build "12,56,", and removing the trailing comma gives
        // "12,56". With nothing checked, groupIds keeps its previous value, which showCheckGroup
        // has already cleared.
        StringBuffer stringBuffer = new StringBuffer();
        int size = checkGroupList.size();
        for (int i = 0; i < size; i++) {
            GroupChatListBean.ListBean entity = checkGroupList.get(i);
            if (1 == entity.getIsCheck()) {
                stringBuffer.append(entity.getGroupId()).append(",");
            }
        }
        if (stringBuffer.length() > 0) {
            groupIds = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returns without changes when the picker sends back no Intent, so the current selection
        // stays as it is.
        if (null == data) {
            return;
        }
        if (requestCode == 2000) {
            // The returned list replaces the selection entirely, so removals made in the picker
            // take effect here.
            checkGroupList = (ArrayList<GroupChatListBean.ListBean>) data.getSerializableExtra("entity_data");
            showCheckGroup();
        }
    }

    private void showCheckGroup() {
        // Resets the id string and every slot first, so a shorter or empty list leaves no stale
        // names or ids behind.
        groupIds = "";
        tvName11.setVisibility(View.GONE);
        tvName22.setVisibility(View.GONE);
        tvName33.setVisibility(View.GONE);
        tvName44.setVisibility(View.GONE);
        // The count shows the list size over 9; for example, five groups read 5/9. Only the first
        // three slots get names. Once there are more than three groups, the fourth slot is shown
        // without new text and opens the add picker.
        tvGroupNum.setText("0/9");
        // A null list, such as when the result carries no entity_data extra, leaves the count at
        // 0/9 and groupIds empty.
        if (null != checkGroupList) {
            if (checkGroupList.size() > 0) {
                tvName11.setText(checkGroupList.get(0).getName());
                tvName11.setVisibility(View.VISIBLE);
                tvGroupNum.setText(checkGroupList.size() + "/9");
                rinseGroupsData();
            }
            if (checkGroupList.size() > 1) {
                tvName22.setText(checkGroupList.get(1).getName());
                tvName22.setVisibility(View.VISIBLE);
            }
            if (checkGroupList.size() > 2) {
                tvName33.setText(checkGroupList.get(2).getName());
                tvName33.setVisibility(View.VISIBLE);
            }
            if (checkGroupList.size() > 3) {
                tvName44.setVisibility(View.VISIBLE);
            }
        }
    }
}
