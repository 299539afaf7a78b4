/*
 * Carries the conversation id of an incoming chat push to EventBus subscribers.
 */
package com.quadalin.iplus.event;

public class ChatMessageEvent {

    public String conversationId;

    public ChatMessageEvent() {

    }
}
