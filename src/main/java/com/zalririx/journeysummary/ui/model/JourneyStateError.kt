/*
 * The three kinds of journey state failure: no journey, generic, or timeout.
 */
package com.zalririx.journeysummary.ui.model

enum class JourneyStateError { NO_JOURNEY, GENERIC, TIMEOUT }
