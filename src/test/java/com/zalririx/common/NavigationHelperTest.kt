/*
 * Builds a real NavController with a two-screen graph under Robolectric and checks that
 * navigateIfActionExists follows action 10 from screen 1 to screen 2, adds nothing when the same
 * action is repeated from screen 2, and ignores the unknown action 99.
 */
package com.zalririx.common

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The slide navigation of the nav host screens (the login steps): an action is followed once, an unknown one never. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationHelperTest {

    /**
     * A navigator registered under the name "screen" that only creates plain destinations, so the
     * graph's leaves need no fragments or activities.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun aRepeatedActionToTheShownScreenAndAnUnknownActionDoNotNavigate() {
        val controller = NavController(ApplicationProvider.getApplicationContext())
        val screens = ScreenNavigator()
        // The navigator is added before the graph is assigned, because assigning the graph
        // navigates to the start destination through the navigators it names.
        controller.navigatorProvider.addNavigator(screens)
        controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(screens.createDestination().apply { id = 1 })
            addDestination(screens.createDestination().apply { id = 2 })
            setStartDestination(1)
            // Action 10 sits on the graph itself, so it is found from screen 1 and, through the
            // parent graph, from screen 2 too; the assertions below show the repeat still adds no
            // entry.
            putAction(10, NavAction(2))
        }

        repeat(2) { NavigationHelper.navigateIfActionExists(controller, 10, null, NavigationHelper.getSlideOptions(), null) }
        NavigationHelper.navigateIfActionExists(controller, 99, null, NavigationHelper.getSlideOptions(), null)

        // Screen 2 current with screen 1 directly behind it means exactly one navigation happened
        // across the three calls.
        assertEquals(2, controller.currentDestination?.id)
        assertEquals(1, controller.previousBackStackEntry?.destination?.id)
    }
}
