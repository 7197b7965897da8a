package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models

/**
 * The chat completions answer: the reply is choices[0].message.content.
 */
data class AiResponse(val choices: List<Choice>?) {
    data class Choice(val message: ResponseMessage?)

    data class ResponseMessage(val role: String?, val content: String?)
}
