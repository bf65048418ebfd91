/*
 * Models activation readiness as either ready or not ready, each case carrying region identifiers.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

internal sealed interface ActivationReadinessStateJson {
    data class Ready(val activeRegionId: String, val nearbyRegions: List<String>) :
        ActivationReadinessStateJson

    /**
     * Unlike Ready, the active region may be null here, and the blocking reasons are listed.
     */
    data class NotReady(
        val reasons: List<ReadinessReasonJson.ActivationBlockingReason>,
        val activeRegionId: String?,
        val nearbyRegions: List<String>
    ) : ActivationReadinessStateJson
}
