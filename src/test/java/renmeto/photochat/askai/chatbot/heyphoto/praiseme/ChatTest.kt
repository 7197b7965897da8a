/*
 * Drives ChatActivity end to end under Robolectric against AiServer on port 8765, the base address
 * RetrofitInstance falls back to when ai.base.url is unset. Each test opens the chat with an
 * intent naming a photo, the chat type, source and character. It then waits through settled for
 * the reply placeholders to clear and checks messages, requestMessages, bound views, toasts and
 * started activities. Together the tests cover the photo greeting and replies, an unreadable
 * photo, personas, a missing service, the free limit and VIP users.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.content.Intent
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.AppRunner.settled
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ChatActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.events.SubscriptionEvent
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils
import standin.ai.AiServer

/**
 * NATIVE mode makes BitmapFactory and Bitmap do real work, so the 64x48 size reaches the reply and
 * a text file fails to decode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts with the service listening on the port
     * RetrofitInstance uses by default.
     */
    @Before
    fun startStandIn() = AiServer.start(8765)

    private fun open(type: Int = 0, character: Int = 0): ChatActivity {
        // The base64 extra carries a file path here; the 64x48 photo size is what the first reply
        // must mention.
        val intent = Intent(app, ChatActivity::class.java).putExtra("base64", AppRunner.photo(64, 48).absolutePath)
            .putExtra("type", type).putExtra("sourceType", 0).putExtra("selectedChar", character)
        return AppRunner.start(ChatActivity::class.java, intent).get()
    }

    /**
     * settled waits for the reply or its failure, so the next assertion sees the finished turn.
     */
    private fun ChatActivity.send(text: String) {
        binding.etInput.setText(text)
        binding.sendButton.performClick()
        settled()
    }

    @Test
    fun aiPraisesThePhotoAndAnswersEachMessage() {
        val chat = open()
        assertTrue(chat.settled())
        assertTrue(chat.messages[1].content.startsWith("This is my selfie"))
        assertTrue(chat.messages.last().content, chat.messages.last().content.contains("64x48"))
        assertEquals(2, chat.messageAdapter.itemCount) // the prompt is not shown

        chat.send("you are so kind")
        // "you are so kind" has 4 words and ends in "kind"; "thank you" has 2 words and ends in
        // "you".
        assertTrue(chat.messages.last().content.startsWith("You said 4 words, and \"kind\""))
        chat.send("thank you")
        assertTrue(chat.messages.last().content.startsWith("You said 2 words, and \"you\""))
        // Three exchanges, the opening prompt and two sends, each give a user turn and then an
        // assistant turn.
        assertEquals(listOf("user", "assistant", "user", "assistant", "user", "assistant"), chat.requestMessages.map { it.role })
        assertEquals("image_url", chat.requestMessages[0].content[1].type)
        assertEquals("", chat.binding.etInput.text.toString())

        // After three exchanges messages holds 7 (photo, prompt, reply and two pairs); blank input
        // adds nothing and sends nothing.
        chat.send("   ")
        assertEquals(7, chat.messages.size)
        assertEquals(6, chat.requestMessages.size)
        chat.binding.backIcon.performClick()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun anUnreadablePhotoClosesTheChatAndAClosedChatHearsNoMoreEvents() {
        val notAPicture = java.io.File(app.cacheDir, "notes.jpeg").apply { writeText("not a picture") }
        // Only the file name is passed, as for a photo copied to the cache folder, where the text
        // fails to decode.
        val controller = AppRunner.start(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("base64", notAPicture.name))
        val chat = controller.get()
        assertTrue(chat.isFinishing)
        assertEquals("Could not load the image", AppRunner.utilsToast())
        // Destroying the finished activity checks that it left EventBus even though it finished
        // while starting.
        controller.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(chat))
    }

    @Test
    fun charactersUseTheirPersona() {
        val chat = open(type = 1, character = 3)
        assertTrue(chat.messages[1].content.startsWith("You and the sender of the photo are family"))
        assertEquals(chat.getString(R.string.praise_activity_title), chat.binding.titleText.text.toString())
    }

    @Test
    fun withoutTheServiceThePlaceholdersGoWithAToast() {
        AiServer.stop()
        try {
            val chat = open()
            assertTrue(chat.settled())
            assertEquals(2, chat.messages.size) // the photo and the hidden prompt
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occurred"))
            chat.send("hello")
            assertEquals("hello", chat.messages.last().content)
            assertEquals("Could not get the response", ShadowToast.getTextOfLatestToast())
        } finally {
            AiServer.start(8765)
        }
    }

    @Test
    fun freeUsersMeetTheLimitAtTheEighthMessage() {
        val chat = open()
        chat.settled()
        // Seven sends after the greeting keep the input bar; the eighth swaps it for the limit
        // panel.
        repeat(7) { chat.send("message $it") }
        assertEquals(View.VISIBLE, chat.binding.inputBar.visibility)
        chat.send("the eighth")
        assertEquals(View.VISIBLE, chat.binding.tvDailyLimit.visibility)
        assertEquals(View.GONE, chat.binding.inputBar.visibility)
        chat.binding.continueButton.performClick()
        val subscribe = shadowOf(chat).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals("chat", subscribe.getStringExtra("source"))
        EventBus.getDefault().post(SubscriptionEvent())
        assertEquals(View.GONE, chat.binding.tvDailyLimit.visibility)
        assertEquals(View.VISIBLE, chat.binding.inputBar.visibility)
    }

    @Test
    fun vipUsersHaveNoLimit() {
        // The VIP flag is saved before opening, so nine sends never bring up the limit panel.
        SpUtils.saveVipState(0, app, true)
        val chat = open()
        chat.settled()
        repeat(9) { chat.send("message $it") }
        assertEquals(View.VISIBLE, chat.binding.inputBar.visibility)
        assertEquals(View.GONE, chat.binding.tvDailyLimit.visibility)
    }
}
