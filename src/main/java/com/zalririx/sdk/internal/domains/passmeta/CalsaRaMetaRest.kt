package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.CalsaRaMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a calsaRa pass; "calsaRa" is its polymorphic type value. It carries no
 * values of its own.
 */
@Serializable
@SerialName("calsaRa")
internal data object CalsaRaMetaRest : CalsaRaMeta
