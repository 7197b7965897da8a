/*
 * Shared countdown that runs on the main thread. sharedTimer starts with remainingLive at -1.
 * scheduleVipCheck publishes 0 and cancels every pending tick once SpUtils reports VIP. Otherwise
 * it posts one tick 500 ms later that takes 500 ms off remainingMillis, publishes the value and
 * calls scheduleVipCheck again until the time reaches 0.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities.SubscribeActivity;

/**
 * 限制Vip计数器
 */
public class LimitVipTimer {
    public static final LimitVipTimer sharedTimer;
    public MutableLiveData<Long> remainingLive;
    public long remainingMillis;
    public Handler handler;

    static {
        LimitVipTimer timer = new LimitVipTimer();
        timer.remainingLive = new MutableLiveData<>();
        // The Handler uses the main looper, so ticks and setValue both run on the main thread.
        timer.handler = new Handler(Looper.getMainLooper());

        timer.remainingLive.setValue(-1L);
        sharedTimer = timer;
    }

    /**
     * 标准执行Vip判断的方法
     */
    public final void scheduleVipCheck(SubscribeActivity activity) {
        final Handler h = handler;
        final boolean isVip = SpUtils.isVip(activity);
        if (isVip) {
            // Passing null removes every pending callback and message on this handler, which stops
            // the countdown.
            h.removeCallbacksAndMessages(null);

            remainingMillis = 0;
            remainingLive.setValue(remainingMillis);
        } else {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final MutableLiveData<Long> l = remainingLive;
                    long ms = remainingMillis;
                    // At or below 500 ms the count snaps to 0 and ends. For example, 700 gives
                    // 200, and the next tick gives 0.
                    if (ms <= 500L) {
                        ms = 0L;
                        remainingMillis = ms;
                        l.setValue(ms);
                    } else {
                        ms = ms - 500L;
                        remainingMillis = ms;
                        l.setValue(ms);
                        // Each call checks VIP status again. Each call from a non-VIP user also
                        // starts its own chain of ticks.
                        scheduleVipCheck(activity);// Schedule the next execution after 500ms
                    }
                }
            }, 500L);
        }
    }
}
