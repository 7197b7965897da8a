/*
 * Handles clicks on SettingsActivity, where actionType chooses between back, upgrade, permissions,
 * rate and share. Rating tries the Play Store app directly and falls back to a browser page.
 * Sharing sends a plain text link through the system chooser.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class SettingsClickListener(val activity: SettingsActivity, val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                with(activity) {
                    finish()
                }
            }

            1 -> {
                with(activity) {
                    Utils.logEvent("ClickUpgradeVIP")
                    // The source extra "settings" is one of the values SubscribeBillingListener
                    // matches to log a settings purchase event.
                    startActivity(Intent(this, SubscribeActivity::class.java).putExtra("source", "settings"))
                }
            }

            2 -> {
                with(activity) {
                    Utils.logEvent("ClickPermissions")
                    startActivity(Intent(this, PermissionsActivity::class.java))
                }
            }

            3 -> {
                with(activity) {
                    Utils.logEvent("ClickRateUs")
                    val packageName = this.packageName
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=$packageName"
                        )
                    )
                    // Lists every app able to open the market link. Only the one whose package is
                    // com.android.vending is targeted, so other market handlers are passed over.
                    val list = packageManager.queryIntentActivities(intent, 0)
                    for (info in list) {
                        if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                            val activityInfo = info.activityInfo
                            val componentName = ComponentName(
                                activityInfo.applicationInfo.packageName, activityInfo.name
                            )
                            // With an explicit component the intent opens straight in the store
                            // app, with no app picker. The flags start it in its own task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            intent.component = componentName
                            startActivity(intent)
                            // Returning here keeps the browser fallback from also opening.
                            return
                        }
                    }
                    // Reached when no handler of the market link belongs to the store package,
                    // including when the list is empty.
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=${packageName}"
                        )
                    )
                    browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(browserIntent)
                }
            }

            else -> {
                with(activity) {
                    Utils.logEvent("ClickShareUs")
                    val packageName = this.packageName
                    val shareBody = "https://play.google.com/store/apps/details?id=${packageName}"
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "I am using HeyPhoto: AI RenmeTo. recommend it: ${shareBody}"
                    )
                    sharingIntent.type = "text/plain"
                    // The chooser lets the user pick the target app, with "Share App via" as its
                    // title.
                    startActivity(Intent.createChooser(sharingIntent, "Share App via"))
                }
            }
        }
    }
}
