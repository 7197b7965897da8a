package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request

/**
 * The chat completions request: the model and the whole conversation so far.
 */
data class Payload(val model: String, val messages: List<Message>)
