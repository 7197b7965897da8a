package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.ChatListFragment;

/**
 * Keeps the caller's chat lists by reference, so later changes to those lists show
 * through this adapter.
 */
public final class ChatPagerAdapter extends FragmentStateAdapter {

    public final ArrayList selfieChats;
    public final ArrayList photoChats;

    public ChatPagerAdapter(FragmentActivity fragmentActivity, ArrayList selfieChats,
                            ArrayList photoChats) {
        super(fragmentActivity);

        this.selfieChats = selfieChats;
        this.photoChats = photoChats;
    }

    /**
     * Page 0 lists the selfie chats (type 0), page 1 the photo chats (type 1).
     */
    @Override
    public Fragment createFragment(int position) {
        return ChatListFragment.Companion.newInstance(position == 0 ? selfieChats : photoChats);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
