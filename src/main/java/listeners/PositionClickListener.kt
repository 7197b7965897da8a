package listeners

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ChatActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatListAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatItem

/**
 * A click on a saved chat reopens it in ChatActivity: kind 1 is a row of ChatListAdapter (the Selfie
 * and Photo tabs), kind 2 a chat row of ChatAdapter (the list by time).
 */
class PositionClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val chat = when (kind) {
            1 -> (adapter as ChatListAdapter).chatList[position]
            else -> ((adapter as ChatAdapter).items[position] as ChatItem.Chat).chatModel
        }
        v.context.startActivity(Intent(v.context, ChatActivity::class.java).putExtra("chatId", chat.uuid))
    }
}
