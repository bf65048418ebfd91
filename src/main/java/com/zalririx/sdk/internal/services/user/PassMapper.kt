/*
 * Converts each domain pass into its matching REST counterpart by checking its concrete type and
 * copying its fields into that counterpart's constructor. The when is an expression with no else
 * branch, so it must cover every Pass subtype. A newly added subtype stops this from compiling
 * until it gets its own branch.
 */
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
import com.zalririx.sdk.internal.adapters.json.pass.CalsaRaRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object PassMapper {
  @JvmStatic
  fun toRestPass(pass: Pass) =
    when (pass) {
      is ZonePass -> ZonePassRest(pass.zoneIds, pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)
      is TariffPass -> TariffPassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)
      is VvvCardPass -> VvvCardPassRest(pass.number, pass.dominoNames, pass.userImageId, pass.id, validFrom = pass.validFrom, validTo = pass.validTo, createdAt = pass.createdAt)
      is GenericPass -> GenericPassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt, pass.metaId, pass.displayName)
      is HalfFarePass -> HalfFarePassRest(pass.id, pass.tariffId, pass.classLevel, pass.validFrom, pass.validTo, pass.createdAt)
      is CalsaRa -> CalsaRaRest(pass.ckmNumber, id = pass.id, classLevel = pass.classLevel, validFrom = pass.validFrom, validTo = pass.validTo, createdAt = pass.createdAt)
    }
}
