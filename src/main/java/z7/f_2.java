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
public abstract class f_2 implements dagger.hilt.internal.GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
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

  public abstract DefaultViewModelFactories.InternalFactoryFactory a();


  public abstract void B(app.howitworks.ui.HowItWorksFragment fragment);

  public abstract void C(com.zalririx.login.ui.email.EmailPinVerificationFragment fragment);

  public abstract void D(com.zalririx.companions.ui.selection.CompanionSelectionFragment fragment);

  public abstract void E(app.history3.HistoryJourneysFragment fragment);

  public abstract void F(com.zalririx.androidkit.login.ui.phonenumber.MobileNumberFragment fragment);

  public abstract void G(com.zalririx.pass.ui.calsaRa.CalsaRaFragment fragment);

  public abstract void H(com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment fragment);

  public abstract void I(app.di.fragment.DatePickerFragment fragment);

  public abstract void J(app.ticket.ui.TicketFragment fragment);

  public abstract void K(com.zalririx.about.ui.partners.PartnersFragment fragment);

  public abstract void L(com.zalririx.androidkit.signup.rooted.RootedDeviceFragment fragment);

  public abstract void M(com.zalririx.promotion.ui.list.PromotionListFragment fragment);

  public abstract void N(com.zalririx.companions.ui.details.CompanionDetailsFragment fragment);

  public abstract void O(credithistory.CreditHistoryFragment fragment);

  public abstract void P(com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment fragment);

  public abstract void Q(app.injection.PhysicalActivityPermissionFragment fragment);

  public abstract void R(invoices.ui.PaymentHistoryFragment fragment);

  public abstract void S(com.zalririx.companions.ui.list.CompanionsListFragment fragment);

  public abstract void T(com.zalririx.pass.ui.tariff.PassMetaSelectionFragment fragment);

  public abstract void U(com.zalririx.androidkit.region.list.RegionListFragment fragment);

  public abstract void V(com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment fragment);

  public abstract void W(com.zalririx.loyaltydiscount.ui.LoyaltyDiscountFragment fragment);

  public abstract void X(com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment fragment);

  public abstract void Y(com.zalririx.promotion.ui.join.BelmeRixFragment fragment);

  public abstract void Z(invite.share.PromoCodeShareFragment fragment);

  public abstract void a0(app.easteregg2.EasterEggFragment fragment);

  public abstract void b(com.zalririx.login.ui.email.EmailVerificationFragment fragment);

  public abstract void b0(app.selvafen.SelvaFenFragment fragment);

  public abstract void c(app.ticket.ui.TicketPagerFragment fragment);

  public abstract void c0(com.zalririx.pass.ui.zone.PassZonesFragment fragment);

  public abstract void d(com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment fragment);

  public abstract void d0(com.zalririx.mitavio.ui.MitaVioSettingsFragment fragment);

  public abstract void e(com.zalririx.promotion.ui.list.PromotionsFragment fragment);

  public abstract void e0(com.zalririx.pass.ui.PassFragment fragment);

  public abstract void f(com.zalririx.contact.ui.ContactFragment fragment);

  public abstract void f0(com.zalririx.androidkit.station.list.StationListFragment fragment);

  public abstract void g(com.zalririx.login.ui.limitedseatsexplanation.SolraLinSignUpExplanationFragment fragment);

  public abstract void g0(com.zalririx.pass.ui.tariff.TravelcardSelectionFragment fragment);

  public abstract void h(com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment fragment);

  public abstract void h0(com.zalririx.androidkit.login.ui.countrylist.CountryCodeSelectionFragment fragment);

  public abstract void i(com.zalririx.promotion.ui.details.PromotionDetailsFragment fragment);

  public abstract void i0(com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment fragment);

  public abstract void j(com.zalririx.pass.ui.calsaRa.LegacyCalsaRaFragment fragment);

  public abstract void j0(com.zalririx.androidkit.history.HistoryFragment fragment);

  public abstract void k(com.zalririx.androidkit.travel.TravelFragment fragment);

  public abstract void l(com.zalririx.androidkit.signup.welcome.WelcomeFragment fragment);

  public abstract void m(com.zalririx.androidkit.journey.JourneyFragment fragment);

  public abstract void n(com.zalririx.login.ui.dalterio.DalteRioVerificationFragment fragment);

  public abstract void o(com.zalririx.pass.ui.halfFare.HalfFarePassFragment fragment);

  public abstract void p(com.zalririx.pass.ui.NoPassFragment fragment);

  public abstract void q(com.zalririx.pass.ui.VVVAnnualPassFragment fragment);

  public abstract void r(com.zalririx.androidkit.region.details.RegionDetailsFragment fragment);

  public abstract void s(com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment fragment);

  public abstract void t(com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment fragment);

  public abstract void u(app.hilt.WebViewFragment fragment);

  public abstract void v(com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment fragment);

  public abstract void w(app.obnomex.JalteToFragment fragment);

  public abstract void x(about.company.AboutCompanyFragment fragment);

  public abstract void y(com.zalririx.about.ui.AboutFragment fragment);

  public abstract void z(com.zalririx.androidkit.settings.account.AccountSettingsFragment fragment);

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return a();
  }

  @Override
  public final void injectFragment(com.zalririx.pass.ui.zone.PassZonesFragment fragment) {
    c0(fragment);
  }

  @Override
  public final void injectFragment(com.zalririx.pass.ui.tariff.PassMetaSelectionFragment fragment) {
    T(fragment);
  }

  @Override
  public final void injectFragment(com.zalririx.pass.ui.tariff.TravelcardSelectionFragment fragment) {
    g0(fragment);
  }

  @Override
  public final void injectCompanionsListFragment(com.zalririx.companions.ui.list.CompanionsListFragment fragment) {
    S(fragment);
  }

  @Override
  public final void injectCompanionSelectionFragment(com.zalririx.companions.ui.selection.CompanionSelectionFragment fragment) {
    D(fragment);
  }

  @Override
  public final void injectCompanionDetailsFragment(com.zalririx.companions.ui.details.CompanionDetailsFragment fragment) {
    N(fragment);
  }

  @Override
  public final void injectPaymentHistoryFragment(invoices.ui.PaymentHistoryFragment target) {
    R(target);
  }

  @Override
  public final void injectSelvaFenFragment(app.selvafen.SelvaFenFragment target) {
    b0(target);
  }

  @Override
  public final void injectEasterEggFragment(app.easteregg2.EasterEggFragment target) {
    a0(target);
  }

  @Override
  public final void injectFragment(com.zalririx.about.ui.AboutFragment target) {
    y(target);
  }

  @Override
  public final void inject(com.zalririx.login.ui.dalterio.DalteRioVerificationFragment target) {
    n(target);
  }

  @Override
  public final void inject(com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment target) {
    h(target);
  }

  @Override
  public final void injectFragment2(app.hilt.WebViewFragment target) {
    u(target);
  }

  @Override
  public final void inject(com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment target) {
    v(target);
  }

  @Override
  public final void injectTicketPagerFragment(app.ticket.ui.TicketPagerFragment target) {
    c(target);
  }

  @Override
  public final void injectTicketFragment(app.ticket.ui.TicketFragment target) {
    J(target);
  }

  @Override
  public final void injectFragment(app.di.fragment.DatePickerFragment target) {
    I(target);
  }

  @Override
  public final void setComponentBuilder(app.injection.PhysicalActivityPermissionFragment target) {
    Q(target);
  }

  @Override
  public final void onHistoryFragment(com.zalririx.androidkit.history.HistoryFragment target) {
    j0(target);
  }

  @Override
  public final void inject(com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment target) {
    H(target);
  }

  @Override
  public final void inject(com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment target) {
    i0(target);
  }

  @Override
  public final void injectPaymentProfilesFragment(com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment target) {
    s(target);
  }

  @Override
  public final void onDetailsFragmentReady(com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment target) {
    d(target);
  }

  @Override
  public final void injectStationListFragment(com.zalririx.androidkit.station.list.StationListFragment target) {
    f0(target);
  }

  @Override
  public final void onAccountSettings(com.zalririx.androidkit.settings.account.AccountSettingsFragment target) {
    z(target);
  }

  @Override
  public final void injectJourneyFragment(com.zalririx.androidkit.journey.JourneyFragment target) {
    m(target);
  }

  @Override
  public final void injectLocationPermissionRequestFragment(com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment target) {
    t(target);
  }

  @Override
  public final void injectLocationPermissionDeniedFragment(com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment target) {
    X(target);
  }

  @Override
  public final void injectWelcomeFragment(com.zalririx.androidkit.signup.welcome.WelcomeFragment target) {
    l(target);
  }

  @Override
  public final void injectRegionListFragment(com.zalririx.androidkit.region.list.RegionListFragment target) {
    U(target);
  }

  @Override
  public final void injectTravelFragment(com.zalririx.androidkit.travel.TravelFragment target) {
    k(target);
  }

  @Override
  public final void injectFragment(credithistory.CreditHistoryFragment target) {
    O(target);
  }

  @Override
  public final void injectPromoCodeShareFragment(invite.share.PromoCodeShareFragment target) {
    Z(target);
  }

  @Override
  public final void inject(com.zalririx.mitavio.ui.MitaVioSettingsFragment instance) {
    d0(instance);
  }

  @Override
  public final void injectJalteToFragment(app.obnomex.JalteToFragment fragment) {
    w(fragment);
  }
}
