/*
 * Rebuilds the pin screen's arguments from a navigation Bundle and throws when the phone number is
 * absent.
 */
package com.zalririx.androidkit.login.ui.pinnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The pin screen's argument: the phone number that PhoneNumberNavigation puts under "phoneNumber".
 */
data class PinNumberFragmentArgs(val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinNumberFragmentArgs {
            bundle.classLoader = PinNumberFragmentArgs::class.java.classLoader
            // getString returns null for a missing key or a non-String value, and requireNotNull
            // then throws IllegalArgumentException with this message.
            val phoneNumber = requireNotNull(bundle.getString("phoneNumber")) {
                "Argument \"phoneNumber\" is missing"
            }
            return PinNumberFragmentArgs(phoneNumber)
        }
    }
}
