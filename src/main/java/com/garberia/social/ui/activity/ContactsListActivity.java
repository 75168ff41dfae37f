/*
 * Loads the signed-in user's contacts into an alphabet-indexed list, lets the user tick contacts
 * and filter them by name, and then uses the ticked set according to the scene_type extra. init
 * reads the extras, initData builds the list adapters, and setListeners attaches the listeners and
 * starts the first load. The ticked entries live in selectInfos, with their count in number, and
 * both are reset on each reload. With scene 3 the complete button asks for a group name, creates
 * the group and opens its chat. Other scenes go through a share dialog, which returns the
 * selection (scene 2) or creates a group named after the members (scene 1).
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.data.entity.IMMemberInfo;
import com.garberia.social.ui.adapter.ContactsAdapter;
import com.garberia.social.ui.adapter.ContactsFooterAdapter;
import com.garberia.social.ui.adapter.ContactsSelectHeaderAdapter;
import com.garberia.social.ui.fragment.InputGroupNameFragment;
import com.garberia.social.ui.fragment.MultiShareFragment;
import com.garberia.social.ui.widget.PayPwdView;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.json.JSONObject;

/**
 * @Description: 联系人列表
 */
public class ContactsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        IndexableAdapter.OnItemContentClickListener<ConnectionEntity.ListBean>, TextWatcher, PayPwdView.InputCallBack {

    @BindView(R.id.tv_right)
    TextView     tvRight;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.et_keyword)
    ClearEditText  etKeyword;
    @BindView(R.id.ll_empty)
    LinearLayout   llEmpty;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_find)
    TextView       tvFind;

    private ContactsAdapter mAdapter;

    /**
     * Scene from the scene_type extra, default 1; the code branches on 1, 2 and 3.
     */
    private int     typeSelect;
    /**
     * Text from the search_word extra, shown in the share dialog as its content.
     */
    private String  shareContent;
    /**
     * True while a contacts request is in flight, so that a pull-to-refresh does not start a
     * second one.
     */
    private boolean isLoading = false;
    /**
     * Count of ticked contacts, kept in step with selectInfos by onItemClick and reset to 0 on
     * each reload.
     */
    private int number;

    /**
     * Full result of the last load; search filters from this list and restores it when the keyword
     * is cleared.
     */
    private ArrayList<ConnectionEntity.ListBean> contactsInfos;
    private ArrayList<ConnectionEntity.ListBean> selectInfos;
    /**
     * Reused buffer of the entries whose names match the current keyword.
     */
    private ArrayList<ConnectionEntity.ListBean> mFilterList;
    private ContactsFooterAdapter        footerAdapter;
    private ContactsSelectHeaderAdapter  headerAdapter;
    /**
     * Created on first use and reused for later group-name prompts.
     */
    private InputGroupNameFragment       nameFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_contacts;
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        contactsInfos = new ArrayList<>();
        selectInfos = new ArrayList<>();
        mFilterList = new ArrayList<>();

        // A missing extra falls back to scene 1, which needs at least three contacts.
        typeSelect = getIntent().getIntExtra("scene_type", 1);
        shareContent = getIntent().getStringExtra("search_word");

        tvRight.setText(R.string.str_complete);
        tvRight.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactsAdapter(mContext);
        indexableLayout.setAdapter(mAdapter);
        // 设置快速侧边栏
        indexableLayout.setOverlayStyle_Center();
        // 设置比较器模式
        indexableLayout.setCompareMode(0);
        // Init Pinyin Helper
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(mContext)));
        // 底部布局
        List<String> footerData = new ArrayList<>();
        // The same one-entry list is handed to both the footer and the header adapter.
        footerData.add("");
        footerAdapter = new ContactsFooterAdapter(mContext, footerData);
        indexableLayout.addFooterAdapter(footerAdapter);
        //头部布局
        headerAdapter = new ContactsSelectHeaderAdapter(mContext, footerData, typeSelect);
        indexableLayout.addHeaderAdapter(headerAdapter);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemContentClickListener(this);
        etKeyword.addTextChangedListener(this);

        // The first load starts only after the listeners are attached, so clicks and refreshes on
        // the loaded rows are already handled.
        cloudContacts();
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            // Scene 3 collects a group name first; every other scene goes through the share dialog
            // with a fresh Bundle.
            if (typeSelect == 3) {
                inputGroupName();
            } else {
                shareCloud(bundle);
            }
        }
    }


    /**
     * 通讯录
     */
    private void cloudContacts() {
        // Cleared again in onFinished, so onRefresh ignores pulls until this request ends.
        isLoading = true;
        refreshLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_CONTACTS, params, new HttpCallback() {
            @Override
            public void onSuccess(String resultJson) {
                // A null bound view means the screen's views are no longer bound, so the callback
                // returns without touching them.
                if (refreshLayout == null) return;
                ConnectionEntity entity = GsonUtil.jsonToBean(resultJson, ConnectionEntity.class);
                ConnectionEntity.DataBean dataBean = entity.getData();
                // If the response has no data, the list, the selection and the counts all keep
                // their previous values.
                if (dataBean != null) {
                    List<ConnectionEntity.ListBean> listBeans = dataBean.getList();

                    // A reload resets the selection, its count and the filter lists.
                    contactsInfos.clear();
                    selectInfos.clear();
                    number = 0;
                    mFilterList.clear();

                    // With an empty or null list the adapter's old rows are cleared and the footer
                    // total drops to 0.
                    if (listBeans != null && listBeans.size() > 0) {
                        mAdapter.setDatas(listBeans);

                        // contactsInfos keeps its own list of the loaded entries so that filtering
                        // can later go back to the full set.
                        contactsInfos.addAll(listBeans);

                        footerAdapter.setTotalContacts(listBeans.size());
                        footerAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.setDatas(new ArrayList<ConnectionEntity.ListBean>());
                        footerAdapter.setTotalContacts(0);
                        footerAdapter.notifyDataSetChanged();
                    }

                }
            }


            @Override
            public void onFail(int errCode, String errMsg) {
                if (refreshLayout == null) return;
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                if (refreshLayout == null) return;
                // The spinner is stopped and the guard is released whether the request succeeded
                // or failed.
                refreshLayout.setRefreshing(false);
                isLoading = false;
            }
        });
    }


    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, ConnectionEntity.ListBean entity) {

        // A tap toggles the entry's check flag and keeps number and selectInfos in step with it.
        if (1 == entity.getIsCheck()) {
            entity.setIsCheck(0);
            number--;
            selectInfos.remove(entity);
        } else {
            // Scene 2 caps the selection at 9: with 9 already ticked, a tap on a tenth entry shows
            // a toast with 9 and changes nothing.
            if (number >= 9 && typeSelect == 2) {
                ToastUtils.showShort(getString(R.string.max_contacts_select_d, number));
                return;
            }
            entity.setIsCheck(1);
            number++;
            selectInfos.add(entity);
        }
        // The whole list is redrawn so the changed check mark shows.
        mAdapter.notifyDataSetChanged();
        // Scene 3 enables the button only from 2 selected contacts (1 gives the gray "complete"
        // label, 2 gives the blue label with count 2); other scenes enable it from 1.
        if (typeSelect == 3) {
            if (number > 1) {
                tvRight.setText(getString(R.string.str_complete_d, number));
                tvRight.setBackgroundResource(R.drawable.shape_circle_fill_blue_8_3);
            } else {
                tvRight.setText(getString(R.string.str_complete));
                tvRight.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
            }
        } else {
            if (number > 0) {
                tvRight.setText(getString(R.string.str_complete_d, number));
                tvRight.setBackgroundResource(R.drawable.shape_circle_fill_blue_8_3);
            } else {
                tvRight.setText(getString(R.string.str_complete));
                tvRight.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a running load is ignored rather than queued.
        if (!isLoading) {
            cloudContacts();
        }
    }


    private void shareCloud(Bundle bundle) {
        // Scene 1 needs three or more: with 2 ticked, a toast is shown and nothing else happens.
        if (typeSelect == 1 && number < 3) {
            ToastUtils.showShort(R.string.at_least_3_friends);
            return;
        }

        // With nothing ticked in scenes other than 1 and 3, the button does nothing.
        if (number > 0) {

            StringBuilder groupName = new StringBuilder();

            final ArrayList<IMMemberInfo> memberInfos = new ArrayList<>();
            ArrayList<String> firendImgUrls = new ArrayList<>();
            ArrayList<String> firendNames = new ArrayList<>();
            int size = selectInfos.size();
            // Builds the avatar list for the dialog and the member list for the request, and joins
            // the names with a comma after each one, so the names A and B give "A,B,".
            for (int i = 0; i < size; i++) {

                ConnectionEntity.ListBean entity = selectInfos.get(i);
                firendImgUrls.add(entity.getAvatar());
                firendNames.add(entity.getName());

                groupName.append(entity.getName());
                groupName.append(',');
                IMMemberInfo info = new IMMemberInfo();
                info.setAccount(entity.getAccount());
                info.setName(entity.getName());
                memberInfos.add(info);

            }
            final MultiShareFragment shareFragment = new MultiShareFragment();
            bundle.putStringArrayList("img_url", firendImgUrls);
            bundle.putString("content", shareContent);
            shareFragment.setArguments(bundle);

            // Captured as a final String for the callback below.
            final String groupNames = groupName.toString();
            shareFragment.setShareCallBack(new MultiShareFragment.ShareCallBack() {
                @Override
                public void onSuccess(String share_content_msg) {
                    // Scene 2 hands the ticked contacts and the entered message back to the caller
                    // with result code 10003 and closes.
                    if (typeSelect == 2) {

                        shareFragment.dismiss();

                        Intent intent = new Intent();
                        intent.putExtra("list", selectInfos);
                        intent.putExtra("msg", share_content_msg);
                        setResult(10003, intent);
                        finish();

                    } else if (typeSelect == 1) {

                        // 创建群走这里
                        showLodingDialog();

                        LogUtils.e("留言消息：" + share_content_msg);

                        HashMap<String, String> params = new HashMap<>(16);
                        params.put("loginToken", CloudMemberUtil.getToken());
                        params.put("groupName", groupNames);
                        // The members go as a URL-encoded JSON list of account and name pairs.
                        params.put("member", EncodeUtils.urlEncode(GsonUtil.listToJsonString(memberInfos)));

                        CloudHttpUtil.sendHttpPost(mContext, CloudApi.API_IM_CREATEGROUP, params, new HttpCallback() {
                            @Override
                            public void onSuccess(String resultJson) {

                                // Skips handling once the list view is no longer bound.
                                if (indexableLayout == null) return;
                                shareFragment.dismiss();
                                try {
                                    JSONObject object = new JSONObject(resultJson);
                                    // A missing data object throws and is only logged, leaving the
                                    // activity open; a missing groupId gives 0. With groupId 42
                                    // the identify extra is "group#@!42", returned with code
                                    // 10002.
                                    int groupId = object.getJSONObject("data").optInt("groupId");
                                    Intent intent = new Intent();
                                    intent.putExtra("identify", "group#@!" + groupId);
                                    intent.putExtra("msg", share_content_msg);
                                    setResult(10002, intent);
                                    finish();
                                } catch (Exception e) {
                                    LogUtils.e(e.getMessage());
                                }

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                if (indexableLayout == null) return;
                                ToastUtils.showShort(errMsg);
                            }

                            @Override
                            public void onFinished() {
                                if (indexableLayout == null) return;
                                dissmissDialog();
                            }
                        });
                    }

                }

                @Override
                public void onError() {
                    // A failed share only closes the dialog; the selection stays as it was.
                    shareFragment.dismiss();
                }
            });

            shareFragment.show(getSupportFragmentManager(), "MultiShareFragment");
        }
    }


    private void inputGroupName() {
        // Group creation needs at least two ticked contacts besides the user.
        if (number < 2) {
            ToastUtils.showShort(R.string.least_members_2);
            return;
        }
        if (nameFragment == null) {
            nameFragment = new InputGroupNameFragment();
        }
        // The callback is set again on each call, including when the fragment is reused.
        nameFragment.setInputSuccessCallBack(this);
        nameFragment.show(getSupportFragmentManager(), "group_name");
    }

    @Override
    public void onInputFinish(final String groupName) {
        // 创建群
        createGroup(groupName);

    }


    /**
     * Sends the same create-group request as the scene 1 share path, but with the typed name, then
     * opens the new group's chat instead of returning a result.
     */
    private void createGroup(final String groupName) {
        showLodingDialog();

        ArrayList<IMMemberInfo> info = new ArrayList<>();

        int size = selectInfos.size();
        for (int i = 0; i < size; i++) {

            ConnectionEntity.ListBean entity = selectInfos.get(i);
            IMMemberInfo infoTemp = new IMMemberInfo();
            infoTemp.setAccount(entity.getAccount());
            infoTemp.setName(entity.getName());
            info.add(infoTemp);

        }

        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("groupName", groupName);
        params.put("member", EncodeUtils.urlEncode(GsonUtil.listToJsonString(info)));

        CloudHttpUtil.sendHttpPost(mContext, CloudApi.API_IM_CREATEGROUP, params, new HttpCallback() {
            @Override
            public void onSuccess(String resultJson) {
                if (indexableLayout == null) return;
                try {
                    JSONObject object = new JSONObject(resultJson);
                    // optString reads groupId as text and gives an empty string when the key is
                    // absent.
                    String dataStr = object.getJSONObject("data").optString("groupId");
                    ChatActivity.startGroupChat(mContext, dataStr, groupName);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (indexableLayout == null) return;
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                if (indexableLayout == null) return;
                dissmissDialog();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before any contacts are loaded, or when the load returned none, typing changes nothing.
        String keyword = s.toString();
        if (contactsInfos.size() > 0) {
            if (keyword.length() > 0) {
                // The keyword goes to the adapter as well as the filter; matching uses
                // String.contains, which is case-sensitive, so "an" matches "Jan" but not "JAN".
                mAdapter.setKeyword(keyword);
                mFilterList.clear();

                int size = contactsInfos.size();
                for (int i = 0; i < size; i++) {
                    ConnectionEntity.ListBean entity = contactsInfos.get(i);
                    String member_name = entity.getName();
                    if (member_name.contains(keyword)) {
                        mFilterList.add(entity);
                    }
                }

                if (mFilterList.size() > 0) {
                    mAdapter.setDatas(mFilterList);

                    footerAdapter.setTotalContacts(-1);
                    footerAdapter.notifyDataSetChanged();

                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    // The keyword is wrapped in a colored font tag and placed into the not-found
                    // message, which Html.fromHtml renders.
                    String s2 = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);

                    String s3 = getString(R.string.no_find_results_s, s2);

                    tvFind.setText(Html.fromHtml(s3));

                    // The empty-result view replaces the list rather than showing an empty list.
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }

            } else {
                // An empty keyword restores the full list and its real total.
                mAdapter.setKeyword("");
                mAdapter.setDatas(contactsInfos);

                footerAdapter.setTotalContacts(contactsInfos.size());
                footerAdapter.notifyDataSetChanged();

                refreshLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }

}
