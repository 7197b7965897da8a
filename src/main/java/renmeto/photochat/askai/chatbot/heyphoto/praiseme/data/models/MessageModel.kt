package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models

/**
 * One message of a chat, a row of message_table. type 0 is text and 1 an image (content is then the
 * image's path or cache file name); from 1 is the user and 0 the AI.
 */
data class MessageModel(
    var uuid: String = "",
    var chatId: String = "",
    var type: Int = 0,
    var content: String = "",
    var from: Int = 0,
    var status: Int = 0,
)
