package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import unnamed.Timestamp

/**
 * Sealed, so a when over Pass can be exhaustive without an else branch.
 */
sealed interface Pass {
  fun id(): String?
  fun tariffId2(): TariffId
  fun classLevel(): ClassLevel?
  fun validFrom(): Timestamp?
  fun validTo(): Timestamp?
  fun createdAt(): Timestamp?
}
