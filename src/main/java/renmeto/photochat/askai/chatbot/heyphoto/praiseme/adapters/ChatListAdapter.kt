/*
 * Shows a read-only list of ChatModel entries as one kind of row. It uses the same thumbnail and
 * platform-icon rules as ChatAdapter's chat rows. The list and the optional fragment are fixed at
 * construction, and the adapter never edits the list. A click reports the bound position with kind
 * 1 through PositionClickListener.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import listeners.PositionClickListener
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.ChatListFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class ChatListAdapter(
    val chatList: List<ChatModel>,
    val fragment : ChatListFragment?,

    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailView : ImageView = view.findViewById(R.id.image_chat)
        val typeIcon : ImageView = view.findViewById(R.id.list_icon)
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because getItemViewType is not overridden and onCreateViewHolder
        // only builds ChatViewHolder.
        holder as ChatViewHolder
        val chatModel = chatList[position]

        val typeIcon = holder.typeIcon
        val thumbnailView = holder.thumbnailView
        val itemView = holder.itemView

        // A value containing "/" is loaded by Glide; anything else is resolved by Utils.loadBitmap
        // synchronously during the bind.
        when {
            chatModel.thumbnail.contains("/") -> Glide
                .with( itemView.context )
                .load( chatModel.thumbnail )
                .into( thumbnailView )

            else -> thumbnailView.setImageBitmap(Utils.loadBitmap(itemView.context,chatModel.thumbnail))
        }

        when(chatModel.sourceType){
            0 -> typeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources,R.drawable.android_logo,null))
            else -> typeIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources,R.drawable.apple_black_logo,null))
        }

        // The position is captured at bind time, so any change to chatList needs a notify call
        // that rebinds the affected rows.
        holder.itemView.setOnClickListener(PositionClickListener(this,position,1))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_chat, parent, false)
        return ChatViewHolder(view)
    }


}
