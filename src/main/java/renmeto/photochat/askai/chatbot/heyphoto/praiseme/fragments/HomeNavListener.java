/*
 * Click handler for the home screen's three entries. The destination code chosen at construction
 * picks the screen: 0 opens PhotoSelectionActivity with extra "source" set to 0, 1 opens
 * CharSelectorActivity, and any other value opens SettingsActivity. Each branch first fetches the
 * fragment's Context and, if that is null, does nothing, logging no event and starting nothing.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.CharSelectorActivity;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.PhotoSelectionActivity;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SettingsActivity;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class HomeNavListener implements View.OnClickListener {

    public final int destination;
    public final HomeFragment fragment;

    public HomeNavListener(HomeFragment fragment, int destination) {
        this.destination = destination;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The destination is fixed per instance, so each button gets its own listener.
        switch (destination) {
            case 0: {
                final Fragment fragment = this.fragment;
                final Context context = fragment.getContext();
                // getContext returns null while the fragment is detached, so a late click is
                // dropped silently.
                if (context != null) {
                    Utils.logEvent("ClickSelfie");
                    // Extra "source" = 0 tells PhotoSelectionActivity how it was reached.
                    Intent intent = new Intent(context, PhotoSelectionActivity.class)
                            .putExtra("source", 0);
                    fragment.startActivity(intent);
                }
                return;
            }
            case 1: {
                final Fragment fragment = this.fragment;
                final Context context = fragment.getContext();
                if (context != null) {
                    Utils.logEvent("ClickPhoto");
                    fragment.startActivity(new Intent(context, CharSelectorActivity.class));
                }
                return;
            }
            // Any code other than 0 or 1, for example 2, opens Settings.
            default: {
                final Fragment fragment = this.fragment;
                final Context context = fragment.getContext();
                if (context != null) {
                    Utils.logEvent("ClickSettings");
                    fragment.startActivity(new Intent(context, SettingsActivity.class));
                }
            }
        }
    }
}
