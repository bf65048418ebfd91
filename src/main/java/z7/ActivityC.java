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
public abstract class ActivityC implements dagger.hilt.internal.GeneratedComponent, ActivityComponent,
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

  /**
   * Entry point that Hilt's DefaultViewModelFactories reads to make an activity's default
   * view-model factory; abstract, so the concrete subclass supplies the instance.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Gives a builder for a new view-model component; ViewModelC in this document is a base of that
   * component type.
   */
  public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

  /**
   * Read by Hilt's FragmentComponentManager through the builder entry point this class implements,
   * so each fragment in the activity can get its own component, whose base here is FragmentC.
   */
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * Raw Map with no type arguments, so a reader gets unchecked entries and must cast keys and
   * values itself.
   */
  public abstract Map getViewModelKeys();

  /**
   * Target of onJalteToActivity at the end of the class; the subclass's body does the actual
   * injection.
   */
  public abstract void injectJalteToActivity(com.zalririx.jalteto.ui.JalteToActivity activity);

  /**
   * Target of the injectActivity overload for AboutActivity below.
   */
  public abstract void injectAboutActivity(com.zalririx.about.ui.AboutActivity activity);

  /**
   * Target of onCompanionsActivity below, which reaches it under a callback-style name.
   */
  public abstract void injectCompanionsActivity(com.zalririx.companions.ui.CompanionsActivity activity);

  public abstract void injectHowItWorkActivity(com.zalririx.howitworks.ui.HowItWorkActivity activity);

  public abstract void injectAppFeedActivity(com.zalririx.appfeed.ui.AppFeedActivity activity);

  /**
   * Target of onRegistrationRequested below.
   */
  public abstract void injectAccountSettingsRegistrationActivity(com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity activity);

  public abstract void injectEasterEggActivity(com.zalririx.about.easteregg.ui.EasterEggActivity activity);

  public abstract void injectStartupActivity(com.zalririx.androidkit.signup.StartupActivity activity);

  public abstract void injectDeleteAccountActivity(com.zalririx.deleteaccount.ui.DeleteAccountActivity activity);

  public abstract void injectLegalDocumentActivity(com.zalririx.legaldocument.ui.LegalDocumentActivity activity);

  public abstract void injectContactActivity(com.zalririx.contact.ui.ContactActivity activity);

  public abstract void injectWebViewActivity(com.zalririx.androidkit.web.WebViewActivity activity);

  /**
   * Target of the inject overload for PermissionsAcceptanceActivity below.
   */
  public abstract void injectPermissionsAcceptanceActivity(com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity activity);

  public abstract void injectCreatePaymentMethodActivity(com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity activity);

  /**
   * Target of the injectActivity overload for the relay activity; the two injectActivity overloads
   * differ only by parameter type, so Java picks one at compile time from the argument's static
   * type.
   */
  public abstract void injectMobilePayConfirmationRelayActivity(com.zalririx.payment.ui.MobilePayConfirmationRelayActivity activity);

  public abstract void injectSettingsActivity(com.zalririx.androidkit.settings.SettingsActivity activity);

  public abstract void injectJourneyActivity(com.zalririx.androidkit.journey.JourneyActivity activity);

  public abstract void injectInviteFriendsActivity(com.zalririx.invitefriends.ui.InviteFriendsActivity activity);

  public abstract void injectAboutCompanyActivity(com.zalririx.about.ui.company.AboutCompanyActivity activity);

  public abstract void injectTicketActivity(com.zalririx.androidkit.ticket.TicketActivity activity);

  /**
   * Target of onHistoryActivity below.
   */
  public abstract void injectHistoryActivity(com.zalririx.androidkit.history.HistoryActivity activity);

  public abstract void injectStationSelectionActivity(com.zalririx.androidkit.station.StationSelectionActivity activity);

  /**
   * Target of onLoginFinished below, so a call named for a finished login ends up injecting the
   * login activity.
   */
  public abstract void injectLoginActivity(com.zalririx.androidkit.login.ui.LoginActivity activity);

  public abstract void injectPromotionsRegistrationActivity(com.zalririx.promotion.ui.PromotionsRegistrationActivity activity);

  public abstract void injectLegalDocumentUpdateActivity(com.zalririx.legaldocument.ui.LegalDocumentUpdateActivity activity);

  /**
   * Target of the inject overload for MitaVioSettingsActivity below.
   */
  public abstract void injectMitaVioSettingsActivity(com.zalririx.mitavio.ui.MitaVioSettingsActivity activity);

  public abstract void injectPassActivity(com.zalririx.pass.ui.PassActivity activity);

  public abstract void injectPromotionsActivity(com.zalririx.promotion.ui.PromotionsActivity activity);

  public abstract void injectPaymentActivity(com.zalririx.androidkit.payment.PaymentActivity activity);

  /**
   * Target of the inject overload for JourneyHistoryActivity below.
   */
  public abstract void injectJourneyHistoryActivity(com.zalririx.androidkit.history.journey.JourneyHistoryActivity activity);

  /**
   * Target of inject(MainActivity) below; the subclass supplies the body.
   */
  public abstract void injectMainActivity(com.zalririx.androidkit.MainActivity activity);

  /**
   * Final, so a subclass cannot reroute it; it only hands the relay activity to
   * injectMobilePayConfirmationRelayActivity.
   */
  @Override
  public final void injectActivity(com.zalririx.payment.ui.MobilePayConfirmationRelayActivity activity) {
    injectMobilePayConfirmationRelayActivity(activity);
  }

  /**
   * Same one-step forwarding for AboutActivity, fixed by final whichever subclass is built.
   */
  @Override
  public final void injectActivity(com.zalririx.about.ui.AboutActivity activity) {
    injectAboutActivity(activity);
  }

  /**
   * Despite the callback-style name, nothing runs here but forwarding the companions activity to
   * its abstract injector.
   */
  @Override
  public final void onCompanionsActivity(com.zalririx.companions.ui.CompanionsActivity target) {
    injectCompanionsActivity(target);
  }

  /**
   * One of four inject overloads here, for MainActivity, JourneyHistoryActivity,
   * PermissionsAcceptanceActivity and MitaVioSettingsActivity; each forwards to the matching
   * abstract method and none does more.
   */
  @Override
  public final void inject(com.zalririx.androidkit.MainActivity target) {
    injectMainActivity(target);
  }

  /**
   * Forwards the history activity and does nothing else.
   */
  @Override
  public final void onHistoryActivity(com.zalririx.androidkit.history.HistoryActivity target) {
    injectHistoryActivity(target);
  }

  /**
   * Forwarding overload for JourneyHistoryActivity; chosen over the others only when the
   * argument's static type is that class.
   */
  @Override
  public final void inject(com.zalririx.androidkit.history.journey.JourneyHistoryActivity target) {
    injectJourneyHistoryActivity(target);
  }

  /**
   * Called with the registration activity, it only injects it; the name speaks of a request but no
   * request is made here.
   */
  @Override
  public final void onRegistrationRequested(com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity target) {
    injectAccountSettingsRegistrationActivity(target);
  }

  /**
   * Forwarding overload for PermissionsAcceptanceActivity.
   */
  @Override
  public final void inject(com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity target) {
    injectPermissionsAcceptanceActivity(target);
  }

  /**
   * Called with the login activity, it only injects it and reads no login result.
   */
  @Override
  public final void onLoginFinished(com.zalririx.androidkit.login.ui.LoginActivity target) {
    injectLoginActivity(target);
  }

  /**
   * Forwards the feed activity to injectAppFeedActivity and nothing more.
   */
  @Override
  public final void onFeedActivity(com.zalririx.appfeed.ui.AppFeedActivity target) {
    injectAppFeedActivity(target);
  }

  /**
   * Forwarding overload for MitaVioSettingsActivity.
   */
  @Override
  public final void inject(com.zalririx.mitavio.ui.MitaVioSettingsActivity instance) {
    injectMitaVioSettingsActivity(instance);
  }

  /**
   * Last bridge: forwards the JalteTo activity to its abstract injector.
   */
  @Override
  public final void onJalteToActivity(com.zalririx.jalteto.ui.JalteToActivity instance) {
    injectJalteToActivity(instance);
  }
}
