/*
 * Bundles an integer kind with two untyped operands and implements four callbacks over them, each
 * casting first and second to the types it needs and throwing ClassCastException on a mismatch.
 * create runs a component factory inside a trace section, onQueryPurchasesResponse turns a
 * purchase query into a saved VIP flag or a follow-up query, handle passes one provider to two
 * handlers, and execute uses kind to pick an Uploader action.
 */
package tasks

import android.os.Trace
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ResultListener
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SplashActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils

class PurchaseSyncTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, ComponentFactory<Any?>,
    PurchasesResponseListener {
    override fun create(container: ComponentContainer): Any? {
        first as String
        second as Component<*>
        try {
            // The finally block ends the section even when the factory throws, keeping begin and
            // end calls paired on this thread.
            Trace.beginSection(first)
            return second.f.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        first as SplashActivity
        second as BillingClient
        // Any non-OK response is ignored. A non-empty list saves the VIP flag as true; an empty
        // one starts an asynchronous query for in-app products whose result goes to a
        // ResultListener built on the activity.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (list.isNotEmpty()) {
                SpUtils.saveVipState(0, first, true)
            } else {
                val paramsBuilder = QueryPurchasesParams.Builder()
                paramsBuilder.setProductType(BillingClient.ProductType.INAPP)

                second.queryPurchasesAsync(paramsBuilder.build(), ResultListener(first))
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        first as Deferred.DeferredHandler<Any?>
        second as Deferred.DeferredHandler<Any?>
        // The first handler sees the provider before the second; if it throws, the second is never
        // called.
        first.handle(provider)
        second.handle(provider)
    }

    override fun execute(): Any? {
        // Kind 0 passes the whole event collection to first.c.g in one call; every other kind
        // walks the map.
        when (kind) {
            0 -> {
                first as Uploader
                second as Iterable<PersistedEvent>
                first.c.g(second)
            }
            else -> {
                first as Uploader
                second as HashMap<String, Int>
                for (entry in second.entries) {
                    // Each entry becomes one call with its Int count widened to Long, e.g. key k
                    // with value 3 gives 3L, INVALID_PAYLOD and k.
                    first.i.e(
                        entry.value.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        entry.key
                    )
                }
            }
        }
        return null
    }
}
