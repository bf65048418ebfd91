/*
 * Wraps a journey id in an invoice navigation effect whose command navigates to the
 * journey-history details destination built from that id's value.
 */
package app.invoice.ui

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

import com.zalririx.common.domain.model.JourneyId

sealed class InvoiceEffect : ResultNavigator() {
    class NavigateToJourneyHistoryDetails(val journeyId: JourneyId) : InvoiceEffect() {
        override fun navCommand(): NavCommand.Navigate = NavCommand.Navigate(
            JourneyHistoryDirections.toJourneyHistoryDetails(journeyId.value)
        )
    }
}
