/*
 * Holds one journey-history row: the source journey plus its display-ready price, departure and
 * arrival, with a nested model for one end of the trip. Both classes write out value equality,
 * hashing and toString over all their constructor properties, as a data class would. Two rows
 * therefore compare equal when each pair of properties is equal by that property's own equals.
 */
package app.history3

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.model.DayTimeUiModel
import com.zalririx.common.model.PriceItemUiModel
import com.zalririx.common.ui.model.UiModel

class JourneyHistoryItemUiModel(
        val data: JourneyData,
        val price: PriceItemUiModel,
        val departure: BoundInfoUiModel,
        val arrival: BoundInfoUiModel
) : UiModel {

    override fun toString(): String {
        return "JourneyHistoryItemUiModel(data=$data, price=$price, departure=$departure, arrival=$arrival)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyHistoryItemUiModel) return false

        if (data != other.data) return false
        if (price != other.price) return false
        if (departure != other.departure) return false
        if (arrival != other.arrival) return false

        return true
    }

    /**
     * This combines the four property hashes with multiplier 31, in the same order equals checks
     * them, so equal rows get equal hash codes. For example, hashes 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + departure.hashCode()
        result = 31 * result + arrival.hashCode()
        return result
    }


    /**
     * Describes one end of a journey: a station name and its day/time. Both fields take part in
     * equality and hashing.
     */
    class BoundInfoUiModel(
            val stationName: String,
            val time: DayTimeUiModel
    ) : UiModel {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BoundInfoUiModel) return false

            if (stationName != other.stationName) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = stationName.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            return "BoundInfoUiModel(stationName=$stationName, time=$time)"
        }

    }
}
