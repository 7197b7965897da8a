/*
 * Shows a Lottie splash animation and moves to MainActivity when it ends, while checking
 * subscription state in the background. On creation it stores the first launch time once. It then
 * connects a BillingClient whose setup listener queries subscriptions. On destroy it starts
 * ChatPersistTask on a new thread.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.MainActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun getLayoutId() = R.layout.activity_splash

    override fun setupViews() {
        binding.lottieView.setAnimation(R.raw.splash_animation)
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // MainActivity receives the extra start set to true; finish removes the splash
                // from the back stack.
                startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtra("start", true))
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored value of 0 counts as not yet set, so the first launch time is written only on
        // the first run.
        if (getSharedPreferences("time", MODE_PRIVATE).getLong(
                "first_time", 0L
            ) == 0L
        ) {
            val currentTime = System.currentTimeMillis()
            getSharedPreferences(
                "time", MODE_PRIVATE
            ).edit().putLong(
                "first_time", currentTime
            ).apply()
        }
        // The purchase update listener does nothing here; this screen only reads existing
        // purchases through SubscriptionStateListener.
        val billingClientBuilder = BillingClient.newBuilder(this).enablePendingPurchases(
            PendingPurchasesParams.newBuilder().build()
        ).setListener { _, _ ->
        }
        billingClientBuilder.d = true
        val billingClient = billingClientBuilder.build()
        billingClient.startConnection(SubscriptionStateListener(billingClient, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Thread(ChatPersistTask(this, 1)).start()
    }
}
