/*
 * Lists chat sessions to pick as share targets, each row showing a name with an optional
 * highlighted search keyword and a selection mark. Every bind also asks the Tencent IM SDK for the
 * peer's user profile or group info and writes the answer into both the row and the item. The peer
 * id is tagged onto the name view before the request so the asynchronous callbacks can tell
 * whether the row has since been recycled. setType controls whether selection marks show and
 * setKeyword sets the highlighted text.
 */
package com.garberia.social.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.SessionInfo;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享转发聊天好友的adapter
 *
 */

public class ShareFriendChatAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {
    /**
     * 0 hides the selection marks; any other value shows them.
     */
    private int type = 0;
    /**
     * Empty means titles are shown plain; otherwise the first match in each title is colored.
     */
    private String keyword = "";

    public ShareFriendChatAdapter() {
        super(R.layout.cloud_item_share_friend_chat);
    }

    /**
     * Rebinds every row so visible rows pick up the new selection-mark visibility at once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionInfo item) {
        ImageView ivPortrait = helper.getView(R.id.avatar);
        ImageView iv_portrait_bg = helper.getView(R.id.avatar_bg);
        TextView tvName = helper.getView(R.id.name);
        TextView tvGroupNum = helper.getView(R.id.tv_group_num);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // The tag is keyed by the name view's own id and records which peer the row shows; both
        // callbacks compare against it.
        tvName.setTag(R.id.name, item.getPeer());

        //展示名称
        if (StringUtils.isEmpty(keyword)) {
            tvName.setText(item.getTitle());
        } else {
            String title = item.getTitle();
            // Pattern.quote makes the keyword match literally and quoteReplacement keeps a $ or
            // backslash in the replacement from being read as a group reference. Only the first
            // occurrence is wrapped, so keyword "an" in "Banana" colors just the first "an".
            String highKeyWord = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);
            tvName.setText(Html.fromHtml(title.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement(highKeyWord))));
        }
        //选择框
        if (type == 0)
            helper.setGone(R.id.iv_select, false);
        else
            helper.setGone(R.id.iv_select, true);
        //是否选择选其他人
        if (item.isSelected()) {
            // Both branches set the drawable so a recycled row never keeps another item's selected
            // mark.
            iv_select.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_im_share_select_yes));
        } else {
            iv_select.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_im_share_select_no));
        }
        // One-to-one chats hide the group background and member count and reset the avatar to the
        // default head until the profile lookup fills it in.
        if (item.getTimType() == TIMConversationType.C2C) {
            iv_portrait_bg.setVisibility(View.GONE);
            tvGroupNum.setVisibility(View.GONE);
            ivPortrait.setImageResource(R.drawable.icon_im_head);
            List<String> users = new ArrayList<String>();
            users.add(item.getPeer());
            //获取好友个人资料
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("getUsersProfile failed: " + code + " desc");
                }

                @Override
                public void onSuccess(List<TIMUserProfile> result) {
                    LogUtils.i("getUsersProfile succ");
                    // The callback writes into the views it captured only while the row still
                    // shows this item. Results are also saved back into the item.
                    boolean bound = item.getPeer().equals(tvName.getTag(R.id.name));
                    for (TIMUserProfile res : result) {
                        if (!StringUtils.isEmpty(res.getNickName())) {
                            if (bound) tvName.setText(res.getNickName());
                            item.setTitle(res.getNickName());
                        }
                        // The face URL is stored even when empty, while the nickname is stored
                        // only when non-empty.
                        if (bound) ImageDisplayUtil.display(mContext, res.getFaceUrl(), ivPortrait, R.drawable.icon_im_head);
                        item.setIconUrl(res.getFaceUrl());
                        LogUtils.i("identifier: " + res.getIdentifier() + " nickName: " + res.getNickName()
                                + " faceUrl: " + res.getFaceUrl());
                    }
                }
            });
        } else {
            // Group rows show the avatar background; the member count is revealed only inside the
            // callback.
            iv_portrait_bg.setVisibility(View.VISIBLE);
            ArrayList<String> groupInfoList = new ArrayList<>();
            groupInfoList.add(item.getPeer());
            //获取完整的群组信息
            TIMGroupManager.getInstance().getGroupInfo(groupInfoList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("getGroupDetailInfo==" + s);
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> list) {
                    LogUtils.i("groupInfo==net==" + list.size());
                    boolean bound = item.getPeer().equals(tvName.getTag(R.id.name));
                    for (TIMGroupDetailInfoResult res : list) {
                        if (!StringUtils.isEmpty(res.getGroupName())) {
                            if (bound) tvName.setText(res.getGroupName());
                            item.setTitle(res.getGroupName());
                        }
                        // The count appears only when the group has a face URL and the row still
                        // shows this group; an empty face URL leaves the item's icon and the count
                        // untouched.
                        if (!StringUtils.isEmpty(res.getFaceUrl())) {
                            item.setIconUrl(res.getFaceUrl());
                            if (bound) {
                                ImageDisplayUtil.display(mContext, res.getFaceUrl(), ivPortrait, R.drawable.icon_im_conversation_group_head);

                                //群人数
                                String seNum = " (" + res.getMemberNum() + ")";
                                tvGroupNum.setText(seNum);
                                tvGroupNum.setVisibility(View.VISIBLE);
                            }

                        }
                        LogUtils.i("identifier: " + res.getGroupId() + " Name: " + res.getGroupName() + " icon: " + res.getFaceUrl());
                    }
                }
            });
        }
        //云小助手
        if (item.getPeer().equals("15900000001")) {
            // This fixed peer id always gets a fixed display name, and a bundled icon when the
            // item has no cached icon URL.
            tvName.setText("云拓小助手");
            if (TextUtils.isEmpty(item.getIconUrl()))
                ivPortrait.setImageResource(R.drawable.icon_im_yunshejiao);
        }
    }

    /**
     * The keyword is used at the next bind; this setter does not refresh rows.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
