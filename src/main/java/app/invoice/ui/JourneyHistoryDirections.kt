/*
 * Builds the journey-history details destination from a resource action id and a bundle that
 * stores the journey id under "journeyId". Equality, hash and string form depend only on that id,
 * so two actions for the same journey compare equal.
 */
package app.invoice.ui

import android.os.Bundle

import app.navigation.state.BundledDestination

import com.zalririx.androidkit.R

/**
 * The private constructor leaves the companion factory as the way to obtain a destination.
 */
class JourneyHistoryDirections private constructor() {
    companion object {
        fun toJourneyHistoryDetails(journeyId: String): BundledDestination = ToJourneyHistoryDetailsAction(
            journeyId
        )
    }

    private class ToJourneyHistoryDetailsAction(private val journeyId: String) : BundledDestination {
        override val actionId: Int = R.id.toJourneyHistoryDetails

        override fun getStateBundle(): Bundle = Bundle().apply {
            putString("journeyId", journeyId)
        }
        /**
         * The destination id is the action id itself.
         */
        override fun getDestinationId(): Int {
            return actionId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToJourneyHistoryDetailsAction) return false

            if (journeyId != other.journeyId) return false

            return true
        }

        override fun hashCode(): Int {
            return journeyId.hashCode()
        }

        override fun toString(): String {
            return "ToJourneyHistoryDetails(journeyId=$journeyId)"
        }
    }
}
