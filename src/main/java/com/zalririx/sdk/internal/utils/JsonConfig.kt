/*
 * Builds one shared kotlinx.serialization Json setup for the SDK and hands it to Retrofit. A
 * private SerializersModule supplies contextual serializers for value types. For each polymorphic
 * base type it also lists the subclasses a class discriminator may name and, for most bases, a
 * default deserializer for discriminators that name nothing registered. configureJson applies that
 * module and the key-handling flags to `json`, `prettyJson` copies that instance with indentation,
 * and createJsonConverter wraps `json` for Retrofit. The module has to exist before `json` is
 * built, and the declaration order inside the object ensures that.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.domains.user.payment.UnknownPaymentProviderException
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelAuthorizationAdditionalInfoV2
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelTokenRestV2
import com.zalririx.sdk.api.services.tracking.domain.Traveler as Traveller
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.CalsaRaTravelcardRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.CalsaRaRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.CommunityRest
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.api.domains.GeoJsonPointRest
import com.zalririx.sdk.api.domains.StationRest
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest
import com.zalririx.sdk.internal.domains.invoice.JourneyBatchInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.VoucherInvoiceItemRest
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.CalsaRaInfoRest
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest
import com.zalririx.sdk.internal.domains.passmeta.GenericPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.CalsaRaMetaRest
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import com.zalririx.sdk.internal.domains.user.payment.AdyenPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.EvdedorPlusPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.DatatransPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.MobilePayPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.ImageTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaDVTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Uic918_3TicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.OneTime
import com.zalririx.sdk.internal.services.tracking.domain.User
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

import java.net.URL
import java.util.UUID

/**
 * Needed for the `INSTANCE as KSerializer<...>` casts in the module. They assert a generic type
 * argument that the runtime cannot check.
 */
@Suppress("UNCHECKED_CAST")
object JsonConfig {
    /**
     * Contextual entries are looked up at runtime by the value's class, so a contextual Instant,
     * UUID or URL field is written and read by the serializer named here. Each polymorphic block
     * maps a discriminator value to a subclass serializer. The `default` lambdas take part only in
     * decoding.
     */
    private val serializersModule = SerializersModule {
        contextual(Instant::class, InstantMillisSerializer)
        contextual(UUID::class, UuidSerializer)
        contextual(URL::class, UrlSerializer)
        // The cast makes the INSTANCE serializer fit the KSerializer<Ticket> that contextual
        // expects, and the same pattern repeats below. Because the cast is unchecked, a mismatched
        // serializer would not fail here but only when a value is first encoded or decoded.
        contextual(Ticket::class, TicketSerializer.INSTANCE as KSerializer<Ticket>)
        contextual(Community::class, CommunitySerializer.INSTANCE as KSerializer<Community>)
        contextual(CommunityId::class, CommunityIdSerializer)
        contextual(JourneyCheckoutReason::class, JourneyCheckoutReasonSerializer)
        contextual(NonPTTransportType::class, NonPTTransportTypeSerializer)
        contextual(PaymentProfile::class, PaymentProfileSerializer.INSTANCE as KSerializer<PaymentProfile>)
        contextual(PaymentProfileId::class, PaymentProfileIdSerializer.INSTANCE as KSerializer<PaymentProfileId>)
        contextual(BillingAccount::class, BillingAccountSerializer.INSTANCE as KSerializer<BillingAccount>)
        contextual(Tag::class, TagSerializer.INSTANCE as KSerializer<Tag>)
        contextual(PaymentProfileName::class, PaymentProfileNameSerializer.INSTANCE as KSerializer<PaymentProfileName>)
        contextual(BillingAccountName::class, BillingAccountNameSerializer.INSTANCE as KSerializer<BillingAccountName>)
        contextual(Zone::class, ZoneSerializer.INSTANCE as KSerializer<Zone>)
        contextual(TariffId::class, TariffIdSerializer.INSTANCE as KSerializer<TariffId>)
        contextual(UserClientOption::class, UserClientOptionSerializer.INSTANCE as KSerializer<UserClientOption>)
        contextual(Transaction.Status::class, TransactionStatusSerializer)

        // PaymentMethodExpiryRest's generated serializer is made nullable before it is wrapped, so
        // a JSON null for an expiry decodes as null through it. The wrapper is then cast to the
        // domain type, as above.
        contextual(PaymentMethodExpiry::class, DelegatingSerializer(PaymentMethodExpiryRest.serializer().nullable) as KSerializer<PaymentMethodExpiry>)

        // StationRest is both the only registered subclass and the fallback. So every Station
        // payload decodes as StationRest, whether its discriminator matches, names something else
        // or is missing.
        polymorphic(Station::class) {
            subclass(StationRest::class)
            default { fallbackSerializer(it) }
        }
        // No subclass is registered, so no discriminator can match. Every polymorphically decoded
        // Tariff therefore goes through tariffSerializer.
        polymorphic(Tariff::class) {
            default { tariffSerializer(it) }
        }
        // A discriminator equal to InvoiceTransactionRest's serial name selects that class. Any
        // other value, or a missing key, goes to invoicePlaceholderSerializer.
        polymorphic(Transaction::class) {
            subclass(InvoiceTransactionRest::class)
            default { invoicePlaceholderSerializer(it) }
        }
        // As with Tariff, only a default is given, so every PaymentProfile payload decodes through
        // PaymentProfileRest's serializer.
        polymorphic(PaymentProfile::class) {
            default { paymentProfileSerializer(it) }
        }
        // Same shape as Station: CommunityRest is matched by name and is also the fallback, so all
        // Community payloads end up as CommunityRest.
        polymorphic(Community::class) {
            subclass(CommunityRest::class)
            default { communitySerializer(it) }
        }
        // Four invoice item kinds are matched by discriminator. For example, an item whose
        // discriminator names a fifth kind, or has none, is handed to PlaceholderSerializer
        // instead of being rejected by the library as an unregistered subclass.
        polymorphic(InvoiceItem::class) {
            subclass(JourneyBatchInvoiceItemRest::class)
            subclass(JourneyInvoiceItemRest::class)
            subclass(JourneyCorrectionInvoiceItemRest::class)
            subclass(VoucherInvoiceItemRest::class)
            default { unknownTypeSerializer(it) }
        }
        // This block registers the PaymentMethod subclasses. Its default deserializer is added by
        // a second PaymentMethod block further down, and the module builder combines registrations
        // for the same base class.
        polymorphic(PaymentMethod::class) {
            subclass(AmericanExpressPaymentMethodRest::class)
            subclass(BancontactPaymentMethodRest::class)
            subclass(ByjunoPaymentMethodRest::class)
            subclass(EasyPayPaymentMethodRest::class)
            subclass(KlarnaPaymentMethodRest::class)
            subclass(MasterCardPaymentMethodRest::class)
            subclass(PayPalPaymentMethodRest::class)
            subclass(PostFinancePaymentMethodRest::class)
            subclass(RekaPaymentMethodRest::class)
            subclass(SepaLastschriftPaymentMethodRest::class)
            subclass(TwintPaymentMethodRest::class)
            subclass(VisaPaymentMethodRest::class)
            subclass(GooglePayPaymentMethodRest::class)
            subclass(ApplePayPaymentMethodRest::class)
            subclass(MobilePayPaymentMethodRest::class)
            subclass(DankortPaymentMethodRest::class)
            subclass(ChinaUnionPayPaymentMethodRest::class)
            subclass(JcbPaymentMethodRest::class)
        }
        // The two leg classes are matched by discriminator, and every other leg kind goes to
        // PlaceholderSerializer.
        polymorphic(JourneyLeg::class) {
            subclass(JourneyPTLegRest::class)
            subclass(JourneyNonPTLegRest::class)
            default { placeholderSerializer(it) }
        }
        // Only a default is given, so every JourneyV3 decodes as JourneyV3Rest regardless of its
        // discriminator.
        polymorphic(JourneyV3::class) {
            default { journeyV3Serializer(it) }
        }
        // A journey's pass entries use the JourneyV3Rest.Pass classes, which are separate from the
        // PassRest hierarchy registered next. A new pass kind therefore has to be added to each
        // block where it should decode as itself.
        polymorphic(JourneyV3.Pass::class) {
            subclass(JourneyV3Rest.Pass.Tariff::class)
            subclass(JourneyV3Rest.Pass.Zones::class)
            subclass(JourneyV3Rest.Pass.HalfFare::class)
            subclass(JourneyV3Rest.Pass.CalsaRa::class)
            subclass(JourneyV3Rest.Pass.Generic::class)
            subclass(JourneyV3Rest.Pass.VvvCard::class)
            default { journeyPassPlaceholderSerializer(it) }
        }
        // The fallback here returns a generated class serializer, UnknownPassTypeRest's, rather
        // than a PlaceholderSerializer. An unmatched pass therefore still becomes a PassRest
        // instance.
        polymorphic(PassRest::class) {
            subclass(TariffPassRest::class)
            subclass(ZonePassRest::class)
            subclass(HalfFarePassRest::class)
            subclass(CalsaRaRest::class)
            subclass(GenericPassRest::class)
            subclass(VvvCardPassRest::class)
            default { unknownPassTypeSerializer(it) }
        }
        // CalsaRaTravelcardRest.Unknown is both a subclass and the default. A payload naming it explicitly and one
        // with an unmatched discriminator decode to the same class.
        polymorphic(CalsaRaTravelcard::class) {
            subclass(CalsaRaTravelcardRest.HalfFare::class)
            subclass(CalsaRaTravelcardRest.Tariff::class)
            subclass(CalsaRaTravelcardRest.Zones::class)
            subclass(CalsaRaTravelcardRest.Unknown::class)
            default { unknownRestSerializer(it) }
        }
        // Five ticket data formats are matched. Other discriminators, or a missing one, go to
        // ticketDataPlaceholderSerializer.
        polymorphic(TicketData::class) {
            subclass(ImageTicketDataRest::class)
            subclass(NovaDVTicketDataRest::class)
            subclass(NovaTicketDataRest::class)
            subclass(StringCodeTicketDataRest::class)
            subclass(Uic918_3TicketDataRest::class)
            default { ticketDataPlaceholderSerializer(it) }
        }
        // Empty is registered and is also the default. So an unmatched discriminator yields the
        // same Empty type as a payload that names Empty explicitly.
        polymorphic(TravelAuthorizationAdditionalInfoV2::class) {
            subclass(TravelAuthorizationAdditionalInfoV2.Empty::class)
            subclass(TravelAuthorizationAdditionalInfoV2.StringCode::class)
            subclass(TravelAuthorizationAdditionalInfoV2.NovaPt::class)
            subclass(TravelAuthorizationAdditionalInfoV2.Nova::class)
            subclass(TravelAuthorizationAdditionalInfoV2.Sncb::class)
            default { emptySerializer(it) }
        }
        // There is no default. A payload whose discriminator names none of Barcode, Image or
        // StringCode, or that lacks it, makes decoding throw a SerializationException.
        polymorphic(TravelTokenRestV2::class) {
            subclass(TravelTokenRestV2.Barcode::class)
            subclass(TravelTokenRestV2.Image::class)
            subclass(TravelTokenRestV2.StringCode::class)
        }
        // As with TravelTokenRestV2, these five traveller kinds are the only ones accepted in
        // either direction. Any other discriminator, or encoding an unlisted subclass, aborts with
        // a SerializationException.
        polymorphic(Traveller::class) {
            subclass(User::class)
            subclass(Human::class)
            subclass(Bike::class)
            subclass(Dog::class)
            subclass(OneTime::class)
        }
        // Seventeen event kinds are registered. An event class not listed cannot be encoded
        // polymorphically. When decoded, its discriminator falls to
        // trackingEventPlaceholderSerializer, so a new event class needs its own line here to
        // round-trip as itself.
        polymorphic(TrackingEvent::class) {
            subclass(WarningEvent::class)
            subclass(CheckoutEvent::class)
            subclass(CloseEvent::class)
            subclass(TicketOpenedEvent::class)
            subclass(TicketClosedEvent::class)
            subclass(PositionEvent::class)
            subclass(ActivityEvent::class)
            subclass(BeaconScanEvent::class)
            subclass(SyncFailureEvent::class)
            subclass(HeartbeatEvent::class)
            subclass(PowerEvent::class)
            subclass(LifeCycleEvent::class)
            subclass(ConnectivityEvent::class)
            subclass(ClockInfoEvent::class)
            subclass(DataEvent::class)
            subclass(MotionDataEvent::class)
            subclass(BluetoothStatusEvent::class)
            // The className passed to the fallback is null when the payload has no discriminator
            // key at all.
            default { trackingEventPlaceholderSerializer(it) }
        }
        // There is no default. Encoding or decoding a draft subclass missing from this list throws
        // a SerializationException.
        polymorphic(PaymentMethodDraft::class) {
            subclass(PaymentMethodDraft.Byjuno::class)
            subclass(PaymentMethodDraft.Visa::class)
            subclass(PaymentMethodDraft.EasyPay::class)
            subclass(PaymentMethodDraft.PostFinance::class)
            subclass(PaymentMethodDraft.SepaLastschrift::class)
            subclass(PaymentMethodDraft.Twint::class)
            subclass(PaymentMethodDraft.PayPal::class)
            subclass(PaymentMethodDraft.Klarna::class)
            subclass(PaymentMethodDraft.AmericanExpress::class)
            subclass(PaymentMethodDraft.Bancontact::class)
            subclass(PaymentMethodDraft.MasterCard::class)
            subclass(PaymentMethodDraft.Reka::class)
            subclass(PaymentMethodDraft.Visa::class)
            subclass(PaymentMethodDraft.ApplePay::class)
            subclass(PaymentMethodDraft.GooglePay::class)
            subclass(PaymentMethodDraft.MobilePay::class)
            subclass(PaymentMethodDraft.Dankort::class)
            subclass(PaymentMethodDraft.ChinaUnionPay::class)
            subclass(PaymentMethodDraft.Jcb::class)
        }
        // A single subclass and no default, so a GeoJsonPoint with any other discriminator fails
        // to decode.
        polymorphic(GeoJsonPoint::class) {
            subclass(GeoJsonPointRest::class)
        }
        // Four providers are matched by discriminator. Any other provider is routed to
        // unknownProviderSerializer.
        polymorphic(PaymentProvider::class) {
            subclass(AdyenPaymentProviderRest::class)
            subclass(DatatransPaymentProviderRest::class)
            subclass(MobilePayPaymentProviderRest::class)
            subclass(EvdedorPlusPaymentProviderRest::class)

            default { unknownProviderSerializer(it) }
        }
        // Adds only the default deserializer for PaymentMethod. The subclasses come from the
        // earlier PaymentMethod block.
        polymorphic(PaymentMethod::class) {
            default { paymentMethodPlaceholderSerializer(it) }
        }
        // Six meta kinds are matched, and the rest go to passMetaPlaceholderSerializer.
        polymorphic(PassMeta::class) {
            subclass(ZonesPassMetaRest::class)
            subclass(TariffPassMetaRest::class)
            subclass(VvvCardPassMetaRest::class)
            subclass(HalfFarePassMetaRest::class)
            subclass(GenericPassMetaRest::class)
            subclass(CalsaRaMetaRest::class)
            default { passMetaPlaceholderSerializer(it) }
        }
        // Mirrors the PassMeta block with the six info classes, and unmatched kinds go to
        // passInfoPlaceholderSerializer.
        polymorphic(PassInfo::class) {
            subclass(ZonePassInfoRest::class)
            subclass(TariffPassInfoRest::class)
            subclass(VvvCardPassInfoRest::class)
            subclass(HalfFarePassInfoRest::class)
            subclass(GenericPassInfoRest::class)
            subclass(CalsaRaInfoRest::class)
            default { passInfoPlaceholderSerializer(it) }
        }
        // Unknown companion kinds decode as CompanionRest.UnknownType. The create and update
        // hierarchies below have no default, so only Human, Dog and Bike are accepted there.
        polymorphic(CompanionRest::class) {
            subclass(CompanionRest.Human::class)
            subclass(CompanionRest.Dog::class)
            subclass(CompanionRest.Bike::class)
            default { companionUnknownTypeSerializer(it) }
        }
        polymorphic(CreateCompanionRest::class) {
            subclass(CreateCompanionRest.Human::class)
            subclass(CreateCompanionRest.Dog::class)
            subclass(CreateCompanionRest.Bike::class)
        }
        polymorphic(UpdateCompanionRest::class) {
            subclass(UpdateCompanionRest.Human::class)
            subclass(UpdateCompanionRest.Dog::class)
            subclass(UpdateCompanionRest.Bike::class)
        }
    }

    // Default deserializers used when a class discriminator matches no registered subclass.
    private fun fallbackSerializer(className: String?): KSerializer<out Station> =
        StationRest.serializer()

    /**
     * Like the other fallbacks in this object, this ignores `className`. That value is the
     * discriminator, or null when the key is missing, so unmatched and missing types get the same
     * result. The name is fully qualified because `CalsaRaTravelcardRest.Tariff` is a different class,
     * the one used for CalsaRaTravelcard.
     */
    private fun tariffSerializer(className: String?): KSerializer<out Tariff> =
        com.zalririx.sdk.internal.domains.pass.tariff.TariffRest.serializer()

    /**
     * Chosen for any Transaction whose discriminator is not InvoiceTransactionRest's. Its type
     * argument comes from this function's declared return type.
     */
    private fun invoicePlaceholderSerializer(className: String?): KSerializer<out Transaction> =
        PlaceholderSerializer()

    /**
     * Reached for every PaymentProfile, because that block registers no subclass to match against.
     */
    private fun paymentProfileSerializer(className: String?): KSerializer<out PaymentProfile> =
        PaymentProfileRest.serializer()

    private fun communitySerializer(className: String?): KSerializer<out Community> =
        CommunityRest.serializer()

    /**
     * Serves InvoiceItem, even though its name does not say so.
     */
    private fun unknownTypeSerializer(className: String?): KSerializer<out InvoiceItem> =
        PlaceholderSerializer()

    /**
     * Serves JourneyLeg for any leg kind other than the two registered classes.
     */
    private fun placeholderSerializer(className: String?): KSerializer<out JourneyLeg> =
        PlaceholderSerializer()

    /**
     * Reached for every JourneyV3, for the same reason as paymentProfileSerializer.
     */
    private fun journeyV3Serializer(className: String?): KSerializer<out JourneyV3> =
        JourneyV3Rest.serializer()

    /**
     * Used for journey pass entries whose discriminator names none of the six JourneyV3Rest.Pass
     * classes.
     */
    private fun journeyPassPlaceholderSerializer(className: String?): KSerializer<out JourneyV3.Pass> =
        PlaceholderSerializer()

    /**
     * Returns UnknownPassTypeRest's generated serializer, so an unknown pass kind becomes a
     * concrete PassRest subtype rather than a placeholder.
     */
    private fun unknownPassTypeSerializer(className: String?): KSerializer<out PassRest> =
        UnknownPassTypeRest.serializer()

    /**
     * Returns the same serializer that the explicit Unknown registration uses, which is what makes
     * both inputs decode alike.
     */
    private fun unknownRestSerializer(className: String?): KSerializer<out CalsaRaTravelcard> =
        CalsaRaTravelcardRest.Unknown.serializer()

    /**
     * Covers TicketData payloads outside the five registered formats.
     */
    private fun ticketDataPlaceholderSerializer(className: String?): KSerializer<out TicketData> =
        PlaceholderSerializer()

    /**
     * Maps every unmatched additional-info payload to the Empty subclass, which is also registered
     * by name.
     */
    private fun emptySerializer(className: String?): KSerializer<out TravelAuthorizationAdditionalInfoV2> =
        TravelAuthorizationAdditionalInfoV2.Empty.serializer()

    /**
     * Covers TrackingEvent payloads outside the seventeen registered kinds.
     */
    private fun trackingEventPlaceholderSerializer(className: String?): KSerializer<out TrackingEvent> =
        PlaceholderSerializer()

    /**
     * The only fallback that passes an argument to PlaceholderSerializer, an
     * UnknownPaymentProviderException.
     */
    private fun unknownProviderSerializer(className: String?): KSerializer<out PaymentProvider> =
        PlaceholderSerializer(UnknownPaymentProviderException())

    /**
     * Registered in the second PaymentMethod block, so it applies to discriminators outside the
     * subclasses listed in the first.
     */
    private fun paymentMethodPlaceholderSerializer(className: String?): KSerializer<out PaymentMethod> =
        PlaceholderSerializer()

    /**
     * Covers PassMeta kinds outside the six registered classes.
     */
    private fun passMetaPlaceholderSerializer(className: String?): KSerializer<out PassMeta> =
        PlaceholderSerializer()

    /**
     * Covers PassInfo kinds outside the six registered classes.
     */
    private fun passInfoPlaceholderSerializer(className: String?): KSerializer<out PassInfo> =
        PlaceholderSerializer()

    /**
     * Returns a generated serializer, so unknown companions become a CompanionRest.UnknownType
     * instance.
     */
    private fun companionUnknownTypeSerializer(className: String?): KSerializer<out CompanionRest> =
        CompanionRest.UnknownType.serializer()

    /**
     * Takes the builder as a parameter so it can be passed as a function reference to
     * `Json(builderAction = ...)`.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            // Fields the payload carries that a model does not declare are skipped instead of
            // failing the whole decode.
            ignoreUnknownKeys = true
            // Properties still equal to their declared defaults are left out of encoded JSON.
            // Decoding fills missing ones back from those defaults.
            encodeDefaults = false
            // The `this.` and the qualified name are both needed. Inside apply, a bare
            // `serializersModule` resolves to the builder's own property, so the assignment would
            // set that property to itself.
            this.serializersModule = JsonConfig.serializersModule
        }
    }

    /**
     * Must stay below serializersModule. Object properties initialize in order, and configureJson
     * reads the module at the moment this line runs.
     */
    val json = Json(builderAction = ::configureJson)

    /**
     * The same setup as `json`, writing indented text; the stored SDK parameters use it.
     */
    val prettyJson = Json(json) { prettyPrint = true }

    /**
     * Each call builds a new factory over the shared `json`, so Retrofit uses the same module and
     * key rules as the rest of the SDK. The media type is the content type given to request bodies
     * it encodes.
     */
    fun createJsonConverter(): Converter.Factory =
        json.asConverterFactory(
            "application/json".toMediaType()
        )
}
