/*
 * Groups a journey's main traveler with any additional travelers, using hand-written equality,
 * hashing and string form like a data class's. Equality requires the same main traveler and the
 * same additional travelers in the same order. hashCode combines the same two values with
 * multiplier 31.
 */
package com.zalririx.journeysummary.ui.model

class JourneyTravelersUiModel(
    val mainTraveler: TravelerSummaryItemUiModel,
    val additionalTravelers: List<TravelerSummaryItemUiModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyTravelersUiModel) return false

        if (mainTraveler != other.mainTraveler) return false
        if (additionalTravelers != other.additionalTravelers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mainTraveler.hashCode()
        result = 31 * result + additionalTravelers.hashCode()
        return result
    }

    override fun toString(): String =
        "JourneyTravelersUiModel(" +
                "mainTraveler=$mainTraveler, " +
                "additionalTravelers=$additionalTravelers" +
                ")"
}
