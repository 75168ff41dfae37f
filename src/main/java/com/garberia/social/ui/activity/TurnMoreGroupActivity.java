/*
 * Lets the user pick friends and groups through TurnAddFriendsActivity and TurnAddGroupActivity,
 * then posts a text to CloudApi.GROUP_TRANSPOND together with the ids of the checked entries. Each
 * picker result replaces the matching list, shows up to three names plus an overflow entry and a
 * count label, and rebuilds a comma-separated id string. Separately, setListeners starts a status
 * poll of CloudApi.CHECK_ADD_FRIEND_STATE whose returned state is fed into a Handler. State 2
 * schedules another poll after three seconds, while states 1 and 3 close the dialog and enable the
 * commit button. Network callbacks return early once tvAddFriend has been nulled by unbind, and
 * onDestroy drops any queued poll.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TurnMoreGroupActivity extends BaseActivity {

    /**
     * Sent as "scene" only by the status poll; the send request in groupTranspond uses its own
     * literal "1".
     */
    private static final String SCENE       = "3";
    @BindView(R.id.tv_back)
    TextView    tvBack;
    @BindView(R.id.tv_close)
    TextView    tvClose;
    @BindView(R.id.tv_title_bar)
    TextView    tvTitleBar;
    @BindView(R.id.tv_right)
    TextView    tvRight;
    @BindView(R.id.tv_right_1)
    TextView    tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_add_friend)
    TextView    tvAddFriend;
    @BindView(R.id.tv_del_friend)
    TextView    tvDelFriend;
    @BindView(R.id.tv_name_1)
    TextView    tvName1;
    @BindView(R.id.tv_name_2)
    TextView    tvName2;
    @BindView(R.id.tv_name_3)
    TextView    tvName3;
    @BindView(R.id.tv_name_4)
    TextView    tvName4;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.tv_add_group)
    TextView    tvAddGroup;
    @BindView(R.id.tv_del_group)
    TextView    tvDelGroup;
    @BindView(R.id.tv_name_11)
    TextView    tvName11;
    @BindView(R.id.tv_name_22)
    TextView    tvName22;
    @BindView(R.id.tv_name_33)
    TextView    tvName33;
    @BindView(R.id.tv_name_44)
    TextView    tvName44;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.et_content)
    EditText    etContent;
    @BindView(R.id.tv_commit)
    TextView    tvCommit;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;

    /**
     * Lists returned by the pickers under "entity_data". Each result replaces the list wholesale,
     * and each open of a picker sends the current list back to it.
     */
    private ArrayList<ConnectionEntity.ListBean> checkFriendList;
    private ArrayList<GroupChatListBean.ListBean> checkGroupList;
    /**
     * Comma-joined ids of the entries whose isCheck is 1. An empty string means nothing is
     * selected, and commit needs at least one of the two to be non-empty.
     */
    private String userIds = "";
    private String groupIds = "";

    // 1:未发送
    //2:发送中
    //3:发送完毕
    private int sendState = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_turn_more_group;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.more_group_turn);
        initData();
    }

    private void initData() {
        checkFriendList = new ArrayList<>();
        checkGroupList = new ArrayList<>();
    }

    @Override
    protected void setListeners() {
        checkAddFriendState();
    }
    /**
     * Friends use request code 301 and groups use 2000, which onActivityResult keys on. scene_type
     * is 0 for the add buttons and for the overflow name slots, and 1 for the delete buttons.
     */
    @OnClick({R.id.tv_back, R.id.tv_add_friend, R.id.tv_del_friend, R.id.tv_name_4, R.id.tv_add_group, R.id.tv_del_group, R.id.tv_name_44, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Drops a click that WidgetHelp reports as too soon after the previous one, on top of the
        // debouncing listener installed by the binding class.
        if (WidgetHelp.isFastDoubleClick()) return;

        Bundle bund = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_add_friend:
            case R.id.tv_name_4:
                bund.putInt("scene_type",0);
                bund.putSerializable("entity_data",checkFriendList);
                openActivityForResult(TurnAddFriendsActivity.class,301,bund);
                break;

            case R.id.tv_del_friend:
                bund.putInt("scene_type",1);
                bund.putSerializable("entity_data",checkFriendList);
                openActivityForResult(TurnAddFriendsActivity.class,301,bund);
                break;

            case R.id.tv_add_group:
            case R.id.tv_name_44:
                bund.putInt("scene_type",0);
                bund.putSerializable("entity_data",checkGroupList);
                openActivityForResult(TurnAddGroupActivity.class,2000,bund);
                break;

            case R.id.tv_del_group:
                bund.putInt("scene_type",1);
                bund.putSerializable("entity_data",checkGroupList);
                openActivityForResult(TurnAddGroupActivity.class,2000,bund);
                break;

            case R.id.tv_commit:
                // Commit needs at least one selected friend or group and non-blank text after
                // trim. Otherwise a toast is shown and no request is sent.
                if(StringUtils.isEmpty(userIds)&&StringUtils.isEmpty(groupIds)){
                    ToastUtil.showShort(R.string.please_select_friends_groups_send);
                    return;
                }
                String content = etContent.getText().toString().trim();
                if(content.length()==0){
                    ToastUtil.showShort(R.string.please_input_auto_reply_content);
                    return;
                }
                groupTranspond(content);
                break;
                default:
                    break;
        }
    }

    /**
     * Appends each checked userId followed by a comma, then removes the last comma. For example,
     * checked ids 5 and 7 give "5,7". If nothing is checked, userIds keeps whatever it held, so
     * callers reset it first.
     */
    private void rinseFriendData(){
        StringBuffer sb = new StringBuffer();
        int size = checkFriendList.size();
        for(int i = 0 ; i < size ; i++){
            ConnectionEntity.ListBean data = checkFriendList.get(i);
            if(1 == data.getIsCheck()){
                sb.append(data.getUserId());
                sb.append(",");
            }
        }
        if(sb.length()>0){
            userIds = sb.deleteCharAt(sb.length()-1).toString();
        }
    }
    /**
     * Same join as rinseFriendData, but over groupId converted with String.valueOf, writing into
     * groupIds.
     */
    private void rinseGroupsData(){
        StringBuffer sb = new StringBuffer();
        int size = checkGroupList.size();
        for(int i = 0 ; i < size ; i++){
            GroupChatListBean.ListBean data = checkGroupList.get(i);
            if(1 == data.getIsCheck()){
                sb.append(String.valueOf(data.getGroupId()));
                sb.append(",");
            }
        }
        if(sb.length()>0){
            groupIds = sb.deleteCharAt(sb.length()-1).toString();
        }
    }

    /**
     * A null Intent leaves both selections untouched. Any result that carries data is applied
     * whatever its resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode , @Nullable Intent data) {
        if(data==null){
            return;
        }
        if(requestCode==301){
            checkFriendList = (ArrayList<ConnectionEntity.ListBean>) data.getSerializableExtra("entity_data");
            // The ids and all four name slots are reset before rebuilding. An empty or null list
            // therefore ends with "" ids, hidden names and a "0/200" label, because
            // rinseFriendData runs only when the list is non-empty.
            userIds = "";
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
            tvName3.setVisibility(View.GONE);
            tvName4.setVisibility(View.GONE);
            // The count uses the list size, including unchecked entries, while userIds holds only
            // checked ones. With five entries the label reads "5/200", tvName1 to tvName3 show the
            // first three names, and tvName4 is shown without new text.
            tvFriendNum.setText("0/200");
            if(checkFriendList!=null){
                if(checkFriendList.size()>0){
                    tvName1.setText(checkFriendList.get(0).getName());
                    tvName1.setVisibility(View.VISIBLE);
                    tvFriendNum.setText(checkFriendList.size()+"/200");
                    rinseFriendData();
                }
                if(checkFriendList.size()>1){
                    tvName2.setText(checkFriendList.get(1).getName());
                    tvName2.setVisibility(View.VISIBLE);
                }
                if(checkFriendList.size()>2){
                    tvName3.setText(checkFriendList.get(2).getName());
                    tvName3.setVisibility(View.VISIBLE);
                }

                if(checkFriendList.size()>3){
                    tvName4.setVisibility(View.VISIBLE);
                }
            }

        }else if(requestCode==2000){
            // Same rebuild for groups with a "/9" label. groupIds is cleared first because
            // rinseGroupsData keeps the old value when nothing is checked.
            checkGroupList = (ArrayList<GroupChatListBean.ListBean>) data.getSerializableExtra("entity_data");
            groupIds = "";
            tvName11.setVisibility(View.GONE);
            tvName22.setVisibility(View.GONE);
            tvName33.setVisibility(View.GONE);
            tvName44.setVisibility(View.GONE);
            tvGroupNum.setText("0/9");
            if(checkGroupList!=null){
                if(checkGroupList.size()>0){
                    tvName11.setText(checkGroupList.get(0).getName());
                    tvName11.setVisibility(View.VISIBLE);
                    tvGroupNum.setText(checkGroupList.size()+"/9");
                    rinseGroupsData();
                }
                if(checkGroupList.size()>1){
                    tvName22.setText(checkGroupList.get(1).getName());
                    tvName22.setVisibility(View.VISIBLE);
                }
                if(checkGroupList.size()>2){
                    tvName33.setText(checkGroupList.get(2).getName());
                    tvName33.setVisibility(View.VISIBLE);
                }
                if(checkGroupList.size()>3){
                    tvName44.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the loading dialog, which onFinished closes after either outcome. On success the
     * screen shows a toast and finishes. On failure it shows the server message and stays open so
     * the user can retry.
     */
    private void groupTranspond(String content) {
        showLodingDialog();
        HashMap<String,String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("userIds", userIds);
        params.put("groupIds", groupIds);
        params.put("content", content);
        params.put("scene", "1");
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.GROUP_TRANSPOND, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(null==tvAddFriend){
                    return;
                }
                ToastUtil.showShort(R.string.request_submitted_system_will_autom_group);
                TurnMoreGroupActivity.this.finish();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if(null==tvAddFriend){
                    return;
                }
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });


    }
    /**
     * msg.what is either a state from the server or 0 for a re-poll. State 2 loops through case 0
     * every three seconds until the server reports something other than 2 or the request fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    checkAddFriendState();
                    break;
                case 1://未发送
                    sendState = 1;
                    TurnMoreGroupActivity.this.dissmissDialog();
                    TurnMoreGroupActivity.this.tvCommit.setEnabled(true);
                    TurnMoreGroupActivity.this.tvCommit.setBackgroundResource(R.drawable.shape_circular_bar_blue);
                    break;
                case 2://发送中
                    sendState = 2;
                    showLodingDialog(false, TurnMoreGroupActivity.this.getString(R.string.msg_sent_ing));
                    // 延时3秒后再次调用接口
                    handler.sendEmptyMessageDelayed(0, 3 * 1000);
                    break;
                case 3://发送完毕
                    TurnMoreGroupActivity.this.dissmissDialog();
                    // The success toast appears only if a send was seen in progress during this
                    // screen. A screen that opens on state 3 just enables the button.
                    if(2 == sendState){
                        ToastUtil.showShort(R.string.msg_sent_ok);
                    }
                    sendState = 3;
                    TurnMoreGroupActivity.this. tvCommit.setEnabled(true);
                    TurnMoreGroupActivity.this. tvCommit.setBackgroundResource(R.drawable.shape_circular_bar_blue);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Opens the loading dialog on every poll; onFinished leaves it open, so the handler case or
     * onFail must close it.
     */
    private void checkAddFriendState() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("scene", SCENE);
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.CHECK_ADD_FRIEND_STATE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(null==tvAddFriend){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When "data" is absent, optJSONObject returns null and the resulting
                    // NullPointerException takes the catch path, which keeps polling as state 2. A
                    // "data" object without "state" yields 0, which triggers an immediate re-poll.
                    int state = jsonObject.optJSONObject("data").optInt("state");
                    handler.sendEmptyMessage(state);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if(null==tvAddFriend){
                    return;
                }
                // After a failure, polling stops and the loading dialog opened in
                // checkAddFriendState is closed.
                ToastUtil.showShort(strMsg);
                dissmissDialog();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Removes every queued message, including a pending delayed re-poll, so no status request is
     * started after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
