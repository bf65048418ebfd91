/*
 * Closed set of navigation targets for the account screen; its only route answers with
 * NavCommand.Back.
 */
package com.zalririx.androidkit.settings.account

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class AccountRoute : ResultNavigator() {

    @Suppress("UNUSED")
    object HomeRoute : AccountRoute() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
