/*
 * A singleton registered with the IM SDK as its revoke listener. Chat screens add and remove
 * handlers, and each revoke notice is passed to every handler in registration order.
 */
package com.garberia.social.uikit.common;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Message revoke notices: passes the IM SDK's revoke callbacks on to each chat page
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
        // Iterates over a copy, so a handler may add or remove handlers during the callback
        // without a ConcurrentModificationException.
        for (MessageRevokeHandler handler : new ArrayList<>(mHandlers)) {
            handler.handleInvoke(locator);
        }
    }

    public void addHandler(MessageRevokeHandler handler) {
        // Adding the same handler twice is ignored, so each handler is called at most once per
        // notice.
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
