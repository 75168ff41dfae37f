/*
 * Shows the user's contacts in an indexable list with a header adapter and a footer adapter,
 * loaded from the contacts endpoint using the login token. A lazy load goes through loadData and
 * firstFromPage, which post message 1 to the handler; the handler then calls cloudContacts.
 * Pull-to-refresh calls cloudContacts directly, but only while isLoading is false. A successful
 * response refills the list adapter and contactsInfos, sets the footer's total and, when positive,
 * the header's new-contact count. Tapping a contact opens a one-to-one chat with that contact's
 * account.
 */
package com.garberia.social.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.ui.activity.ChatActivity;
import com.garberia.social.ui.adapter.ContactsAdapter;
import com.garberia.social.ui.adapter.ContactsFooterAdapter;
import com.garberia.social.ui.adapter.ContactsHeaderAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 联系人Fragment
 */
public class ContactFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    IndexableAdapter.OnItemContentClickListener<ConnectionEntity.ListBean> {

  /**
   * ContactFragment_ViewBinding assigns both views and sets them back to null on unbind.
   */
  @BindView(R.id.indexableLayout)
  IndexableLayout indexableLayout;
  @BindView(R.id.refreshLayout)
  VpSwipeRefreshLayout refreshLayout;
  private ContactsHeaderAdapter headerAdapter;
  private ContactsFooterAdapter footerAdapter;
  private ContactsAdapter mAdapter;
  /**
   * Set from the start of cloudContacts until onFinished, so onRefresh cannot start a second
   * request while one is running.
   */
  private boolean isLoading = false;
  /**
   * Holds the rows of the latest successful load; it is cleared before each refill.
   */
  private ArrayList<ConnectionEntity.ListBean> contactsInfos;

  public static ContactFragment newInstance() {
    ContactFragment fragment = new ContactFragment();
    return fragment;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_fragment_contact;
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          cloudContacts();
          break;
        default:
          break;
      }
    }
  };

  @SuppressLint("JavascriptInterface")
  @Override
  protected void init() {
    refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
    contactsInfos = new ArrayList<>();
    initData();
  }

  private void initData() {
    indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new ContactsAdapter(getActivity(), false);
    indexableLayout.setAdapter(mAdapter);
    indexableLayout.setOverlayStyle_Center();
    indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
    // Configures the global Pinyin converter with the city-name dictionary on every initData call.
    Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getActivity())));
    //设置HeaderAdapter
    List<String> hots = new ArrayList<>();
    // Header and footer adapters share this one-element list.
    hots.add("");
    headerAdapter = new ContactsHeaderAdapter(getActivity(), hots);
    indexableLayout.addHeaderAdapter(headerAdapter);
    footerAdapter = new ContactsFooterAdapter(getActivity(), hots);
    indexableLayout.addFooterAdapter(footerAdapter);
  }

  @Override
  protected void setListeners() {
    refreshLayout.setOnRefreshListener(this);
    mAdapter.setOnItemContentClickListener(this);
  }

  /**
   * Recreates contactsInfos if it is null, then posts message 1 with a 50 ms delay, so the request
   * runs later from the handler rather than inside the caller.
   */
  public void firstFromPage() {
    if (contactsInfos == null) {
      contactsInfos = new ArrayList<>();
    }
    handler.sendEmptyMessageDelayed(1, 50);
  }

  /**
   * 懒加载
   */
  @Override
  protected void loadData() {
    firstFromPage();
  }

  private void cloudContacts() {
    isLoading = true;
    refreshLayout.setRefreshing(true);
    HashMap<String, String> params = new HashMap<>();
    params.put("loginToken", CloudMemberUtil.getToken());
    CloudHttpUtil.sendHttpGet(getActivity(), CloudApi.CLOUD_CONTACTS, params, new HttpCallback() {

      @Override
      public void onSuccess(String response) {
        // A null refreshLayout means the views were unbound while the request ran, so the response
        // is dropped.
        if (refreshLayout == null) {
          return;
        }
        ConnectionEntity connectionEntity = GsonUtil.jsonToBean(response, ConnectionEntity.class);
        ConnectionEntity.DataBean dataBean = connectionEntity.getData();
        // With null data nothing changes: the list, the footer and contactsInfos keep their
        // previous contents.
        if (dataBean != null) {
          // The header is updated only for a positive count; if the previous count was 3 and the
          // response sends 0, the header keeps 3.
          if (dataBean.getNewNum() > 0) {
            headerAdapter.setNumber(dataBean.getNewNum());
            headerAdapter.notifyDataSetChanged();
          }
          List<ConnectionEntity.ListBean> list = dataBean.getList();
          contactsInfos.clear();
          // An empty or null list shows a total of 0 and clears the adapter's previous rows.
          if (list != null && list.size() > 0) {
            mAdapter.setDatas(list);
            contactsInfos.addAll(list);
            // The footer total is the row count, for example 12 for a list of 12 contacts.
            footerAdapter.setTotalContacts(list.size());
            footerAdapter.notifyDataSetChanged();
          } else {
            mAdapter.setDatas(new ArrayList<ConnectionEntity.ListBean>());
            footerAdapter.setTotalContacts(0);
            footerAdapter.notifyDataSetChanged();
          }
        }
      }

      @Override
      public void onFail(int errno, String errmsg) {
        if (refreshLayout == null) {
          return;
        }
        // The spinner is not stopped here; onFinished does that.
        ToastUtils.showShort(errmsg);
      }

      @Override
      public void onFinished() {
        if (refreshLayout == null) {
          return;
        }
        // Stops the spinner and clears isLoading so that the next pull can reload.
        refreshLayout.setRefreshing(false);
        isLoading = false;
      }
    });
  }

  @Override
  public void onItemClick(View v, int originalPosition, int currentPosition,
      ConnectionEntity.ListBean entity) {

    // Taps that WidgetHelp.isFastDoubleClick judges too close together are ignored, so quick
    // repeated taps open the chat once.
    if (WidgetHelp.isFastDoubleClick()) {
      return;
    }
    ChatActivity.startC2CChat(getActivity(), entity.getAccount());
  }

  @Override
  public void onRefresh() {
    // While a request is running, the pull starts nothing new; the running request's onFinished
    // stops the spinner.
    if (!isLoading) {
      cloudContacts();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping pending messages keeps a delayed message 1 from calling cloudContacts after the
    // views are gone.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean isUserEventBus() {
    return false;
  }
}
