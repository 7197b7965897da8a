/*
 * Supplies two ViewPager pages, each a Lottie animation with a title, and makes the pager advance
 * on its own. When the animation on the page matching currentPosition repeats, its listener wraps
 * the activity's currentPage to 0 at the page count. It then stores that value in currentPosition,
 * scrolls the pager there and increments currentPage. The activity field must be set for any of
 * this to happen; while it is null the listener returns.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.adapters

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity

class SubscribeViewAdapter(private val host: SubscribeActivity) : PagerAdapter() {
    /**
     * getCount reads this array and titles is indexed by the same position, so both arrays must
     * keep the same length.
     */
    val animations = arrayOf(R.raw.ai_fext_process_anim_left, R.raw.ai_fext_process_anim_right)
    private val titles = arrayOf(R.string.ai_text_subscribe_bgr,R.string.ai_text_subscribe_bgr2)
    var activity : SubscribeActivity? = null
    var currentPosition : Int = 0

    override fun getCount(): Int {
        return animations.size
    }

    /**
     * instantiateItem returns the page view itself as its key, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view.equals(`object`)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layout = host.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layout.inflate(R.layout.subscription_item, null)

        val imgView = view.findViewById<View>(R.id.item_img) as LottieAnimationView
        imgView.setAnimation(animations[position])

        val txtTitle = view.findViewById<View>(R.id.item_title) as TextView
        txtTitle.setText(titles[position])

        collection.addView(view, 0)

        val animCallback : Animator.AnimatorListener = object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                if(position == this@SubscribeViewAdapter.currentPosition) {
                    val activity = this@SubscribeViewAdapter.activity ?: return
                    // With two pages and currentPage at 2, currentPage resets to 0, the pager
                    // moves to page 0 and currentPage becomes 1. The next repeat on page 0 moves
                    // the pager to page 1 and leaves currentPage at 2.
                    if(activity.currentPage == activity.viewAdapter.animations.size) activity.currentPage = 0
                    activity.viewAdapter.currentPosition = activity.currentPage
                    val pager = activity.binding.pager
                    pager.setCurrentItem(activity.currentPage++, true)
                }
            }

        }

        imgView.addAnimatorListener(animCallback)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view added in instantiateItem, so removing it takes that page out of the
        // container.
        container.removeView(`object` as View)
    }
}
