package renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File

object Utils {
    /** The tag analytics events are logged under; the analytics service is not reachable here. */
    const val EVENT_TAG = "Analytics"

    @JvmStatic
    fun logEvent(name: String) {
        Log.i(EVENT_TAG, name)
    }

    @JvmStatic
    fun logEvAnalytics(name: String) = logEvent(name)

    /** The image of that name in the cache folder, where photos picked from the gallery are copied. */
    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap? =
        BitmapFactory.decodeFile(File(context.cacheDir, name).absolutePath)

    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    @JvmStatic
    fun openCamera(activity: Activity) {
        activity.startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
