/*
 * A single route whose navigation command goes back to the previous screen.
 */
package app.notifications

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class NotificationsRoute : ResultNavigator() {
    object Default : NotificationsRoute() {

        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
