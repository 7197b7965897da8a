/*
 * Packs eight deferred actions into one Runnable: kind picks the action when run executes, and
 * first and second are cast then, so a wrong operand fails only at run time with
 * ClassCastException. Kinds 0 to 4 forward to a job service, a Firebase event handler, a
 * back-press dispatcher, a Room transaction executor and a font callback. Kinds 5 and 6 copy
 * billing product details into a SubscribeActivity's map and price fields, and any other kind logs
 * and rethrows a fragment strict-mode violation.
 */
package tasks

import android.app.job.JobParameters
import android.graphics.Typeface
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import androidx.room.TransactionExecutor
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity

class RunnableTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as JobInfoSchedulerService
                second as JobParameters
                // Passing false tells the job scheduler the job is done and should not be
                // rescheduled.
                first.jobFinished(second, false)
            }
            1 -> {
                val entry = first as Map.Entry<*, *>
                val event = second as Event<Any>
                (entry.key as EventHandler<Any>).a(event)
            }
            2 -> {
                first as ComponentActivity
                second as OnBackPressedDispatcher
                second.setOnBackInvokedDispatcher(first.onBackInvokedDispatcher)
            }
            3 -> {
                first as Runnable
                second as TransactionExecutor
                // finally makes scheduleNext run even if the task throws, so the executor moves on
                // to its next queued task while the exception still propagates.
                try {
                    first.run()
                } finally {
                    second.scheduleNext()
                }
            }
            4 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            5 -> {
                first as List<ProductDetails>
                second as SubscribeActivity
                for (product in first) {
                    Log.e("Billing", "Products --- $product")

                    // Only products whose id equals weeklyProductId are used; each match is stored
                    // under that id, so a later duplicate replaces an earlier one.
                    if (product.productId == second.weeklyProductId) {
                        second.productDetailsMap[second.weeklyProductId] = product

                        val productDetails = product
                        val offer = productDetails.subscriptionOfferDetails?.get(0)
                        val pricingPhase = offer?.pricingPhases
                        // The shown price comes from the last pricing phase of the first
                        // subscription offer; with no offer it falls back to the one-time purchase
                        // price, then to an empty string.
                        val phase = pricingPhase?.pricingPhaseList?.last()
                        val tvTermsText =
                            second.binding.termsText

                        tvTermsText.text = phase?.formattedPrice
                            ?: product.oneTimePurchaseOfferDetails?.formattedPrice
                                    ?: ""
                    }
                }
            }
            6 -> {
                first as QueryProductDetailsResult

                second as SubscribeActivity

                val lifetimeOriginalId: String = second.originalLifetimeProductId

                val productDetailsList = first.productDetailsList

                // A null product list leaves the map and the screen unchanged.
                if (productDetailsList != null) {
                    for (details in productDetailsList) {
                        val productId = details.productId
                        val lifetimeDiscountedId: String =
                            second.discountedLifetimeProductId
                        val productDetailsMap = second.productDetailsMap

                        if (productId == lifetimeOriginalId) {
                            // The original lifetime product always selects plan 1; with a discount
                            // active its price goes into planTitleMonthly, otherwise into
                            // planPriceMonthly.
                            productDetailsMap[lifetimeOriginalId] = details

                            second.updatePlanSelection(1)
                            if (second.discountActive) {
                                val binding =
                                    second.binding
                                binding.planTitleMonthly.text =
                                    details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            } else {
                                val binding =
                                    second.binding
                                binding.planPriceMonthly.text =
                                    details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            }
                        } else if (productId == lifetimeDiscountedId) {
                            productDetailsMap[lifetimeDiscountedId] = details

                            // The discounted product is always stored, but only with
                            // discountActive does it select plan 1 and fill planPriceMonthly, so
                            // with a discount the original price lands in the title field and the
                            // discounted one in the price field.
                            if (second.discountActive) {
                                second.updatePlanSelection(1)

                                val binding =
                                    second.binding
                                binding.planPriceMonthly.text =
                                    details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            }
                        }
                    }
                }
            }
            else -> {
                first as String
                second as Violation
                // The violation is logged with the name held in first and then thrown out of run,
                // reaching whatever thread runs this task as an exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $first", second)
                throw second
            }
        }
    }
}
