/*
 * Forwards lifecycle events from an observed owner to one of three AndroidX targets chosen by
 * kind: a SavedStateRegistry, a NavController, or, for any other kind, a FragmentNavigator. The
 * target is cast on every event, so a kind paired with the wrong target throws ClassCastException.
 */
package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import androidx.savedstate.SavedStateRegistry

class LifecycleDispatcher(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                target as SavedStateRegistry
                when (event) {
                    // Saving is allowed only between ON_START and ON_STOP; every other event
                    // leaves the flag as it was.
                    Lifecycle.Event.ON_START -> target.isAllowingSavingState = true
                    Lifecycle.Event.ON_STOP -> target.isAllowingSavingState = false
                    else -> {}
                }
            }
            1 -> {
                target as NavController
                // The event's target state is recorded first, e.g. ON_PAUSE gives STARTED and
                // ON_STOP gives CREATED, and then each back stack entry receives the same event in
                // list order.
                target.hostLifecycleState = event.targetState
                // The back stack has entries only once a graph is set.
                if (target.currentBackStackEntry != null) {
                    for (navBackStackEntry in target.currentBackStack.value) {
                        navBackStackEntry.handleLifecycleEvent(event)
                    }
                }
            }
            else -> {
                target as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Only ON_DESTROY is handled, and the owner must then be a Fragment.
                    val fragment = lifecycleOwner as Fragment
                    // Navigator.state is protected: it is reached by reflection.
                    val state = Navigator::class.java.getDeclaredMethod("getState")
                        .apply { isAccessible = true }.invoke(target) as NavigatorState
                    // The last entry whose id matches the fragment's tag
                    val currentEntry = state.backStack.value.lastOrNull {
                        (it as NavBackStackEntry).id == fragment.tag
                    }
                    // An entry already in transitionsInProgress is left alone; only a match
                    // outside that set is marked complete, and no match does nothing.
                    if (currentEntry != null && !state.transitionsInProgress.value.contains(currentEntry)) {
                        state.markTransitionComplete(currentEntry)
                    }
                }
            }
        }
    }
}
