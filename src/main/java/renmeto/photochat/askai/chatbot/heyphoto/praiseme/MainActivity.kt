/*
 * Hosts a home tab and a history tab in one container and switches them from the bottom
 * navigation, with analytics events at key points. Tabs are created lazily and switched with hide
 * and show, so each fragment stays attached once added. `currentFragment` is the single record of
 * the visible tab: `onCreate` sets it on a fresh start and recovers it after a restore,
 * `navItemSelectedListener` passes it as the source, and `switchFragment` updates it. A second
 * back press within 2000 ms finishes the activity.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.BaseActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityMainBinding
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HistoryFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HomeFragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun setupViews() {
    }

    companion object {
        /**
         * Zero is the starting back-press time and also the history `selectedPosition` that
         * selects the "ViewByTime" event.
         */
        private const val defaultValue = 0
    }

    /**
     * Starting at 0 means the first back press always shows the toast, since the current time
     * minus 0 is far above 2000.
     */
    private var lastBackPressTime: Long = defaultValue.toLong()
    private var homeFragment: HomeFragment? = null
    private var historyFragment: HistoryFragment? = null
    private var currentFragment: Fragment? = null

    private fun switchFragment(from: Fragment?, to: Fragment?) {
        // A missing fragment, or reselecting the tab already shown, leaves the transaction
        // untouched.
        if (from == null || to == null || currentFragment === to) {
            return
        }
        // Set before the transaction so that the history check below sees the new tab.
        currentFragment = to
        val transaction = supportFragmentManager.beginTransaction()
        //优化：防止重复添加
        if (!to.isAdded) {
            // The first visit adds the fragment to the container, and later visits only show it
            // again, so its view is not rebuilt. `commitAllowingStateLoss` still commits after the
            // state is saved, but such a switch may be lost on restore.
            transaction.hide(from)
            transaction.add(R.id.fragment_container, to, null)
            transaction.commitAllowingStateLoss()
            //显示隐藏Fragment
        } else {
            transaction.hide(from)
            transaction.show(to)
            transaction.commitAllowingStateLoss()
        }
        // Each switch to history logs which view it has: position 0 gives "ViewByTime" and any
        // other gives "ViewByFunction".
        if (currentFragment === historyFragment) {
            try {
                if (historyFragment?.selectedPosition==defaultValue){
                    Utils.logEvent("ViewByTime")
                }else{
                    Utils.logEvent("ViewByFunction")
                }
            } catch (e: Exception) {
                // If logging throws, the same event choice is retried once after 2000 ms. The
                // no-argument `Handler` posts to the looper of the calling thread, which is the UI
                // thread here.
                val fragment = historyFragment as HistoryFragment
                // 稍后重试上报
                Handler().postDelayed({
                    if (fragment.selectedPosition == defaultValue) {
                        Utils.logEvent("ViewByTime")
                    } else {
                        Utils.logEvent("ViewByFunction")
                    }
                }, 2000)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomNavigationView =
            binding.bottomNav
        // A null tint list stops the menu icons from being recoloured, so their drawables keep
        // their own colours.
        bottomNavigationView.itemIconTintList = null
        // On a fresh start only home exists; history stays null until its tab is first selected.
        if (savedInstanceState == null) {
            // 默认显示HomeFragment
            val homeFragment = HomeFragment()
            this.homeFragment = homeFragment
            currentFragment = homeFragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, homeFragment, null).commit()
        } else {
            // The fragment manager has restored the fragments; the tabs switch between those.
            homeFragment = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            historyFragment = supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()
            // Example: if history was restored and not hidden, it becomes current. If history is
            // hidden or absent, home becomes current.
            currentFragment = if (historyFragment?.isHidden == false) historyFragment else homeFragment
        }

        // The listener is registered after `currentFragment` is set, so the first tab switch has a
        // fragment to hide.
        binding.bottomNav.setOnNavigationItemSelectedListener(navItemSelectedListener)
        Utils.logEvent("EnterMainInterface")
        val cameraPermission = ContextCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.CAMERA
        )
        // This event is logged only when CAMERA was already granted on entry.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            Utils.logEvent("EnterMainInterfaceCameraPermission")
        }
    }

    /**
     * `l_item` selects home and `r_item` selects history. Returning true marks the item as
     * selected, and returning false for any other id leaves the selection as it was.
     */
    val navItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            val itemId = item.itemId
            if (itemId == R.id.l_item) {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                }
                switchFragment(currentFragment, homeFragment)
                return@OnNavigationItemSelectedListener true
            } else if (itemId == R.id.r_item) {
                if (historyFragment == null) {
                    historyFragment = HistoryFragment()
                }
                switchFragment(currentFragment, historyFragment)
                return@OnNavigationItemSelectedListener true
            }
            false
        }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: presses at 10000 and 11500 ms. The first press is 10000 ms after 0, so it
            // shows the toast and stores 10000. The second press is 1500 ms after that, so it
            // finishes.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(applicationContext, getString(R.string.again_to_exit), Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Returning true consumes the back key-down, so the default back handling does not
            // run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
