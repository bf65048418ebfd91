/*
 * Immutable pass record whose accessor methods fulfil the sealed Pass contract and add travelcards
 * and ckmNumber. The companion builds instances: create fills defaults for a new pass and
 * delegates to ofInternal. ofInternal always sets the fixed tariff id, so neither factory lets a
 * caller choose the tariff.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import com.zalririx.sdk.api.domains.Instant

data class CalsaRa(
  val id: String?,
  val tariffId: TariffId,
  val classLevel: ClassLevel?,
  val validFrom: Instant?,
  val validTo: Instant?,
  val createdAt: Instant?,
  val ckmNumber: CkmNumber?,
  val travelcards: List<CalsaRaTravelcard>?
) : Pass {

  override fun id(): String? = this.id

  override fun tariffId2(): TariffId = this.tariffId

  override fun classLevel(): ClassLevel? = this.classLevel

  override fun validFrom(): Instant? = this.validFrom

  override fun validTo(): Instant? = this.validTo

  override fun createdAt(): Instant? = this.createdAt

  fun travelcards(): List<CalsaRaTravelcard>? = this.travelcards
  fun ckmNumber(): CkmNumber? = this.ckmNumber

  companion object {
    /**
     * Every CalsaRa built through create or ofInternal carries this tariff id.
     */
    const val SWISS_PASS_TARIFF_ID = "T-CH-calsara"

    /**
     * Builds a pass that is not yet stored: id is null, travelcards is empty, class is SECOND, and
     * the validity and creation instants are null.
     */
    fun create(
      ckmNumber: CkmNumber?
    ): CalsaRa {

      return ofInternal(
        null,
        ckmNumber,
        emptyList(),
        ClassLevel.SECOND,
        null,
        null,
        null
      )
    }

    fun ofInternal(
      id: String?,
      ckmNumber: CkmNumber?,
      travelcards: List<CalsaRaTravelcard>?,
      classLevel: ClassLevel?,
      validFrom: Instant?,
      validTo: Instant?,
      createdAt: Instant?
    ): CalsaRa {
      // ofInternal takes ckmNumber and travelcards before classLevel, but the constructor wants
      // them last, so the arguments are reordered here. validFrom, validTo and createdAt share one
      // type, so swapping them would still compile.
      return CalsaRa(
        id,
        TariffId.create(SWISS_PASS_TARIFF_ID),
        classLevel,
        validFrom,
        validTo,
        createdAt,
        ckmNumber,
        travelcards
      )
    }
  }
}
