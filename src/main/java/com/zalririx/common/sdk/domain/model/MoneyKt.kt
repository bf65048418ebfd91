package com.zalririx.common.sdk.domain.model

/**
 * Creates money instance from a raw value (number of sub-units, 1/10_000)
 */
internal fun Int.toMoney() = Money(this)
