package app.history3

import androidx.navigation.m_2
import app.history2.NavigationDirections
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class HistoryDestination : ResultNavigator() {

    /**
     * The command and options are built once here and returned unchanged on every access.
     */
    class JourneyDetailsDestination(journeyId: String) : HistoryDestination() {
        private val state = NavCommand.Navigate(NavigationDirections.journeyDetails(journeyId))
        private val navOptions: m_2 = buildOptions()
        override val options: m_2
            get() = navOptions
        override val command: NavCommand.Navigate
            get() = state
    }
}
