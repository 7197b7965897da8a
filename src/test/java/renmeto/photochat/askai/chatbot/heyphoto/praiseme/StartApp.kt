package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.ai.AiServer

/**
 * Starts the app as a user would, under Robolectric (not a test: surefire runs it only when asked,
 * see README): launches the manifest's launcher activity, follows the activities it opens, writes a
 * PNG of each screen to target/screens and prints which activity is in front.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AiServer.start(8765) // the AI service stand-in the chat screen talks to
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0,
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        var front: Activity = AppRunner.start(Class.forName(launcher) as Class<Activity>).get()
        while (true) {
            screenshot(front)
            AppRunner.idleUntil(15_000) { front.isFinishing }
            front = AppRunner.follow(front)?.get() ?: break
        }
        println("In front: ${front.javaClass.name}")
    }

    private fun screenshot(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
    }
}
