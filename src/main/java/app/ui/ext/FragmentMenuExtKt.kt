/*
 * Fragment helpers that attach menu providers to the host activity or a toolbar, remove and
 * refresh the activity menu, install a back-press callback and hide the keyboard. Providers and
 * the back callback are tied to lifecycles, so they detach on their own when those lifecycles end.
 */
package app.ui.ext

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

// extensions functions setting Menu Providers for fragment
fun Fragment.addMenuProviderToFragment(menuProvider: MenuProvider) {
    val menuHost: MenuHost = requireActivity()
    // Bound to viewLifecycleOwner at RESUMED, so the items show only while the view is resumed and
    // are removed when the view is destroyed; viewLifecycleOwner throws if the fragment has no
    // view yet.
    menuHost.addMenuProvider(
        menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
    )
}

fun Fragment.addMenuProviderToToolbar(menuProvider: MenuProvider, toolbar: Toolbar) {
    toolbar.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
}

fun Fragment.removeMenuProviderFromFragment(menuProvider: MenuProvider) {
    (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
}

// extension function for setting On-back-pressed action for fragment
fun Fragment.setBackPressHandler(onBackPressed: () -> Boolean) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController()
            // The caller's handler runs first; the nav back stack is popped only when it returns
            // false.
            val handled = onBackPressed() || navController.popBackStack()
            if (!handled) {
                // Disabling first keeps the dispatcher from routing the activity's back press back
                // into this callback, so the activity's default back handling runs instead of
                // recursing.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }
    // Registered with the fragment as lifecycle owner, so it is active only while the fragment is
    // at least started and is removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
}

fun Fragment.invalidateFragmentMenu() {
    (requireActivity() as MenuHost).invalidateMenu()
}

fun Fragment.hideKeyboardForFragment() {
    // Does nothing when the fragment has no view or no context.
    view?.let { fragmentView -> context?.hideKeyboard(fragmentView) }
}

/** hideKeyboardForFragment in the form of its callers that pass the fragment. */
@JvmName("hideKeyboardFor")
fun hideKeyboardForFragment(fragment: Fragment) = fragment.hideKeyboardForFragment()
