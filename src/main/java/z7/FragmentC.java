// Generated Hilt fragment component base (stands in for the annotation processor's output).
package z7;

import com.zalririx.pass.ui.tariff.PassMetaSelectionInjector;
import com.zalririx.pass.ui.tariff.TravelcardSelectionInjector;
import com.zalririx.pass.ui.zone.PassZonesInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component: the view-model entry point and the fragments' injectors.
 */
public abstract class FragmentC implements dagger.hilt.internal.GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
    PassZonesInjector, PassMetaSelectionInjector, TravelcardSelectionInjector,
    com.zalririx.companions.ui.list.CompanionsListInjector,
    com.zalririx.companions.ui.selection.CompanionSelectionInjector,
    app.companion4.CompanionDetailsFragmentInjector,
    invoices.ui.InvoicesFragmentCallback,
    app.selvafen.SelvaFenInjector,
    app.easteregg2.EasterEggFragmentInjector,
    app.about.AboutFragmentInjector,
    app.about2.PartnersListener,
    dalterio.DalteRioVerificationInjector,
    dalterio.DalteRioPinVerificationInjector,
    app.hilt.FragmentInjector,
    app.ticket.ui.TicketListener,
    app.ticket.ui.TicketFragmentInjector,
    app.di.fragment.FragmentInjector,
    app.injection.ComponentProvider,
    app.history2.HistoryFragmentCallback,
    app.journey2.JourneyDetailsFragmentInjector,
    app.invoice.ui.TransactionDetailFragmentInjector,
    com.zalririx.androidkit.payment.profiles.PaymentProfilesFragmentComponent,
    app.payment.details.PaymentMethodDetailsListener,
    com.zalririx.androidkit.station.list.StationListFragmentComponent,
    app.settings.AccountSettingsListener,
    com.zalririx.androidkit.journey.JourneyFragmentComponent,
    app.locationpermission.LocationPermissionRequestComponent,
    app.locationpermission.LocationPermissionDeniedComponent,
    com.zalririx.androidkit.signup.welcome.WelcomeFragmentComponent,
    app.community3.CommunityFragmentInjector,
    com.zalririx.androidkit.travel.TravelFragmentComponent,
    credithistory.FragmentInjector,
    invite.share.ShareFragmentInjector,
    mitavio.CompanionAdapter, app.obnomex.JalteToFragmentInjector, countdown.SmartStopCountdownFragmentComponent {

  // Entry point that Hilt's DefaultViewModelFactories reads to make each fragment's default
  // view-model factory; abstract, so the subclass supplies it.
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();


  // No final override in this class forwards here, unlike the pass, history and DalteRio fragments
  // further down.
  public abstract void injectHowItWorksFragment(app.howitworks.ui.HowItWorksFragment fragment);

  public abstract void injectEmailPinVerificationFragment(com.zalririx.login.ui.email.EmailPinVerificationFragment fragment);

  public abstract void injectCompanionSelectionFragment(com.zalririx.companions.ui.selection.CompanionSelectionFragment fragment);

  // Takes an app.history3 fragment; not the same as injectJourneyHistoryDetailsFragment, which
  // takes a journeysummary fragment and is reached through an inject overload.
  public abstract void injectHistoryJourneysFragment(app.history3.HistoryJourneysFragment fragment);

  public abstract void injectMobileNumberFragment(com.zalririx.androidkit.login.ui.phonenumber.MobileNumberFragment fragment);

  // Two CalsaRa injectors exist, this one and injectLegacyCalsaRaFragment, for separate classes in
  // the same package; neither has a forwarding override here.
  public abstract void injectCalsaRaFragment(com.zalririx.pass.ui.calsaRa.CalsaRaFragment fragment);

  // Target of the inject overload for JourneyHistoryDetailsFragment below.
  public abstract void injectJourneyHistoryDetailsFragment(com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment fragment);

  // Target of injectFragment(DatePickerFragment) below, the only app.di.fragment type routed that
  // way.
  public abstract void injectDatePickerFragment(app.di.fragment.DatePickerFragment fragment);

  public abstract void injectTicketFragment(app.ticket.ui.TicketFragment fragment);

  public abstract void injectPartnersFragment(com.zalririx.about.ui.partners.PartnersFragment fragment);

  public abstract void injectRootedDeviceFragment(com.zalririx.androidkit.signup.rooted.RootedDeviceFragment fragment);

  public abstract void injectPromotionListFragment(com.zalririx.promotion.ui.list.PromotionListFragment fragment);

  public abstract void injectCompanionDetailsFragment(com.zalririx.companions.ui.details.CompanionDetailsFragment fragment);

  // Target of injectFragment(CreditHistoryFragment) below.
  public abstract void injectCreditHistoryFragment(credithistory.CreditHistoryFragment fragment);

  public abstract void injectExperimentActivationFragment(com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment fragment);

  // Target of setComponentBuilder below, which despite its name injects this fragment.
  public abstract void injectPhysicalActivityPermissionFragment(app.injection.PhysicalActivityPermissionFragment fragment);

  public abstract void injectPaymentHistoryFragment(invoices.ui.PaymentHistoryFragment fragment);

  public abstract void injectCompanionsListFragment(com.zalririx.companions.ui.list.CompanionsListFragment fragment);

  // Target of the injectFragment overload for PassMetaSelectionFragment, one of three pass
  // fragments routed through injectFragment.
  public abstract void injectPassMetaSelectionFragment(com.zalririx.pass.ui.tariff.PassMetaSelectionFragment fragment);

  public abstract void injectRegionListFragment(com.zalririx.androidkit.region.list.RegionListFragment fragment);

  public abstract void injectPinNumberFragment(com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment fragment);

  public abstract void injectLoyaltyDiscountFragment(com.zalririx.loyaltydiscount.ui.LoyaltyDiscountFragment fragment);

  public abstract void injectLocationPermissionDeniedFragment(com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment fragment);

  public abstract void injectBelmeRixFragment(com.zalririx.promotion.ui.join.BelmeRixFragment fragment);

  public abstract void injectPromoCodeShareFragment(invite.share.PromoCodeShareFragment fragment);

  public abstract void injectEasterEggFragment(app.easteregg2.EasterEggFragment fragment);

  public abstract void injectEmailVerificationFragment(com.zalririx.login.ui.email.EmailVerificationFragment fragment);

  public abstract void injectSelvaFenFragment(app.selvafen.SelvaFenFragment fragment);

  public abstract void injectTicketPagerFragment(app.ticket.ui.TicketPagerFragment fragment);

  // Target of the first injectFragment overload below.
  public abstract void injectPassZonesFragment(com.zalririx.pass.ui.zone.PassZonesFragment fragment);

  // Target of onDetailsFragmentReady below.
  public abstract void injectPaymentMethodDetailsFragment(com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment fragment);

  // Target of the inject overload for MitaVioSettingsFragment, the last method of the class.
  public abstract void injectMitaVioSettingsFragment(com.zalririx.mitavio.ui.MitaVioSettingsFragment fragment);

  public abstract void injectPromotionsFragment(com.zalririx.promotion.ui.list.PromotionsFragment fragment);

  public abstract void injectPassFragment(com.zalririx.pass.ui.PassFragment fragment);

  public abstract void injectContactFragment(com.zalririx.contact.ui.ContactFragment fragment);

  public abstract void injectStationListFragment(com.zalririx.androidkit.station.list.StationListFragment fragment);

  public abstract void injectSolraLinSignUpExplanationFragment(com.zalririx.login.ui.limitedseatsexplanation.SolraLinSignUpExplanationFragment fragment);

  // Target of the injectFragment overload for TravelcardSelectionFragment.
  public abstract void injectTravelcardSelectionFragment(com.zalririx.pass.ui.tariff.TravelcardSelectionFragment fragment);

  // Target of the inject overload for DalteRioPinVerificationFragment;
  // injectDalteRioVerificationFragment handles the other DalteRio verification fragment.
  public abstract void injectDalteRioPinVerificationFragment(com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment fragment);

  public abstract void injectCountryCodeSelectionFragment(com.zalririx.androidkit.login.ui.countrylist.CountryCodeSelectionFragment fragment);

  public abstract void injectPromotionDetailsFragment(com.zalririx.promotion.ui.details.PromotionDetailsFragment fragment);

  // Target of the inject overload for TransactionDetailFragment.
  public abstract void injectTransactionDetailFragment(com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment fragment);

  public abstract void injectLegacyCalsaRaFragment(com.zalririx.pass.ui.calsaRa.LegacyCalsaRaFragment fragment);

  // Target of onHistoryFragment below.
  public abstract void injectHistoryFragment(com.zalririx.androidkit.history.HistoryFragment fragment);

  public abstract void injectTravelFragment(com.zalririx.androidkit.travel.TravelFragment fragment);

  public abstract void injectWelcomeFragment(com.zalririx.androidkit.signup.welcome.WelcomeFragment fragment);

  public abstract void injectJourneyFragment(com.zalririx.androidkit.journey.JourneyFragment fragment);

  // Target of the inject overload for DalteRioVerificationFragment.
  public abstract void injectDalteRioVerificationFragment(com.zalririx.login.ui.dalterio.DalteRioVerificationFragment fragment);

  public abstract void injectHalfFarePassFragment(com.zalririx.pass.ui.halfFare.HalfFarePassFragment fragment);

  public abstract void injectNoPassFragment(com.zalririx.pass.ui.NoPassFragment fragment);

  public abstract void injectVVVAnnualPassFragment(com.zalririx.pass.ui.VVVAnnualPassFragment fragment);

  public abstract void injectRegionDetailsFragment(com.zalririx.androidkit.region.details.RegionDetailsFragment fragment);

  public abstract void injectPaymentProfilesFragment(com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment fragment);

  public abstract void injectLocationPermissionRequestFragment(com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment fragment);

  // Reached through injectFragment2, not through the injectFragment overloads, so it stays outside
  // their overload resolution.
  public abstract void injectWebViewFragment(app.hilt.WebViewFragment fragment);

  // Target of the inject overload for MitaVioCountdownFragment.
  public abstract void injectMitaVioCountdownFragment(com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment fragment);

  public abstract void injectJalteToFragment(app.obnomex.JalteToFragment fragment);

  public abstract void injectAboutCompanyFragment(about.company.AboutCompanyFragment fragment);

  // Target of injectFragment(AboutFragment) below.
  public abstract void injectAboutFragment(com.zalririx.about.ui.AboutFragment fragment);

  // Target of onAccountSettings below.
  public abstract void injectAccountSettingsFragment(com.zalririx.androidkit.settings.account.AccountSettingsFragment fragment);

  // Six injectFragment overloads follow, for three pass fragments, AboutFragment,
  // DatePickerFragment and CreditHistoryFragment; Java picks one at compile time by the argument's
  // static type, so a fragment held only as a general Fragment matches none of them.
  @Override
  public final void injectFragment(com.zalririx.pass.ui.zone.PassZonesFragment fragment) {
    injectPassZonesFragment(fragment);
  }

  // Final forwarding only; the subclass's injectPassMetaSelectionFragment does the work.
  @Override
  public final void injectFragment(com.zalririx.pass.ui.tariff.PassMetaSelectionFragment fragment) {
    injectPassMetaSelectionFragment(fragment);
  }

  // Same forwarding for the travelcard selection fragment.
  @Override
  public final void injectFragment(com.zalririx.pass.ui.tariff.TravelcardSelectionFragment fragment) {
    injectTravelcardSelectionFragment(fragment);
  }

  // Forwards the about fragment; final, so no subclass can change the route.
  @Override
  public final void injectFragment(com.zalririx.about.ui.AboutFragment target) {
    injectAboutFragment(target);
  }

  // Six inject overloads, for the two DalteRio fragments, the MitaVio countdown and settings
  // fragments and the journey-summary and transaction details fragments, each pair one fragment
  // type with its abstract method.
  @Override
  public final void inject(com.zalririx.login.ui.dalterio.DalteRioVerificationFragment target) {
    injectDalteRioVerificationFragment(target);
  }

  // Forwards the DalteRio PIN fragment to its own injector, separate from the one for the other
  // DalteRio fragment above.
  @Override
  public final void inject(com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment target) {
    injectDalteRioPinVerificationFragment(target);
  }

  // Forwards the web-view fragment; it carries the name injectFragment2 while sharing the
  // one-fragment shape of the injectFragment overloads.
  @Override
  public final void injectFragment2(app.hilt.WebViewFragment target) {
    injectWebViewFragment(target);
  }

  // Forwarding overload for the MitaVio countdown fragment.
  @Override
  public final void inject(com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment target) {
    injectMitaVioCountdownFragment(target);
  }

  // Forwarding overload for DatePickerFragment.
  @Override
  public final void injectFragment(app.di.fragment.DatePickerFragment target) {
    injectDatePickerFragment(target);
  }

  // Despite its name this sets nothing: it forwards the permission fragment to
  // injectPhysicalActivityPermissionFragment.
  @Override
  public final void setComponentBuilder(app.injection.PhysicalActivityPermissionFragment target) {
    injectPhysicalActivityPermissionFragment(target);
  }

  // Callback-style name, but it only injects the history fragment.
  @Override
  public final void onHistoryFragment(com.zalririx.androidkit.history.HistoryFragment target) {
    injectHistoryFragment(target);
  }

  // Forwarding overload for the journey-summary details fragment.
  @Override
  public final void inject(com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment target) {
    injectJourneyHistoryDetailsFragment(target);
  }

  // Forwarding overload for the transaction details fragment.
  @Override
  public final void inject(com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment target) {
    injectTransactionDetailFragment(target);
  }

  // Named for a ready fragment, yet it only injects the payment method details fragment.
  @Override
  public final void onDetailsFragmentReady(com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment target) {
    injectPaymentMethodDetailsFragment(target);
  }

  // Only injects the account settings fragment.
  @Override
  public final void onAccountSettings(com.zalririx.androidkit.settings.account.AccountSettingsFragment target) {
    injectAccountSettingsFragment(target);
  }

  // Forwarding overload for CreditHistoryFragment, the last of the six injectFragment overloads.
  @Override
  public final void injectFragment(credithistory.CreditHistoryFragment target) {
    injectCreditHistoryFragment(target);
  }

  // Last bridge in the class; forwards the MitaVio settings fragment.
  @Override
  public final void inject(com.zalririx.mitavio.ui.MitaVioSettingsFragment instance) {
    injectMitaVioSettingsFragment(instance);
  }
}
