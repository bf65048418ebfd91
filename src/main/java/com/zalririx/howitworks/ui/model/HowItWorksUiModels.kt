package com.zalririx.howitworks.ui.model

/**
 * All UI models to be shown in the "How it Works" screen
 */
object HowItWorksUiModels {
    /**
     * Lists each subtype once. A new subtype is not shown unless it is added here.
     */
    val items: List<HowItWorkUiModel> = listOf(
        HowItWorkUiModel.SelvaFen,
        HowItWorkUiModel.StartJourney,
        HowItWorkUiModel.TicketInspection,
        HowItWorkUiModel.StopJourney,
        HowItWorkUiModel.Pricing
    )
}
