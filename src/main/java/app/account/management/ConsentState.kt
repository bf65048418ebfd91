/*
 * Defines the navigation outcome of consent revocation, where Granted navigates back.
 */
package app.account.management

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class ConsentState : ResultNavigator() {

    object Granted : ConsentState() {
        override fun navCommand() = NavCommand.Back
    }
}
