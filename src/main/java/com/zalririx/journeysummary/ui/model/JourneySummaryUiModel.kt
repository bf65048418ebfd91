/*
 * Holds the display data for a journey summary as an immutable value, with hand-written equality,
 * hashing and string form that behave like a data class's. withJourneyFeedback is an extension
 * declared inside the companion object. It is callable only where the companion's members are in
 * scope. It builds a new instance that copies every field except the feedback card. equals
 * compares all fourteen fields. hashCode folds the same fields in the same order, so equal
 * instances always hash equally.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.domain.model.JourneyId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel
import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel

/**
 * This is a plain class, not a data class, so no copy is generated. Any new constructor field must
 * be added by hand to withJourneyFeedback, equals, hashCode and toString. Otherwise copies drop it
 * and comparisons ignore it.
 */
class JourneySummaryUiModel(
    val id: JourneyId,
    val zendeskId: String,
    val checkInDateTimestamp: Timestamp,
    val checkInStep: CheckInStepUiModel,
    val checkOutStep: CheckOutStepUiModel,
    val stations: List<JourneyStationUiModel>,
    val priceInfo: JourneyDetailsPriceInfoUiModel,
    val paymentProfileName: String?,
    val ticketClass: String,
    val isHelpCenterFeedbackDisabled: Boolean,
    val journeyFeedback: JourneyFeedbackCardUiModel?,
    val journeyDate: String,
    val isPaymentProfileDisplayActive: Boolean,
    val journeySummaryTravellersUiModel: JourneyTravelersUiModel
) {
    companion object {
        /**
         * Passing null removes the feedback card. Every other field is assigned by reference, so
         * the stations list and nested models are shared with the receiver rather than duplicated.
         */
        fun JourneySummaryUiModel.withJourneyFeedback(
            journeyFeedback: JourneyFeedbackCardUiModel?,
        ): JourneySummaryUiModel = JourneySummaryUiModel(
            id = this.id,
            zendeskId = this.zendeskId,
            checkInDateTimestamp = this.checkInDateTimestamp,
            checkInStep = this.checkInStep,
            checkOutStep = this.checkOutStep,
            stations = this.stations,
            priceInfo = this.priceInfo,
            paymentProfileName = this.paymentProfileName,
            ticketClass = this.ticketClass,
            isHelpCenterFeedbackDisabled = this.isHelpCenterFeedbackDisabled,
            journeyFeedback = journeyFeedback,
            journeyDate = this.journeyDate,
            isPaymentProfileDisplayActive = this.isPaymentProfileDisplayActive,
            journeySummaryTravellersUiModel = this.journeySummaryTravellersUiModel
        )
    }

    override fun equals(other: Any?): Boolean {
        // The identity check skips the field walk. The is-check also returns false for null and
        // for any other type.
        if (this === other) return true
        if (other !is JourneySummaryUiModel) return false

        // Fields are compared with ==, which calls each field's equals. Lists therefore compare
        // element by element in order, and nullable fields compare null-safely.
        if (id != other.id) return false
        if (zendeskId != other.zendeskId) return false
        if (checkInDateTimestamp != other.checkInDateTimestamp) return false
        if (checkInStep != other.checkInStep) return false
        if (checkOutStep != other.checkOutStep) return false
        if (stations != other.stations) return false
        if (priceInfo != other.priceInfo) return false
        if (paymentProfileName != other.paymentProfileName) return false
        if (ticketClass != other.ticketClass) return false
        if (isHelpCenterFeedbackDisabled != other.isHelpCenterFeedbackDisabled) return false
        if (journeyFeedback != other.journeyFeedback) return false
        if (journeyDate != other.journeyDate) return false
        if (isPaymentProfileDisplayActive != other.isPaymentProfileDisplayActive) return false
        if (journeySummaryTravellersUiModel != other.journeySummaryTravellersUiModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Example with the first two fields: if id hashes to 1 and zendeskId to 2, result becomes
        // 31 * 1 + 2 = 33. Int overflow simply wraps, which still gives a valid hash.
        var result = id.hashCode()
        result = 31 * result + zendeskId.hashCode()
        result = 31 * result + checkInDateTimestamp.hashCode()
        result = 31 * result + checkInStep.hashCode()
        result = 31 * result + checkOutStep.hashCode()
        result = 31 * result + stations.hashCode()
        result = 31 * result + priceInfo.hashCode()
        // A null name contributes 0, which is consistent with equals treating two nulls as equal.
        result = 31 * result + (paymentProfileName?.hashCode() ?: 0)
        result = 31 * result + ticketClass.hashCode()
        result = 31 * result + isHelpCenterFeedbackDisabled.hashCode()
        result = 31 * result + (journeyFeedback?.hashCode() ?: 0)
        result = 31 * result + journeyDate.hashCode()
        result = 31 * result + isPaymentProfileDisplayActive.hashCode()
        result = 31 * result + journeySummaryTravellersUiModel.hashCode()
        return result
    }

    override fun toString(): String {
        // The output copies a data class's format, and nullable fields print as null.
        return "JourneySummaryUiModel(" +
                "id=$id, " +
                "zendeskId=$zendeskId, " +
                "checkInDateTimestamp=$checkInDateTimestamp, " +
                "checkInStep=$checkInStep, " +
                "checkOutStep=$checkOutStep, " +
                "stations=$stations, " +
                "priceInfo=$priceInfo, " +
                "paymentProfileName=$paymentProfileName, " +
                "ticketClass=$ticketClass, " +
                "isHelpCenterFeedbackDisabled=$isHelpCenterFeedbackDisabled, " +
                "journeyFeedback=$journeyFeedback, " +
                "journeyDate=$journeyDate, " +
                "isPaymentProfileDisplayActive=$isPaymentProfileDisplayActive, " +
                "journeySummaryTravellersUiModel=$journeySummaryTravellersUiModel" +
                ")"
    }

}
