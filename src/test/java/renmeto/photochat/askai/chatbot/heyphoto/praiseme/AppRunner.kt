package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ChatActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db.DB

/**
 * Runs activities as the system would under Robolectric: starts one, lets its looper and
 * background work run, and follows the activities it starts.
 */
object AppRunner {
    /** Lets the main looper run for the given time, in small steps, while background work goes on. */
    fun idle(millis: Long = 300) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            left -= 50
        }
    }

    /** Idles until [done] holds, for at most [millis]. */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        var left = millis
        while (!done() && left > 0) {
            idle(100)
            left -= 100
        }
        return done()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        controller.setup()
        // Robolectric's window never reports itself shown, so views that start work when shown
        // (such as Lottie's autoplay) are told here, as a device's window manager would.
        shown(controller.get().window.decorView)
        return controller.also { idle() }
    }

    fun shown(view: View) {
        if (view.visibility != View.VISIBLE) return
        view.onVisibilityAggregated(true)
        if (view is ViewGroup) (0 until view.childCount).forEach { shown(view.getChildAt(it)) }
    }

    /** The next activity [from] started, started and resumed in turn. */
    fun follow(from: Activity): ActivityController<Activity>? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return start(type, intent)
    }

    /** A JPEG of the given size in the app's files, as a camera would leave it. */
    fun photo(width: Int, height: Int) = File(RuntimeEnvironment.getApplication().filesDir, "photo.jpg").apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Idles until the chat waits for no reply (no placeholder left). */
    fun ChatActivity.settled() = idleUntil {
        messages.isNotEmpty() && messages.none { it.content == "Seeing your photo..." || it.content == "Typing..." }
    }

    /** The text of the latest toast that ToastUtils drew in its own view. */
    fun utilsToast(): String? {
        idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** What [block] left uncaught on any thread, where a device would crash. */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val caught = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return caught
    }

    /** Forgets the app's one database, whose file each test gets anew. */
    fun freshDatabase() {
        DB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
