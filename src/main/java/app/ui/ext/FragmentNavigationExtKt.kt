/*
 * Fragment navigation: an optional fragment result goes to the parent fragment manager, then the
 * navigator's command runs on the NavController, either navigating with a direction and options or
 * popping the back stack.
 */
package app.ui.ext

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import timber.log.Timber

fun Fragment.navigateFromFragment(navigation: ResultNavigator) {
  navigation.result?.let {
    // Set before navigating so that a listener registered under requestKey receives the result.
    parentFragmentManager.setFragmentResult(it.requestKey, it.result)
  }
  findNavController().handleNavigation(navigation)
}

fun NavController.handleNavigation(navigation: ResultNavigator) {
  try {
    when (val command = navigation.navCommand()) {
      is NavCommand.Navigate -> navigate(command.direction, navigation.options)
      NavCommand.Back -> popBackStack()
    }
  } catch (e: IllegalArgumentException) {
    // navigate throws IllegalArgumentException when the action is unknown from the current
    // destination, for example on a second tap after the first already navigated; that is logged
    // and ignored.
    Timber.d("Multiple navigation attempts handled.\n$e")
  }
}

/** The form the list screens call: navigates with the navigator, as navigateFromFragment does. */
fun Fragment.navigateExtension(navigation: ResultNavigator) = navigateFromFragment(navigation)
