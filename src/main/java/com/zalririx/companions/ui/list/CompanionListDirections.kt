/*
 * Builds the navigation destination for the companion details screen. Factory.create hides a
 * private BundledDestination behind the interface, so callers can only get one through create. The
 * destination reports a fixed resource id and packs its two arguments into a Bundle under
 * "travelCompanionId" and "travelCompanionType". The receiving side must read them under these
 * same keys.
 */
package com.zalririx.companions.ui.list

import android.os.Bundle
import android.os.Parcelable
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.R
import app.navigation.state.BundledDestination
import java.io.Serializable

sealed class CompanionListDirections {
    companion object Factory {

        fun create(travelCompanionType: CompanionType, travelCompanionId: String?): BundledDestination {
            return ToCompanionDetailsFragment(travelCompanionType, travelCompanionId)
        }
    }

    private class ToCompanionDetailsFragment(
        private val travelCompanionType: CompanionType,
        private val travelCompanionId: String?
    ) : BundledDestination {
        private val destinationId: Int = R.id.toCompanionDetailsFragment

        override fun getStateBundle(): Bundle {
            val bundle = Bundle()
            // A null id, as the creation actions pass, is stored as a null value under the key.
            bundle.putString("travelCompanionId", travelCompanionId)
            // The check inspects the CompanionType class rather than the value, so every call
            // takes the same branch. Parcelable wins if both interfaces apply, and an enum type
            // takes the Serializable branch because Java enums are Serializable.
            if (Parcelable::class.java.isAssignableFrom(CompanionType::class.java)) {
                bundle.putParcelable("travelCompanionType", travelCompanionType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CompanionType::class.java)) {
                bundle.putSerializable("travelCompanionType", travelCompanionType as Serializable)
            } else {
                // The failure surfaces only when the bundle is requested, not when create is
                // called.
                throw UnsupportedOperationException(CompanionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

        override fun getDestinationId(): Int {
            return destinationId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ToCompanionDetailsFragment) {
                return false
            }

            if (travelCompanionType != other.travelCompanionType) {
                return false
            }

            if (travelCompanionId != other.travelCompanionId) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = travelCompanionType.hashCode()
            // A null id contributes 0; for a type hash of 5, the result is 31 * 5 = 155.
            result = 31 * result + (travelCompanionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ToCompanionDetailsFragment(travelCompanionType=$travelCompanionType, travelCompanionId=$travelCompanionId)"
        }
    }
}
