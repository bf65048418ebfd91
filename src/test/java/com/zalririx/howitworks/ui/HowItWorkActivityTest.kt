package com.zalririx.howitworks.ui

import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The how-it-works screen walks through the steps of travelling, from setting up the ticket to the pricing. */
@RunWith(RobolectricTestRunner::class)
class HowItWorkActivityTest {

    companion object {
        private val app = ScreensOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun showsTheStepsFromTicketToPricing() {
        val screen = ShownScreen.start<HowItWorkActivity>()
        screen.waitForText("Set up your ticket")
        screen.waitForText("Pricing")
        screen.close()
    }
}
