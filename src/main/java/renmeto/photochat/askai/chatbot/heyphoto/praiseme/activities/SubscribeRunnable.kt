/*
 * Runs one of two UI actions on SubscribeActivity, chosen by kind. A kind of 0 shows the feature
 * list and header and hides the footer; any other value opens a retry dialog. Both paths touch
 * views, so the runnable must run on the main thread.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R

class SubscribeRunnable(private val activity: SubscribeActivity, private val kind : Int) : Runnable {

    override fun run() {
        when(kind){
            0 -> loadVip()
            else -> showLoading()
        }
    }

    /**
     * The header is shown first and then hidden again when the stored "VIP" type is 1. A missing
     * key reads as -1 and leaves the header visible. Any exception is printed and swallowed, so
     * visibility changes made before it stay in place.
     */
    private fun loadVip(){
        try {
            val binding = activity.binding
            binding.featureLayoutOne.visibility = View.VISIBLE
            binding.headerText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.INVISIBLE
            val vipPref = activity.getSharedPreferences("VIP",
                Context.MODE_PRIVATE)
            val type = vipPref.getInt("type",-1)
            if (type == 1){
                binding.headerText.visibility = View.GONE
            }

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun showLoading(){
        val dialog = Dialog(activity)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires requestWindowFeature to be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.retry_dialog)
        if(!activity.isFinishing) {
            dialog.show()
        }
        val cancel = dialog.findViewById<TextView>(R.id.no)
        // The dialog cannot be cancelled, so this click is the only shown way to close it. A
        // premium user gets a toast instead of another retry.
        cancel.setOnClickListener{
            dialog.dismiss()
            if(activity.premiumManager.isPremium){
                Toast.makeText(activity,"You are subscribed", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            activity.retry()
        }
    }
}
