/*
 * Builds the NavDirections for the pass zones screen, which carry a PassForm and an array of Zone
 * in a fresh Bundle each time the arguments are read. The private implementation compares and
 * hashes the zone array by content. Two directions with equal forms and the same zones in the same
 * order are therefore equal and hash alike.
 */
package com.zalririx.pass.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalririx.pass.R as AppResources
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.Zone
import java.io.Serializable

sealed class PassZonesDirections {

    companion object {

        fun create(passForm: PassForm, zones: Array<Zone>): NavDirections =
            ToPassZonesDirections(passForm, zones)

    }

    private class ToPassZonesDirections(
        private val passForm: PassForm,
        private val zones: Array<Zone>
    ) : NavDirections {

        override val actionId = AppResources.id.toPassZones

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The test is on the PassForm class, not on the instance. Parcelable wins if
                    // PassForm is both, and the else branch throws if it is neither.
                    Parcelable::class.java.isAssignableFrom(PassForm::class.java) -> putParcelable(
                        "passForm",
                        passForm as Parcelable
                    )

                    Serializable::class.java.isAssignableFrom(PassForm::class.java) -> putSerializable(
                        "passForm",
                        passForm as Serializable
                    )

                    else -> throw UnsupportedOperationException("${PassForm::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // This compiles only because Zone is a Parcelable, which lets the array pass as a
                // Parcelable array.
                putParcelableArray("zones", zones)
            }

        /**
         * Arrays compare by reference by default, so the zone array is compared with
         * contentEquals, and hashCode uses contentHashCode to stay consistent with this equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToPassZonesDirections) return false
            if (passForm != other.passForm) return false
            if (!zones.contentEquals(other.zones)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = passForm.hashCode()
            result = 31 * result + zones.contentHashCode()
            return result
        }

        override fun toString() = "ToPassZones(passForm=$passForm, zones=${zones.contentToString()})"

    }

}
