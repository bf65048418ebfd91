/*
 * Keeps an optional Context and tells registered listeners when one is attached; a listener added
 * after attachment is called at once with the current context.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    @Volatile
    var context: Context? = null
        private set

    fun addListener(listener: OnContextAvailableListener) {
        val currentContext = context
        if (currentContext != null) {
            listener.onContextAvailable(currentContext)
        }

        listeners += listener
    }

    /**
     * Clears the context only; listeners stay registered and are not notified.
     */
    fun detach() {
        context = null
    }

    fun attach(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners -= listener
    }
}
