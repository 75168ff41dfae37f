/*
 * Shows a group picked by the group number passed in the intent. Its characters fill four digit
 * views, a five-column grid lists the faces the server returns, and a button lets the user join
 * once the server reports a non-zero state. init checks the number and either runs initData or
 * closes with a toast. initData fetches once and starts a ten-minute timer that fetches again
 * every five seconds. Each response rewrites the shared state, message, group id and name, which
 * apply reads to choose between a toast and opening ChatActivity. onDestroy cancels the timer and
 * clears it.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.FaceGroupListEntity;
import com.garberia.social.ui.adapter.FaceGroupAdapter;
import com.garberia.social.ui.view.VerificationCodeView;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.HashMap;
import java.util.List;

public class FaceGroupListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    FaceGroupAdapter faceGroupAdapter;

    /**
     * Last state the server reported: 0 blocks joining and keeps the timer restarting, and any
     * other value enables apply and stops the restarts.
     */
    private int state = 0;
    private String groupId = "";
    private String groupName = "";

    /**
     * Text shown on the button and in the toast while state is 0; the default is used until a
     * response with state 0 replaces it.
     */
    private String msg = "集齐3人可入群";

    /**
     * Digit views in display order, filled in initData so that character i of number goes to slot
     * i.
     */
    private TextView[] showNum = new TextView[4];
    @BindView(R.id.tv_num_0)
    TextView tvNum0;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.tv_num_2)
    TextView tvNum2;
    @BindView(R.id.tv_num_3)
    TextView tvNum3;

    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;

    /**
     * Group number from the "group_num" extra; it is displayed digit by digit and sent as groupNum
     * on every poll.
     */
    String number;

    // Polls the group state every 5 seconds for 10 minutes, restarting while the group is not yet formed
    CountDownTimer timer = new CountDownTimer(60000 * 10, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining time into whole seconds, and only multiples of
            // five trigger a request: 595000 ms gives 595 and fetches, while 594800 ms gives 594
            // and does not.
            long s = millisUntilFinished / 1000;
            if (s % 5 == 0) {
                LogUtils.e("当前时间：" + s);
                getData();
            }
        }

        @Override
        public void onFinish() {
            // The countdown restarts only while the group is still in state 0; the null check
            // stops a restart after onDestroy has cleared the timer.
            if (state == 0) {
                if (timer != null) {
                    timer.start();
                }
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_face_group_list;
    }

    @Override
    protected void init() {
        tvBack.setOnClickListener(view -> {
            finish();
        });
        // A missing or empty number is caught below, and the screen closes with a toast instead of
        // polling.
        number = getIntent().getStringExtra("group_num");
        recyclerView.setLayoutManager(new GridLayoutManager(FaceGroupListActivity.this, 5));
        faceGroupAdapter = new FaceGroupAdapter();
        recyclerView.setAdapter(faceGroupAdapter);
        if (!StringUtils.isEmpty(number)) {
            initData();
        } else {
            ToastUtils.showShort(R.string.down_load_error);
            finish();
        }

    }

    private void initData() {
        showNum[0] = tvNum0;
        showNum[1] = tvNum1;
        showNum[2] = tvNum2;
        showNum[3] = tvNum3;
        for (int i = 0, length = number.length(); i < length; i++) {
            showNum[i].setText(String.valueOf(number.charAt(i)));
        }
        showLodingDialog();
        getData();
        // getData runs once before the timer starts, so the first result does not wait for a tick
        // that is a multiple of five.
        timer.start();
    }

    @Override
    protected void setListeners() {
        tvApply.setOnClickListener(view -> {
            apply();
        });
    }

    private void getData() {

        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("groupNum", number);
        // Coordinates are read from the default SPUtils store and sent with each poll.
        map.put("longitude", SPUtils.getInstance().getString("longitude"));
        map.put("latitude", SPUtils.getInstance().getString("latitude"));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_POSTCROUPNUM, map, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                FaceGroupListEntity faceGroupListEntity = GsonUtil.jsonToBean(s, FaceGroupListEntity.class);
                if (faceGroupListEntity != null) {
                    FaceGroupListEntity.DataBean data = faceGroupListEntity.getData();
                    if (data != null) {
                        // state is overwritten on every response, so a later poll can switch the
                        // button back to the waiting message.
                        state = data.getState();
                        if (state == 0) {
                            msg = data.msg;
                            tvApply.setText(msg);
                        } else {
                            groupId = data.getGroupId();
                            groupName = data.getGroupName();
                            tvApply.setText("申请入群");
                        }
                        List<FaceGroupListEntity.DataBean.FaceListBean> faceList = data.getFaceList();
                        // A null or empty face list leaves the grid showing its previous contents.
                        if (faceList != null && faceList.size() > 0) {
                            faceGroupAdapter.setNewData(faceList);
                        }
                    }

                }
                // The dialog is dismissed after every response, including timer polls where none
                // was shown, and on failure as well.
                dissmissDialog();
            }

            @Override
            public void onFail(int i, String s) {
                dissmissDialog();

            }
        });
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    private void apply() {
        // While state is 0, apply only repeats the server's message and does not navigate.
        if (state == 0) {
            ToastUtils.showShort(msg);
            return;
        }

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("IS_GROUP", true);
        intent.putExtra("INTENT_DATA", groupId);
        startActivity(intent);
        // Finishing after starting the chat removes this screen, so going back from the chat does
        // not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling after cancel makes onFinish's null check skip any restart if it still runs.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
