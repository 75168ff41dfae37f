/*
 * Lets the user pick one or several recent IM chats and forwards a share payload to them: a link
 * card, images, a voice clip or plain text, chosen by the intent's "type" extra. init copies the
 * payload extras into fields, loads the session list through SessionManager and shows it with
 * ShareFriendChatAdapter. In single mode, tapping a row opens SingleShareFragment for confirmation
 * and an optional note. In multi mode, rows toggle a selected flag, capped at 9, and the complete
 * button opens MultiShareFragment; ContactsListActivity can also return targets through
 * onActivityResult. Every path builds a TIMMessage and passes it to sendTIMMessage, then sendText
 * sends the note held in msg, and showLoding closes the screen after two seconds.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.SessionInfo;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.ui.adapter.ShareFriendChatAdapter;
import com.garberia.social.ui.fragment.MultiShareFragment;
import com.garberia.social.ui.fragment.SingleShareFragment;
import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.uikit.common.SessionManager;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DebugToastUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.conversation.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own pull-to-refresh, row-click and keyword-watcher listener. setListeners
 * dereferences mAdapter and empty_view, which only initView and initData create, so it depends on
 * init having run with a non-null intent.
 */
public class ShareFriendChatActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {

    /**
     * ButterKnife binds these views from the layout returned by getLayoutID. The screen's mode is
     * read from the views themselves: tv_select_1 visible means single-pick mode, tv_select_2
     * visible means multi-pick mode.
     */
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select_2)
    TextView tv_select2;
    @BindView(R.id.tv_select_1)
    TextView tv_select1;
    private ShareFriendChatAdapter mAdapter;
    /**
     * Sessions from the last successful load. mFilterList holds references to these same
     * SessionInfo objects, so a selection toggled while filtering is also seen when the
     * multi-share dialogs scan this list.
     */
    private List<SessionInfo> conversationList = new ArrayList<>();
    private List<String> groupList = new ArrayList<>();
    /**
     * Inflated once in initView and handed to the adapter when a load returns no sessions; tapping
     * it reloads.
     */
    private View empty_view;
    /**
     * Sessions whose title contains the current keyword, rebuilt on every keyword change; empty
     * while no keyword is entered.
     */
    private ArrayList<SessionInfo> mFilterList = new ArrayList<>();
    /**
     * Number of sessions selected in multi mode. onItemClick keeps it between 0 and 9, and every
     * path that leaves multi mode resets it to 0.
     */
    private int index = 0;
    private HashMap<String, Conversation> selectMap = new HashMap<>(16);
    // 1分享图片  2分享链接
    private int shareType = 0;
    /**
     * Payload of the link card, filled only for type 2. shareContent is also filled for types 3
     * and 4, where it serves as the preview or the text body.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLogo = "";
    private String shareLink = "";
    /**
     * Sent inside the link card as decimal strings; each is 0 when its extra is missing.
     */
    private int signId = 0;
    private int markId = 0;
    /**
     * Note typed in a share fragment or returned by the contacts screen. sendText sends it after
     * each payload, and it is not cleared afterwards, so it keeps applying until it is
     * overwritten.
     */
    private String msg = "";

    private TextView headTvTime;

    /**
     * Images for type 1. It is null for other types, or when the "list" extra is missing.
     */
    private List<ShareMomentImgBean> shareList;
    /**
     * True while a session load is in flight; onRefresh ignores pulls until adapterNotify clears
     * it.
     */
    private boolean isLoading = false;

    /**
     * Voice clip for type 3; the duration defaults to 1 when the extra is missing.
     */
    private String audioPath = "";
    private long audioDuration = 0;

    private TextView headTvName;
    private TextView headTvDesc;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_share_friend_chat;
    }

    /**
     * Handles a new intent delivered to this running instance. The target is always a Group
     * conversation named by "conversation_id", and the payload is whatever init stored earlier,
     * because shareType is not reread here. The local audioDuration only feeds the preview; the
     * audio that is sent uses the field.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String logo = intent.getStringExtra("logo");
        String name = intent.getStringExtra("name");
        long audioDuration = intent.getLongExtra("audio_duration", 1);
        String conversationId = intent.getStringExtra("conversation_id");
        String content = intent.getStringExtra("content");

        // Each confirm callback below captures this conversation, so the send goes to the group
        // named in this intent.
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, conversationId);
        // 2分享链接
        if (shareType == 2) {
            SingleShareFragment shareFragment = new SingleShareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("img_url", logo);
            bundle.putString("name", name);
            bundle.putString("content", content);
            shareFragment.setArguments(bundle);
            shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                @Override
                public void onSuccess(String msg) {
                    LogUtils.e("留言消息：" + msg);
                    ShareFriendChatActivity.this.msg = msg;

                    sendShareLinkMessage(conversation, true);
                    shareFragment.dismiss();
                }

                @Override
                public void onError() {
                    shareFragment.dismiss();
                }
            });
            shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
            // 1分享图片
        } else if (shareType == 1) {
            // Images are offered only when the list is non-empty; otherwise nothing is shown.
            if (shareList != null && shareList.size() > 0) {
                SingleShareFragment shareFragment = new SingleShareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("img_url", logo);
                bundle.putString("name", name);
                // Preview label from the image count: 3 images give "[图片]3张", while a single image
                // gives just "[图片]".
                bundle.putString("content",
                        shareList.size() > 1 ? ("[图片]" + shareList.size() + "张") : "[图片]");
                shareFragment.setArguments(bundle);
                shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        LogUtils.e("留言消息：" + msg);
                        ShareFriendChatActivity.this.msg = msg;

                        sendShareImageMessage(conversation, true);
                        shareFragment.dismiss();
                    }

                    @Override
                    public void onError() {
                        shareFragment.dismiss();
                    }
                });
                shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
            }
            // 3语言转发
        } else if (shareType == 3) {
            SingleShareFragment shareFragment = new SingleShareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("img_url", logo);
            bundle.putLong("audio_duration", audioDuration);
            bundle.putString("name", name);
            bundle.putString("content", content);
            shareFragment.setArguments(bundle);
            shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                @Override
                public void onSuccess(String msg) {
                    LogUtils.e("留言消息：" + msg);
                    ShareFriendChatActivity.this.msg = msg;
                    sendTurnAudioMessage(conversation, true);
                    shareFragment.dismiss();
                }

                @Override
                public void onError() {
                    shareFragment.dismiss();
                }
            });
            shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");

            //4文本消息转发
        } else if (shareType == 4) {
            // This bundle carries no "name" entry, unlike the other types.
            SingleShareFragment shareFragment = new SingleShareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("img_url", logo);
            bundle.putString("content", content);
            shareFragment.setArguments(bundle);

            shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                @Override
                public void onSuccess(String msg) {
                    LogUtils.e("留言消息：" + msg);
                    ShareFriendChatActivity.this.msg = msg;
                    sendTxt(conversation, true);
                    shareFragment.dismiss();
                }

                @Override
                public void onError() {
                    shareFragment.dismiss();
                }
            });
            shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
        }
    }

    /**
     * Reads the payload for the requested type and opens the loading dialog, which stays up until
     * the first session load ends in adapterNotify.
     */
    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            showLodingDialog();
            // A missing "type" extra leaves 0, which matches no send branch anywhere.
            shareType = intent.getIntExtra("type", 0);
            //单个链接分享
            if (shareType == 2) {
                signId = intent.getIntExtra("sign_id", 0);
                markId = intent.getIntExtra("mark_id", 0);
                shareTitle = intent.getStringExtra("cloud_title");
                shareContent = intent.getStringExtra("content");
                shareLogo = intent.getStringExtra("logo");
                shareLink = intent.getStringExtra("link");
                //多个图片分享
            } else if (shareType == 1) {
                // Unchecked cast; a missing extra leaves null, which the image paths test before
                // use.
                shareList = (List<ShareMomentImgBean>) intent.getSerializableExtra("list");
                //语言消息转发
            } else if (shareType == 3) {
                audioPath = intent.getStringExtra("path");
                shareContent = intent.getStringExtra("content");
                audioDuration = intent.getLongExtra("audio_duration", 1);
            } else if (shareType == 4) {
                shareContent = intent.getStringExtra("content");
            }
            // Reached only with an intent, so the list and adapter exist only in this case.
            initView();
        } else {
            // shareType has not been read on this path, so it holds its initial 0 here and the
            // generic share-failure toast is shown.
            if (shareType == 3) {
                ToastUtils.showShort(getString(R.string.chat_file_save_faile));
            } else {
                ToastUtils.showShort(getString(R.string.lib_share_fail));
            }
            finish();
        }

    }

    /**
     * Builds the empty-state view. The RecyclerView's parent is passed only to supply layout
     * params, and the view is not attached there.
     */
    private void initView() {
        empty_view =
                getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView iv_cover = (ImageView) empty_view.findViewById(R.id.iv_cover);
        iv_cover.setImageResource(R.drawable.img_im_group_not);
        iv_cover.setVisibility(View.VISIBLE);
        TextView tv_hintText = (TextView) empty_view.findViewById(R.id.tv_hintText);
        tv_hintText.setText(R.string.im_not_chat);

        // Must come after the empty view is built, because initData starts a load whose result may
        // install that view.
        initData();
    }

    /**
     * Installs the layout manager and adapter before starting the load, so the async result always
     * finds an adapter to fill.
     */
    private void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new ShareFriendChatAdapter();
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        getConversation();
    }

    @Override
    protected void setListeners() {
        mAdapter.setOnItemClickListener(this);
        etKeyword.addTextChangedListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Tapping the empty state is the same as a pull-to-refresh, including its busy check.
        empty_view.setOnClickListener(v -> onRefresh());
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Starts the spinner and loads sessions asynchronously. Both outcomes end in adapterNotify,
     * which clears isLoading. The spinner and flag are set only when the bound views exist.
     */
    public void getConversation() {
        if (refreshLayout != null) {
            isLoading = true;
            refreshLayout.setRefreshing(true);
        }
        SessionManager.getInstance().loadSession(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Does nothing once the bound views are null, so a late callback cannot touch the
                // list.
                if (recyclerView == null) {
                    return;
                }
                conversationList.clear();
                // Replaces the whole list with the loaded sessions; the cast is unchecked.
                conversationList.addAll((List<SessionInfo>) data);
                adapterNotify();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.showShort(errMsg);
                // On failure the previous contents of conversationList are shown again, or the
                // empty view if there were none.
                adapterNotify();
            }
        });
    }

    /**
     * Shows the loaded sessions, or the empty view when there are none, then closes the loading
     * dialog and stops the spinner.
     */
    private void adapterNotify() {
        if (refreshLayout == null) {
            return;
        }
        if (conversationList.size() > 0) {
            mAdapter.replaceData(conversationList);
        } else {
            mAdapter.setEmptyView(empty_view);
            dissmissDialog();
        }
        dissmissDialog();
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns the screen to single-pick mode and reloads. Setting the keyword to empty fires
     * afterTextChanged, which restores the full list on the adapter. Selection flags are not
     * cleared here.
     */
    @Override
    public void onRefresh() {
        if (!isLoading) {
            refreshLayout.setRefreshing(true);
            tv_title.setText("选择一个聊天");
            tv_back.setText("关闭");

            tv_select2.setVisibility(View.GONE);
            tv_select1.setVisibility(View.VISIBLE);
            mAdapter.setType(0);
            index = 0;
            mFilterList.clear();
            etKeyword.setText("");
            getConversation();
        }
    }

    /**
     * In single mode, a tap opens a confirmation for that one chat. In multi mode, a tap toggles
     * the session's selection and updates the complete button.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (tv_select1.getVisibility() == View.VISIBLE) {
            // while a keyword is entered the list shows the filtered sessions
            SessionInfo info = etKeyword.getText().toString().length() > 0 && mFilterList.size() > position
                    ? mFilterList.get(position) : conversationList.get(position);
            // Builds the target from the session's own type and peer, so this works for both
            // one-to-one and group chats.
            TIMConversation conversation =
                    TIMManager.getInstance().getConversation(info.getTimType(), info.getPeer());
            // 分享链接
            if (shareType == 2) {
                SingleShareFragment shareFragment = new SingleShareFragment();
                Bundle bundle = new Bundle();
                // The preview shows the tapped chat's avatar and title, together with the payload
                // summary.
                bundle.putString("img_url", info.getIconUrl());
                bundle.putString("name", info.getTitle());
                bundle.putString("content", shareContent);
                shareFragment.setArguments(bundle);

                shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        LogUtils.e("留言消息：" + msg);
                        DebugToastUtil.show("链接发送");
                        ShareFriendChatActivity.this.msg = msg;

                        sendShareLinkMessage(conversation, true);
                        shareFragment.dismiss();
                    }

                    @Override
                    public void onError() {
                        shareFragment.dismiss();
                    }
                });
                shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
                // 分享图片
            } else if (shareType == 1) {
                // With no images, the tap does nothing.
                if (shareList != null && shareList.size() > 0) {
                    SingleShareFragment shareFragment = new SingleShareFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", info.getIconUrl());
                    bundle.putString("name", info.getTitle());
                    bundle.putString("content",
                            shareList.size() > 1 ? ("[图片]" + shareList.size() + "张") : "[图片]");
                    shareFragment.setArguments(bundle);
                    shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            LogUtils.e("留言消息：" + msg);
                            DebugToastUtil.show("图片发送");
                            ShareFriendChatActivity.this.msg = msg;
                            sendShareImageMessage(conversation, true);
                            shareFragment.dismiss();
                        }

                        @Override
                        public void onError() {
                            shareFragment.dismiss();
                        }
                    });
                    shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
                }
                //语言转发
            } else if (shareType == 3) {
                SingleShareFragment shareFragment = new SingleShareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("img_url", info.getIconUrl());
                bundle.putString("name", info.getTitle());
                // Voice previews use a fixed label instead of shareContent.
                bundle.putString("content", "语音消息");
                shareFragment.setArguments(bundle);
                shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        LogUtils.i("留言消息：" + msg);
                        DebugToastUtil.show("语音转发");
                        ShareFriendChatActivity.this.msg = msg;
                        sendTurnAudioMessage(conversation, true);
                        shareFragment.dismiss();
                    }

                    @Override
                    public void onError() {
                        shareFragment.dismiss();
                    }
                });
                shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
            } else if (shareType == 4) {
                SingleShareFragment shareFragment = new SingleShareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("img_url", info.getIconUrl());
                bundle.putString("name", info.getTitle());
                bundle.putString("content", shareContent);
                shareFragment.setArguments(bundle);
                shareFragment.setShareCallBack(new SingleShareFragment.ShareCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        LogUtils.i("留言消息：" + msg);
                        DebugToastUtil.show("语音转发");
                        ShareFriendChatActivity.this.msg = msg;
                        sendTxt(conversation, true);
                        shareFragment.dismiss();
                    }

                    @Override
                    public void onError() {
                        shareFragment.dismiss();
                    }
                });

                shareFragment.show(getSupportFragmentManager(), "SingleShareFragment");
            }
        } else {
            // With a keyword present, the position indexes the filtered list, and out-of-range
            // taps change no selection. The flag is set on the shared SessionInfo, so
            // conversationList reflects it too.
            if (etKeyword.getText().toString().length() > 0) {
                if (mFilterList.size() > position) {
                    SessionInfo info = mFilterList.get(position);
                    boolean isSelect = info.isSelected();
                    if (isSelect) {
                        index--;
                    } else {
                        // Caps the selection at 9. For example, with index at 9, tapping an
                        // unselected row shows the limit toast and returns before anything
                        // changes, while deselecting a row is always allowed.
                        if (index >= 9) {
                            ToastUtils.showShort(getString(R.string.max_contacts_select_d, 9));
                            return;
                        }
                        index++;
                    }
                    info.setSelected(!isSelect);
                }
            } else {
                // Without a keyword, the position indexes the full list directly.
                SessionInfo info = conversationList.get(position);
                boolean isSelect = info.isSelected();
                if (isSelect) {
                    index--;
                } else {
                    if (index >= 9) {
                        ToastUtils.showShort(getString(R.string.max_contacts_select_d, 9));
                        return;
                    }
                    index++;
                }
                info.setSelected(!isSelect);
            }

            // The button mirrors the count: 0 gives the plain gray label, and 3 gives
            // str_complete_d formatted with 3 on the blue background.
            if (index == 0) {
                tv_select2.setText(R.string.str_complete);
                tv_select2.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
            } else {
                tv_select2.setBackgroundResource(R.drawable.shape_circle_fill_blue_8_3);
                tv_select2.setText(getString(R.string.str_complete_d, index));
            }
            // Redraws only the tapped row to show its new selected state.
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Created with the looper of the thread that constructs the activity. It holds the delayed
     * close posted by showLoding.
     */
    Handler handler = new Handler();
    /**
     * Ends a share. It posts UpdateRefreshEvent(true), shows the loading dialog, and 2000 ms later
     * dismisses it, toasts and finishes the activity. Batch sends call it once per batch; single
     * sends reach it through sendText when isLodind is true.
     */
    private void showLoding() {
        showLodingDialog();
        EventBusUtil.post(new UpdateRefreshEvent(true));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dissmissDialog();
                ToastUtils.showShort("已发送");
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed close so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 勾选
     */
    private void showTurnDialog() {
        // Collects up to 9 selected sessions in list order, with their avatars for the preview.
        // The list is built now because onViewClicked clears every selection flag right after this
        // method returns.
        List<SessionInfo> tempList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            SessionInfo session = conversationList.get(i);
            if (session.isSelected() && tempList.size() < 9) {
                tempList.add(session);
                urlList.add(session.getIconUrl());
            }
        }
        MultiShareFragment shareFragment = new MultiShareFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("img_url", urlList);
        bundle.putString("content", shareContent);
        shareFragment.setArguments(bundle);
        shareFragment.setShareCallBack(new MultiShareFragment.ShareCallBack() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e("留言消息：" + msg);
                ShareFriendChatActivity.this.msg = msg;

                for (int i = 0; i < tempList.size(); i++) {
                    SessionInfo info = tempList.get(i);
                    TIMConversation conversation =
                            TIMManager.getInstance().getConversation(info.getTimType(), info.getPeer());
                    // Passes false so that each recipient does not schedule its own close; the
                    // single showLoding below closes once for the batch.
                    sendTurnAudioMessage(conversation, false);
                }
                shareFragment.dismiss();

                showLoding();
            }

            @Override
            public void onError() {
                shareFragment.dismiss();
            }
        });
        shareFragment.show(getSupportFragmentManager(), "MultiShareFragment");
    }

    /**
     * 勾选
     */
    private void showTxtDialog() {
        // Same selection scan as the voice dialog, with at most 9 sessions taken in list order.
        List<SessionInfo> tempList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            SessionInfo session = conversationList.get(i);
            if (session.isSelected() && tempList.size() < 9) {
                tempList.add(session);
                urlList.add(session.getIconUrl());
            }
        }
        MultiShareFragment shareFragment = new MultiShareFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("img_url", urlList);
        bundle.putString("content", shareContent);
        shareFragment.setArguments(bundle);
        shareFragment.setShareCallBack(new MultiShareFragment.ShareCallBack() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e("留言消息：" + msg);
                ShareFriendChatActivity.this.msg = msg;

                for (int i = 0; i < tempList.size(); i++) {
                    SessionInfo info = tempList.get(i);
                    TIMConversation conversation =
                            TIMManager.getInstance().getConversation(info.getTimType(), info.getPeer());
                    // Each recipient gets the text body plus the note; an empty shareContent makes
                    // sendTxt send nothing at all.
                    sendTxt(conversation, false);
                }
                shareFragment.dismiss();

                showLoding();

            }

            @Override
            public void onError() {
                shareFragment.dismiss();
            }
        });
        shareFragment.show(getSupportFragmentManager(), "MultiShareFragment");
    }

    /**
     * 多选
     */
    private void showLinkDialog() {
        // Same selection scan, with at most 9 sessions; the preview text is the link content.
        List<SessionInfo> tempList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            SessionInfo session = conversationList.get(i);
            if (session.isSelected() && tempList.size() < 9) {
                tempList.add(session);
                urlList.add(session.getIconUrl());
            }
        }
        MultiShareFragment shareFragment = new MultiShareFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("img_url", urlList);
        bundle.putString("content", shareContent);
        shareFragment.setArguments(bundle);
        shareFragment.setShareCallBack(new MultiShareFragment.ShareCallBack() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e("留言消息：" + msg);
                ShareFriendChatActivity.this.msg = msg;
                for (int i = 0; i < tempList.size(); i++) {
                    SessionInfo info = tempList.get(i);
                    TIMConversation conversation =
                            TIMManager.getInstance().getConversation(info.getTimType(), info.getPeer());
                    // Each recipient gets its own card message followed by the note; the user's
                    // profile is read again for every send.
                    sendShareLinkMessage(conversation, false);
                }
                shareFragment.dismiss();
                showLoding();
            }

            @Override
            public void onError() {
                shareFragment.dismiss();
            }
        });
        shareFragment.show(getSupportFragmentManager(), "MultiShareFragment");
    }

    /**
     * 图片多选
     */
    private void showImageDialog() {
        // Same selection scan. This path is reached only when shareType is 1, and it reads
        // shareList's size for the preview label.
        List<SessionInfo> tempList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            SessionInfo session = conversationList.get(i);
            if (session.isSelected() && tempList.size() < 9) {
                tempList.add(session);
                urlList.add(session.getIconUrl());
            }
        }
        MultiShareFragment shareFragment = new MultiShareFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("img_url", urlList);
        bundle.putString("content",
                shareList.size() > 1 ? ("[图片]" + shareList.size() + "张") : "[图片]");
        shareFragment.setArguments(bundle);
        shareFragment.setShareCallBack(new MultiShareFragment.ShareCallBack() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e("留言消息：" + msg);
                ShareFriendChatActivity.this.msg = msg;
                for (int i = 0; i < tempList.size(); i++) {
                    TIMConversation conversation = TIMManager.getInstance()
                            .getConversation(tempList.get(i).getTimType(), tempList.get(i).getPeer());
                    // Sends every image in shareList to this recipient before moving on to the
                    // next recipient.
                    sendShareImageMessage(conversation, false);
                }
                shareFragment.dismiss();

                showLoding();
            }

            @Override
            public void onError() {
                shareFragment.dismiss();
            }
        });
        shareFragment.show(getSupportFragmentManager(), "MultiShareFragment");
    }

    /**
     * 发送语音
     */
    private void sendTurnAudioMessage(TIMConversation conversation, boolean isLodind) {
        showLodingDialog();
        if (!StringUtils.isEmpty(audioPath)) {
            TIMMessage timMessage = new TIMMessage();
            TIMSoundElem audioElem = new TIMSoundElem();
            audioElem.setPath(audioPath);
            audioElem.setDuration(audioDuration);
            // A non-zero return means the element was rejected; the method stops before sending,
            // so the note is not sent either.
            if (timMessage.addElement(audioElem) != 0) {
                LogUtils.i("addElement failed");
                return;
            }
            MessageInfo info = new MessageInfo();
            info.setDataPath(audioPath);
            info.setMsgType(48);
            sendTIMMessage(conversation, info, timMessage);

            sendText(conversation, isLodind);
        } else {
            ToastUtils.showShort(getString(R.string.chat_file_save_faile));
        }
    }

    /**
     * Sends one image message per entry, skipping files that are too large or have no path, and
     * then one note for the whole set. An addElement failure ends the method, so later images and
     * the note are not sent.
     */
    private void sendShareImageMessage(TIMConversation conversation, boolean isLodind) {
        showLodingDialog();
        if (shareList != null && shareList.size() > 0) {
            for (ShareMomentImgBean imgBean : shareList) {
                if (!StringUtils.isEmpty(imgBean.getImgPath())) {
                    File file = new File(imgBean.getImgPath());
                    // 2097152 is 2 × 1024 × 1024 bytes. File.length() returns 0 for a missing
                    // file, so such a path passes this check.
                    if (file.length() > 2097152) { //图片大小不能超过2M
                        ToastUtils.showShort(getString(R.string.chat_file_too_large));
                        continue;
                    }
                    TIMMessage timMessage = new TIMMessage();
                    TIMImageElem imageElem = new TIMImageElem();
                    imageElem.setPath(imgBean.getImgPath());
                    imageElem.setLevel(1);
                    if (timMessage.addElement(imageElem) != 0) {
                        LogUtils.i("addElement failed");
                        return;
                    }
                    MessageInfo info = new MessageInfo();
                    info.setDataPath(imgBean.getImgPath());
                    info.setMsgType(32);
                    sendTIMMessage(conversation, info, timMessage);
                } else {
                    ToastUtils.showShort(getString(R.string.chat_file_not_exist));
                }
            }
            sendText(conversation, isLodind);
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTxt(TIMConversation conversation, boolean isLodind) {
        if (StringUtils.isEmpty(shareContent)) {
            return;
        }
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(shareContent);
        if (timMessage.addElement(textElem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        MessageInfo info = new MessageInfo();
        info.setMsgType(0);
        sendTIMMessage(conversation, info, timMessage);
        sendText(conversation, isLodind);
    }

    /**
     * 分享链接消息
     */
    private void sendShareLinkMessage(TIMConversation conversation, boolean isLodind) {
        showLodingDialog();
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();

        if (TIMFriendshipManager.getInstance().querySelfProfile() != null) {

            TimCustomBean timCustomBean = new TimCustomBean();
            String faceUrl = TIMFriendshipManager.getInstance().querySelfProfile().getFaceUrl();
            timCustomBean.setHeadUrl(
                    StringUtils.isEmpty(faceUrl) ? CloudMemberUtil.getUserInfo().getUserHeadImg() : faceUrl);

            String nickName = TIMFriendshipManager.getInstance().querySelfProfile().getNickName();
            timCustomBean.setIdentifierNick(
                    StringUtils.isEmpty(nickName) ? CloudMemberUtil.getUserInfo().getNickName() : nickName);
            String identifier = TIMFriendshipManager.getInstance().querySelfProfile().getIdentifier();
            timCustomBean.setIdentifier(
                    StringUtils.isEmpty(identifier) ? CloudSPUtil.getString("im_account") : identifier);
            timCustomBean.setExt("link");
            timCustomBean.setShareLinkContent(shareContent);
            timCustomBean.setShareLinkLogoUrl(shareLogo);
            timCustomBean.setShareLinkTitle(shareTitle);
            timCustomBean.setShareLinkUrl(shareLink);

            timCustomBean.setSignId(String.valueOf(signId));
            timCustomBean.setMarkId(String.valueOf(markId));
            timCustomBean.setCloudCardId(String.valueOf(CloudSPUtil.getInt("user_id", 0)));
            // The same JSON string goes into the element's bytes, encoded with the platform
            // default charset, and into MessageInfo.customStr.
            String str = GsonUtil.bean2String(timCustomBean);
            LogUtils.i("分享链接消息-》" + str);
            elem.setData(str.getBytes());
            elem.setDesc("this is one custom message card");
            if (timMessage.addElement(elem) != 0) {
                LogUtils.i("addElement failed");
                return;
            }
            MessageInfo info = new MessageInfo();
            info.setCustomStr(str);
            info.setMsgType(84);
            sendTIMMessage(conversation, info, timMessage);
            sendText(conversation, isLodind);
        } else {
            LogUtils.e("获取用户信息失败，消息发送失败");
        }
    }

    /**
     * Sends the note as a separate text after the payload, then confirms with a toast and, when
     * isLodind is true, starts the delayed close. A null or empty note skips only the message and
     * still toasts, dismisses the dialog and closes. Batch sends call this once per recipient, so
     * the toast repeats.
     */
    private void sendText(TIMConversation conversation, boolean isLodind) {
        LogUtils.e("发送留言消息：" + msg);
        if (TextUtils.isEmpty(msg)) {
            dissmissDialog();
            ToastUtils.showShort("已发送");
            if (isLodind) {
                showLoding();
            }
            return;
        }
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(msg);
        if (timMessage.addElement(textElem) != 0) {
            LogUtils.i("addElement failed");
            return;
        }
        MessageInfo info = new MessageInfo();
        info.setMsgType(0);
        sendTIMMessage(conversation, info, timMessage);

        dissmissDialog();
        ToastUtils.showShort("已发送");
        if (isLodind) {
            showLoding();
        }
    }

    /**
     * 发送消息到服务器
     *
     * @param info
     */
    private void sendTIMMessage(TIMConversation conversation, MessageInfo info, TIMMessage timMessage) {
        info.setMsgTime(TimeUtils.getNowMills());
        info.setTIMMessage(timMessage);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("send share failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                LogUtils.i("SendMsg ok");
            }
        });
    }

    /**
     * Taps that isFastDoubleClick reports as too quick are ignored.
     */
    @OnClick({ R.id.tv_back, R.id.tv_select_1, R.id.tv_select_2, R.id.tv_contact })
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) return;
        switch (view.getId()) {
            // Opens the contacts screen with the current mode (scene_type 1 for single, 2 for
            // multi) and a preview text. The selection and keyword are reset at once rather than
            // when a result arrives, and the choice made there is handled by onActivityResult.
            case R.id.tv_contact:
                Bundle bundle = new Bundle();
                if (tv_select1.getVisibility() == View.VISIBLE) {
                    bundle.putInt("scene_type", 1);
                } else {
                    bundle.putInt("scene_type", 2);
                }
                if (shareType == 2) {
                    bundle.putString("search_word", shareContent);
                } else if (shareType == 1) {
                    bundle.putString("search_word",
                            shareList != null && shareList.size() > 1 ? ("[图片]" + shareList.size() + "张") :
                                    "[图片]");
                } else if (shareType == 3) {
                    bundle.putString("search_word", "语音消息");
                } else if (shareType == 4) {
                    bundle.putString("search_word", shareContent);
                }
                Intent intent = new Intent(mContext, ContactsListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);
                index = 0;
                mFilterList.clear();
                etKeyword.setText("");
                for (SessionInfo info : conversationList) {
                    info.setSelected(false);
                }
                mAdapter.setNewData(conversationList);
                tv_select2.setText("完成");
                tv_select2.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
                tvContact.setText("创建新聊天");
                break;
            // The back label doubles as state: "取消" means multi mode, which is undone here, while
            // any other label closes the screen.
            case R.id.tv_back:
                if ("取消".equals(tv_back.getText().toString())) {
                    tv_title.setText("选择一个聊天");
                    tv_back.setText("关闭");
                    tvContact.setText("创建新聊天");
                    tv_select2.setVisibility(View.GONE);
                    tv_select2.setText("完成");
                    tv_select2.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
                    tv_select1.setVisibility(View.VISIBLE);
                    mAdapter.setType(0);
                    index = 0;
                    mFilterList.clear();
                    etKeyword.setText("");
                    for (SessionInfo info : conversationList) {
                        info.setSelected(false);
                    }
                    mAdapter.setNewData(conversationList);
                } else {
                    finish();
                }
                break;
            // Enters multi mode: the adapter type is switched and all rows are redrawn so they
            // show their selectable state.
            case R.id.tv_select_1:
                tv_select1.setVisibility(View.GONE);
                tv_select2.setVisibility(View.VISIBLE);
                tv_back.setText("取消");
                mAdapter.setType(1);
                mAdapter.notifyDataSetChanged();
                tv_title.setText("选择多个聊天");
                tvContact.setText("从通讯录选择");
                tv_select2.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
                break;
            // Needs at least one selection. The dialog methods take their snapshot of the selected
            // sessions synchronously, so resetting the flags below does not empty the pending
            // batch.
            case R.id.tv_select_2:
                if (index == 0) {
                    ToastUtils.showShort("请选择联系人");
                    return;
                }
                // 选择多个
                if (shareType == 2) {
                    showLinkDialog();
                }
                else if (shareType == 1) {
                showImageDialog();
            } else if (shareType == 3) {

                showTurnDialog();
            } else if (shareType == 4) {

                showTxtDialog();
            }
                // Returns to single mode while the share dialog is open; the keyword and filtered
                // list are left as they are.
                tv_title.setText("选择一个聊天");
                tv_select2.setVisibility(View.GONE);
                tv_select1.setVisibility(View.VISIBLE);
                tv_back.setText("关闭");
                index = 0;
                for (SessionInfo info : conversationList) {
                    info.setSelected(false);
                }
                mAdapter.setType(0);
                mAdapter.notifyDataSetChanged();
                tv_select2.setBackgroundResource(R.drawable.shape_round_fill_gray_5_3);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Filters by plain case-sensitive substring on the session title. For example, titles "Alice"
     * and "Bob" with keyword "li" leave only Alice. Nothing happens while no sessions are loaded.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (conversationList.size() > 0) {
            if (keyword.length() > 0) {
                mAdapter.setKeyword(keyword);
                mFilterList.clear();
                // This loop's index shadows the selection-count field, which is left untouched.
                for (int index = 0, size = conversationList.size(); index < size; ++index) {
                    SessionInfo info = conversationList.get(index);
                    if (info.getTitle().contains(keyword)) {
                        mFilterList.add(info);
                    }
                }
                // When nothing matches, the adapter is given the empty filtered list, so no
                // earlier rows stay on screen.
                mAdapter.setNewData(mFilterList);
            } else {
                if (mAdapter != null) {
                    mAdapter.setKeyword("");
                    mAdapter.setNewData(conversationList);
                }
            }
        }
    }

    /**
     * Dispatches on resultCode alone, not requestCode: 10001 is one C2C chat and 10002 one group,
     * both named by "identify", while 10003 is a list of contacts addressed by account. A null
     * data intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String chatId = data.getStringExtra("identify");
            // The note now comes from the contacts screen and replaces any earlier one.
            msg = data.getStringExtra("msg");
            // A single target sends with isLodind true, so sendText schedules the close.
            if (resultCode == 10001) {
                TIMConversation conversation =
                        TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatId);
                if (shareType == 2) {
                    sendShareLinkMessage(conversation, true);
                } else if (shareType == 1) {
                    sendShareImageMessage(conversation, true);
                } else if (shareType == 3) {
                    sendTurnAudioMessage(conversation, true);
                } else if (shareType == 4) {
                    sendTxt(conversation, true);
                }
            } else if (resultCode == 10002) {
                TIMConversation conversation =
                        TIMManager.getInstance().getConversation(TIMConversationType.Group, chatId);
                if (shareType == 2) {
                    sendShareLinkMessage(conversation, true);
                } else if (shareType == 1) {
                    sendShareImageMessage(conversation, true);
                } else if (shareType == 3) {
                    sendTurnAudioMessage(conversation, true);
                } else if (shareType == 4) {
                    sendTxt(conversation, true);
                }
            } else if (resultCode == 10003) {
                // Each contact is sent to with isLodind false, and one showLoding after the loop
                // closes the screen once.
                ArrayList<ConnectionEntity.ListBean> listBenas =
                        (ArrayList<ConnectionEntity.ListBean>) data.getSerializableExtra("list");
                for (ConnectionEntity.ListBean listBena : listBenas) {
                    String account = listBena.getAccount();
                    TIMConversation conversation =
                            TIMManager.getInstance().getConversation(TIMConversationType.C2C, account);
                    if (shareType == 2) {
                        sendShareLinkMessage(conversation, false);
                    } else if (shareType == 1) {
                        sendShareImageMessage(conversation, false);
                    } else if (shareType == 3) {
                        sendTurnAudioMessage(conversation, false);
                    } else if (shareType == 4) {
                        sendTxt(conversation, false);
                    }
                    // Logs the batch size and this contact's details, once per contact.
                    LogUtils.e(
                            "集合长度：" + listBenas.size() + "     id: " + listBena.getPhone() + "     userid: " +
                                    listBena.getUserId() + "     name : " + listBena.getName());
                }
                showLoding();
            }
        }
    }
}
