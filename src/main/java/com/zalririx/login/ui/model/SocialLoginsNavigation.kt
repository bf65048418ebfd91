/*
 * Lists the screens the social-logins flow can navigate to: permissions, registration and region
 * selection.
 */
package com.zalririx.login.ui.model

internal enum class SocialLoginsNavigation {
    PERMISSIONS_SCREEN,
    REGISTRATION_SCREEN,
    REGION_SELECTION,
}
