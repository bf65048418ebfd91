/*
 * Converts domain UserDetails into the flat UserDetailsSettings used by the UI mappers. It unwraps
 * the phone and email value objects and copies the enabled and visibility flags given by the
 * caller.
 */
package app.settings.userdetails

import com.zalririx.androidkit.settings.account.user.model.UserDetailsSettings
import com.zalririx.common.domain.model.UserDetails

/**
 * Transforms [UserDetails] into [UserDetailsSettings] specific for user details.
 */
internal class UserDetailsSettingsMapper {

    fun map(
        userDetails: UserDetails,
        isEnabled: Boolean,
        isPhoneNumberVisible: Boolean,
        isEmailVisible: Boolean
    ): UserDetailsSettings {
        // The phone number decides both sources. Without it, the notification phone and the plain
        // email address are used; with it, the finance email address is used. For example,
        // phoneNumber set and financeEmailAddress null gives a null email even if emailAddress has
        // a value.
        return if (userDetails.phoneNumber == null) {
            UserDetailsSettings(
                userDetails.notificationPhone?.value,
                isPhoneNumberVisible,
                isEmailVisible,
                userDetails.firstName,
                userDetails.lastName,
                userDetails.emailAddress?.value,
                isEnabled
            )
        } else {
            // The null check above lets phoneNumber be read without a safe call.
            UserDetailsSettings(
                userDetails.phoneNumber.value,
                isPhoneNumberVisible,
                isEmailVisible,
                userDetails.firstName,
                userDetails.lastName,
                userDetails.financeEmailAddress?.value,
                isEnabled
            )
        }
    }

}
