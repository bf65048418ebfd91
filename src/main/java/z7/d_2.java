// Generated Hilt activity component base (stands in for the annotation processor's output).
package z7;

import java.util.Map;

import app.about.AboutActivityInjector;
import app.hilt.WebViewActivityInjector;
import app.startup.StartupActivityComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import mobilepay.MobilePayActivityInjector;
import promotion.ui.PromotionsActivityInjector;
import promotion.ui.PromotionsRegistrationInjector;

/**
 * The activity component: the view-model entry points and the activities' injectors.
 */
public abstract class d_2 implements dagger.hilt.internal.GeneratedComponent, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    StartupActivityComponent, MobilePayActivityInjector, WebViewActivityInjector,
    AboutActivityInjector, PromotionsActivityInjector, PromotionsRegistrationInjector,
    app.companions.CompanionsActivityCallback,
    com.zalririx.pass.ui.PassActivityInjector,
    app.activity.ActivityInjector,
    app.settingsmain.SettingsActivityComponent,
    app.history2.HistoryActivityCallback,
    app.history3.JourneyHistoryActivityInjector,
    com.zalririx.androidkit.payment.PaymentActivityComponent,
    com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivityComponent,
    com.zalririx.androidkit.station.StationSelectionActivityComponent,
    app.settings.RegistrationListener,
    com.zalririx.androidkit.journey.JourneyActivityComponent,
    app.injection.ActivityInjector,
    app.login.LoginResultListener,
    com.zalririx.androidkit.ticket.TicketActivityComponent,
    app.feed.ui.AppFeedListener,
    mitavio.MitaVioActivityComponent, communityinjection.CheckInRequested {

  public abstract DefaultViewModelFactories.InternalFactoryFactory a();

  public abstract ViewModelComponentBuilder F();

  public abstract FragmentComponentBuilder G();

  public abstract Map p();

  public abstract void A(com.zalririx.jalteto.ui.JalteToActivity activity);

  public abstract void B(com.zalririx.about.ui.AboutActivity activity);

  public abstract void C(com.zalririx.companions.ui.CompanionsActivity activity);

  public abstract void D(com.zalririx.howitworks.ui.HowItWorkActivity activity);

  public abstract void E(com.zalririx.appfeed.ui.AppFeedActivity activity);

  public abstract void H(com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity activity);

  public abstract void I(com.zalririx.about.easteregg.ui.EasterEggActivity activity);

  public abstract void b(com.zalririx.androidkit.signup.StartupActivity activity);

  public abstract void c(com.zalririx.deleteaccount.ui.DeleteAccountActivity activity);

  public abstract void d(com.zalririx.legaldocument.ui.LegalDocumentActivity activity);

  public abstract void e(com.zalririx.contact.ui.ContactActivity activity);

  public abstract void f(com.zalririx.androidkit.web.WebViewActivity activity);

  public abstract void g(com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity activity);

  public abstract void h(com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity activity);

  public abstract void i(com.zalririx.payment.ui.MobilePayConfirmationRelayActivity activity);

  public abstract void j(com.zalririx.androidkit.settings.SettingsActivity activity);

  public abstract void k(com.zalririx.androidkit.journey.JourneyActivity activity);

  public abstract void l(com.zalririx.invitefriends.ui.InviteFriendsActivity activity);

  public abstract void m(com.zalririx.about.ui.company.AboutCompanyActivity activity);

  public abstract void n(com.zalririx.androidkit.ticket.TicketActivity activity);

  public abstract void o(com.zalririx.androidkit.history.HistoryActivity activity);

  public abstract void q(com.zalririx.androidkit.station.StationSelectionActivity activity);

  public abstract void r(com.zalririx.androidkit.login.ui.LoginActivity activity);

  public abstract void s(com.zalririx.promotion.ui.PromotionsRegistrationActivity activity);

  public abstract void t(com.zalririx.legaldocument.ui.LegalDocumentUpdateActivity activity);

  public abstract void u(com.zalririx.mitavio.ui.MitaVioSettingsActivity activity);

  public abstract void v(com.zalririx.pass.ui.PassActivity activity);

  public abstract void w(com.zalririx.promotion.ui.PromotionsActivity activity);

  public abstract void x(com.zalririx.androidkit.payment.PaymentActivity activity);

  public abstract void y(com.zalririx.androidkit.history.journey.JourneyHistoryActivity activity);

  public abstract void z(com.zalririx.androidkit.MainActivity activity);

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return a();
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    return F();
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return G();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    return p();
  }

  @Override
  public final void injectStartupActivity(com.zalririx.androidkit.signup.StartupActivity activity) {
    b(activity);
  }

  @Override
  public final void injectActivity(com.zalririx.payment.ui.MobilePayConfirmationRelayActivity activity) {
    i(activity);
  }

  @Override
  public final void injectWebViewActivity(com.zalririx.androidkit.web.WebViewActivity activity) {
    f(activity);
  }

  @Override
  public final void injectActivity(com.zalririx.about.ui.AboutActivity activity) {
    B(activity);
  }

  @Override
  public final void injectPromotionsActivity(com.zalririx.promotion.ui.PromotionsActivity activity) {
    w(activity);
  }

  @Override
  public final void injectPromotionsRegistrationActivity(
      com.zalririx.promotion.ui.PromotionsRegistrationActivity activity) {
    s(activity);
  }

  @Override
  public final void onCompanionsActivity(com.zalririx.companions.ui.CompanionsActivity target) {
    C(target);
  }

  @Override
  public final void injectPassActivity(com.zalririx.pass.ui.PassActivity activity) {
    v(activity);
  }

  @Override
  public final void inject(com.zalririx.androidkit.MainActivity target) {
    z(target);
  }

  @Override
  public final void onHistoryActivity(com.zalririx.androidkit.history.HistoryActivity target) {
    o(target);
  }

  @Override
  public final void inject(com.zalririx.androidkit.history.journey.JourneyHistoryActivity target) {
    y(target);
  }

  @Override
  public final void injectPaymentActivity(com.zalririx.androidkit.payment.PaymentActivity target) {
    x(target);
  }

  @Override
  public final void injectCreatePaymentMethodActivity(com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity target) {
    h(target);
  }

  @Override
  public final void injectStationSelectionActivity(com.zalririx.androidkit.station.StationSelectionActivity target) {
    q(target);
  }

  @Override
  public final void onRegistrationRequested(com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity target) {
    H(target);
  }

  @Override
  public final void injectJourneyActivity(com.zalririx.androidkit.journey.JourneyActivity target) {
    k(target);
  }

  @Override
  public final void inject(com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity target) {
    g(target);
  }

  @Override
  public final void onLoginFinished(com.zalririx.androidkit.login.ui.LoginActivity target) {
    r(target);
  }

  @Override
  public final void injectTicketActivity(com.zalririx.androidkit.ticket.TicketActivity target) {
    n(target);
  }

  @Override
  public final void onFeedActivity(com.zalririx.appfeed.ui.AppFeedActivity target) {
    E(target);
  }

  @Override
  public final void inject(com.zalririx.mitavio.ui.MitaVioSettingsActivity instance) {
    u(instance);
  }

  @Override
  public final void injectSettingsActivity(com.zalririx.androidkit.settings.SettingsActivity activity) {
    j(activity);
  }

  @Override
  public final void onJalteToActivity(com.zalririx.jalteto.ui.JalteToActivity instance) {
    A(instance);
  }
}
