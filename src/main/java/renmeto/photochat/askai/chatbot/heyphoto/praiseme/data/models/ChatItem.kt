package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models

/**
 * A row of the history list: a saved chat, or the header of the date its chats were saved on.
 */
sealed class ChatItem {
    data class Chat(val chatModel: ChatModel) : ChatItem()

    data class DateHeader(val date: String) : ChatItem()
}
