package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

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

    @Override
    public final int b() {
        return 2;
    }
}
