/*
 * Starts at SplashActivity, waits for it to finish by itself, follows it to MainActivity and
 * checks that home is shown on l_item. It also checks that the first-launch time is recorded and
 * that the VIP flag is stored as false.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SplashActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HomeFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.SpUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherPlaysSplashThenShowsHome() {
        val splash = AppRunner.start(SplashActivity::class.java).get()
        // The splash must finish on its own within AppRunner's wait.
        assertTrue(AppRunner.idleUntil { splash.isFinishing })
        val main = AppRunner.follow(splash)!!.get() as MainActivity
        assertEquals(R.id.l_item, main.binding.bottomNav.selectedItemId)
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is HomeFragment && home.isVisible)
        // A first-launch time above zero is stored in the "time" preferences.
        assertTrue(main.getSharedPreferences("time", 0).getLong("first_time", 0) > 0)
        // The billing stand-in holds no purchases: the sync stores "not VIP".
        assertTrue(main.getSharedPreferences("VIP", 0).contains("vip"))
        assertFalse(SpUtils.isVip(main))
        // MainActivity stays open once home is shown.
        assertEquals(false, main.isFinishing)
    }
}
