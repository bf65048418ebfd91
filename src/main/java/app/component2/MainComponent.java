/*
 * Abstract type that gathers a long list of fragment injector, listener and callback interfaces,
 * plus Eh.c_2, Ih.a_2.b_2 and Lh.a_2, into one supertype. It declares no fields or methods, so
 * every abstract method from those interfaces stays unimplemented here and a concrete subclass has
 * to supply them all. Because one class inherits them together, any two interfaces that declare a
 * method with the same name and parameters must agree on its return type, or this class stops
 * compiling. An instance can be passed wherever any one of these interfaces is expected.
 */
package app.component2;

import app.easteregg2.EasterEggFragmentInjector;

import app.about.AboutFragmentInjector;
import about.company.AboutCompanyFragmentInjector;
import app.about2.PartnersListener;
import app.history2.HistoryFragmentCallback;
import credithistory.FragmentInjector;
import app.history3.JourneyHistoryFragmentInjector;
import app.journey2.JourneyDetailsFragmentInjector;
import invoices.ui.InvoicesFragmentCallback;
import app.invoice.ui.TransactionDetailFragmentInjector;
import journey.JourneyFragmentCallback;
import app.card.CardFragmentInjector;
import solneno.ui.SolneNoFragmentInjector;
import app.phonenumber.PhoneNumberFragmentInjector;
import app.phoneverification.PhoneVerificationFragmentInjector;
import app.payment.details.PaymentMethodDetailsListener;
import app.payment.list.PaymentListFragmentInjector;
import app.region.details.RegionDetailsFragmentInjector;
import app.community3.CommunityFragmentInjector;
import app.settings.AccountSettingsListener;
import app.selvafen.SelvaFenInjector;
import app.screen.ScreenInjector;
import app.screen.ScreenCallback;
import app.injection.ComponentProvider;
import app.permission.PermissionInjector;
import app.welcome.WelcomeInjector;
import station.selector.StationSelectorInjector;
import app.ticket.ui.TicketFragmentInjector;
import app.ticket.ui.TicketListener;
import app.notification2.NotificationFragmentInjector;
import app.obnomex.JalteToFragmentInjector;
import app.companion3.CompanionFragmentInjector;
import app.companions2.CompanionsListInjector;
import app.companion4.CompanionDetailsFragmentInjector;
import app.invoicing.InvoiceFragmentInjector;
import app.howitworks.ui.HowItWorksFragmentInjector;
import invite.share.ShareFragmentInjector;
import app.emaillogin.EmailLoginListener;
import app.emaillogin.EmailLoginFragmentInjector;
import solralin.injection.SolraLinSignUpExplanationInjector;
import dalterio.DalteRioInjector;
import dalterio.DalteRioListener;
import loyalty.discount.LoyaltyDiscountFragmentInjector;
import pass.details.PassDetailsFragmentInjector;
import pass.details.PassDetailsCallback;
import pass.details.PassDetailsSelectionInjector;
import pass.halffare.HalfFareFragmentInjector;
import calsara.ui.CalsaRaFragmentInjector;
import calsara.ui.CalsaRaListener;
import pass.selection.PassSelectionFragmentInjector;
import pass.selection.PassSelectionListener;
import pass.zones.ZonesFragmentInjector;
import app.mobilepay.MobilePayFragmentInjector;
import app.promotion.PromotionFragmentInjector;
import belmerix.BelmeRixFragmentInjector;
import app.promotions.PromotionsListCallback;
import app.promotions.PromotionsFragmentInjector;
import mitavio.MitaVioFragmentInjector;
import mitavio.countdown.CountdownFragmentInjector;

/**
 * Three distinct interfaces share the simple name FragmentInjector. The one from credithistory is
 * imported, while app.hilt.FragmentInjector and app.fragment.FragmentInjector are written in full,
 * because Java allows only one single-type import per simple name in a file. Any further interface
 * with a clashing simple name needs the same treatment. The interfaces come from many packages,
 * such as about.company, pass.details, calsara.ui and mitavio, so this class depends on all of
 * them at compile time. Dropping one from the implements list also removes this type's
 * assignability to it.
 */
public abstract class MainComponent implements EasterEggFragmentInjector, AboutFragmentInjector, AboutCompanyFragmentInjector, PartnersListener, HistoryFragmentCallback, FragmentInjector, JourneyHistoryFragmentInjector, JourneyDetailsFragmentInjector, InvoicesFragmentCallback, TransactionDetailFragmentInjector, JourneyFragmentCallback, CardFragmentInjector, SolneNoFragmentInjector, PhoneNumberFragmentInjector, PhoneVerificationFragmentInjector, PaymentMethodDetailsListener, PaymentListFragmentInjector, RegionDetailsFragmentInjector, CommunityFragmentInjector, AccountSettingsListener, SelvaFenInjector, ScreenInjector, ScreenCallback, ComponentProvider, PermissionInjector, WelcomeInjector, StationSelectorInjector, TicketFragmentInjector, TicketListener, NotificationFragmentInjector, app.hilt.FragmentInjector, app.fragment.FragmentInjector, JalteToFragmentInjector, CompanionFragmentInjector, CompanionsListInjector, CompanionDetailsFragmentInjector, InvoiceFragmentInjector, HowItWorksFragmentInjector, ShareFragmentInjector, EmailLoginListener, EmailLoginFragmentInjector, SolraLinSignUpExplanationInjector, DalteRioInjector, DalteRioListener, LoyaltyDiscountFragmentInjector, PassDetailsFragmentInjector, PassDetailsCallback, PassDetailsSelectionInjector, HalfFareFragmentInjector, CalsaRaFragmentInjector, CalsaRaListener, PassSelectionFragmentInjector, PassSelectionListener, ZonesFragmentInjector, MobilePayFragmentInjector, PromotionFragmentInjector, BelmeRixFragmentInjector, PromotionsListCallback, PromotionsFragmentInjector, MitaVioFragmentInjector, CountdownFragmentInjector, Eh.c_2, Ih.a_2.b_2, Lh.a_2 {
}
