package com.garberia.social.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.SessionInfo;
import com.garberia.social.data.event.DeleteSessionEvent;
import com.garberia.social.data.event.TIMConversationEvent;
import com.garberia.social.data.event.TIMLoginEvent;
import com.garberia.social.ui.activity.ChatActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.ui.activity.PublicGroupActivity;
import com.garberia.social.ui.adapter.ConversationAdapter;
import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.uikit.common.SessionManager;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息Fragment
 */
public class ConversationFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  VpSwipeRefreshLayout refreshLayout;

  private boolean isLoading = false;
  private ConversationAdapter mAdapter;
  /**
   * Created lazily in firstFromPage; methods that read it assume that ran first.
   */
  private ArrayList<SessionInfo> conversationList;
  private int unRead = 0;
  /**
   * The recommended group row, kept at index 0 of conversationList when present.
   */
  private SessionInfo heardGroup;

  public static ConversationFragment newInstance() {
    return new ConversationFragment();
  }

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_fragment_conversation;
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Loading is skipped when no user is logged in; a later login event triggers it instead.
      if (msg.what == 1 && CloudMemberUtil.isLogin()) {
        checkCreateGroup();
      }
    }
  };

  @Override
  protected void init() {
    mAdapter = new ConversationAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(mAdapter);
  }

  @Override
  protected void setListeners() {
    refreshLayout.setOnRefreshListener(this);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemLongClickListener(this);
  }

  public void loadSessionData() {
    SessionManager.getInstance().loadSession(new IUIKitCallBack() {
      @Override
      public void onSuccess(Object data) {
        // The list is rebuilt each time so the recommended row stays first and no session appears
        // twice.
        conversationList.clear();
        if (heardGroup != null) {
          conversationList.add(heardGroup);
        }
        conversationList.addAll((Collection<? extends SessionInfo>) data);
        adapterNotify();
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
        ToastUtil.showShort(errMsg);
        adapterNotify();
      }
    });
  }

  private void adapterNotify() {
    if (refreshLayout == null) {
      return;
    }
    // An empty list leaves the adapter and badge unchanged, but the refresh spinner is still
    // stopped below.
    if (conversationList.size() > 0) {
      mAdapter.replaceData(conversationList);
      unRead = 0;
      // Adds up only positive unread counts, e.g. counts 3, 0 and 2 give a badge of 5.
      for (int i = 0, size = conversationList.size(); i < size; i++) {
        SessionInfo sessionInfo = conversationList.get(i);
        if (sessionInfo.getUnRead() > 0) {
          unRead += sessionInfo.getUnRead();
        }
      }
      ((MainActivity) getActivity()).setShowMsg(unRead);
    }
    dissmissDialog();
    isLoading = false;
    refreshLayout.setRefreshing(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTIMConversationEvent(TIMConversationEvent event) {
    loadSessionData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteSessionEvent(DeleteSessionEvent event) {
    if (StringUtils.isEmpty(event.account)) {
      return;
    }
    // Only the first session whose peer matches is removed.
    for (int i = 0, size = conversationList.size(); i < size; i++) {
      SessionInfo sessionInfo = conversationList.get(i);
      if (event.account.equals(sessionInfo.getPeer())) {
        if (sessionInfo.isGroup()) {
          TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group,
              sessionInfo.getPeer());
        } else {
          TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C,
              sessionInfo.getPeer());
        }
        // The adapter holds its own copy of the rows, so both lists drop the item.
        mAdapter.remove(i);
        conversationList.remove(i);
        return;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTIMLoginEvent(TIMLoginEvent event) {
    if (event.isSuccess) {
      checkCreateGroup();
    }
  }

  public void firstFromPage() {
    if (conversationList == null) {
      conversationList = new ArrayList<>();
    }
    // Triggers a load only when nothing is shown yet, so returning to the page does not refetch.
    if (conversationList.size() == 0) {
      handler.sendEmptyMessageDelayed(1, 20);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    SessionInfo sessionInfo = conversationList.get(position);
    // Type 0 is a normal chat; the recommended group row is type 1 and opens the public group
    // page.
    if (sessionInfo.getConverType() == 0) {
      if (sessionInfo.isGroup()) {
        ChatActivity.startGroupChat(getActivity(), sessionInfo.getPeer());
      } else {
        ChatActivity.startC2CChat(getActivity(), sessionInfo.getPeer());
      }
      // The badge is reduced by this session's count before that count is reset to 0.
      unRead -= sessionInfo.getUnRead();
      ((MainActivity) getActivity()).setShowMsg(unRead);
      sessionInfo.setUnRead(0);
      mAdapter.notifyItemChanged(position);
    } else {
      PublicGroupActivity.toPublicGroup(getActivity());
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    SessionInfo sessionInfo = conversationList.get(position);
    DialogUtil.showDialog2Btn(getActivity(), getString(R.string.warm_prompt),
        getString(R.string.delete_session_one, sessionInfo.getTitle()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            deleteConversation(position, sessionInfo);
          }
        });
    // Returning false does not consume the long press.
    return false;
  }

  private void deleteConversation(int position, SessionInfo sessionInfo) {
    boolean existed;
    if (sessionInfo.isGroup()) {
      existed = TIMManager.getInstance().deleteConversation(TIMConversationType.Group,
          sessionInfo.getPeer());
    } else {
      existed = TIMManager.getInstance().deleteConversation(TIMConversationType.C2C,
          sessionInfo.getPeer());
    }
    if (existed) {
      // Removed from both adapter and list by the same position so they stay aligned.
      mAdapter.remove(position);
      conversationList.remove(position);
      ToastUtil.showShort(R.string.deleted_ok);
    } else {
      ToastUtil.showShort(R.string.operate_fail_try_again);
    }
  }

  @Override
  public void onRefresh() {
    if (!isLoading) {
      checkCreateGroup();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean isUserEventBus() {
    return true;
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void createNotificationChannel(String channelId, String channelName, int importance,
      String tickerText, String contentText) {
    NotificationChannel channel =
        new NotificationChannel(channelId, channelName, importance);
    NotificationManager notificationManager =
        (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.createNotificationChannel(channel);
    sendSubscribeMsg(tickerText, contentText);
  }

  public void sendSubscribeMsg(String tickerText, String contentText) {
  }

  /**
   * 检查创建推荐群
   */
  public void checkCreateGroup() {
    isLoading = true;
    // Cleared first so a failed or empty check drops the recommended row on the next load.
    heardGroup = null;
    HashMap<String, String> params = new HashMap<>(16);
    params.put("loginToken", CloudMemberUtil.getToken());
    CloudHttpUtil.sendHttpGet(getActivity(), CloudApi.API_IM_CHECKCREATEGROUP, params,
        new HttpCallback() {
          @Override
          public void onSuccess(String response) {
            if (refreshLayout == null) {
              return;
            }
            try {
              JSONObject object = new JSONObject(response);
              JSONObject data = object.optJSONObject("data");
              if (data != null) {
                heardGroup = new SessionInfo();
                heardGroup.setConverType(1);
                heardGroup.setTitle(getString(R.string.recommen_group));
                heardGroup.setLastMessageTimeStr(data.optString("time"));
                // The group details are wrapped in square brackets as the row's last message text.
                heardGroup.setLastMessageStr("[" + data.optString("groupDetails") + "]");
              }
            } catch (Exception e) {
              e.printStackTrace();
              heardGroup = null;
            }
          }

          @Override
          public void onFail(int errno, String errmsg) {
          }

          @Override
          public void onFinished() {
            if (refreshLayout == null) {
              return;
            }
            // Sessions are loaded whether the check succeeded or failed, since onFinished runs
            // either way.
            loadSessionData();
          }
        });
  }

}
