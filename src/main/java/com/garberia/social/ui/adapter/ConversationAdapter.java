package com.garberia.social.ui.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.SessionInfo;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.utils.TimeUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list adapter. Type 1 rows use fixed header-style content. Other rows fetch the
 * group info or user profile from the IM SDK and patch the title, avatar and last message when the
 * answer comes back.
 */
public class ConversationAdapter extends BaseQuickCustomAdapter<SessionInfo, BaseViewHolder> {


  public ConversationAdapter() {
    super(R.layout.cloud_item_conversation_list);
  }

  @Override
  protected void convert(final BaseViewHolder helper, final SessionInfo item) {
    // The async lookups below write into this holder only while it still shows this item.
    helper.getView(R.id.tv_name).setTag(R.id.tv_name, item);

    // Conversation type 1 uses the item's own title, last message and time strings and never shows
    // an unread count.
    if (item.getConverType() == 1) {
      helper.setText(R.id.tv_name, item.getTitle())  //设置聊天昵称
        .setText(R.id.tv_last_message, item.getLastMessageStr()) //设置最后的聊天信息
        .setText(R.id.tv_message_time, item.getLastMessageTimeStr()) //设置最后聊天时间
        .setGone(R.id.civ_avatar_bg, false);
      helper.setImageResource(R.id.civ_avatar, R.drawable.icon_im_conversation_group_head); //设置头像
      helper.setGone(R.id.tv_unread_num, false);

    } else {
      CircleImageView civ_avatar = helper.getView(R.id.civ_avatar);
      helper.setText(R.id.tv_name, item.getTitle());  //设置聊天昵称
      if(item.isGroup()){
        civ_avatar.setImageResource(R.drawable.icon_im_conversation_group_head); //设置头像
        List<String> identifierList = new ArrayList<>();
        identifierList.add(item.getPeer());
        // The callback writes into this holder only while it still shows this item; the result
        // is always saved back into the item.
        TIMGroupManager.getInstance().getGroupInfo(identifierList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
          @Override
          public void onError(int i, String s) {
            LogUtils.e("getGroupDetailInfo==" + s);
          }

          @Override
          public void onSuccess(List<TIMGroupDetailInfoResult> results) {
            LogUtils.i("groupInfo==net==" + results.size());
            boolean bound = helper.getView(R.id.tv_name).getTag(R.id.tv_name) == item;
            for (TIMGroupDetailInfo res : results) {
              // The name is only replaced when the group has a face URL, so groups without an
              // avatar keep the item's current title.
              if (!StringUtils.isEmpty(res.getFaceUrl())) {
                if (bound) ImageDisplayUtil.display(mContext, res.getFaceUrl(), civ_avatar, R.drawable.icon_im_conversation_group_head);
                // The result is copied back into the item so later binds and other screens see the
                // fetched title and icon.
                item.setIconUrl(res.getFaceUrl());
                if (bound) helper.setText(R.id.tv_name,res.getGroupName());
                item.setTitle(res.getGroupName());
              }
              LogUtils.i("identifier: " + res.getGroupId() + " Name: " + res.getGroupName() + " icon: " + res.getFaceUrl());
            }
          }
        });
        helper.setGone(R.id.civ_avatar_bg, true);
      }else {
        helper.setImageResource(R.id.civ_avatar, R.drawable.icon_im_head); //设置头像
        helper.setGone(R.id.civ_avatar_bg, false);
        List<String> identifierList = new ArrayList<>();
        identifierList.add(item.getPeer());
        // The true argument forces a server fetch on every bind rather than a cache read; the
        // result reaches the views only while the holder still shows this item.
        TIMFriendshipManager.getInstance().getUsersProfile(identifierList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
          @Override
          public void onError(int i, String s) {
            LogUtils.e("getUsersProfile failed: " + i + " desc");
          }

          @Override
          public void onSuccess(List<TIMUserProfile> timUserProfiles) {
            LogUtils.i("getUsersProfile succ");
            boolean bound = helper.getView(R.id.tv_name).getTag(R.id.tv_name) == item;
            for (TIMUserProfile user : timUserProfiles) {
              if (bound) ImageDisplayUtil.display(mContext, user.getFaceUrl(), civ_avatar, R.drawable.icon_im_head);
              item.setIconUrl(user.getFaceUrl());
              if (bound) helper.setText(R.id.tv_name, user.getNickName());  //设置聊天昵称
              item.setTitle(user.getNickName());
              LogUtils.i("identifier: " + user.getIdentifier() + " nickName: " + user.getNickName() + " faceUrl: " + user.getFaceUrl());
            }
          }
        });
      }

      // Counts above 99 show the R.string.time_more text instead of the number.
      if (item.getUnRead() > 0) {
        if (item.getUnRead() > 99) {
          helper.setText(R.id.tv_unread_num, R.string.time_more);
        } else {
          helper.setText(R.id.tv_unread_num, String.valueOf(item.getUnRead()));
        }
        helper.setGone(R.id.tv_unread_num, true);
      } else {
        helper.setGone(R.id.tv_unread_num, false);
      }

      // Cleared first so a recycled holder never shows another row's text when lastMsg is null or
      // has no extra.
      helper.setText(R.id.tv_last_message, "")  //设置最后的聊天信息
        .setText(R.id.tv_message_time, "");
      MessageInfo lastMsg = item.getLastMessage();
      if (lastMsg != null) {
        LogUtils.i("lastMsg==" + lastMsg.getFromUser());
        // status 275: the message was recalled
        if (lastMsg.getStatus() == 275) {
          if (lastMsg.isSelf()) {
            helper.setText(R.id.tv_last_message, "您撤回了一条消息");
          } else {
            if (lastMsg.isGroup()) {
              lastMsgShow(lastMsg, helper, "撤回了一条消息", true);
            } else {
              helper.setText(R.id.tv_last_message, "对方撤回了一条消息");
            }
          }
        } else {
          if (lastMsg.getExtra() != null) {
            String lastMsgTmp = lastMsg.getExtra().toString();
            // Type 82 is built from the custom JSON payload rather than the extra text.
            if (lastMsg.getMsgType() == 82) {
              lastMsgFetchShow(lastMsg, helper, lastMsg.getExtra().toString(),item.isGroup());
            } else {
              if (item.isGroup()) {
                lastMsgShow(lastMsg, helper, lastMsg.getExtra().toString(), item.isGroup());
              } else {
                helper.setText(R.id.tv_last_message, lastMsgTmp);
              }
            }
          }
        }
        helper.setText(R.id.tv_message_time, TimeUtil.getChatTimeStr(lastMsg.getMsgTime()));
      }
    }


  }


  /**
   * Puts a member's nickname into a group's last message. Type 265 looks up the message owner; all
   * other types look up the author.
   */
  private void lastMsgShow(final MessageInfo lastMsg, BaseViewHolder helper, final String lastMsgTmp, final boolean isGroup) {
    final TextView tv_last_message = helper.getView(R.id.tv_last_message);
    // The item this holder shows now (tagged in convert); a recycled holder carries another one.
    final TextView tv_name = helper.getView(R.id.tv_name);
    final Object boundItem = tv_name.getTag(R.id.tv_name);
    List<String> identifierList = new ArrayList<>();


    if (lastMsg.getMsgType() == 265) {
      identifierList.add(lastMsg.getOwner());
    } else {
      identifierList.add(lastMsg.getAuthor());
    }
    TIMFriendshipManager.getInstance().getUsersProfile(identifierList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override
      public void onError(int i, String s) {
        LogUtils.e("getUsersProfile failed: " + i + " desc");
        if (tv_last_message == null || tv_name.getTag(R.id.tv_name) != boundItem) {
          return;
        }
        // If the profile lookup fails, the plain text is shown without a name.
        tv_last_message.setText(lastMsgTmp);
      }

      @Override
      public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        LogUtils.i("getUsersProfile succ");
        if (tv_last_message == null || tv_name.getTag(R.id.tv_name) != boundItem) {
          return;
        }
        for (TIMUserProfile user : timUserProfiles) {
          if (isGroup) {
            String showTxt = lastMsgTmp;
            if (lastMsg.getMsgType() == 259) {
              // For these types the nickname is put directly in front of the text, without the
              // colon used for ordinary messages.
              showTxt = user.getNickName() + showTxt;
            } else if (lastMsg.getMsgType() == 264) {
              showTxt = user.getNickName() + showTxt;
            } else if (lastMsg.getMsgType() == 261) {
              showTxt = user.getNickName() + showTxt;
            } else if (lastMsg.getMsgType() == 263) {
              // shown without the sender's nickname
            } else if (lastMsg.getMsgType() == 265) {
              showTxt = showTxt + "\"" + user.getNickName() + "\"";
            } else if (lastMsg.getMsgType() == 262) {
              // shown without the sender's nickname
            } else if (!StringUtils.isEmpty(user.getNickName())) {
              // Ordinary messages read as "nickname：text". An empty nickname leaves the text
              // unchanged.
              showTxt = user.getNickName() + "：" + showTxt;
            }
            tv_last_message.setText(showTxt);
          }
          LogUtils.i("identifier: " + user.getIdentifier() + " nickName: " + user.getNickName() + " faceUrl: " + user.getFaceUrl());
        }
      }
    });
  }

  /**
   * Builds the "who claimed whose" red-packet text from the custom payload. The isGroup and
   * lastMsgTmp parameters do not change the result.
   */
  private void lastMsgFetchShow(final MessageInfo lastMsg, BaseViewHolder helper, final String lastMsgTmp, final boolean isGroup) {
    TimCustomBean timCustomBean = GsonUtils.fromJson(lastMsg.getCustomStr(), TimCustomBean.class);
    lastMsg.setCustomBean(timCustomBean);


    String sendRedPackAuthor = timCustomBean.getSendRedPackAuthor();
    String login_Identifier = TIMManager.getInstance().getLoginUser();
    String fetchPerson = timCustomBean.getIdentifier();
    String fetchPersonNickName = timCustomBean.getIdentifierNick();
    String sendRedPackPeopleNickName = timCustomBean.getSendRedPackPeopleNickName();

    String showTxt = "";

    // The cases are checked in order: self claiming own, claimer equal to sender, claimer is the
    // logged-in user, sender is the logged-in user, then neither.
    if (sendRedPackAuthor.equals(fetchPerson) && login_Identifier.equals(fetchPerson)) {
      showTxt = "你领取了自己发的";
    } else if (sendRedPackAuthor.equals(fetchPerson)) {
      showTxt = fetchPersonNickName + "领取了他自己发的";
    } else if (fetchPerson.equals(login_Identifier)) {
      showTxt = "你领取了" + sendRedPackPeopleNickName + "发的";
    } else if (sendRedPackAuthor.equals(login_Identifier)) {
      showTxt = fetchPersonNickName + "领取了你发的";
    } else {
      showTxt = fetchPersonNickName + "领取了" + sendRedPackPeopleNickName + "发的";
    }

    helper.setText(R.id.tv_last_message, showTxt);
  }

}
