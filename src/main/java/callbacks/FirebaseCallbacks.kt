/*
 * Adapts one object to several single-method callback interfaces from Firebase, the transport
 * runtime, AndroidX and Material. Each callback casts the constructor's target to the one type it
 * needs, so an instance only serves the callback matching what it was built with; any other call
 * throws ClassCastException at the cast. Only create and execute read kind, which picks among
 * several actions there. Target and kind are fixed at construction, and no callback depends on
 * another having run first.
 */
package callbacks

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.core.os.CancellationSignal
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.MainActivity
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments.HistoryFragment

class FirebaseCallbacks(
    val target: Any,
    val kind: Int,
) : SynchronizationGuard.CriticalSection<Any?>,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    CancellationSignal.OnCancelListener,
    Transformer<Any?, Any?>,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun apply(value: Any?): Any {
        target as EventGDTLogger
        value as SessionEvent
        // Whatever string SessionEvents.b.b produces for the event is logged at debug level and
        // then returned as UTF-8 bytes.
        val encodedPayload = SessionEvents.b.b(value)
        Log.d("EventGDTLogger", "Session Event: $encodedPayload")
        return encodedPayload.toByteArray(Charsets.UTF_8)
    }

    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            // Kind 5 returns the target itself on every call, so the container always gets the
            // same prebuilt instance; every other kind uses target as a Qualified key.
            5 -> return target
            else -> {
                target as Qualified<*>
                // The object the container resolves for that key is cast to Executor, so a key
                // bound to anything else fails here with ClassCastException.
                return DefaultHeartBeatController(
                    container.a(Context::class.java),
                    container.a(FirebaseApp::class.java).c(),
                    container.d(Qualified.a(HeartBeatConsumer::class.java)),
                    container.c(UserAgentPublisher::class.java),
                    container.f(target) as Executor,
                )
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as HistoryFragment
        val tabView = LayoutInflater.from(target.requireContext()).inflate(
            R.layout.layout_dual_tab, null
        )

        val tvTitle = tabView.findViewById<TextView>(R.id.tvTitle)

        // Position 0 is labelled Selfie and every other position Photo, so a third tab would also
        // read Photo.
        val text = when (position) {
            0 -> {
                "Selfie"
            }
            else -> {
                "Photo"
            }
        }

        tvTitle.text = text

        tab.customView = tabView
    }

    override fun handle(provider: Provider<Any?>) {
        target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.b("Crashlytics native component now available.", null)
        // The provider's value must be a CrashlyticsNativeComponent, or this cast throws before
        // anything is stored.
        val component = provider.get() as CrashlyticsNativeComponent
        target.b.set(component)
    }

    override fun execute(): Any? {
        // Kinds 1 and 2 return the store's result; kind 3 and every other kind, including 0,
        // return null, and those others fall to the WorkInitializer branch.
        when (kind) {
            1 -> return (target as ClientHealthMetricsStore).d()
            2 -> return (target as EventStore).b()
            3 -> {
                target as Uploader
                target.i.a()
                return null
            }
            else -> {
                target as WorkInitializer
                val contexts = target.b.s()
                // Each context from target.b.s() is passed to target.c.a with the constant 1; an
                // empty collection does nothing.
                for (context: TransportContext in contexts) {
                    target.c.a(context, 1)
                }
            }
        }
        return null
    }

    /**
     * If target is not an Operation, invoke throws IllegalArgumentException; an exception thrown
     * by cancel itself arrives wrapped in InvocationTargetException.
     */
    override fun onCancel() {
        // SpecialEffectsController.Operation is package-private: its cancel() is reached by reflection.
        Class.forName("androidx.fragment.app.SpecialEffectsController\$Operation").getDeclaredMethod("cancel")
            .apply { isAccessible = true }.invoke(target)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as MainActivity
        // The delegate's Boolean is returned as is; BottomNavigationView shows the item as
        // selected only when it is true.
        return target.navItemSelectedListener.onNavigationItemSelected(item)
    }

    override fun then(task: Task<Any?>): Any? {
        target as CountDownLatch
        // then runs once the task completes, whether it succeeded, failed or was cancelled, so the
        // latch counts down for every outcome; returning null makes the continuation's task
        // resolve to null.
        target.countDown()
        return null
    }
}
