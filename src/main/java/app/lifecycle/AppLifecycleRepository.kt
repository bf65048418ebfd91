package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether the app is in the foreground.
 */
interface AppLifecycleRepository {
    fun isInForeground(): Boolean
}

/**
 * Reads the process lifecycle: the app is in the foreground while any of its activities is
 * started.
 */
class ProcessLifecycleRepository : AppLifecycleRepository {
    override fun isInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
