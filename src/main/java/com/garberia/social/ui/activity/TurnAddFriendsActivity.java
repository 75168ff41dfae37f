/*
 * Shows a screen where the user ticks contacts, at most 200, from a list loaded from the server,
 * and returns the ticked ones to the caller. The caller passes scene_type (1 switches the title,
 * button background and tip to the removal wording) and may pass earlier picks under
 * "entity_data"; after a load those picks are ticked by matching user ids. The selection lives in
 * each ListBean's isCheck flag, with checkNum as the running count and isAll as the select-all
 * state. contactsInfos holds the full load, and keyword filtering only swaps the adapter's data.
 * setListeners relies on notDataView and contactsAdapter created in init and starts the first
 * load.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.ui.adapter.TurnAddFriendsAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TurnAddFriendsActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, TextWatcher {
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

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.cet_keyword)
    ClearEditText cetKeyword;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_check)
    TextView tvCheck;

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private TurnAddFriendsAdapter contactsAdapter;
    /**
     * Full list from the last successful load; counts, select-all and commit all work on this
     * list, never on the filtered view.
     */
    private ArrayList<ConnectionEntity.ListBean> contactsInfos;
    private String keyword;
    /**
     * Matches for the current search text; a new list is built on each text change.
     */
    private ArrayList<ConnectionEntity.ListBean> mFilterList;
    private boolean isLoading = false;
    /**
     * Select-all state; changeAll flips it, and a row tick recomputes it by comparing checkNum
     * with the full list size.
     */
    private boolean isAll = false;
    /**
     * Number of ticked contacts; before the first load it is seeded from the size of the caller's
     * list.
     */
    private int checkNum;
    private int type;
    /**
     * Picks passed in by the caller, used to pre-tick rows; commitData replaces it with the
     * current ticks.
     */
    private ArrayList<ConnectionEntity.ListBean> checkList;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_turn_add_friends;
    }

    @Override
    protected void init() {
        // A missing extra gives 0, which selects the add variant.
        type = getIntent().getIntExtra("scene_type", 0);
        if (1 == type) {
            tvTitleBar.setText(R.string.del_friend);
            tvCommit.setBackgroundResource(R.drawable.shape_circle_fill_red);
            tv_tips.setText(R.string.please_check_add_automatic_friends_cancel);
        } else {
            tvTitleBar.setText(R.string.add_friend);
            tvCommit.setBackgroundResource(R.drawable.shape_circular_bar_blue);
            tv_tips.setText(R.string.please_check_add_automatic_friends);
        }

        // Null when the caller passed no "entity_data" extra, which the following branch treats
        // like an empty list.
        checkList = (ArrayList<ConnectionEntity.ListBean>) getIntent().getSerializableExtra("entity_data");
        if (null == checkList || checkList.size() == 0) {
            checkNum = 0;
            tvCommit.setText(R.string.confirm);
        } else {
            checkNum = checkList.size();
            // With 3 passed-in picks, the button reads the confirm_d format filled with 3.
            tvCommit.setText(getString(R.string.confirm_d, checkNum));
        }

        // Inflated against the list's parent for layout params but not attached; it is later
        // handed to the adapter as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        initData();
    }

    private void initData() {
        contactsInfos = new ArrayList<>();
        mFilterList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contactsAdapter = new TurnAddFriendsAdapter(type);
        contactsAdapter.setKeyword(keyword);
        recyclerView.setAdapter(contactsAdapter);
    }

    private View notDataView;

    @Override
    protected void setListeners() {

        // Tapping the empty view retries the load.
        notDataView.setOnClickListener(view -> cloudContacts());

        contactsAdapter.setOnItemChildClickListener(this);
        cetKeyword.addTextChangedListener(this);

        cloudContacts();
    }

    @OnClick({
            R.id.tv_back, R.id.ll_search, R.id.iv_refresh, R.id.iv_check, R.id.tv_check, R.id.tv_commit
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.ll_search) {
            // The search bar is swapped for the edit field; the field's text watcher does the
            // filtering.
            llSearch.setVisibility(View.GONE);
            cetKeyword.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_refresh) {
            // Refresh drops the search text, the loaded rows and the caller's picks, so the reload
            // starts with nothing ticked.
            cetKeyword.setText("");
            contactsInfos.clear();
            mFilterList.clear();
            if (null != checkList) {
                checkList.clear();
            }
            checkNum = 0;
            tvCommit.setText(R.string.confirm);
            cloudContacts();
        } else if (id == R.id.iv_check || id == R.id.tv_check) {
            // Passes the opposite of isAll: a first tap selects, the next clears.
            boolean checkStatus = !isAll;
            changeAll(checkStatus);
        } else if (id == R.id.tv_commit) {
            commitData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 代码不可连点击
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // position indexes the adapter's current data, which may be the filtered list; those beans
        // are the same objects held in contactsInfos, so the flag change counts in both.
        ConnectionEntity.ListBean listBean = (ConnectionEntity.ListBean) adapter.getData().get(position);
        if (view.getId() == R.id.iv_check) {
            if (1 == listBean.getIsCheck()) {
                listBean.setIsCheck(0);
                checkNum = checkNum - 1;
            } else if (0 == listBean.getIsCheck()) {
                // With 200 already ticked, ticking another shows a toast and returns without
                // changing the flag or count.
                if (checkNum >= 200) {
                    ToastUtil.showShort(getString(R.string.max_contacts_select_d, 200));
                    return;
                }
                listBean.setIsCheck(1);
                checkNum = checkNum + 1;
            }
            contactsAdapter.notifyItemChanged(position);

            tvCommit.setText(getString(R.string.confirm_d, checkNum));
            // For example, 5 ticked of 5 loaded sets isAll; with 250 loaded the 200 cap keeps it
            // false.
            isAll = checkNum == contactsInfos.size();
            if (checkNum == contactsInfos.size()) {
                ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
                tvCheck.setText(R.string.select_all);
            } else {
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                tvCheck.setText(R.string.select_all);
            }
        } else if (view.getId() == R.id.iv_avatar) {
            int userId = listBean.getUserId();
            // Only positive user ids open the card page in CloudBrowserActivity.
            if (userId > 0) {
                // The user id is placed into the CloudH5.IM_USER_CARD format template.
                bundle.putString("url", String.format(CloudH5.IM_USER_CARD, String.valueOf(userId)));
                start(CloudBrowserActivity.class, bundle);
            }
        }
    }

    private void cloudContacts() {
        isLoading = true;
        showLodingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpGet(mContext, CloudApi.CLOUD_CONTACTS, param, new HttpCallback() {
            @Override
            public void onSuccess(String info) {
                // The binding's unbind sets recyclerView to null, so a null here means the views
                // are gone and the late response is dropped.
                if (null == recyclerView) {
                    return;
                }
                ConnectionEntity connectionEntity = GsonUtil.jsonToBean(info, ConnectionEntity.class);

                ConnectionEntity.DataBean resultInfos = connectionEntity.getData();
                if (null != resultInfos) {
                    List<ConnectionEntity.ListBean> list = resultInfos.getList();
                    // Earlier results are discarded; an empty list also clears the old adapter
                    // rows.
                    contactsInfos.clear();

                    if (null != list && list.size() > 0) {
                        // Pre-ticks rows before they reach the adapter, so the first render
                        // already shows the caller's picks.
                        rinseData(list);
                        contactsAdapter.setNewData(list);
                        contactsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        // contactsInfos receives the same bean objects the adapter shows.
                        contactsInfos.addAll(list);
                    } else {
                        contactsAdapter.setNewData(new ArrayList<ConnectionEntity.ListBean>());
                        contactsAdapter.setEmptyView(notDataView);
                    }
                }
                // When the caller's pick count equals the adapter's item count, everything is
                // treated as selected and re-ticked through changeAll.
                if (null != checkList && checkList.size() == contactsAdapter.getItemCount()) {
                    changeAll(true);
                }


            }

            @Override
            public void onFail(int code, String err) {
                if (null == recyclerView) {
                    return;
                }
                ToastUtils.showShort(err);
            }

            @Override
            public void onFinished() {
                if (null == recyclerView) {
                    return;
                }
                // onFinished follows either outcome, so the loading dialog is closed after both
                // success and failure.
                isLoading = false;
                dissmissDialog();

            }
        });
    }

    // 全选与全取消
    private void changeAll(boolean checked) {
        // Ticks at most 200 rows: with 250 loaded the first 200 are ticked; with 30 loaded all 30
        // are.
        int minCheckNum;
        if (contactsInfos.size() > 200) {
            minCheckNum = 200;
        } else {
            minCheckNum = contactsInfos.size();
        }

        if (checked) {
            // Clears any earlier ticks first, so afterwards exactly the first minCheckNum rows are
            // ticked.
            if (checkNum > 0) {
                for (int i = 0, contactsInfoSize = contactsInfos.size(); i < contactsInfoSize; i++) {
                    contactsInfos.get(i).setIsCheck(0);
                }
            }
            for (int i = 0; i < minCheckNum; i++) {
                contactsInfos.get(i).setIsCheck(1);
            }
            checkNum = minCheckNum;
            tvCheck.setText(R.string.select_all);

            tvCommit.setText(getString(R.string.confirm_d, checkNum));
            // Above 200 contacts not every row can be ticked, so the select-all icon stays
            // unchecked.
            if (contactsInfos.size() > 200) {
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            } else {
                ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
            }
        } else {

            for (int i = 0, contactsInfoSize = contactsInfos.size(); i < contactsInfoSize; i++) {
                contactsInfos.get(i).setIsCheck(0);
            }
            checkNum = 0;
            ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            tvCheck.setText(R.string.select_all);
            tvCommit.setText(R.string.confirm);
        }
        // Flipped rather than assigned; onViewClicked passes !isAll, so after that call the flag
        // equals checked.
        isAll = !isAll;
        // A full refresh is used because any number of rows may have changed.
        contactsAdapter.notifyDataSetChanged();
    }

    // Marks the loaded contacts that are already in checkList as checked
    private void rinseData(List<ConnectionEntity.ListBean> listResource) {
        if (null != checkList && checkList.size() > 0) {
            // Builds a string like ",7,12," from the picked ids; wrapping each id in commas lets
            // row id 2 test ",2,", which does not match inside ",12,".
            StringBuffer ids = new StringBuffer(",");
            for (int i = 0, checkListSize = checkList.size(); i < checkListSize; i++) {
                ConnectionEntity.ListBean listBean = checkList.get(i);
                ids.append(listBean.getUserId()).append(",");
            }

            String idStr = ids.toString();

            for (int i = 0, listSize = listResource.size(); i < listSize; i++) {
                ConnectionEntity.ListBean listBean = listResource.get(i);
                if (idStr.contains("," + listBean.getUserId() + ",")) {
                    listBean.setIsCheck(1);
                }

            }
        }
    }

    private void commitData() {
        // Collects ticks from the full list, so ticked rows hidden by the current filter are still
        // returned.
        checkList = new ArrayList<>();

        for (int i = 0, contactsInfoSize = contactsInfos.size(); i < contactsInfoSize; i++) {
            ConnectionEntity.ListBean listBean = contactsInfos.get(i);
            if (1 == listBean.getIsCheck()) {
                checkList.add(listBean);
            }
        }

        Intent data = new Intent();
        data.putExtra("entity_data", checkList);
        // Returns result code 301 with the list under the same "entity_data" key this screen
        // reads, so the caller can pass it back next time.
        setResult(301, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets the default canceled result and no list.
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
        // This local keyword hides the field of the same name; the field is not updated here.
        String keyword = s.toString();

        // Before any contacts are loaded, typing has no effect.
        if (contactsInfos.size() > 0) {
            if (null != keyword && keyword.length() > 0) {
                contactsAdapter.setKeyword(keyword);
                mFilterList = new ArrayList<>();
                for (int i = 0, contactsInfosSize = contactsInfos.size(); i < contactsInfosSize; i++) {
                    ConnectionEntity.ListBean contactsInfo = contactsInfos.get(i);
                    // Case-sensitive substring match on the contact name.
                    if (contactsInfo.getName().contains(keyword)) {
                        mFilterList.add(contactsInfo);
                    }
                }

                // With no matches the adapter keeps its previous rows instead of showing an empty
                // list.
                if (mFilterList.size() > 0) {
                    contactsAdapter.setNewData(mFilterList);
                }
            } else {
                if (null != contactsAdapter) {
                    contactsAdapter.setKeyword("");
                    // Clearing the text restores the full list and removes the highlight keyword.
                    contactsAdapter.setNewData(contactsInfos);
                }
            }
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
