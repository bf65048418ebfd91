package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.CalsaRa
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.CalsaRaRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object PassRestMapper {

  /**
   * @throws [IllegalArgumentException] if we can't map the PassRest. `toDomainPasses` filters out
   * the unknown passes before calling this method, hence not throwing an exception.
   *
   * @see toDomainPasses
   */
  @JvmStatic
  @Throws(IllegalArgumentException::class)
  fun toDomainPass(pass: PassRest): Pass {
    // Each factory takes its arguments in its own order, passed by position. For example,
    // HalfFarePass.ofInternal takes createdAt before classLevel, while ZonePass.ofInternal takes
    // zoneIds before createdAt, so reordering arguments here silently swaps values of the same
    // type.
    return when(pass) {
      is GenericPassRest -> GenericPass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.metaId, pass.displayName, pass.createdAt)
      is HalfFarePassRest -> HalfFarePass.ofInternal(pass.id, pass.tariffId, pass.validFrom, pass.validTo, pass.createdAt, pass.classLevel)
      is CalsaRaRest -> CalsaRa.ofInternal(pass.id, pass.ckmNumber, pass.travelcards, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)
      is TariffPassRest -> TariffPass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)
      is VvvCardPassRest -> VvvCardPass.ofInternal(pass.id, pass.number, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt, pass.dominoNames, pass.userImageId)
      is ZonePassRest -> ZonePass.ofInternal(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.zoneIds, pass.createdAt)
      // UnknownPassTypeRest is matched as a single object value, not with is. Throwing keeps the
      // return type a non-null Pass and makes the unmappable case explicit.
      UnknownPassTypeRest -> throw IllegalArgumentException("Cannot map ${UnknownPassTypeRest::class.java.simpleName}")
    }
  }

  /**
   * Keeps the input order. For example, [ZonePassRest, UnknownPassTypeRest, TariffPassRest]
   * becomes [ZonePass, TariffPass], and an empty list yields an empty list.
   */
  @JvmStatic
  fun toDomainPasses(passes: List<PassRest>): List<Pass> {
    return passes
      .filterNot { it is UnknownPassTypeRest }
      .map { toDomainPass(it) }
  }
}
