/*
 * Shows one group conversation from Tencent IM as a scrollable message list, and sends the user's
 * text, voice, image, card, store, red-packet and material messages into it. init resolves the
 * group and conversation and creates mAdapter over the shared mList. setListeners needs both of
 * those. The rows then change in four ways: pages of history are prepended through msgAdapter,
 * live messages are appended in onNewMessages, revoked ones are removed in handleInvoke, and every
 * outgoing message is appended and tracked in sendTIMMessage. Paging keeps two pieces of state:
 * lastMsg as the cursor, and isNetMsg to choose between server and local history. The long-press
 * popup and red-packet flows share the clicked position and message through the temp* fields.
 */
package com.garberia.social.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.chatui.util.ChatUiHelper;
import com.garberia.social.chatui.widget.IndicatorView;
import com.garberia.social.chatui.widget.MediaManager;
import com.garberia.social.chatui.widget.RecordButton;
import com.garberia.social.chatui.widget.StateButton;
import com.garberia.social.chatui.widget.WrapContentHeightViewPager;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.data.entity.OpenHongBaoTwoEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.entity.ShareShopLink;
import com.garberia.social.data.event.DeleteSessionEvent;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.db.DBHelper;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.activity.HongBaoDetailActivity;
import com.garberia.social.ui.activity.ImagePickersActivity;
import com.garberia.social.ui.activity.PhotoImageViewActivity;
import com.garberia.social.ui.activity.SendGroupHongBaoActivity;
import com.garberia.social.ui.activity.ShareFriendChatActivity;
import com.garberia.social.ui.adapter.ChatGroupAdapter;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.garberia.social.uikit.common.UIKitMessageRevokedManager;
import com.garberia.social.uikit.common.utils.MessageInfoUtil;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DebugToastUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the adapter's up-fetch, child-click and child-long-click listener, the IM
 * message listener, the click listener for the popup's buttons and the revoke handler. Every
 * callback therefore works on the same fields, mainly mList, which is also the adapter's data.
 */
public class ChatGroupFragment extends BaseFragment implements BaseQuickAdapter.UpFetchListener, BaseQuickAdapter.OnItemChildClickListener, TIMMessageListener, BaseQuickAdapter.OnItemChildLongClickListener, View.OnClickListener, UIKitMessageRevokedManager.MessageRevokeHandler {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_emo)
    ImageView ivEmo;
    @BindView(R.id.indicator_emoji)
    IndicatorView indEmoji;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_red_pkg)
    RelativeLayout rlRedPkg;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.rl_su_cai)
    RelativeLayout rlSuCai;
    @BindView(R.id.btn_send)
    StateButton btnSend;
    @BindView(R.id.home_emoji)
    LinearLayout homeEmoji;
    @BindView(R.id.btn_audio)
    RecordButton btnAudio;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.bottom_layout)
    public RelativeLayout bottomLayout;

    /**
     * After init this holds the id with the symbol added by StringUtil.addGroupIdSymbol. The
     * conversation lookup and the peer check in onNewMessages use this form, while the title-bar
     * click and groupMember strip it again.
     */
    private String groupId;
    private String groupName;
    /**
     * This is the adapter's own backing list, so adapter.addData and remove change it. List
     * indexes are used directly as adapter positions throughout.
     */
    private ArrayList<MessageInfo> mList;
    private ChatGroupAdapter mAdapter;
    private LinearLayoutManager manager;
    private TIMConversation conversation;
    /**
     * Holds the voice-row image that is currently animating, so that tapping another voice row can
     * reset it first.
     */
    private ImageView iv_audio;
    /**
     * The paging cursor is the last element of the most recent history page. After msgAdapter
     * reverses the page, that element is the topmost row, and the next request loads messages
     * older than it.
     */
    private TIMMessage lastMsg;
    /**
     * Chooses whether the next page comes from the server (true) or from local storage (false). It
     * starts true and flips to false once a server page comes back shorter than 20.
     */
    private boolean isNetMsg = true;
    private ItemLongClickedPopWindow longClickedPopChat;
    /**
     * Set by item clicks and long presses, then read later by the popup actions, the revoke
     * callback and the red-packet callbacks to rebind or remove that row.
     */
    private int tempClickPosition;
    private MessageInfo tempClickMsg;
    private String tempCopyTxt;
    private Drawable moreDrawable;
    /**
     * These are read as the touch point by onItemChildLongClick, which shifts them in place, so
     * they keep the adjusted value until they are written again.
     */
    public int rawX;
    public int rawY;

    /**
     * init reads the group id from the "INTENT_DATA" argument and the display name from "name". A
     * missing key defaults to an empty string.
     */
    public static ChatGroupFragment newInstance(Bundle bundle) {
        ChatGroupFragment groupFragment = new ChatGroupFragment();
        groupFragment.setArguments(bundle);
        return groupFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_group;
    }

    @Override
    protected void init() {
        moreDrawable = getResources().getDrawable(R.drawable.icon_im_more);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set before the icon
        // can appear on the left of tvRight.
        moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(moreDrawable, null, null, null);
        tvRight.setVisibility(View.VISIBLE);
        groupId = getArguments().getString("INTENT_DATA", "");
        groupName = getArguments().getString("name", "");
        LogUtils.i("groupId===" + groupId);
        // With no group id, init shows a toast and stops here. Then conversation, mList, mAdapter
        // and the popup are never created.
        if (StringUtils.isEmpty(groupId)) {
            ToastUtil.showShort(R.string.data_error);
            return;
        }
        // The prefixed id is needed both for the conversation lookup and for comparing peers of
        // incoming messages.
        groupId = StringUtil.addGroupIdSymbol(groupId);
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

        // When no name was passed, the conversation's group name is used for the title and for the
        // offline push titles.
        if (StringUtils.isEmpty(groupName)) {
            groupName = conversation.getGroupName();
        }
        //获取群资料
        final ArrayList<String> groups = new ArrayList<>();
        groups.add(groupId);
        // Both callbacks set the plain name as the title and then call groupMember, which may
        // append a member count. onSuccess does this once for each result returned, so an empty
        // result list leaves the title unset.
        TIMGroupManager.getInstance().getGroupInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("getGroupDetailInfo==" + desc);
                tvTitleBar.setText(groupName);
                groupMember();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> groupDetail) {
                LogUtils.i("groupInfo==net==" + groupDetail.size());
                for (TIMGroupDetailInfo groupDetailInfo : groupDetail) {
                    tvTitleBar.setText(groupName);
                    groupMember();
                }
            }
        });
        mList = new ArrayList<>();
        // The adapter wraps mList directly. Up-fetch is then enabled so that reaching the top of
        // the list calls onUpFetch.
        mAdapter = new ChatGroupAdapter(mList);
        //打开上拉加载功能
        mAdapter.setUpFetchEnable(true);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        //初始化底部栏按钮
        initChatUi();
        // Each popup button is routed to this fragment's onClick. Which buttons are visible is
        // decided on every long press.
        longClickedPopChat = new ItemLongClickedPopWindow(getActivity(), 9, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        longClickedPopChat.getView(R.id.tv_copy).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_turn).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_back).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_del).setOnClickListener(this);
    }


    @Override
    protected void setListeners() {
        // These listeners rely on mAdapter and conversation from init. The message and revoke
        // registrations are undone in onDestroy.
        mAdapter.setUpFetchListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        TIMManager.getInstance().addMessageListener(this);
        UIKitMessageRevokedManager.getInstance().addHandler(this);
        // Reports the conversation as read when the screen opens. Failures are only logged.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("setReadMessage failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("setReadMessage succ");
            }
        });
    }

    /**
     * Only an empty list triggers the first load. It posts what=1 with a 50 ms delay, and the
     * handler then calls netMessage with lastMsg, which is still null, so the server returns the
     * newest page.
     */
    public void firstFromPage() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (mList.size() == 0) {
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    /**
     * Taps that come too quickly after the previous one are dropped. The audio, emoji and add
     * buttons do nothing here, because ChatUiHelper handles their toggling in initChatUi.
     */
    @OnClick({R.id.tv_back, R.id.iv_audio, R.id.tv_right, R.id.iv_emo, R.id.iv_add, R.id.btn_send, R.id.rl_red_pkg, R.id.rl_pic, R.id.rl_card, R.id.rl_shop, R.id.rl_su_cai})
    public void onViewClicked(View view) {
        //防止连续点击
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.iv_audio:
                break;
            case R.id.tv_right:
                String groupId = this.groupId;
                // The "group#@!" prefix is removed before the id goes into the detail page URL.
                // The URL also carries the current title text, which may already include the
                // "(count)" suffix set by groupMember.
                if (groupId.contains("group#@!")) {
                    groupId = groupId.replace("group#@!", "");
                }
                bundle.putString("url", CloudH5.IM_GROUP_DETAIL + groupId + "&groupName=" + tvTitleBar.getText().toString());
                start(CloudBrowserActivity.class, bundle);
                break;
            case R.id.iv_emo:
            case R.id.iv_add:
                break;
            case R.id.btn_send:
                sendTextMsg(etContent.getText().toString());
                break;
            case R.id.rl_red_pkg:
                startHongBao();
                break;
            case R.id.rl_pic:
                openGalleryPic();
                break;
            case R.id.rl_card:
                sendVisitingCard();
                break;
            case R.id.rl_shop:
                sendStore();
                break;
            case R.id.rl_su_cai:
                sendMaterial();
                break;
            default:
                break;
        }
    }

    /**
     * With no looper argument, the handler is bound to the thread that creates the fragment.
     * what=1 loads the first history page. what=301 carries the picked images from onChooseEvent.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    netMessage(lastMsg);
                    break;
                case 301:
                    // Each picked image is sent in list order, and the handler thread sleeps 100
                    // ms between sends. For example, three images send in order with about 200 ms
                    // of pauses in all.
                    @SuppressWarnings("unchecked")
                    List<ShareMomentImgBean> list = (List<ShareMomentImgBean>) msg.obj;
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            sendImageMessage(list.get(i).getImgPath());
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Called by the adapter when the top is reached. isNetMsg decides whether the next 20 older
     * messages come from the server or from local storage, using lastMsg as the cursor.
     */
    @Override
    public void onUpFetch() {
        if (isNetMsg) {
            netMessage(lastMsg);
        } else {
            localMessage(lastMsg);
        }
    }

    /**
     * Asks local storage for up to 20 messages older than lastMsg. Both callbacks act only while
     * refresh is still bound, which avoids touching views after they are released. Success sets
     * isNetMsg to false before msgAdapter runs, so an empty page stops paging for good.
     */
    private void localMessage(TIMMessage lastMsg) {
        if (null != refresh) {
            refresh.setRefreshing(true);
        }
        conversation.getLocalMessage(Integer.valueOf("20"), lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (null != refresh) {
                    refresh.setRefreshing(false);
                    isNetMsg = false;
                }
                LogUtils.e("get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                LogUtils.i("localMessage==msgs==" + msgs.size());
                if (null != refresh) {
                    isNetMsg = false;
                    refresh.setRefreshing(false);
                    msgAdapter(msgs);
                }
            }
        });
    }

    /**
     * Asks the server for up to 20 messages older than lastMsg, with null meaning the newest. On
     * success, msgAdapter runs while isNetMsg still holds its earlier value, and the flag is set
     * to true only afterwards.
     */
    private void netMessage(TIMMessage lastMsg) {
        if (null != refresh) {
            refresh.setRefreshing(true);
        }
        conversation.getMessage(Integer.valueOf("20"), lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (null != refresh) {
                    refresh.setRefreshing(false);
                    isNetMsg = true;
                }
                LogUtils.e("get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                LogUtils.i("netMessage==msgs==" + msgs.size());
                if (null != refresh) {
                    refresh.setRefreshing(false);
                    msgAdapter(msgs);
                    isNetMsg = true;
                }
            }
        });
    }

    /**
     * Prepends one history page and decides whether paging continues. Example: a first server page
     * of 20 stacks the list from the end, sets lastMsg to msgs[19] and keeps up-fetch on. A next
     * page of 7 sets lastMsg to msgs[6], turns up-fetch and pull-refresh off, switches to local
     * and loads up to 20 local messages older than msgs[6].
     */
    private void msgAdapter(List<TIMMessage> msgs) {
        LogUtils.i("size===" + msgs.size());
        // The stacking choice is made only for the first page. With more than 3 messages the list
        // is pinned to the bottom, otherwise rows start at the top.
        if (null == lastMsg) {
            if (msgs.size() > 3) {
                manager.setStackFromEnd(true);
            } else {
                manager.setStackFromEnd(false);
            }
        }
        if (null != msgs && msgs.size() > 0) {
            lastMsg = msgs.get(msgs.size() - 1);
        } else {
            // An empty page in local mode ends paging at once. An empty page in server mode falls
            // through to the short-page branch, which retries from local storage with the
            // unchanged cursor.
            if (!isNetMsg) {
                mAdapter.setUpFetchEnable(false);
                refresh.setEnabled(false);
                return;
            }
        }
        // A page shorter than 20 means there is no more history at this source. The first short
        // server page hands over to local storage exactly once, because isNetMsg is cleared before
        // localMessage is called.
        if (msgs.size() < Integer.valueOf("20")) {
            mAdapter.setUpFetchEnable(false);
            refresh.setEnabled(false);
            if (isNetMsg) {
                isNetMsg = false;
                localMessage(lastMsg);
            }
        } else {
            mAdapter.setUpFetchEnable(true);
            refresh.setEnabled(true);
        }
        ArrayList<TIMMessage> arrayList = new ArrayList<TIMMessage>(msgs);//注意顺序
        // Reversing puts the element saved as lastMsg at index 0. addData at position 0 then
        // places the whole page above the rows already shown.
        Collections.reverse(arrayList);
        List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(arrayList, true);
        mAdapter.addData(0, infos);
        if (null == lastMsg && null != infos && infos.size() > 0) {
            recyclerView.scrollToPosition(infos.size() - 1);
        }
    }

    /**
     * 初始化聊天界面布局
     */
    private void initChatUi() {
        // ChatUiHelper takes over the input bar: switching between keyboard, emoji panel, add
        // panel and voice recording, and the send button's state.
        ChatUiHelper mUiHelper = ChatUiHelper.with(getActivity());
        mUiHelper
                .bindContentLayout(llContent)
                .bindttToSendButton(btnSend)
                .bindEditText(etContent)
                .bindBottomLayout(bottomLayout)
                .bindEmojiLayout(llEmoji)
                .bindAddLayout(llAdd)
                .bindToAddButton(ivAdd)
                .bindToEmojiButton(ivEmo)
                .bindAudioBtn(btnAudio)
                .bindAudioIv(ivAudio)
                .bindEmojiData();
        //底部布局弹出,聊天列表上滑
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom edge moves up, because the keyboard or a panel took
                // space, the last row is scrolled back into view. The scroll is posted so that it
                // runs after the current layout pass.
                if (bottom < oldBottom) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });

                }
            }
        });

        // Touching the list closes the keyboard and any open panel and resets the emoji icon. It
        // returns false so the RecyclerView still receives the touch for scrolling and item
        // clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                etContent.clearFocus();
                ivEmo.setImageResource(R.drawable.ic_emoji);
                return false;
            }
        });

        // A recording is sent only if its file exists at the reported path.
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtils.i("录音结束回调");
                if (new File(audioPath).exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });

    }

    /**
     * Incoming messages from every conversation arrive here, and only those whose peer equals the
     * prefixed groupId are kept. The recyclerView check skips all work once the view is gone.
     * Returning false leaves the messages for other registered listeners.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        LogUtils.i("onNewMessages==" + list.size());
        if (null != recyclerView) {
            List<MessageInfo> messageInfos = new ArrayList<MessageInfo>();
            int count = list.size();
            for (int i = 0; i < count; i++) {
                TIMMessage msg = list.get(i);
                if (msg.getConversation().getPeer().equals(groupId)) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg, true);
                    messageInfos.add(info);
                }
            }
            if (messageInfos.size() > 0) {
                mAdapter.addData(messageInfos);
                // Rebinds the row that was last before this batch. For example, with 10 rows and 2
                // new messages the size becomes 12 and index 9 is notified. The read mark then
                // moves to the newest appended message.
                mAdapter.notifyItemChanged(mList.size() - messageInfos.size() - 1);
                recyclerView.scrollToPosition(mList.size() - 1);
                conversation.setReadMessage(messageInfos.get(messageInfos.size() - 1).getTIMMessage(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e("setReadMessage failed, code: " + code + "|desc: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i("setReadMessage succ");
                    }
                });
            }
        }
        return false;
    }

    /**
     * Called when a message is revoked. The list is scanned from the newest row backwards, and
     * only the first row whose message matches the locator is removed.
     */
    @Override
    public void handleInvoke(TIMMessageLocator locator) {
        //消息撤回回调
        int count = mList.size();
        for (int i = count - 1; i > -1; i--) {
            LogUtils.i("handleInvoke===" + i);
            MessageInfo info2 = mList.get(i);
            TIMMessageExt msgExt = new TIMMessageExt(info2.getTIMMessage());
            if (msgExt.checkEquals(locator)) {
                mList.remove(i);
                mAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Dispatches on the id of the tapped child view. tempClickPosition is stored first because the
     * red-packet callbacks use it later to rebind the row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //防止连续点击
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        MessageInfo msg = mList.get(position);
        tempClickPosition = position;
        Bundle bundle = new Bundle();
        // Card taps open the card page with the card id. Avatar taps open the same page with the
        // sender's id instead.
        if (view.getId() == R.id.ll_audio) {
            //播放音频文件
            playAudio(view, msg);
        } else if (view.getId() == R.id.cv_img) {
            //预览图片
            previewImg(msg);
        } else if (view.getId() == R.id.ll_card) {
            bundle.putString("url", CloudH5.IM_MOBILE_CARD + msg.getCardId());
            start(CloudBrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_store) {
            SignMarkJumpHelper.callAppAdSkip((BaseActivity) getActivity(), msg.getCustomBean().getDetailUrl(), false);
        } else if (view.getId() == R.id.ll_redpkg || view.getId() == R.id.ll_fetch) {
            //红包点击
            checkHongbao(msg);
        } else if (view.getId() == R.id.ll_link) {
            SignMarkJumpHelper.callAppAdSkip((BaseActivity) getActivity(), msg.getCustomBean().getShareLinkUrl(), false);
        } else if (view.getId() == R.id.avatar) {
            bundle.putString("url", CloudH5.IM_MOBILE_CARD + msg.getFromUser());
            start(CloudBrowserActivity.class, bundle);
        } else if (view.getId() == R.id.iv_fail) {
            // The failed row is dropped; sendTIMMessage adds the message again at the bottom.
            mAdapter.remove(position);
            // The resend reuses the original TIMMessage and message type.
            sendTIMMessage(msg, msg.getTIMMessage(), msg.getMsgType());
        }
    }

    /**
     * Places the popup on the side of the touch point that faces the screen centre. Example: on a
     * 1080 px wide screen, rawX 900 is in the right half and becomes 900 − dp2px(70), which is 690
     * at a density of 3. Vertically it moves down 40 dp in the top half or up 100 dp in the bottom
     * half.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        ToastUtil.showShortDebug("长按===" + position);
        if (rawX < ScreenUtils.getScreenWidth() / 2) {
            rawX += SizeUtils.dp2px(40);
        } else {
            rawX -= SizeUtils.dp2px(70);
        }
        if (rawY < ScreenUtils.getScreenHeight() / 2) {
            rawY += SizeUtils.dp2px(40);
        } else {
            rawY -= SizeUtils.dp2px(100);
        }
        longClickedPopChat.showAtLocation(recyclerView, Gravity.TOP | Gravity.LEFT,
                rawX, rawY);
        tempClickPosition = position;
        tempClickMsg = mList.get(position);
        //初始隐藏菜单
        longClickedPopChat.getView(R.id.tv_copy).setVisibility(View.GONE);
        // Copy, forward and revoke start hidden and are turned back on case by case below. Delete
        // is not changed here.
        longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.GONE);
        longClickedPopChat.getView(R.id.ll_back).setVisibility(View.GONE);
        // Text rows (type 0) get copy and forward only when their tv_content text is not empty.
        // That text is kept in tempCopyTxt for the copy and forward actions.
        if (tempClickMsg.getMsgType() == 0) {
            //复制
            TextView textView = view.findViewById(R.id.tv_content);
            tempCopyTxt = textView.getText().toString();
            if (!StringUtils.isEmpty(tempCopyTxt)) {
                longClickedPopChat.getView(R.id.tv_copy).setVisibility(View.VISIBLE);
                //转发
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        } else if (tempClickMsg.getMsgType() == 48) {
            //转发
            if (!StringUtils.isEmpty(tempClickMsg.getDataPath())) {
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        } else if (tempClickMsg.getMsgType() == 32) {
            //转发
            if (!StringUtils.isEmpty(tempClickMsg.getDataPath())) {
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        }
        // Revoke is offered only for the user's own messages.
        if (tempClickMsg.isSelf()) {
            //撤回
            longClickedPopChat.getView(R.id.ll_back).setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Handles the popup's buttons, each of which first closes the popup. All actions work on the
     * tempClickMsg, tempCopyTxt and tempClickPosition saved by the last long press.
     */
    @Override
    public void onClick(View v) {
        //防止连续点击
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_copy:
                //复制文本
                longClickedPopChat.dismiss();
                if (!StringUtils.isEmpty(tempCopyTxt)) {
                    StringUtil.copyStrs(getActivity(), tempCopyTxt);
                    ToastUtils.showShort(R.string.copy_ok);
                }
                break;
            case R.id.ll_back:
                //撤回
                longClickedPopChat.dismiss();
                revokeMessage(tempClickMsg.getTIMMessage());
                break;
            case R.id.ll_turn:
                longClickedPopChat.dismiss();
                // Forwarding depends on the message type: 48 sends the voice file with its
                // duration, 0 sends the copied text and 32 sends the image path.
                if (tempClickMsg.getMsgType() == 48) {
                    turnMessage(tempClickMsg.getDuration(), tempClickMsg.getDataPath());
                } else if (tempClickMsg.getMsgType() == 0) {
                    turnMessageTxt(tempCopyTxt);
                } else if (tempClickMsg.getMsgType() == 32) {
                    turnMessageImg(tempClickMsg.getDataPath());
                }
                break;
            case R.id.ll_del:
                //删除
                longClickedPopChat.dismiss();
                removeMessage(tempClickMsg.getTIMMessage());
                break;
            default:
                break;
        }
    }


    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Only events aimed at this fragment's activity are handled. The image list is handed to the
     * handler as what=301 instead of being sent inside the event callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseEvent(ShareMomentImgEvent event) {
        if (event.isFor(getActivity())) {
            LogUtils.i("size ;;" + event.list.size());
            final Message message = new Message();
            message.what = 301;
            message.obj = event.list;
            handler.sendMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRefreshEvent(UpdateRefreshEvent event) {
    }

    /**
     * 发送文本消息
     */
    private void sendTextMsg(String s) {
        // Builds a text message whose offline push shows the text itself under the group name,
        // with the sound set to null. If the element cannot be added, nothing is sent and no row
        // is added. Text rows use type 0.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        //构造消息离线推送自定义数据
        TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
        ws.setEnabled(true);
        ws.setDescr(s);
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setTitle(groupName);
        android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        android.setSound(null);
        ws.setAndroidSettings(android);
        msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
        MessageInfo send_msg = new MessageInfo();
        sendTIMMessage(send_msg, msg, 0);
    }

    /**
     * 发送音频消息
     */
    private void sendAudioMessage(String audioPath, int audioTime) {
        // Voice messages use type 48 with the push text "[语音]". The local path is stored on the
        // row so that the sender can play it back straight away.
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(audioPath);
        elem.setDuration(audioTime);
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        //构造消息离线推送自定义数据
        TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
        ws.setEnabled(true);
        ws.setDescr("[语音]");
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setTitle(groupName);
        android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        android.setSound(null);
        ws.setAndroidSettings(android);
        msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
        MessageInfo send_msg = new MessageInfo();
        send_msg.setDataPath(audioPath);
        sendTIMMessage(send_msg, msg, 48);
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(String imgFilePath) {
        // Image messages use type 32. The local path is stored on the row, and previewImg and
        // image forwarding read it from there.
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(imgFilePath);
        elem.setLevel(1);
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        //构造消息离线推送自定义数据
        TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
        ws.setEnabled(true);
        ws.setDescr("[图片]");
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setTitle(groupName);
        android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        android.setSound(null);
        ws.setAndroidSettings(android);
        msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
        MessageInfo send_msg = new MessageInfo();
        send_msg.setDataPath(imgFilePath);
        sendTIMMessage(send_msg, msg, 32);
    }

    /**
     * 发送名片
     */
    public void sendVisitingCard() {
        // Identity fields come from the IM self profile when it is present and not empty.
        // Otherwise they come from CloudMemberUtil, and the login id falls back to the
        // "im_account" preference. The bean is sent as JSON bytes of a custom element, and the row
        // keeps the same JSON in customStr.
        TimCustomBean bean = new TimCustomBean();
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        TIMUserProfile profile = TIMFriendshipManager.getInstance().querySelfProfile();
        String identifierFaceUrl = "";
        if (null != profile) {
            identifierFaceUrl = profile.getFaceUrl();
        }
        bean.setHeadUrl(StringUtils.isEmpty(identifierFaceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : identifierFaceUrl);
        String identifierNick = "";
        if (null != profile) {
            identifierNick = profile.getNickName();
        }
        bean.setIdentifierNick(StringUtils.isEmpty(identifierNick) ? CloudMemberUtil.getUserInfo().getNickName() : identifierNick);
        String identifier = TIMManager.getInstance().getLoginUser();
        bean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
        bean.setExt("business");
        bean.setCloudCardId(CloudMemberUtil.getUserID());
        String customStr = GsonUtil.bean2String(bean);
        LogUtils.i("发送名片消息-》" + customStr);
        elem.setData(customStr.getBytes());
        elem.setDesc("this is one custom message card");
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        //构造消息离线推送自定义数据
        TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
        ws.setEnabled(true);
        ws.setDescr("[名片]");
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setTitle(groupName);
        android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        android.setSound(null);
        ws.setAndroidSettings(android);
        msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
        MessageInfo send_msg = new MessageInfo();
        send_msg.setCustomStr(customStr);
        sendTIMMessage(send_msg, msg, 80);
    }

    /**
     * 发送店铺信息
     */
    public void sendStore() {
        // Fetches the user's shop link with token and user id, then sends it as a custom "store"
        // message of type 83. When the response has no data object, nothing is sent, but the
        // dialog is still dismissed.
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("userId", CloudMemberUtil.getUserID());
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.CLOUD_SHARESHOP, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ShareShopLink entityData = GsonUtil.jsonToBean(result, ShareShopLink.class);
                ShareShopLink.DataBean mData = entityData.getData();
                if (null != mData) {
                    TIMMessage msg = new TIMMessage();
                    TIMCustomElem elem = new TIMCustomElem();

                    TimCustomBean bean = new TimCustomBean();
                    bean.setDesc("this is one custom message store");
                    bean.setExt("store");
                    bean.setStoreId(mData.getShopId());
                    bean.setImgUrl(mData.getImgUrl());
                    bean.setDetailUrl(mData.getDetailUrl());
                    TIMUserProfile profile = TIMFriendshipManager.getInstance().querySelfProfile();
                    String identifierFaceUrl = "";
                    if (null != profile) {
                        identifierFaceUrl = profile.getFaceUrl();
                    }
                    bean.setHeadUrl(StringUtils.isEmpty(identifierFaceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : identifierFaceUrl);
                    String identifierNick = "";
                    if (null != profile) {
                        identifierNick = profile.getNickName();
                    }
                    bean.setIdentifierNick(StringUtils.isEmpty(identifierNick) ? CloudMemberUtil.getUserInfo().getNickName() : identifierNick);

                    String identifier = TIMManager.getInstance().getLoginUser();
                    bean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
                    String customStr = GsonUtil.bean2String(bean);
                    LogUtils.i("发送店铺消息-》" + customStr);
                    elem.setData(customStr.getBytes());
                    elem.setDesc("this is one custom message store");
                    if (msg.addElement(elem) != 0) {
                        LogUtils.i("addElement failed");
                        return;
                    }
                    //构造消息离线推送自定义数据
                    TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
                    ws.setEnabled(true);
                    ws.setDescr("[店铺]");
                    TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
                    android.setTitle(groupName);
                    android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
                    android.setSound(null);
                    ws.setAndroidSettings(android);
                    msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
                    MessageInfo send_msg = new MessageInfo();
                    send_msg.setCustomStr(customStr);
                    sendTIMMessage(send_msg, msg, 83);
                }
                dissmissDialog();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
                dissmissDialog();
            }
        });
    }

    /**
     * 发送素材消息
     *
     * @param materialType 素材类型，为 1 时下载图片并发送
     * @param imgUrl       下载地址
     */
    public void sendMaterial(int materialType, String imgUrl, String greetingCardName) {
        // An empty URL only shows a toast. Only materialType 1 is acted on: the image is
        // downloaded to a new PNG path, added to the gallery and sent as an image message.
        if (StringUtils.isEmpty(imgUrl)) {
            ToastUtils.showShort(R.string.chat_file_not_exist);
            return;
        }
        if (materialType == 1) {
            String savePath = FileUtil.createFilePath();
            String fileName = FileUtil.createImgFileNamePng();
            showLodingDialog();
            CloudHttpUtil.downLoadFile(getActivity(), imgUrl, savePath, fileName, new HttpCallback() {
                @Override
                public void onSuccess(String result, Object data) {
                    File file = (File) data;
                    BitmapUtil.updateGallery(getActivity(), file);
                    long size = file.length();
                    // The limit is 2 × 1024 × 1024 = 2,097,152 bytes. A larger download stays
                    // saved but is not sent.
                    if (size > 2 * 1024 * 1024) {
                        ToastUtils.showShort(R.string.chat_file_too_large);
                        return;
                    }
                    sendImageMessage(file.getAbsolutePath());
                }

                @Override
                public void onSuccess(String result) {
                    LogUtils.i("result====" + result);
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    ToastUtils.showShort(R.string.chat_file_save_faile);
                }

                @Override
                public void onFinished() {
                    dissmissDialog();
                }
            });
        }

    }

    /**
     * 发送红包消息
     */
    public void sendHongBao(Intent intent) {
        // Reads the red packet id and greeting returned by SendGroupHongBaoActivity and sends them
        // as a custom message of type 81, with status 1 and an "unclaimed" status text.
        String id = intent.getStringExtra("redPackId");
        String msgHint = intent.getStringExtra("msg");
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomBean bean = new TimCustomBean();
        bean.setRedpackStatusStr("unclaimed");
        bean.setRedPackStatus(1);
        bean.setDesc(msgHint);
        bean.setExt("personal");//personal 个人 group 群组
        bean.setRedPackId(id);
        TIMUserProfile profile = TIMFriendshipManager.getInstance().querySelfProfile();
        String identifierFaceUrl = "";
        if (null != profile) {
            identifierFaceUrl = profile.getFaceUrl();
        }
        bean.setHeadUrl(StringUtils.isEmpty(identifierFaceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : identifierFaceUrl);
        String identifierNick = "";
        if (null != profile) {
            identifierNick = profile.getNickName();
        }
        bean.setIdentifierNick(StringUtils.isEmpty(identifierNick) ? CloudMemberUtil.getUserInfo().getNickName() : identifierNick);

        String identifier = TIMManager.getInstance().getLoginUser();
        bean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
        // This overrides the "personal" set above, so the serialized ext is "group".
        bean.setExt("group");
        String customStr = GsonUtil.bean2String(bean);
        LogUtils.i("发送红包消息-》" + customStr);
        elem.setData(customStr.getBytes());
        elem.setDesc("this is one custom message redpkg");
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        //构造消息离线推送自定义数据
        TIMMessageOfflinePushSettings ws = new TIMMessageOfflinePushSettings();
        ws.setEnabled(true);
        ws.setDescr("[红包]");
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setTitle(groupName);
        android.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        android.setSound(null);
        ws.setAndroidSettings(android);
        msg.setOfflinePushSettings(ws);//设置离线推送自定义数据
        MessageInfo send_msg = new MessageInfo();
        send_msg.setCustomStr(customStr);
        sendTIMMessage(send_msg, msg, 81);
    }

    /**
     * 发送消息
     */
    private void sendTIMMessage(MessageInfo send_msg, TIMMessage msg, int msgType) {
        // Every outgoing message goes through here. The row is filled in, marked as the user's own
        // and given status 1, then appended and scrolled to before the SDK send starts. The input
        // box is cleared for every message type, not only text.
        send_msg.setMsgType(msgType);
        send_msg.setPeer(groupId);
        send_msg.setSelf(true);
        send_msg.setRead(true);
        send_msg.setGroup(true);
        send_msg.setMsgTime(TimeUtils.getNowMills());
        send_msg.setTIMMessage(msg);
        send_msg.setFromUser(TIMManager.getInstance().getLoginUser());
        send_msg.setStatus(1);
        //发送消息时清空输入框
        etContent.setText("");
        mAdapter.addData(send_msg);
        // pos is captured once, when the row is appended, and both callbacks reuse it. The row
        // before it is rebound as well.
        final int pos = mList.size() - 1;
        LogUtils.i("mList.size()==" + mList.size());
        mAdapter.notifyItemChanged(pos - 1);
        recyclerView.scrollToPosition(pos);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // A failed send sets status 3, and the row is redrawn with its retry icon, which
                // onItemChildClick uses to resend.
                send_msg.setStatus(3);
                mAdapter.notifyItemChanged(pos);
                LogUtils.e("send message failed. code: " + code + " errmsg: " + desc);
                // For error code 10007 the local session is deleted through DeleteSessionEvent, a
                // toast is shown and the activity is closed.
                if (code == 10007) {
                    //删除该本地会话并退出聊天
                    EventBusUtil.post(new DeleteSessionEvent(groupId));
                    ToastUtil.showShort(R.string.lib_quick_group);
                    getActivity().finish();
                }
            }

            @Override
            public void onSuccess(TIMMessage tIMMessage) {
                // Success sets status 2 and stores the server message id on the row.
                send_msg.setStatus(2);
                send_msg.setMsgId(tIMMessage.getMsgId());
                mAdapter.notifyItemChanged(pos);
                LogUtils.i("SendMsg ok");
            }
        });
    }

    /**
     * 打开相册
     */
    private void openGalleryPic() {
        // Opens the picker with a limit of 9 images.
        Bundle bundle = new Bundle();
        bundle.putInt("max_img", 9);
        start(ImagePickersActivity.class, bundle);
    }

    /**
     * 播放音频文件
     */
    private void playAudio(View v, MessageInfo msg) {
        // Any voice row that is still animating is reset first, so only one voice row plays at a
        // time. Playback needs a local file path. Without one, a toast says the file has not
        // finished downloading.
        boolean is_self = msg.isSelf();
        if (null != iv_audio) {
            MediaManager.reset(iv_audio, is_self);
            iv_audio = null;
        }
        iv_audio = v.findViewById(R.id.iv_audio);
        if (!StringUtils.isEmpty(msg.getDataPath())) {
            MediaManager.reset(iv_audio, is_self);
            if (is_self) {
                iv_audio.setBackgroundResource(R.drawable.audio_animation_right_list);
            } else {
                iv_audio.setBackgroundResource(R.drawable.audio_animation_left_list);
            }
            // The right or left animation list is chosen by sender and started together with
            // playback. The completion listener stops it and releases the player state for that
            // view.
            final AnimationDrawable drawable = (AnimationDrawable) iv_audio.getBackground();
            drawable.start();
            MediaManager.playSound(getActivity(), msg.getDataPath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtils.i("开始播放结束");
                    drawable.stop();
                    MediaManager.release(iv_audio, is_self);
                }
            });
        } else {
            ToastUtil.showShort("语音文件还未下载完成");
        }
    }

    /**
     * 预览图片
     */
    private void previewImg(MessageInfo msgInfo) {
        // Chooses the best available image. The original path is preferred, then the large path,
        // then the data path. Example: with no original path and a non-empty large path, the large
        // path is opened.
        Bundle bundle = new Bundle();
        String firstVerPath = msgInfo.getDataPath();
        String secondVerPath = !StringUtils.isEmpty(msgInfo.getLargePath()) ? msgInfo.getLargePath() : firstVerPath;
        String thirdVerPath = !StringUtils.isEmpty(msgInfo.getOriginalPath()) ? msgInfo.getOriginalPath() : secondVerPath;
        bundle.putString("url", thirdVerPath);
        start(PhotoImageViewActivity.class, bundle);
    }

    /**
     * The success callback marks tempClickMsg and tempClickPosition, not the message passed in, so
     * it depends on the long-press selection staying unchanged until the callback runs. Error
     * codes 6223 and 10031 show a dedicated message, and any other error shows the SDK's
     * description.
     */
    public void revokeMessage(final TIMMessage timMessage) {
        showLodingDialog();
        conversation.revokeMessage(timMessage, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                dissmissDialog();
                if (code == 6223 || code == 10031) {
                    ToastUtils.showShort(R.string.messages_cannot_be_2_minutes);
                } else {
                    ToastUtils.showShort(desc);
                }
                LogUtils.e("revoke error " + code);
            }

            @Override
            public void onSuccess() {
                dissmissDialog();
                // Setting both the type and the status to 275 makes the row render as revoked.
                tempClickMsg.setMsgType(275);
                tempClickMsg.setStatus(275);
                mAdapter.notifyItemChanged(tempClickPosition);
                LogUtils.i("revoke success");
                DebugToastUtil.show("撤回成功");
            }
        });
    }


    /**
     * 转发文本消息
     */
    private void turnMessageTxt(String strContent) {
        // Forward type 4 sends the text to ShareFriendChatActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("content", strContent);
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * 转发图片消息
     */
    private void turnMessageImg(String imgPath) {
        // Forward type 1 wraps the single image as a ShareMomentImgBean with the file's name and
        // length. The local list shadows the mList field.
        List<ShareMomentImgBean> mList = new ArrayList<>();
        File file = new File(imgPath);
        ShareMomentImgBean shareMomentImgBean = new ShareMomentImgBean(imgPath, file.getName(), 0L, 0L, file.length());
        mList.add(shareMomentImgBean);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("list", (Serializable) mList);
        bundle.putString("content", "图片");
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * 转发语音消息
     */
    private void turnMessage(long duration, String audioPath) {
        // Forward type 3 passes the voice file path and its duration.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("content", "语音消息");
        bundle.putString("path", audioPath);
        bundle.putLong("audio_duration", duration);
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * 删除本地消息
     */
    public void removeMessage(final TIMMessage timMessage) {
        // Deletes the message from the SDK's local storage. The row at tempClickPosition is
        // removed only when that delete reports success.
        if (timMessage.remove()) {
            mAdapter.notifyItemRemoved(tempClickPosition);
            mList.remove(tempClickPosition);
            ToastUtil.showShort(R.string.deleted_ok);
        } else {
            ToastUtil.showShort(R.string.operate_fail_try_again);
        }
    }


    /**
     * Set while a red-packet status request is in flight. onFinished and the open-dialog callbacks
     * clear it.
     */
    private boolean isCheck = false;

    /**
     * Queries the red packet's current status from the server with its id and the login token,
     * then passes the "data" object to redPackStatus. If "data" is missing or the body is not
     * JSON, the exception is caught and nothing is shown.
     */
    private void checkHongbao(MessageInfo msg) {
        // Skips a red packet check while another is under way (a second tap on a slow network).
        if (isCheck) return;
        if (null != msg) {
            isCheck = true;
            showLodingDialog();
            final TimCustomBean bean = msg.getCustomBean();
            HashMap<String, String> params = new HashMap<>(16);
            params.put("redpackId", bean.getRedPackId());
            params.put("loginToken", CloudMemberUtil.getToken());
            CloudHttpUtil.sendHttpGet(getActivity(), CloudApi.API_IM_REDPACKSTATUS, params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject jsObj = obj.optJSONObject("data");
                        redPackStatus(jsObj, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    ToastUtils.showShort(strMsg);
                }

                @Override
                public void onFinished() {
                    isCheck = false;
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * Status 1 opens the claim dialog. Status 2 opens the details and marks the row as claimed.
     * Status 3 shows the expired dialog. Statuses 2 and 3 are also saved in the database for the
     * login user, and any other value does nothing.
     */
    private void redPackStatus(JSONObject jsData, TimCustomBean bean) {
        int redPackStatus = jsData.optInt("redPackStatus");
        if (redPackStatus == 1) {//未领取
            final OpenHongBaoFragment openHongBaoFragment = new OpenHongBaoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 2);
            // If the packet carries no greeting, the default text is shown.
            bundle.putString("msg", TextUtils.isEmpty(bean.getDesc()) ? getString(R.string.redpkg_show_msg) : bean.getDesc());
            bundle.putSerializable("entity_data", bean);
            openHongBaoFragment.setArguments(bundle);
            openHongBaoFragment.setCallBack(new OpenHongBaoFragment.HongbaoCallBack() {
                @Override
                public void onSuccess(String result) {
                    isCheck = false;
                    openHongBaoFragment.dismiss();
                    Intent intent = new Intent(getActivity(), HongBaoDetailActivity.class);
                    intent.putExtra("redPackId", bean.getRedPackId());
                    intent.putExtra("img_url", bean.getHeadUrl());
                    start(intent);
                    // After a successful claim, a "fetchSingle" message of type 82 is sent to the
                    // group. It names the claimer and the packet's sender, taken from the claim
                    // response.
                    OpenHongBaoTwoEntity entity = GsonUtil.jsonToBean(result, OpenHongBaoTwoEntity.class);
                    TimCustomBean timCustomBean = entity.getData();
                    int redPackStatus = timCustomBean.getRedPackStatus();
                    String nickname = timCustomBean.getNickname();
                    String redPackAuthor = timCustomBean.getRedPackAuthor();
                    TIMMessage msg = new TIMMessage();
                    TIMCustomElem elem = new TIMCustomElem();
                    TimCustomBean fetchBean = new TimCustomBean();
                    fetchBean.setRedPackStatus(redPackStatus);
                    fetchBean.setRedpackStatusStr("已领取");
                    fetchBean.setRedPackId(bean.getRedPackId());
                    fetchBean.setDesc(bean.getDesc());
                    String identifier = TIMManager.getInstance().getLoginUser();
                    fetchBean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
                    String identifierNick = "";
                    TIMUserProfile profile = TIMFriendshipManager.getInstance().querySelfProfile();
                    if (null != profile) {
                        identifierNick = profile.getNickName();
                    }
                    fetchBean.setIdentifierNick(StringUtils.isEmpty(identifierNick) ? CloudMemberUtil.getUserInfo().getNickName() : identifierNick);
                    fetchBean.setSendRedPackAuthor(redPackAuthor);
                    fetchBean.setSendRedPackPeopleNickName(nickname);
                    fetchBean.setExt("fetchSingle");
                    String customStr = GsonUtil.bean2String(fetchBean);
                    LogUtils.i("发送红包消息-》" + customStr);
                    elem.setData(customStr.getBytes());
                    elem.setDesc("this is one custom message fetchSingle");
                    if (msg.addElement(elem) != 0) {
                        LogUtils.i("addElement failed");
                        return;
                    }
                    MessageInfo send_msg = new MessageInfo();
                    send_msg.setCustomStr(customStr);
                    sendTIMMessage(send_msg, msg, 82);
                    // The clicked packet's bean is marked claimed and its row is rebound.
                    bean.setRedPackStatus(2);
                    mAdapter.notifyItemChanged(tempClickPosition);
                }

                @Override
                public void onError() {
                    isCheck = false;
                    openHongBaoFragment.dismiss();
                }
            });
            openHongBaoFragment.show(getFragmentManager(), "Pay");
        } else if (redPackStatus == 2) {//已领取
            Intent intent = new Intent(getActivity(), HongBaoDetailActivity.class);
            intent.putExtra("redPackId", bean.getRedPackId());
            intent.putExtra("img_url", bean.getHeadUrl());
            start(intent);
            bean.setRedPackStatus(2);
            bean.setRedpackStatusStr("已领取");
            mAdapter.notifyItemChanged(tempClickPosition);
            DBHelper.insertRedpkgOne(getActivity(), TIMManager.getInstance().getLoginUser(), bean.getRedPackId());
        } else if (redPackStatus == 3) {//已过期
            //弹框
            OverdueHongBaoFragment overdueHongBaoFragment = new OverdueHongBaoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", getString(R.string.redpkg_over));
            bundle.putSerializable("entity_data", bean);
            overdueHongBaoFragment.setArguments(bundle);
            overdueHongBaoFragment.show(getFragmentManager(), "overdue");
            DBHelper.insertRedpkgOne(getActivity(), TIMManager.getInstance().getLoginUser(), bean.getRedPackId());
        }
    }


    /**
     * Sends the prefixed group id and, when the SDK returns group details, the member count. The
     * result comes back to onActivityResult under request 1001.
     */
    public void startHongBao() {
        Intent intent = new Intent(getActivity(), SendGroupHongBaoActivity.class);
        intent.putExtra("group_id", groupId);
        TIMGroupDetailInfo pGroupInfo = TIMGroupManagerExt.getInstance().queryGroupInfo(groupId);
        if (null != pGroupInfo) {
            LogUtils.i("group_num===" + pGroupInfo.getMemberNum());
            intent.putExtra("group_num", (int) pGroupInfo.getMemberNum());
        }
        startActivityForResult(intent, 1001);
    }

    /**
     * Opens the material page for a result under request 2000, which is handled by sendMaterial
     * with the returned type, URL and name.
     */
    public void sendMaterial() {
        Intent intent = new Intent(getActivity(), CloudBrowserActivity.class);
        intent.putExtra("url", CloudH5.CLOUD_MATERIAL);
        startActivityForResult(intent, 2000);
    }

    /**
     * A null result Intent is ignored. Otherwise the request code chooses between sending a red
     * packet (1001) and sending a material (2000).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (requestCode == 1001) {
            sendHongBao(data);
        } else if (requestCode == 2000) {
            sendMaterial(data.getIntExtra("material_type", 0), data.getStringExtra("img_url"), data.getStringExtra("greeting_card_name"));
        }
    }


    /**
     * Asks the server for the member count using the id without its prefix. The title becomes the
     * name with the count, for example "Team(12)". An empty count keeps the plain name, and
     * failures leave the title unchanged.
     */
    private void groupMember() {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("groupId", StringUtil.replaceGroupIdSymbol(groupId));
        CloudHttpUtil.sendHttpGet(getActivity(), CloudApi.GROUP_ID_STR, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the view is released, so it is ignored then.
                if (null == recyclerView) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject objData = object.optJSONObject("data");
                    String groupCount = objData.optString("groupCount", "");
                    if (!StringUtils.isEmpty(groupCount)) {
                        String tile = groupName + "(" + groupCount + ")";
                        tvTitleBar.setText(tile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops voice playback and unregisters the listeners added in setListeners. Clearing the
        // handler drops any pending first-page load or queued image send.
        MediaManager.reset();
        TIMManager.getInstance().removeMessageListener(this);
        UIKitMessageRevokedManager.getInstance().removeHandler(this);
        handler.removeCallbacksAndMessages(null);
    }

}
