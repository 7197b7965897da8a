/*
 * Serves as two unrelated callbacks, each casting the held BaseActivity to the type it needs. As
 * an image picker result, it copies the picked content Uri into a uniquely named JPEG file in the
 * cache directory and passes that file name to launchChatOrShowUpgrade. As a purchases query
 * callback, it records VIP state based on whether any purchase is in the PURCHASED state. Using it
 * with the wrong activity throws ClassCastException.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils

class ResultListener(val activity: BaseActivity<*>) :
    ActivityResultCallback<Uri?>, PurchasesResponseListener {
    override fun onActivityResult(imageUri: Uri?) {
        val activity = activity as PhotoSelectionActivity
        // A null Uri means the picker returned nothing, so nothing happens.
        if (imageUri != null) {
            var targetFile: File? = null
            var inStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {
                inStream = activity.contentResolver.openInputStream(imageUri)
                val targetFileName = "${UUID.randomUUID()}.jpeg"
                targetFile = File(activity.cacheDir, targetFileName)
                outStream = FileOutputStream(targetFile)
                if (inStream != null) {
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream; until then the loop copies the data in 8
                    // KiB chunks.
                    while (inStream.read(buffer).also { bytesRead = it } >= 0) {
                        outStream.write(buffer, 0, bytesRead)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing targetFile on any failure leads to the toast below instead of opening
                // chat with a partial file.
                targetFile = null
            } finally {
                inStream?.close()
                outStream?.close()
            }
            targetFile?.run {
                activity.launchChatOrShowUpgrade(
                    this.name,
                    activity.source,
                    1,
                    activity.selectedPraise,
                    activity.selectedChar
                )
            } ?: ToastUtils.showShort("Something is wront. please try later.")
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        val activity = activity as SplashActivity
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A failed query leaves the stored VIP state unchanged; an OK result with no purchased
            // item saves the non-VIP state.
            if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                SpUtils.saveVipState(1, activity, true)
            } else {
                SpUtils.saveVipState(-1, activity, false)
            }
        }
    }
}
