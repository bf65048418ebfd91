/*
 * Sealed pass contract. Only tariffId2 is non-null, so every implementation must supply a tariff.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import com.zalririx.sdk.api.domains.Instant

sealed interface Pass {
  fun id(): String?
  fun tariffId2(): TariffId
  fun classLevel(): ClassLevel?
  fun validFrom(): Instant?
  fun validTo(): Instant?
  fun createdAt(): Instant?
}
