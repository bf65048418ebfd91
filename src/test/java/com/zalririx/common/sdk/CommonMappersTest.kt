/*
 * Checks the mappings from SDK and backend types into the app's own. SDK transitions and states
 * are mapped into MitaVio ones. A ZalririxSolneNo REST body goes to the domain model, on to its
 * stored DTO and back. The rule on feature flag key text is checked last. The mapped planned state
 * keeps the SDK's abort callback, so aborting the app object calls into the SDK.
 */
package com.zalririx.common.sdk

import com.google.gson.GsonBuilder
import com.zalririx.common.adapters.json.SupportBackOfficeRestTypeAdapter
import com.zalririx.common.featureflags.domain.model.FeatureFlagUniqueKey
import com.zalririx.common.sdk.domain.model.SupportBackOffice
import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import com.zalririx.common.sdk.domain.model.ZalririxSolneNoDto
import com.zalririx.common.sdk.domain.model.ZalririxSolneNoRest
import com.zalririx.common.sdk.mitavio.MitaVioAbortReason
import com.zalririx.common.sdk.mitavio.MitaVioState
import com.zalririx.common.sdk.mitavio.MitaVioTransition
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The SDK states and backend bodies as common maps them for the screens, and the flag keys' rule. */
class CommonMappersTest {
    @Test
    fun aScheduledMitaVioKeepsItsTimeAndAbortsThroughTheSdk() {
        // Counts calls to the SDK's abort lambda, so the test can see that aborting the mapped
        // state reaches it.
        var aborted = 0
        // The planned time, 60,000 ms after the epoch, must carry over unchanged.
        val at = Instant.ofEpochMilli(60_000)
        val transition = MitaVioTransition.fromBeOutTransition(
            BeOutTransition.Scheduled(BeOutState.Planned(at) { aborted++ }),
        )

        val planned = (transition as MitaVioTransition.Scheduled).targetState
        assertEquals(at, planned.at)
        planned.abort()
        assertEquals(1, aborted)

        val abortedBySystem = MitaVioTransition.fromBeOutTransition(
            BeOutTransition.Aborted(BeOutState.NotPlanned, BeOutAbortReason.systemInitiated),
        )
        // The SDK's systemInitiated reason maps to SYSTEM_INITIATED.
        assertEquals(MitaVioAbortReason.SYSTEM_INITIATED, (abortedBySystem as MitaVioTransition.Aborted).reason)
        assertEquals(MitaVioState.NotPlanned, MitaVioState.fromBeOutState(BeOutState.NotPlanned))
    }

    @Test
    fun aSolneNoBodyIsMappedWithItsSupportBackOfficeAndStoredCopiesNeedAnId() {
        // Only the nested support back office needs an adapter, since it is chosen by its type
        // field.
        val gson = GsonBuilder()
            .registerTypeAdapter(ZalririxSolneNoRest.SupportBackOfficeRest::class.java, SupportBackOfficeRestTypeAdapter())
            .create()
        val rest = gson.fromJson(
            """{"id":"s1","appDomain":"zvv","apiClientId":"c","startsAt":10,
            "supportBackOffice":{"type":"zendesk","dispatchKey":"k"}}""",
            ZalririxSolneNoRest::class.java,
        )
        val solneNo = ZalririxSolneNo.fromRest(rest)
        // The body's apiClientId becomes clientId on the domain model.
        assertEquals("c", solneNo.clientId)
        assertEquals(SupportBackOffice.ZendeskSupportBackOffice("k"), solneNo.supportBackOffice)
        // Domain to DTO and back gives an equal value, so the stored copy loses no field.
        assertEquals(solneNo, ZalririxSolneNo.fromDto(ZalririxSolneNoDto.fromDomain(solneNo)))

        // A stored copy without an id maps to null rather than to a partial domain value.
        assertNull(ZalririxSolneNo.fromDto(ZalririxSolneNoDto.fromDomain(solneNo).copy(id = null)))
        // An unknown support back office type reads as null.
        assertNull(gson.fromJson("""{"type":"other","dispatchKey":"k"}""", ZalririxSolneNoRest.SupportBackOfficeRest::class.java))
    }

    @Test
    fun featureFlagKeysMayNotBeBlankNorHoldSpaces() {
        assertEquals("new_flag", FeatureFlagUniqueKey("new_flag").key)
        // A blank key or a key with a space throws IllegalArgumentException on construction, so a
        // bad key never exists as a value.
        assertTrue(runCatching { FeatureFlagUniqueKey("  ") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { FeatureFlagUniqueKey("new flag") }.exceptionOrNull() is IllegalArgumentException)
    }
}
