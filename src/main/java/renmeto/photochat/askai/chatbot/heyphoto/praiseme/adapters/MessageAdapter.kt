/*
 * Renders ChatActivity's conversation, where each message's from value doubles as its view type. A
 * value of 1 builds a user row; any other value builds an AI text row. setMessages replaces the
 * whole list and rebinds every row. User rows show either text or an image, and they hide the
 * avatar when the previous message has the same sender.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ChatActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.MessageModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class MessageAdapter(
    private val activity: ChatActivity
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setMessages copies element references into this list. Later changes to the caller's list
     * appear only after another setMessages call.
     */
    private val messages = ArrayList<MessageModel>()

    class MyMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText : TextView = view.findViewById(R.id.text_message_curvy)
        val avatarView : ImageView = view.findViewById(R.id.avatar_img)
        val contentImage : ImageView = view.findViewById(R.id.content_image)
        val bubble : CardView = view.findViewById(R.id.item_bubble)
    }

    class AiMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView : TextView = view.findViewById(R.id.ai_msg)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return messages[position].from
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]

            if(holder is MyMessageViewHolder) {
                // image
                if (message.type == 1) {
                    val isUrl = message.content.contains("/")
                    when {
                        isUrl -> Glide.with(activity as Context).load(message.content)
                            .into(holder.contentImage)
                        else -> holder.contentImage.setImageBitmap(
                            Utils.loadBitmap(activity, message.content)
                        )
                    }
                    holder.bubble.visibility = View.VISIBLE
                    holder.messageText.visibility = View.GONE
                } else {
                    holder.bubble.visibility = View.GONE
                    holder.messageText.visibility = View.VISIBLE
                    holder.messageText.text = message.content
                }
                // hide avatar when the previous message has the same sender
                try {
                    // At position 0 this index is -1 and throws; the catch then shows the avatar,
                    // as the first message has no earlier one from the same sender.
                    val prev = messages[position - 1]
                    // For senders 1, 1, 0, 1, the user avatars come out visible, invisible, then
                    // visible, because the AI row breaks the run. INVISIBLE keeps the avatar's
                    // space in the layout.
                    when {
                        prev.from == messages[position].from -> holder.avatarView.visibility =
                            View.INVISIBLE
                        else -> holder.avatarView.visibility = View.VISIBLE
                    }
                } catch (_: Exception) {
                    holder.avatarView.visibility = View.VISIBLE
                }
            }
            else if (holder is AiMessageViewHolder) {
                // Only a message whose from is 0 gets its text written here.
                if (message.from == 0) {
                    holder.textView.visibility = View.VISIBLE
                    holder.textView.text = message.content
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only viewType 1 gets the user layout; 0 and every other value share the AI layout.
            1 ->  {
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.my_message, parent, false)
                MyMessageViewHolder(view)
            }
            else -> {
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.ai_message, parent, false)
                AiMessageViewHolder(view)
            }
        }
    }


    fun setMessages(messages: List<MessageModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        // A full rebind also refreshes the avatar rule, which depends on neighbouring messages.
        notifyDataSetChanged()
    }
}
