/*
 * Checks the main screens through their click handlers and the intents they fire, read back from
 * Robolectric shadows: MainActivity's bottom navigation, also after recreation, and its
 * back-twice-to-exit rule. It also covers the home entries, the character chips that title
 * PhotoSelectionActivity, the settings cards, the store-or-browser choice for rating, and the
 * camera permission screen. Each test starts its own activity through AppRunner and takes the next
 * started intent to see where a click led.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.CharSelectorActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.PermissionsActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.PhotoSelectionActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SettingsActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HistoryFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HomeFragment

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun bottomNavigationSwitchesFragmentsAlsoWhenRecreatedAndBackTwiceExits() {
        val controller = AppRunner.start(MainActivity::class.java)
        var main = controller.get()
        // Selects a navigation item, idles, and returns the one visible fragment; exactly two
        // fragments must be added, so tabs are switched by hiding and showing fragments rather
        // than replacing them.
        fun switchTo(item: Int): Fragment {
            main.binding.bottomNav.selectedItemId = item
            AppRunner.idle()
            val fragments = main.supportFragmentManager.fragments
            // This count also guards recreation: if fresh fragments were added on top of the
            // restored ones, it would no longer be two.
            assertEquals(2, fragments.size)
            return fragments.single { it.isVisible }
        }
        assertTrue(switchTo(R.id.r_item) is HistoryFragment)
        assertTrue(switchTo(R.id.l_item) is HomeFragment)
        main = controller.recreate().get() // as after a rotation: the restored fragments are used
        AppRunner.idle()
        assertTrue(switchTo(R.id.r_item) is HistoryFragment)
        assertTrue(switchTo(R.id.l_item) is HomeFragment)

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // A first back press only shows the again_to_exit toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(main.getString(R.string.again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Sleeping past the window makes the next press count as a first press again, so it shows
        // the toast and does not finish.
        Thread.sleep(2100) // the window is measured with the wall clock
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(main.isFinishing)
        // A press inside the window after a first press finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeEntriesOpenSelfieCharactersAndSettings() {
        val main = AppRunner.start(MainActivity::class.java).get()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        // subtitleText opens photo selection with source 0, greetingText the character selector,
        // avatarImage settings.
        home.binding.subtitleText.performClick()
        val selfie = shadowOf(main).nextStartedActivity
        assertEquals(PhotoSelectionActivity::class.java.name, selfie.component!!.className)
        assertEquals(0, selfie.getIntExtra("source", -1))
        home.binding.greetingText.performClick()
        assertEquals(CharSelectorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        home.binding.avatarImage.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun chosenCharacterIsPaintedAndTitlesPhotoSelection() {
        val selector = AppRunner.start(CharSelectorActivity::class.java).get()
        // The chosen chip's text turns white while the others stay black_three, and the click
        // starts photo selection at once.
        selector.binding.thirdCharChip.performClick()
        assertEquals(selector.getColor(R.color.white), selector.binding.thirdCharChip.currentTextColor)
        assertEquals(selector.getColor(R.color.black_three), selector.binding.firstCharChip.currentTextColor)
        val intent = shadowOf(selector).nextStartedActivity
        // The third chip sends selectedChar 3 and source 1; photo selection then shows the anime
        // title.
        assertEquals(3, intent.getIntExtra("selectedChar", 0))
        assertEquals(1, intent.getIntExtra("source", 0))
        val photo = AppRunner.start(PhotoSelectionActivity::class.java, intent).get()
        assertEquals(photo.getString(R.string.anime), photo.binding.titleText.text.toString())
        selector.binding.backButton.performClick()
        assertTrue(selector.isFinishing)
    }

    @Test
    fun settingsEntriesSendTheirIntents() {
        val settings = AppRunner.start(SettingsActivity::class.java).get()
        // fourthCard opens the subscribe screen tagged "settings", firstCard the permissions
        // screen, thirdCard a share chooser.
        settings.binding.fourthCard.performClick()
        val upgrade = shadowOf(settings).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, upgrade.component!!.className)
        assertEquals("settings", upgrade.getStringExtra("source"))
        settings.binding.firstCard.performClick()
        assertEquals(PermissionsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.binding.thirdCard.performClick()
        val share = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text ends with the app's store listing path for this package.
        assertTrue(text.endsWith("details?id=${settings.packageName}"))
        settings.binding.backIcon.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun rateOpensTheStoreAppWhenOneIsThereElseTheBrowser() {
        val settings = AppRunner.start(SettingsActivity::class.java).get()
        // With no app to handle a market link, rating opens an https page through an implicit
        // intent with no component.
        settings.binding.secondCard.performClick()
        val browser = shadowOf(settings).nextStartedActivity
        assertEquals("https", browser.data!!.scheme)
        assertNull(browser.component)

        // Registering a resolver for the market link for this package makes the app find the store
        // app.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${settings.packageName}"))
        val store = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.android.vending"
                name = "com.android.vending.AssetBrowserActivity"
                applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.android.vending" }
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(market, store)
        // Now rating sends the market link straight to the com.android.vending package.
        settings.binding.secondCard.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals("market", opened.data!!.scheme)
        assertEquals("com.android.vending", opened.component!!.packageName)
    }

    @Test
    fun permissionIconsFollowGrantsAndCardAsksFirst() {
        val controller = AppRunner.start(PermissionsActivity::class.java)
        val screen = controller.get()
        fun icon() = shadowOf(screen.binding.firstIcon.drawable).createdFromResId
        // Without the camera grant the icon is ic_unopened.
        assertEquals(R.mipmap.ic_unopened, icon())
        // A card click first shows a dialog; tv_cancel is the button that asks for CAMERA, and the
        // dialog is gone afterwards.
        screen.binding.card.performClick()
        val allow = screen.window.decorView.findViewById<TextView>(R.id.tv_cancel)
        assertNotNull(allow)
        allow.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        assertNull(screen.window.decorView.findViewById(R.id.tv_cancel))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Pausing and resuming is enough to repaint the icon, so the grant is read again on
        // resume.
        controller.pause().resume()
        assertEquals(R.mipmap.ic_opened, icon())
        // With the grant, the card opens the camera capture action instead of asking.
        screen.binding.card.performClick()
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun refusedPermissionWithoutRationaleOpensAppSettings() {
        val screen = AppRunner.start(PermissionsActivity::class.java).get()
        // Request code 101 with empty arrays, as when a request is interrupted, starts nothing.
        screen.onRequestPermissionsResult(101, arrayOf(), intArrayOf()) // an interrupted request
        assertNull(shadowOf(screen).nextStartedActivity)
        // A denial, -1, with no rationale to show sends the user to this app's details page in
        // system settings.
        screen.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${screen.packageName}", settings.data.toString())
    }
}
