/*
 * Converts an SDK Community into the common domain Community. toCommunity is the only public entry
 * point. It hands each field to a private converter, and these map SDK enums onto domain enums
 * branch by branch. A null optional section (main image list, announcement, payment provider,
 * community config) comes back as null, except the provider, which becomes an empty list. The
 * class holds no fields, so one instance can serve any number of calls. A missing merchant id on
 * some payment providers makes the whole conversion throw.
 */
package mapping

import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CompanionConfiguration
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.domain.model.CompanionsConfiguration
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.DailyReceiptRequirement
import com.zalririx.common.domain.model.FareTypeRequirement
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.common.domain.model.Money
import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.ImageFormat
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.EvdedorPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

class CommunityMapper {

  /**
   * A null announcement maps to null. images is always empty here. A Link is always built, even
   * without a link, and then both its label and url are null.
   */
  private fun convertAnnouncement(announcement: Announcement?): com.zalririx.common.domain.model.Announcement? =
    announcement?.let { announce ->
      com.zalririx.common.domain.model.Announcement(
        images = emptyList(),
        title = announce.title,
        description = announce.description,
        link = com.zalririx.common.domain.model.Link(
          announce.link?.label,
          announce.link?.url
        )
      )
    }

  /**
   * A null config gives null. Otherwise the four personal-data fields each go through
   * convertConfigRequirement, and the three choice enums go through exhaustive when expressions.
   * If the SDK adds an enum value, compilation stops here until a branch is added; nothing falls
   * back to a default.
   */
  private fun convertCommunityConfig(config: CommunityConfig?): com.zalririx.common.domain.model.CommunityConfig? =
    config?.let { conf ->

      val first = convertConfigRequirement(conf.firstName())
      val last = convertConfigRequirement(conf.lastName())
      val dateOfBirth = convertConfigRequirement(conf.dateOfBirth())
      val financeEmail = convertConfigRequirement(conf.financeEmail())

      // The mapping goes by branch, not by name or ordinal. Renaming a constant on either side
      // means updating the matching branch.
      val dailyReceiptConfigRequirement =
        when (conf.dailyReceipt()) {
          DailyReceiptConfigRequirement.AVAILABLE -> DailyReceiptRequirement.AVAILABLE
          DailyReceiptConfigRequirement.FIXED_ENABLED -> DailyReceiptRequirement.FIXED_ENABLED
          DailyReceiptConfigRequirement.FIXED_DISABLED -> DailyReceiptRequirement.FIXED_DISABLED
        }

      val fareTypeConfigRequirement =
        when (conf.fareType()) {
          FareTypeConfigRequirement.AVAILABLE -> FareTypeRequirement.AVAILABLE
          FareTypeConfigRequirement.FIXED_FULL -> FareTypeRequirement.FIXED_FULL
          FareTypeConfigRequirement.FIXED_HALF -> FareTypeRequirement.FIXED_HALF
        }

      val classLevelConfigRequirement =
        when (conf.classLevel()) {
          ClassLevelConfigRequirement.AVAILABLE -> ClassLevelRequirement.AVAILABLE
          ClassLevelConfigRequirement.FIXED_FIRST -> ClassLevelRequirement.FIXED_FIRST
          ClassLevelConfigRequirement.FIXED_SECOND -> ClassLevelRequirement.FIXED_SECOND
        }

      // showClassLevel is copied as is and is not derived from classLevel. companions() supplies
      // both the overall maximumCompanions and the per-type list built by
      // convertCompanionConfigurations.
      com.zalririx.common.domain.model.CommunityConfig(
        firstName = first,
        lastName = last,
        dateOfBirth = dateOfBirth,
        financeEmail = financeEmail,
        dailyReceipt = dailyReceiptConfigRequirement,
        fareType = fareTypeConfigRequirement,
        classLevel = classLevelConfigRequirement,
        showClassLevel = conf.showClassLevel(),
        mgmCampaignAmount = convertMgmCampaignAmount(conf.mgmCampaignAmount()),
        companionsConfiguration = CompanionsConfiguration(
          conf.companions().maximumCompanions,
          convertCompanionConfigurations(conf.companions().supportedCompanions)
        )
      )
    }

  /**
   * The when has only type checks and no else, so the SDK companion type must be sealed. A new
   * subtype needs a branch here before the code compiles.
   */
  private fun SupportedCompanionConfiguration.toCompanionType(): CompanionType =
    when (this) {
      is SupportedCompanionConfiguration.Bike -> CompanionType.BIKE
      is SupportedCompanionConfiguration.Dog -> CompanionType.DOG
      is SupportedCompanionConfiguration.Human -> CompanionType.HUMAN
    }

  /**
   * Used for firstName, lastName, dateOfBirth and financeEmail. The companion passes flag does not
   * come through here; convertCompanionConfigurations compares it directly.
   */
  private fun convertConfigRequirement(requirement: ConfigRequirement): com.zalririx.common.domain.model.ConfigRequirement =
    when (requirement) {
      ConfigRequirement.REQUIRED -> com.zalririx.common.domain.model.ConfigRequirement.REQUIRED
      ConfigRequirement.OPTIONAL -> com.zalririx.common.domain.model.ConfigRequirement.OPTIONAL
      ConfigRequirement.NOT_AVAILABLE -> com.zalririx.common.domain.model.ConfigRequirement.NOT_AVAILABLE
    }

  /**
   * A null list gives null, and an empty list gives an empty list. Order and length are kept, and
   * each entry keeps its url with the matching domain format. The fold into a mutable list works
   * as a plain element-by-element map.
   */
  private fun convertImageMetas(imageMetas: List<ImageMeta>?): List<com.zalririx.common.domain.model.ImageMeta>? =
    imageMetas?.let { metaList ->
      metaList.fold(mutableListOf()) { acc: MutableList<com.zalririx.common.domain.model.ImageMeta>, imageMeta ->
        acc.add(
          com.zalririx.common.domain.model.ImageMeta(
            when (imageMeta.imageFormat) {
              ImageFormat.VECTOR -> com.zalririx.common.domain.model.ImageFormat.VECTOR
              ImageFormat.RASTER -> com.zalririx.common.domain.model.ImageFormat.RASTER
              ImageFormat.RASTER2X -> com.zalririx.common.domain.model.ImageFormat.RASTER2X
              ImageFormat.RASTER3X -> com.zalririx.common.domain.model.ImageFormat.RASTER3X
            },
            imageMeta.url
          )
        )
        // fold uses the lambda's result as the next accumulator, and add returns a Boolean, so the
        // list itself must be returned.
        acc
      }
    }

  /**
   * The currency is optional. Without it, currencyId is null, but the formatted string is still
   * produced, with an empty currency passed to the formatter.
   */
  private fun convertMgmCampaignAmount(amount: MgmCampaignAmount?): com.zalririx.common.domain.model.MgmCampaignAmount? =
    amount?.let { campaignAmount ->
      com.zalririx.common.domain.model.MgmCampaignAmount(
        amount = Money(campaignAmount.amount.value),
        currency = campaignAmount.currency?.let { CurrencyId(it) },
        moneyFormattedString = campaignAmount.amount.getMoneyFormattedString(campaignAmount.currency.orEmpty())
      )
    }

  /**
   * Order and duplicates are kept, so [VISA, VISA, TWINT] gives three entries in that order. Used
   * for each provider's paymentMethodTypes and for the DataTrans check-in list.
   */
  private fun convertPaymentMethodTypes(paymentMethodTypes: List<PaymentMethodType>): List<com.zalririx.common.domain.model.PaymentMethodType> =
    paymentMethodTypes.fold(mutableListOf()) { acc: MutableList<com.zalririx.common.domain.model.PaymentMethodType>, paymentMethodType ->
      acc.add(
        when (paymentMethodType) {
          PaymentMethodType.VISA -> com.zalririx.common.domain.model.PaymentMethodType.VISA
          PaymentMethodType.MASTER_CARD -> com.zalririx.common.domain.model.PaymentMethodType.MASTER_CARD
          PaymentMethodType.EASY_PAY -> com.zalririx.common.domain.model.PaymentMethodType.EASY_PAY
          PaymentMethodType.POST_FINANCE -> com.zalririx.common.domain.model.PaymentMethodType.POST_FINANCE
          PaymentMethodType.AMEX -> com.zalririx.common.domain.model.PaymentMethodType.AMEX
          PaymentMethodType.BANCONTACT -> com.zalririx.common.domain.model.PaymentMethodType.BANCONTACT
          PaymentMethodType.BYJUNO -> com.zalririx.common.domain.model.PaymentMethodType.BYJUNO
          PaymentMethodType.PAYPAL -> com.zalririx.common.domain.model.PaymentMethodType.PAYPAL
          PaymentMethodType.TWINT -> com.zalririx.common.domain.model.PaymentMethodType.TWINT
          PaymentMethodType.REKA -> com.zalririx.common.domain.model.PaymentMethodType.REKA
          PaymentMethodType.SEPA_LASTSCHRIFT -> com.zalririx.common.domain.model.PaymentMethodType.SEPA_LASTSCHRIFT
          PaymentMethodType.KLARNA_PAY_NOW -> com.zalririx.common.domain.model.PaymentMethodType.KLARNA_PAY_NOW
          PaymentMethodType.APPLE_PAY -> com.zalririx.common.domain.model.PaymentMethodType.APPLE_PAY
          PaymentMethodType.GOOGLE_PAY -> com.zalririx.common.domain.model.PaymentMethodType.GOOGLE_PAY
          PaymentMethodType.MOBILE_PAY -> com.zalririx.common.domain.model.PaymentMethodType.MOBILE_PAY
          PaymentMethodType.DANKORT -> com.zalririx.common.domain.model.PaymentMethodType.DANKORT
          PaymentMethodType.CHINA_UNION_PAY -> com.zalririx.common.domain.model.PaymentMethodType.CHINA_UNION_PAY
          PaymentMethodType.JCB -> com.zalririx.common.domain.model.PaymentMethodType.JCB
        }
      )
      acc
    }

  /**
   * Returns null when there is no provider. Adyen, DataTrans and EvdedorPlus need a merchant id:
   * requireNotNull throws IllegalArgumentException when it is missing, so the whole community
   * mapping fails. MobilePay never reads the merchant id.
   */
  private fun convertPaymentProvider(provider: PaymentProvider?): com.zalririx.common.domain.model.PaymentProvider? =
    provider?.let { prov ->
      val id = prov.merchantId?.let { MerchantId(it) }
      // Every provider subtype gets a currency. Unlike merchantId, it is wrapped without a null
      // check.
      val curr: CurrencyId = CurrencyId(prov.currency)
      // Computed before the when so every branch gets the same converted list.
      val payments = convertPaymentMethodTypes(prov.paymentMethodTypes)
      // Adyen, MobilePay and EvdedorPlus also pass countryCode. DataTrans passes a second
      // converted list, its check-in payment method types, instead.
      when (prov) {
        is AdyenPaymentProvider -> com.zalririx.common.domain.model.PaymentProvider.Adyen(
          requireNotNull(id),
          curr,
          payments,
          prov.countryCode
        )
        is DatatransPaymentProvider -> com.zalririx.common.domain.model.PaymentProvider.DataTrans(
          requireNotNull(id),
          curr,
          payments,
          convertPaymentMethodTypes(prov.checkInPaymentMethodTypes)
        )
        is MobilePayPaymentProvider -> com.zalririx.common.domain.model.PaymentProvider.MobilePay(
          curr,
          payments,
          prov.countryCode
        )
        is EvdedorPlusPaymentProvider -> com.zalririx.common.domain.model.PaymentProvider.EvdedorPlus(
          requireNotNull(id),
          curr,
          payments,
          prov.countryCode
        )
      }
    }

  /**
   * Each entry keeps its type and per-type maximum. The third argument is true when passes is
   * REQUIRED or OPTIONAL, and false only for NOT_AVAILABLE. For example, a Dog entry with
   * maximumCompanions 2 and passes OPTIONAL becomes (DOG, 2, true). Input order is kept.
   */
  private fun convertCompanionConfigurations(supportedCompanionConfigurations: List<SupportedCompanionConfiguration>): List<CompanionConfiguration> {
    return supportedCompanionConfigurations
      .fold(mutableListOf()) { acc: MutableList<CompanionConfiguration>, supportedCompanionConfiguration ->
        acc.add(
          CompanionConfiguration(
            supportedCompanionConfiguration.toCompanionType(),
            supportedCompanionConfiguration.maximumCompanions,
            (supportedCompanionConfiguration.passes != ConfigRequirement.NOT_AVAILABLE)
          )
        )
        acc
      }
  }

  /**
   * The id is unwrapped with value() and rewrapped as a domain CommunityId. listOfNotNull turns
   * the single optional provider into a list with zero or one element, so a community without a
   * provider gets an empty list, not null. This call throws if a provider that needs a merchant id
   * lacks one.
   */
  fun toCommunity(sdkCommunity: Community): com.zalririx.common.domain.model.Community =
    com.zalririx.common.domain.model.Community(
      id = CommunityId(sdkCommunity.id().value()),
      name = sdkCommunity.name(),
      displayName = sdkCommunity.displayName(),
      mainImage = convertImageMetas(sdkCommunity.mainImage()),
      announcement = convertAnnouncement(sdkCommunity.announcement()),
      description = sdkCommunity.description(),
      paymentProviders = listOfNotNull(convertPaymentProvider(sdkCommunity.paymentProvider())),
      communityConfig = convertCommunityConfig(sdkCommunity.communityConfig())
    )
}
