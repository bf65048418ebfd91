package ch.sbb.spc

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h1_2
import f.e_2
import java.lang.ref.WeakReference

/**
 * The Factory generates the login client.
 */
class ClientFactory<T>(context: T) where T: Context, T: LifecycleOwner, T: h1_2 {

    // MARK: - attributes
    private val contextRef = WeakReference(context)

    // MARK: - methods
    /**
     * Creates the [CalsaRaLoginClient] depending on the configured [Settings].
     */
    fun createLoginClient(settings: Settings) =
            CalsaRaLoginClient.initialize(contextRef.get()!!, settings)

    /**
     * Initialize the [ActivityResultObserver] to show alerts.
     */
    fun <T> initializeActivityResult(context: T) where T: e_2, T: LifecycleOwner {
        // The type bound makes one object supply both the result registry and the lifecycle the
        // observer is registered against.
        ActivityResultObserver.init(context.activityResultRegistry, context.lifecycle)
    }
}
