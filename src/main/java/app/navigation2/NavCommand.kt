/*
 * A navigation request: go to a BundledDestination, or go back.
 */
package app.navigation2

import app.navigation.state.BundledDestination

sealed class NavCommand {
    class Navigate(val direction: BundledDestination) : NavCommand()
    object Back : NavCommand()
}
