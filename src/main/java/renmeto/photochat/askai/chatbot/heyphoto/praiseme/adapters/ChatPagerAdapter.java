package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.ChatListFragment;

/**
 * Keeps the caller's fragment and title lists by reference, so later changes to those lists show
 * through this adapter.
 */
public final class ChatPagerAdapter extends FragmentStateAdapter {

    public final ArrayList fragments;
    public final ArrayList titles;

    public ChatPagerAdapter(FragmentActivity fragmentActivity, ArrayList arrayList,
                            ArrayList arrayList1) {
        super(fragmentActivity);

        this.fragments = arrayList;
        this.titles = arrayList1;
    }

    /**
     * Page 0 lists the first list's chats (the selfie chats, type 0), page 1 the second list's (the
     * photo chats, type 1).
     */
    @Override
    public Fragment createFragment(int position) {
        return ChatListFragment.Companion.newInstance(position == 0 ? fragments : titles);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
