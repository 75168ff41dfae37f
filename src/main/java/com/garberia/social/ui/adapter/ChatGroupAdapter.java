/*
 * Binds chat messages to RecyclerView rows through a multi-type adapter: convert picks a binder by
 * item type, and each binder sets the time header, a recall or system tip, the message body and a
 * send-status indicator. The binders read the previous entry of the shared data list to decide
 * whether to show a timestamp. Several binders start asynchronous IM SDK work, such as image and
 * sound downloads and profile lookups. Their callbacks write results back into the MessageInfo so
 * later bindings can reuse them, and some check a view tag so they skip rows that now show another
 * message.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.db.DBHelper;
import com.garberia.social.uikit.common.UIKitConstants;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.TimeUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Item types come in send/receive pairs (odd for send, even for receive), and each pair shares one
 * binder. mData is the base adapter's backing list; the binders index it to compare a message with
 * the one before it.
 */
public class ChatGroupAdapter extends BaseMultiItemQuickAdapter<MessageInfo,
        BaseViewHolder> {

    /**
     * Holds the UUIDs of thumbnails whose download has been started. The field is static, so every
     * adapter instance shares it. Entries are added under a lock in setContentImage and removed
     * when the download callback fires, whether it succeeds or fails.
     */
    private static List<String> downloadEles = new ArrayList<>();

    /**
     * Each addItemType call pairs an item type number with a layout value taken from MessageInfo.
     * Types 1 to 16, 19 and 20 have cases in convert. Type -1 is registered for both default
     * layouts but has no case in convert, so such rows get no binding. No layout is registered for
     * 17 or 18.
     */
    public ChatGroupAdapter(List<MessageInfo> data) {
        super(data);
        addItemType(1, MessageInfo.SEND_TEXT);
        addItemType(2, MessageInfo.RECEIVE_TEXT);
        addItemType(3, MessageInfo.SEND_IMAGE);
        addItemType(4, MessageInfo.RECEIVE_IMAGE);
        addItemType(5, MessageInfo.SEND_AUDIO);
        addItemType(6, MessageInfo.RECEIVE_AUDIO);
        addItemType(9, MessageInfo.SEND_RED_PKG);
        addItemType(10, MessageInfo.RECEIVE_RED_PKG);
        addItemType(7, MessageInfo.SEND_CARD);
        addItemType(8, MessageInfo.RECEIVE_CARD);
        addItemType(13, MessageInfo.SEND_STORE);
        addItemType(14, MessageInfo.RECEIVE_STORE);
        addItemType(15, MessageInfo.SEND_LINK);
        addItemType(16, MessageInfo.RECEIVE_LINK);
        addItemType(11, MessageInfo.SEND_FETCH);
        addItemType(12, MessageInfo.RECEIVE_FETCH);
        addItemType(-1, MessageInfo.SEND_DEFAULT);
        addItemType(-1, MessageInfo.RECEIVE_DEFAULT);
        addItemType(19, MessageInfo.SEND_GROUP);
        addItemType(20, MessageInfo.RECEIVE_GROUP);
    }

    /**
     * Dispatches on the item type. For each pair it registers the child views that should report
     * clicks or long clicks, runs the content binder, and (for most types) loads the sender
     * avatar. Every case ends by deciding whether to show tv_btm.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        LogUtils.e("type = " + item.getItemType() + "\t name = " + item.getNickname());
        switch (item.getItemType()) {
            case 1:
            case 2:
                // Registering a child id here routes taps on that view to the adapter's item-child
                // click or long-click listener, which the hosting screen sets up.
                helper.addOnLongClickListener(R.id.tv_content);
                helper.addOnClickListener(R.id.iv_fail);
                setContentText(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getAdapterPosition() + "===" + getItemCount());
                // In this adapter library, setGone(id, true) makes the view visible. So tv_btm
                // appears only on the row at the last index: with 10 messages, only layout
                // position 9 shows it.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 3:
            case 4:
                helper.addOnClickListener(R.id.cv_img);
                helper.addOnClickListener(R.id.iv_fail);
                helper.addOnLongClickListener(R.id.cv_img);
                setContentImage(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 5:
            case 6:
                helper.addOnClickListener(R.id.ll_audio);
                helper.addOnClickListener(R.id.iv_fail);
                helper.addOnLongClickListener(R.id.ll_audio);
                setContentAudio(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 7:
            case 8:
                helper.addOnClickListener(R.id.ll_card);
                helper.addOnClickListener(R.id.iv_fail);
                helper.addOnLongClickListener(R.id.ll_card);
                setContentCard(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 9:
            case 10:
                helper.addOnClickListener(R.id.ll_redpkg);
                setContentRedpkg(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            // Fetch notices get neither an avatar nor a failure icon; only the notice body is
            // clickable.
            case 11:
            case 12:
                helper.addOnClickListener(R.id.ll_fetch);
                setContentFetch(helper, item);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 13:
            case 14:
                helper.addOnClickListener(R.id.ll_store);
                helper.addOnClickListener(R.id.iv_fail);
                helper.addOnLongClickListener(R.id.ll_store);
                setContentStore(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            case 15:
            case 16:
                helper.addOnClickListener(R.id.ll_link);
                helper.addOnClickListener(R.id.iv_fail);
                setContentLink(helper, item);
                userAvatar(item, helper);
                LogUtils.i(helper.getLayoutPosition() + "===" + mData.size());
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            // Group system messages register no click listeners and skip userAvatar; setSystemMsg
            // fills the whole row.
            case 19:
            case 20:
                setSystemMsg(helper, item);
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setGone(R.id.tv_btm, true);
                } else {
                    helper.setGone(R.id.tv_btm, false);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Binds a text message. The steps run in order: time header, a reset of the tip and content
     * views, an early return for recalled or system messages, then the body and send status. Each
     * early return leaves the body hidden.
     */
    private void setContentText(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();
        // Adapter positions 0 and 1 always show the time, as does a NO_POSITION result of -1.
        // Later rows show it only when at least 300 seconds separate this message from the one
        // before it.
        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                // IM timestamps are in seconds. A previous message at 1000 and this one at 1300
                // give a gap of 300, which reaches the 5 × 60 threshold, so the time is shown; at
                // 1299 it is hidden.
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        // The row view may be recycled from another message, so the body is made visible and the
        // tip hidden before any branch decides what to show.
        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            helper.setGone(R.id.ll_content, false);
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                // In a group recall, the tip uses the sender's nickname when one is set and falls
                // back to the sender id.
                String senderName = item.getFromUser();
                if (!StringUtils.isEmpty(item.getNickname())) {
                    senderName = item.getNickname();
                }
                helper.setText(R.id.tv_tip, senderName + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.tv_tip, true);
            return;
        }

        // Message types 257 through 263 are drawn as a centred tip using the message's extra
        // object. With no extra, both the tip and the body stay hidden.
        if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            helper.setGone(R.id.ll_content, false);

            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
            return;
        }

        // Only the first element of the IM message is inspected. An empty message would have no
        // element 0, so the binder relies on every text message carrying at least one element.
        TIMElem element = timMessage.getElement(0);
        if (element instanceof TIMTextElem) {
            TIMTextElem textElem = (TIMTextElem) element;
            // Messages flagged as admin are shown as a plain tip line instead of a bubble. A null
            // text becomes an empty string in both branches.
            if (item.isAdmin()) {
                helper.setText(R.id.tv_tip, StringUtils.null2Length0(textElem.getText()));
                helper.setGone(R.id.tv_tip, true);
                helper.setGone(R.id.ll_content, false);
            } else {
                // The cast requires the adapter's context to be a BaseActivity; StringUtil
                // receives the text, the content view and whether the sender is the current user.
                StringUtil.setContentHttpPattern((BaseActivity) mContext, StringUtils.null2Length0(textElem
                        .getText()), helper.getView(R.id.tv_content), timMessage.isSelf());
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.ll_msg, true);
            }
        } else {
            // A non-text first element hides both the content text and the ll_msg container. The
            // null check allows layouts that lack ll_msg.
            helper.setGone(R.id.tv_content, false);
            View view = helper.getView(R.id.ll_msg);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        // The send indicator is reset first and then set only for the user's own messages. Status
        // 1 shows the progress bar, 0 or 2 hides it, and 3 shows the failure icon. Any other
        // status leaves both hidden.
        helper.setGone(R.id.pb_bar, false);
        helper.setGone(R.id.iv_fail, false);
        if (timMessage.isSelf()) {
            if (item.getStatus() == 1) {
                helper.setGone(R.id.pb_bar, true);
            } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                helper.setGone(R.id.pb_bar, false);
            } else if (item.getStatus() == 3) {
                helper.setGone(R.id.iv_fail, true);
            }
        }
    }


    /**
     * Binds an image message. It follows the same time, recall and system-tip flow as text. In the
     * recall branch it names group senders by sender id only, without the nickname fallback used
     * for text.
     */
    private void setContentImage(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                helper.setText(R.id.tv_tip, item.getFromUser() + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_tip, true);
        } else if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
        } else {
            // The message is stored as a tag on the image view so the download callbacks can tell
            // whether the row still shows this message when they run.
            ImageView ivContent = (ImageView) helper.getView(R.id.iv_content);
            ivContent.setTag(R.id.iv_content, item);
            CardView cvContent = (CardView) helper.getView(R.id.cv_img);
            // The cast assumes the first element is an image element, which the SEND_IMAGE and
            // RECEIVE_IMAGE types are expected to guarantee.
            TIMImageElem imageElem = (TIMImageElem) timMessage.getElement(0);
            final List<TIMImage> imageList = imageElem.getImageList();
            // A non-empty local data path means the image is already on disk, from sending or from
            // an earlier thumbnail download. It is shown directly and sized from the file's real
            // dimensions instead of the server's.
            if (!StringUtils.isEmpty(item.getDataPath())) {
                ImageDisplayUtil.display(mContext, item.getDataPath(), ivContent);
                // ImageUtils.getSize returns the width at index 0 and the height at index 1. These
                // overwrite any thumbnail size stored earlier, before imgWidthHeigh sizes the
                // card.
                int[] imgSize = ImageUtils.getSize(item.getDataPath());
                item.setImgWithd(imgSize[0]);
                item.setImgHeight(imgSize[1]);
                imgWidthHeigh(cvContent, ivContent, item);
                TIMImage timImage;
                // The Original and Large URLs are recorded on every bind so that whatever opens
                // the image later can read them from the message.
                for (int i = 0; i < imageList.size(); i++) {
                    timImage = imageList.get(i);
                    if (timImage.getType() == TIMImageType.Original) {
                        item.setOriginalPath(timImage.getUrl());
                        LogUtils.i("originalPath==" + timImage.getUrl());
                    } else if (timImage.getType() == TIMImageType.Large) {
                        item.setLargePath(timImage.getUrl());
                        LogUtils.i("largePath==" + timImage.getUrl());
                    }
                }
            } else {
                // Without a local file the view shows a placeholder. The card keeps whatever
                // layout size it already had until a thumbnail download succeeds and imgWidthHeigh
                // runs.
                ivContent.setImageResource(R.drawable.cloud_img_bg_default);
                for (int i = 0; i < imageList.size(); i++) {
                    final TIMImage timImage = imageList.get(i);
                    if (timImage.getType() == TIMImageType.Original) {
                        item.setOriginalPath(timImage.getUrl());
                        LogUtils.i("originalPath==" + timImage.getUrl());
                    } else if (timImage.getType() == TIMImageType.Large) {
                        item.setLargePath(timImage.getUrl());
                        LogUtils.i("largePath==" + timImage.getUrl());
                    } else if (timImage.getType() == TIMImageType.Thumb) {
                        // The list is static and may be touched from callback threads, so the
                        // check-then-add runs under its lock. The contains check keeps one entry
                        // per UUID even when the row is bound repeatedly.
                        synchronized (downloadEles) {
                            if (!downloadEles.contains(timImage.getUuid())) {
                                downloadEles.add(timImage.getUuid());
                            }
                        }
                        // The thumbnail's server-reported size is stored so that imgWidthHeigh can
                        // size the card once the file is on disk.
                        item.setImgHeight((int) timImage.getHeight());
                        item.setImgWithd((int) timImage.getWidth());
                        // The file name is the thumbnail UUID, so each image has a stable path
                        // under the download directory.
                        final String path = UIKitConstants.IMAGE_DOWNLOAD_DIR + timImage.getUuid();
                        // The callback keeps references to this row's views and message. If the
                        // row has been recycled by the time the download finishes, the views are
                        // left to the message they now show. On success the message
                        // records the file path, so later bindings take the local-file branch.
                        timImage.getImage(path, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                if (ivContent == null) {
                                    return;
                                }
                                // The UUID is removed before the tag check, so the shared list is
                                // cleared even when the row has moved on to another message.
                                downloadEles.remove(timImage.getUuid());
                                // A different tag means the view was rebound, and the placeholder
                                // must not overwrite the newer content.
                                if (ivContent.getTag(R.id.iv_content) != item) {
                                    return;
                                }
                                ivContent.setImageResource(R.drawable.cloud_img_bg_default);
                                LogUtils.e("ChatAdapter img getImage", code + ":" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                if (ivContent == null) {
                                    return;
                                }
                                // The list entry and the data path are updated before the tag
                                // check, so the message keeps the downloaded file even if this row
                                // now shows something else.
                                downloadEles.remove(timImage.getUuid());
                                item.setDataPath(path);
                                if (ivContent.getTag(R.id.iv_content) != item) {
                                    return;
                                }
                                // imgWidthHeigh both resizes the card and loads the file now
                                // stored as the data path.
                                imgWidthHeigh(cvContent, ivContent, item);
                            }

                        });
                    }
                }
            }

            // Send status is set only for ordinary image messages; recalled and system rows skip
            // this block and keep whatever pb_bar and iv_fail state they already had.
            helper.setGone(R.id.pb_bar, false);
            helper.setGone(R.id.iv_fail, false);
            if (timMessage.isSelf()) {
                if (item.getStatus() == 1) {
                    helper.setGone(R.id.pb_bar, true);
                } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                    helper.setGone(R.id.pb_bar, false);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_fail, true);
                }
            }
        }

    }

    /**
     * Binds a voice message. It sets the bubble width from the duration, shows the duration label
     * and makes sure the message's data path points at a playable local file.
     */
    private void setContentAudio(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                helper.setText(R.id.tv_tip, item.getFromUser() + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_tip, true);
        } else if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
        } else {
            // The cast assumes the first element is a sound element.
            TIMSoundElem audio_elem = (TIMSoundElem) timMessage.getElement(0);
            int au_time = (int) audio_elem.getDuration();
            // A zero duration is shown and sized as 1, so the label never reads 0 and the bubble
            // is wider than the bare minimum.
            au_time = au_time == 0 ? 1 : au_time;
            final LinearLayout ll_audio = helper.getView(R.id.ll_audio);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ll_audio.getLayoutParams();
            // Each unit of duration adds 6 dp to the minimum width. For a duration of 10 that is
            // dp2px(60), which is 120 px on a density-2 screen.
            llParams.width = MessageInfo.AUDIO_MIN_WIDTH + ConvertUtils.dp2px
                    (au_time * 6);
            // The width is capped at AUDIO_MAX_WIDTH, so long recordings all get the same bubble
            // width.
            if (llParams.width > MessageInfo.AUDIO_MAX_WIDTH) {
                llParams.width = MessageInfo.AUDIO_MAX_WIDTH;
            }
            ll_audio.setLayoutParams(llParams);
            helper.setText(R.id.tv_duration, au_time + "″");

            // For the user's own messages the element already holds the recorded file's path, so
            // nothing is downloaded.
            if (item.isSelf()) {
                item.setDataPath(audio_elem.getPath());
            } else {
                // Received audio is cached under the download directory by UUID, so a second bind
                // reuses the file instead of fetching it again.
                final String path = UIKitConstants.RECORD_DOWNLOAD_DIR + audio_elem.getUuid();
                final File file = new File(path);
                if (!file.exists()) {
                    audio_elem.getSoundToFile(path, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // Errors are only logged. The data path stays unset, so a later bind
                            // finds no file and tries the download again.
                            LogUtils.e("MessageInfoUtil getSoundToFile", i + ":" + s);
                        }

                        @Override
                        public void onSuccess() {
                            if (ll_audio == null) {
                                return;
                            }
                            // Only the message is updated; no view changes, so the row needs no
                            // tag check here.
                            item.setDataPath(path);
                        }
                    });
                } else {
                    item.setDataPath(path);
                }
            }
            helper.setGone(R.id.pb_bar, false);
            helper.setGone(R.id.iv_fail, false);
            if (timMessage.isSelf()) {
                if (item.getStatus() == 1) {
                    helper.setGone(R.id.pb_bar, true);
                } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                    helper.setGone(R.id.pb_bar, false);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_fail, true);
                }
            }

        }
    }

    /**
     * Binds a personal-card message from the JSON stored in the custom string. It parses on every
     * bind and does not cache the bean on the message.
     */
    private void setContentCard(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                helper.setText(R.id.tv_tip, item.getFromUser() + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_tip, true);
        } else if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
        } else {
            // Gson fills a TimCustomBean from the custom string. The lines after it dereference
            // the result, so the string must hold valid JSON for that bean.
            TimCustomBean bean = GsonUtils.fromJson(item.getCustomStr(), TimCustomBean.class);
            String msg = mContext.getString(R.string.s_personal_card,
                    bean.getIdentifierNick());
            helper.setText(R.id.tv_name_card, msg);
            ImageDisplayUtil.display(mContext, bean.getHeadUrl(), (ImageView) helper.getView(R.id.avatar_card), R.drawable.icon_im_head);
            // The card's identifier is copied onto the message so that code holding only the
            // MessageInfo can find the shared user.
            item.setCardId(bean.getIdentifier());
            helper.setGone(R.id.pb_bar, false);
            helper.setGone(R.id.iv_fail, false);
            if (timMessage.isSelf()) {
                if (item.getStatus() == 1) {
                    helper.setGone(R.id.pb_bar, true);
                } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                    helper.setGone(R.id.pb_bar, false);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_fail, true);
                }
            }

        }
    }

    /**
     * Binds a store-share message. It uses the same card views as a personal card but a different
     * format string, and it also caches the parsed bean on the message.
     */
    private void setContentStore(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                helper.setText(R.id.tv_tip, item.getFromUser() + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_tip, true);
        } else if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
        } else {
            TimCustomBean bean = GsonUtils.fromJson(item.getCustomStr(), TimCustomBean.class);
            // Caching the bean lets code outside this binder read the parsed fields without
            // parsing the JSON again.
            item.setCustomBean(bean);
            String msg = mContext.getString(R.string.s_personal_store,
                    bean.getIdentifierNick());
            helper.setText(R.id.tv_name_card, msg);
            ImageDisplayUtil.display(mContext, bean.getHeadUrl(), (ImageView) helper.getView(R.id.avatar_card), R.drawable.icon_im_head);
            item.setCardId(bean.getIdentifier());
            helper.setGone(R.id.pb_bar, false);
            helper.setGone(R.id.iv_fail, false);
            if (timMessage.isSelf()) {
                if (item.getStatus() == 1) {
                    helper.setGone(R.id.pb_bar, true);
                } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                    helper.setGone(R.id.pb_bar, false);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_fail, true);
                }
            }

        }
    }

    /**
     * Binds a red-packet message. It picks the active or expired bubble style from the packet
     * status and from a local database record of whether the current user opened it.
     */
    private void setContentRedpkg(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        helper.setGone(R.id.ll_content, true);
        helper.setGone(R.id.tv_tip, false);
        if (item.getStatus() == 275) {
            //消息被撤回
            if (item.isSelf()) {
                helper.setText(R.id.tv_tip, "您撤回了一条消息");
            } else if (item.isGroup()) {
                helper.setText(R.id.tv_tip, item.getFromUser() + "撤回了一条消息");
            } else {
                helper.setText(R.id.tv_tip, "对方撤回了一条消息");
            }
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.tv_tip, true);
        } else if (item.getMsgType() >= 257 && item.getMsgType() <= 263) {
            //绘制系统消息
            if (item.getExtra() != null) {
                helper.setText(R.id.tv_tip, item.getExtra().toString());
                helper.setGone(R.id.tv_tip, true);
            } else {
                helper.setGone(R.id.tv_tip, false);
            }
        } else {
            TimCustomBean bean;
            // The parsed bean is cached on the message, so only the first bind pays for the JSON
            // parse.
            if (item.getCustomBean() != null) {
                bean = item.getCustomBean();
            } else {
                bean = GsonUtils.fromJson(item.getCustomStr(), TimCustomBean.class);
                item.setCustomBean(bean);
            }
            helper.setText(R.id.tv_name_card, bean.getDesc());
            String redpkgId = bean.getRedPackId();
            // The IM timestamp is in seconds and is converted to milliseconds for the database
            // lookup; a timestamp of 1500 becomes 1500000.
            long redpkgSendtime = item.getTIMMessage().timestamp() * 1000;
            String selfid = TIMManager.getInstance().getLoginUser();
            // 状态大于1或本地已记录打开时，显示为已失效样式
            if (bean.getRedPackStatus() > 1) {
                if (item.isSelf()) {
                    helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_overdue_right);
                } else {
                    helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_overdue_left);
                }
                helper.setImageResource(R.id.iv_red_min, R.drawable.icon_send_hongbao_overdue_min);
            } else {
                // The lookup is keyed by the logged-in user id, the packet id and the send time,
                // so each account keeps its own opened state.
                if (DBHelper.getSearchRedpkgOpen(mContext, selfid, redpkgId, redpkgSendtime)) {
                    if (item.isSelf()) {
                        helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_overdue_right);
                    } else {
                        helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_overdue_left);
                    }
                    helper.setImageResource(R.id.iv_red_min, R.drawable.icon_send_hongbao_overdue_min);
                } else {
                    // The right-hand drawables are used for the user's own packets and the
                    // left-hand ones for packets from others.
                    if (item.isSelf()) {
                        helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_right);
                    } else {
                        helper.setBackgroundRes(R.id.ll_redpkg, R.drawable.bg_hongbao_left);
                    }
                    helper.setImageResource(R.id.iv_red_min, R.drawable.icon_send_hongbao_min);

                }
            }
            helper.setGone(R.id.pb_bar, false);
            helper.setGone(R.id.iv_fail, false);
            if (timMessage.isSelf()) {
                if (item.getStatus() == 1) {
                    helper.setGone(R.id.pb_bar, true);
                } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                    helper.setGone(R.id.pb_bar, false);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_fail, true);
                }
            }
        }
    }

    /**
     * Binds a notice that someone took a red packet. It has no recall or system-tip handling and
     * no send status. The wording depends on how the author, the taker and the current user
     * relate.
     */
    private void setContentFetch(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }

        // The bean is parsed and cached on every bind, even when an earlier bind already cached
        // one.
        TimCustomBean bean = GsonUtils.fromJson(item.getCustomStr(), TimCustomBean.class);
        item.setCustomBean(bean);
        // Three ids drive the text: the packet's author, the taker stored as the bean identifier,
        // and the logged-in user.
        String redpkgAuthId = bean.getSendRedPackAuthor();
        String selfId = TIMManager.getInstance().getLoginUser();
        String info = "";
        String redpkgId = bean.getIdentifier();
        String nick = bean.getIdentifierNick();
        String authNick = bean.getSendRedPackPeopleNickName();
        // Every branch below sets the notice visible again, so this hide is always replaced.
        helper.setGone(R.id.ll_fetch, false);

        // Order matters: the first test catches the user taking their own packet, before the
        // narrower tests run. For example, with author A, taker B and current user B, the third
        // branch runs and the text names A as the sender.
        if (redpkgAuthId.equals(redpkgId) && selfId.equals(redpkgId)) {
            info = "你领取了自己发的";
            helper.setGone(R.id.ll_fetch, true);
        } else if (redpkgAuthId.equals(redpkgId)) {
            info = nick + "领取了他自己发的";
            helper.setGone(R.id.ll_fetch, true);
        } else if (redpkgId.equals(selfId)) {
            info = "你领取了" + authNick + "发的";
            helper.setGone(R.id.ll_fetch, true);
        } else if (redpkgAuthId.equals(selfId)) {
            info = nick + "领取了你发的";
            helper.setGone(R.id.ll_fetch, true);
        } else {
            info = nick + "领取了" + authNick + "发的";
            helper.setGone(R.id.ll_fetch, true);
        }
        helper.setText(R.id.tv_name, info);
    }

    /**
     * Binds a shared-link card with a title, a description and a cover image. Like the fetch
     * binder, it has no recall or system-tip branch.
     */
    private void setContentLink(BaseViewHolder helper, MessageInfo item) {
        int pos = helper.getAdapterPosition();
        TIMMessage timMessage = item.getTIMMessage();

        if (pos > 1) {
            TIMMessage timMessageLast = mData.get(pos - 1).getTIMMessage();
            if (timMessageLast != null) {
                long timeGap = timMessage.timestamp() - timMessageLast.timestamp();
                //如果大于5分钟，显示时间
                if (timeGap >= 5 * 60L) {
                    helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.getMsgTime()));
            helper.setGone(R.id.tv_time, true);
        }
        // The bean is parsed from the custom string and cached on the message. The cover falls
        // back to the default image drawable when the logo URL does not load.
        TimCustomBean bean = GsonUtils.fromJson(item.getCustomStr(), TimCustomBean.class);
        item.setCustomBean(bean);
        helper.setText(R.id.tv_title, bean.getShareLinkTitle());
        helper.setText(R.id.tv_desc, bean.getShareLinkContent());

        String url = bean.getShareLinkLogoUrl();
        ImageDisplayUtil.display(mContext, url, (ImageView) helper.getView(R.id.iv_cover), R.drawable.cloud_img_bg_default);
        helper.setGone(R.id.pb_bar, false);
        helper.setGone(R.id.iv_fail, false);
        if (timMessage.isSelf()) {
            if (item.getStatus() == 1) {
                helper.setGone(R.id.pb_bar, true);
            } else if (item.getStatus() == 2 || item.getStatus() == 0) {
                helper.setGone(R.id.pb_bar, false);
            } else if (item.getStatus() == 3) {
                helper.setGone(R.id.iv_fail, true);
            }
        }
    }

    /**
     * Loads the avatar, and for other senders the nickname, through the IM profile API. The avatar
     * is clickable through the adapter's child-click listener.
     */
    private void userAvatar(MessageInfo item, BaseViewHolder holder) {
        holder.addOnClickListener(R.id.avatar);
        final CircleImageView avatar = holder.getView(R.id.avatar);
        // The tag lets the callback for another sender confirm the view still belongs to this
        // message before writing into it.
        avatar.setTag(R.id.avatar, item);
        avatar.setImageResource(R.drawable.icon_im_head);
        TextView tv_nick = holder.getView(R.id.tv_name);
        // The default avatar and an empty name are set first, so a recycled row never briefly
        // shows the previous sender.
        tv_nick.setText("");
        // The user's own profile updates the message and the avatar, but the name view is left
        // empty. This callback does not compare the view's tag.
        if (item.getTIMMessage().isSelf()) {
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("onError===" + s);
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    if (avatar == null) {
                        return;
                    }
                    LogUtils.i("user==" + timUserProfile.getFaceUrl());
                    LogUtils.i("user==" + timUserProfile.getNickName());
                    item.setNickname(timUserProfile.getNickName());
                    item.setAvatar(timUserProfile.getFaceUrl());
                    ImageDisplayUtil.display(mContext, timUserProfile.getFaceUrl(), avatar, R
                            .drawable
                            .icon_im_head);
                }
            });
        } else {
            List<String> users = new ArrayList<String>();
            users.add(item.getFromUser());
            // One profile is requested for the sender id, with true as the SDK's second argument.
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new
                    TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtils.e("getUsersProfile failed: " + code + " desc");
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> result) {
                            // A tag mismatch means the row was rebound to another message while
                            // the request was pending, so neither the message nor the views are
                            // touched.
                            if (avatar == null || avatar.getTag(R.id.avatar) != item) {
                                return;
                            }
                            LogUtils.i("getUsersProfile succ");
                            for (TIMUserProfile res : result) {
                                // When the profile has an empty nickname, the name view shows the
                                // sender id instead, and the message's stored nickname is left
                                // unchanged.
                                if (!StringUtils.isEmpty(res.getNickName())) {
                                    item.setNickname(res.getNickName());
                                    tv_nick.setText(res.getNickName());
                                } else {
                                    tv_nick.setText(item.getFromUser());
                                }
                                item.setAvatar(res.getFaceUrl());
                                ImageDisplayUtil.display(mContext, res.getFaceUrl(), avatar, R.drawable
                                        .icon_im_head);
                                LogUtils.i("identifier: " + res.getIdentifier() + " nickName: " + res
                                        .getNickName() + " faceUrl: " + res.getFaceUrl());
                            }
                        }
                    });
        }
    }

    //根据图片长宽设置imageview大小
    private void imgWidthHeigh(CardView cv, ImageView iv, MessageInfo msg) {
        // The three sizes are converted from dp to pixels for the current screen, so all of the
        // following arithmetic is in pixels.
        int minDp = ConvertUtils.dp2px(120);
        int maxDp = ConvertUtils.dp2px(200);
        int centerDp = ConvertUtils.dp2px(150);
        // Both values are heights despite their names: the card width times the image's
        // height-to-width ratio. Float division keeps the fraction until the final cast.
        int minWidth = (int) (Float.valueOf(minDp) / msg.getImgWithd() * msg.getImgHeight());
        int maxWidth = (int) (Float.valueOf(maxDp) / msg.getImgWithd() * msg.getImgHeight());
        LinearLayout.LayoutParams params;
        // With dp2px(120) = 360 and an image of 600 × 900, the card becomes 360 wide and 360 / 600
        // × 900 + 20 = 560 high. A landscape image of 900 × 600 with dp2px(200) = 600 gets 600 ×
        // 420.
        if (msg.getImgWithd() < msg.getImgHeight()) {
            //竖向图适应，最小长度要小
            params = new LinearLayout.LayoutParams(minDp, minWidth + 20);
        } else if (msg.getImgWithd() > msg.getImgHeight()) {
            //横向图适应
            params = new LinearLayout.LayoutParams(maxDp, maxWidth + 20);
        } else {
            // Square images get a fixed square card of 150 dp, and the extra 20 px is not added.
            params = new LinearLayout.LayoutParams(centerDp, centerDp);
        }
        // The params are LinearLayout params, so the card's parent is expected to be a
        // LinearLayout. The image is then loaded from the message's local data path.
        cv.setLayoutParams(params);
        ImageDisplayUtil.display(mContext, msg.getDataPath(), iv, R.drawable.cloud_img_bg_default);
    }

    /**
     * Renders a group system notice, prefixing or suffixing the extra text with member nicknames
     * fetched from the IM server. The finished text is cached in the group extra so later binds
     * skip the fetch.
     */
    private void setSystemMsg(BaseViewHolder helper, MessageInfo item) {
        //从服务器拉取
        helper.setGone(R.id.tv_tip, false);
        final TextView tv_tip = helper.getView(R.id.tv_tip);
        // A cached text is shown at once. This is the only path with no network call.
        if (!StringUtils.isEmpty(item.getGroupExtra())) {
            tv_tip.setText(item.getGroupExtra());
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            List<String> users = new ArrayList<String>();
            // Type 265 looks up the group owner; every other type looks up the message's author
            // list.
            if (item.getMsgType() == 265) {
                users.add(item.getOwner());
            } else {
                users = item.getAuthors();
            }
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new
                    TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            if (tv_tip == null) {
                                return;
                            }
                            LogUtils.e("getUsersProfile failed: " + code + " desc");
                            // On failure the raw extra text is shown and cached, so the lookup is
                            // not repeated on the next bind.
                            tv_tip.setText(item.getExtra().toString());
                            item.setGroupExtra(item.getExtra().toString());
                            tv_tip.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            if (tv_tip == null) {
                                return;
                            }
                            LogUtils.i("getUsersProfile succ");
                            // A null or empty profile list leaves the tip hidden and caches
                            // nothing, so the next bind asks again.
                            if (timUserProfiles != null && timUserProfiles.size() > 0) {
                                String sysMsg = item.getExtra().toString();
                                // Types 262 and 263 show the extra text unchanged, even though the
                                // profiles were fetched.
                                if (item.getMsgType() == 263 || item
                                        .getMsgType() == 262) {
                                    //暂无

                                } else {
                                    // For type 265, the owner's nickname is appended in double
                                    // quotes after the extra text.
                                    if (item.getMsgType() == 265) {
                                        sysMsg = sysMsg + "\"" + timUserProfiles.get(0).getNickName() + "\"";
                                    } else {
                                        // Other types put the first nickname in front. With one
                                        // profile, "Ann" and text X give "Ann X". With several, 等
                                        // is added after the name, giving "Ann等 X".
                                        if (timUserProfiles.size() == 1) {
                                            sysMsg = timUserProfiles.get(0).getNickName() + " " + sysMsg;
                                        } else {
                                            sysMsg = timUserProfiles.get(0).getNickName() + "等 " + sysMsg;
                                        }
                                    }
                                }
                                tv_tip.setText(sysMsg);
                                // Caching the text means later binds take the fast path at the top
                                // and skip the profile request.
                                item.setGroupExtra(sysMsg);
                                tv_tip.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

}
