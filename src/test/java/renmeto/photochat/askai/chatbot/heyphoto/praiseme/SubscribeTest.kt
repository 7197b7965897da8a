/*
 * Drives the subscription screen under Robolectric against the billing stub, which answers unpaid
 * unless a test adds a purchase to BillingClient.purchases. open() backdates the first-launch time
 * in the "time" preferences, starts SubscribeActivity from settings and waits for its three
 * products. The tests then click a plan and the buy button and idle the main looper so the stub's
 * posted callbacks run. They check the bindings, the VIP flag in SpUtils and the EventBus events.
 * The @After hook empties the shared purchase list, so a paid purchase never carries into the next
 * test.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SplashActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.events.SubscriptionEvent
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts SubscriptionEvent posts while it is registered on the default EventBus.
     */
    class Events {
        var received = 0

        @Subscribe
        fun onSubscription(event: SubscriptionEvent) {
            received++
        }
    }

    @After
    fun unpaid() = BillingClient.purchases.clear()

    private fun open(firstLaunchHoursAgo: Long): SubscribeActivity {
        // Hours become milliseconds: 1 hour back stores now minus 3,600,000, and 72 hours stores
        // now minus 259,200,000; commit() writes synchronously, so the value is stored before the
        // activity starts.
        app.getSharedPreferences("time", 0).edit()
            .putLong("first_time", System.currentTimeMillis() - firstLaunchHoursAgo * 3_600_000L).commit()
        val screen = AppRunner.start(SubscribeActivity::class.java,
            Intent(app, SubscribeActivity::class.java).putExtra("source", "settings")).get()
        // The price asserts read text filled from these products, so they must wait until all
        // three answers posted by the stub have arrived.
        AppRunner.idleUntil { screen.productDetailsMap.size == 3 }
        return screen
    }

    @Test
    fun plansShowThePricesAndEachEndsUnpaidWithTryAgain() {
        val screen = open(firstLaunchHoursAgo = 1)
        val binding = screen.binding
        assertEquals("$4.99", binding.termsText.text.toString())
        assertEquals("$29.99", binding.planPriceMonthly.text.toString())
        assertEquals("$59.99", binding.planTitleMonthly.text.toString())
        assertTrue(binding.planTitleMonthly.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, binding.footerText.visibility)
        // With first launch 1 hour ago the countdown shows 47 hours, or 46 if an hour boundary
        // passes between setup and reading, so the pattern accepts either in hh:mm:ss form.
        assertTrue(binding.footerText.text.toString(), binding.footerText.text.matches(Regex("4[67]:[0-5]\\d:[0-5]\\d")))

        for (plan in listOf(binding.pagerContainer, binding.planLayoutYearly)) {
            // Reset for each plan, so the assert below proves that this click started a payment.
            screen.waitingPayment = false
            // The stub ends this flow with ERROR because purchases is empty, so the screen must
            // keep waiting with the retry view shown and VIP off.
            plan.performClick()
            binding.priceText.performClick()
            AppRunner.idle()
            assertTrue(screen.waitingPayment)
            assertEquals(View.VISIBLE, binding.planLayoutMonthly.visibility)
            assertFalse(SpUtils.isVip(screen))
        }
        // planLayoutYearly was clicked last in the loop, so the selection reflects it.
        assertEquals(2, screen.selectedPlan) // the discounted lifetime product
        assertEquals(View.INVISIBLE, binding.planCardLayout.visibility)
        assertEquals(View.VISIBLE, binding.root.visibility)
        binding.planLayoutMonthly.performClick() // try again
        assertEquals(View.VISIBLE, binding.planCardLayout.visibility)
        AppRunner.idle()
        assertEquals(View.VISIBLE, binding.planLayoutMonthly.visibility)
    }

    @Test
    fun withinTwoDaysBackOffersTheDiscountAfterThatItCloses() {
        val offer = open(firstLaunchHoursAgo = 1)
        offer.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val countDown = dialog.findViewById<TextView>(R.id.countDownTime).text.toString()
        // Accepts 46 or 47 hours for the same reason as the footer pattern.
        assertTrue(countDown, countDown.startsWith("Offer ends in: 46hr") || countDown.startsWith("Offer ends in: 47hr"))
        assertEquals("$29.99/mo", dialog.findViewById<TextView>(R.id.subscriptionPrice).text.toString())
        assertFalse(offer.isFinishing)

        // 72 hours lies past the two-day window, so the discount, the countdown and the
        // struck-through price are all gone.
        val late = open(firstLaunchHoursAgo = 72)
        assertFalse(late.discountActive)
        assertEquals(View.GONE, late.binding.footerText.visibility)
        assertEquals(View.GONE, late.binding.planTitleMonthly.visibility)
        assertEquals("$59.99", late.binding.planPriceMonthly.text.toString())
        assertEquals(1, late.selectedPlan) // the original lifetime product
        late.onBackPressed()
        assertTrue(late.isFinishing)
    }

    @Test
    fun paidPlanIsAcknowledgedStoredAndReadBackAtStart() {
        // Only the weekly product is paid, so the yearly attempt below stays unpaid.
        BillingClient.purchases.add(Purchase(listOf("weekly_20240611"), "token-1", Purchase.PurchaseState.PURCHASED))
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val screen = open(firstLaunchHoursAgo = 72)
            screen.binding.planLayoutYearly.performClick()
            screen.binding.priceText.performClick()
            AppRunner.idle()
            assertFalse("only the weekly plan is paid", SpUtils.isVip(screen))

            screen.binding.pagerContainer.performClick()
            screen.binding.priceText.performClick()
            AppRunner.idle()
            assertTrue(SpUtils.isVip(screen))
            // Exactly one event, so the unpaid attempt posted none.
            assertEquals(1, events.received)
        } finally {
            // Unregistering keeps this subscriber off the default bus in later tests.
            EventBus.getDefault().unregister(events)
        }

        // Clears the stored flag so the splash check proves the flag is rebuilt from the purchase
        // the stub still holds.
        SpUtils.saveVipState(-1, app, false)
        val splash = AppRunner.start(SplashActivity::class.java).get()
        AppRunner.idle()
        assertTrue(SpUtils.isVip(splash))
    }

    @Test
    fun manageFreeTrialAndVipUsers() {
        val screen = open(firstLaunchHoursAgo = 1)
        // Expects an ACTION_VIEW intent to the subscriptions page whose package query names this
        // app.
        screen.binding.planPriceYearly.performClick()
        val manage = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("/store/account/subscriptions", manage.data!!.path)
        assertEquals(screen.packageName, manage.data!!.getQueryParameter("package"))

        screen.binding.headerText.performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.xExitClick) != null)

        // With VIP stored, the screen finishes at once and starts no other activity.
        SpUtils.saveVipState(0, app, true)
        val vip = AppRunner.start(SubscribeActivity::class.java).get()
        assertTrue(vip.isFinishing)
        assertNull(shadowOf(vip).nextStartedActivity)
    }
}
