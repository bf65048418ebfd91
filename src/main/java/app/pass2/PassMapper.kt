package app.pass2

import com.zalririx.common.domain.model.CkmNumber
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.PassZoneId
import com.zalririx.common.domain.model.CalsaRaTravelCard
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.CalsaRa
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.user.ClassLevel

class PassMapper {
  /**
   * Same folding as in DomainPassMapper: null and anything other than FIRST become SECOND, so a
   * missing class level reads back as second class.
   */
  private fun com.zalririx.sdk.api.domains.user.ClassLevel?.toUserClassLevel(): UserClassLevel =
    if (this == com.zalririx.sdk.api.domains.user.ClassLevel.FIRST) UserClassLevel.FIRST
    else UserClassLevel.SECOND

  /**
   * Every branch copies the same seven fields, and only Zones adds its zone list. Any travel card
   * type not matched falls to Unknown rather than failing, and a null tariff id becomes an empty
   * TariffId.
   */
  private fun CalsaRaTravelcard.toTravelCard(): CalsaRaTravelCard =
    when (this) {
      is CalsaRaTravelcard.HalfFare ->
          CalsaRaTravelCard.HalfFare(
            PassId(id),
            TariffId(tariffId?.value() ?: ""),
            classLevel.toUserClassLevel(),
            displayValidityStart,
            displayValidityEnd,
            Timestamp(validFrom.toEpochMilli()),
            Timestamp(validUntil.toEpochMilli()))
      is CalsaRaTravelcard.Tariff ->
          CalsaRaTravelCard.Tariff(
            PassId(id),
            TariffId(tariffId?.value() ?: ""),
            classLevel.toUserClassLevel(),
            displayValidityStart,
            displayValidityEnd,
            Timestamp(validFrom.toEpochMilli()),
            Timestamp(validUntil.toEpochMilli()))
      is CalsaRaTravelcard.Zones ->
          CalsaRaTravelCard.Zone(
            PassId(id),
            TariffId(tariffId?.value() ?: ""),
            classLevel.toUserClassLevel(),
            displayValidityStart,
            displayValidityEnd,
            Timestamp(validFrom.toEpochMilli()),
            Timestamp(validUntil.toEpochMilli()),
            zones.map { PassZoneId(it.value) })
      else ->
          CalsaRaTravelCard.Unknown(
            PassId(id),
            TariffId(tariffId?.value() ?: ""),
            classLevel.toUserClassLevel(),
            displayValidityStart,
            displayValidityEnd,
            Timestamp(validFrom.toEpochMilli()),
            Timestamp(validUntil.toEpochMilli()))
    }

  /**
   * The when has no else branch, so every SDK pass subtype needs a case here for it to stay
   * exhaustive. A null SDK id becomes an empty PassId.
   */
  fun toDomainPass(sdkPass: com.zalririx.sdk.api.domains.pass.Pass): Pass =
    when (sdkPass) {
      is ZonePass ->
          Pass.ZonePass(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                // A missing validFrom or validTo stays null rather than taking a default. An
                // instant before the epoch gives negative milliseconds, which Timestamp's init
                // then checks. A null zone list becomes an empty list.
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) },
            zoneIds = sdkPass.zoneIds().orEmpty().map { PassZoneId(it) })
      is HalfFarePass ->
          Pass.HalfFarePass(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) })
      is GenericPass ->
          Pass.GenericPass(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                // Generic passes also carry metaId and displayName unchanged, the same two values
                // DomainPassMapper feeds back into GenericPass.create.
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) },
            metaId = sdkPass.metaId(),
            displayName = sdkPass.displayName())
      is CalsaRa ->
          Pass.CalsaRa(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                // Besides the shared fields, this subtype unwraps the CKM number to its value and
                // turns a null travel card list into an empty one.
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) },
            ckmNumber = sdkPass.ckmNumber()?.value,
            travelCards = sdkPass.travelcards()?.map { it.toTravelCard() } ?: emptyList())
      is TariffPass ->
          Pass.TariffPass(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) })
      is VvvCardPass ->
          Pass.VvvCardPass(
            id = PassId(sdkPass.id() ?: ""),
            tariffId = TariffId(sdkPass.tariffId.value()),
            classLevel = sdkPass.classLevel.toUserClassLevel(),
            validFromTimestamp =
              sdkPass.validFrom()?.let {
                // The user image id is unwrapped to its value and stays null when absent, while
                // number and dominoNames are passed through as given.
                Timestamp(it.toEpochMilli())
              },
            validUntilTimestamp =
              sdkPass.validTo()?.let { Timestamp(it.toEpochMilli()) },
            number = sdkPass.number(),
            dominoNames = sdkPass.dominoNames(),
            userImageId = sdkPass.userImageId()?.value)
    }
}
