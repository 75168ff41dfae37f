/*
 * Screen for choosing friends and groups, then submitting their ids to a forward endpoint. On
 * setup it polls a state endpoint with scene "4". The numeric "state" inside the response's "data"
 * object is posted to a Handler, which re-polls every 3 seconds while the state is 2 and enables
 * the commit button on 1 or 3. Choices come back from TurnAddFriendsActivity (request 301) and
 * TurnAddGroupActivity (request 2000) as serialized lists. onActivityResult shows up to three
 * names plus an overflow item and rebuilds comma-joined id strings, which the commit click sends
 * through groupTranspond.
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

/**
 * @描述 自动转发
 * @包路径 com.garberia.social.ui.activity
 */

public class TurnCardAutoActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_del_friend)
    TextView tvDelFriend;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.tv_name_4)
    TextView tvName4;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.tv_del_group)
    TextView tvDelGroup;
    @BindView(R.id.tv_name_11)
    TextView tvName11;
    @BindView(R.id.tv_name_22)
    TextView tvName22;
    @BindView(R.id.tv_name_33)
    TextView tvName33;
    @BindView(R.id.tv_name_44)
    TextView tvName44;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Full friend list last returned by the picker, including unchecked entries; it is handed back
     * to the picker as "entity_data" on every open.
     */
    private ArrayList<ConnectionEntity.ListBean> checkFriendList;
    private ArrayList<GroupChatListBean.ListBean> checkGroupList;
    /**
     * Comma-joined ids of checked friends, such as "5,8"; the empty string means none, which the
     * commit click tests.
     */
    private String userIds = "";
    private String groupIds = "";

    /**********转发增加好友申请赋值****************/
    private static final String SCENE = "4";
    /**
     * Last state the handler processed; case 3 reads it to decide whether a completion toast is
     * due.
     */
    private int sendState = 0;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;

    @Override
    public boolean isUserEventBus() {
        return false;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_turn_card_auto;
    }

    /**
     * Creates the empty lists before any click, so the pickers always receive a non-null list.
     */
    @Override
    protected void init() {
        tvTitleBar.setText(R.string.auto_send_card);
        initData();
    }

    private void initData() {
        checkFriendList = new ArrayList<>();
        checkGroupList = new ArrayList<>();
    }

    /**
     * Starts the state query, whose Handler result decides when the commit button becomes enabled.
     */
    @Override
    protected void setListeners() {
        checkAddFriendState();
    }

    /**
     * Every bound view shares this handler, behind an extra isFastDoubleClick guard. scene_type 0
     * opens a picker to add and 1 to remove. The overflow items tv_name_4 and tv_name_44 behave
     * like their add buttons.
     */
    @OnClick({R.id.tv_back, R.id.tv_add_friend, R.id.tv_del_friend,R.id.tv_name_4, R.id.tv_add_group, R.id.tv_del_group,R.id.tv_name_44, R.id.tv_commit})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back://返回
                this.finish();
                break;
            case R.id.tv_add_friend://添加好友-加
            case R.id.tv_name_4://添加-多余4个-加
                bundle.putInt("scene_type", 0);
                bundle.putSerializable("entity_data", checkFriendList);
                // Request code 301 routes the picker's result to the friend branch of
                // onActivityResult.
                openActivityForResult(TurnAddFriendsActivity.class, 301, bundle);
                break;
            case R.id.tv_del_friend://添加好友-减
                bundle.putInt("scene_type", 1);
                bundle.putSerializable("entity_data", checkFriendList);
                openActivityForResult(TurnAddFriendsActivity.class, 301, bundle);
                break;
            case R.id.tv_add_group://添加群组-加
            case R.id.tv_name_44:
                bundle.putInt("scene_type", 0);
                bundle.putSerializable("entity_data", checkGroupList);
                // Request code 2000 routes the result to the group branch of onActivityResult.
                openActivityForResult(TurnAddGroupActivity.class, 2000, bundle);
                break;
            case R.id.tv_del_group://添加群组-减
                bundle.putInt("scene_type", 1);
                bundle.putSerializable("entity_data", checkGroupList);
                openActivityForResult(TurnAddGroupActivity.class, 2000, bundle);
                break;
            case R.id.tv_commit://确认发送
                // Both strings are empty only when no entry is checked in either list, or no
                // picker has returned yet.
                if (StringUtils.isEmpty(userIds) && StringUtils.isEmpty(groupIds)) {
                    ToastUtil.showShort(R.string.please_select_friends_groups_send);
                } else {
                    groupTranspond();
                }
                break;
        }
    }

    /**
     * Joins the ids of entries whose isCheck is 1 and drops the trailing comma. For example,
     * checked ids 5 and 8 build "5,8," and then "5,8".
     */
    private void rinseFriendData() {
        StringBuffer userId = new StringBuffer();
        int size = checkFriendList.size();
        for (int i = 0; i < size; i++) {
            ConnectionEntity.ListBean entity = checkFriendList.get(i);
            if (1 == entity.getIsCheck()) {
                userId.append(entity.getUserId());
                userId.append(",");
            }
        }
        // Only trims when something was appended; otherwise userIds keeps the "" that
        // onActivityResult set just before.
        if (userId.length() > 0)
            userIds = userId.deleteCharAt(userId.length() - 1).toString();
    }

    /**
     * Same join as rinseFriendData for groups; numeric group ids go through String.valueOf before
     * appending.
     */
    private void rinseGroupsData() {
        StringBuffer groupId = new StringBuffer();
        int size = checkGroupList.size();
        for (int i = 0; i < size; i++) {
            GroupChatListBean.ListBean entity = checkGroupList.get(i);
            if (1 == entity.getIsCheck()) {
                groupId.append(String.valueOf(entity.getGroupId()));
                groupId.append(",");
            }
        }
        if (groupId.length() > 0)
            groupIds = groupId.deleteCharAt(groupId.length() - 1).toString();
    }


    /**
     * Null data leaves the previous selection and ids untouched. Each branch replaces the list,
     * clears the ids and hides all four name slots before refilling, so a shorter list leaves no
     * stale names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (null == data) return;
        if (requestCode == 301) {
            checkFriendList = (ArrayList<ConnectionEntity.ListBean>) data.getSerializableExtra("entity_data");
            userIds = "";
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
            tvName3.setVisibility(View.GONE);
            tvName4.setVisibility(View.GONE);
            tvFriendNum.setText("");
            // A null list keeps everything cleared: no names, an empty count and empty ids, so
            // commit will refuse to send.
            if (null != checkFriendList) {
                if (checkFriendList.size() > 0) {
                    tvName1.setText(checkFriendList.get(0).getName());
                    tvName1.setVisibility(View.VISIBLE);
                    // The count is the size of the whole returned list, not how many entries are
                    // checked.
                    tvFriendNum.setText(String.valueOf(checkFriendList.size()));
                    // Ids are rebuilt only for a non-empty list, since an empty one has nothing to
                    // join.
                    rinseFriendData();
                }
                if (checkFriendList.size() > 1) {
                    tvName2.setText(checkFriendList.get(1).getName());
                    tvName2.setVisibility(View.VISIBLE);
                }
                if (checkFriendList.size() > 2) {
                    tvName3.setText(checkFriendList.get(2).getName());
                    tvName3.setVisibility(View.VISIBLE);
                }
                // The fourth slot gets no name; it is the clickable overflow entry. With 6
                // friends, names 1 to 3 show, slot 4 is visible and the count reads "6".
                if (checkFriendList.size() > 3) {
                    tvName4.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 2000) {
            checkGroupList = (ArrayList<GroupChatListBean.ListBean>) data.getSerializableExtra("entity_data");
            groupIds = "";
            tvName11.setVisibility(View.GONE);
            tvName22.setVisibility(View.GONE);
            tvName33.setVisibility(View.GONE);
            tvName44.setVisibility(View.GONE);
            tvGroupNum.setText("");
            if (null != checkGroupList) {
                if (checkGroupList.size() > 0) {
                    tvName11.setText(checkGroupList.get(0).getName());
                    tvName11.setVisibility(View.VISIBLE);
                    tvGroupNum.setText(String.valueOf(checkGroupList.size()));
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

    /**
     * 查询添加好友状态，结果交给 handler 处理
     */
    private void checkAddFriendState() {
        // The loading dialog opened here is closed by handler states 1 and 3, or by onFail. State
        // 2 keeps it showing and triggers another query.
        showLodingDialog();
        HashMap<String, String> hashMap = new HashMap<>(16);
        hashMap.put("loginToken", CloudMemberUtil.getToken());
        hashMap.put("scene", SCENE);
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.CHECK_ADD_FRIEND_STATE, hashMap, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // tvAddFriend becomes null once the view bindings are cleared, so late responses
                // are dropped.
                if (tvAddFriend == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optParsed = jsonObject.optJSONObject("data");

                    // optJSONObject returns null when "data" is absent, so optInt then throws.
                    // That, like malformed JSON, lands in the catch, which reports state 2 and
                    // retries in 3 seconds.
                    int code = optParsed.optInt("state");
                    handler.sendEmptyMessage(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFail(int i, String msg) {
                // On a network failure the dialog closes and polling stops; no retry is scheduled.
                dissmissDialog();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
            }
        });
    }
    
    
    /**
     * 群转发
     */
    private void groupTranspond() {
        // The loading dialog is closed in onFinished, whatever the outcome. On success the screen
        // shows a toast and closes.
        showLodingDialog();
        HashMap<String, String> hashMap = new HashMap<>(16);
        hashMap.put("loginToken", CloudMemberUtil.getToken());
        hashMap.put("userIds", userIds);
        hashMap.put("groupIds", groupIds);

        hashMap.put("scene", "2");
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.GROUP_TRANSPOND, hashMap, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Skips UI work when the bindings were already cleared.
                if (tvAddFriend == null) {
                    return;
                }
                ToastUtil.showShort(R.string.request_submitted_system_will_autom_card);
                finish();
            }

            @Override
            public void onFail(int i, String msg) {
                if (tvAddFriend == null) {
                    return;
                }
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }


    /**
     * msg.what is the server state. 0 starts a fresh query, 1 enables commit, 2 shows a sending
     * dialog and schedules message 0 after 3000 ms, and 3 enables commit. Polling therefore
     * repeats until a 1, a 3 or a failure; any other value matches no case.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    checkAddFriendState();
                    break;
                case 1://可发送
                    sendState = 1;
                    dissmissDialog();
                    tvCommit.setEnabled(true);
                    tvCommit.setBackgroundResource(R.drawable.shape_circular_bar_blue);
                    break;
                case 2://发送中，3 秒后重新查询状态
                    sendState = 2;
                    showLodingDialog(false, getString(R.string.msg_sent_ing));
                    handler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 3:
                    dissmissDialog();
                    // Toasts only when a 2 was seen first. A first query that already returns 3
                    // shows no message.
                    if (2 == sendState)
                        ToastUtil.showShort(R.string.msg_sent_ok);
                    sendState = 3;
                    tvCommit.setEnabled(true);
                    tvCommit.setBackgroundResource(R.drawable.shape_circular_bar_blue);
                    break;
            }
        }
    };

    /**
     * Closes the screen directly rather than running the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed message 0, so polling cannot call back into a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
    }
}
