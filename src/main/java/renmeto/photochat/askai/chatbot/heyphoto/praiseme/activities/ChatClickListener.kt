/*
 * Handles clicks on ChatActivity, where actionType chooses between sending a message, closing the
 * screen or opening the subscription page. Sending works on the activity's state. It appends the
 * user message and a "Typing..." placeholder to messages for display. It appends the same text as
 * a user Message to requestMessages for the model request. It then launches sendMessageBlock on
 * the activity's scope with a Payload built from that request list. The input field is cleared
 * only after its text has been read into both lists.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.content.Intent
import android.view.View
import java.util.UUID
import kotlinx.coroutines.launch
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Content
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Message
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Payload
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class ChatClickListener(
    val activity: ChatActivity, val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                with(activity) {
                    val messageList = requestMessages
                    val inputText = binding.etInput.text.toString()
                    // Blank or whitespace-only input does nothing, so no empty turn is shown or
                    // added to the request list.
                    if (inputText.isNotBlank()) {
                        Utils.logEvent(if (type == 0) "SelfieContinueSendingMessage" else "PhotoContinueSendingMessage")
                        binding.tvDailyLimit.visibility = View.GONE
                        val userMessage = MessageModel().apply {
                            uuid = UUID.randomUUID().toString()
                            chatId = activity.chatId
                            type = 0
                            from = 1
                            content = binding.etInput.text.toString()
                        }
                        messages.add(userMessage)
                        messages.add(createMessage(0, "Typing..."))
                        // The adapter gets every message except the one at index 1
                        val copyMessages =
                            ArrayList(messages.filterIndexed { index, _ -> index != 1 })
                        messageAdapter.setMessages(copyMessages)
                        val newMessage = Content("text", binding.etInput.text.toString())
                        messageList.add(
                            Message(
                                role = "user",
                                content = arrayListOf(newMessage)
                            )
                        )
                        // The payload carries the whole of messageList, so earlier turns held
                        // there are sent along with this one.
                        val payload = Payload(
                            model = "google/gemini-pro-vision", messages = messageList
                        )
                        // The request runs asynchronously on scope; the clear and scroll below run
                        // without waiting for it.
                        scope.launch {
                            sendMessageBlock(payload)
                        }
                        binding.etInput.setText("")
                        // Scrolls to the last item of the list given to the adapter, for example
                        // position 3 when it holds 4 items.
                        binding.rvChat.smoothScrollToPosition(copyMessages.size - 1)
                    }
                }
            }

            1 -> {
                with(activity) {
                    finish()
                }
            }

            else -> {
                // Both events are logged before the subscription page opens with source "chat".
                // That is one of the values SubscribeBillingListener matches against
                // activity.source to choose its purchase-success event.
                Utils.logEvent("ClickVIPContinueButton")
                Utils.logEvent("ClickContinueCommunicationButton")
                activity.startActivity(
                    Intent(
                        activity, SubscribeActivity::class.java
                    ).putExtra("source", "chat")
                )
            }
        }
    }
}
