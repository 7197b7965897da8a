/*
 * Checks how PhotoSelectionActivity turns a picked or captured photo into a ChatActivity launch,
 * how it asks for the camera permission, and how its daily free quota works. The picker, camera
 * and permission results are fed back through Robolectric shadows, and chatStarted reads off
 * whether a chat was opened. The quota tests call launchChatOrShowUpgrade directly; its counts
 * live in the "time" preferences, so a test can seed yesterday's date to see the reset, and
 * SpUtils VIP state lifts the limit.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import java.io.File
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.ChatActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.PhotoSelectionActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils

@RunWith(RobolectricTestRunner::class)
class PhotoSelectionTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * source defaults to 0; the camera test passes 1.
     */
    private fun open(source: Int = 0) =
        AppRunner.start(PhotoSelectionActivity::class.java, Intent(app, PhotoSelectionActivity::class.java).putExtra("source", source)).get()

    /**
     * Takes the next started intent and keeps it only if it opens ChatActivity; any other intent,
     * or none, gives null.
     */
    private fun chatStarted(screen: Activity): Intent? =
        shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }

    @Test
    fun galleryPhotoIsCopiedAndOpensTheChat() {
        val screen = open()
        val photo = File(app.filesDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // bottomLayout opens the gallery picker for a result, answered here with a file URI.
        screen.binding.bottomLayout.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(picker)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val chat = chatStarted(screen)!!
        // For a gallery pick the "base64" extra is a file name in cacheDir whose bytes match the
        // picked file.
        val copy = File(app.cacheDir, chat.getStringExtra("base64")!!)
        assertTrue(copy.readBytes().contentEquals(photo.readBytes()))
        // A gallery photo gives sourceType 1, and type 0 comes from the source 0 the screen was
        // opened with.
        assertEquals(1, chat.getIntExtra("sourceType", -1))
        assertEquals(0, chat.getIntExtra("type", -1))

        screen.binding.bottomLayout.performClick()
        // A cancelled pick opens no chat.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(chatStarted(screen))
        screen.binding.imageView.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cameraAsksForThePermissionThenCapturesIntoTheChat() {
        // A handler for ACTION_IMAGE_CAPTURE must be registered, or the capture intent would find
        // nowhere to go.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val screen = open(1)
        fun dialogButton(id: Int) = screen.window.decorView.findViewById<TextView>(id)

        screen.binding.topLayout.performClick()
        // tv_start closes the dialog without any permission request.
        dialogButton(R.id.tv_start).performClick() // not now
        assertNull(dialogButton(R.id.tv_start))
        assertNull(shadowOf(screen).lastRequestedPermission)

        screen.binding.topLayout.performClick()
        // tv_cancel asks for CAMERA with the screen's permissionRequestCode.
        dialogButton(R.id.tv_cancel).performClick() // allow
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(screen.permissionRequestCode, request.requestCode)
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Feeds back a grant, 0, which leads straight to the capture intent.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture writes to a content URI from the package's ".provider" authority.
        assertEquals("${app.packageName}.provider", output.authority)
        // RESULT_OK with no data is enough: the screen uses the file it created before the
        // capture.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val chat = chatStarted(screen)!!
        val shot = File(chat.getStringExtra("base64")!!)
        // Unlike a gallery pick, "base64" here is an absolute path in the external Pictures
        // directory.
        assertTrue(shot.exists() && shot.parentFile == app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES))
        assertEquals(0, chat.getIntExtra("sourceType", -1))
        // sourceType 0 marks the camera, and type 1 follows the source 1 the screen was opened
        // with.
        assertEquals(1, chat.getIntExtra("type", -1))
    }

    @Test
    fun refusedCameraWithoutRationaleOpensAppSettings() {
        val screen = open()
        screen.onRequestPermissionsResult(screen.permissionRequestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun freeUsersGetTwoChatsADayPerTypeThenTheUpgradeDialog() {
        val screen = open()
        // Two launches with the same type arguments both open a chat.
        repeat(2) {
            screen.launchChatOrShowUpgrade("a.jpeg", 0, 1, 0, 0)
            assertNotNull(chatStarted(screen))
        }
        // A call that differs in its second and last arguments counts on its own, so it still
        // opens a chat.
        screen.launchChatOrShowUpgrade("a.jpeg", 1, 1, 0, 1)
        assertNotNull("the other type keeps its own count", chatStarted(screen))
        // The third launch of the first kind opens nothing and shows the upgrade dialog instead.
        screen.launchChatOrShowUpgrade("a.jpeg", 0, 1, 0, 0)
        assertNull(chatStarted(screen))
        val upgrade = screen.window.decorView.findViewById<TextView>(R.id.tv_to_subscribe)
        upgrade.performClick()
        val subscribe = shadowOf(screen).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, subscribe.component!!.className)
        assertEquals("function", subscribe.getStringExtra("source"))
        // Tapping tv_to_subscribe opens the subscribe screen tagged "function" and closes the
        // dialog.
        assertNull(screen.window.decorView.findViewById(R.id.tv_to_subscribe))
    }

    @Test
    fun theQuotaStartsAgainOnANewDayAndNeverStopsVipUsers() {
        val screen = open()
        // Seeds a stored date of yesterday with both usage counts at 3, above the two allowed.
        val yesterday = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86_400_000L)
        screen.getSharedPreferences("time", 0).edit().putString("date", yesterday)
            .putLong("today_usage_0", 3).putLong("today_usage_1", 3).commit()
        // Because the stored date is not today, the counts start again, so both kinds open a chat.
        screen.launchChatOrShowUpgrade("a.jpeg", 0, 1, 0, 0)
        assertNotNull(chatStarted(screen))
        screen.launchChatOrShowUpgrade("a.jpeg", 1, 1, 0, 1)
        assertNotNull("yesterday's count of the other type is not today's", chatStarted(screen))

        SpUtils.saveVipState(0, screen, true)
        // With VIP saved, four more launches of one kind all open a chat, beyond the free limit of
        // two.
        repeat(4) {
            screen.launchChatOrShowUpgrade("a.jpeg", 0, 1, 0, 0)
            assertNotNull(chatStarted(screen))
        }
    }
}
