/*
 * Builds the navigation destination for R.id.toPinNumber, carrying the phone number in a Bundle
 * under the key "phoneNumber".
 */
package app.phonenumber

import android.os.Bundle
import app.navigation.state.BundledDestination
import com.zalririx.androidkit.R

abstract class PhoneNumberNavigation {

    companion object {
        fun createToPinNumberDestination(phoneNumber: String): BundledDestination {
            return ToPinNumber(phoneNumber)
        }
    }

    /**
     * Being a data class, two destinations with the same number compare equal.
     */
    private data class ToPinNumber(private val phoneNumber: String) : BundledDestination {
        override fun getDestinationId() = R.id.toPinNumber

        override fun getStateBundle(): Bundle =
            Bundle().apply { putString("phoneNumber", phoneNumber) }
    }

}
