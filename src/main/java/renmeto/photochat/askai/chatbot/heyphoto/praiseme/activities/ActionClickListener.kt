/*
 * Dispatches clicks for several screens through one listener: actionType picks the action, and
 * first and second are cast to the types that action needs. Type 0 handles the continue button of
 * a discount popup on SubscribeActivity. It either reconnects billing, buys the discounted plan or
 * opens a follow-up plan dialog. Types 1 to 3 dismiss a dialog, end the billing connection and
 * finish the activity. Any other type forwards a list item click from a MultiItemTypeAdapter. If
 * first or second does not match the type, the cast throws ClassCastException.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class ActionClickListener(
    val actionType: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val dialog = first as Dialog
                with(second as SubscribeActivity) {
                    Utils.logEvent("ClickDiscountVIPPagePopUpCONTINUE")
                    dialog.dismiss()
                    // Fewer than three loaded product details is treated as billing not being
                    // ready, so a new connection is started instead of a purchase.
                    // StartConnectionListener is created through this because it is an inner class
                    // of SubscribeActivity.
                    if (productDetailsMap.size < 3) {
                        ToastUtils.showShort(getString(R.string.connecting_billing_service))
                        billingClient?.startConnection(this.StartConnectionListener())
                    } else if (discountActive) {
                        // Reached only with at least three products loaded and the discount
                        // active.
                        selectedPlan = 2
                        launchBillingFlow()
                    } else {
                        Dialog(this).let {
                            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            it.setCancelable(false)
                            it.setContentView(R.layout.dialog_vip_plan2)
                            // Showing is skipped while the activity is finishing, but the continue
                            // listener is still attached to the unshown dialog.
                            if (!isFinishing) {
                                it.show()
                            }
                            it.findViewById<TextView>(R.id.btn_continue).setOnClickListener(
                                PermissionClickListener(it, 2)
                            )
                        }
                    }
                }
            }

            1 -> {
                val dialog = first as Dialog
                with(second as SubscribeActivity) {
                    dialog.dismiss()
                    billingClient?.endConnection()
                    billingClient = null
                    finish()
                }
            }

            2 -> {
                val dialog = first as Dialog
                with(second as SubscribeActivity) {
                    dialog.dismiss()
                    billingClient?.endConnection()
                    billingClient = null
                    finish()
                }
            }

            3 -> {
                val dialog = first as Dialog
                with(second as SubscribeActivity) {
                    dialog.dismiss()
                    billingClient?.endConnection()
                    billingClient = null
                    finish()
                }
            }

            else -> {
                val mAdapter = first as MultiItemTypeAdapter<*>
                val holder = second as ViewHolder
                // When h is null the click is ignored. Otherwise h.a receives holder.b() minus the
                // size of e, for example 5 minus 1 gives 4.
                if (mAdapter.h != null) {
                    val position: Int =
                        holder.b() - mAdapter.e.size
                    (mAdapter.h)!!.a(position)
                }
            }
        }
    }
}
