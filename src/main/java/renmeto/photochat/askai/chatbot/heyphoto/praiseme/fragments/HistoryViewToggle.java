/*
 * Click handler that switches HistoryFragment between its by-function and by-time lists. viewMode
 * 0 shows byFunctionView, hides byTimeView and stores 1 in selectedPosition; any other mode does
 * the reverse and stores 0. Both paths log SwitchTypeView before their own event.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments;

import android.view.View;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class HistoryViewToggle implements View.OnClickListener {

    public final int viewMode;

    public final HistoryFragment fragment;

    public HistoryViewToggle(HistoryFragment fragment, int viewMode) {
        this.viewMode = viewMode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final HistoryFragment fragment = this.fragment;
        final int viewMode = this.viewMode;

        switch (viewMode) {
            case 0: {
                Utils.logEvent("SwitchTypeView");
                Utils.logEvent("ViewByFunction");
                fragment.getBinding().byFunctionView.setVisibility(View.VISIBLE);
                fragment.getBinding().byTimeView.setVisibility(View.GONE);
                // selectedPosition counts the other way from viewMode: mode 0 stores 1.
                fragment.selectedPosition = 1;
                return;
            }
            // Every non-zero mode, such as 1 or 7, lands here and selects the by-time view.
            default: {
                Utils.logEvent("SwitchTypeView");
                Utils.logEvent("ViewByTime");
                fragment.getBinding().byFunctionView.setVisibility(View.GONE);
                fragment.getBinding().byTimeView.setVisibility(View.VISIBLE);
                fragment.selectedPosition = 0;
            }
        }
    }
}
