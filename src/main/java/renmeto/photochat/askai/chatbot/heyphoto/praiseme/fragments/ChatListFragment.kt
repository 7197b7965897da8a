/*
 * Shows chats in a two-column grid, or an empty-state image and message when there are none. A
 * caller builds the fragment with newInstance, which stores the parcelable list in the arguments
 * under the key chatList. onCreateView binds the views and calls updateEmptyState while chats is
 * still empty, so the empty state shows first. onViewCreated then reads the list back, hands it to
 * ChatListAdapter together with this fragment, and calls updateEmptyState again.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatListAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DBDao
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel

class ChatListFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var emptyMessage: TextView
    lateinit var emptyImage: ImageView
    lateinit var chatDao: DBDao

    /**
     * Stays empty until onViewCreated reads the arguments, and updateEmptyState decides visibility
     * from it.
     */
    var chats: List<Parcelable> = emptyList() // Start with an empty list
    lateinit var chatAdapter: ChatListAdapter

    companion object {
        fun newInstance(chatList: List<Parcelable>): ChatListFragment {
            val fragment = ChatListFragment()
            val args = Bundle().apply {
                // Copied into an ArrayList because putParcelableArrayList takes only an ArrayList;
                // the key must match the one read in onViewCreated.
                putParcelableArrayList("chatList", ArrayList(chatList)) // Pass parcelable list
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chat_list, container, false)
        recyclerView = view.findViewById(R.id.chatRecyclerView)
        emptyMessage = view.findViewById(R.id.tvBlankMessage)
        emptyImage = view.findViewById(R.id.ivEmpty)
        chatDao = DB(requireContext()).dbDao() // Initialize the DAO
        updateEmptyState()

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve the data from the arguments
        chats = arguments?.getParcelableArrayList<Parcelable>("chatList") ?: emptyList()
        // Every item must be a ChatModel for the adapter to use it; absent arguments give an empty
        // list and the empty state.
        chatAdapter = ChatListAdapter(chats as List<ChatModel>, this)
        // With two columns, three chats fill one full row and half of the next.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = chatAdapter

        updateEmptyState()
    }
    fun updateEmptyState() {
        if (chats.isEmpty()) {
            emptyMessage.visibility = View.VISIBLE
            emptyImage.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyMessage.visibility = View.GONE
            emptyImage.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
}
