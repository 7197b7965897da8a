/*
 * Shows the chats saved in the local database in two ways: a three-column grid of chats grouped
 * under date headers, and a tabbed pager split by chat type. onCreateView sets up the binding, DAO
 * and grid adapter and wires the buttons. onResume decides whether to reload, and getHistory reads
 * the chats into the shared chats list before rebuilding both the grid items and the pager.
 * Reloading and the clear button switch the same empty-state views (filter image and title shown,
 * list hidden) against the list.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.FirebaseCallbacks
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.MainActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.ChatPagerAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DBDao
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatItem
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.models.ChatModel
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment() {
    lateinit var binding: FragmentHistoryBinding
    lateinit var root: View
    lateinit var dbDao: DBDao
    /**
     * Chats in display order, filled only by getHistory and emptied by the clear button; onResume
     * compares its size with the database count to decide whether to reload.
     */
    val chats = ArrayList<ChatModel>()
    lateinit var adapter: ChatAdapter
    lateinit var chatPagerAdapter: ChatPagerAdapter
    @JvmField
    var selectedPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        root = binding.root
        dbDao = DB(requireContext()).dbDao()
        adapter = ChatAdapter(requireContext()).apply { fragment = this@HistoryFragment }
        binding.historyList.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View type 0 takes one of the three columns, so three such items share a row,
                // while view type 1 fills the whole row.
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        0 -> 1
                        1 -> 3
                        else -> -1
                    }
                }
            }
        }
        binding.historyList.adapter = adapter
        // Both toggles use one listener class, told apart only by the number 0 or 1 passed with
        // this fragment.
        root.findViewById<View>(R.id.by_function).setOnClickListener(HistoryViewToggle(this, 0))
        root.findViewById<View>(R.id.by_time).setOnClickListener(HistoryViewToggle(this, 1))
        binding.backImage.setOnClickListener {
            (requireActivity() as MainActivity).binding.bottomNav.selectedItemId = R.id.l_item
        }
        // Clearing deletes chats and then messages from the database, empties both the in-memory
        // list and the grid, and shows the empty state; the pager is rebuilt from the now empty
        // list, so both tabs show no chats.
        binding.clearImage.setOnClickListener {
            lifecycleScope.launch {
                dbDao.deleteAllChats()
                dbDao.deleteAllMessages()
                chats.clear()
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                binding.filterImage.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.historyList.visibility = View.GONE
                val selfieList = chats.filter { it.type == 0 }
                val photoList = chats.filter { it.type == 1 }
                chatPagerAdapter = ChatPagerAdapter(requireActivity(), ArrayList(selfieList), ArrayList(photoList))
                binding.tabLayout.setTabRippleColor(null)
                binding.historyPager.adapter = chatPagerAdapter
                // Position 0 is labelled "Selfie" and every other position "Photo".
                TabLayoutMediator(binding.tabLayout, binding.historyPager, FirebaseCallbacks(this@HistoryFragment, 0)).attach()
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reload only when the database holds more chats than are shown, or nothing is loaded yet.
        // The loads run in the fragment's scope, so they end when the fragment goes.
        lifecycleScope.launch(Dispatchers.IO) {
            // Example: 5 chats shown and 7 stored gives a reload, but 7 shown and 5 stored does
            // not, since only a larger stored count or an empty list triggers it.
            if (chats.size < dbDao.getAllChats().size || chats.isEmpty()) {
                launch(Dispatchers.Main) {
                    getHistory()
                }
            }
        }
    }

    private fun getHistory() {
        lifecycleScope.launch {
            // Only the query runs on the IO dispatcher; chats is changed on the main thread alone.
            val saved = withContext(Dispatchers.IO) { dbDao.getAllChats() }
            chats.clear()
            // The query's order is reversed before use, so the grid and both tabs list chats from
            // the last returned row to the first.
            chats.addAll(saved.reversed())
            if (chats.isNotEmpty()) {
                // One date header followed by that date's chats
                val chatItems = ArrayList<ChatItem>()
                // groupBy keeps each date in order of first appearance and collects its chats even
                // when they are not adjacent, so dates A, B, A give header A with two chats, then
                // header B with one.
                for ((date, models) in chats.groupBy { it.date }) {
                    chatItems.add(ChatItem.DateHeader(date))
                    chatItems.addAll(models.map { ChatItem.Chat(it) })
                }
                // The views are changed on the main thread.
                launch(Dispatchers.Main) {
                    binding.filterImage.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.historyList.visibility = View.VISIBLE
                    adapter.items.clear()
                    adapter.items.addAll(chatItems)
                    adapter.notifyDataSetChanged()
                    // Only types 0 and 1 reach the tabs; a chat of any other type still shows in
                    // the grid but in neither tab.
                    val selfieList = chats.filter { it.type == 0 }
                    val photoList = chats.filter { it.type == 1 }
                    chatPagerAdapter = ChatPagerAdapter(requireActivity(), ArrayList(selfieList), ArrayList(photoList))
                    binding.historyPager.adapter = chatPagerAdapter
                    TabLayoutMediator(binding.tabLayout, binding.historyPager, FirebaseCallbacks(this@HistoryFragment, 0)).attach()
                }
            } else {
                launch(Dispatchers.Main) {
                    binding.filterImage.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.historyList.visibility = View.GONE
                    val selfieList = chats.filter { it.type == 0 }
                    val photoList = chats.filter { it.type == 1 }
                    binding.tabLayout.setTabRippleColor(null);
                    chatPagerAdapter = ChatPagerAdapter(requireActivity(), ArrayList(selfieList), ArrayList(photoList))
                    binding.historyPager.adapter = chatPagerAdapter
                    TabLayoutMediator(binding.tabLayout, binding.historyPager, FirebaseCallbacks(this@HistoryFragment, 0)).attach()
                }
            }
        }
    }
}
