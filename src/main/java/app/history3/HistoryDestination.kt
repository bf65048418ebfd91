/*
 * Models where the history screen can navigate, as a sealed hierarchy. Its one subclass builds its
 * navigate command and options once, when constructed, and then returns those same instances on
 * every call.
 */
package app.history3

import androidx.navigation.NavOptions
import app.history2.NavigationDirections
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class HistoryDestination : ResultNavigator() {

    class JourneyDetailsDestination(journeyId: String) : HistoryDestination() {
        private val state = NavCommand.Navigate(NavigationDirections.journeyHistoryDetails(journeyId))
        private val navOptions: NavOptions = buildOptions()
        override val options: NavOptions
            get() = navOptions
        override fun navCommand(): NavCommand.Navigate = state
    }
}
