/*
 * Receives a Long millisecond value, from its name likely a countdown tick, and shows it formatted
 * by FormatUtils.formatElapsed. Index 0 also switches the discount state of a SubscribeActivity;
 * any other index only writes the text into a TextView. A null value changes nothing, and every
 * call returns Unit.INSTANCE.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.FormatUtils;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils;

public final class SubscribeCountdownListener implements Function1 {
    public final int index;
    /**
     * Activity and View both implement KeyEvent.Callback, so this one field can hold either a
     * SubscribeActivity (index 0) or a TextView (other indices).
     */
    public final KeyEvent.Callback target;

    public SubscribeCountdownListener(KeyEvent.Callback target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                SubscribeActivity subscribeActivity = (SubscribeActivity) target;
                Long remaining = (Long) obj;

                if (remaining != null) {
                    long millis = remaining.longValue();
                    // The discount is treated as over below 1200 ms. For example, 1199 ends it,
                    // while 1200 or 5000 keeps it running.
                    boolean discountOver = millis < 1200L;

                    if (discountOver) {
                        subscribeActivity.discountActive = false;
                        subscribeActivity.binding.footerText.setVisibility(View.GONE);
                        subscribeActivity.binding.planTitleMonthly.setVisibility(View.GONE);
                        // The monthly price view takes the text of the now hidden monthly title.
                        subscribeActivity.binding.planPriceMonthly.setText(
                                subscribeActivity.binding.planTitleMonthly.getText()
                        );

                        boolean lifetimeSelected = subscribeActivity.selectedPlan == 3;
                        // Plan 3 is moved to 1 once the discount ends, so a continue tap no longer
                        // uses plan 3.
                        if (lifetimeSelected) {
                            subscribeActivity.selectedPlan = 1;
                        }
                    } else {
                        // At or above the threshold, the discount views are shown only when
                        // SpUtils.isVip is false; otherwise the earlier state is left as it was.
                        boolean hasActiveSub = SpUtils.isVip(subscribeActivity);
                        if (!hasActiveSub) {
                            subscribeActivity.discountActive = true;
                            subscribeActivity.binding.footerText.setVisibility(View.VISIBLE);
                            subscribeActivity.binding.planTitleMonthly.setVisibility(View.VISIBLE);
                        }
                    }

                    // The footer text is updated on every tick, including after it has been
                    // hidden.
                    String formatted = FormatUtils.formatElapsed(millis);
                    subscribeActivity.binding.footerText.setText(formatted);
                }
                return Unit.INSTANCE;

            default:

                TextView textView = (TextView) target;

                Long val = (Long) obj;

                if (val != null) {
                    long millis = val.longValue();

                    String formattedTime = FormatUtils.formatElapsed(millis);
                    textView.setText(formattedTime);
                }
                return Unit.INSTANCE;
        }
    }
}
