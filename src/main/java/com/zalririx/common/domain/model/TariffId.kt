/*
 * Inline String wrapper, so tariff ids can't be passed where StationId is expected.
 */
package com.zalririx.common.domain.model

@JvmInline
public value class TariffId(public val value: String)
