/*
 * Converts the app's domain Pass into the SDK's pass types, the reverse direction of PassMapper.
 * The tariff id, class level and validity times are prepared once. Each subtype then passes on
 * only the fields its SDK factory takes, and subtypes not listed map to null.
 */
package app.pass2

import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.CalsaRa
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

class DomainPassMapper {
  /**
   * Null and every value other than FIRST become SECOND.
   */
  private fun UserClassLevel?.toClassLevel(): ClassLevel =
    if (this == UserClassLevel.FIRST) ClassLevel.FIRST else ClassLevel.SECOND

  fun toSdkPass(pass: Pass): com.zalririx.sdk.api.domains.pass.Pass? {
    val id = TariffId.create(pass.tariffId.value)
    val classLevel = pass.classLevel
    // A missing start defaults to the current instant, while a missing end stays null. For
    // example, validFromTimestamp null with validUntilTimestamp 1000 becomes validFrom now and
    // validUntil at 1000 ms.
    val validFrom = pass.validFromTimestamp?.value?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
    val validUntil = pass.validUntilTimestamp?.value?.let { Instant.ofEpochMilli(it) }

    return when (pass) {
      is Pass.ZonePass ->
          ZonePass.create(
            id,
            classLevel.toClassLevel(),
            validFrom,
            validUntil,
            pass.zoneIds.distinct().map { it.value })
      is Pass.HalfFarePass -> HalfFarePass.create(id, validFrom, validUntil)
      is Pass.GenericPass ->
          GenericPass.create(
            id,
            classLevel.toClassLevel(),
            validFrom,
            validUntil,
            pass.metaId,
            pass.displayName)
      is Pass.CalsaRa -> CalsaRa.create(pass.ckmNumber?.let { CkmNumber.create(it) })
      is Pass.TariffPass -> TariffPass.create(id, classLevel.toClassLevel(), validFrom, validUntil)
      is Pass.VvvCardPass -> VvvCardPass.create(pass.number)
      else -> null
    }
  }

  companion object
}
