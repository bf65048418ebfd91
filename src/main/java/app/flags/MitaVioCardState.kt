package app.flags

import app.journey2.MitaVioSettingsHolder
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class MitaVioCardState : ResultNavigator() {
    object MitaVioCardDefaultState :
        MitaVioCardState() {
        /**
         * Evaluated once, when the object is first initialized, so later changes to the default
         * direction are not picked up.
         */
        override val navCommand: NavCommand.Navigate =
            NavCommand.Navigate(MitaVioSettingsHolder.defaultDirection())
    }
}
