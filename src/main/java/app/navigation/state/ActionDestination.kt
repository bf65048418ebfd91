package app.navigation.state

import android.os.Bundle

/**
 * A destination reached by its action or destination id alone, with no arguments.
 */
data class ActionDestination(private val id: Int) : BundledDestination {
    override fun getDestinationId(): Int = id

    override fun getStateBundle(): Bundle = Bundle()
}
