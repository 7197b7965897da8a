package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request

/**
 * One part of a message: text (type "text") or an image (type "image_url").
 */
data class Content(val type: String, val text: String? = null, val image_url: ImageUrl? = null)
