/*
 * Exposes a single deactivation entry point that takes a context and a client identifier.
 */
package ch.sbb.spc

import android.content.Context

object DeactivationHandler {
    fun deactivate(context: Context, clientID: String) {

    }
}
