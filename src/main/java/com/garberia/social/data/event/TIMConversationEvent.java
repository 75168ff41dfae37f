/*
 * Carries IM SDK conversations; the list constructor copies into a new ArrayList, while the empty
 * constructor leaves conversations null.
 */
package com.garberia.social.data.event;

import com.tencent.imsdk.TIMConversation;

import java.util.ArrayList;
import java.util.List;

public class TIMConversationEvent {

    public ArrayList<TIMConversation> conversations;

    public TIMConversationEvent() {
    }

    public TIMConversationEvent(List<TIMConversation> conversations) {
        this.conversations = new ArrayList<>(conversations);
    }
}
