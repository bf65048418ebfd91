/*
 * Holds the serial name used by the flag in MarketingConsentsRoute.
 */
package com.zalririx.marketing.ui.model

/**
 * Internal, so only this module can refer to it.
 */
internal const val DISPLAY_REJSEKORT_CONSENTS = "DISPLAY_REJSEKORT_CONSENTS"
