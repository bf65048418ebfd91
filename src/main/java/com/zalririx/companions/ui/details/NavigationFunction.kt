/*
 * A callback that routes each CompanionDetailsNavigation value to the fragment's onNavigation.
 */
package com.zalririx.companions.ui.details

class NavigationFunction(private val fragment: CompanionDetailsFragment): Function1<CompanionDetailsNavigation, Unit> {
    override fun invoke(p: CompanionDetailsNavigation) {
        fragment.onNavigation(p)
    }
}
