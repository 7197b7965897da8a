// Stand-in for Google Play Billing, which these machines cannot reach. It serves the products in
// products.properties and answers unpaid: it holds no purchases, and a purchase flow ends without a
// payment. Only `purchases`, which nothing but the tests fills, makes it answer paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Properties

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/**
 * The default body lets a lambda leave out onBillingServiceDisconnected; in the real library this
 * interface has two abstract methods, so a lambda cannot implement it.
 */
fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class Purchase(val products: List<String>, val purchaseToken: String, val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = BillingClient.ProductType.SUBS
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)
    class PricingPhase(val formattedPrice: String)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    override fun toString() = "ProductDetails($productId, $productType)"
}

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails!!, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object FeatureType {
        const val PRODUCT_DETAILS = "fff"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        @JvmField
        var d = false

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    /**
     * Always reports OK on the next main-looper pass and never reports a disconnection, whereas
     * the real client binds to the Play service and can report failure.
     */
    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            connected = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        connected = false
    }

    /**
     * The feature argument is ignored: every feature counts as supported while connected, whereas
     * the real client answers per feature.
     */
    fun isFeatureSupported(feature: String) =
        BillingResult(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    /**
     * Neither query checks connected, so each answers OK before setup finishes or after
     * endConnection; the real client answers SERVICE_DISCONNECTED when it is not ready.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = purchases.filter { p -> p.products.any { catalogue.getProperty("$it.type") == params.productType } }
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned.toMutableList()) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val result = productDetails(params)
        main.post { listener.onProductDetailsResponse(result.billingResult, QueryProductDetailsResult(result.productDetailsList!!)) }
    }

    internal fun productDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        val list = params.productList.filter { catalogue.getProperty("${it.productId}.type") == it.productType }.map {
            val phases = catalogue.getProperty("${it.productId}.phases").split(',')
            if (it.productType == ProductType.SUBS) {
                val offer = ProductDetails.SubscriptionOfferDetails(
                    catalogue.getProperty("${it.productId}.offerToken", ""),
                    ProductDetails.PricingPhases(phases.map { price -> ProductDetails.PricingPhase(price) }),
                )
                ProductDetails(it.productId, it.productType, null, listOf(offer))
            } else {
                ProductDetails(it.productId, it.productType, ProductDetails.OneTimePurchaseOfferDetails(phases.last()), null)
            }
        }
        return ProductDetailsResult(BillingResult(BillingResponseCode.OK), list)
    }

    /** Opens no payment sheet: the flow ends paid only for a product in [purchases]. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val ids = params.productDetailsParamsList.map { it.productDetails.productId }
        val paid = purchases.filter { p -> p.products.any { it in ids } }
        main.post {
            if (paid.isEmpty()) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.ERROR, "payment not completed"), null)
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), paid)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = purchases.any { it.purchaseToken == params.purchaseToken }
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(if (known) BillingResponseCode.OK else BillingResponseCode.ERROR)) }
    }

    companion object {
        /** The purchases this store holds: none unless a test puts one here. */
        @JvmField
        val purchases = mutableListOf<Purchase>()

        private val catalogue = Properties().apply {
            BillingClient::class.java.getResourceAsStream("products.properties")!!.use { load(it) }
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/**
 * Computes the result at once without suspending or checking the connection, unlike the real KTX
 * extension, which waits for the asynchronous query.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult = productDetails(params)
