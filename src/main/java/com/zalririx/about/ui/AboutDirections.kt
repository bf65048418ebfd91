/*
 * Holds a navigation helper that builds an action destination for the partners screen from its
 * resource id.
 */
package com.zalririx.about.ui

import app.navigation.state.ActionDestination
import app.navigation.state.BundledDestination
import com.zalririx.about.R

abstract class AboutDirections {
    companion object {
        fun toPartnersAction(): BundledDestination = ActionDestination(R.id.toPartners)
    }
}
