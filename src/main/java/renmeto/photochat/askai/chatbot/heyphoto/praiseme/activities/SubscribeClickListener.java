/*
 * Acts as the one click handler for the subscription page, where the constructor index picks the
 * action. The actions are: open the store's subscription page, go back, show the plan cards, pick
 * a plan, continue to billing, retry or close, or close after ending the billing connection. Every
 * action reads or writes the SubscribeActivity's shared state: binding, selectedPlan,
 * discountActive, source, waitingPayment and billingClient. The countdown listener also changes
 * discountActive.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.blankj.utilcode.util.ToastUtils;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class SubscribeClickListener implements View.OnClickListener {

    public final int index;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                String packageName = activity.getPackageName();
                try {
                    // The app's own package name goes into the query so that the store page opens
                    // for this app. If no installed app can handle the view intent, startActivity
                    // throws, and the catch shows a toast instead.
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(activity.getString(R.string.google_play_not_found));
                    e.printStackTrace();
                }
                break;
            case 1: {
               activity.onBackPressed();
                break;
            }
            case 2: {
                // Hides the monthly layout and shows the plan cards; case 6 uses the same switch
                // before retrying.
                activity.binding.planLayoutMonthly.setVisibility(View.GONE);
                activity.binding.planCardLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                Utils.logEvent("VipPageClickWeeklyPrice");
                // Plan 0 is the weekly price and plan 1 the lifetime price, as passed to
                // updatePlanSelection.
                activity.updatePlanSelection(0);
                break;
            }
            case 4: {
                // The event name depends on discountActive, which SubscribeCountdownListener sets
                // while the countdown runs.
                String eventName = activity.discountActive ? "VipPageClickLifetimeDiscountPrice" : "VipPageClickLifetimePrice";
                Utils.logEvent(eventName);
                activity.updatePlanSelection(1);
                break;
            }
            case 5: {
                // When selectedPlan is -1, the tap does nothing: no event is logged and billing is
                // not launched.
                if (activity.selectedPlan != -1) {
                    // An unknown source logs nothing but still launches billing.
                    switch (activity.source) {
                        case "chat": {
                            Utils.logEvent("ChatPageContinueEnterVipPageClickCONTINUE");
                            break;
                        }
                        case "function": {
                            Utils.logEvent("FunctionUsageEnterVipPageClickCONTINUE");
                            break;
                        }
                        case "settings": {
                            Utils.logEvent("SettingsEnterVipPageClickCONTINUE");
                            break;
                        }

                    }
                    activity.launchBillingFlow();
                }
                break;
            }
            case 6: {
                // While waitingPayment is set this acts as "try again" and relaunches billing;
                // otherwise it closes the page.
                if (activity.waitingPayment) {
                    Utils.logEvent("VipPageClickTryAgain");
                    activity.binding.planLayoutMonthly.setVisibility(View.GONE);
                    activity.binding.planCardLayout.setVisibility(View.VISIBLE);
                    activity.launchBillingFlow();
                } else {
                    activity.finish();
                }
                break;
            }
            default: {
                BillingClient billingClient = activity.billingClient;
                // billingClient may already be null, so endConnection() is called only when it is set.
                if (billingClient != null) {
                    billingClient.endConnection();
                }

                // The field is cleared after endConnection so that later code finds no client to
                // reuse.
                activity.billingClient = null;
                activity.finish();
                break;
            }
        }
    }
}
