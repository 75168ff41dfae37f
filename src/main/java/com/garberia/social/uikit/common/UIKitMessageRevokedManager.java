package com.garberia.social.uikit.common;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息撤回通知：IM SDK 的撤回回调分发给各聊天页
 */
public class UIKitMessageRevokedManager implements TIMMessageRevokedListener {

    private static final UIKitMessageRevokedManager instance = new UIKitMessageRevokedManager();
    private final List<MessageRevokeHandler> mHandlers = new ArrayList<>();

    private UIKitMessageRevokedManager() {
    }

    public static UIKitMessageRevokedManager getInstance() {
        return instance;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        for (MessageRevokeHandler handler : new ArrayList<>(mHandlers)) {
            handler.handleInvoke(locator);
        }
    }

    public void addHandler(MessageRevokeHandler handler) {
        if (!mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeHandler(MessageRevokeHandler handler) {
        mHandlers.remove(handler);
    }

    public interface MessageRevokeHandler {
        void handleInvoke(TIMMessageLocator locator);
    }
}
