/*
 * Holds the one result of tapping the MitaVio card, which navigates to the action whose id comes
 * from newly created MitaVio settings.
 */
package app.flags

import app.journey2.MitaVioSettingsHolder
import app.navigation.state.ActionDestination
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class MitaVioCardState : ResultNavigator() {
    /**
     * An object, so every event carries this same instance.
     */
    object MitaVioCardDefaultState :
        MitaVioCardState() {
        /**
         * Built on every call, as an action with no arguments.
         */
        override fun navCommand(): NavCommand.Navigate =
            NavCommand.Navigate(ActionDestination(MitaVioSettingsHolder.createMitaVioSettings().actionId))
    }
}
