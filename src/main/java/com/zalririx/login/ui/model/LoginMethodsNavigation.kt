/*
 * Navigation targets for the login-methods screen; email connection is the only one.
 */
package com.zalririx.login.ui.model

internal enum class LoginMethodsNavigation {
    TO_EMAIL_CONNECTION,
}
