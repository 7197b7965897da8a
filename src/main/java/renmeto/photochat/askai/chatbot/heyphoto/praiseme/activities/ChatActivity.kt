/*
 * Runs a chat about one photo with a remote AI endpoint reached through RetrofitInstance.api.
 * setupViews reads the intent extras and then takes one of two paths. It either restores a saved
 * chat from the database and rebuilds its request history, or starts a new chat by decoding the
 * photo, choosing a prompt and sending prompt plus photo as the first request on the IO scope. Two
 * lists are kept in step: messages holds what is displayed and saved, and requestMessages holds
 * the history each request carries. Replies are applied on the main thread in place of a trailing
 * placeholder, and refreshMessageList then re-filters the list and toggles the daily limit panel.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.MessageAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.api.RetrofitInstance
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Content
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.ImageUrl
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Message
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.request.Payload
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityChatBinding
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.events.SubscriptionEvent
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Prompts
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils
import java.util.UUID

class ChatActivity : BaseActivity<ActivityChatBinding>() {
    /**
     * Compared against TYPE_SELFIE. A selfie chat always uses Prompts.randomPrompt and logs its
     * timing events under the Selfie names, while any other value picks a prompt by
     * selectedCharacter.
     */
    @JvmField
    var type = 0
    @JvmField
    var sourceType = 0
    /**
     * Read from the selectedChar extra. Values 1 to 8 choose a fixed character prompt for
     * non-selfie chats, any other value falls back to a random prompt, and any nonzero value also
     * switches the title text.
     */
    var selectedCharacter = 0


    /**
     * Assigned in setupViews, so refreshMessageList and the first reply handling depend on
     * setupViews having run first.
     */
    lateinit var messageAdapter: MessageAdapter

    /**
     * Set just before the first request so the reply time can be sorted into analytics buckets.
     */
    private var requestStartTime = 0L
    /**
     * A new random id for each new chat, replaced by historyChatId when restoring. Every
     * MessageModel built here is stamped with it.
     */
    @JvmField
    var chatId = ""
    /**
     * Order matters: index 0 is the photo, index 1 the prompt (hidden from the list), then the
     * replies. While a request is pending, the last item is a placeholder that every reply path
     * removes.
     */
    @JvmField
    val messages = ArrayList<MessageModel>()

    /**
     * The first entry combines prompt text and photo. Later entries follow messages from index 2
     * on, so each request carries the whole conversation.
     */
    val requestMessages = ArrayList<Message>()
    /**
     * A non-empty value from the chatId extra makes setupViews restore that chat instead of
     * starting a new one.
     */
    @JvmField
    var historyChatId = ""


    override fun getLayoutId(): Int = R.layout.activity_chat
    /**
     * Touches views, and every caller in this class runs it on the main thread. It takes the
     * activity as a parameter even though it is private to it.
     */
    private fun refreshMessageList(act:ChatActivity) {
        if (act.binding == null) {
            return
        }
        // The prompt at index 1 is sent to the API but not shown
        var filtered = ArrayList<MessageModel>()
        act.messages.forEachIndexed { k, v ->
            if (k != 1) {
                filtered.add(v)
            }
        }
        // Uses the same rule as the first display in setupViews: every item except index 1.
        act.messageAdapter.setMessages(filtered)
        // Counts every user message, including the photo and the prompt at indexes 0 and 1. So
        // eight further user messages reach the limit of 10, and a non-VIP user then sees the daily
        // limit panel instead of the input bar.
        var userMessages = act.messages.filter { it.from == 1 }
        if (userMessages.size >= 10 && !SpUtils.isVip(act)) {
            act.binding.tvDailyLimit.visibility = View.VISIBLE
            act.binding.inputBar.visibility = View.GONE
        } else {
            act.binding.inputBar.visibility = View.VISIBLE
            act.binding.tvDailyLimit.visibility = View.GONE
        }

        // The filtered list is one item shorter than messages once the prompt exists, so its last
        // index is the newest visible item.
        act.binding.rvChat.scrollToPosition(filtered.size - 1)
    }

    /**
     * Builds a text message (type 0, status 2) for the current chatId. from is 1 for the user and
     * 0 for the assistant, which is how the restore path maps roles.
     */
    fun createMessage(from: Int, content: String): MessageModel {
        var msg = MessageModel()
        msg.uuid = UUID.randomUUID().toString()
        msg.chatId = chatId
        msg.type = 0
        msg.content = content
        msg.from = from
        msg.status = 2
        return msg
    }

    /**
     * Holds whatever the base64 extra carries. It is first tried as a file path, and it becomes
     * the content of the first message.
     */
    @JvmField
    var imageBase64 = ""


    override fun setupViews() {
        // One listener class serves three buttons, told apart by the number passed along with the
        // activity.
        binding.backIcon.setOnClickListener(ChatClickListener(this, 1))

        imageBase64 = intent.extras?.getString("base64") ?:""
        // A missing type extra reads as 0, which equals TYPE_SELFIE, so such chats use the random
        // selfie prompt.
        type = intent.extras?.getInt("type") ?: 0
        sourceType = intent.extras?.getInt("sourceType") ?: 0
        historyChatId = intent.extras?.getString("chatId") ?: ""

        selectedCharacter = intent.getIntExtra("selectedChar", 0)
        val selectedPraise = intent.getIntExtra("selectedPraise", 0)


        if (selectedCharacter != 0) {
            binding.titleText.text = getString(R.string.praise_activity_title)
        }
        chatId = UUID.randomUUID().toString()


        // Keeps up to 1000 off-screen item views cached, so scrolling back does not rebind them.
        binding.rvChat.setItemViewCacheSize(1000)

        binding.rvChat.layoutManager = LinearLayoutManager(this)

        binding.continueButton.setOnClickListener(ChatClickListener(this, 2))
        binding.sendButton.setOnClickListener(ChatClickListener(this, 0))

        messageAdapter = MessageAdapter(this)
        binding.rvChat.adapter = messageAdapter


        if (historyChatId.length > 0) {
            chatId = historyChatId
            scope.launch {
                // Runs on the IO scope because the database query blocks.
                val saved = DB(this@ChatActivity).dbDao().getMessages(historyChatId)
                // messages is changed on the main thread, where the list and onDestroy read it.
                withContext(Dispatchers.Main) { messages.clear(); messages.addAll(saved) }
                // A saved chat needs at least the photo and the prompt. With zero or one stored
                // message there is nothing to rebuild, so the list stays empty.
                if (messages.size <= 1) {
                    ToastUtils.showShort("Something is wrong with this chat.")
                    return@launch
                }
                // Rebuild the request history: image plus prompt first, then the text replies
                messages.forEachIndexed { k, v ->
                    if (k == 0) {
                        // Tries the stored content as a file path first. The !! turns a null
                        // decode into an exception so the Utils.loadBitmap fallback runs. If that
                        // also returns null, the chat cannot be rebuilt and a toast says so.
                        bitmap = try {
                            BitmapFactory.decodeFile(v.content)!!
                        } catch (e: Exception) {
                            Utils.loadBitmap(this@ChatActivity, v.content)
                        } ?: run {
                            ToastUtils.showShort("Something is wrong with this chat.")
                            return@launch
                        }
                        // The prompt is stored as the second message, so it is read here and
                        // paired with the photo in one request entry.
                        var prompt = messages[1].content
                        var textContent = Content(type = "text", text = prompt)
                        // Newlines and backslashes are stripped so the encoded image sits in the
                        // data URL as one unbroken string.
                        var base64 = Utils.bitmapToBase64(bitmap).replace("\n", "").replace("\\", "")
                        var imageUrl = ImageUrl(url = "data:image/jpeg;base64,${base64}")
                        var imageContent = Content("image_url", image_url = imageUrl)
                        requestMessages.add(Message(role = "user", listOf(textContent, imageContent)))
                    } else if (k == 1) {
                        // The prompt is already part of the first request message
                    } else {
                        // Only from 0 is treated as the assistant; any other sender is replayed as
                        // user text.
                        var role =
                            if (v.from == 0) "assistant" else "user"
                        requestMessages.add(
                            Message(role = role,
                                listOf(Content(type = "text", text = v.content)))
                        )
                    }
                }
                // The list refresh touches views, so it is posted back to the main thread after
                // the rebuild finishes.
                CoroutineScope(Dispatchers.Main).launch {
                    refreshMessageList(this@ChatActivity)
                }
            }
            // Stops here so a restored chat never runs the new-chat path or sends a first request.
            return
        }


        // The "base64" extra is read as a file path first, with Utils.loadBitmap as the fallback.
        // If both fail, a toast says so and the chat closes.
        bitmap = try {
            BitmapFactory.decodeFile(imageBase64)!!
        } catch (e: Exception) {
            Utils.loadBitmap(this@ChatActivity, imageBase64)
        } ?: run {
            ToastUtils.showShort("Could not load the image")
            finish()
            return
        }



        var prompt = ""

        if (this@ChatActivity.type == TYPE_SELFIE) {
            prompt = Prompts.randomPrompt()
        } else {
            // Each branch calls random() on a list. Single-item lists always yield that item,
            // while branches 5 and 7 pick one of two prompts at random.
            prompt = when (selectedCharacter) {
                1 -> listOf("As my best friend, we often share our daily lives. I sent you a photo, hoping that you can praise me from a friend's perspective and in a funny tone. The content must include the particles modal, punctuations, and emojis to expression your compliment. Use exaggerated particles as the beginning and the entire words are limit to 60. Please note that this person is in the United States and speaks English. Please also reply in English.\t\t\t\t\t").random()
                2 -> listOf("You and I are competitors, and we often quarrel fiercely and say embarrassing things. Now we just had a quarrel, and I won the quarrel, and then I sent you a photo, and you became even angrier, thinking that I was humiliating you. In this case, you combined the content of the photo to express your anger, saying that although I won this time, you have already thought of how to beat me next time, and this is a secret. Please use a reply within 60 words, and use interjections and expressions to express your anger. Please also reply in English.\t\t\t\t\t").random()
                3 -> listOf("You and the sender of the photo are family. When you receive this photo, please praise the content of the photo and the sender in a normal tone, so as to make the sender happy, laugh, and be more confident. The content is limited to 60 words. Please note that this person is in the United States and speaks English. Please also reply in English.").random()
                4 -> listOf("You are a stranger to the sender of the photo, you don't know him at all, but you are sincerely attracted by the content of the photo, and can't help but want to praise the photo and the sender in an amazed tone, and in this way make the sender happier and more excited. The content is limited to 60 words. Please note that this person is in the United States and speaks English. Please also reply in English.").random()
                5 -> listOf(
                    "You are my admirer and have always admired a certain ability of mine. Now I have sent you a photo. Please create a strange and funny niche ability based on the content of the photo. This ability must be very funny and tell me that you admire this ability of mine. Use as many compliments as possible in your reply to express your admiration and praise for me, and hope to learn this ability from me. The reply content is limited to 80 words and must be in English.\t\t\t\t\t",
                    "You are my admirer and have always admired my abilities. Now I have sent you a photo. Please reply based on the content of the photo. Use as many compliments as possible in your reply to express your admiration and praise for me, and hope to learn from me. The reply is limited to 60 words and must be in English.\t\t\t\t\t",
                ).random()
                6 -> listOf("You and I are boyfriend and girlfriend, you call me sweetheart, we are in love. I sent you a photo, and now I need you to reply to my message. You need to praise me based on the content of the photo, express your love and miss for me, and can't help wanting to fly to my side and kiss me right now. Finally, you told me that you planned to go on a romantic trip with me. Your reply is limited to 80 words and must be in English.\t\t\t\t\t").random()
                7 -> listOf(
                    "You and the sender of the photo are a couple, and you love each other very much. One day, the other person sent you this photo, and you thought it was so great that you couldn't help but praise the other person, so you praised the content of the photo as a lover, and praised your lover with warm words, making your lover happy and confident. Express that you love the other person very much. The content is limited to 60 words. Please note that this person is in the United States and speaks English. Please also reply in English.",
                    "You and the sender of the photo are married, but you are quarreling these days because you did something wrong. Now your lover has sent you a photo, and you are deeply touched. Now you want to admit your mistake to your lover, and praise your lover based on the content of the photo to make your lover happy, and at the same time express that you will love your lover even more. Finally, you want to prepare a surprise for your lover to make your lover happy.",
                ).random()
                8 -> listOf("You and I are colleagues and often work together. Today we have just successfully completed a project, and we are very happy. At this time, I sent you a photo. Please praise me according to the content of the photo, and express your recognition and appreciation of my ability, express your happiness for this perfect cooperation, and hope to cooperate again in the future. Finally, you want to invite me for a drink after get off work to celebrate. The number of words for replying to the message is limited to 100 words, and the reply should be in English.\t\t\t\t\t").random()
                else -> Prompts.randomPrompt()
            }
        }

        var firstMsg = MessageModel()
        firstMsg.uuid = UUID.randomUUID().toString()
        firstMsg.chatId = chatId
        // A non-empty extra makes this an image message (type 1) holding the path or data string.
        // An empty extra would turn it into a text message carrying an error string.
        firstMsg.type = if (imageBase64.length > 0) 1 else 0
        firstMsg.content = if (imageBase64.isNotEmpty()) imageBase64 else "Could not load the image"
        firstMsg.from = 1
        firstMsg.status = 2
        messages.add(firstMsg)
        // The prompt is kept at index 1 so it is saved with the chat and can be re-read on
        // restore, yet is never shown.
        messages.add(createMessage(1, prompt))

        // Placeholder for the pending reply. onDestroy compares the last item against this text,
        // ignoring case, to skip saving while the first reply is still awaited.
        messages.add(createMessage(0, "Seeing your photo..."))


        // Same index 1 filter as refreshMessageList, without the daily limit check.
        var filtered = ArrayList<MessageModel>()
        messages.forEachIndexed { k, v ->
            if (k != 1) {
                filtered.add(v)
            }
        }
        messageAdapter.setMessages(filtered)
        binding.rvChat.scrollToPosition(messages.size - 1)

        var textContent = Content(type = "text", text = prompt)
        var base64 = Utils.bitmapToBase64(bitmap).replace("\n", "").replace("\\", "")
        var imageUrl = ImageUrl(url = "data:image/jpeg;base64,${base64}")
        var imageContent = Content("image_url", image_url = imageUrl)

        var message = Message(role = "user", listOf(textContent, imageContent))
        requestMessages.add(message)
        // The payload wraps requestMessages, which at this point holds only the prompt-plus-photo
        // entry.
        var payload = Payload("google/gemini-pro-vision", requestMessages)

        scope.launch {
            try {
                requestStartTime = System.currentTimeMillis()
                val response = RetrofitInstance.api.getAiResponse(
                    authorization = "Bearer 123456", payload = payload
                )


                // Switches to the main thread because both messages and the views are changed
                // below.
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        val responseBody = response.body()


                        // get(0) on an empty choices list throws IndexOutOfBoundsException, which
                        // the outer catch turns into the error toast and removes the placeholder.
                        val msg = responseBody?.choices?.get(0)?.message?.content


                        var aiMessage = Content(type = "text", text = msg)
                        val message = aiMessage.text
                        // An empty or missing reply drops the placeholder and adds nothing to the
                        // request history.
                        if (message.isNullOrEmpty()) {
                            Toast.makeText(
                                this@ChatActivity, "Could not get the response", Toast.LENGTH_SHORT
                            ).show()
                            messages.removeAt(messages.size - 1)
                            refreshMessageList(this@ChatActivity)
                            return@withContext
                        }

                        // Elapsed milliseconds divided by 1000 with integer division. For example,
                        // 5999 ms becomes 5 and lands in the 5-second bucket, and 10500 ms becomes
                        // 10 and lands in the 10-second bucket.
                        var diff = System.currentTimeMillis() - requestStartTime
                        diff /= 1000
                        if (diff<=5){
                            Utils.logEvent(if (this@ChatActivity.type == ChatActivity.TYPE_SELFIE) "SelfieApiCallResponseIn5Seconds" else "PhotoApiCallResponseIn5Seconds")
                        } else if (diff<=10){
                            Utils.logEvent(if (this@ChatActivity.type == ChatActivity.TYPE_SELFIE) "SelfieApiCallResponseIn10Seconds" else "PhotoApiCallResponseIn10Seconds")
                        } else if (diff<=15){
                            Utils.logEvent(if (this@ChatActivity.type == ChatActivity.TYPE_SELFIE) "SelfieApiCallResponseIn15Seconds" else "PhotoApiCallResponseIn15Seconds")
                        } else {
                            Utils.logEvent(if (this@ChatActivity.type == ChatActivity.TYPE_SELFIE) "SelfieApiCallResponseInMoreThan15Seconds" else "PhotoApiCallResponseInMoreThan15Seconds")
                        }

                        var aiMsg = MessageModel()
                        aiMsg.uuid = UUID.randomUUID().toString()
                        aiMsg.chatId = chatId
                        aiMsg.type = 0
                        aiMsg.from = 0
                        aiMsg.content = message ?: "Enable to get the message"
                        // Removes the placeholder before appending, so the reply takes its place
                        // at the end of the list.
                        messages.removeAt(messages.size - 1)
                        messages.add(aiMsg)

                        // Appended so later requests include this reply as assistant context.
                        requestMessages.add(
                            Message(
                                role = "assistant", listOf(
                                    aiMessage
                                )
                            )
                        )
                        refreshMessageList(this@ChatActivity)
                    } else {
                        Toast.makeText(this@ChatActivity, "Request failed", Toast.LENGTH_SHORT)
                            .show()
                        // A non-successful HTTP status also removes the placeholder, leaving the
                        // photo and the hidden prompt.
                        messages.removeAt(messages.size - 1)
                        refreshMessageList(this@ChatActivity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@ChatActivity, "An error occurred: ${e.message}", Toast.LENGTH_SHORT
                    ).show()
                    messages.removeAt(messages.size - 1)
                    refreshMessageList(this@ChatActivity)
                }
            }
        }


    }

    /**
     * Sends the whole conversation, puts the reply in place of the "Typing..." placeholder (or drops
     * the placeholder with a toast when no reply comes) and refreshes the list.
     */
    suspend fun sendMessageBlock(payload: Payload) {
        // Any exception or unsuccessful response collapses to null, so failures and empty replies
        // share the same toast path.
        val reply = try {
            val response = RetrofitInstance.api.getAiResponse(authorization = "Bearer 123456", payload = payload)
            if (response.isSuccessful) response.body()?.choices?.firstOrNull()?.message?.content else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        withContext(Dispatchers.Main) {
            // Removes the last item unconditionally, so the caller must have added a placeholder
            // before calling. Otherwise a real message would be dropped.
            messages.removeAt(messages.size - 1)
            if (reply.isNullOrEmpty()) {
                Toast.makeText(this@ChatActivity, "Could not get the response", Toast.LENGTH_SHORT).show()
            } else {
                messages.add(createMessage(0, reply))
                // Added only on success, keeping requestMessages aligned with the shown replies.
                requestMessages.add(Message(role = "assistant", listOf(Content(type = "text", text = reply))))
            }
            refreshMessageList(this@ChatActivity)
        }
    }

    /**
     * Set in setupViews on both paths. Reading it before the decode succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bitmap: Bitmap
    /**
     * Runs on the IO dispatcher with its own Job, so it is not bound to the lifecycle. onDestroy
     * cancels it, which also cancels any request still running.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Delivered through EventBus after registration in onCreate. It shows the input bar whatever
     * the message count is, and any later refreshMessageList applies the SpUtils.isVip check
     * again.
     */
    @Subscribe
    fun onSubscriptionEvent(subscriptionEvent: SubscriptionEvent) {
        binding.tvDailyLimit.visibility = View.GONE
        binding.inputBar.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy, otherwise the bus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Save the chat unless it has no messages or is still waiting for the first reply
        if (messages.isNotEmpty() && !messages[messages.size - 1].content.equals("seeing your photo...", true)) {
            // Saving runs on its own thread outside scope, so the cancel just below does not stop
            // it.
            Thread(ChatPersistTask(this, 0)).start()
        }
        try {
            scope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Also the default when the type extra is missing, since a missing value reads as 0.
         */
        const val TYPE_SELFIE = 0
    }


}
