/*
 * Supplies Gson with JSON type adapters for the SDK's value classes. Given a requested type,
 * create walks a fixed list of classes and returns the adapter built by the static
 * typeAdapter(gson) of the first class that is the requested raw type or one of its supertypes.
 * When nothing matches it returns null, which Gson treats as this factory declining, so the next
 * registered factory is asked. The factory keeps no fields and caches nothing, and Gson caches the
 * adapter it gets back per type, so a given type's chain of checks typically runs once per Gson
 * instance. The order of the checks matters only where a requested class is a subtype of more than
 * one listed class, because the first hit wins.
 */
package com.zalririx.sdk.api.utils;

import com.zalririx.sdk.api.domains.Community;
import com.zalririx.sdk.api.domains.CommunityConfig;
import com.zalririx.sdk.api.domains.DatatransPaymentProvider;
import com.zalririx.sdk.api.domains.Feature;
import com.zalririx.sdk.api.domains.FeatureCollection;
import com.zalririx.sdk.api.domains.LinearRing;
import com.zalririx.sdk.api.domains.Polygon;
import com.zalririx.sdk.api.domains.invoice.CreditBillTransaction;
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction;
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.TemporalStation;
import com.zalririx.sdk.api.domains.invoice.UnimplementedInvoiceItem;
import com.zalririx.sdk.api.domains.invoice.UnimplementedTransaction;
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem;
import com.zalririx.sdk.api.domains.journey.Journey;
import com.zalririx.sdk.api.domains.journey.JourneyCommunity;
import com.zalririx.sdk.api.domains.journey.RouteSegment;
import com.zalririx.sdk.api.domains.journey.RouteStation;
import com.zalririx.sdk.api.domains.journey.UserFeedback;
import com.zalririx.sdk.api.domains.lab.FtqSolneNo;
import com.zalririx.sdk.api.domains.lab.ZendeskSupportBackOffice;
import com.zalririx.sdk.api.domains.pass.UnimplementedPassInfo;
import com.zalririx.sdk.api.domains.pass.UnimplementedPassMeta;
import com.zalririx.sdk.api.domains.pass.UnimplementedPaymentProvider;
import com.zalririx.sdk.api.domains.pass.generic.GenericPass;
import com.zalririx.sdk.api.domains.pass.generic.GenericPassInfo;
import com.zalririx.sdk.api.domains.pass.generic.GenericPassMeta;
import com.zalririx.sdk.api.domains.pass.halffare.HalfFarePass;
import com.zalririx.sdk.api.domains.pass.halffare.HalfFarePassInfo;
import com.zalririx.sdk.api.domains.pass.halffare.HalfFarePassMeta;
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRa;
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaInfo;
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaMeta;
import com.zalririx.sdk.api.domains.pass.tariff.Tariff;
import com.zalririx.sdk.api.domains.pass.tariff.TariffPass;
import com.zalririx.sdk.api.domains.pass.tariff.TariffPassInfo;
import com.zalririx.sdk.api.domains.pass.tariff.TariffPassMeta;
import com.zalririx.sdk.api.domains.pass.vvv.VvvCardPass;
import com.zalririx.sdk.api.domains.pass.vvv.VvvCardPassInfo;
import com.zalririx.sdk.api.domains.pass.vvv.VvvCardPassMeta;
import com.zalririx.sdk.api.domains.pass.zone.Zone;
import com.zalririx.sdk.api.domains.pass.zone.ZonePass;
import com.zalririx.sdk.api.domains.pass.zone.ZonePassInfo;
import com.zalririx.sdk.api.domains.pass.zone.ZonesPassMeta;
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPass;
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPassInfo;
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPassMeta;
import com.zalririx.sdk.api.domains.user.AcceptedGtcs;
import com.zalririx.sdk.api.domains.user.AcceptedPp;
import com.zalririx.sdk.api.domains.user.PromoCodeEntry;
import com.zalririx.sdk.api.domains.user.RmvSmartUserCreationDetails;
import com.zalririx.sdk.api.domains.user.CalsaRaUserCreationDetails;
import com.zalririx.sdk.api.domains.user.SelvaFen;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.BillingAccount;
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo;
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.UnimplementedPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod;
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator;
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData;
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData;
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData;
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData;
import com.zalririx.sdk.api.services.tracking.domain.Ticket;
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData;
import com.zalririx.sdk.api.services.tracking.domain.UnimplementedTicketData;
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest;
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest;
import com.zalririx.sdk.internal.adapters.json.pass.CalsaRaRest;
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest;
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassRest;
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest;
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest;
import com.zalririx.sdk.internal.adapters.json.pass.ZvvNightSupplementPassRest;
import com.zalririx.sdk.internal.domains.Log;
import com.zalririx.sdk.internal.domains.events.UnimplementedTrackingEvent;
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl;
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Final and stateless: with no fields, the only inputs to a lookup are the Gson instance and the
 * type passed in, so one instance can serve several Gson instances at once.
 */
public final class AutoValueGson_AutoValueGsonFactory extends AutoValueGsonFactory {
  /**
   * The unchecked warning comes from every return below. typeAdapter(gson) yields an adapter for
   * the listed class, while the caller asked for T, which may be a subclass of it. Because of
   * erasure the cast is not checked at runtime, so a mismatched pairing would surface only as a
   * ClassCastException where the adapter's result is used.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is examined, so type arguments are ignored. For example, a request for
    // List<Journey> has raw type List, which no check accepts, so it ends in null; Gson's own
    // collection handling then asks for Journey by itself, which reaches the Journey check.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is called on the listed class with the request as argument, so it is true
    // when rawType is Community itself or any class that extends or implements it; such a subclass
    // therefore receives Community's adapter.
    if (Community.class.isAssignableFrom(rawType)) {
      // The calling gson is handed straight to typeAdapter, and a new call is made each time this
      // branch is reached, since the factory stores nothing between calls.
      return (TypeAdapter<T>) Community.typeAdapter(gson);
    }
    if (CommunityConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommunityConfig.typeAdapter(gson);
    }
    if (DatatransPaymentProvider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DatatransPaymentProvider.typeAdapter(gson);
    }
    if (Feature.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Feature.typeAdapter(gson);
    }
    if (FeatureCollection.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FeatureCollection.typeAdapter(gson);
    }
    if (LinearRing.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LinearRing.typeAdapter(gson);
    }
    if (Polygon.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Polygon.typeAdapter(gson);
    }
    // The checks are separate if-statements rather than else-if, but each one returns, so
    // evaluation stops at the first match; a type that matches none falls through all 100 checks
    // to the final null.
    if (CreditBillTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreditBillTransaction.typeAdapter(gson);
    }
    if (InvoiceTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) InvoiceTransaction.typeAdapter(gson);
    }
    if (JourneyBatchInvoiceItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JourneyBatchInvoiceItem.typeAdapter(gson);
    }
    if (JourneyCorrectionInvoiceItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JourneyCorrectionInvoiceItem.typeAdapter(gson);
    }
    if (JourneyInvoiceItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JourneyInvoiceItem.typeAdapter(gson);
    }
    if (TemporalStation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TemporalStation.typeAdapter(gson);
    }
    if (UnimplementedInvoiceItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedInvoiceItem.typeAdapter(gson);
    }
    if (UnimplementedTransaction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedTransaction.typeAdapter(gson);
    }
    if (VoucherInvoiceItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VoucherInvoiceItem.typeAdapter(gson);
    }
    // A match covers only the listed class and its subtypes, not classes it merely contains, so
    // each related journey and route type needs a check of its own.
    if (Journey.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Journey.typeAdapter(gson);
    }
    if (JourneyCommunity.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JourneyCommunity.typeAdapter(gson);
    }
    if (RouteSegment.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RouteSegment.typeAdapter(gson);
    }
    if (RouteStation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RouteStation.typeAdapter(gson);
    }
    if (UserFeedback.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserFeedback.typeAdapter(gson);
    }
    // Names such as FtqSolneNo are matched purely by class identity and hierarchy; nothing about
    // their JSON form is decided here, only whose typeAdapter is called.
    if (FtqSolneNo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FtqSolneNo.typeAdapter(gson);
    }
    if (ZendeskSupportBackOffice.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZendeskSupportBackOffice.typeAdapter(gson);
    }
    // Each pass family contributes a pass, an info and a meta class, with one check apiece. One
    // family's adapter is never returned for another family's class unless that class is a subtype
    // of it, so a new family needs its own checks added to this chain.
    if (UnimplementedPassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedPassInfo.typeAdapter(gson);
    }
    if (UnimplementedPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedPassMeta.typeAdapter(gson);
    }
    if (UnimplementedPaymentProvider.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedPaymentProvider.typeAdapter(gson);
    }
    if (GenericPass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GenericPass.typeAdapter(gson);
    }
    if (GenericPassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GenericPassInfo.typeAdapter(gson);
    }
    if (GenericPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GenericPassMeta.typeAdapter(gson);
    }
    if (HalfFarePass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HalfFarePass.typeAdapter(gson);
    }
    if (HalfFarePassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HalfFarePassInfo.typeAdapter(gson);
    }
    if (HalfFarePassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HalfFarePassMeta.typeAdapter(gson);
    }
    if (CalsaRa.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalsaRa.typeAdapter(gson);
    }
    if (CalsaRaInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalsaRaInfo.typeAdapter(gson);
    }
    if (CalsaRaMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalsaRaMeta.typeAdapter(gson);
    }
    if (Tariff.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Tariff.typeAdapter(gson);
    }
    if (TariffPass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TariffPass.typeAdapter(gson);
    }
    if (TariffPassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TariffPassInfo.typeAdapter(gson);
    }
    if (TariffPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TariffPassMeta.typeAdapter(gson);
    }
    if (VvvCardPass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VvvCardPass.typeAdapter(gson);
    }
    if (VvvCardPassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VvvCardPassInfo.typeAdapter(gson);
    }
    if (VvvCardPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VvvCardPassMeta.typeAdapter(gson);
    }
    if (Zone.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Zone.typeAdapter(gson);
    }
    if (ZonePass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZonePass.typeAdapter(gson);
    }
    if (ZonePassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZonePassInfo.typeAdapter(gson);
    }
    if (ZonesPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZonesPassMeta.typeAdapter(gson);
    }
    if (ZvvNightSupplementPass.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZvvNightSupplementPass.typeAdapter(gson);
    }
    if (ZvvNightSupplementPassInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZvvNightSupplementPassInfo.typeAdapter(gson);
    }
    if (ZvvNightSupplementPassMeta.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZvvNightSupplementPassMeta.typeAdapter(gson);
    }
    // User account types start here. As everywhere in this chain, the lookup is by class alone, so
    // the content of a JSON payload never influences which adapter is chosen.
    if (AcceptedGtcs.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AcceptedGtcs.typeAdapter(gson);
    }
    if (AcceptedPp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AcceptedPp.typeAdapter(gson);
    }
    if (PromoCodeEntry.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PromoCodeEntry.typeAdapter(gson);
    }
    if (RmvSmartUserCreationDetails.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RmvSmartUserCreationDetails.typeAdapter(gson);
    }
    if (CalsaRaUserCreationDetails.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalsaRaUserCreationDetails.typeAdapter(gson);
    }
    if (SelvaFen.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SelvaFen.typeAdapter(gson);
    }
    if (UserAuthorizationToken.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserAuthorizationToken.typeAdapter(gson);
    }
    // Each payment method class has its own check, and UnimplementedPaymentMethod sits between
    // TwintPaymentMethod and VisaPaymentMethod rather than at the end. Because matching is by
    // hierarchy and not by preference, its position matters only if another listed class is its
    // subtype or supertype.
    if (AmericanExpressPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AmericanExpressPaymentMethod.typeAdapter(gson);
    }
    if (BillingAccount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BillingAccount.typeAdapter(gson);
    }
    if (ByjunoPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ByjunoPaymentMethod.typeAdapter(gson);
    }
    if (EasyPayPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EasyPayPaymentMethod.typeAdapter(gson);
    }
    if (MasterCardPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MasterCardPaymentMethod.typeAdapter(gson);
    }
    if (OwnerInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OwnerInfo.typeAdapter(gson);
    }
    if (PayPalPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PayPalPaymentMethod.typeAdapter(gson);
    }
    if (PaymentMethodExpiry.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentMethodExpiry.typeAdapter(gson);
    }
    // Identifier classes such as PaymentMethodId and PaymentProfileId get their adapters through
    // the same lookup as larger records; the factory makes no distinction by size or role.
    if (PaymentMethodId.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentMethodId.typeAdapter(gson);
    }
    if (PaymentMethodsOrdering.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentMethodsOrdering.typeAdapter(gson);
    }
    if (PaymentProfile.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentProfile.typeAdapter(gson);
    }
    if (PaymentProfileId.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PaymentProfileId.typeAdapter(gson);
    }
    if (PostFinancePaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PostFinancePaymentMethod.typeAdapter(gson);
    }
    if (RekaPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RekaPaymentMethod.typeAdapter(gson);
    }
    if (SepaLastschriftPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SepaLastschriftPaymentMethod.typeAdapter(gson);
    }
    if (TwintPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TwintPaymentMethod.typeAdapter(gson);
    }
    if (UnimplementedPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedPaymentMethod.typeAdapter(gson);
    }
    if (VisaPaymentMethod.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VisaPaymentMethod.typeAdapter(gson);
    }
    // Nested classes are tested on their own because a nested class is not a subtype of its
    // enclosing class. SmsAuthenticator itself has no check, so only these two nested types are
    // served.
    if (SmsAuthenticator.PhoneNumber.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SmsAuthenticator.PhoneNumber.typeAdapter(gson);
    }
    if (SmsAuthenticator.SmsCode.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SmsAuthenticator.SmsCode.typeAdapter(gson);
    }
    // Each ticket data class is checked separately from its nested UserData, for the same reason
    // as the nested authenticator types. NovaTicketData and StringCodeTicketData have no nested
    // entry here, so any nested class of theirs gets no adapter from this factory.
    if (ImageTicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ImageTicketData.typeAdapter(gson);
    }
    if (ImageTicketData.UserData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ImageTicketData.UserData.typeAdapter(gson);
    }
    if (NovaDVTicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NovaDVTicketData.typeAdapter(gson);
    }
    if (NovaDVTicketData.UserData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NovaDVTicketData.UserData.typeAdapter(gson);
    }
    if (NovaTicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NovaTicketData.typeAdapter(gson);
    }
    if (StringCodeTicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StringCodeTicketData.typeAdapter(gson);
    }
    // Ticket is checked after four ticket data classes and before two others. If
    // Uic918_3TicketData or UnimplementedTicketData were a subtype of Ticket, this earlier check
    // would claim it and their own branches would never be reached for that exact class.
    if (Ticket.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Ticket.typeAdapter(gson);
    }
    if (Uic918_3TicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Uic918_3TicketData.typeAdapter(gson);
    }
    if (Uic918_3TicketData.UserData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Uic918_3TicketData.UserData.typeAdapter(gson);
    }
    if (UnimplementedTicketData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedTicketData.typeAdapter(gson);
    }
    // The Rest classes come from a separate adapters package and are matched only through their
    // own checks; a pass domain class with a similar name never matches a request for one of them
    // unless it is a supertype of it.
    if (GenericPassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GenericPassRest.typeAdapter(gson);
    }
    if (HalfFarePassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HalfFarePassRest.typeAdapter(gson);
    }
    if (CalsaRaRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalsaRaRest.typeAdapter(gson);
    }
    if (TariffPassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TariffPassRest.typeAdapter(gson);
    }
    if (UnknownPassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnknownPassRest.typeAdapter(gson);
    }
    if (VvvCardPassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VvvCardPassRest.typeAdapter(gson);
    }
    if (ZonePassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZonePassRest.typeAdapter(gson);
    }
    if (ZvvNightSupplementPassRest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ZvvNightSupplementPassRest.typeAdapter(gson);
    }
    // Internal domain classes share the same mechanism as the public ones, so being inside an
    // internal package does not change how the adapter is found.
    if (Log.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Log.typeAdapter(gson);
    }
    if (UnimplementedTrackingEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UnimplementedTrackingEvent.typeAdapter(gson);
    }
    if (NotificationSettingsImpl.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NotificationSettingsImpl.typeAdapter(gson);
    }
    if (OriginalCommunityId.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OriginalCommunityId.typeAdapter(gson);
    }
    if (UserDetailsImpl.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserDetailsImpl.typeAdapter(gson);
    }
    // Draft is tested after its enclosing UserDetailsImpl. If Draft extended UserDetailsImpl, the
    // earlier check would return UserDetailsImpl's adapter for it, and this branch would be
    // reached only by requests that fail that check.
    if (UserDetailsImpl.Draft.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserDetailsImpl.Draft.typeAdapter(gson);
    }
    // Null, not an exception, signals that nothing matched: Gson treats it as this factory
    // declining and tries the next factory. Types outside the list, including primitives, arrays
    // and standard library classes, therefore keep whatever handling the rest of the Gson setup
    // gives them.
    return null;
  }
}
