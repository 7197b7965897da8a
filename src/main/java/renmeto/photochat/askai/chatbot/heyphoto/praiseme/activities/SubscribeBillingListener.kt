/*
 * Receives Play Billing callbacks for SubscribeActivity and turns the purchase outcome into UI and
 * stored state. An OK purchase update acknowledges each purchased item with a new listener
 * instance for the same activity. The acknowledge callback then saves VIP state, posts a
 * SubscriptionEvent, runs SubscribeRunnable and logs a success event chosen by source. Billing
 * unavailability and unlisted errors switch the page back to the monthly plan layout. Product
 * detail responses are handed to the UI thread as RunnableTask type 6.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import org.greenrobot.eventbus.EventBus
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.events.SubscriptionEvent
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils
import tasks.RunnableTask

class SubscribeBillingListener(val activity: SubscribeActivity) : PurchasesUpdatedListener,
    ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    override fun onPurchasesUpdated(result: BillingResult, purchase: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchase?.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                it.purchaseToken
                            ).build()
                        activity.billingClient?.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            SubscribeBillingListener(activity)
                        )
                        // showPromoDialog runs once per purchased item, right after the
                        // acknowledgement is requested and without waiting for its result.
                        activity.showPromoDialog()
                    }
                }
            }

            // A user cancel leaves the page as it is.
            BillingClient.BillingResponseCode.USER_CANCELED -> {}

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Utils.logEvent("VipPagePopUpTryAgain")
                activity.binding.planLayoutMonthly.visibility = View.VISIBLE
                activity.binding.planCardLayout.visibility = View.GONE
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // An already owned item is saved as VIP without being acknowledged. Plan 3 stores
                // 1 and any other plan stores 0.
                SpUtils.saveVipState(
                    if (activity.selectedPlan == 3) 1 else 0,
                    activity, true
                )
                activity.showPromoDialog()
            }

            else -> {
                Utils.logEvent("VipPagePopUpTryAgain")
                activity.binding.planLayoutMonthly.visibility = View.VISIBLE
                // Unlike the unavailable case, the card layout becomes INVISIBLE, keeping its
                // space, and waitingPayment is set.
                activity.waitingPayment = true
                activity.binding.planCardLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        // Hands the product details and the activity to RunnableTask type 6, run on the UI thread.
        activity.runOnUiThread(
            RunnableTask(
                6, productDetailsResult, activity
            )
        )
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The same plan 3 rule as ITEM_ALREADY_OWNED decides the saved value; a failed
            // acknowledgement changes nothing.
            SpUtils.saveVipState(if (activity.selectedPlan == 3) 1 else 0, activity, true)
            EventBus.getDefault().post(SubscriptionEvent())
            activity.runOnUiThread(SubscribeRunnable(activity, 0))
            // Sources other than these three log no success event.
            when (activity.source) {
                "settings" -> Utils.logEvent("SettingsEnterVipPagePurchaseSuccessful")
                "function" -> Utils.logEvent("FunctionUsageEnterVipPagePurchaseSuccessful")
                "chat" -> Utils.logEvent("ChatPageContinueEnterVipPagePurchaseSuccessful")
            }
        }
    }
}
