/*
 * Lets the user tick groups and hands the ticked set back to the caller. init reads the intent
 * extras and seeds the count from the passed-in selection. setListeners wires the controls and
 * starts userGroup, which fetches the groups, ticks the ones already chosen through rinseData, and
 * recounts. groupInfos holds the full loaded list and checkNum the ticked count; item taps,
 * select-all and the keyword filter all change these two, and showCommitNum runs after each change
 * so the button text and select-all icon match them. commitData returns every ticked entry of
 * groupInfos with result code 2000.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.data.entity.GroupChatListEntity;
import com.garberia.social.ui.adapter.TurnAddGroupsAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Group picker: the same contract as TurnAddFriendsActivity, for groups. Takes scene_type (0 add /
 * 1 remove), is_admin (1 lists only groups I manage), entity_data (chosen
 * ArrayList&lt;GroupChatListBean.ListBean&gt;); on confirm returns the ticked groups as entity_data
 * (the caller checks request code 2000).
 */
public class TurnAddGroupActivity extends BaseActivity implements TextWatcher {

    private RecyclerView recyclerView;
    private ClearEditText cetKeyword;
    private LinearLayout llSearch;
    private ImageView ivCheck;
    private TextView tvCommit;
    private View notDataView;

    private TurnAddGroupsAdapter adapter;
    /**
     * Full list from the last successful load. The keyword filter shows only part of it, but
     * ticks, select-all and commit always read this whole list.
     */
    private final ArrayList<GroupChatListBean.ListBean> groupInfos = new ArrayList<>();
    /**
     * Selection passed in by the caller and used only to pre-tick loaded groups; commitData
     * replaces it with the new selection.
     */
    private ArrayList<GroupChatListBean.ListBean> checkList;
    private int type;
    private int isAdmin;
    /**
     * Ticked count shown on the commit button. It starts as the passed-in selection's size and is
     * recounted from isCheck after every load.
     */
    private int checkNum;
    /**
     * Select-all state, set only by changeAll; ticking single items leaves it as it was.
     */
    private boolean isAll = false;

    @Override
    protected int getLayoutID() {
        // Reuses the friends picker layout; init gives it this screen's title and hides the tips
        // line.
        return R.layout.cloud_activity_turn_add_friends;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recyclerView);
        cetKeyword = findViewById(R.id.cet_keyword);
        llSearch = findViewById(R.id.ll_search);
        ivCheck = findViewById(R.id.iv_check);
        tvCommit = findViewById(R.id.tv_commit);
        TextView tvTitleBar = findViewById(R.id.tv_title_bar);
        TextView tvTips = findViewById(R.id.tv_tips);

        type = getIntent().getIntExtra("scene_type", 0);
        isAdmin = getIntent().getIntExtra("is_admin", 0);
        // If the extra is missing, checkList stays null; rinseData then treats nothing as chosen
        // and the count starts at 0.
        checkList = (ArrayList<GroupChatListBean.ListBean>) getIntent().getSerializableExtra("entity_data");
        checkNum = checkList == null ? 0 : checkList.size();

        tvTitleBar.setText(R.string.turn_add_group_title);
        tvTips.setVisibility(View.GONE);
        // Remove mode (type 1) gets a red confirm button and every other value gets a blue one;
        // the adapter receives the same type.
        tvCommit.setBackgroundResource(1 == type ? R.drawable.shape_circle_fill_red : R.drawable.shape_circular_bar_blue);
        showCommitNum();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TurnAddGroupsAdapter(type);
        recyclerView.setAdapter(adapter);
        // Inflated against the list's parent without attaching it, so it can be set as the
        // adapter's empty view when a load returns nothing; tapping it reloads.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The search row only reveals the keyword box; the filtering itself happens in
        // afterTextChanged.
        llSearch.setOnClickListener(v -> cetKeyword.setVisibility(View.VISIBLE));
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            // Clearing the keyword fires afterTextChanged first, which puts the full list back
            // before the reload replaces it.
            cetKeyword.setText("");
            userGroup();
        });
        ivCheck.setOnClickListener(v -> changeAll(!isAll));
        findViewById(R.id.tv_check).setOnClickListener(v -> changeAll(!isAll));
        tvCommit.setOnClickListener(v -> commitData());
        notDataView.setOnClickListener(v -> userGroup());
        cetKeyword.addTextChangedListener(this);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the tick icon toggles an item; clicks on other child views are ignored.
            if (view.getId() != R.id.iv_check) {
                return;
            }
            GroupChatListBean.ListBean bean = adapter.getItem(position);
            bean.setIsCheck(1 == bean.getIsCheck() ? 0 : 1);
            // Adjusts the count by one in the direction of the flip. For example, with 3 ticked,
            // tapping an unticked row gives 4 and tapping it again gives 3.
            checkNum += 1 == bean.getIsCheck() ? 1 : -1;
            adapter.notifyItemChanged(position);
            showCommitNum();
        });

        userGroup();
    }

    private void showCommitNum() {
        if (checkNum > 0) {
            tvCommit.setText(getString(R.string.confirm_d, checkNum));
        } else {
            tvCommit.setText(R.string.confirm);
        }
        // The icon shows all-ticked only when every loaded group is ticked: 5 of 5 shows checked,
        // while 4 of 5 or 0 of 0 shows unchecked.
        ivCheck.setImageResource(checkNum > 0 && checkNum == groupInfos.size()
                ? R.drawable.icon_checked_pressed_cloud : R.drawable.icon_checked_normal_cloud);
    }

    private void userGroup() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        // A single request for page 1 with up to 500 groups; there is no paging here, so groups
        // past that size are not listed.
        map.put("currPage", "1");
        map.put("pageSize", "500");
        // The isAdmin parameter is sent only when the caller asked for the groups it manages;
        // otherwise it is left out.
        if (1 == isAdmin) {
            map.put("isAdmin", "1");
        }
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_USER_GROUP, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (recyclerView == null) {
                    return;
                }
                GroupChatListEntity bean = GsonUtil.jsonToBean(json, GroupChatListEntity.class);
                GroupChatListBean data = bean == null ? null : bean.getData();
                List<GroupChatListBean.ListBean> list = data == null ? null : data.getList();
                // The old list is cleared even when the response has no data, so an unparsable
                // reply leaves the picker empty.
                groupInfos.clear();
                if (list == null || list.isEmpty()) {
                    adapter.setNewData(new ArrayList<>());
                    adapter.setEmptyView(notDataView);
                } else {
                    // Ticks are applied before the list is shown and copied, because the recount
                    // below reads isCheck.
                    rinseData(list);
                    groupInfos.addAll(list);
                    adapter.setNewData(list);
                }
                // The count comes from the ticks rather than from checkList, so a chosen group
                // that is missing from the response is not counted.
                checkNum = 0;
                for (GroupChatListBean.ListBean item : groupInfos) {
                    checkNum += item.getIsCheck() == 1 ? 1 : 0;
                }
                showCommitNum();
            }

            @Override
            public void onFail(int code, String failMsg) {
                ToastUtils.showShort(failMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    // Tick the groups already chosen
    private void rinseData(List<GroupChatListBean.ListBean> list) {
        // Builds a comma-wrapped id string so each lookup matches whole ids only. For example,
        // chosen ids 12 and 7 give ",12,7,". Group 2 then searches for ",2," and is not ticked,
        // even though 12 contains a 2, while group 7 finds ",7," and is ticked.
        StringBuilder ids = new StringBuilder(",");
        if (checkList != null) {
            for (GroupChatListBean.ListBean b : checkList) {
                ids.append(b.getGroupId()).append(",");
            }
        }
        for (GroupChatListBean.ListBean b : list) {
            // Also clears the tick on every unchosen group, so isCheck comes from checkList alone.
            b.setIsCheck(ids.indexOf("," + b.getGroupId() + ",") >= 0 ? 1 : 0);
        }
    }

    /**
     * Acts on every loaded group, including those hidden by the current keyword, and sets the
     * count to the full size or to zero.
     */
    private void changeAll(boolean checked) {
        for (GroupChatListBean.ListBean b : groupInfos) {
            b.setIsCheck(checked ? 1 : 0);
        }
        checkNum = checked ? groupInfos.size() : 0;
        isAll = checked;
        adapter.notifyDataSetChanged();
        showCommitNum();
    }

    private void commitData() {
        // Built from groupInfos rather than the filtered rows, so ticked groups hidden by the
        // keyword are still returned; if nothing is ticked, an empty list is returned.
        checkList = new ArrayList<>();
        for (GroupChatListBean.ListBean b : groupInfos) {
            if (1 == b.getIsCheck()) {
                checkList.add(b);
            }
        }
        Intent data = new Intent();
        data.putExtra("entity_data", checkList);
        setResult(2000, data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed, so a keyword of only spaces counts as empty and shows the full
        // list.
        String keyword = s.toString().trim();
        adapter.setKeyword(keyword);
        if (StringUtils.isEmpty(keyword)) {
            // Shows groupInfos itself rather than a copy of it.
            adapter.setNewData(groupInfos);
            return;
        }
        List<GroupChatListBean.ListBean> filter = new ArrayList<>();
        for (GroupChatListBean.ListBean b : groupInfos) {
            // Case-sensitive substring match on the name; groups with no name never match.
            if (b.getName() != null && b.getName().contains(keyword)) {
                filter.add(b);
            }
        }
        adapter.setNewData(filter);
    }
}
