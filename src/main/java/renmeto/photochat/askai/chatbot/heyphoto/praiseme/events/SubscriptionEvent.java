package renmeto.photochat.askai.chatbot.heyphoto.praiseme.events;

/**
 * 有关订阅(购买)的事件
 */
public final class SubscriptionEvent {
}
