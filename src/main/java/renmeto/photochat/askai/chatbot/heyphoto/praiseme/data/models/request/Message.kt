package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request

/**
 * One turn of the conversation sent to the AI; role is "user" or "assistant".
 */
data class Message(val role: String, val content: List<Content>)
