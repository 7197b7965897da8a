/*
 * Runs a paywall that sells a weekly subscription and a one-time lifetime purchase through Google
 * Play Billing, with a discounted lifetime price for two days after the first launch. setupViews
 * wires the pager and plan buttons and starts the shared LimitVipTimer countdown while that window
 * is open; onResume then builds and connects the BillingClient. Once connected, processPurchases
 * queries all three products off the main thread. A plan tap stores a plan code through
 * updatePlanSelection, and launchBillingFlow maps that code to a product id in productDetailsMap,
 * so product details must arrive before a purchase can start.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters.SubscribeViewAdapter
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivitySubscribeBinding
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.LimitVipTimer
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils
import tasks.RunnableTask

class SubscribeActivity : BaseActivity<ActivitySubscribeBinding>() {

    /**
     * processPurchases queries these ids, and launchBillingFlow uses them as keys into
     * productDetailsMap, so a change here must keep both in step.
     */
    val weeklyProductId: String = "weekly_20240611"
    val discountedLifetimeProductId: String = "lifetime_discountedprice_20240611"
    val originalLifetimeProductId: String = "lifetime_originalprice_20240611"
    lateinit var viewAdapter: SubscribeViewAdapter
    /**
     * True while the two-day offer window is open. It decides which lifetime code
     * updatePlanSelection picks and whether back shows the discount dialog. The timer observer in
     * setupViews clears it when the countdown reaches zero.
     */
    @JvmField
    var discountActive: Boolean = false
    private var isFetchInProgress: Boolean = false
    @JvmField
    var currentPage: Int = 0
    @JvmField
    var billingClient: BillingClient? = null
    /**
     * Counts reconnect attempts over the whole activity and is never reset, so after three
     * disconnects no further reconnect is tried.
     */
    private var retryCount = 0
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Only prints the failure, so an exception in a billing coroutine ends that coroutine without
     * any message in the UI.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    @JvmField
    var source = ""
    /**
     * A selected position found here gets the Subscribe label instead of the free-trial label. The
     * list starts empty, so until something adds to it every position shows the free-trial label.
     */
    val selectedPlans: ArrayList<Int> = ArrayList()
    /**
     * Holds one of the PLAN_ codes, not a pager position; -1 means no plan has been picked yet.
     */
    @JvmField
    var selectedPlan: Int = -1
    /**
     * Keyed by product id; launchBillingFlow looks up the selected plan here.
     */
    var productDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Set as the client's purchase listener in onResume, so purchase results for this client
     * arrive there.
     */
    private val purchasesListener = SubscribeBillingListener(this)

    override fun getLayoutId(): Int = R.layout.activity_subscribe

    @SuppressLint("SetTextI18n", "PrivateResource")
    override fun setupViews() {
        // A missing extra becomes an empty string, so source is never null.
        this.source = intent.getStringExtra("source") ?: ""
        this.viewAdapter = SubscribeViewAdapter(this)
        this.viewAdapter.activity = this
        binding.pager.setAdapter(this.viewAdapter)
        binding.dotsIndicator.setViewPager(binding.pager)
        binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                this@SubscribeActivity.currentPage = position
                this@SubscribeActivity.viewAdapter.currentPosition = this@SubscribeActivity.currentPage
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Back ends the billing connection and finishes, skipping the discount dialog, unlike close
        // below.
        binding.backImage.setOnClickListener(SubscribeClickListener(this, 7))
        // Close goes through onBackPressed, so it shows the discount dialog while the offer is
        // open.
        binding.closeImage.setOnClickListener(View.OnClickListener { this@SubscribeActivity.onBackPressed() })
        binding.pagerContainer.setOnClickListener(SubscribeClickListener(this, 3))
        binding.planLayoutYearly.setOnClickListener(SubscribeClickListener(this, 4))
        // Continue buys the selected plan; after an unpaid end, the try-again panel buys it again.
        binding.priceText.setOnClickListener(SubscribeClickListener(this, 5))
        binding.planLayoutMonthly.setOnClickListener(SubscribeClickListener(this, 6))
        // Manage subscriptions opens the store's subscriptions page.
        binding.planPriceYearly.setOnClickListener(SubscribeClickListener(this, 0))
        binding.featureTextOne.setOnClickListener(View.OnClickListener { this@SubscribeActivity.showFreeTrialPopup() })
        binding.headerText.setOnClickListener(View.OnClickListener { this@SubscribeActivity.showFreeTrialPopup() })
        // finish does not return from setupViews, so the rest of the setup still runs for a VIP
        // user.
        if (SpUtils.isVip(this)) {
            runOnUiThread { this@SubscribeActivity.finish() }
        }
        // Registered on every launch, whether or not the window is open. It ends the discount only
        // when the shared countdown reaches exactly zero.
        LimitVipTimer.sharedTimer.remainingLive.observe(this, Observer { timeLeftMillis: Long ->
            if (timeLeftMillis == 0L) {
                this@SubscribeActivity.discountActive = false
            }
        })
        // The discounted offer stays available for two days after the first launch
        val elapsedMillis = System.currentTimeMillis() - getSharedPreferences("time", Context.MODE_PRIVATE).getLong("first_time", 0)
        if (elapsedMillis < TWO_DAYS_IN_MILLIS) {
            this.discountActive = true
            val timeLeftMillis = TWO_DAYS_IN_MILLIS - elapsedMillis
            LimitVipTimer.sharedTimer.remainingMillis = timeLeftMillis
            LimitVipTimer.sharedTimer.remainingLive.setValue(timeLeftMillis)
            // Pending callbacks on the shared handler are cleared before scheduleVipCheck, so a
            // schedule left from an earlier visit does not run beside the new one.
            LimitVipTimer.sharedTimer.handler.removeCallbacksAndMessages(null)
            LimitVipTimer.sharedTimer.scheduleVipCheck(this)
            // Each tick shows the time left in the footer and ends the discount when it runs out.
            LimitVipTimer.sharedTimer.remainingLive.observe(this, SubscribeCountdownListener(this, 0)::invoke)
            binding.planTitleMonthly.paintFlags = binding.planTitleMonthly.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.planTitleMonthly.visibility = View.VISIBLE
            // Returning here keeps footerText and the struck-through title visible. The two lines
            // below run only when the offer window is closed.
            return
        }
        binding.footerText.visibility = View.GONE
        binding.planTitleMonthly.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n", "PrivateResource")
    fun updatePlanSelection(selectedPosition: Int) {
        if (this.selectedPlans.contains(selectedPosition)) {
            binding.priceText.text = this.getString(R.string.subscribe)
        } else {
            binding.priceText.text = this.getString(R.string.start_my_free_trial)
        }

        // Positions other than 0 and 1 change only the label, and selectedPlan keeps its previous
        // value.
        when (selectedPosition) {
            0 -> {
                binding.pagerContainer.setBackgroundResource(R.drawable.selected_box_drawable)
                binding.planLayoutYearly.setBackgroundResource(R.drawable.unselected_box_drawable)
                binding.privacyText.setTextColor(this.resources.getColor(R.color.white))
                binding.planTitleYearly.setTextColor(this.resources.getColor(R.color.black))
                binding.termsText.setTextColor(this.resources.getColor(R.color.white))
                binding.planPriceMonthly.setTextColor(this.resources.getColor(R.color.black))
                binding.planTitleMonthly.setTextColor(this.resources.getColor(R.color.black))
                this.selectedPlan = PLAN_WEEKLY
            }
            1 -> {
                binding.planLayoutYearly.setBackgroundResource(R.drawable.selected_box_drawable)
                binding.pagerContainer.setBackgroundResource(R.drawable.unselected_box_drawable)
                binding.privacyText.setTextColor(this.resources.getColor(R.color.black))
                binding.planTitleYearly.setTextColor(this.resources.getColor(R.color.white))
                binding.termsText.setTextColor(this.resources.getColor(R.color.black))
                binding.planPriceMonthly.setTextColor(this.resources.getColor(R.color.white))
                binding.planTitleMonthly.setTextColor(this.resources.getColor(R.color.homeDarkGreyColor))
                // The lifetime code is fixed at tap time. If the offer expires afterwards,
                // selectedPlan still names the discounted product until position 1 is tapped
                // again.
                this.selectedPlan = if (this.discountActive) PLAN_LIFETIME_DISCOUNTED else PLAN_LIFETIME_ORIGINAL
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBackPressed() {
        val dialog: Dialog
        if (!this.discountActive) {
            super.onBackPressed()
        } else {
            dialog = Dialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because the dialog is not cancelable, its own buttons are the only way out: exitNo
            // finishes the activity, while dialogClose only dismisses it and stays on the paywall.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.exit_back_pop_up)
            val exitDone = dialog.findViewById<TextView>(R.id.exitNo)
            val mainWindowPrice = dialog.findViewById<TextView>(R.id.subscriptionPrice)
            val freeTrialDiscount = dialog.findViewById<TextView>(R.id.subscriptionDiscountPrice)
            // The current price is shown next to the struck-through original price. Both are read
            // from the plan views on screen and given the month suffix.
            mainWindowPrice.text = binding.planPriceMonthly.text.toString() + "/" + this.getString(R.string.mo)
            freeTrialDiscount.text = binding.planTitleMonthly.text.toString() + "/" + this.getString(R.string.mo)
            freeTrialDiscount.paintFlags = freeTrialDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            exitDone.setOnClickListener {
                dialog.dismiss()
                this@SubscribeActivity.finish()
            }
            dialog.findViewById<ImageView>(R.id.dialogClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.exitYes).setOnClickListener(ActionClickListener(0, dialog, this))
            val countDownText = dialog.findViewById<TextView>(R.id.countDownTime)
            // Each opening of the dialog adds one more observer bound to the activity's lifecycle.
            // Example: 5,025,000 ms gives 1 hour; the remainder of 1,425,000 gives 23 minutes; the
            // remaining 45,000 gives 45 seconds. Hours do not wrap at 24, so up to 48 can show.
            LimitVipTimer.sharedTimer.remainingLive.observe(this, Observer { remainingTimeMillis: Long ->
                val hoursLeft = remainingTimeMillis / (TimeUnit.HOURS.toMillis(1).toInt())
                val remainingHoursMillis = remainingTimeMillis % (TimeUnit.HOURS.toMillis(1).toInt())
                val minutesLeft = remainingHoursMillis / (TimeUnit.MINUTES.toMillis(1).toInt())
                val remainingMinutesMillis = remainingHoursMillis % (TimeUnit.MINUTES.toMillis(1).toInt())
                val secondsLeft = remainingMinutesMillis / (TimeUnit.SECONDS.toMillis(1).toInt())
                countDownText.text = "Offer ends in: " + hoursLeft + "hr : " + minutesLeft + "min : " + secondsLeft + "sec"
            })
            // When the activity is finishing, both the dialog and the analytics event are skipped.
            if (!this.isFinishing) {
                dialog.show()
                Utils.logEvAnalytics("ShowDiscountVIPPagePopUp")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While billingClient stays non-null, later resumes skip both building the client and
        // connecting it.
        if (this.billingClient == null) {
            this.billingClient = BillingClient.newBuilder(this)
                .setListener(this.purchasesListener)
                .enablePendingPurchases()
                .build()
            startConnection()
        }
    }

    private fun startConnection() {
        this.billingClient?.startConnection(StartConnectionListener())
    }

    inner class StartConnectionListener : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup starts the product queries. Other response codes are dropped,
                // because a retry happens only on disconnect.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
                        // VIP users skip the product queries entirely.
                        if (!SpUtils.isVip(this@SubscribeActivity)) {
                            processPurchases()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                if (retryCount < 3) {
                    retryCount++
                    startConnection()
                }
            }
    }

    /**
     * The popup is not cancelable, and the xExitClick button is its only way to dismiss it. Any
     * exception while building it finishes the whole activity.
     */
    fun showFreeTrialPopup() {
        try {
            val freeTrialPopup = Dialog(this)
            freeTrialPopup.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            freeTrialPopup.requestWindowFeature(Window.FEATURE_NO_TITLE)
            freeTrialPopup.setCancelable(false)
            freeTrialPopup.setContentView(R.layout.free_trial_pop_up)

            if (!this.isFinishing) {
                freeTrialPopup.show()
            }

            val exitDone = freeTrialPopup.findViewById<TextView>(R.id.xExitClick)
            exitDone.setOnClickListener { freeTrialPopup.dismiss() }

        } catch (error: Exception) {
            try {
                runOnUiThread { this@SubscribeActivity.finish() }
                error.printStackTrace()
            } catch (nestedError: Exception) {
                nestedError.printStackTrace()
            }

        }

    }

    private suspend fun processPurchases() {
        // Bails out unless a client exists and reports product details as supported.
        if (billingClient == null || this.billingClient!!.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // The weekly product is queried as a subscription (SUBS), on its own.
        val weeklyQueryProduct = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(weeklyProductId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        // queryProductDetails is the billing library's suspending call. A null client gives a null
        // result, which skips the hand-off below.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(weeklyQueryProduct)
        }

        val productDetailsList = productDetailsResult?.productDetailsList
        if (productDetailsResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
            // The list goes to RunnableTask on the UI thread, because this coroutine runs on an IO
            // thread.
            runOnUiThread(RunnableTask(5, productDetailsList, this))
        }

        // Both lifetime variants are one-time (INAPP) products. They are requested together in one
        // async query whose answer goes to a new SubscribeBillingListener, whatever the weekly
        // result was.
        val inAppQueryProduct = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(originalLifetimeProductId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(discountedLifetimeProductId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            ).build()

        this.billingClient?.queryProductDetailsAsync(inAppQueryProduct, SubscribeBillingListener(this))
    }

    fun launchBillingFlow() {
        // Returns silently when no product details have arrived yet, so a tap before the queries
        // finish does nothing.
        if (productDetailsMap.isEmpty()) {
            return
        }
        val productId = when (selectedPlan) {
            PLAN_WEEKLY -> weeklyProductId
            PLAN_LIFETIME_ORIGINAL -> originalLifetimeProductId
            PLAN_LIFETIME_DISCOUNTED -> discountedLifetimeProductId
            else -> ""
        }
        // Requires selectedPlan to name a product already in the map; -1 gives an empty id
        // and the !! lookup throws.
        val productDetails = productDetailsMap[productId]!!
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        // For the weekly subscription, the token of the first offer in the list is used.
        val offerToken = productDetailsMap[productId]!!.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
        // One-time products carry their offer token from setProductDetails
        if (offerToken.isNotEmpty()) {
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
            .build()
        // The purchase outcome is not read here. The library delivers it to the purchase listener
        // set in onResume.
        this.billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Set when a purchase flow ended without a payment; try again then starts the flow once more.
     */
    @JvmField
    var waitingPayment = false

    val premiumManager = PremiumManager()

    inner class PremiumManager {
        // Reads the stored VIP flag on every access, so it reflects a purchase saved after this
        // activity started.
        val isPremium: Boolean
            get() = SpUtils.isVip(this@SubscribeActivity)
    }

    /** Starts the purchase flow for the selected plan again. */
    fun retry() {
        launchBillingFlow()
    }

    /** After a purchase: the dialog whose button confirms the subscription (SubscribeRunnable). */
    fun showPromoDialog() {
        // Because it goes through runOnUiThread, this can be called from any thread.
        runOnUiThread(SubscribeRunnable(this, 1))
    }

    companion object {
        /**
         * These are the codes kept in selectedPlan. Pager position 0 maps to code 0, and position
         * 1 maps to code 1 or 2 depending on discountActive.
         */
        private const val PLAN_WEEKLY: Int = 0
        private const val PLAN_LIFETIME_ORIGINAL: Int = 1
        private const val PLAN_LIFETIME_DISCOUNTED: Int = 2
        /**
         * Two days: 2 × 24 × 60 × 60 × 1000 ms.
         */
        private const val TWO_DAYS_IN_MILLIS: Long = 172800000L
    }
}
