package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone

/**
 * What a tariff offers for one kind of pass. Sealed: each kind is one of the sub-interfaces.
 */
sealed interface PassMeta

interface TariffPassMeta : PassMeta

interface VvvCardPassMeta : PassMeta

interface HalfFarePassMeta : PassMeta

interface CalsaRaMeta : PassMeta

interface ZonesPassMeta : PassMeta {
    fun zones(): List<Zone>
}

interface GenericPassMeta : PassMeta {
    fun id(): String
    fun displayName(): String
    fun hasFirstClass(): Boolean
    fun hasSecondClass(): Boolean
    fun hasValidTo(): Boolean
}
