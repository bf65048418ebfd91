/*
 * Describes the steps of a how-it-works guide as a sealed set of singleton objects. Each step
 * pairs a title and subtitle string resource with one drawable resource, placed on either the
 * start or the end side. The unused side keeps the interface's null default, so in declaration
 * order the images sit start, end, start, end, start.
 */
package com.zalririx.howitworks.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalririx.howitworks.R

sealed interface HowItWorkUiModel {
    /**
     * Null unless overridden, so a consumer can tell which side carries the image; each step here
     * sets either this or endImage, never both.
     */
    val startImage: Int?
        get() = null
    val endImage: Int?
        get() = null

    /**
     * The get target puts StringRes on the generated getter, where lint checks the resource type
     * at call sites.
     */
    @get:StringRes
    val title: Int

    @get:StringRes
    val subtitle: Int

    /**
     * The ticket settings description
     */
    data object SelvaFen : HowItWorkUiModel {

        /**
         * Overriding with a non-null Int is allowed because a val may narrow the nullable type it
         * overrides.
         */
        @get:DrawableRes
        override val startImage: Int = R.drawable.ic_illu_details_ticket_dark

        @get:StringRes
        override val title: Int = R.string.TicketSetupTitle

        @get:StringRes
        override val subtitle: Int = R.string.TicketSetupSubtitle
    }

    /**
     * The start journey description
     */
    data object StartJourney : HowItWorkUiModel {

        @get:DrawableRes
        override val endImage: Int = R.drawable.ic_slider_start_dark

        @get:StringRes
        override val title: Int = R.string.StartingAJourneyTitle

        @get:StringRes
        override val subtitle: Int = R.string.StartingAJourneySubtitle
    }

    /**
     * The ticket inspection description
     */
    data object TicketInspection : HowItWorkUiModel {

        @get:DrawableRes
        override val startImage: Int = R.drawable.ic_illu_details_show_ticket_dark

        @get:StringRes
        override val title: Int = R.string.TicketInspectionTitle

        @get:StringRes
        override val subtitle: Int = R.string.TicketInspectionSubtitle
    }

    /**
     * The stop journey description
     */
    data object StopJourney : HowItWorkUiModel {

        @get:DrawableRes
        override val endImage: Int = R.drawable.ic_slider_stop_dark

        @get:StringRes
        override val title: Int = R.string.Stopping_a_journey

        @get:StringRes
        override val subtitle: Int = R.string.StoppingAJourneySubtitle
    }

    /**
     * The pricing description
     */
    data object Pricing : HowItWorkUiModel {

        @get:DrawableRes
        override val startImage: Int = R.drawable.ic_illu_pig_dark

        @get:StringRes
        override val title: Int = R.string.PricingTitle

        @get:StringRes
        override val subtitle: Int = R.string.PricingSubtitle
    }
}
