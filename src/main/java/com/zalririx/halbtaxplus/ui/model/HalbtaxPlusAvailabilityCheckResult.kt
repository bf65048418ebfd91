/*
 * Outcomes of an availability check that did not succeed: error, cancellation, or unavailable with
 * an optional reason.
 */
package com.zalririx.halbtaxplus.ui.model

internal sealed interface HalbtaxPlusAvailabilityCheckResult {

    data object Error : HalbtaxPlusAvailabilityCheckResult

    data object Canceled : HalbtaxPlusAvailabilityCheckResult

    data class NotAvailable(val reason: String?) : HalbtaxPlusAvailabilityCheckResult
}
