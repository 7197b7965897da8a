/*
 * Links the splash screen's billing client to a subscription check: once setup succeeds, it
 * queries subscription purchases and passes the result to PurchaseSyncTask with type 4.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import tasks.PurchaseSyncTask

class SubscriptionStateListener(val billingClient: BillingClient, val activity: SplashActivity) :
    BillingClientStateListener {
    /**
     * A lost connection is not retried here, so the check does not run again for this client.
     */
    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // When setup fails the query is skipped, so stored VIP state stays as it was.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                PurchaseSyncTask(4, activity, billingClient)
            )
        }
    }
}
