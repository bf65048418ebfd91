/*
 * Immutable pass record for a tariff chosen by the caller, with an optional meta id and display
 * name on top of the Pass accessors. create is for a pass that is not yet stored: it delegates to
 * ofInternal with a null id and a null createdAt.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

import com.zalririx.sdk.api.domains.Instant

data class GenericPass(
  val id: String?,
  val tariffId: TariffId,
  val classLevel: ClassLevel?,
  val validFrom: Instant?,
  val validTo: Instant?,
  val createdAt: Instant?,
  val metaId: String?,
  val displayName: String?
) : Pass {

  override fun id(): String? = this.id

  override fun tariffId2(): TariffId = this.tariffId

  override fun classLevel(): ClassLevel? = this.classLevel

  override fun validFrom(): Instant? = this.validFrom

  override fun validTo(): Instant? = this.validTo

  override fun createdAt(): Instant? = this.createdAt

  fun metaId(): String? = this.metaId

  fun displayName(): String? = this.displayName

  companion object {

    fun create(
      tariffId: TariffId,
      classLevel: ClassLevel?,
      validFrom: Instant?,
      validTo: Instant?,
      metaId: String?,
      displayName: String?
    ): GenericPass {
      return ofInternal(
        null,
        tariffId,
        classLevel,
        validFrom,
        validTo,
        metaId,
        displayName,
        null
      )
    }

    /**
     * Takes createdAt last, while the constructor expects it sixth, before metaId. The call below
     * reorders the arguments by position, so any change to either order must keep the two aligned.
     */
    fun ofInternal(
      id: String?,
      tariffId: TariffId,
      classLevel: ClassLevel?,
      validFrom: Instant?,
      validTo: Instant?,
      metaId: String?,
      displayName: String?,
      createdAt: Instant?
    ): GenericPass {
      return GenericPass(
        id,
        tariffId,
        classLevel,
        validFrom,
        validTo,
        createdAt,
        metaId,
        displayName
      )
    }
  }
}
