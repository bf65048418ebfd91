package app.navigation.state

import android.os.Bundle

/**
 * A destination reached by its action or destination id alone, with no arguments.
 */
data class ActionDestination(override val destinationId: Int) : BundledDestination {
    override val stateBundle: Bundle
        get() = Bundle()
}
