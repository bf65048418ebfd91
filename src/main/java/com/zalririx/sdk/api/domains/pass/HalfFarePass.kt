/*
 * Immutable half-fare pass whose accessors fulfil Pass. The companion builds it with a tariff
 * chosen by the caller.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import com.zalririx.sdk.api.domains.Instant

data class HalfFarePass(
  val id: String?,
  val tariffId: TariffId,
  val classLevel: ClassLevel?,
  val validFrom: Instant?,
  val validTo: Instant?,
  val createdAt: Instant?
) : Pass {

  override fun id(): String? = this.id

  override fun tariffId2(): TariffId = this.tariffId

  override fun classLevel(): ClassLevel? = this.classLevel

  override fun validFrom(): Instant? = this.validFrom

  override fun validTo(): Instant? = this.validTo

  override fun createdAt(): Instant? = this.createdAt

  companion object {

    /**
     * Sets classLevel to FIRST and leaves id and createdAt null for a pass that is not yet stored.
     */
    fun create(
      tariffId: TariffId,
      validFrom: Instant?,
      validTo: Instant?
    ): HalfFarePass {
      return ofInternal(
        null,
        tariffId,
        validFrom,
        validTo,
        null,
        ClassLevel.FIRST
      )
    }

    /**
     * classLevel comes last here but third in the constructor, so the call reorders it. validFrom,
     * validTo and createdAt share one type and must keep their order.
     */
    fun ofInternal(
      id: String?,
      tariffId: TariffId,
      validFrom: Instant?,
      validTo: Instant?,
      createdAt: Instant?,
      classLevel: ClassLevel?
    ): HalfFarePass {
      return HalfFarePass(
        id,
        tariffId,
        classLevel,
        validFrom,
        validTo,
        createdAt
      )
    }
  }
}
