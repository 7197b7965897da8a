/*
 * Adapter for a mixed list of chat rows and date header rows, held in the public items list.
 * getItemViewType maps Chat to 0 and DateHeader to 1, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder casts each item by its holder type, so an item must still have the type
 * it had when its holder was created. The adapter never notifies itself: code that changes items
 * must call the notify methods so rows and their stored click positions are rebound.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import listeners.PositionClickListener
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatItem
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HistoryFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class ChatAdapter(context: Context,
                  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ChatItem>()

    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailView : ImageView = view.findViewById(R.id.image_chat)
        val typeIcon : ImageView = view.findViewById(R.id.list_icon)
    }

    class DateHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.text_date)
        val divider: View = view.findViewById(R.id.divider)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ChatItem.Chat -> 0
        is ChatItem.DateHeader -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                val chat = items[position] as ChatItem.Chat

                val typeIcon = holder.typeIcon
                val thumbnailView = holder.thumbnailView
                val itemView = holder.itemView

                // A thumbnail containing "/" goes to Glide, which loads it asynchronously. Any
                // other value, such as a plain name without a slash, is turned into a bitmap by
                // Utils.loadBitmap during the bind itself.
                when {
                    chat.chatModel.thumbnail.contains("/") -> Glide
                        .with( itemView.context )
                        .load( chat.chatModel.thumbnail )
                        .into( thumbnailView )

                    else -> thumbnailView.setImageBitmap(Utils.loadBitmap(itemView.context,chat.chatModel.thumbnail))
                }

                // sourceType 0 gets the Android logo; every other value, including unexpected
                // ones, gets the Apple logo.
                when(chat.chatModel.sourceType){
                    0 -> typeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources,R.drawable.android_logo,null))
                    else -> typeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources,R.drawable.apple_black_logo,null))
                }

                // Kind 2 marks a click on a history chat row; ChatListAdapter reports its rows with
                // kind 1.
                holder.itemView.setOnClickListener(PositionClickListener(this,position,2))

            }
            is DateHeaderViewHolder -> {
                val header = items[position] as ChatItem.DateHeader
                val divider = holder.divider
                holder.dateText.text = header.date
                // The header at the top hides its divider so the list does not open with a line.
                // The else branch is needed because a recycled holder may still carry the GONE
                // state from position 0.
                if(holder.bindingAdapterPosition == 0){
                    divider.visibility = View.GONE
                }
                else {
                    divider.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown types throw, though getItemViewType only ever returns 0 or 1.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_chat, parent, false)
                ChatViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_header_date, parent, false)
                DateHeaderViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    var fragment : HistoryFragment? = null



}
