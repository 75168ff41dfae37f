/*
 * Converts IM SDK messages into the app's MessageInfo model, reading only the first element of
 * each message to decide its type, preview text and local media paths. Deleted, empty and
 * unsupported messages become null, and the list form drops them. Send status and revocation are
 * mapped to numeric codes, and a revoked message overrides both status and type at the end.
 * SessionManager uses the single-message form to build conversation previews.
 */
package com.garberia.social.uikit.common.utils;

import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.data.bean.TimCustomBean;
import com.garberia.social.uikit.common.UIKitConstants;
import com.garberia.social.utils.GsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * TIMMessage to MessageInfo
 */
public class MessageInfoUtil {

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> messageInfos = new ArrayList<>();
        // A null list yields an empty list rather than null, so callers can iterate over the
        // result directly.
        if (timMessages == null) {
            return messageInfos;
        }
        for (TIMMessage timMessage : timMessages) {
            MessageInfo info = TIMMessage2MessageInfo(timMessage, isGroup);
            if (info != null) {
                messageInfos.add(info);
            }
        }
        return messageInfos;
    }

    /**
     * @return null for unsupported messages (no elements, file, location etc.)
     */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        // Deleted messages and messages with no elements are rejected before any field is read.
        if (timMessage == null || timMessage.status() == TIMMessageStatus.HasDeleted
                || timMessage.getElementCount() == 0) {
            return null;
        }
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setTIMMessage(timMessage);
        msgInfo.setGroup(isGroup);
        msgInfo.setMsgId(timMessage.getMsgId());
        // A message that is not attached to a conversation gets a null peer.
        msgInfo.setPeer(timMessage.getConversation() != null ? timMessage.getConversation().getPeer() : null);
        msgInfo.setFromUser(timMessage.getSender());
        msgInfo.setSelf(timMessage.isSelf());
        // For your own messages, read means the peer has read them; for received messages, it
        // means this user has.
        msgInfo.setRead(timMessage.isSelf() ? timMessage.isPeerReaded() : timMessage.isRead());
        // Scaled by 1000, e.g. 5 becomes 5000; SessionManager sorts conversations on this value.
        msgInfo.setMsgTime(timMessage.timestamp() * 1000);
        msgInfo.setNickname(timMessage.getSenderNickname());
        msgInfo.setAvatar(timMessage.getSenderFaceUrl());
        // Sending maps to 1 and SendFail to 3. Every other status maps to 2, including a revoked
        // one before the override below.
        if (timMessage.status() == TIMMessageStatus.Sending) {
            msgInfo.setStatus(1);
        } else if (timMessage.status() == TIMMessageStatus.SendFail) {
            msgInfo.setStatus(3);
        } else {
            msgInfo.setStatus(2);
        }

        // Only the first element is examined; any further elements are ignored.
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            msgInfo.setMsgType(0);
            msgInfo.setExtra(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMImageElem) {
            TIMImageElem imageElem = (TIMImageElem) elem;
            msgInfo.setMsgType(32);
            msgInfo.setExtra("[图片]");
            // Your own images prefer the local file they were sent from. Otherwise the thumbnail
            // downloaded under its uuid is used, and the path stays null if neither file exists
            // yet.
            if (msgInfo.isSelf() && isFile(imageElem.getPath())) {
                msgInfo.setDataPath(imageElem.getPath());
            }
            for (TIMImage image : imageElem.getImageList()) {
                if (image.getType() == TIMImageType.Thumb) {
                    String path = UIKitConstants.IMAGE_DOWNLOAD_DIR + image.getUuid();
                    // The null check keeps an own local file chosen above from being replaced by
                    // the thumbnail.
                    if (msgInfo.getDataPath() == null && isFile(path)) {
                        msgInfo.setDataPath(path);
                    }
                    // Width and height come from the thumbnail entry and are narrowed to int.
                    msgInfo.setImgWithd((int) image.getWidth());
                    msgInfo.setImgHeight((int) image.getHeight());
                } else if (image.getType() == TIMImageType.Original) {
                    msgInfo.setOriginalPath(image.getUrl());
                } else if (image.getType() == TIMImageType.Large) {
                    msgInfo.setLargePath(image.getUrl());
                }
            }
        } else if (elem instanceof TIMSoundElem) {
            TIMSoundElem soundElem = (TIMSoundElem) elem;
            msgInfo.setMsgType(48);
            msgInfo.setExtra("[语音]");
            // Voice follows the same preference: your own local recording first, then the file in
            // the download folder named by uuid.
            if (msgInfo.isSelf() && isFile(soundElem.getPath())) {
                msgInfo.setDataPath(soundElem.getPath());
            } else if (isFile(UIKitConstants.RECORD_DOWNLOAD_DIR + soundElem.getUuid())) {
                msgInfo.setDataPath(UIKitConstants.RECORD_DOWNLOAD_DIR + soundElem.getUuid());
            }
        } else if (elem instanceof TIMCustomElem) {
            // A null payload becomes an empty string; otherwise the bytes are decoded with the
            // platform default charset.
            String data = ((TIMCustomElem) elem).getData() == null ? "" : new String(((TIMCustomElem) elem).getData());
            msgInfo.setCustomStr(data);
            TimCustomBean bean = GsonUtil.jsonToBean(data, TimCustomBean.class);
            msgInfo.setCustomBean(bean);
            // When the bean or its ext is null, ext is empty, which matches none of the branches
            // below and so gives type -1.
            String ext = bean == null || bean.getExt() == null ? "" : bean.getExt();
            // ext selects the type: business gives 80; personal or group gives 81; any value
            // starting with fetch gives 82, with the raw payload as the preview; store gives 83;
            // link gives 84. Anything else is logged and gets -1, but the message is still
            // returned.
            if ("business".equals(ext)) {
                msgInfo.setMsgType(80);
                msgInfo.setExtra("[名片]");
            } else if ("personal".equals(ext) || "group".equals(ext)) {
                msgInfo.setMsgType(81);
                msgInfo.setExtra("[红包]");
            } else if (ext.startsWith("fetch")) {
                msgInfo.setMsgType(82);
                msgInfo.setExtra(data);
            } else if ("store".equals(ext)) {
                msgInfo.setMsgType(83);
                msgInfo.setExtra("[店铺]");
            } else if ("link".equals(ext)) {
                msgInfo.setMsgType(84);
                msgInfo.setExtra("[链接]");
            } else {
                LogUtils.i("unknown custom message: " + data);
                msgInfo.setMsgType(-1);
            }
        } else if (elem instanceof TIMGroupTipsElem) {
            // Group tips set their own type and text instead of the branches above.
            setGroupTips(msgInfo, (TIMGroupTipsElem) elem);
        } else {
            // Returning null here is what makes the list form drop these messages.
            return null;
        }

        // Checked last, so a revoked message of any kind ends with both status and type 275,
        // replacing the values set above.
        if (timMessage.status() == TIMMessageStatus.HasRevoked) {
            msgInfo.setStatus(275);
            msgInfo.setMsgType(275);
        }
        return msgInfo;
    }

    /**
     * Group tips: 259 joined, 260 left, 261 kicked, 262 group name/profile changed, 263 notice
     * changed, 264 admin changed, 265 owner transferred
     */
    private static void setGroupTips(MessageInfo msgInfo, TIMGroupTipsElem tipsElem) {
        TIMGroupTipsType type = tipsElem.getTipsType();
        // Each tip type sets a type code and a fixed preview text; SetAdmin and CancelAdmin share
        // 264 and differ only in their text.
        if (type == TIMGroupTipsType.Join) {
            msgInfo.setMsgType(259);
            msgInfo.setExtra("加入群组");
        } else if (type == TIMGroupTipsType.Quit) {
            msgInfo.setMsgType(260);
            msgInfo.setExtra("退出群组");
        } else if (type == TIMGroupTipsType.Kick) {
            msgInfo.setMsgType(261);
            msgInfo.setExtra("被踢出群组");
        } else if (type == TIMGroupTipsType.SetAdmin) {
            msgInfo.setMsgType(264);
            msgInfo.setExtra("被设置管理员");
        } else if (type == TIMGroupTipsType.CancelAdmin) {
            msgInfo.setMsgType(264);
            msgInfo.setExtra("被取消管理员");
        } else if (type == TIMGroupTipsType.ModifyGroupInfo) {
            msgInfo.setMsgType(262);
            msgInfo.setExtra("修改了群资料");
            // Only the first changed item refines the tip. A name change keeps 262 and quotes the
            // new name. A notice change switches to 263. An owner transfer switches to 265 and
            // stores the new owner. Any other item keeps the generic 262 text.
            List<TIMGroupTipsElemGroupInfo> infos = tipsElem.getGroupInfoList();
            if (infos != null && !infos.isEmpty()) {
                TIMGroupTipsElemGroupInfo info = infos.get(0);
                if (info.getType() == TIMGroupTipsGroupInfoType.ModifyName) {
                    msgInfo.setExtra("群名称修改为\"" + info.getContent() + "\"");
                } else if (info.getType() == TIMGroupTipsGroupInfoType.ModifyNotification) {
                    msgInfo.setMsgType(263);
                    msgInfo.setExtra("群公告修改为\"" + info.getContent() + "\"");
                } else if (info.getType() == TIMGroupTipsGroupInfoType.ModifyOwner) {
                    msgInfo.setMsgType(265);
                    msgInfo.setOwner(info.getContent());
                    msgInfo.setExtra("群主转让给");
                }
            }
        } else {
            // Unlisted tip types get -1, but the message is still returned.
            msgInfo.setMsgType(-1);
        }
    }

    private static boolean isFile(String path) {
        // True only for a non-empty path that names an existing regular file, so null paths and
        // directories both give false.
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
