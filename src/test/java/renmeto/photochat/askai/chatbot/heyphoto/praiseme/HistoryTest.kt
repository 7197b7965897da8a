/*
 * Checks the chat history end to end: chats started in ChatActivity are written through the DAO
 * from DB, listed by HistoryFragment, reopened by chatId, grown, cleared, and left mid-load
 * without errors. Each test starts from an empty database with the AI server listening on port
 * 8765. The history screen is reached by selecting r_item in MainActivity's bottom navigation. A
 * chat is saved only after its activity is destroyed, and on other threads, so the tests poll the
 * DAO with AppRunner.idleUntil instead of reading it straight away.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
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
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatListAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatItem
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.ChatListFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HistoryFragment
import standin.ai.AiServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use calls DB(app).dbDao() again rather than keeping one DAO for the whole
     * test.
     */
    private val dao get() = DB(app).dbDao()

    @Before
    fun setUp() {
        // An empty database is what lets the tests use single() and exact row counts such as 3 or
        // 5 messages.
        AppRunner.freshDatabase()
        // ChatActivity talks to this port; the last test stops the server and binds the same port
        // to a socket that never answers.
        AiServer.start(8765)
    }

    /**
     * A small 40 by 30 image file whose absolutePath goes into the "base64" extra.
     */
    private fun photo() = AppRunner.photo(40, 30)

    /**
     * Opens MainActivity on the history tab and idles 1000 ms so the list load can finish;
     * single() fails if there is no HistoryFragment or more than one.
     */
    private fun history(): HistoryFragment {
        val main = AppRunner.start(MainActivity::class.java).get()
        main.binding.bottomNav.selectedItemId = R.id.r_item
        AppRunner.idle(1000)
        return main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
    }

    @Test
    fun aChatIsKeptListedReopenedAndGrows() {
        val controller = AppRunner.start(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("base64", photo().absolutePath).putExtra("type", 0))
        val first = controller.get()
        // settled() is expected to return true once the first exchange with the server is over.
        assertTrue(first.settled())
        // Destroying the activity is what triggers the save, so the first exchange is written as
        // three messages.
        controller.pause().stop().destroy()
        assertTrue(AppRunner.idleUntil { dao.getAllMessages().size == 3 })
        val saved = dao.getAllChats().single()
        assertEquals(first.chatId, saved.uuid)
        // The chat's date is today's date as yyyy-MM-dd, the same string the list uses for its
        // DateHeader.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), saved.date)

        val history = history()
        // With one chat the list is a header at position 0 and the chat at position 1, which is
        // why row 1 is clicked below.
        assertEquals(listOf(ChatItem.DateHeader(saved.date), ChatItem.Chat(saved)), history.adapter.items)
        val row = history.binding.historyList.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        // The row click starts an activity whose "chatId" extra is the saved uuid; that intent is
        // passed on unchanged to reopen the chat.
        val reopen = shadowOf(history.requireActivity()).nextStartedActivity
        assertEquals(saved.uuid, reopen.getStringExtra("chatId"))

        val again = AppRunner.start(ChatActivity::class.java, reopen)
        val reopened = again.get()
        assertTrue(reopened.settled())
        // The reopened screen shows the stored messages in the same order.
        assertEquals(dao.getMessages(saved.uuid).map { it.content }, reopened.messages.map { it.content })
        reopened.binding.etInput.setText("lovely")
        reopened.binding.sendButton.performClick()
        assertTrue(reopened.settled())
        again.pause().stop().destroy()
        // Five messages are the first exchange's three plus "lovely" and its reply.
        assertTrue(AppRunner.idleUntil { dao.getMessages(saved.uuid).size == 5 })
        // Adding to a reopened chat writes under the same uuid and does not create a second chat
        // row.
        assertEquals(1, dao.getAllChats().size)
    }

    @Test
    fun listByTimeGroupsByDateNewestFirstAndTabsSplitByKind() {
        // Chats a and c share a date, and c is inserted after a, so the expected list below places
        // c before a under one header.
        val selfie = ChatModel("a", photo().absolutePath, 0, 0, "2026-12-01")
        val photoChat = ChatModel("b", photo().absolutePath, 1, 1, "2026-12-02")
        val laterSelfie = ChatModel("c", photo().absolutePath, 0, 0, "2026-12-01")
        listOf(selfie, photoChat, laterSelfie).forEach { dao.insertChat(it) }
        val history = history()
        assertEquals(
            listOf(ChatItem.DateHeader("2026-12-01"), ChatItem.Chat(laterSelfie), ChatItem.Chat(selfie),
                ChatItem.DateHeader("2026-12-02"), ChatItem.Chat(photoChat)),
            history.adapter.items,
        )
        // The empty-state image stays hidden while the list has rows; after clearing it shows, see
        // the clear test.
        assertEquals(View.GONE, history.binding.filterImage.visibility)

        // Switching to by_function sets selectedPosition to 1 and swaps the by-time list for the
        // tabbed pager.
        history.requireView().findViewById<View>(R.id.by_function).performClick()
        AppRunner.idle()
        assertEquals(1, history.selectedPosition)
        assertEquals(View.VISIBLE, history.binding.byFunctionView.visibility)
        assertEquals(View.GONE, history.binding.byTimeView.visibility)
        val tabs = history.binding.tabLayout
        // Tab titles are read from each tab's custom view, not from the tab text.
        assertEquals(listOf("Selfie", "Photo"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTitle).text.toString()
        })
        // Jumps the pager without animation and reads the list of the one resumed
        // ChatListFragment, the page now in front.
        fun page(position: Int): List<ChatModel> {
            history.binding.historyPager.setCurrentItem(position, false)
            AppRunner.idle()
            val list = history.requireActivity().supportFragmentManager.fragments
                .filterIsInstance<ChatListFragment>().first { it.isResumed }
            return (list.recyclerView.adapter as ChatListAdapter).chatList
        }
        // Page 0 holds both chats created with 0, 0, newer first; page 1 holds the chat created
        // with 1, 1.
        assertEquals(listOf(laterSelfie, selfie), page(0))
        assertEquals(listOf(photoChat), page(1))
        history.requireView().findViewById<View>(R.id.by_time).performClick()
        // No idle is needed here: the switch back to by_time takes effect inside the click.
        assertEquals(0, history.selectedPosition)
        assertEquals(View.VISIBLE, history.binding.byTimeView.visibility)
    }

    @Test
    fun leavingWhileTheListLoadsLeavesNothingRunning() {
        // One saved chat gives the list something to load on other threads.
        dao.insertChat(ChatModel("a", photo().absolutePath, 0, 0, "2026-12-01"))
        val controller = AppRunner.start(MainActivity::class.java)
        val errors = AppRunner.uncaught {
            controller.get().binding.bottomNav.selectedItemId = R.id.r_item
            controller.get().supportFragmentManager.executePendingTransactions() // the list shows and starts loading
            controller.destroy() // and goes before the load is shown
            repeat(10) { Thread.sleep(100); AppRunner.idle() } // the load, on other threads, ends
        }
        // An empty list means nothing was thrown while the load finished after its screen was
        // gone.
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aSavedChatThatCannotBeRebuiltSaysSo() {
        // The chat points at a file that does not exist, so its photo cannot be loaded when it is
        // reopened.
        dao.insertChat(ChatModel("a", "gone.jpeg", 0, 0, "2026-12-01"))
        dao.insertMessage(MessageModel("m0", "a", 1, "gone.jpeg", 1, 2))
        dao.insertMessage(MessageModel("m1", "a", 0, "a prompt", 1, 2))
        // Opens a chat by id, gives it 500 ms, closes it and returns whatever was thrown
        // meanwhile.
        fun reopen(chatId: String) = AppRunner.uncaught {
            val controller = AppRunner.start(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("chatId", chatId))
            AppRunner.idle(500)
            controller.pause().stop().destroy()
        }
        assertEquals(emptyList<Throwable>(), reopen("a")) // its photo is gone
        assertEquals("Something is wrong with this chat.", AppRunner.utilsToast())
        assertEquals(emptyList<Throwable>(), reopen("no such chat"))
        // Two toasts means an unknown chatId also ends in a toast rather than an exception.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun clearAllEmptiesBothTablesAndBackGoesHome() {
        dao.insertChat(ChatModel("a", "x.jpeg", 0, 0, "2026-12-01"))
        dao.insertMessage(MessageModel("m", "a", 0, "hi", 1, 2))
        val history = history()
        // Clearing deletes every row from both the chats and the messages tables.
        history.binding.clearImage.performClick()
        AppRunner.idle()
        assertTrue(dao.getAllChats().isEmpty() && dao.getAllMessages().isEmpty())
        // With no rows the empty-state image shows and the list is hidden.
        assertEquals(View.VISIBLE, history.binding.filterImage.visibility)
        assertEquals(View.GONE, history.binding.historyList.visibility)
        // A newly opened history screen is empty as well, so the clear reached the database and
        // not only the adapter.
        assertTrue(history().adapter.items.isEmpty())

        history.binding.backImage.performClick()
        // The back image switches the bottom navigation to l_item.
        assertEquals(R.id.l_item, (history.requireActivity() as MainActivity).binding.bottomNav.selectedItemId)
    }

    @Test
    fun aChatLeftBeforeItsFirstReplyOrWhileTypingKeepsOnlyWhatCame() {
        // Frees port 8765 so the silent socket below can bind it.
        AiServer.stop()
        // A service that takes the request and never answers.
        java.net.ServerSocket(8765, 50, java.net.InetAddress.getLoopbackAddress()).use { silent ->
            val waiting = AppRunner.start(ChatActivity::class.java,
                Intent(app, ChatActivity::class.java).putExtra("base64", photo().absolutePath))
            // Closed while the request is still waiting, so no reply has arrived.
            waiting.pause().stop().destroy()
            AppRunner.idle(500)
            // A chat that never got a reply is not saved.
            assertTrue(dao.getAllChats().isEmpty())
        }
        AiServer.start(8765)
        val controller = AppRunner.start(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("base64", photo().absolutePath))
        val chat = controller.get()
        // The result is not asserted; the first exchange only has to be over before the next
        // message is sent.
        chat.settled()
        chat.binding.etInput.setText("still there?")
        chat.binding.sendButton.performClick()
        // Closed while the reply to "still there?" is pending.
        controller.pause().stop().destroy()
        // Four messages are the first exchange's three plus the sent text; the "Typing..."
        // placeholder is not written.
        assertTrue(AppRunner.idleUntil { dao.getAllMessages().size == 4 })
        assertTrue(dao.getAllMessages().none { it.content == "Typing..." })
    }
}
