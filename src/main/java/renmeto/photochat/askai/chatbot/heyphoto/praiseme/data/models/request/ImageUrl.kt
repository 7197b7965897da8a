package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request

/**
 * An image as a data URL (data:image/jpeg;base64,...).
 */
data class ImageUrl(val url: String)
