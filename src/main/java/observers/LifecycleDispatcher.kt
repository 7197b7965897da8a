package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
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
                    Lifecycle.Event.ON_START -> target.f = true
                    Lifecycle.Event.ON_STOP -> target.f = false
                    else -> {}
                }
            }
            1 -> {
                target as NavController
                target.s = event.a()
                if (target.c != null) {
                    for (navBackStackEntry in target.g) {
                        navBackStackEntry.d = event.a()
                        navBackStackEntry.c()
                    }
                }
            }
            else -> {
                target as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = lifecycleOwner as Fragment
                    // The last entry whose id matches the fragment's tag
                    val currentEntry = target.b().f.value.lastOrNull {
                        (it as NavBackStackEntry).f == fragment.tag
                    }
                    if (currentEntry != null && !target.b().e.value.contains(currentEntry)) {
                        target.b().b(currentEntry)
                    }
                }
            }
        }
    }
}
