/*
 * Runs a one-to-one chat screen over the Tencent IM SDK. It loads the conversation's history page
 * by page into a RecyclerView, appends incoming messages from the peer, and sends text, voice,
 * image, card, store, red-packet and downloaded-material messages. History comes 20 messages at a
 * time, first from the server and then, once a server page comes back short, from local storage;
 * lastMsg is the cursor and isNetMsg picks the source. Every send goes through sendTIMMessage,
 * which shows the row at once and updates its status when the SDK answers. A long press fills
 * tempClickMsg and tempClickPosition, and the popup's copy, forward, revoke and delete actions
 * then read them.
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
import android.view.ViewGroup;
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
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.db.DBHelper;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.activity.HongBaoDetailActivity;
import com.garberia.social.ui.activity.ImagePickersActivity;
import com.garberia.social.ui.activity.PhotoImageViewActivity;
import com.garberia.social.ui.activity.SendHongBaoActivity;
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
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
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
import org.json.JSONObject;

/**
 * @desc : 个人聊天
 */
public class ChatPersonalFragment extends BaseFragment implements BaseQuickAdapter.UpFetchListener, BaseQuickAdapter.OnItemChildClickListener,
        TIMMessageListener, View.OnClickListener, BaseQuickAdapter.OnItemChildLongClickListener,
        UIKitMessageRevokedManager.MessageRevokeHandler {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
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
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_emo)
    ImageView ivEmo;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.btn_audio)
    RecordButton btnAudio;
    @BindView(R.id.btn_send)
    StateButton btnSend;
    @BindView(R.id.bottom_layout)
    public RelativeLayout bottomLayout;
    @BindView(R.id.home_emoji)
    LinearLayout homeEmoji;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_emoji)
    LinearLayout llEmoji;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.ind_emoji)
    IndicatorView indEmoji;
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
    /**
     * Peer id taken from the INTENT_DATA argument. init finishes the activity when it is empty. It
     * keys the C2C conversation, the filter on incoming messages, the card page links and the
     * red-packet send screen.
     */
    private String account;//与之聊天对方的id

    /**
     * Backs the adapter. Positions are read from this list right after mAdapter.addData, so the
     * code relies on the adapter working on the same list that init passes to it.
     */
    private ArrayList<MessageInfo> mList;
    private ChatGroupAdapter mAdapter;
    /**
     * Chooses the source of the next history page: true pulls from the server, false from local
     * storage. msgAdapter switches it to false once a server page returns fewer than 20 messages.
     */
    private boolean isNetMsg=true;       //是否展示网络消息
    private String personalName;
    /**
     * Paging cursor: the oldest message loaded so far. Each page arrives newest first and
     * msgAdapter keeps its last element. It stays null until a non-empty page arrives.
     */
    private TIMMessage lastMsg;          //最后一个消息
    private LinearLayoutManager manager;
    private Drawable moreDrawable;
    /**
     * C2C conversation with account, created in init. Every history fetch, send, read mark and
     * revoke goes through it.
     */
    private TIMConversation conversation;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                netMessage(lastMsg);
            } else if (what == 301) {
                List<ShareMomentImgBean> list = (List<ShareMomentImgBean>) msg.obj;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        sendImageMessage(list.get(i).getImgPath());
                        try {
                            // Pauses 100 ms after each image, the last included, so a list of 3
                            // images holds this thread for about 300 ms before handleMessage
                            // returns.
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };
    /**
     * Icon of the voice row that is currently playing. playAudio resets it before starting another
     * row, so only one row animates at a time.
     */
    private ImageView iv_audio;


    /**
     * Factory that attaches the caller's bundle; init reads the peer id from its INTENT_DATA key.
     */
    public static ChatPersonalFragment newInstance(Bundle bundle) {
        ChatPersonalFragment fragment = new ChatPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_personal;
    }

    @Override
    protected void init() {
        moreDrawable = getResources().getDrawable(R.drawable.icon_im_more);
        // The bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses the bounds already on the drawable.
        moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(moreDrawable, null, null, null);
        tvRight.setVisibility(View.VISIBLE);

        // When INTENT_DATA is missing, the default is an empty string, which takes the error path
        // just below.
        account = getArguments().getString("INTENT_DATA", "");
        LogUtils.i("account===" + account);
        if (StringUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.data_error);
            getActivity().finish();
            // Returns right after finish, so no conversation or adapter is built for an empty id.
            return;
        }
        conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, account);
        // The title starts as the raw peer id, and setListeners replaces it with the nickname once
        // the profile query answers. personalName keeps the id and is reused as the offline push
        // title for every send.
        personalName = conversation.getPeer();
        tvTitleBar.setText(personalName);
        mList = new ArrayList<>();
        mAdapter = new ChatGroupAdapter(mList);
        // Up-fetch starts enabled so that pulling at the top asks for older history. msgAdapter
        // turns it off once no more pages are expected.
        mAdapter.setUpFetchEnable(true);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        initChatUi();

        // The popup is built once and reused for every long press. Its copy, revoke, forward and
        // delete views all report to onClick in this fragment.
        longClickedPopChat = new ItemLongClickedPopWindow(getActivity(), 9, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        longClickedPopChat.getView(R.id.tv_copy).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_back).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_turn).setOnClickListener(this);
        longClickedPopChat.getView(R.id.ll_del).setOnClickListener(this);
    }
    private ItemLongClickedPopWindow longClickedPopChat;

    @Override
    protected void setListeners() {
        //设置消息上拉监听
        mAdapter.setUpFetchListener(this);
        //点击事件
        mAdapter.setOnItemChildClickListener(this);
        //长按事件
        mAdapter.setOnItemChildLongClickListener(this);
        TIMManager.getInstance().addMessageListener(this);
        UIKitMessageRevokedManager.getInstance().addHandler(this);
        //刷新个人显示的昵称信息
        List<String> users = new ArrayList<>();
        users.add(account);
        // Passing true asks for a fresh profile rather than a cached one. Only account is
        // requested, so at most one nickname replaces the title. An empty nickname leaves the peer
        // id showing.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("getUsersProfile failed: " + i + " desc");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                LogUtils.i("getUsersProfile succ");
                for (TIMUserProfile res : result) {
                    if (!StringUtils.isEmpty(res.getNickName())) {
                        tvTitleBar.setText(res.getNickName());
                    }
                }
            }
        });
        //设置会话为已读状态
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
     * Loads the first server page only while the list is empty, so a call made after history has
     * arrived does nothing. The load is posted as handler code 1 with a 50 ms delay instead of
     * being called directly.
     */
    public void firstFromPage() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (mList.size() == 0) {
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_audio, R.id.iv_emo, R.id.iv_add, R.id.btn_send, R.id.rl_red_pkg, R.id.rl_pic, R.id.rl_card, R.id.rl_shop, R.id.rl_su_cai, R.id.tv_right})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_right:
                // The card page URL is the CloudH5.IM_MOBILE_CARD prefix followed by the peer id.
                bundle.putString("url", CloudH5.IM_MOBILE_CARD + account);
                start(CloudBrowserActivity.class, bundle);
                break;
            // These three ids take no action here. The same views are handed to ChatUiHelper in
            // initChatUi.
            case R.id.iv_audio:
            case R.id.iv_emo:
            case R.id.iv_add:

                break;
            case R.id.btn_send:
                // The box text is sent as typed. sendTIMMessage clears the box after the row is
                // added.
                String msg = etContent.getText().toString();
                sendTextMsg(msg);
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
        }
    }

    @Override
    public void onUpFetch() {
        if (isNetMsg) {
            netMessage(lastMsg);
        } else {
            localMessage(lastMsg);
        }
    }

    /**
     *  取本地消息
     * @param lastMsg
     */
    private void localMessage(TIMMessage lastMsg) {
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        // Integer.valueOf("20") is the page size. It matches the 20 that msgAdapter compares
        // against to detect the last page.
        conversation.getLocalMessage(Integer.valueOf("20"), lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String err) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                    isNetMsg = false;
                }
                LogUtils.e("get message failed. code: " + code + " errmsg: " + err);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // All UI work, msgAdapter included, is skipped when refresh is null, so a result
                // that arrives with no bound view is dropped.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                    isNetMsg = false;
                    msgAdapter(msgs);
                }
            }
        });
    }

    /**
     * 获取网络消息
     */
    private void netMessage(TIMMessage lastMsg) {
        if (refresh != null) {
            refresh.setRefreshing(true);
        }
        conversation.getMessage(Integer.valueOf("20"), lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String err) {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                    isNetMsg = true;
                }
                LogUtils.e("get message failed. code: " + code + " errmsg: " + err);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                LogUtils.i("netMessage");
                if (refresh != null) {
                    refresh.setRefreshing(false);
                    msgAdapter(msgs);
                    isNetMsg = true;
                }
            }
        });
    }

    /**
     * Turns a fetched page, newest first, into rows at the top of the list and decides whether
     * more paging is possible. Example on first entry: a server page of 12 stacks from the end
     * because 12 > 5. lastMsg becomes the oldest of the 12, and up-fetch is disabled because 12 <
     * 20. The source switches to local and a local read starts, then the 12 are inserted reversed
     * at index 0. The local page is also inserted at index 0 when it arrives, above them. A full
     * page of 20 keeps up-fetch on.
     */
    private void msgAdapter(List<TIMMessage> msgs) {
        LogUtils.i("size===" + msgs.size());
        /**
         * lastMsg==null 第一次进入
         * size>5 时从底部开始排列
         */
        if (lastMsg == null) {
            // Only the first page decides the stacking. More than 5 messages start the list from
            // the bottom; 5 or fewer fill it from the top.
            if (msgs.size() > 5) {
                manager.setStackFromEnd(true);
            } else {
                manager.setStackFromEnd(false);
            }
        }
        // lastMsg moves to the oldest message of this page, so the next fetch continues before it.
        // An empty local page ends paging here. An empty server page falls through and, being
        // under 20, switches to a local read from the unchanged cursor.
        if (msgs != null && msgs.size() > 0) {
            lastMsg = msgs.get(msgs.size() - 1);
        } else {
            if (!isNetMsg) {
                mAdapter.setUpFetchEnable(false);
                refresh.setEnabled(false);
                return;
            }
        }
        // A page under 20 means the source has run out. Only a server source hands over to local
        // storage; a short local page just stops paging.
        if (msgs.size() < Integer.valueOf("20")) {
            mAdapter.setUpFetchEnable(false);
            refresh.setEnabled(false);
            if (isNetMsg) { //拉取网络的时候才去拉本地
                isNetMsg = false;
                localMessage(lastMsg);
            }
        } else {
            mAdapter.setUpFetchEnable(true);
            refresh.setEnabled(true);
        }
        List<TIMMessage> msgsList = new ArrayList<>(msgs); //为了下面的反序这里重新new了一个list
        Collections.reverse(msgsList);//反序排列，获取的消息时间顺序从latest往前的，所以要反转一下
        List<MessageInfo> infoList = MessageInfoUtil.TIMMessages2MessageInfos(msgsList, false);
        // Inserting at index 0 keeps older pages above the rows already shown.
        mAdapter.addData(0, infoList);
        if (lastMsg == null) {
            if (infoList != null && infoList.size() > 0) {
                recyclerView.scrollToPosition(infoList.size() - 1);
            }
        }
    }

    /**
     * description 初始化Ui
     */
    private void initChatUi() {
        ChatUiHelper mUiHelper = ChatUiHelper.with(getActivity());
        mUiHelper.bindContentLayout(llContent)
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
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list got shorter, as when the keyboard or a
                // bottom panel opens. The scroll is posted so it runs after this layout pass and
                // keeps the newest row in view.
                if (bottom < oldBottom) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the bottom panels and the keyboard and resets the
                // emoji button icon. Returning false lets the RecyclerView still handle the touch
                // for scrolling.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                etContent.clearFocus();
                ivEmo.setImageResource(R.drawable.ic_emoji);
                return false;
            }
        });
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {

                LogUtils.i("录音结束回调");
                // Sends only when the recorded file exists, so a recording that left no file sends
                // nothing.
                if (new File(audioPath).exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });
    }

    //收到消息的处理
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        LogUtils.i("onNewMessages==" + msgs.size());
        if (recyclerView != null) {
            List<MessageInfo> messageInfoList = new ArrayList<>();
            for (int i = 0, size = msgs.size(); i < size; i++) {
                TIMMessage msg = msgs.get(i);
                String sender = msg.getConversation().getPeer();
                if (sender.equals(account)) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg, false);
                    messageInfoList.add(info);
                }
            }
            // Appends the batch, refreshes the row that was last before it, scrolls to the end and
            // marks the conversation read up to the newest appended message. Example: 10 rows plus
            // 2 new messages gives mList a size of 12 and refreshes index 12 - 2 - 1 = 9.
            if (messageInfoList.size() > 0) {
                mAdapter.addData(messageInfoList);
                mAdapter.notifyItemChanged(mList.size() - messageInfoList.size() - 1);
                recyclerView.scrollToPosition(mList.size() - 1);
                conversation.setReadMessage(messageInfoList.get(messageInfoList.size() - 1).getTIMMessage(),
                        new TIMCallBack() {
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
        // Returning false lets the SDK pass the same messages on to the other registered
        // listeners.
        return false;
    }

    /**
     * listView好友消息撤回
     *
     * @param locator
     */
    @Override
    public void handleInvoke(TIMMessageLocator locator) {
        LogUtils.i("handleInvoke");
        for (int i = mList.size() - 1; i > -1; i--) {
            LogUtils.i("handleInvoke===" + i);
            MessageInfo msg = mList.get(i);
            TIMMessage timMessage = msg.getTIMMessage();
            TIMMessageExt ext = new TIMMessageExt(timMessage);
            if (ext.checkEquals(locator)) {
                msg.setStatus(275);
                msg.setMsgType(275);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 条目点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        MessageInfo messageInfo = mList.get(position);
        tempClickPosition = position;
        if (view.getId() == R.id.ll_audio) {
            playAudio(view, messageInfo);
        } else if (view.getId() == R.id.cv_img) {
            previewImg(messageInfo);
        } else if (view.getId() == R.id.ll_card) {
            bundle.putString("url", CloudH5.IM_MOBILE_CARD + messageInfo.getCardId());
            start(CloudBrowserActivity.class, bundle);
        } else if (view.getId() == R.id.ll_store) {
            SignMarkJumpHelper.callAppAdSkip((BaseActivity) getActivity(), messageInfo.getCustomBean().getDetailUrl(), false);
        } else if (view.getId() == R.id.ll_redpkg || view.getId() == R.id.ll_fetch) {
            // The sender of a red packet goes straight to its detail page. A receiver first has
            // the packet's status checked with the server.
            if (messageInfo.isSelf()) {
                Intent intent = new Intent(getActivity(), HongBaoDetailActivity.class);
                intent.putExtra("redPackId", messageInfo.getCustomBean().getRedPackId());
                intent.putExtra("img_url", messageInfo.getCustomBean().getHeadUrl());
                start(intent);
            } else {
                checkHongbao(messageInfo);
            }
        } else if (view.getId() == R.id.ll_link) {
            SignMarkJumpHelper.callAppAdSkip((BaseActivity) getActivity(), messageInfo.getCustomBean().getShareLinkUrl(), false);
        } else if (view.getId() == R.id.avatar) {
            // The avatar opens the card page of the message's sender. For the user's own rows,
            // sendTIMMessage sets that sender to the logged-in user.
            bundle.putString("url", CloudH5.IM_MOBILE_CARD + messageInfo.getFromUser());
            start(CloudBrowserActivity.class, bundle);
        }
    }

    /**
     * 条目长按事件
     *
     * @param adapter
     * @param view
     * @param position
     * @return
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        ToastUtil.showShortDebug("长按===" + position);
        if (rawX < ScreenUtils.getScreenWidth() / 2) {
            rawX += SizeUtils.dp2px(100);
        } else {
            rawX -= SizeUtils.dp2px(100);
        }
        if (rawY < ScreenUtils.getScreenHeight() / 2) {
            rawY += SizeUtils.dp2px(10);
        } else {
            rawY -= SizeUtils.dp2px(100);
        }
        longClickedPopChat.showAtLocation(recyclerView, Gravity.TOP | Gravity.LEFT,
                rawX, rawY);
        tempClickPosition = position;
        tempClickMsg = mList.get(position);
        // Copy, forward and revoke start hidden, and the checks below show them again. Delete is
        // never hidden here.
        longClickedPopChat.getView(R.id.tv_copy).setVisibility(View.GONE);
        longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.GONE);
        longClickedPopChat.getView(R.id.ll_back).setVisibility(View.GONE);
        // Type 0 rows offer copy and forward only when the row's text view has text. The text is
        // captured now because onClick reads tempCopyTxt, not the row.
        if (tempClickMsg.getMsgType() == 0) {
            tempCopyTxt = ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
            if (!StringUtils.isEmpty(tempCopyTxt)) {
                longClickedPopChat.getView(R.id.tv_copy).setVisibility(View.VISIBLE);
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        } else if (tempClickMsg.getMsgType() == 48) {
            if (!StringUtils.isEmpty(tempClickMsg.getDataPath())) {
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        } else if (tempClickMsg.getMsgType() == 32) {
            if (!StringUtils.isEmpty(tempClickMsg.getDataPath())) {
                longClickedPopChat.getView(R.id.ll_turn).setVisibility(View.VISIBLE);
            }
        }
        // Only the user's own messages offer revoke.
        if (tempClickMsg.isSelf()) {
            longClickedPopChat.getView(R.id.ll_back).setVisibility(View.VISIBLE);
        }
        // Returns false, so the adapter is told the long press was not consumed.
        return false;
    }

    /**
     * Popup coordinates. onItemChildLongClick reads them and shifts them in place; no other method
     * in this class assigns them.
     */
    public int rawX;
    public int rawY;

    /**
     * Selection state from the last long press, and for the position also from the last tap.
     * onClick, revokeMessage, removeMessage and redPackStatus read it.
     */
    private MessageInfo tempClickMsg;
    private String tempCopyTxt;
    private int tempClickPosition;

    @Override
    public void onClick(View v) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_copy:
                longClickedPopChat.dismiss();
                if (!StringUtils.isEmpty(tempCopyTxt)) {
                    StringUtil.copyStrs(getActivity(), tempCopyTxt);
                    ToastUtils.showShort(R.string.copy_ok);
                }
                break;
            case R.id.ll_back:
                longClickedPopChat.dismiss();
                revokeMessage(tempClickMsg.getTIMMessage());
                break;
            case R.id.ll_turn:
                longClickedPopChat.dismiss();
                // Forwarding dispatches on the same type numbers as the long-press checks. Any
                // other type only dismisses the popup.
                if (tempClickMsg.getMsgType() == 48) {
                    turnMessage(tempClickMsg.getDuration(), tempClickMsg.getDataPath());
                } else if (tempClickMsg.getMsgType() == 0) {
                    turnMessageTxt(tempCopyTxt);
                } else if (tempClickMsg.getMsgType() == 32) {
                    turnMessageImg(tempClickMsg.getDataPath());
                }
                break;
            case R.id.ll_del:
                longClickedPopChat.dismiss();
                removeMessage(tempClickMsg.getTIMMessage());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseEvent(ShareMomentImgEvent event) {
        if (event.isFor(getActivity())) {
            LogUtils.i("size ;;" + event.list.size());
            Message message = new Message();
            message.what = 301;
            message.obj = event.list;
            handler.sendMessage(message);
        }
    }

    //发文本消息
    private void sendTextMsg(String str) {
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(str);
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
        settings.setEnabled(true);
        settings.setDescr(str);
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle(personalName);
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(null);
        settings.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(settings);
        MessageInfo info = new MessageInfo();
        sendTIMMessage(info, msg, 0);
    }

    /**
     * 发送语音消息
     *
     * @param path
     * @param duration
     */
    private void sendAudioMessage(String path, int duration) {
        //发送语音消息
        TIMMessage msg = new TIMMessage();
        //添加语音内容
        TIMSoundElem elem = new TIMSoundElem();
        //填写语音文件路径
        elem.setPath(path);
        //填写语音时长
        elem.setDuration(duration);
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
        settings.setEnabled(true);
        settings.setDescr("[语音]");
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle(personalName);
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(null);
        settings.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(settings);
        MessageInfo info = new MessageInfo();
        info.setDataPath(path);
        sendTIMMessage(info, msg, 48);
    }

    //发图片消息
    private void sendImageMessage(String path) {
        TIMMessage msg = new TIMMessage();
        //添加图片内容
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(1);
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
        settings.setEnabled(true);
        settings.setDescr("[图片]");
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle(personalName);
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(null);
        settings.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(settings);
        MessageInfo info = new MessageInfo();
        info.setDataPath(path);
        sendTIMMessage(info, msg, 32);
    }

    /**
     * 发送个人名片消息
     */
    public void sendVisitingCard() {
        TimCustomBean timCustomBean = new TimCustomBean();
        TIMMessage msg = new TIMMessage();
        //添加自定义内容
        TIMCustomElem elem = new TIMCustomElem();
        TIMUserProfile self = TIMFriendshipManager.getInstance().querySelfProfile();
        String faceUrl = "";
        if (self != null) {
            faceUrl = self.getFaceUrl();
        }
        timCustomBean.setHeadUrl(StringUtils.isEmpty(faceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : faceUrl);
        String nickName = "";
        if (self != null) {
            nickName = self.getNickName();
        }
        timCustomBean.setIdentifierNick(StringUtils.isEmpty(nickName) ? CloudMemberUtil.getUserInfo().getNickName() : nickName);
        String identifier = TIMManager.getInstance().getLoginUser();
        timCustomBean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
        timCustomBean.setExt("business");//这里写固定的方法指向业务
        // The card id is the user id the cloud login stored; 0 when nothing is stored.
        timCustomBean.setCloudCardId(CloudMemberUtil.getUserID());
        // The same JSON is sent as the element's bytes and kept on the local row through
        // setCustomStr.
        String customStr = GsonUtil.bean2String(timCustomBean);
        LogUtils.i("发送名片消息-》" + customStr);
        elem.setData(customStr.getBytes());
        elem.setDesc("this is one custom message card");
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
        settings.setEnabled(true);
        settings.setDescr("[名片]");
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle(personalName);
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(null);
        settings.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(settings);
        MessageInfo info = new MessageInfo();
        info.setCustomStr(customStr);
        sendTIMMessage(info, msg, 80);
    }

    /**
     * 发送店铺的消息
     */
    public void sendStore() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("userId", CloudMemberUtil.getUserID());
        CloudHttpUtil.sendHttpPost(getActivity()
                , CloudApi.CLOUD_SHARESHOP, params, new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        ShareShopLink.DataBean shopLinkInfo = GsonUtil.jsonToBean(json, ShareShopLink.class)
                                .getData();
                        if (shopLinkInfo != null) {
                            TIMMessage msg = new TIMMessage();
                            //添加自定义内容
                            TIMCustomElem elem = new TIMCustomElem();
                            TimCustomBean timCustomBean = new TimCustomBean();
                            timCustomBean.setDesc("this is one custom message store");
                            timCustomBean.setExt("store");
                            timCustomBean.setStoreId(shopLinkInfo.getShopId());
                            timCustomBean.setImgUrl(shopLinkInfo.getImgUrl());
                            timCustomBean.setDetailUrl(shopLinkInfo.getDetailUrl());
                            TIMUserProfile self = TIMFriendshipManager.getInstance().querySelfProfile();
                            String faceUrl = "";
                            if (self != null) {
                                faceUrl = self.getFaceUrl();
                            }
                            timCustomBean.setHeadUrl(StringUtils.isEmpty(faceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : faceUrl);
                            String nickName = "";
                            if (self != null) {
                                nickName = self.getNickName();
                            }
                            timCustomBean.setIdentifierNick(StringUtils.isEmpty(nickName) ? CloudMemberUtil.getUserInfo().getNickName() : nickName);
                            String identifier = TIMManager.getInstance().getLoginUser();
                            timCustomBean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
                            String customStr = GsonUtil.bean2String(timCustomBean);
                            LogUtils.i("发送店铺消息-》" + customStr);
                            elem.setData(customStr.getBytes());
                            elem.setDesc("this is one custom message store");
                            //将elem添加到消息
                            if (msg.addElement(elem) != 0) {
                                LogUtils.i("addElement failed");
                                return;
                            }
                            TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
                            settings.setEnabled(true);
                            settings.setDescr("[店铺]");
                            TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                                    TIMMessageOfflinePushSettings.AndroidSettings();
                            androidSettings.setTitle(personalName);
                            androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
                            androidSettings.setSound(null);
                            settings.setAndroidSettings(androidSettings);
                            msg.setOfflinePushSettings(settings);
                            MessageInfo info = new MessageInfo();
                            info.setCustomStr(customStr);
                            sendTIMMessage(info, msg, 83);
                        }
                        dissmissDialog();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.showShort(msg);
                        dissmissDialog();
                    }
                });

    }

    /**
     * 远程下载素材图片
     */
    public void sendMaterial(int type, String url, String name) {
        if (StringUtils.isEmpty(url)) {//图片地址为空
            ToastUtils.showShort(R.string.chat_file_not_exist);
            return;
        }
        if (type == 1) {//图片下载
            String sdCardFile = FileUtil.createFilePath();
            String saveFileName = FileUtil.createImgFileNamePng();
            showLodingDialog();
            CloudHttpUtil.downLoadFile(getActivity(), url, sdCardFile, saveFileName, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    LogUtils.i("result====" + json);
                }

                @Override
                public void onSuccess(String jsonPath, Object result) {
                    File sendFile = (File) result;
                    BitmapUtil.updateGallery(getActivity(), sendFile);
                    // 2 * 1024 * 1024 is 2,097,152 bytes. A 3,000,000-byte download stays in the
                    // gallery but is not sent.
                    if (sendFile.length() > 2 * 1024 * 1024) {//大于2M不发送
                        ToastUtils.showShort(R.string.chat_file_too_large);
                        return;
                    }
                    sendImageMessage(sendFile.getAbsolutePath());
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtils.showShort(R.string.chat_file_save_faile);
                }

                @Override
                public void onFinished() {
                    // Only onFinished closes the loading dialog; onSuccess and onFail leave it to
                    // this callback.
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * 发送红包类型消息
     *
     * @param data
     */
    public void sendHongBao(Intent data) {
        String redPackId = data.getStringExtra("redPackId");
        String msgInfo = data.getStringExtra("msg");
        TIMMessage msg = new TIMMessage();
        //添加自定义内容
        TIMCustomElem elem = new TIMCustomElem();
        TimCustomBean bean = new TimCustomBean();
        bean.setRedPackStatus(1);
        bean.setRedpackStatusStr("unclaimed");
        bean.setDesc(msgInfo);
        bean.setRedPackId(redPackId);
        TIMUserProfile self = TIMFriendshipManager.getInstance().querySelfProfile();
        String faceUrl = "";
        if (self != null) {
            faceUrl = self.getFaceUrl();
        }
        bean.setHeadUrl(StringUtils.isEmpty(faceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : faceUrl);
        String nickName = "";
        if (self != null) {
            nickName = self.getNickName();
        }
        bean.setIdentifierNick(StringUtils.isEmpty(nickName) ? CloudMemberUtil.getUserInfo().getNickName() : nickName);
        String identifier = TIMManager.getInstance().getLoginUser();
        bean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
        bean.setExt("personal");
        String customStr = GsonUtil.bean2String(bean);
        LogUtils.i("发送红包消息-》" + customStr);
        elem.setData(customStr.getBytes());
        elem.setDesc("this is one custom message redpkg");
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings(); //离线推送控制信息
        settings.setEnabled(true);
        settings.setDescr("[红包]");
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new
                TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle(personalName);
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(null);
        settings.setAndroidSettings(androidSettings);
        msg.setOfflinePushSettings(settings);
        MessageInfo info = new MessageInfo();
        info.setCustomStr(customStr);
        sendTIMMessage(info, msg, 81);
    }

    /**
     * Shared send path. It fills in the row's metadata and shows the row at once with status 1. It
     * then sends through conversation and sets status 2, storing the server message id, or status
     * 3, depending on the SDK's answer. The input box is cleared for every message type, not only
     * text.
     */
    private void sendTIMMessage(MessageInfo info, TIMMessage msg, int msgType) {
        info.setMsgType(msgType);
        info.setPeer(account);
        info.setSelf(true);
        info.setRead(true);
        info.setGroup(true);
        info.setMsgTime(TimeUtils.getNowMills());
        info.setTIMMessage(msg);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setStatus(1);
        etContent.setText("");
        mAdapter.addData(info);
        // position is captured before sending, so both callbacks refresh this row by index.
        // Example: after adding to 7 existing rows, mList has 8, position is 7, and row 6 is
        // refreshed now as well.
        int position = mList.size() - 1;
        LogUtils.i("mList.size()==" + mList.size());
        mAdapter.notifyItemChanged(position - 1);
        recyclerView.scrollToPosition(position);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                info.setStatus(3);
                mAdapter.notifyItemChanged(position);
                LogUtils.e("send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                info.setStatus(2);
                info.setMsgId(msg.getMsgId());
                mAdapter.notifyItemChanged(position);
                LogUtils.i("SendMsg ok");
            }
        });
    }

    /**
     * Opens the picker with max_img 9. No activity result is requested; this class receives picked
     * images only in onChooseEvent.
     */
    private void openGalleryPic() {
        Bundle bundle = new Bundle();
        bundle.putInt("max_img", 9);
        start(ImagePickersActivity.class, bundle);
    }

    /**
     * Stops the icon of any row still animating, then plays this row's file with the left or right
     * animation to match the sender. On completion the animation stops and the player is released
     * for this icon. A row without a data path only shows a toast.
     */
    private void playAudio(View view, MessageInfo messageInfo) {
        boolean isSelf = messageInfo.isSelf();
        if (iv_audio != null) {
            MediaManager.reset(iv_audio, isSelf);
            iv_audio = null;
        }
        iv_audio = view.findViewById(R.id.iv_audio);
        if (!StringUtils.isEmpty(messageInfo.getDataPath())) {
            MediaManager.reset(iv_audio, isSelf);
            if (isSelf) {
                iv_audio.setBackgroundResource(R.drawable.audio_animation_right_list);
            } else {
                iv_audio.setBackgroundResource(R.drawable.audio_animation_left_list);
            }
            AnimationDrawable animation = (AnimationDrawable) iv_audio
                    .getBackground();
            animation.start();
            MediaManager.playSound(getActivity(), messageInfo.getDataPath(), new
                    MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.i("开始播放结束");
                            animation.stop();
                            MediaManager.release(iv_audio, isSelf);
                        }
                    });
        } else {
            ToastUtil.showShort("语音文件还未下载完成");
        }
    }

    /**
     * Picks the best available path: the original over the large image over the plain data path.
     * Example: with data and large set but original empty, the large path is shown.
     */
    private void previewImg(MessageInfo messageInfo) {
        Bundle bundle = new Bundle();
        String dataPath = messageInfo.getDataPath();
        String largePath = messageInfo.getLargePath();//大图
        if (!StringUtils.isEmpty(largePath)) {
            dataPath = largePath;
        }
        String originalPath = messageInfo.getOriginalPath();//原图
        if (!StringUtils.isEmpty(originalPath)) {
            dataPath = originalPath;
        }
        bundle.putString("url", dataPath);
        start(PhotoImageViewActivity.class, bundle);
    }

    /**
     * 删除聊天消息
     *
     * @param message 消息实体
     */
    public void removeMessage(TIMMessage message) {
        if (message.remove()) {
            mAdapter.notifyItemRemoved(tempClickPosition);
            mList.remove(tempClickPosition);
            ToastUtil.showShort(R.string.deleted_ok);
        } else {
            ToastUtil.showShort(R.string.operate_fail_try_again);
        }
    }

    /**
     * 撤回聊天消息
     *
     * @param message 消息实体
     */
    public void revokeMessage(final TIMMessage message) {
        showLodingDialog();
        conversation.revokeMessage(message, new TIMCallBack() {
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
    private void turnMessageTxt(String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("content", content);
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * 转发图片消息
     */
    private void turnMessageImg(String dataPath) {
        List<ShareMomentImgBean> list = new ArrayList<>();
        File file=new File(dataPath);
        list.add(new ShareMomentImgBean(dataPath,file.getName(),0,0,file.length()));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("content", "图片");
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * 转发语音消息
     *
     * @param dataPath
     */
    private void turnMessage(long duration, String dataPath) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("content", "语音消息");
        bundle.putString("path", dataPath);
        bundle.putLong("audio_duration", duration);
        start(ShareFriendChatActivity.class, bundle);
    }

    /**
     * Set while a red packet status request is running. onFinished clears it, and the open
     * dialog's callbacks clear it again.
     */
    private boolean isCheck = false;

    /**
     * Queries the red packet's status with its id and the login token, then passes the data object
     * to redPackStatus. A missing data object makes that call throw, and the catch only logs it. A
     * null messageInfo does nothing.
     */
    private void checkHongbao(final MessageInfo messageInfo) {
        // Stops a second status check while one is under way (a second tap on a slow network).
        if (isCheck) {
            return;
        }
        if (messageInfo != null) {
            isCheck = true;
            showLodingDialog();
            final TimCustomBean bean = messageInfo.getCustomBean();
            HashMap<String, String> params = new HashMap<>(16);
            params.put("redpackId", bean.getRedPackId());
            params.put("loginToken", CloudMemberUtil.getToken());
            CloudHttpUtil.sendHttpGet(getActivity()
                    , CloudApi.API_IM_REDPACKSTATUS, params, new HttpCallback() {
                        @Override
                        public void onSuccess(String json) {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(json);
                                JSONObject dataObj = obj.optJSONObject("data");
                                redPackStatus(dataObj, bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void onFinished() {
                            // The flag is released in onFinished, so the next tap can check again
                            // even after a failure.
                            isCheck = false;
                            dissmissDialog();
                        }
                    });
        }
    }

    /**
     * 判断红包的状态
     *
     * @param dataObj
     * @param bean
     */
    private void redPackStatus(JSONObject dataObj, final TimCustomBean bean) {
        int redPackStatus = dataObj.optInt("redPackStatus");
        if (redPackStatus == 1) {
            final OpenHongBaoFragment openHongBaoFragment = new OpenHongBaoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 1);
            // An empty description falls back to the redpkg_show_msg string.
            bundle.putString("msg", TextUtils.isEmpty(bean.getDesc()) ? getString(R.string.redpkg_show_msg) : bean.getDesc());
            bundle.putSerializable("entity_data", bean);
            openHongBaoFragment.setArguments(bundle);
            openHongBaoFragment.setCallBack(new OpenHongBaoFragment.HongbaoCallBack() {
                @Override
                public void onSuccess(String dataObj) {
                    isCheck = false;
                    openHongBaoFragment.dismiss();
                    Intent intent = new Intent(getActivity(), HongBaoDetailActivity.class);
                    intent.putExtra("redPackId", bean.getRedPackId());
                    intent.putExtra("img_url", bean.getHeadUrl());
                    start(intent);
                    TimCustomBean bizData = GsonUtil.jsonToBean(dataObj, OpenHongBaoTwoEntity.class).getData();
                    int mRedPackStatus = bizData.getRedPackStatus();
                    String nickname = bizData.getNickname();
                    String mRedPackAuthor = bizData.getRedPackAuthor();
                    TIMMessage msg = new TIMMessage();
                    //添加自定义内容
                    TIMCustomElem elem = new TIMCustomElem();
                    TimCustomBean timCustomBean = new TimCustomBean();
                    timCustomBean.setRedPackStatus(mRedPackStatus);
                    timCustomBean.setRedpackStatusStr("已领取");
                    timCustomBean.setRedPackId(bean.getRedPackId());
                    timCustomBean.setDesc(bean.getDesc());
                    String identifier = TIMManager.getInstance().getLoginUser();
                    timCustomBean.setIdentifier(StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
                    TIMUserProfile self = TIMFriendshipManager.getInstance().querySelfProfile();
                    String nickName = "";
                    if (self != null) {
                        nickName = self.getNickName();
                    }
                    timCustomBean.setIdentifierNick(StringUtils.isEmpty(nickName) ? CloudMemberUtil.getUserInfo().getNickName() : nickName);
                    timCustomBean.setSendRedPackAuthor(mRedPackAuthor);
                    timCustomBean.setSendRedPackPeopleNickName(nickname);
                    timCustomBean.setExt("fetchSingle");
                    String customStr = GsonUtil.bean2String(timCustomBean);
                    LogUtils.i("发送红包消息-》" + customStr);
                    elem.setData(customStr.getBytes());
                    elem.setDesc("this is one custom message fetchSingle");
                    //将elem添加到消息
                    if (msg.addElement(elem) != 0) {
                        LogUtils.i("addElement failed");
                        return;
                    }
                    MessageInfo info = new MessageInfo();
                    info.setCustomStr(customStr);
                    sendTIMMessage(info, msg, 82);
                    // Updates the tapped bean in place and refreshes tempClickPosition, so the row
                    // is rebound with status 2 without reloading history.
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
        } else if (redPackStatus == 2) {//redPackStatus == 2
            Intent intent = new Intent(getActivity(), HongBaoDetailActivity.class);
            intent.putExtra("redPackId", bean.getRedPackId());
            intent.putExtra("img_url", bean.getHeadUrl());
            start(intent);
            // Marks the tapped row as claimed locally, in the same way as after a successful open.
            bean.setRedPackStatus(2);
            bean.setRedpackStatusStr("已领取");
            mAdapter.notifyItemChanged(tempClickPosition);
            DBHelper.insertRedpkgOne(getActivity(), TIMManager.getInstance().getLoginUser(), bean.getRedPackId());
        } else if (redPackStatus == 3) {//redPackStatus == 3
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
     * 个人红包
     */
    public void startHongBao() {
        Intent intent = new Intent(getActivity(), SendHongBaoActivity.class);
        intent.putExtra("INTENT_DATA", account);
        startActivityForResult(intent, 1000);
    }

    /**
     * Opens the material web page with request code 2000. Its result reaches sendMaterial(type,
     * url, name) through onActivityResult.
     */
    public void sendMaterial() {
        Intent intent = new Intent(getActivity(), CloudBrowserActivity.class);
        intent.putExtra("url", CloudH5.CLOUD_MATERIAL);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends here for both request codes. material_type defaults to 0, which
        // sendMaterial ignores.
        if (data == null) return;
        if (requestCode == 1000) {//个人红包
            sendHongBao(data);
        } else if (requestCode == 2000) {
            int type = data.getIntExtra("material_type", 0);
            String url = data.getStringExtra("img_url");
            String name = data.getStringExtra("greeting_card_name");
            sendMaterial(type, url, name);
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.reset();
        TIMManager.getInstance().removeMessageListener(this);
        UIKitMessageRevokedManager.getInstance().removeHandler(this);
        handler.removeCallbacksAndMessages(null);
    }
}
