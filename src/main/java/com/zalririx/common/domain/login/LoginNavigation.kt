package com.zalririx.common.domain.login

/**
 * The login host, as the social login options screen asks it for the next screen.
 */
interface LoginNavigation {
    fun navigateToEmailLogin()

    fun navigateToNumberLogin()

    fun navigateToPermissions()

    fun navigateToRegionSelection()

    fun navigateToRegistration()
}
