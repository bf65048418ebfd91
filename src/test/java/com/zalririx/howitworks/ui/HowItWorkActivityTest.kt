package com.zalririx.howitworks.ui

import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The how-it-works screen walks through the steps of travelling, from setting up the ticket to the pricing. */
@RunWith(RobolectricTestRunner::class)
class HowItWorkActivityTest : WithScreensOnBackend() {

    @Test
    fun showsTheStepsFromTicketToPricing() {
        val screen = ShownScreen.start<HowItWorkActivity>()
        screen.waitForText("Set up your ticket")
        screen.waitForText("Pricing")
        screen.close()
    }
}
