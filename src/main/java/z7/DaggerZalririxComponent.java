/*
 * Wires the application's object graph for Dagger Hilt: builder() takes an
 * ApplicationContextModule, fills in six default modules and builds AppComponentImpl.
 * AppComponentImpl keeps app-wide singletons in DoubleCheck-wrapped provider fields that construct
 * nothing until their first get(), while unscoped bindings are private methods that return a new
 * object on every call. Each provider field is backed by a switching provider whose int id selects
 * one construction branch. Child components for retained activity state, activities, fragments,
 * view models and services are made by small builders that reject null inputs and keep references
 * to their parent implementations, so they all read the same singleton providers. View models are
 * looked up by class-name string and built by ViewModelSwitchingProvider, and activities,
 * fragments, services and the Application get their fields through the inject methods.
 */
package z7;


import kotlinx.coroutines.CoroutineScope;


import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;

import androidx.lifecycle.SavedStateHandle;


import com.zalririx.about.easteregg.ui.EasterEggActivity;
import com.zalririx.about.ui.AboutActivity;
import com.zalririx.about.ui.AboutFragment;
import com.zalririx.about.ui.company.AboutCompanyActivity;
import com.zalririx.about.ui.partners.PartnersFragment;
import com.zalririx.android.ZalririxApplication;
import com.zalririx.androidkit.MainActivity;
import com.zalririx.androidkit.history.HistoryActivity;
import com.zalririx.androidkit.history.HistoryFragment;
import com.zalririx.androidkit.history.journey.JourneyHistoryActivity;
import com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment;
import com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment;
import com.zalririx.androidkit.journey.JourneyActivity;
import com.zalririx.androidkit.journey.JourneyFragment;
import com.zalririx.androidkit.login.ui.LoginActivity;
import com.zalririx.androidkit.login.ui.countrylist.CountryCodeSelectionFragment;
import com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment;
import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberFragment;
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment;
import com.zalririx.androidkit.payment.PaymentActivity;
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity;
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment;
import com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment;
import com.zalririx.androidkit.region.details.RegionDetailsFragment;
import com.zalririx.androidkit.region.list.RegionListFragment;
import com.zalririx.androidkit.settings.SettingsActivity;
import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity;
import com.zalririx.androidkit.signup.StartupActivity;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment;
import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity;
import com.zalririx.androidkit.signup.rooted.RootedDeviceFragment;
import com.zalririx.androidkit.signup.welcome.WelcomeFragment;
import com.zalririx.androidkit.station.StationSelectionActivity;
import com.zalririx.androidkit.station.list.StationListFragment;
import com.zalririx.androidkit.ticket.TicketActivity;
import com.zalririx.androidkit.travel.TravelFragment;
import com.zalririx.androidkit.travel.mitavio.model.MitaVioPromptUiModelMapper;
import com.zalririx.androidkit.web.WebViewActivity;
import com.zalririx.appfeed.ui.AppFeedActivity;
import com.zalririx.common.adapters.json.CommunityIdAdapter;
import com.zalririx.common.adapters.json.CreditItemTypeAdapter;
import com.zalririx.common.adapters.json.ErrorDescriptionAdapter;
import com.zalririx.common.adapters.json.InstantTypeAdapter;
import com.zalririx.common.adapters.json.MgmCampaignAmountTypeAdapter;
import com.zalririx.common.adapters.json.PaymentProviderTypeAdapter;
import com.zalririx.common.adapters.json.PromoCodeEntryConfirmTypeAdapter;
import com.zalririx.common.adapters.json.PromoCodeEntryPostStepTypeAdapter;
import com.zalririx.common.adapters.json.SupportBackOfficeRestTypeAdapter;
import com.zalririx.common.domain.model.DependencyInfo;
import com.zalririx.common.push.FirebaseMessagingServiceImpl;
import com.zalririx.common.sdk.data.storage.SupportBackOfficeDtoTypeAdapter;
import com.zalririx.jalteto.ui.JalteToActivity;
import com.zalririx.companions.ui.CompanionsActivity;
import com.zalririx.companions.ui.details.CompanionDetailsFragment;
import com.zalririx.companions.ui.list.CompanionsListFragment;
import com.zalririx.companions.ui.selection.CompanionSelectionFragment;
import com.zalririx.contact.ui.ContactActivity;
import com.zalririx.contact.ui.ContactFragment;
import com.zalririx.deleteaccount.ui.DeleteAccountActivity;
import com.zalririx.howitworks.ui.HowItWorkActivity;
import com.zalririx.invitefriends.ui.InviteFriendsActivity;
import com.zalririx.legaldocument.ui.LegalDocumentActivity;
import com.zalririx.legaldocument.ui.LegalDocumentUpdateActivity;
import com.zalririx.login.ui.email.EmailPinVerificationFragment;
import com.zalririx.login.ui.email.EmailVerificationFragment;
import com.zalririx.login.ui.limitedseatsexplanation.SolraLinSignUpExplanationFragment;
import com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment;
import com.zalririx.login.ui.dalterio.DalteRioVerificationFragment;
import com.zalririx.loyaltydiscount.ui.LoyaltyDiscountFragment;
import com.zalririx.motiondata.service.MotionDataCollectionService;
import com.zalririx.pass.ui.NoPassFragment;
import com.zalririx.pass.ui.PassActivity;
import com.zalririx.pass.ui.PassFragment;
import com.zalririx.pass.ui.VVVAnnualPassFragment;
import com.zalririx.pass.ui.halfFare.HalfFarePassFragment;
import com.zalririx.pass.ui.calsaRa.LegacyCalsaRaFragment;
import com.zalririx.pass.ui.calsaRa.CalsaRaFragment;
import com.zalririx.pass.ui.tariff.PassMetaSelectionFragment;
import com.zalririx.pass.ui.tariff.TravelcardSelectionFragment;
import com.zalririx.pass.ui.zone.PassZonesFragment;
import com.zalririx.payment.adyen.AdyenDropInService;
import com.zalririx.payment.ui.MobilePayConfirmationRelayActivity;
import com.zalririx.promotion.ui.PromotionsActivity;
import com.zalririx.promotion.ui.PromotionsRegistrationActivity;
import com.zalririx.promotion.ui.details.PromotionDetailsFragment;
import com.zalririx.promotion.ui.join.BelmeRixFragment;
import com.zalririx.promotion.ui.list.PromotionsFragment;
import com.zalririx.sdk.api.ZalririxSdkBuilder;
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder;
import com.zalririx.mitavio.ui.MitaVioSettingsActivity;
import com.zalririx.mitavio.ui.MitaVioSettingsFragment;
import com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment;
import com.zalririx.ticket.ui.model.qr.QrMaker;
import com.google.gson.Gson;


import java.text.DateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;



/**
 * Holds only the static builder() entry point and the private implementation classes; it has no
 * instance members, so a component graph can only come from builder().build().
 */
public abstract class DaggerZalririxComponent {

  /**
   * Each call returns a new, empty Builder. Builders share no state, so two separate builder()
   * chains produce two independent graphs, each with its own set of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven modules the application component needs. Only the application-context
   * module has a setter here; build() creates the other six with their no-argument constructors.
   */
  public static final class Builder {

    /**
     * Required input: build() throws an IllegalStateException while this is still null.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    /**
     * This field and the five module fields below are assigned nowhere in this file except inside
     * build(). Because build() stores what it creates, a second build() on the same Builder hands
     * the same module objects to the second graph, although each graph still gets its own cached
     * providers.
     */
    private app.customercare.CustomerCareProvider2 customerCareProvider2;

    private app.di2.AppModule di2AppModule;

    private di.AppModule diAppModule;

    private app.factory.ComponentBuilder componentBuilder;

    private app.di.DataPushModule dataPushModule;

    private app.di.RootDetectionModule rootDetectionModule;

    /**
     * Private so that builder() is the one way to obtain an instance.
     */
    private Builder() {
    }

    /**
     * Stores the module after checkNotNull, which throws NullPointerException for null, and
     * returns this so the call can chain into build(). Calling it twice keeps the last module.
     */
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Validates the required module, defaults the rest and constructs AppComponentImpl. That
     * constructor only allocates provider wrappers, so no application object is instantiated until
     * something calls get() on a provider or one of the inject methods.
     */
    public z7.SingletonC build() {
      // Fails fast with an IllegalStateException naming ApplicationContextModule if the setter was
      // never called, instead of failing later inside some provider.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      // The six null checks only default a module that has not been set yet; since nothing else
      // sets these fields, the first build() creates all six.
      if (customerCareProvider2 == null) {
        this.customerCareProvider2 = new app.customercare.CustomerCareProvider2();
      }
      if (di2AppModule == null) {
        this.di2AppModule = new app.di2.AppModule();
      }
      if (diAppModule == null) {
        this.diAppModule = new di.AppModule();
      }
      if (componentBuilder == null) {
        this.componentBuilder = new app.factory.ComponentBuilder();
      }
      if (dataPushModule == null) {
        this.dataPushModule = new app.di.DataPushModule();
      }
      if (rootDetectionModule == null) {
        this.rootDetectionModule = new app.di.RootDetectionModule();
      }
      // Argument order must match the AppComponentImpl constructor, which takes these seven
      // modules in exactly this sequence.
      return new AppComponentImpl(applicationContextModule, customerCareProvider2, di2AppModule, diAppModule, componentBuilder, dataPushModule, rootDetectionModule);
    }
  }

  /**
   * Application-wide component. Scoped bindings sit in provider fields wrapped by DoubleCheck, so
   * each object is built once on its first get() and reused afterwards; unscoped bindings are
   * private methods that build a new object per call. Child components receive this instance and
   * reach its members through the static accessors.
   */
  private static final class AppComponentImpl extends z7.SingletonC {

    /**
     * Self reference handed to every SwitchingProvider and child builder; each of them calls back
     * into this instance whenever it constructs an object.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Module objects are kept after construction because unscoped methods and SwitchingProvider
     * branches call their provide methods lazily, long after the constructor has returned.
     */
    private final app.di.DataPushModule dataPushModule;

    private final di.AppModule diAppModule;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private final app.di2.AppModule di2AppModule;

    private final app.customercare.CustomerCareProvider2 customerCareProvider2;

    private final app.factory.ComponentBuilder componentBuilder;

    private final app.di.RootDetectionModule rootDetectionModule;

    /**
     * Provider fields start null and are filled by initialize through initialize5; nothing may
     * read them before the constructor finishes, and nothing in this file does.
     */
    private dagger.internal.Provider buildConfigurationProvider;

    /**
     * Raw, uncaching provider for id 1. Only the DoubleCheck wrapper in
     * remoteConfigRepositoryProvider is read elsewhere; calling get() on this field directly would
     * build a new repository each time.
     */
    private dagger.internal.Provider firebaseRemoteConfigRepositoryProvider;

    private dagger.internal.Provider remoteConfigRepositoryProvider;

    private dagger.internal.Provider gsonProvider;

    private dagger.internal.Provider firebaseFlagEnabledProviderProvider;

    private dagger.internal.Provider featureFlagRemoteServiceProvider;

    private dagger.internal.Provider userClientOptionsRepositoryImplProvider;

    private dagger.internal.Provider clientOptionsRepositoryProvider;

    private dagger.internal.Provider userClientOptionsFlagProviderProvider;

    private dagger.internal.Provider clientOptionsServiceProvider;

    private dagger.internal.Provider coroutineScopeProvider;

    private dagger.internal.Provider buildConfigProviderProvider;

    private dagger.internal.Provider zalririxSdkBuilderProvider;

    private dagger.internal.Provider appInfoProviderProvider;

    private dagger.internal.Provider appInfoRepositoryProvider;

    private dagger.internal.Provider zalririxSdkManagerProvider;

    private dagger.internal.Provider notificationManagerCompatProvider;

    private dagger.internal.Provider dataStoreProvider;

    private dagger.internal.Provider dataStorePreferencesProvider;

    private dagger.internal.Provider preferencesRepositoryProvider;

    private dagger.internal.Provider checkInStationStoreProvider;

    private dagger.internal.Provider notificationChannelFactoryProvider;

    private dagger.internal.Provider notificationProvider;

    private dagger.internal.Provider journeyTrackingRepositoryProvider;

    private dagger.internal.Provider trackerRepositoryProvider;

    private dagger.internal.Provider notificationManagerProvider;

    private dagger.internal.Provider mitaVioListenerProvider;

    /**
     * Stored without DoubleCheck, so each get() builds a new SdkWarningsObserver together with
     * fresh notifiers; the application receives it through DoubleCheck.lazy, which caches one
     * instance inside that Lazy.
     */
    private dagger.internal.Provider sdkWarningsObserverProvider;

    private dagger.internal.Provider permissionFlowManagerProvider;

    private dagger.internal.Provider powerSaveNotificationControllerProvider;

    private dagger.internal.Provider powerSaveNotificationProvider;

    private dagger.internal.Provider journeyWatcherProvider;

    private dagger.internal.Provider okHttpDispatcherProvider;

    private dagger.internal.Provider defaultHttpClientProvider;

    private dagger.internal.Provider converterFactoryProvider;

    private dagger.internal.Provider solneNoByCodeApiProvider;

    private dagger.internal.Provider acceptLanguageProviderProvider;

    private dagger.internal.Provider authHeadersInterceptorProvider;

    private dagger.internal.Provider httpClientProvider;

    private dagger.internal.Provider solneNoApiProvider;

    private dagger.internal.Provider zalririxSolneNoRepositoryProvider;

    private dagger.internal.Provider analyticsTrackerProvider;

    private dagger.internal.Provider analyticsServiceImplProvider;

    private dagger.internal.Provider analyticsServiceProvider;

    private dagger.internal.Provider analyticsEventSenderProvider;

    private dagger.internal.Provider sdkAuthenticatorProvider;

    private dagger.internal.Provider sdkRepositoryProvider;

    private dagger.internal.Provider mitaVioMessagingServiceProvider;

    private dagger.internal.Provider communityRepositoryProvider;

    /**
     * Unwrapped provider for id 38. initialize3 wraps it into userRepositoryProvider, and only
     * that wrapper caches the SdkUserRepository that the rest of the graph shares.
     */
    private dagger.internal.Provider sdkUserRepositoryProvider;

    private dagger.internal.Provider userRepositoryProvider;

    private dagger.internal.Provider customerCareProvider;

    private dagger.internal.Provider passRepositoryProvider;

    private dagger.internal.Provider passCacheProvider;

    private dagger.internal.Provider userApiClientProvider;

    private dagger.internal.Provider userPreferencesRepositoryImplProvider;

    private dagger.internal.Provider userPreferencesRepositoryProvider;

    private dagger.internal.Provider communityConfigApiProvider;

    private dagger.internal.Provider accountManagement2Provider;

    private dagger.internal.Provider networkStatePortProvider;

    private dagger.internal.Provider selvaFenReminderProvider;

    private dagger.internal.Provider userDetailsEditorProvider;

    private dagger.internal.Provider appFeedApiClientProvider;

    private dagger.internal.Provider appFeedRepositoryProvider;

    private dagger.internal.Provider appFeedRepositoryContractProvider;

    private dagger.internal.Provider apiClientProvider;

    private dagger.internal.Provider checkInStationResolverProvider;

    private dagger.internal.Provider companionSelectionContractProvider;

    private dagger.internal.Provider journeyHistoryRepositoryProvider;

    private dagger.internal.Provider cacheStoreProvider;

    private dagger.internal.Provider paymentLocalSourceProvider;

    private dagger.internal.Provider paymentRepositoryProvider;

    private dagger.internal.Provider paymentServiceProviderProvider;

    private dagger.internal.Provider paymentMethodValidator2Provider;

    private dagger.internal.Provider notifyCompanionPassesUpdatedProvider;

    private dagger.internal.Provider paymentMethodRequestProviderProvider;

    private dagger.internal.Provider paymentMethodCreateViewProvider;

    private dagger.internal.Provider creditItemsDataSourceFactoryProvider;

    private dagger.internal.Provider userServiceProvider;

    private dagger.internal.Provider userDeactivationServiceProvider;

    private dagger.internal.Provider userApiProvider;

    private dagger.internal.Provider authenticationApiClientProvider;

    private dagger.internal.Provider remoteApiProvider;

    private dagger.internal.Provider journeySummaryRepositoryProvider;

    private dagger.internal.Provider paymentApiProvider;

    private dagger.internal.Provider infoServiceProvider;

    private dagger.internal.Provider legalDocumentApiProvider;

    private dagger.internal.Provider rejsekortCardApiProvider;

    private dagger.internal.Provider networkServiceProvider;

    private dagger.internal.Provider mobilePayApiClientProvider;

    private dagger.internal.Provider phoneNumberVerificationApiClientProvider;

    private dagger.internal.Provider notificationSettingsApiProvider;

    private dagger.internal.Provider ticketRepositoryProvider;

    private dagger.internal.Provider paymentMethodValidatorProvider;

    private dagger.internal.Provider draftPaymentMethodSourceProvider;

    private dagger.internal.Provider evdedorPlusApiClientProvider;

    private dagger.internal.Provider regionStateMapperProvider;

    private dagger.internal.Provider transactionsDataSourceFactoryProvider;

    private dagger.internal.Provider motionDataServiceControllerProvider;

    /**
     * Unwrapped provider for id 86; initialize5 wraps it into sdkEventsSourceProvider, the field
     * that TravelViewModel reads.
     */
    private dagger.internal.Provider sdkEventsRepositoryProvider;

    private dagger.internal.Provider sdkEventsSourceProvider;

    private dagger.internal.Provider motionDataRepositoryProvider;

    private dagger.internal.Provider rootDetectionApiProvider;

    private dagger.internal.Provider rootBeerProvider;

    private dagger.internal.Provider screenHostProvider;

    private dagger.internal.Provider sensorMetadataCollectorProvider;

    private dagger.internal.Provider motionDataRecorderProvider;

    /**
     * Stores the modules, then runs the five initialize steps. Their order is required:
     * initialize3 wraps sdkUserRepositoryProvider, which initialize2 assigns, and initialize5
     * wraps sdkEventsRepositoryProvider, which initialize4 assigns. Swapping either pair would
     * pass null to DoubleCheck.provider, which rejects a null delegate.
     */
    private AppComponentImpl(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule,
        app.di.RootDetectionModule rootDetectionModule) {

      // Module fields are set before any initialize call, although the providers created there
      // only read them later, inside get().
      this.dataPushModule = dataPushModule;
      this.diAppModule = diAppModule;
      this.applicationContextModule = applicationContextModule;
      this.di2AppModule = di2AppModule;
      this.customerCareProvider2 = customerCareProvider2;
      this.componentBuilder = componentBuilder;
      this.rootDetectionModule = rootDetectionModule;
      // First block: feature flags, Gson, coroutine scope, SDK setup, datastore, notification
      // plumbing and the tracker repository.
      initialize(applicationContextModule, customerCareProvider2, di2AppModule,
          diAppModule, componentBuilder, dataPushModule,
          rootDetectionModule);
      // Second block: notification manager, warnings observer, permission flow, both HTTP clients,
      // analytics, the SDK authenticator and the community repository.
      initialize2(applicationContextModule, customerCareProvider2, di2AppModule,
          diAppModule, componentBuilder, dataPushModule,
          rootDetectionModule);
      // Third block: user, pass, preferences, app feed, API client, companions, journey history
      // and payment providers; its first line depends on a field from the second block.
      initialize3(applicationContextModule, customerCareProvider2, di2AppModule,
          diAppModule, componentBuilder, dataPushModule,
          rootDetectionModule);
      // Fourth block: REST service interfaces, payment-method creation, validators, paging
      // factories and the motion-data controller.
      initialize4(applicationContextModule, customerCareProvider2, di2AppModule,
          diAppModule, componentBuilder, dataPushModule,
          rootDetectionModule);
      // Last block: SDK events, motion-data upload, root detection, the screen host and the sensor
      // recorder; its first line depends on sdkEventsRepositoryProvider from the fourth block.
      initialize5(applicationContextModule, customerCareProvider2, di2AppModule,
          diAppModule, componentBuilder, dataPushModule,
          rootDetectionModule);
    }

    /**
     * Static accessors like this one give SwitchingProvider and the child components a single path
     * to the private providers and factory methods. Accessors that return a provider hand out the
     * cached wrapper; accessors for unscoped bindings build a new object on every call.
     */
    static dagger.internal.Provider motionDataRepositoryProvider(AppComponentImpl component) {
      return component.motionDataRepositoryProvider;
    }

    static dagger.internal.Provider userApiClientProvider(AppComponentImpl component) {
      return component.userApiClientProvider;
    }

    static Locale locale(AppComponentImpl component) {
      return component.locale();
    }

    /**
     * Builds a new CustomerCareFactory per call from the cached SDK manager and a freshly
     * assembled CustomerCareScreenFactory. ContactFragment injection calls it, so each injected
     * fragment gets its own factory chain while sharing the one SDK manager.
     */
    private customercare.CustomerCareFactory customerCareFactory() {
      return new customercare.CustomerCareFactory((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get(), customerCareScreenFactory());
    }

    /**
     * Combines a new PermissionChecker over the application context with the SDK version from
     * diAppModule; PermissionFlowManager (id 23) receives it through the static accessor below.
     */
    private permissions.NotificationPermissionChecker notificationPermissionChecker() {
      return new permissions.NotificationPermissionChecker(permissionChecker(), diAppModule.provideSdkVersion());
    }

    static dagger.internal.Provider motionDataRecorderProvider(AppComponentImpl component) {
      return component.motionDataRecorderProvider;
    }

    static dagger.internal.Provider userRepositoryProvider(AppComponentImpl component) {
      return component.userRepositoryProvider;
    }

    static permissions.LocationPermissionChecker2 locationPermissionChecker2(AppComponentImpl component) {
      return component.locationPermissionChecker2();
    }

    /**
     * Asks diAppModule for a DateFormat for the current locale. Nothing caches the locale, so each
     * DateFormat is built from whatever locale() returns at the moment of the call.
     */
    private DateFormat dateFormat() {
      return diAppModule.provideDateFormat(locale());
    }

    /**
     * Wraps the cached tracker repository (id 9) in a new SdkTrackingEventsProvider; the warnings
     * observer (id 8) and MainActivityViewModel each get a separate wrapper around the same
     * repository.
     */
    private app.sdkconfig.SdkTrackingEventsProvider sdkTrackingEventsProvider() {
      return new app.sdkconfig.SdkTrackingEventsProvider((app.repository.TrackerRepository) trackerRepositoryProvider.get());
    }

    static dagger.internal.Provider ticketRepositoryProvider(AppComponentImpl component) {
      return component.ticketRepositoryProvider;
    }

    static dagger.internal.Provider regionStateMapperProvider(AppComponentImpl component) {
      return component.regionStateMapperProvider;
    }

    static app.login.LoginStageRepository loginStageRepository(AppComponentImpl component) {
      return component.loginStageRepository();
    }

    /**
     * Feeds a freshly built IsoDateFormatter into diAppModule.provideIsoFormatter; the result is
     * injected into DatePickerFragment.
     */
    private app.di.fragment.DatePickerDataMapper datePickerDataMapper() {
      return diAppModule.provideIsoFormatter(isoDateFormatter());
    }

    /**
     * Assembles the selected-companions use case from the cached selection contract (id 54), a new
     * CompanionRepositoryUseCase, a locale-based sorter and the cached community repository.
     * CompanionSelectionViewModel and CompanionsButtonViewModel each receive their own instance,
     * but both observe the same cached selection contract.
     */
    private app.companion.domain.ObserveSelectedCompanions observeSelectedCompanions() {
      return new app.companion.SelectedCompanionsUseCase((app.companions.domain.CompanionSelectionContract) companionSelectionContractProvider.get(), companionRepositoryUseCase(), companionSorter(), (app.repository.CommunityRepository) communityRepositoryProvider.get());
    }

    static dagger.internal.Provider notifyCompanionPassesUpdatedProvider(AppComponentImpl component) {
      return component.notifyCompanionPassesUpdatedProvider;
    }

    static app.di.RootDetectionModule rootDetectionModule(AppComponentImpl component) {
      return component.rootDetectionModule;
    }

    static loyaltydiscount.domain.RejsekortCardRepository rejsekortCardRepository(AppComponentImpl component) {
      return component.rejsekortCardRepository();
    }

    /**
     * Obtains a TimeFormatter from CurrencyModule for the current locale; DayTimeMapper and the
     * journey detail and station UI mappers in the view-model component use it.
     */
    private format.TimeFormatter timeFormatter() {
      return app.di.CurrencyModule.provide(locale());
    }

    /**
     * Wraps a companionRepository() built for this call; companion repositories are not cached, so
     * every use case instance holds a repository of its own.
     */
    private app.companion.CompanionRepositoryUseCase companionRepositoryUseCase() {
      return new app.companion.CompanionRepositoryUseCase(companionRepository());
    }

    static dagger.internal.Provider paymentMethodValidatorProvider(AppComponentImpl component) {
      return component.paymentMethodValidatorProvider;
    }

    static dagger.internal.Provider screenHostProvider(AppComponentImpl component) {
      return component.screenHostProvider;
    }

    static app.payment.session.MobilePayRepository mobilePayRepository(AppComponentImpl component) {
      return component.mobilePayRepository();
    }

    /**
     * Supplies the calsara.domain.CalsaRaRepository binding with an
     * account.deactivation.DeactivateAccountUseCase built over the cached UserDeactivationService
     * (id 66), a new DefaultProvider and a new HttpErrorMapper; CalsaRaValidator consumes it.
     */
    private calsara.domain.CalsaRaRepository calsaRaRepository() {
      return new account.deactivation.DeactivateAccountUseCase((user.api.UserDeactivationService) userDeactivationServiceProvider.get(), new app.dispatch.DefaultProvider(), httpErrorMapper());
    }

    /**
     * Another thin wrapper over the cached tracker repository, used by the warnings observer and
     * MainActivityViewModel.
     */
    private app.sdkconfig.SdkTrackingStateProvider sdkTrackingStateProvider() {
      return new app.sdkconfig.SdkTrackingStateProvider((app.repository.TrackerRepository) trackerRepositoryProvider.get());
    }

    static dagger.internal.Provider checkInStationResolverProvider(AppComponentImpl component) {
      return component.checkInStationResolverProvider;
    }

    static com.zalririx.motiondata.data.remote.MotionDataApiClient motionDataApiClient(AppComponentImpl component) {
      return component.motionDataApiClient();
    }

    /**
     * Builds the accessibility-statement URL provider from feature flags, resources and a
     * LanguageResolver. All three are created for this call; only the flag providers inside
     * featureFlagResolver() are cached. AboutViewModel is the consumer.
     */
    private accessibility2.AccessibilityStatementUrlProvider accessibilityStatementUrlProvider() {
      return new accessibility2.AccessibilityStatementUrlProvider(featureFlagResolver(), resources(), languageResolver());
    }

    /**
     * Idle-state wrapper around the cached tracker repository; the warnings observer (id 8) is the
     * only branch that asks for it.
     */
    private app.sdkconfig.IdleSdkStateProvider idleSdkStateProvider() {
      return new app.sdkconfig.IdleSdkStateProvider((app.repository.TrackerRepository) trackerRepositoryProvider.get());
    }

    static dagger.internal.Provider paymentLocalSourceProvider(AppComponentImpl component) {
      return component.paymentLocalSourceProvider;
    }

    static dagger.internal.Provider selvaFenReminderProvider(AppComponentImpl component) {
      return component.selvaFenReminderProvider;
    }

    static com.zalririx.motiondata.data.remote.MotionDataUploadClient motionDataUploadClient(AppComponentImpl component) {
      return component.motionDataUploadClient();
    }

    /**
     * Pairs the current locale with an AppConfigProvider over the cached community repository;
     * CustomerCareScreenFactory consumes the result.
     */
    private customercare.DispatchKeyResolver dispatchKeyResolver() {
      return new customercare.DispatchKeyResolver(locale(), appConfigProvider());
    }

    static dagger.internal.Provider paymentRepositoryProvider(AppComponentImpl component) {
      return component.paymentRepositoryProvider;
    }

    static dagger.internal.Provider transactionsDataSourceFactoryProvider(AppComponentImpl component) {
      return component.transactionsDataSourceFactoryProvider;
    }

    static permissions.NotificationPermissionChecker notificationPermissionChecker(AppComponentImpl component) {
      return component.notificationPermissionChecker();
    }

    /**
     * Supplies the calsara.domain.LegacyCalsaRaRepository binding with an
     * account.deactivation.DeleteAccountUseCase over the cached UserService (id 65);
     * LegacyCalsaRaValidator consumes it.
     */
    private calsara.domain.LegacyCalsaRaRepository legacyCalsaRaRepository() {
      return new account.deactivation.DeleteAccountUseCase((user.api.UserService) userServiceProvider.get(), new app.dispatch.DefaultProvider(), httpErrorMapper());
    }

    /**
     * Obtains the payment gateway from PermissionModule using the cached ApiClient (id 53).
     * PaymentMethodCreator (id 63) and the service component's PaymentDetailsService both call it,
     * each getting a new gateway over the same client.
     */
    private app.payment.session.PaymentGateway paymentGateway() {
      return app.di.PermissionModule.provide((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider paymentServiceProviderProvider(AppComponentImpl component) {
      return component.paymentServiceProviderProvider;
    }

    static dagger.internal.Provider userDetailsEditorProvider(AppComponentImpl component) {
      return component.userDetailsEditorProvider;
    }

    static app.sdkconfig.SdkTrackingEventsProvider sdkTrackingEventsProvider(AppComponentImpl component) {
      return component.sdkTrackingEventsProvider();
    }

    /**
     * Builds a DensityProvider from the application context through StorageModule;
     * CommunityImagesMapper in the view-model component is the one reader.
     */
    private app.display.DensityProvider densityProvider() {
      return app.di.StorageModule.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Creates a PaymentProfileMapper with its own PaymentMethodMapper2; PaymentProfileRepository
     * (id 57) receives it together with a second, separate PaymentMethodMapper2.
     */
    private app.payment2.PaymentProfileMapper paymentProfileMapper() {
      return new app.payment2.PaymentProfileMapper(new app.payment2.PaymentMethodMapper2());
    }

    static dagger.internal.Provider permissionFlowManagerProvider(AppComponentImpl component) {
      return component.permissionFlowManagerProvider;
    }

    static permissions.ActivityRecognitionPermissionChecker activityRecognitionPermissionChecker(AppComponentImpl component) {
      return component.activityRecognitionPermissionChecker();
    }

    static app.companion.domain.ObserveSelectedCompanions observeSelectedCompanions(AppComponentImpl component) {
      return component.observeSelectedCompanions();
    }

    /**
     * Creates a new DividerItemDecoration from the application context for every caller, so the
     * fragments and view models that receive one never share an instance.
     */
    private androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration() {
      return app.di.ListModule.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps the cached SDK repository, which id 36 builds as an SdkAuthenticator, for
     * PaymentProfileRepository (id 57).
     */
    private app.payment3.PaymentSdkClient paymentSdkClient() {
      return new app.payment3.PaymentSdkClient((app.sdkconfig.SdkRepository) sdkRepositoryProvider.get());
    }

    static dagger.internal.Provider acceptLanguageProviderProvider(AppComponentImpl component) {
      return component.acceptLanguageProviderProvider;
    }

    static app.links.utm.UtmLinkBuilder utmLinkBuilder(AppComponentImpl component) {
      return component.utmLinkBuilder();
    }

    static app.companion.CompanionRepositoryUseCase companionRepositoryUseCase(AppComponentImpl component) {
      return component.companionRepositoryUseCase();
    }

    /**
     * Builds the API request builder from di2AppModule and the cached SDK manager; the
     * auth-headers interceptor (id 31) is the consumer, so this runs once, when that interceptor
     * is first needed.
     */
    private ZalririxApiRequestBuilder zalririxApiRequestBuilder() {
      return app.di2.RequestBuilderFactory.proxyProvideRequestBuilder(di2AppModule, (app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get());
    }

    /**
     * Creates the remote query service over the cached SDK manager and phone-verification client
     * (id 77), with a new DefaultProvider and HttpErrorMapper; PinVerificationViewModel and
     * DalteRioViewModel each get a new instance.
     */
    private app.remote.RemoteQueryService remoteQueryService() {
      return new app.remote.RemoteQueryServiceImpl((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get(), (com.zalririx.login.data.remote.PhoneNumberVerificationApiClient) phoneNumberVerificationApiClientProvider.get(), new app.dispatch.DefaultProvider(), httpErrorMapper());
    }

    static dagger.internal.Provider accountManagement2Provider(AppComponentImpl component) {
      return component.accountManagement2Provider;
    }

    static app.network.AuthApi authApi(AppComponentImpl component) {
      return component.authApi();
    }

    static app.sdkconfig.SdkTrackingStateProvider sdkTrackingStateProvider(AppComponentImpl component) {
      return component.sdkTrackingStateProvider();
    }

    /**
     * Creates the SolneNo store through SdkModule over the cached preferences repository (id 15)
     * and Gson (id 3); the SolneNo repository (id 24) takes it once, when that repository is first
     * built.
     */
    private app.checkin.storage.SolneNoStore solneNoStore() {
      return app.sdk.SdkModule.INSTANCE.createPreferencesStore((app.datastore.PreferencesRepository) preferencesRepositoryProvider.get(), (Gson) gsonProvider.get());
    }

    /**
     * Derives a price formatter from TrackingModule around a new NumberFormatter, which is itself
     * built for the locale current at the call.
     */
    private format.PriceTextFormatter priceTextFormatter() {
      return app.di.TrackingModule.provide(numberFormatter());
    }

    static dagger.internal.Provider analyticsTrackerProvider(AppComponentImpl component) {
      return component.analyticsTrackerProvider;
    }

    static app.auth.signup.EmailSignupService emailSignupService(AppComponentImpl component) {
      return component.emailSignupService();
    }

    static app.sdkconfig.IdleSdkStateProvider idleSdkStateProvider(AppComponentImpl component) {
      return component.idleSdkStateProvider();
    }

    /**
     * Creates a VibrationHelper around a Vibrator fetched from diAppModule for this call; the four
     * warning notifiers and the power-save controller each receive their own helper.
     */
    private app.ui.VibrationHelper vibrationHelper() {
      return new app.ui.VibrationHelper(vibrator());
    }

    /**
     * Obtains a NumberFormatter from LocaleModule for the locale computed at call time; price
     * formatting and PriceUiModelMapper build on it.
     */
    private format.NumberFormatter numberFormatter() {
      return app.di.LocaleModule.provide(locale());
    }

    static dagger.internal.Provider analyticsServiceProvider(AppComponentImpl component) {
      return component.analyticsServiceProvider;
    }

    static app.payment.session.EvdedorPlusRepository evdedorPlusRepository(AppComponentImpl component) {
      return component.evdedorPlusRepository();
    }

    static app.payment.session.PaymentGateway paymentGateway(AppComponentImpl component) {
      return component.paymentGateway();
    }

    /**
     * AppDomainProvider, AppNameProvider and ClientIdProvider each wrap the cached build-config
     * provider (id 7); together they are fed into AppInfoProvider (id 12).
     */
    private app.sdkconfig.AppDomainProvider appDomainProvider() {
      return new app.sdkconfig.AppDomainProvider((app.buildconfig.BuildConfigProvider) buildConfigProviderProvider.get());
    }

    /**
     * Builds the promotions port over the cached ApiClient; promotionsRepository() wraps it in a
     * PromotionsUseCase.
     */
    private promotion.domain.PromotionsPort promotionsPort() {
      return new promotions.PromotionsApiClient((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider appFeedApiClientProvider(AppComponentImpl component) {
      return component.appFeedApiClientProvider;
    }

    static permissions.BluetoothPermissionChecker2 bluetoothPermissionChecker2(AppComponentImpl component) {
      return component.bluetoothPermissionChecker2();
    }

    static app.payment2.PaymentProfileMapper paymentProfileMapper(AppComponentImpl component) {
      return component.paymentProfileMapper();
    }

    private app.sdkconfig.AppNameProvider appNameProvider() {
      return new app.sdkconfig.AppNameProvider((app.buildconfig.BuildConfigProvider) buildConfigProviderProvider.get());
    }

    /**
     * Each call creates a new PromotionsUseCase over a new port; CreditViewModel,
     * PromotionDetailsViewModel, PromotionListViewModel and PromotionFinder each obtain their own.
     */
    private promotion.domain.PromotionsRepository promotionsRepository() {
      return new promotions.PromotionsUseCase(promotionsPort());
    }

    static dagger.internal.Provider appFeedRepositoryContractProvider(AppComponentImpl component) {
      return component.appFeedRepositoryContractProvider;
    }

    static app.links.utm.WebViewChecker webViewChecker(AppComponentImpl component) {
      return component.webViewChecker();
    }

    static app.payment3.PaymentSdkClient paymentSdkClient(AppComponentImpl component) {
      return component.paymentSdkClient();
    }

    private app.sdkconfig.ClientIdProvider clientIdProvider() {
      return new app.sdkconfig.ClientIdProvider((app.buildconfig.BuildConfigProvider) buildConfigProviderProvider.get());
    }

    /**
     * Root of the locale chain: resources() feeds configuration(), which feeds locale(). None of
     * the three is cached, so every locale-dependent object re-derives them when it is created.
     */
    private Resources resources() {
      return diAppModule.provideResources(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    static dagger.internal.Provider coroutineScopeProvider(AppComponentImpl component) {
      return component.coroutineScopeProvider;
    }

    static app.repository.SessionRepository sessionRepository(AppComponentImpl component) {
      return component.sessionRepository();
    }

    static app.remote.RemoteQueryService remoteQueryService(AppComponentImpl component) {
      return component.remoteQueryService();
    }

    /**
     * Builds an AppConfigProvider from the cached community repository; DispatchKeyResolver
     * consumes it.
     */
    private app.customercare2.AppConfigProvider appConfigProvider() {
      return new app.customercare2.AppConfigProvider((app.repository.CommunityRepository) communityRepositoryProvider.get());
    }

    /**
     * Combines the cached root-detection API (id 88) and RootBeer instance (id 89) into a
     * RootDetectionRepository returned as the RootDetectionChecker; RootDetectionReporter, created
     * for TravelViewModel, consumes it.
     */
    private app.rootdetection.RootDetectionChecker rootDetectionChecker() {
      return new rootdetection.RootDetectionRepository((rootdetection.RootDetectionApi) rootDetectionApiProvider.get(), new app.dispatch.DefaultProvider(), (com.jaltarix.RootBeer) rootBeerProvider.get());
    }

    static dagger.internal.Provider appInfoRepositoryProvider(AppComponentImpl component) {
      return component.appInfoRepositoryProvider;
    }

    static app.companions.domain.ConfigRepository domainConfigRepository(AppComponentImpl component) {
      return component.domainConfigRepository();
    }

    static format.PriceTextFormatter priceTextFormatter(AppComponentImpl component) {
      return component.priceTextFormatter();
    }

    /**
     * Builds the journey notification formatter from the application context and current locale;
     * journeyNotifier() uses it.
     */
    private app.payment8.JourneyNotificationFormatter journeyNotificationFormatter() {
      return new app.payment8.JourneyNotificationFormatter(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), locale());
    }

    /**
     * Asks diAppModule to build the SDK factory from the cached SDK builder (id 11) and app-info
     * repository (id 12). Id 10 calls this once, when the SDK manager is first requested, which is
     * also the moment those two objects are created.
     */
    private app.sdk.setup.ZalririxSdkFactory zalririxSdkFactory() {
      return diAppModule.provideZalririxSdkConfig((ZalririxSdkBuilder) zalririxSdkBuilderProvider.get(), (app.sdkconfig.AppInfoRepository) appInfoRepositoryProvider.get());
    }

    static dagger.internal.Provider networkServiceProvider(AppComponentImpl component) {
      return component.networkServiceProvider;
    }

    static app.companions.domain.CompanionRepository companionRepository(AppComponentImpl component) {
      return component.companionRepository();
    }

    static format.NumberFormatter numberFormatter(AppComponentImpl component) {
      return component.numberFormatter();
    }

    /**
     * Creates an HttpErrorMapper around the cached Gson (id 3). Many repositories call it, each
     * receiving its own mapper but the same Gson, so error bodies are parsed with the same ten
     * type adapters everywhere.
     */
    private app.network5.HttpErrorMapper httpErrorMapper() {
      return new app.network5.HttpErrorMapper((Gson) gsonProvider.get());
    }

    /**
     * Wraps the cached SDK manager in a new SdkFlows; JourneyTrackingRepository, SdkAuthenticator
     * and SdkEventsRepository each get their own wrapper around the one manager.
     */
    private app.info.SdkFlows sdkFlows() {
      return new app.info.SdkFlows((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get());
    }

    static dagger.internal.Provider mitaVioMessagingServiceProvider(AppComponentImpl component) {
      return component.mitaVioMessagingServiceProvider;
    }

    static Configuration configuration(AppComponentImpl component) {
      return component.configuration();
    }

    static promotion.domain.PromotionsRepository promotionsRepository(AppComponentImpl component) {
      return component.promotionsRepository();
    }

    /**
     * Chains domainConfigRepository() into GetMaximalCompanionCount; companionAvailabilityCheck()
     * is the caller here, while the view-model component has a copy of this method for its own use
     * cases.
     */
    private app.companion.GetMaximalCompanionCount getMaximalCompanionCount() {
      return new app.companion.GetMaximalCompanionCount(domainConfigRepository());
    }

    /**
     * Builds the log tree set on the application: new message and crash trackers, a
     * FeatureFlagResolver and the cached application scope (id 6). Because
     * injectZalririxApplication2 calls this first, it creates the cached flag providers behind
     * featureFlagResolver() unless something asked for them earlier.
     */
    private app.logging.MaskingLogTree maskingLogTree() {
      return new app.logging.MaskingLogTree(new tracking.MessageTracker(), new tracking.CrashTracker(), featureFlagResolver(), (CoroutineScope) coroutineScopeProvider.get());
    }

    static dagger.internal.Provider mitaVioListenerProvider(AppComponentImpl component) {
      return component.mitaVioListenerProvider;
    }

    static app.credit.paging.CreditItemsPagedDataSource creditItemsPagedDataSource(AppComponentImpl component) {
      return component.creditItemsPagedDataSource();
    }

    static Resources resources(AppComponentImpl component) {
      return component.resources();
    }

    /**
     * Builds the checkout warning notifier from the application context, the cached MitaVio
     * listener (id 20), notification manager (id 19) and channel factory (id 18), plus a new
     * VibrationHelper.
     */
    private notification.CheckoutWarningNotifier checkoutWarningNotifier() {
      return new notification.CheckoutWarningNotifier(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (mitavio.listener.MitaVioListener) mitaVioListenerProvider.get(), (NotificationManager) notificationManagerProvider.get(), vibrationHelper(),
          (notification2.NotificationChannelFactory) notificationChannelFactoryProvider.get());
    }

    /**
     * Builds a locale-aware CompanionSorter; observeSelectedCompanions() and
     * SortedCompanionsUseCase use it.
     */
    private app.companion.CompanionSorter companionSorter() {
      return new app.companion.CompanionSorter(locale());
    }

    static dagger.internal.Provider buildConfigProviderProvider(AppComponentImpl component) {
      return component.buildConfigProviderProvider;
    }

    static customercare.CustomerCareFactory customerCareFactory(AppComponentImpl component) {
      return component.customerCareFactory();
    }

    static app.rootdetection.RootDetectionChecker rootDetectionChecker(AppComponentImpl component) {
      return component.rootDetectionChecker();
    }

    /**
     * Same notification plumbing as the checkout notifier, plus a PowerSaveModeChecker created for
     * this call.
     */
    private notification.PowerSaveWarningNotifier powerSaveWarningNotifier() {
      return new notification.PowerSaveWarningNotifier(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (NotificationManager) notificationManagerProvider.get(), powerSaveModeChecker(), vibrationHelper(),
          (notification2.NotificationChannelFactory) notificationChannelFactoryProvider.get());
    }

    /**
     * Obtains the ticket data source from PaymentModule over the cached ApiClient;
     * CheckInStationResolver (id 52) takes it as its first argument.
     */
    private stations.TicketDataSource ticketDataSource() {
      return app.di.PaymentModule.provide((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider buildConfigurationProvider(AppComponentImpl component) {
      return component.buildConfigurationProvider;
    }

    static DateFormat dateFormat(AppComponentImpl component) {
      return component.dateFormat();
    }

    static app.sdk.setup.ZalririxSdkFactory zalririxSdkFactory(AppComponentImpl component) {
      return component.zalririxSdkFactory();
    }

    /**
     * Out-of-community notifier: context, platform notification manager, a new VibrationHelper and
     * the shared channel factory, with no listener or checker.
     */
    private notification.OutOfCommunityWarningNotifier outOfCommunityWarningNotifier() {
      return new notification.OutOfCommunityWarningNotifier(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (NotificationManager) notificationManagerProvider.get(), vibrationHelper(), (notification2.NotificationChannelFactory) notificationChannelFactoryProvider.get());
    }

    /**
     * Builds the tracker mapper from the current locale and a new TravellerMapper;
     * JourneyTrackingRepository (id 9) takes it.
     */
    private app.sdk.mapping.TrackerMapper trackerMapper() {
      return new app.sdk.mapping.TrackerMapper(locale(), new app.sdk.mapping.TravellerMapper());
    }

    static dagger.internal.Provider communityConfigApiProvider(AppComponentImpl component) {
      return component.communityConfigApiProvider;
    }

    static app.di.fragment.DatePickerDataMapper datePickerDataMapper(AppComponentImpl component) {
      return component.datePickerDataMapper();
    }

    static app.info.SdkFlows sdkFlows(AppComponentImpl component) {
      return component.sdkFlows();
    }

    /**
     * Builds the DravaTra warning notifier with the shared notification manager and channel
     * factory; SdkWarningsObserver is its consumer.
     */
    private notification.DravaTraWarningNotifier dravaTraWarningNotifier() {
      return new notification.DravaTraWarningNotifier(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (NotificationManager) notificationManagerProvider.get(), vibrationHelper(), (notification2.NotificationChannelFactory) notificationChannelFactoryProvider.get());
    }

    /**
     * Obtains the booking data source from CardModule over the cached ApiClient; it is the third
     * argument of CheckInStationResolver (id 52).
     */
    private trackers.BookingDataSource bookingDataSource() {
      return app.di.CardModule.provide((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider companionSelectionContractProvider(AppComponentImpl component) {
      return component.companionSelectionContractProvider;
    }

    static format.TimeFormatter timeFormatter(AppComponentImpl component) {
      return component.timeFormatter();
    }

    static app.companion.CompanionSorter companionSorter(AppComponentImpl component) {
      return component.companionSorter();
    }

    /**
     * Creates a new OkHttpClientFactory per call through di2AppModule, each given the application
     * context and the one cached okhttp3.Dispatcher (id 27). Ids 26, 30 and 53 and
     * motionDataUploadClient() each call it.
     */
    private app.api.OkHttpClientFactory okHttpClientFactory() {
      return app.di2.ContextFactory.proxyProvideHttpClientFactory(di2AppModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (okhttp3.Dispatcher) okHttpDispatcherProvider.get());
    }

    /**
     * Obtains the transaction repository from MapModule over the cached SDK manager;
     * CreditViewModel and TransactionsViewModel each get a new one.
     */
    private transaction.TransactionRepository transactionRepository() {
      return app.di.MapModule.provide((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get());
    }

    static dagger.internal.Provider converterFactoryProvider(AppComponentImpl component) {
      return component.converterFactoryProvider;
    }

    static calsara.domain.CalsaRaRepository calsaRaRepository(AppComponentImpl component) {
      return component.calsaRaRepository();
    }

    static stations.TicketDataSource ticketDataSource(AppComponentImpl component) {
      return component.ticketDataSource();
    }

    /**
     * Obtains an IsoDateFormatter for the current locale from diAppModule; the date-picker,
     * user-details and companion mappers build on it.
     */
    private app.dateutil.IsoDateFormatter isoDateFormatter() {
      return diAppModule.provideIsoMapper(locale());
    }

    /**
     * Wraps the cached journey-history repository (id 55) in a paged data source.
     * TransactionsDataSourceFactory (id 84) takes one when first built, and since that factory is
     * cached, its data source lives as long as the component.
     */
    private transactions.TransactionsPagedDataSource transactionsPagedDataSource() {
      return new transactions.TransactionsPagedDataSource((app.mapping.JourneyHistoryRepository) journeyHistoryRepositoryProvider.get());
    }

    static dagger.internal.Provider paymentApiProvider(AppComponentImpl component) {
      return component.paymentApiProvider;
    }

    static accessibility2.AccessibilityStatementUrlProvider accessibilityStatementUrlProvider(AppComponentImpl component) {
      return component.accessibilityStatementUrlProvider();
    }

    static app.sdk.mapping.TrackerMapper trackerMapper(AppComponentImpl component) {
      return component.trackerMapper();
    }

    /**
     * Creates an InfoMapper with its own LegalDocumentTypeMapper for syncRepository().
     */
    private app.data.info.InfoMapper infoMapper() {
      return new app.data.info.InfoMapper(new app.data.info.LegalDocumentTypeMapper());
    }

    /**
     * Builds a TravelerMapper from resources; JourneyDataMapper wraps it.
     */
    private app.mapping.TravelerMapper travelerMapper() {
      return new app.mapping.TravelerMapper(resources());
    }

    static dagger.internal.Provider dataStoreProvider(AppComponentImpl component) {
      return component.dataStoreProvider;
    }

    static trackers.BookingDataSource bookingDataSource(AppComponentImpl component) {
      return component.bookingDataSource();
    }

    /**
     * Creates the sync repository as an InfoRepository over the cached InfoService (id 72);
     * check-in, journey-end, legal-document and not-ready flows call it, each getting a new
     * repository over the same service.
     */
    private app.repository.SyncRepository syncRepository() {
      return new info.data.InfoRepository((app.info.api.InfoService) infoServiceProvider.get(), new app.dispatch.DefaultProvider(), infoMapper());
    }

    /**
     * Supplies the app.repository.ConfigRepository binding with a UserAgentProvider over the
     * cached SDK manager; SensorMetadataCollector (id 92) consumes it.
     */
    private app.repository.ConfigRepository repositoryConfigRepository() {
      return new app.useragent.UserAgentProvider((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get());
    }

    static dagger.internal.Provider customerCareProvider(AppComponentImpl component) {
      return component.customerCareProvider;
    }

    static calsara.domain.LegacyCalsaRaRepository legacyCalsaRaRepository(AppComponentImpl component) {
      return component.legacyCalsaRaRepository();
    }

    static transaction.TransactionRepository transactionRepository(AppComponentImpl component) {
      return component.transactionRepository();
    }

    /**
     * Creates the first group of providers. Each line only allocates wrappers: a SwitchingProvider
     * records an id, and DoubleCheck.provider adds once-only, thread-safe caching around it. Line
     * order does not follow the ids, and a branch may read a field assigned later, because no
     * get() runs until construction has finished.
     */
    private void initialize(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule, app.di.RootDetectionModule rootDetectionModule) {
      // Id 2 backs the build-configuration binding; FirebaseRemoteConfigRepository (id 1) and
      // featureFlagResolver() read it.
      buildConfigurationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      // The assignment inside the call keeps the raw provider in
      // firebaseRemoteConfigRepositoryProvider while the outer field keeps the cached wrapper; the
      // other nested assignments in these blocks follow the same pattern.
      remoteConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(firebaseRemoteConfigRepositoryProvider = new SwitchingProvider(appComponentImpl, 1));
      // Gson (id 3) is cached, so every converter factory, HttpErrorMapper and preference store in
      // the graph shares one instance.
      gsonProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      // Caches the FirebaseFlagEnabledProvider built by id 0; featureFlagResolver() passes it as
      // its first FlagProvider.
      featureFlagRemoteServiceProvider = dagger.internal.DoubleCheck.provider(firebaseFlagEnabledProviderProvider = new SwitchingProvider(appComponentImpl, 0));
      // Client options: id 5 is the repository cached here, and id 4 on the next line builds a
      // flag provider over it.
      clientOptionsRepositoryProvider = dagger.internal.DoubleCheck.provider(userClientOptionsRepositoryImplProvider = new SwitchingProvider(appComponentImpl, 5));
      clientOptionsServiceProvider = dagger.internal.DoubleCheck.provider(userClientOptionsFlagProviderProvider = new SwitchingProvider(appComponentImpl, 4));
      // The application CoroutineScope (id 6) is cached, so every collaborator that launches work
      // shares one scope.
      coroutineScopeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      buildConfigProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      // SDK trio: id 11 builds the SDK builder from the context, id 12 the app-info provider, and
      // id 10 the SDK manager, which on its first get() pulls both of the others through
      // zalririxSdkFactory().
      zalririxSdkBuilderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      appInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(appInfoProviderProvider = new SwitchingProvider(appComponentImpl, 12));
      zalririxSdkManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      // NotificationManagerCompat (id 13) is shared by the channel factory, the tracker
      // repository, the power-save controller and the MitaVio notifier.
      notificationManagerCompatProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      // Datastore chain: id 16 opens the preferences DataStore, id 15 wraps it in
      // DataStorePreferences, cached as preferencesRepositoryProvider, and id 14 stores check-in
      // stations in those preferences with Gson.
      dataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      preferencesRepositoryProvider = dagger.internal.DoubleCheck.provider(dataStorePreferencesProvider = new SwitchingProvider(appComponentImpl, 15));
      checkInStationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      // Notification chain: the channel factory (id 18) needs NotificationManagerCompat, and the
      // Notification (id 17) needs the channel factory; both are cached, so the application and
      // the tracker repository receive the same Notification object.
      notificationChannelFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      notificationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      // Caches the JourneyTrackingRepository built by id 9, the tracker repository that many view
      // models, services and use cases read; its raw provider is kept in
      // journeyTrackingRepositoryProvider.
      trackerRepositoryProvider = dagger.internal.DoubleCheck.provider(journeyTrackingRepositoryProvider = new SwitchingProvider(appComponentImpl, 9));
    }

    /**
     * Builds a UserDetailsMapper around a new IsoDateFormatter; SdkUserRepository (id 38) receives
     * it.
     */
    private user.mapping.UserDetailsMapper userDetailsMapper() {
      return new user.mapping.UserDetailsMapper(isoDateFormatter());
    }

    static dagger.internal.Provider draftPaymentMethodSourceProvider(AppComponentImpl component) {
      return component.draftPaymentMethodSourceProvider;
    }

    static app.display.DensityProvider densityProvider(AppComponentImpl component) {
      return component.densityProvider();
    }

    static transactions.TransactionsPagedDataSource transactionsPagedDataSource(AppComponentImpl component) {
      return component.transactionsPagedDataSource();
    }

    private void initialize2(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule, app.di.RootDetectionModule rootDetectionModule) {
      // Id 19 supplies the platform NotificationManager used by the warning notifiers and
      // journeyNotifier().
      notificationManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      // Id 20 is the MitaVio listener shared by the checkout notifier, the MitaVio notifier,
      // MainActivity and one of the MitaVio view models.
      mitaVioListenerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      // Stored without DoubleCheck, so the SdkWarningsObserver from id 8 is not a singleton: each
      // get() builds a new observer with fresh notifiers.
      sdkWarningsObserverProvider = new SwitchingProvider(appComponentImpl, 8);
      // Id 23 is the PermissionFlowManager shared by the power-save controller, the MitaVio
      // notifier, activities, fragments and view models.
      permissionFlowManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      // Id 22 builds the PowerSaveNotificationController, cached under the PowerSaveNotification
      // name that JourneyWatcher (id 21) and MainActivity read.
      powerSaveNotificationProvider = dagger.internal.DoubleCheck.provider(powerSaveNotificationControllerProvider = new SwitchingProvider(appComponentImpl, 22));
      journeyWatcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      // HTTP stack: id 27 is the shared Dispatcher, id 26 the default client, id 28 the Gson
      // converter factory, and id 25 the SolneNo-by-code service built on the default client.
      okHttpDispatcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      defaultHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      converterFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      solneNoByCodeApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      // Authenticated client: id 32 supplies accepted languages, id 31 the interceptor built from
      // them, the request builder and app info, and id 30 the client that carries that
      // interceptor; id 29 and most REST services are created on this client.
      acceptLanguageProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      authHeadersInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      httpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      solneNoApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      // The SolneNo repository (id 24) joins both SolneNo services, the preferences store and the
      // SDK manager.
      zalririxSolneNoRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      // Analytics chain: id 35 creates the tracker from the context, id 34 the service over it,
      // cached as analyticsServiceProvider, and id 33 the event sender that activities, fragments
      // and view models receive.
      analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
      analyticsServiceProvider = dagger.internal.DoubleCheck.provider(analyticsServiceImplProvider = new SwitchingProvider(appComponentImpl, 34));
      analyticsEventSenderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
      // Id 36 is an SdkAuthenticator cached under sdkRepositoryProvider; payment, pass, user and
      // promotion code reach the SDK through this field.
      sdkRepositoryProvider = dagger.internal.DoubleCheck.provider(sdkAuthenticatorProvider = new SwitchingProvider(appComponentImpl, 36));
      mitaVioMessagingServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
      // The community repository (id 39) is cached here; the SdkUserRepository on the next line
      // depends on it.
      communityRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
      // Left unscoped here and wrapped on the first line of initialize3, which is why initialize2
      // has to run before initialize3.
      sdkUserRepositoryProvider = new SwitchingProvider(appComponentImpl, 38);
    }

    /**
     * Creates a JSON preference store through JsonModule over the cached preferences repository
     * and Gson; UserDetailsViewModel is the consumer.
     */
    private userdetails.JsonPreferenceStore jsonPreferenceStore() {
      return app.di.JsonModule.provide((app.datastore.PreferencesRepository) preferencesRepositoryProvider.get(), (Gson) gsonProvider.get());
    }

    static dagger.internal.Provider analyticsEventSenderProvider(AppComponentImpl component) {
      return component.analyticsEventSenderProvider;
    }

    static dagger.internal.Provider apiClientProvider(AppComponentImpl component) {
      return component.apiClientProvider;
    }

    static androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration(AppComponentImpl component) {
      return component.dividerItemDecoration();
    }

    static app.repository.ConfigRepository repositoryConfigRepository(AppComponentImpl component) {
      return component.repositoryConfigRepository();
    }

    private void initialize3(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule, app.di.RootDetectionModule rootDetectionModule) {
      // Wraps the raw SdkUserRepository provider from initialize2; every consumer reads this
      // wrapper, so one SdkUserRepository is shared app-wide even though id 38 itself is unscoped.
      userRepositoryProvider = dagger.internal.DoubleCheck.provider(sdkUserRepositoryProvider);
      // Id 40 turns the CustomerCareProvider2 module into the customer-care dependency read by
      // AboutViewModel.
      customerCareProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
      // Pass repository (id 41) and pass cache (id 42) both sit on the SDK manager; companion,
      // pass and session-reset code read them.
      passRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 41));
      passCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 42));
      // User API client (id 44) is a REST service on the authenticated client; id 43 wraps it as
      // the user-preferences repository read by MitaVio settings and the session resetter.
      userApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 44));
      userPreferencesRepositoryProvider = dagger.internal.DoubleCheck.provider(userPreferencesRepositoryImplProvider = new SwitchingProvider(appComponentImpl, 43));
      // Account management: id 46 is the community-config REST API and id 45 combines it with user
      // preferences, the user repository and the SDK manager.
      communityConfigApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 46));
      accountManagement2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 45));
      // Ids 47, 48 and 49 supply the network-state port, the SelvaFen reminder over preferences,
      // and the user-details editor over the user and community repositories.
      networkStatePortProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 47));
      selvaFenReminderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 48));
      userDetailsEditorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 49));
      // App feed: id 51 is the REST client and id 50 the repository over it, cached under the
      // contract field that AppFeedViewModel and AppFeedLoader read.
      appFeedApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 51));
      appFeedRepositoryContractProvider = dagger.internal.DoubleCheck.provider(appFeedRepositoryProvider = new SwitchingProvider(appComponentImpl, 50));
      // The ApiClient (id 53) is built from Gson, the SDK manager, its own OkHttpClientFactory and
      // the application scope; promotions, vouchers, tickets, bookings and credit history go
      // through it.
      apiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 53));
      // Check-in station resolver (id 52) combines the ticket and booking data sources with the
      // cached check-in station store.
      checkInStationResolverProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 52));
      // Ids 54 to 56: the companion selection contract, the journey-history repository and the
      // history cache store.
      companionSelectionContractProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 54));
      journeyHistoryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 55));
      cacheStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 56));
      // Payment: id 58 is the local source, id 57 the PaymentProfileRepository cached as
      // paymentRepositoryProvider, id 60 the payment service provider, and id 59 the
      // PaymentMethodValidator2 derived from it, the community repository and feature flags.
      paymentLocalSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 58));
      paymentRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 57));
      paymentServiceProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 60));
      paymentMethodValidator2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 59));
      // Id 61 holds the single NotifyCompanionPassesUpdated shared by PassUpdater, PassLinker and
      // CompanionPassesNotifier, so all three hold the same object.
      notifyCompanionPassesUpdatedProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 61));
    }

    /**
     * Builds the easteregg.feedback.UserRepository binding as a UserRepositoryImpl over the cached
     * UserApi (id 67). This is a different type from the cached app.repository.UserRepository, and
     * each easter-egg loader gets a new one.
     */
    private easteregg.feedback.UserRepository userRepository() {
      return new app.user2.UserRepositoryImpl((app.user3.UserApi) userApiProvider.get(), new app.dispatch.DefaultProvider());
    }

    static dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule(AppComponentImpl component) {
      return component.applicationContextModule;
    }

    static dagger.internal.Provider gsonProvider(AppComponentImpl component) {
      return component.gsonProvider;
    }

    static ZalririxApiRequestBuilder zalririxApiRequestBuilder(AppComponentImpl component) {
      return component.zalririxApiRequestBuilder();
    }

    static user.mapping.UserDetailsMapper userDetailsMapper(AppComponentImpl component) {
      return component.userDetailsMapper();
    }

    private void initialize4(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule, app.di.RootDetectionModule rootDetectionModule) {
      // Payment-method creation: id 63 builds the request provider, and id 62 builds the
      // PaymentMethodCreateView from it; several payment view models and the Drop-in service share
      // that cached view.
      paymentMethodRequestProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 63));
      paymentMethodCreateViewProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 62));
      // Id 64 caches the credit-items data-source factory, which takes one
      // CreditItemsPagedDataSource when first built.
      creditItemsDataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 64));
      // Ids 65 to 68 are Retrofit service interfaces for users, deactivation, the user API and
      // authentication, each created once on the authenticated client.
      userServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 65));
      userDeactivationServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 66));
      userApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 67));
      authenticationApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 68));
      // Journey summary: id 70 is the remote API and id 69 the repository built on it;
      // TravelerDetailsFetcher reads the repository.
      remoteApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 70));
      journeySummaryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 69));
      // Ids 71 to 74: payment API from preferences, InfoService, legal-document API and card API.
      paymentApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 71));
      infoServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 72));
      legalDocumentApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 73));
      rejsekortCardApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 74));
      // Id 75 builds the NetworkService from authApi(), the SDK repository and error mappers;
      // phone authentication uses it.
      networkServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 75));
      // Ids 76 and 77: the MobilePay and phone-verification REST clients.
      mobilePayApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 76));
      phoneNumberVerificationApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 77));
      // Notification settings: id 79 is the REST API, and id 78 builds the
      // NotificationSettingsRepository over it, exposed as the ticket repository binding.
      notificationSettingsApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 79));
      ticketRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 78));
      // Ids 80 to 85: the payment-method validator, the draft payment-method source, the
      // EvdedorPlus client, the region state mapper, the transactions factory and the motion-data
      // service controller.
      paymentMethodValidatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 80));
      draftPaymentMethodSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 81));
      evdedorPlusApiClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 82));
      regionStateMapperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 83));
      transactionsDataSourceFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 84));
      motionDataServiceControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 85));
      // Stored unwrapped and wrapped by initialize5; the SdkEventsRepository from id 86 becomes a
      // singleton only through sdkEventsSourceProvider.
      sdkEventsRepositoryProvider = new SwitchingProvider(appComponentImpl, 86);
    }

    /**
     * Fetches the Vibrator through diAppModule from the application context; vibrationHelper() and
     * the fragment component's VibrationPlayer call it.
     */
    private Vibrator vibrator() {
      return diAppModule.provideVibrator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    static dagger.internal.Provider clientOptionsRepositoryProvider(AppComponentImpl component) {
      return component.clientOptionsRepositoryProvider;
    }

    static dagger.internal.Provider remoteApiProvider(AppComponentImpl component) {
      return component.remoteApiProvider;
    }

    static app.checkin.storage.SolneNoStore solneNoStore(AppComponentImpl component) {
      return component.solneNoStore();
    }

    static userdetails.JsonPreferenceStore jsonPreferenceStore(AppComponentImpl component) {
      return component.jsonPreferenceStore();
    }

    private void initialize5(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.customercare.CustomerCareProvider2 customerCareProvider2,
        app.di2.AppModule di2AppModule, di.AppModule diAppModule, app.factory.ComponentBuilder componentBuilder,
        app.di.DataPushModule dataPushModule, app.di.RootDetectionModule rootDetectionModule) {
      // Requires initialize4 to have assigned sdkEventsRepositoryProvider; otherwise
      // DoubleCheck.provider would receive null and throw.
      sdkEventsSourceProvider = dagger.internal.DoubleCheck.provider(sdkEventsRepositoryProvider);
      // Motion data: id 87 is the uploader built from two REST clients, ids 88 and 89 serve root
      // detection, id 91 is an EventChannel shared as the screen host, id 92 the sensor metadata
      // collector, and id 90 the recorder combining 91 and 92.
      motionDataRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 87));
      rootDetectionApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 88));
      rootBeerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 89));
      screenHostProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 91));
      sensorMetadataCollectorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 92));
      motionDataRecorderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 90));
    }

    /**
     * Voucher port over the cached ApiClient; vouchersRepository() wraps it in a VoucherUseCase
     * for VoucherTotalCalculator.
     */
    private promotion.domain.VoucherPort voucherPort() {
      return new promotions.VoucherApiClient((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider remoteConfigRepositoryProvider(AppComponentImpl component) {
      return component.remoteConfigRepositoryProvider;
    }

    static dagger.internal.Provider journeySummaryRepositoryProvider(AppComponentImpl component) {
      return component.journeySummaryRepositoryProvider;
    }

    static app.ui.VibrationHelper vibrationHelper(AppComponentImpl component) {
      return component.vibrationHelper();
    }

    static easteregg.feedback.UserRepository userRepository(AppComponentImpl component) {
      return component.userRepository();
    }

    /**
     * Sets six fields on the application, in this order. The log tree pulls in the flag providers
     * and scope, the notification setters pull in the channel factory and
     * NotificationManagerCompat, and journeyNotifier() pulls in JourneyWatcher, which builds the
     * SDK manager, tracker repository and power-save controller. Only the third field defers work.
     */
    private ZalririxApplication injectZalririxApplication2(ZalririxApplication application) {
      // The application receives the MaskingLogTree through setTracker.
      app.component2.FieldInjector.setTracker(application, maskingLogTree());
      // setAnalytics receives the cached build-config provider (id 7).
      app.component2.FieldInjector.setAnalytics(application, (app.buildconfig.BuildConfigProvider) buildConfigProviderProvider.get());
      // DoubleCheck.lazy turns the unscoped observer provider into a Lazy that builds one
      // SdkWarningsObserver on its first get() and returns that same object afterwards.
      app.component2.FieldInjector.setSession(application, dagger.internal.DoubleCheck.lazy(sdkWarningsObserverProvider));
      // The Notification and NotificationManagerCompat here are the cached instances also given to
      // the tracker repository.
      app.component2.FieldInjector.setNotification(application, (Notification) notificationProvider.get());
      app.component2.FieldInjector.setNotificationManager(application, (androidx.core.app.NotificationManagerCompat) notificationManagerCompatProvider.get());
      // setLogger receives a JourneyNotifier built for this injection.
      app.component2.FieldInjector.setLogger(application, journeyNotifier());
      return application;
    }

    private promotion.domain.VouchersRepository vouchersRepository() {
      return new promotions.VoucherUseCase(voucherPort());
    }

    static dagger.internal.Provider preferencesRepositoryProvider(AppComponentImpl component) {
      return component.preferencesRepositoryProvider;
    }

    static dagger.internal.Provider solneNoByCodeApiProvider(AppComponentImpl component) {
      return component.solneNoByCodeApiProvider;
    }

    static app.sdkconfig.AppDomainProvider appDomainProvider(AppComponentImpl component) {
      return component.appDomainProvider();
    }

    static Vibrator vibrator(AppComponentImpl component) {
      return component.vibrator();
    }

    /**
     * Builds a CompanionAvailabilityChecker from a maximal-companion count;
     * CompanionsButtonViewModel consumes it.
     */
    private app.companion.domain.CompanionAvailabilityCheck companionAvailabilityCheck() {
      return new app.companion.CompanionAvailabilityChecker(getMaximalCompanionCount());
    }

    /**
     * Supplies the app.repository.Lifecycle binding with a WebViewAvailabilityChecker over the
     * application context; webViewChecker() hands it to di2AppModule.
     */
    private app.repository.Lifecycle lifecycle() {
      return new app.useragent.WebViewAvailabilityChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    static dagger.internal.Provider sdkRepositoryProvider(AppComponentImpl component) {
      return component.sdkRepositoryProvider;
    }

    static dagger.internal.Provider solneNoApiProvider(AppComponentImpl component) {
      return component.solneNoApiProvider;
    }

    static app.sdkconfig.AppNameProvider appNameProvider(AppComponentImpl component) {
      return component.appNameProvider();
    }

    static promotion.domain.VouchersRepository vouchersRepository(AppComponentImpl component) {
      return component.vouchersRepository();
    }

    /**
     * Creates a resolver over two flag providers and the build configuration, all cached. Example:
     * the first call triggers id 0, which needs id 1, which needs id 2, and the client-options
     * branch triggers id 4 and then id 5; a second call builds a new resolver but reuses those
     * five cached objects.
     */
    private app.featureflags3.FeatureFlagResolver featureFlagResolver() {
      return new app.featureflags3.FeatureFlagResolver((app.featureflags3.FlagProvider) featureFlagRemoteServiceProvider.get(), (app.featureflags3.FlagProvider) clientOptionsServiceProvider.get(), (app.featureflags.BuildConfiguration) buildConfigurationProvider.get());
    }

    static dagger.internal.Provider trackerRepositoryProvider(AppComponentImpl component) {
      return component.trackerRepositoryProvider;
    }

    static dagger.internal.Provider cacheStoreProvider(AppComponentImpl component) {
      return component.cacheStoreProvider;
    }

    static app.sdkconfig.ClientIdProvider clientIdProvider(AppComponentImpl component) {
      return component.clientIdProvider();
    }

    /**
     * Builds an activity-recognition checker from a new PermissionChecker and the SDK version;
     * PermissionFlowManager takes it.
     */
    private permissions.ActivityRecognitionPermissionChecker activityRecognitionPermissionChecker() {
      return new permissions.ActivityRecognitionPermissionChecker(permissionChecker(), diAppModule.provideSdkVersion());
    }

    /**
     * Creates a PermissionChecker over the application context; the four specific checkers and
     * PermissionFlowManager each receive a separate one, so building one manager creates five.
     */
    private permissions.PermissionChecker permissionChecker() {
      return new permissions.PermissionChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    static dagger.internal.Provider sdkEventsSourceProvider(AppComponentImpl component) {
      return component.sdkEventsSourceProvider;
    }

    static dagger.internal.Provider networkStatePortProvider(AppComponentImpl component) {
      return component.networkStatePortProvider;
    }

    static app.network5.HttpErrorMapper httpErrorMapper(AppComponentImpl component) {
      return component.httpErrorMapper();
    }

    /**
     * Obtains the UTM link builder from di2AppModule with a new AppUserIdentity; the about,
     * legal-document, promotion and web-view view models use it.
     */
    private app.links.utm.UtmLinkBuilder utmLinkBuilder() {
      return app.di2.SessionFactory.proxyProvideLocalRepository(di2AppModule, new app.repository.AppUserIdentity());
    }

    /**
     * Creates a PowerSaveModeChecker over the application context for the power-save notifier and
     * controller.
     */
    private app.powersave.PowerSaveModeChecker powerSaveModeChecker() {
      return new app.powersave.PowerSaveModeChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    static dagger.internal.Provider userPreferencesRepositoryProvider(AppComponentImpl component) {
      return component.userPreferencesRepositoryProvider;
    }

    static dagger.internal.Provider notificationChannelFactoryProvider(AppComponentImpl component) {
      return component.notificationChannelFactoryProvider;
    }

    static notification.CheckoutWarningNotifier checkoutWarningNotifier(AppComponentImpl component) {
      return component.checkoutWarningNotifier();
    }

    /**
     * Creates the auth API through TripModule from the base URL, the authenticated client (id 30)
     * and the converter factory; the NetworkService (id 75) consumes it.
     */
    private app.network.AuthApi authApi() {
      return app.di.TripModule.provide(app.di2.TokenFactory.proxyGetBaseUrl(di2AppModule), (okhttp3.OkHttpClient) httpClientProvider.get(), (retrofit2.Converter.Factory) converterFactoryProvider.get());
    }

    /**
     * Wraps a new TravelerMapper in a JourneyDataMapper for JourneyWatcher (id 21) and the
     * journey-history repository (id 55).
     */
    private app.mapping.JourneyDataMapper journeyDataMapper() {
      return new app.mapping.JourneyDataMapper(travelerMapper());
    }

    static app.customercare.CustomerCareProvider2 customerCareProvider2(AppComponentImpl component) {
      return component.customerCareProvider2;
    }

    static dagger.internal.Provider notificationManagerCompatProvider(AppComponentImpl component) {
      return component.notificationManagerCompatProvider;
    }

    static notification.PowerSaveWarningNotifier powerSaveWarningNotifier(AppComponentImpl component) {
      return component.powerSaveWarningNotifier();
    }

    /**
     * Builds the email sign-up service from the SDK repository, SDK manager and authentication
     * client (id 68), a new HttpErrorMapper and the current locale; both email verification view
     * models use it.
     */
    private app.auth.signup.EmailSignupService emailSignupService() {
      return new app.auth.signup.EmailSignupService((app.sdkconfig.SdkRepository) sdkRepositoryProvider.get(), (app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get(), (com.zalririx.login.data.remote.AuthenticationApiClient) authenticationApiClientProvider.get(), new app.dispatch.DefaultProvider(),
          httpErrorMapper(), locale());
    }

    /**
     * Obtains the journey feedback repository from SessionStoreModule over the cached ApiClient,
     * for JourneyHistoryRepository (id 55).
     */
    private community.api.JourneyFeedbackRepository journeyFeedbackRepository() {
      return app.di.SessionStoreModule.provide((app.api.ApiClient) apiClientProvider.get());
    }

    static dagger.internal.Provider checkInStationStoreProvider(AppComponentImpl component) {
      return component.checkInStationStoreProvider;
    }

    static dagger.internal.Provider notificationSettingsApiProvider(AppComponentImpl component) {
      return component.notificationSettingsApiProvider;
    }

    static notification.OutOfCommunityWarningNotifier outOfCommunityWarningNotifier(AppComponentImpl component) {
      return component.outOfCommunityWarningNotifier();
    }

    /**
     * Builds the EvdedorPlus repository over the cached client (id 82);
     * PaymentsBottomSheetViewModel and FinalizeEvdedorPaymentMethodCreation each get their own.
     */
    private app.payment.session.EvdedorPlusRepository evdedorPlusRepository() {
      return new app.payment.session.EvdedorPlusRepository((com.zalririx.payment.data.evdedor.EvdedorPlusApiClient) evdedorPlusApiClientProvider.get(), new app.dispatch.DefaultProvider(), httpErrorMapper());
    }

    /**
     * Builds the historical-data repository over the SDK manager for CustomerCareScreenFactory.
     */
    private customercare.HistoricalDataRepository historicalDataRepository() {
      return new customercare.HistoricalDataRepository((app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get(), new app.dispatch.DefaultProvider());
    }

    static app.di2.AppModule di2AppModule(AppComponentImpl component) {
      return component.di2AppModule;
    }

    static dagger.internal.Provider httpClientProvider(AppComponentImpl component) {
      return component.httpClientProvider;
    }

    static notification.DravaTraWarningNotifier dravaTraWarningNotifier(AppComponentImpl component) {
      return component.dravaTraWarningNotifier();
    }

    /**
     * Bluetooth checker: a new PermissionChecker plus the SDK version, for PermissionFlowManager.
     */
    private permissions.BluetoothPermissionChecker2 bluetoothPermissionChecker2() {
      return new permissions.BluetoothPermissionChecker2(permissionChecker(), diAppModule.provideSdkVersion());
    }

    /**
     * Builds the journey notifier set on the application; it reads JourneyWatcher (id 21), the
     * scope, the platform notification manager and channel factory, plus a formatter for the
     * current locale.
     */
    private app.notification2.JourneyNotifier journeyNotifier() {
      return new app.notification2.JourneyNotifier((app.mapping.JourneyWatcher) journeyWatcherProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
          (NotificationManager) notificationManagerProvider.get(), (notification2.NotificationChannelFactory) notificationChannelFactoryProvider.get(), journeyNotificationFormatter());
    }

    static di.AppModule diAppModule(AppComponentImpl component) {
      return component.diAppModule;
    }

    static dagger.internal.Provider passRepositoryProvider(AppComponentImpl component) {
      return component.passRepositoryProvider;
    }

    static app.api.OkHttpClientFactory okHttpClientFactory(AppComponentImpl component) {
      return component.okHttpClientFactory();
    }

    /**
     * Routes a WebViewAvailabilityChecker through di2AppModule to produce the WebViewChecker used
     * by the about, legal-document and payment-method screens.
     */
    private app.links.utm.WebViewChecker webViewChecker() {
      return app.di2.RouteFactory.proxyProvideWebViewHandler(di2AppModule, lifecycle());
    }

    /**
     * Locale-based language resolver for the accessibility statement URL.
     */
    private app.ui.LanguageResolver languageResolver() {
      return new app.ui.LanguageResolver(locale());
    }

    static dagger.internal.Provider communityRepositoryProvider(AppComponentImpl component) {
      return component.communityRepositoryProvider;
    }

    static dagger.internal.Provider paymentMethodRequestProviderProvider(AppComponentImpl component) {
      return component.paymentMethodRequestProviderProvider;
    }

    static app.dateutil.IsoDateFormatter isoDateFormatter(AppComponentImpl component) {
      return component.isoDateFormatter();
    }

    /**
     * Supplies the SessionRepository binding with a CommunityDeterminerImpl over the cached user,
     * community and tracker repositories; email PIN verification, phone verification and community
     * filtering use it.
     */
    private app.repository.SessionRepository sessionRepository() {
      return new app.community.CommunityDeterminerImpl((app.repository.UserRepository) userRepositoryProvider.get(), (app.repository.CommunityRepository) communityRepositoryProvider.get(), (app.repository.TrackerRepository) trackerRepositoryProvider.get());
    }

    /**
     * Builds a legal-documents repository from a new sync repository, the legal-document API (id
     * 73) and a new mapper. AcceptPendingDocuments ends up holding two separate instances, one
     * directly and one inside its AcceptLegalDocuments.
     */
    private app.legal2.LegalDocumentsRepository legalDocumentsRepository() {
      return new app.legal2.LegalDocumentsRepository(syncRepository(), (app.legaldocument4.LegalDocumentApi) legalDocumentApiProvider.get(), legalDocumentMapper(), new app.dispatch.DefaultProvider());
    }

    static app.factory.ComponentBuilder componentBuilder(AppComponentImpl component) {
      return component.componentBuilder;
    }

    static dagger.internal.Provider paymentMethodValidator2Provider(AppComponentImpl component) {
      return component.paymentMethodValidator2Provider;
    }

    static app.repository.SyncRepository syncRepository(AppComponentImpl component) {
      return component.syncRepository();
    }

    /**
     * Builds CompanionsConfigRepository over the cached community repository; the companion count,
     * selection limit and supported types all read their configuration through it.
     */
    private app.companions.domain.ConfigRepository domainConfigRepository() {
      return new app.companions.data.CompanionsConfigRepository((app.repository.CommunityRepository) communityRepositoryProvider.get());
    }

    /**
     * Creates a LegalDocumentMapper with its own type mapper for legalDocumentsRepository().
     */
    private app.legaldocument3.LegalDocumentMapper legalDocumentMapper() {
      return new app.legaldocument3.LegalDocumentMapper(new app.data.info.LegalDocumentTypeMapper());
    }

    static dagger.internal.Provider creditItemsDataSourceFactoryProvider(AppComponentImpl component) {
      return component.creditItemsDataSourceFactoryProvider;
    }

    static dagger.internal.Provider paymentMethodCreateViewProvider(AppComponentImpl component) {
      return component.paymentMethodCreateViewProvider;
    }

    static app.companion.domain.CompanionAvailabilityCheck companionAvailabilityCheck(AppComponentImpl component) {
      return component.companionAvailabilityCheck();
    }

    /**
     * Combines a PassMapper with a new IsoDateFormatter for companionRepository().
     */
    private app.companion.mapping.TravelCompanionMapper travelCompanionMapper() {
      return new app.companion.mapping.TravelCompanionMapper(new app.pass2.PassMapper(), isoDateFormatter());
    }

    /**
     * Derives the Locale by passing configuration() to diAppModule. Example: one call runs
     * resources(), then configuration() on that Resources, then provideLocale; the view-model
     * component's dateFormatter() runs the chain twice, once directly and once through
     * dateFormat().
     */
    private Locale locale() {
      return diAppModule.provideLocale(configuration());
    }

    static app.di.DataPushModule dataPushModule(AppComponentImpl component) {
      return component.dataPushModule;
    }

    static dagger.internal.Provider powerSaveNotificationProvider(AppComponentImpl component) {
      return component.powerSaveNotificationProvider;
    }

    static app.featureflags3.FeatureFlagResolver featureFlagResolver(AppComponentImpl component) {
      return component.featureFlagResolver();
    }

    /**
     * Creates the companion repository through ComponentFactory with the ComponentBuilder module,
     * the SDK manager, a TravelCompanionMapper, a draft mapper and a DefaultProvider; it is
     * unscoped, so each companion use case holds its own repository.
     */
    private app.companions.domain.CompanionRepository companionRepository() {
      return app.factory.ComponentFactory.create(componentBuilder, (app.info.ZalririxSdkManager) zalririxSdkManagerProvider.get(), travelCompanionMapper(), new app.companion.mapping.CompanionDraftMapper(), new app.dispatch.DefaultProvider());
    }

    /**
     * Location checker built on a new PermissionChecker; PermissionFlowManager receives it through
     * the static accessor.
     */
    private permissions.LocationPermissionChecker2 locationPermissionChecker2() {
      return new permissions.LocationPermissionChecker2(permissionChecker());
    }

    static dagger.internal.Provider zalririxSolneNoRepositoryProvider(AppComponentImpl component) {
      return component.zalririxSolneNoRepositoryProvider;
    }

    static dagger.internal.Provider authHeadersInterceptorProvider(AppComponentImpl component) {
      return component.authHeadersInterceptorProvider;
    }

    static permissions.PermissionChecker permissionChecker(AppComponentImpl component) {
      return component.permissionChecker();
    }

    /**
     * Asks diAppModule for the Configuration of a fresh Resources lookup; locale(), accepted
     * languages (id 32) and payment classes read it.
     */
    private Configuration configuration() {
      return diAppModule.provideConfiguration(resources());
    }

    /**
     * Creates the login-stage repository through PushModule over the cached preferences; login,
     * main, mobile-number and MobilePay flows and StartupActivity each get their own instance over
     * the same preferences.
     */
    private app.login.LoginStageRepository loginStageRepository() {
      return app.di.PushModule.provide((app.datastore.PreferencesRepository) preferencesRepositoryProvider.get(), new app.dispatch.DefaultProvider());
    }

    static dagger.internal.Provider journeyHistoryRepositoryProvider(AppComponentImpl component) {
      return component.journeyHistoryRepositoryProvider;
    }

    static dagger.internal.Provider zalririxSdkManagerProvider(AppComponentImpl component) {
      return component.zalririxSdkManagerProvider;
    }

    static app.powersave.PowerSaveModeChecker powerSaveModeChecker(AppComponentImpl component) {
      return component.powerSaveModeChecker();
    }

    /**
     * Assembles the customer-care screen factory from historical data, the cached user repository,
     * a dispatch-key resolver, feature flags and the application context.
     */
    private app.customercare2.CustomerCareScreenFactory customerCareScreenFactory() {
      return new app.customercare2.CustomerCareScreenFactory(historicalDataRepository(), (app.repository.UserRepository) userRepositoryProvider.get(), dispatchKeyResolver(), featureFlagResolver(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds the card repository over the card API (id 74) for LoyaltyDiscountViewModel.
     */
    private loyaltydiscount.domain.RejsekortCardRepository rejsekortCardRepository() {
      return new errors3.RejsekortCardRepositoryImpl((errors3.RejsekortCardApi) rejsekortCardApiProvider.get(), new app.dispatch.DefaultProvider(), httpErrorMapper());
    }

    static dagger.internal.Provider journeyWatcherProvider(AppComponentImpl component) {
      return component.journeyWatcherProvider;
    }

    static dagger.internal.Provider notificationProvider(AppComponentImpl component) {
      return component.notificationProvider;
    }

    static app.mapping.JourneyDataMapper journeyDataMapper(AppComponentImpl component) {
      return component.journeyDataMapper();
    }

    /**
     * Credit-history chain: a client over the ApiClient, a gateway over the client and a paged
     * data source over the gateway; the credit-items factory (id 64) receives the data source
     * once.
     */
    private app.history.CreditHistoryClient creditHistoryClient() {
      return new app.history.CreditHistoryClient((app.api.ApiClient) apiClientProvider.get());
    }

    /**
     * Builds the MobilePay repository from its client (id 76), the payment repository, an error
     * mapper and preferences; MobilePayRegistrationViewModel and PaymentsBottomSheetViewModel use
     * it.
     */
    private app.payment.session.MobilePayRepository mobilePayRepository() {
      return new app.payment.session.MobilePayRepository((com.zalririx.payment.data.mobilepay.MobilePayApiClient) mobilePayApiClientProvider.get(), new app.dispatch.DefaultProvider(), (app.repository.PaymentRepository) paymentRepositoryProvider.get(), httpErrorMapper(),
          (app.datastore.PreferencesRepository) preferencesRepositoryProvider.get());
    }

    static dagger.internal.Provider sensorMetadataCollectorProvider(AppComponentImpl component) {
      return component.sensorMetadataCollectorProvider;
    }

    static dagger.internal.Provider passCacheProvider(AppComponentImpl component) {
      return component.passCacheProvider;
    }

    static community.api.JourneyFeedbackRepository journeyFeedbackRepository(AppComponentImpl component) {
      return component.journeyFeedbackRepository();
    }

    private app.credit.paging.CreditItemsPagedDataSource creditItemsPagedDataSource() {
      return new app.credit.paging.CreditItemsPagedDataSource(creditHistoryGateway());
    }

    /**
     * Creates the motion-data API through AppModule.provideService on the cached authenticated
     * client and converter factory.
     */
    private com.zalririx.motiondata.data.remote.MotionDataApiClient motionDataApiClient() {
      return app.di.AppModule.INSTANCE.provideService(com.zalririx.motiondata.data.remote.MotionDataApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(di2AppModule), (okhttp3.OkHttpClient) httpClientProvider.get(), (retrofit2.Converter.Factory) converterFactoryProvider.get());
    }

    static dagger.internal.Provider motionDataServiceControllerProvider(AppComponentImpl component) {
      return component.motionDataServiceControllerProvider;
    }

    static dagger.internal.Provider defaultHttpClientProvider(AppComponentImpl component) {
      return component.defaultHttpClientProvider;
    }

    static app.legal2.LegalDocumentsRepository legalDocumentsRepository(AppComponentImpl component) {
      return component.legalDocumentsRepository();
    }

    private app.tracking.CreditHistoryGateway creditHistoryGateway() {
      return new app.tracking.CreditHistoryGateway(creditHistoryClient());
    }

    /**
     * Unlike motionDataApiClient(), this passes a client from a new OkHttpClientFactory's
     * createClient(null) instead of the cached client built with the auth interceptor, so each
     * call builds a separate OkHttpClient.
     */
    private com.zalririx.motiondata.data.remote.MotionDataUploadClient motionDataUploadClient() {
      return app.di.AppModule.INSTANCE.provideService(com.zalririx.motiondata.data.remote.MotionDataUploadClient.class, app.di2.TokenFactory.proxyGetBaseUrl(di2AppModule), okHttpClientFactory().createClient(null), (retrofit2.Converter.Factory) converterFactoryProvider.get());
    }

    /**
     * Returns a fresh ServiceComponentBuilder; the caller must pass a Service before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * Entry point for the Application; it forwards to the private method that sets each field.
     */
    @Override
    public void injectZalririxApplication(ZalririxApplication application) {
      injectZalririxApplication2(application);
    }

    /**
     * Returns an immutable empty set, so no entries are contributed for this option.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Returns a fresh builder; each build() on it creates a new ActivityRetainedComponentImpl tied
     * to this component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * One Factory class serves every application-scoped binding, with id picking the branch in
     * get(). It caches nothing itself; caching comes from the DoubleCheck wrappers in the provider
     * fields, except that id 8 stays unwrapped and ids 38 and 86 are wrapped one initialize step
     * later.
     */
    private static final class SwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each branch resolves its dependencies through the static accessors, so one get() on a
        // provider field can recursively construct a chain of other singletons.
        switch (id) {
          // Builds the remote flag provider from the cached remote-config repository (id 1), the
          // dispatcher the data-push module supplies, and Gson.
          case 0:
            return new app.featureflags2.FirebaseFlagEnabledProvider((app.featureflags3.RemoteConfigRepository) AppComponentImpl.remoteConfigRepositoryProvider(appComponentImpl).get(), AppComponentImpl.dataPushModule(appComponentImpl).provideRemoteConfigDispatcher(),
                (Gson) AppComponentImpl.gsonProvider(appComponentImpl).get());
          // Remote-config repository over the cached build configuration (id 2).
          case 1:
            return new app.featureflags2.FirebaseRemoteConfigRepository((app.featureflags.BuildConfiguration) AppComponentImpl.buildConfigurationProvider(appComponentImpl).get());
          // Returns whatever ClockModule.provide() supplies; readers of buildConfigurationProvider
          // cast it to app.featureflags.BuildConfiguration.
          case 2:
            return app.di.ClockModule.provide();
          // Registers ten type adapters with diAppModule's Gson; a change here affects every
          // Retrofit converter, error mapper and preference store, since they all share this one
          // instance.
          case 3:
            return AppComponentImpl.diAppModule(appComponentImpl).provideGson(new InstantTypeAdapter(),
                new SupportBackOfficeDtoTypeAdapter(), new CommunityIdAdapter(),
                new PromoCodeEntryConfirmTypeAdapter(), new PromoCodeEntryPostStepTypeAdapter(),
                new CreditItemTypeAdapter(), new PaymentProviderTypeAdapter(),
                new MgmCampaignAmountTypeAdapter(), new SupportBackOfficeRestTypeAdapter(),
                new ErrorDescriptionAdapter());
          // Flag provider over the client-options repository (id 5).
          case 4:
            return new app.featureflags2.UserClientOptionsFlagProvider((app.featureflags3.ClientOptionsRepository) AppComponentImpl.clientOptionsRepositoryProvider(appComponentImpl).get());
          // Client-options repository with no dependencies; SdkUserRepository and
          // SensorMetadataCollector read it too.
          case 5:
            return new app.featureflags2.UserClientOptionsRepositoryImpl();
          // Application-wide scope from diAppModule.
          case 6:
            return AppComponentImpl.diAppModule(appComponentImpl).provideApplicationScope();
          // Returns SdkModule's createPassFareSource(); readers cast it to
          // app.buildconfig.BuildConfigProvider.
          case 7:
            return app.sdk.SdkModule.INSTANCE.createPassFareSource();
          // Builds a warnings observer from three tracker-state views and four notifiers; since
          // this id is unscoped, each get() builds all seven parts anew.
          case 8:
            return new notification.SdkWarningsObserver(AppComponentImpl.sdkTrackingStateProvider(appComponentImpl), AppComponentImpl.idleSdkStateProvider(appComponentImpl), AppComponentImpl.sdkTrackingEventsProvider(appComponentImpl),
                AppComponentImpl.powerSaveWarningNotifier(appComponentImpl), AppComponentImpl.outOfCommunityWarningNotifier(appComponentImpl), AppComponentImpl.dravaTraWarningNotifier(appComponentImpl),
                AppComponentImpl.checkoutWarningNotifier(appComponentImpl));
          // Builds the tracker repository from the SDK manager and flows,
          // NotificationManagerCompat, the check-in station store, four mappers, the cached
          // Notification and the scope. Its first access therefore creates ids 3, 6, 7 and 10 to
          // 18 if they do not exist yet.
          case 9:
            return new app.info.JourneyTrackingRepository((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), AppComponentImpl.sdkFlows(appComponentImpl),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get(),
                (app.checkin.storage.CheckInStationStore) AppComponentImpl.checkInStationStoreProvider(appComponentImpl).get(), new app.sdk.mapping.StationMapper(), new app.sdk.mapping.CheckInMapper(), new app.sdk.mapping.JourneyReasonMapper(),
                AppComponentImpl.trackerMapper(appComponentImpl), (Notification) AppComponentImpl.notificationProvider(appComponentImpl).get(),
                (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
          // SDK manager: a proxy from SdkModule around the factory from zalririxSdkFactory().
          case 10:
            return app.sdk.SdkModule.INSTANCE.createSdkProxy(AppComponentImpl.zalririxSdkFactory(appComponentImpl));
          // SDK builder from the application context.
          case 11:
            return app.sdk.SdkModule.INSTANCE.createSdkBuilder(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // App-info provider combining the build-config provider, three wrappers around it and a
          // new domain setter.
          case 12:
            return new app.info.AppInfoProvider((app.buildconfig.BuildConfigProvider) AppComponentImpl.buildConfigProviderProvider(appComponentImpl).get(), AppComponentImpl.appNameProvider(appComponentImpl),
                AppComponentImpl.appDomainProvider(appComponentImpl), AppComponentImpl.clientIdProvider(appComponentImpl), new app.sentry.SentryAppDomainSetter());
          case 13:
            return AppComponentImpl.diAppModule(appComponentImpl).providesNotificationManagerCompat(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // Check-in station store over the preferences repository and Gson.
          case 14:
            return new app.checkin.storage.CheckInStationStore((app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(),
                (Gson) AppComponentImpl.gsonProvider(appComponentImpl).get());
          // DataStorePreferences over the DataStore (id 16); this is the PreferencesRepository
          // everywhere in the graph.
          case 15:
            return new app.datastore.DataStorePreferences((androidx.datastore.core.DataStore) AppComponentImpl.dataStoreProvider(appComponentImpl).get());
          // Opens the preferences DataStore through AppModule with the application context.
          case 16:
            return app.di.AppModule.INSTANCE.providePreferencesDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // Builds the Notification through diAppModule with the context and the cached channel
          // factory; the application and the tracker repository receive this same object.
          case 17:
            return AppComponentImpl.diAppModule(appComponentImpl).provideNotification(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)),
                (notification2.NotificationChannelFactory) AppComponentImpl.notificationChannelFactoryProvider(appComponentImpl).get());
          // Channel factory from the context and NotificationManagerCompat.
          case 18:
            return AppComponentImpl.diAppModule(appComponentImpl).provideNotificationChannelFactory(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get());
          // Platform NotificationManager from NotifierModule.
          case 19:
            return app.di.NotifierModule.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // MitaVio controller from SdkModule over the SDK manager, read elsewhere as
          // MitaVioListener.
          case 20:
            return app.sdk.SdkModule.INSTANCE.createMitaVioController((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get());
          // JourneyWatcher: SDK manager, power-save notification, tracker repository, scope, a new
          // JourneyDataMapper and a new ProcessLifecycleRepository; journeyNotifier() and
          // ProfileFlowProvider read it.
          case 21:
            return new app.mapping.JourneyWatcher((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(),
                (app.powersave.PowerSaveNotification) AppComponentImpl.powerSaveNotificationProvider(appComponentImpl).get(), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get(), AppComponentImpl.journeyDataMapper(appComponentImpl), new app.lifecycle.ProcessLifecycleRepository());
          // Power-save controller from the context, NotificationManagerCompat, the permission flow
          // manager, a mode checker, a VibrationHelper and the channel factory.
          case 22:
            return new app.powersave.PowerSaveNotificationController(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get(),
                (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get(), AppComponentImpl.powerSaveModeChecker(appComponentImpl),
                AppComponentImpl.vibrationHelper(appComponentImpl), (notification2.NotificationChannelFactory) AppComponentImpl.notificationChannelFactoryProvider(appComponentImpl).get());
          // PermissionFlowManager receives four specific checkers plus a generic one and the
          // preferences repository; each checker comes with its own PermissionChecker.
          case 23:
            return new permissions.PermissionFlowManager(AppComponentImpl.locationPermissionChecker2(appComponentImpl), AppComponentImpl.activityRecognitionPermissionChecker(appComponentImpl),
                AppComponentImpl.notificationPermissionChecker(appComponentImpl), AppComponentImpl.bluetoothPermissionChecker2(appComponentImpl), AppComponentImpl.permissionChecker(appComponentImpl),
                (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // SolneNo repository combining the SDK manager, both SolneNo services, the SolneNo
          // store, a DefaultProvider and an HttpErrorMapper.
          case 24:
            return new api.solneno.ZalririxSolneNoRepository((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(),
                (api.solneno.SolneNoByCodeApi) AppComponentImpl.solneNoByCodeApiProvider(appComponentImpl).get(), (api.solneno.SolneNoApi) AppComponentImpl.solneNoApiProvider(appComponentImpl).get(),
                AppComponentImpl.solneNoStore(appComponentImpl), new app.dispatch.DefaultProvider(), AppComponentImpl.httpErrorMapper(appComponentImpl));
          // Built on the default client (id 26), not on the client that carries the
          // AuthHeadersInterceptor (id 30).
          case 25:
            return app.di2.ProviderFactory.proxyProvideGatewayService(AppComponentImpl.di2AppModule(appComponentImpl), app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.defaultHttpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Default client from a new OkHttpClientFactory, with no interceptor passed in.
          case 26:
            return app.di2.ExecutorFactory.proxyProvideDefaultHttpClient(AppComponentImpl.di2AppModule(appComponentImpl), AppComponentImpl.okHttpClientFactory(appComponentImpl));
          // Shared okhttp3.Dispatcher from di2AppModule; every OkHttpClientFactory receives it.
          case 27:
            return app.di2.DispatcherFactory.proxyProvideDispatcher(AppComponentImpl.di2AppModule(appComponentImpl));
          // Retrofit converter factory over the shared Gson.
          case 28:
            return app.di2.GsonAdapterFactory.proxyProvideConverterFactory(AppComponentImpl.di2AppModule(appComponentImpl), (Gson) AppComponentImpl.gsonProvider(appComponentImpl).get());
          // SolneNo API on the authenticated client.
          case 29:
            return app.di2.ObserverFactory.proxyProvideCardService(AppComponentImpl.di2AppModule(appComponentImpl), app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Authenticated client: a new OkHttpClientFactory plus the cached auth-headers
          // interceptor.
          case 30:
            return app.di2.ChannelFactory.proxyProvideHttpClient(AppComponentImpl.di2AppModule(appComponentImpl), AppComponentImpl.okHttpClientFactory(appComponentImpl),
                (app.api.AuthHeadersInterceptor) AppComponentImpl.authHeadersInterceptorProvider(appComponentImpl).get());
          // Interceptor from the request builder, accepted languages and app info.
          case 31:
            return app.di2.ApiFactory.proxyProvideRequestInterceptor(AppComponentImpl.di2AppModule(appComponentImpl), AppComponentImpl.zalririxApiRequestBuilder(appComponentImpl),
                (app.locale2.AcceptLanguageProvider) AppComponentImpl.acceptLanguageProviderProvider(appComponentImpl).get(), (app.sdkconfig.AppInfoRepository) AppComponentImpl.appInfoRepositoryProvider(appComponentImpl).get());
          // Accepted languages derived from a fresh Configuration; since the result is cached, the
          // Configuration passed in is the one current at first use.
          case 32:
            return app.di2.ConfigurationFactory.proxyProvideAcceptedLanguages(AppComponentImpl.di2AppModule(appComponentImpl), AppComponentImpl.configuration(appComponentImpl));
          // Event sender over the cached analytics service.
          case 33:
            return new analytics.AnalyticsEventSender((analytics.AnalyticsService) AppComponentImpl.analyticsServiceProvider(appComponentImpl).get());
          // Analytics service: tracker (id 35), feature flags and a new EmailHasher.
          case 34:
            return new analytics.AnalyticsServiceImpl((app.analytics3.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get(), AppComponentImpl.featureFlagResolver(appComponentImpl),
                new analytics2.EmailHasher());
          // Analytics tracker from AnalyticsRepositoryFactory and the application context.
          case 35:
            return app.analytics2.AnalyticsRepositoryFactory.INSTANCE.createAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // SdkAuthenticator over SDK flows and the application scope; exposed as the SDK
          // repository.
          case 36:
            return new app.info.SdkAuthenticator(AppComponentImpl.sdkFlows(appComponentImpl), (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
          // MitaVio messaging service from diAppModule with NotificationManagerCompat, the MitaVio
          // listener, context, event sender, permission flow manager and channel factory.
          case 37:
            return AppComponentImpl.diAppModule(appComponentImpl).providesMitaVioNotifier((androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get(),
                (mitavio.listener.MitaVioListener) AppComponentImpl.mitaVioListenerProvider(appComponentImpl).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get(),
                (notification2.NotificationChannelFactory) AppComponentImpl.notificationChannelFactoryProvider(appComponentImpl).get());
          // SdkUserRepository with eleven collaborators; it is reached only through
          // userRepositoryProvider, which caches it.
          case 38:
            return new app.account2.SdkUserRepository((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get(), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (app.featureflags3.ClientOptionsRepository) AppComponentImpl.clientOptionsRepositoryProvider(appComponentImpl).get(), AppComponentImpl.featureFlagResolver(appComponentImpl),
                (analytics.AnalyticsService) AppComponentImpl.analyticsServiceProvider(appComponentImpl).get(), (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get(),
                new app.dispatch.DefaultProvider(), AppComponentImpl.userDetailsMapper(appComponentImpl), new user.mapping.UserDetailsUpdateMapper(),
                (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // Community repository over the SDK manager with new community and app-config mappers.
          case 39:
            return new app.repository.SdkCommunityRepository((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(),
                new mapping.CommunityMapper(), new app.config.AppConfigMapper());
          // Customer-care dependency derived from the CustomerCareProvider2 module.
          case 40:
            return app.customercare.CustomerCareModule.provideCustomerCare(AppComponentImpl.customerCareProvider2(appComponentImpl));
          // Pass repository from di2AppModule, SDK manager, SDK repository and two pass mappers.
          case 41:
            return app.di2.ManagerFactory.proxyProvideTransactionRepository(AppComponentImpl.di2AppModule(appComponentImpl), (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(),
                (app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get(), new app.pass2.PassMapper(), new app.pass2.DomainPassMapper());
          // Pass cache from di2AppModule, SDK manager and a TariffMapper.
          case 42:
            return app.di2.ReaderFactory.proxyProvideSdkRepository(AppComponentImpl.di2AppModule(appComponentImpl), (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(),
                new app.pass2.TariffMapper());
          // User-preferences repository over the user API client (id 44).
          case 43:
            return new account.UserPreferencesRepositoryImpl((com.zalririx.common.data.port.UserApiClient) AppComponentImpl.userApiClientProvider(appComponentImpl).get(), new app.dispatch.DefaultProvider());
          // User API client as a REST service on the authenticated client.
          case 44:
            return app.di2.CacheFactory.proxyProvideReceiptService(AppComponentImpl.di2AppModule(appComponentImpl), app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Account management from RouteModule: community-config API, user preferences, user
          // repository, SDK manager and a DefaultProvider.
          case 45:
            return app.di.RouteModule.provide((community.api.CommunityConfigApi) AppComponentImpl.communityConfigApiProvider(appComponentImpl).get(),
                (app.account2.UserPreferencesRepository) AppComponentImpl.userPreferencesRepositoryProvider(appComponentImpl).get(), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), new app.dispatch.DefaultProvider());
          // Community-config API from TicketModule on the authenticated client.
          case 46:
            return app.di.TicketModule.provide(app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Network-state port from CacheModule and the application context.
          case 47:
            return app.di.CacheModule.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // SelvaFen reminder over the preferences repository.
          case 48:
            return new app.ticket.reminder.SelvaFenReminder((app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // User-details editor over the user and community repositories; view models read it as
          // UserSettingsRepository.
          case 49:
            return new app.account2.UserDetailsEditor((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
          // App-feed repository over its REST client (id 51) with a new FeedItemMapper.
          case 50:
            return new app.appfeed.AppFeedRepository((com.zalririx.appfeed.data.remote.AppFeedApiClient) AppComponentImpl.appFeedApiClientProvider(appComponentImpl).get(), new app.feed.FeedItemMapper(), new app.dispatch.DefaultProvider());
          // AppModule.provideService pattern: interface class, base URL from di2AppModule,
          // authenticated client and Gson converter; ids 65 to 68, 73, 74, 76, 77 and 82 follow it
          // too.
          case 51:
            return app.di.AppModule.INSTANCE.provideService(com.zalririx.appfeed.data.remote.AppFeedApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Check-in station resolver from the ticket data source, station store and booking data
          // source.
          case 52:
            return new app.tracking.CheckInStationResolver(AppComponentImpl.ticketDataSource(appComponentImpl), (app.checkin.storage.CheckInStationStore) AppComponentImpl.checkInStationStoreProvider(appComponentImpl).get(),
                AppComponentImpl.bookingDataSource(appComponentImpl));
          // ApiClient from di2AppModule with Gson, SDK manager, a new OkHttpClientFactory, the
          // scope and a DefaultProvider.
          case 53:
            return app.di2.ClientFactory.proxyProvideHttpRequestHandler(AppComponentImpl.di2AppModule(appComponentImpl), (Gson) AppComponentImpl.gsonProvider(appComponentImpl).get(),
                (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), AppComponentImpl.okHttpClientFactory(appComponentImpl),
                (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get(), new app.dispatch.DefaultProvider());
          // Companion selection contract from SummaryFactory, the tracker repository and the
          // scope.
          case 54:
            return app.factory.SummaryFactory.create(AppComponentImpl.componentBuilder(appComponentImpl), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
          // Journey-history repository from the SDK manager, the journey feedback repository and a
          // journey data mapper.
          case 55:
            return new app.mapping.JourneyHistoryRepository((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), AppComponentImpl.journeyFeedbackRepository(appComponentImpl),
                AppComponentImpl.journeyDataMapper(appComponentImpl), new app.dispatch.DefaultProvider());
          // History cache store from LocationModule over preferences.
          case 56:
            return app.di.LocationModule.provide((app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // Payment profile repository from the payment SDK client, local source and two mappers.
          case 57:
            return new payment.profiles.PaymentProfileRepository(AppComponentImpl.paymentSdkClient(appComponentImpl), (app.local.PaymentLocalSource) AppComponentImpl.paymentLocalSourceProvider(appComponentImpl).get(),
                AppComponentImpl.paymentProfileMapper(appComponentImpl), new app.payment2.PaymentMethodMapper2(), new app.dispatch.DefaultProvider());
          // Payment local source over BeaconModule.provide().
          case 58:
            return new app.local.PaymentLocalSource(app.di.BeaconModule.provide());
          // PaymentMethodValidator2 from PricingModule, community repository, payment service
          // provider and feature flags.
          case 59:
            return app.di.PricingModule.provide((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (app.payment.creation.PaymentServiceProvider) AppComponentImpl.paymentServiceProviderProvider(appComponentImpl).get(), AppComponentImpl.featureFlagResolver(appComponentImpl));
          // Payment service provider: a PaymentHelperFactory with a new configuration provider.
          case 60:
            return new app.payment.creation.PaymentHelperFactory(new app.payment.configuration.PaymentConfigurationProvider());
          // Dependency-free notifier shared by the pass and companion use cases.
          case 61:
            return new app.companions.usecase.NotifyCompanionPassesUpdated();
          // PaymentMethodCreateView from BillingModule over the request provider (id 63).
          case 62:
            return app.di.BillingModule.provide((app.payment.creation.PaymentMethodRequestProvider) AppComponentImpl.paymentMethodRequestProviderProvider(appComponentImpl).get());
          // Request provider: PaymentMethodCreator with context, a payment gateway, a
          // configuration provider and the current Configuration.
          case 63:
            return new app.payment.creation.PaymentMethodCreator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)),
                AppComponentImpl.paymentGateway(appComponentImpl), new app.payment.configuration.PaymentConfigurationProvider(), AppComponentImpl.configuration(appComponentImpl));
          // Credit-items factory over one credit-items paged data source.
          case 64:
            return new app.credit.paging.CreditItemsDataSourceFactory(AppComponentImpl.creditItemsPagedDataSource(appComponentImpl));
          // User REST service on the authenticated client.
          case 65:
            return app.di.AppModule.INSTANCE.provideService(user.api.UserService.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Deactivation REST service, read by calsaRaRepository().
          case 66:
            return app.di.AppModule.INSTANCE.provideService(user.api.UserDeactivationService.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // User API, read by userRepository().
          case 67:
            return app.di.AppModule.INSTANCE.provideService(app.user3.UserApi.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Authentication REST client, read by emailSignupService().
          case 68:
            return app.di.AppModule.INSTANCE.provideService(com.zalririx.login.data.remote.AuthenticationApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Journey summary repository from SyncModule over the remote API.
          case 69:
            return app.di.SyncModule.provide((journey.summary.remote.RemoteApi) AppComponentImpl.remoteApiProvider(appComponentImpl).get(), new journey.summary.mapping.JourneySummaryConfigMapper(), new app.dispatch.DefaultProvider());
          // Remote API from ReceiptModule.
          case 70:
            return app.di.ReceiptModule.provide(app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Payment API from FareModule over preferences.
          case 71:
            return app.di.FareModule.provide((app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // InfoService from di2AppModule.
          case 72:
            return app.di2.RepositoryFactory.proxyProvideApiService(AppComponentImpl.di2AppModule(appComponentImpl), app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Legal-document REST service, read by legalDocumentsRepository().
          case 73:
            return app.di.AppModule.INSTANCE.provideService(app.legaldocument4.LegalDocumentApi.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Card REST service, read by rejsekortCardRepository().
          case 74:
            return app.di.AppModule.INSTANCE.provideService(errors3.RejsekortCardApi.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // NetworkService from TripListModule: auth API, SDK repository, error mappers, locale
          // and SDK manager.
          case 75:
            return app.di.TripListModule.provide(AppComponentImpl.authApi(appComponentImpl), (app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get(),
                new app.auth.errors.AuthErrorMapper(), new app.dispatch.DefaultProvider(), AppComponentImpl.httpErrorMapper(appComponentImpl), AppComponentImpl.locale(appComponentImpl),
                (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get());
          // MobilePay REST client, read by mobilePayRepository().
          case 76:
            return app.di.AppModule.INSTANCE.provideService(com.zalririx.payment.data.mobilepay.MobilePayApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Phone-verification REST client, read by remoteQueryService().
          case 77:
            return app.di.AppModule.INSTANCE.provideService(com.zalririx.login.data.remote.PhoneNumberVerificationApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Ticket repository binding: NotificationSettingsRepository over the
          // notification-settings API, community repository and an analytics value from
          // di2AppModule.
          case 78:
            return new com.zalririx.common.data.settings.NotificationSettingsRepository((app.notification.settings.NotificationSettingsApi) AppComponentImpl.notificationSettingsApiProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), app.di2.LoggerFactory.proxyProvideAnalytics(AppComponentImpl.di2AppModule(appComponentImpl)));
          // Notification-settings API from LoggerModule.
          case 79:
            return app.di.LoggerModule.provide(app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)), (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(),
                (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Payment-method validator over PaymentMethodValidator2 and feature flags.
          case 80:
            return new payment.PaymentMethodValidator((payment.PaymentMethodValidator2) AppComponentImpl.paymentMethodValidator2Provider(appComponentImpl).get(), AppComponentImpl.featureFlagResolver(appComponentImpl));
          // Draft payment-method source from ImageModule.
          case 81:
            return app.di.ImageModule.provide();
          // EvdedorPlus REST client, read by evdedorPlusRepository().
          case 82:
            return app.di.AppModule.INSTANCE.provideService(com.zalririx.payment.data.evdedor.EvdedorPlusApiClient.class, app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // Dependency-free region state mapper.
          case 83:
            return new app.region.ui.RegionStateMapper();
          // Transactions data-source factory over one paged data source.
          case 84:
            return new transactions.TransactionsDataSourceFactory(AppComponentImpl.transactionsPagedDataSource(appComponentImpl));
          // Motion-data service controller: context, feature flags, DefaultProvider and the scope.
          case 85:
            return new motiondata.MotionDataServiceController(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)), AppComponentImpl.featureFlagResolver(appComponentImpl),
                new app.dispatch.DefaultProvider(), (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
          // SdkEventsRepository over a new SdkFlows; unscoped until wrapped by
          // sdkEventsSourceProvider.
          case 86:
            return new app.info.SdkEventsRepository(AppComponentImpl.sdkFlows(appComponentImpl));
          // Motion-data uploader from both motion-data REST clients.
          case 87:
            return new app.motiondata.MotionDataUploader(new app.dispatch.DefaultProvider(), AppComponentImpl.motionDataApiClient(appComponentImpl), AppComponentImpl.motionDataUploadClient(appComponentImpl));
          // Root-detection API from RootDetectionModule on the authenticated client.
          case 88:
            return AppComponentImpl.rootDetectionModule(appComponentImpl).provideRootDetectionApi(app.di2.TokenFactory.proxyGetBaseUrl(AppComponentImpl.di2AppModule(appComponentImpl)),
                (okhttp3.OkHttpClient) AppComponentImpl.httpClientProvider(appComponentImpl).get(), (retrofit2.Converter.Factory) AppComponentImpl.converterFactoryProvider(appComponentImpl).get());
          // RootBeer instance from RootDetectionModule and the context.
          case 89:
            return AppComponentImpl.rootDetectionModule(appComponentImpl).provideRootBeer(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
          // Motion-data recorder over the screen host (id 91) and sensor metadata collector (id
          // 92).
          case 90:
            return new app.motion.sensors.MotionDataRecorder((app.events.ScreenHost) AppComponentImpl.screenHostProvider(appComponentImpl).get(),
                (app.metadata.SensorMetadataCollector) AppComponentImpl.sensorMetadataCollectorProvider(appComponentImpl).get());
          // A single EventChannel, given to the recorder and to MotionDataCollectionService as the
          // screen host.
          case 91:
            return new app.events.EventChannel();
          // Sensor metadata collector from client options and the user-agent config repository.
          case 92:
            return new app.metadata.SensorMetadataCollector((app.featureflags3.ClientOptionsRepository) AppComponentImpl.clientOptionsRepositoryProvider(appComponentImpl).get(), AppComponentImpl.repositoryConfigRepository(appComponentImpl));
          // An id with no branch fails on its first get() with an AssertionError carrying the id,
          // which catches a provider field created with a wrong number.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scoped component. It has no provider fields of its own; every collaborator is either a
   * cached application provider or a new object built per injection.
   */
  private static final class ServiceComponentImpl extends z7.ServiceC {

    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The Service argument is required by the builder but not stored here.
     */
    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Builds the payment-details service from the cached PaymentMethodCreateView, a new gateway, a
     * result mapper, the current Configuration and a DefaultProvider.
     */
    private app.payment9.PaymentDetailsService paymentDetailsService() {
      return new app.payment9.PaymentDetailsService((app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(), AppComponentImpl.paymentGateway(appComponentImpl),
          new app.payment.mapping.PaymentsResultMapper(), AppComponentImpl.configuration(appComponentImpl), new app.dispatch.DefaultProvider());
    }

    /**
     * Sets the Drop-in service's handler and the application scope; each injection builds a new
     * PaymentDetailsService.
     */
    private AdyenDropInService injectAdyenDropInService2(AdyenDropInService service) {
      service.setAdyenServiceHandler(paymentDetailsService());
      service.setApplicationScope((CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
      return service;
    }

    /**
     * Gives the messaging service a new NotificationRouter, the cached user repository, the
     * permission flow manager and the channel factory, through four static setters.
     */
    private FirebaseMessagingServiceImpl injectFirebaseMessagingServiceImpl2(FirebaseMessagingServiceImpl impl) {
      app.notification.FirebaseMessagingFieldSetter.setStatusHolder(impl, notificationRouter());
      app.notification.FirebaseMessagingFieldSetter.setConfigStore(impl, (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
      app.notification.FirebaseMessagingFieldSetter.setTokenStore(impl, (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get());
      app.notification.FirebaseMessagingFieldSetter.setNotifier(impl, (notification2.NotificationChannelFactory) AppComponentImpl.notificationChannelFactoryProvider(appComponentImpl).get());
      return impl;
    }

    /**
     * Sets seven collaborators on the motion-data service: the tracker repository, the recorder,
     * the service controller, the screen host, a new MotionDataWriter, the scope and the channel
     * factory.
     */
    private MotionDataCollectionService injectMotionDataCollectionService2(MotionDataCollectionService service) {
      app.motiondata3.MotionDataServiceInjector.injectMotionSensor(service, (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get());
      app.motiondata3.MotionDataServiceInjector.injectMotionListener(service, (app.motion.sensors.MotionDataRecorder) AppComponentImpl.motionDataRecorderProvider(appComponentImpl).get());
      app.motiondata3.MotionDataServiceInjector.injectLocationProvider(service, (motiondata.MotionDataServiceController) AppComponentImpl.motionDataServiceControllerProvider(appComponentImpl).get());
      app.motiondata3.MotionDataServiceInjector.injectBatchUploader(service, (app.events.ScreenHost) AppComponentImpl.screenHostProvider(appComponentImpl).get());
      app.motiondata3.MotionDataServiceInjector.injectSessionStore(service, motionDataWriter());
      app.motiondata3.MotionDataServiceInjector.injectScheduler(service, (CoroutineScope) AppComponentImpl.coroutineScopeProvider(appComponentImpl).get());
      app.motiondata3.MotionDataServiceInjector.injectTrackingConfig(service, (notification2.NotificationChannelFactory) AppComponentImpl.notificationChannelFactoryProvider(appComponentImpl).get());
      return service;
    }

    /**
     * Builds the writer from the context, a DefaultProvider, the cached motion-data repository and
     * tracker repository, a new ZipArchiver and the sensor metadata collector.
     */
    private app.motiondata2.MotionDataWriter motionDataWriter() {
      return new app.motiondata2.MotionDataWriter(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)), new app.dispatch.DefaultProvider(),
          (sensor.MotionDataRepository) AppComponentImpl.motionDataRepositoryProvider(appComponentImpl).get(), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
          new app.motiondata2.ZipArchiver(), (app.metadata.SensorMetadataCollector) AppComponentImpl.sensorMetadataCollectorProvider(appComponentImpl).get());
    }

    /**
     * Router over the cached MitaVio messaging service and the application context;
     * ActivityComponentImpl has a matching method for StartupActivity.
     */
    private app.notification.NotificationRouter notificationRouter() {
      return new app.notification.NotificationRouter((app.mitavio.notification.MitaVioMessagingService) AppComponentImpl.mitaVioMessagingServiceProvider(appComponentImpl).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    /**
     * Hilt calls these overrides when a service is created; each forwards to the private method
     * that sets the fields.
     */
    @Override
    public void injectMotionDataCollectionService(MotionDataCollectionService service) {
      injectMotionDataCollectionService2(service);
    }

    @Override
    public void injectAdyenDropInService(AdyenDropInService service) {
      injectAdyenDropInService2(service);
    }

    @Override
    public void injectFirebaseMessagingServiceImpl(FirebaseMessagingServiceImpl impl) {
      injectFirebaseMessagingServiceImpl2(impl);
    }
  }

  /**
   * Component retained across configuration changes of an activity; it holds one lifecycle object
   * and is the parent of activity and view-model components.
   */
  private static final class ActivityRetainedComponentImpl extends z7.ActivityRetainedC {

    /**
     * Cached lifecycle provider; the same ActivityRetainedLifecycle is returned for the whole life
     * of this component.
     */
    private dagger.internal.Provider activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The SavedStateHandleHolder argument is passed to initialize but not stored.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new RetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Returns the one lifecycle instance cached by DoubleCheck.
     */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Each call returns a new builder linked to the application and this retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new DaggerZalririxComponent.ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Switching provider with a single valid id, 0.
     */
    private static final class RetainedSwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      RetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Any id other than 0 fails with an AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Component created per view model request. It keeps the SavedStateHandle, builds unscoped
   * helpers with private methods, and registers 85 view-model providers whose get() constructs a
   * new view model each time.
   */
  private static final class ViewModelComponentImpl extends z7.ViewModelC {

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Handle for the view model this component was built for; only the view models that take one
     * receive it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * View-model providers are not wrapped in DoubleCheck, so every get() builds a new view model.
     */
    private dagger.internal.Provider aboutCompanyViewModelProvider;

    private dagger.internal.Provider aboutViewModelProvider;

    private dagger.internal.Provider accountManagementViewModelProvider;

    private dagger.internal.Provider accountViewModelProvider;

    private dagger.internal.Provider appFeedViewModelProvider;

    private dagger.internal.Provider checkInViewModelProvider;

    private dagger.internal.Provider jalteToViewModel2Provider;

    private dagger.internal.Provider companionDeletionViewModelProvider;

    private dagger.internal.Provider companionDetailsViewModelProvider;

    private dagger.internal.Provider companionSelectionViewModelProvider;

    private dagger.internal.Provider companionsButtonViewModelProvider;

    private dagger.internal.Provider companionsListViewModelProvider;

    private dagger.internal.Provider defaultCountrySelectorProvider;

    private dagger.internal.Provider createPaymentMethodViewModelProvider;

    private dagger.internal.Provider creditViewModelProvider;

    private dagger.internal.Provider deleteAccountViewModelProvider;

    private dagger.internal.Provider easterEggViewModelProvider;

    private dagger.internal.Provider emailPinVerificationViewModelProvider;

    private dagger.internal.Provider emailVerificationViewModelProvider;

    private dagger.internal.Provider solneNoViewModelProvider;

    private dagger.internal.Provider halfFarePassViewModelProvider;

    private dagger.internal.Provider historyViewModelProvider;

    private dagger.internal.Provider sharePromoCodeViewModelProvider;

    private dagger.internal.Provider belmeRixViewModelProvider;

    private dagger.internal.Provider flagsMitaVioViewModelProvider;

    private dagger.internal.Provider journeyFeedbackViewModelProvider;

    private dagger.internal.Provider mgmPromoViewModelProvider;

    private dagger.internal.Provider journeyHistoryDetailsViewModelProvider;

    private dagger.internal.Provider journeyHistoryViewModelProvider;

    private dagger.internal.Provider communitiesViewModelProvider;

    private dagger.internal.Provider travellersViewModelProvider;

    private dagger.internal.Provider journeyViewModelProvider;

    private dagger.internal.Provider legalDocumentHandlerViewModelProvider;

    private dagger.internal.Provider legalDocumentAcceptViewModelProvider;

    private dagger.internal.Provider legalDocumentViewModelProvider;

    private dagger.internal.Provider legalDocumentsAcceptanceViewModelProvider;

    private dagger.internal.Provider locationPermissionViewModelProvider;

    private dagger.internal.Provider loginViewModelProvider;

    private dagger.internal.Provider loyaltyDiscountViewModelProvider;

    private dagger.internal.Provider mainActivityViewModelProvider;

    private dagger.internal.Provider mobileNumberViewModelProvider;

    private dagger.internal.Provider mobilePayRegistrationViewModelProvider;

    private dagger.internal.Provider notReadyViewModelProvider;

    private dagger.internal.Provider pinVerificationViewModelProvider;

    private dagger.internal.Provider dalteRioViewModelProvider;

    private dagger.internal.Provider notificationSettingsViewModelProvider;

    private dagger.internal.Provider partnersViewModelProvider;

    private dagger.internal.Provider tariffSelectionControllerProvider;

    private dagger.internal.Provider passDetailsViewModelProvider;

    private dagger.internal.Provider zonesSelectionViewModelProvider;

    private dagger.internal.Provider paymentMethodDetailsViewModelProvider;

    private dagger.internal.Provider paymentProfilesViewModelProvider;

    private dagger.internal.Provider paymentMethodViewModelProvider;

    private dagger.internal.Provider mobilePayViewModelProvider;

    private dagger.internal.Provider paymentsBottomSheetViewModelProvider;

    private dagger.internal.Provider injectionMitaVioViewModelProvider;

    private dagger.internal.Provider phoneVerificationViewModelProvider;

    private dagger.internal.Provider uiPromoCodeViewModelProvider;

    private dagger.internal.Provider promotionDetailsViewModelProvider;

    private dagger.internal.Provider promotionListViewModelProvider;

    private dagger.internal.Provider regionDetailsViewModelProvider;

    private dagger.internal.Provider regionListViewModelProvider;

    private dagger.internal.Provider regionSettingsViewModelProvider;

    private dagger.internal.Provider simpleTextItemViewModelProvider;

    private dagger.internal.Provider mitaVioCountdownViewModelProvider;

    private dagger.internal.Provider mitaVioSettingsViewModelProvider;

    private dagger.internal.Provider featureMitaVioViewModelProvider;

    private dagger.internal.Provider stationListViewModelProvider;

    private dagger.internal.Provider calsaRaViewModelProvider;

    private dagger.internal.Provider ticketViewModelProvider;

    private dagger.internal.Provider trackingViewModelProvider;

    private dagger.internal.Provider selvaFenReminderViewModelProvider;

    private dagger.internal.Provider ticketClassSettingsViewModelProvider;

    private dagger.internal.Provider z0;

    private dagger.internal.Provider countryCodeSelectionViewModelProvider;

    private dagger.internal.Provider invoiceTransactionDetailViewModelProvider;

    private dagger.internal.Provider transactionsViewModelProvider;

    private dagger.internal.Provider createdPassesViewModelProvider;

    private dagger.internal.Provider travelViewModelProvider;

    private dagger.internal.Provider tariffListViewModelProvider;

    private dagger.internal.Provider flags2MitaVioViewModelProvider;

    private dagger.internal.Provider userDetailsViewModelProvider;

    private dagger.internal.Provider createPassViewModelProvider;

    private dagger.internal.Provider webViewViewModelProvider;

    private dagger.internal.Provider welcomeViewModelProvider;

    private dagger.internal.Provider dravaTraViewModelProvider;

    /**
     * Stores parent references and the handle, then runs four initialize steps that only allocate
     * providers; the ViewModelLifecycle argument is passed on but not stored.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);
      initialize4(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Static accessors in this class play the same role as those in AppComponentImpl, giving
     * ViewModelSwitchingProvider access to the private factory methods; each call builds a new
     * object.
     */
    static app.usecase.FinalizeEvdedorPaymentMethodCreation finalizeEvdedorPaymentMethodCreation(ViewModelComponentImpl component) {
      return component.finalizeEvdedorPaymentMethodCreation();
    }

    static app.tracking.profile.ProfileFlowProvider profileFlowProvider(ViewModelComponentImpl component) {
      return component.profileFlowProvider();
    }

    /**
     * Builds the companion selection mapper from resources and a new PassSummaryFormatter, which
     * itself holds a PassUiModelMapper and a TariffUiMapper.
     */
    private companions.mapping.CompanionSelectionMapper companionSelectionMapper() {
      return new companions.mapping.CompanionSelectionMapper(AppComponentImpl.resources(appComponentImpl), passSummaryFormatter());
    }

    /**
     * Combines the cached check-in station resolver with a CommunityStationFilter built for this
     * call; RegionSettingsViewModel and TravelViewModel use it.
     */
    private app.payment8.StationsInCommunityProvider stationsInCommunityProvider() {
      return new app.payment8.StationsInCommunityProvider((app.tracking.CheckInStationResolver) AppComponentImpl.checkInStationResolverProvider(appComponentImpl).get(), communityStationFilter());
    }

    /**
     * Wraps a new PriceUiModelMapper. Example: one call creates two NumberFormatter instances, one
     * directly for PriceUiModelMapper and one inside priceTextFormatter().
     */
    private banner.PriceItemMapper priceItemMapper() {
      return new banner.PriceItemMapper(priceUiModelMapper());
    }

    static app.user.RepositoryForwarder repositoryForwarder(ViewModelComponentImpl component) {
      return component.repositoryForwarder();
    }

    static app.companion.CompanionPassesNotifier companionPassesNotifier(ViewModelComponentImpl component) {
      return component.companionPassesNotifier();
    }

    /**
     * Content-description mapper over resources, used by date-of-birth, user-details,
     * phone-details and payment-settings mappers.
     */
    private banner.ContentDescriptionMapper contentDescriptionMapper() {
      return new banner.ContentDescriptionMapper(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Reads the MitaVio setting through the cached user-preferences repository (id 43).
     */
    private mitavio.usecase.GetMitaVioEnabled getMitaVioEnabled() {
      return new mitavio.usecase.GetMitaVioEnabled((app.account2.UserPreferencesRepository) AppComponentImpl.userPreferencesRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Builds the price UI mapper from a locale-based number formatter and price text formatter.
     */
    private banner.PriceUiModelMapper priceUiModelMapper() {
      return new banner.PriceUiModelMapper(AppComponentImpl.numberFormatter(appComponentImpl), AppComponentImpl.priceTextFormatter(appComponentImpl));
    }

    static app.feed2.AppFeedLoader appFeedLoader(ViewModelComponentImpl component) {
      return component.appFeedLoader();
    }

    static app.companion.SortedCompanionsUseCase sortedCompanionsUseCase(ViewModelComponentImpl component) {
      return component.sortedCompanionsUseCase();
    }

    /**
     * Countries provider over AnalyticsClientModule.provide(); the default country selector uses
     * it.
     */
    private country.CountriesProvider countriesProvider() {
      return new country.CountriesProvider(app.di.AnalyticsClientModule.provide());
    }

    /**
     * Supported companion types from the companion config repository.
     */
    private app.companion.GetSupportedCompanionTypes getSupportedCompanionTypes() {
      return new app.companion.GetSupportedCompanionTypes(AppComponentImpl.domainConfigRepository(appComponentImpl));
    }

    /**
     * Promo-code input mapper over resources and an optional-indicator mapper.
     */
    private promotion.mapping.PromoCodeInputMapper promoCodeInputMapper() {
      return new promotion.mapping.PromoCodeInputMapper(AppComponentImpl.resources(appComponentImpl), optionalIndicatorMapper());
    }

    static app.api2.ProviderTypesRepository providerTypesRepository(ViewModelComponentImpl component) {
      return component.providerTypesRepository();
    }

    static app.sdkconfig.SdkTrackingJournalProvider sdkTrackingJournalProvider(ViewModelComponentImpl component) {
      return component.sdkTrackingJournalProvider();
    }

    /**
     * Draft saver over a companion repository built for this call.
     */
    private app.companion.CompanionDraftSaver companionDraftSaver() {
      return new app.companion.CompanionDraftSaver(AppComponentImpl.companionRepository(appComponentImpl));
    }

    /**
     * Filters supported companion types; CompanionSelectionViewModel and CompanionsListViewModel
     * use it.
     */
    private app.companion.GetNonEmptyCompanionTypes getNonEmptyCompanionTypes() {
      return new app.companion.GetNonEmptyCompanionTypes(getSupportedCompanionTypes());
    }

    /**
     * Promotions mapper over a locale-aware DateFormatter.
     */
    private mappers.PromotionsMapper promotionsMapper() {
      return new mappers.PromotionsMapper(dateFormatter());
    }

    static promotion.domain.AuthorizationHeaderProvider authorizationHeaderProvider(ViewModelComponentImpl component) {
      return component.authorizationHeaderProvider();
    }

    static domain.paymentmethod.PaymentMethodSubmitter paymentMethodSubmitter(ViewModelComponentImpl component) {
      return component.paymentMethodSubmitter();
    }

    /**
     * Domain payment-method creator over the cached draft payment-method source (id 81).
     */
    private domain.paymentmethod.PaymentMethodCreator paymentMethodCreator() {
      return new domain.paymentmethod.PaymentMethodCreator((app.paymentmethod.DraftPaymentMethodSource) AppComponentImpl.draftPaymentMethodSourceProvider(appComponentImpl).get());
    }

    /**
     * Message formatter over resources for CalsaRaViewModel.
     */
    private com.zalririx.pass.ui.calsaRa.CalsaRaMessageFormatter calsaRaMessageFormatter() {
      return new com.zalririx.pass.ui.calsaRa.CalsaRaMessageFormatter(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Delegates to promotionsMapper(), so it also returns a new mapper on every call.
     */
    private mappers.PromotionsMapper promotionsMapper2() {
      return promotionsMapper();
    }

    static app.checkin.usecase.CheckInParametersProvider checkInParametersProvider(ViewModelComponentImpl component) {
      return component.checkInParametersProvider();
    }

    static app.pass.mapper.PassDateInputMapper passDateInputMapper(ViewModelComponentImpl component) {
      return component.passDateInputMapper();
    }

    /**
     * Same chain as the application component's creditHistoryClient(), created again here for
     * CreditViewModel's gateway.
     */
    private app.history.CreditHistoryClient creditHistoryClient() {
      return new app.history.CreditHistoryClient((app.api.ApiClient) AppComponentImpl.apiClientProvider(appComponentImpl).get());
    }

    /**
     * Tariff loader over the cached pass cache.
     */
    private app.companions.usecase.TariffLoader tariffLoader() {
      return new app.companions.usecase.TariffLoader((app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get());
    }

    /**
     * QR maker with a DefaultProvider and the application context, for TicketViewModel.
     */
    private QrMaker qrMaker() {
      return new QrMaker(new app.dispatch.DefaultProvider(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    static app.checkin.StationsLoader stationsLoader(ViewModelComponentImpl component) {
      return component.stationsLoader();
    }

    static app.pass.mapper.PassUiModelMapper passUiModelMapper(ViewModelComponentImpl component) {
      return component.passUiModelMapper();
    }

    private app.tracking.CreditHistoryGateway creditHistoryGateway() {
      return new app.tracking.CreditHistoryGateway(creditHistoryClient());
    }

    /**
     * Resolves class level from the cached community and user repositories; used by
     * CheckInParametersProvider.
     */
    private app.checkin.usecase.ClassLevelResolver classLevelResolver() {
      return new app.checkin.usecase.ClassLevelResolver((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
          (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Region settings mapper over resources.
     */
    private app.region.ui.RegionSettingsUiMapper regionSettingsUiMapper() {
      return new app.region.ui.RegionSettingsUiMapper(AppComponentImpl.resources(appComponentImpl));
    }

    static app.community3.CommunityFilter community3CommunityFilter(ViewModelComponentImpl component) {
      return component.community3CommunityFilter();
    }

    static app.payment5.PaymentMethodDetailsMapper paymentMethodDetailsMapper(ViewModelComponentImpl component) {
      return component.paymentMethodDetailsMapper();
    }

    /**
     * Date formatter from the current locale and a DateFormat; both values are derived separately
     * from resources.
     */
    private format.DateFormatter dateFormatter() {
      return new format.DateFormatter(AppComponentImpl.locale(appComponentImpl), AppComponentImpl.dateFormat(appComponentImpl));
    }

    /**
     * Sums vouchers using a new vouchers repository and a validity filter.
     */
    private promotion.domain.VoucherTotalCalculator voucherTotalCalculator() {
      return new promotion.domain.VoucherTotalCalculator(AppComponentImpl.vouchersRepository(appComponentImpl), voucherValidityFilter());
    }

    /**
     * Syncs payment methods through the draft payment-method source.
     */
    private domain.paymentmethod.PaymentMethodsSyncer paymentMethodsSyncer() {
      return new domain.paymentmethod.PaymentMethodsSyncer((app.paymentmethod.DraftPaymentMethodSource) AppComponentImpl.draftPaymentMethodSourceProvider(appComponentImpl).get());
    }

    static app.companions.usecase.CommunityLoader communityLoader(ViewModelComponentImpl component) {
      return component.communityLoader();
    }

    static app.payment6.PaymentProfilesMapper paymentProfilesMapper(ViewModelComponentImpl component) {
      return component.paymentProfilesMapper();
    }

    /**
     * Date-of-birth mapper combining resources, a date formatter, content descriptions and
     * optional indicators.
     */
    private banner.DateOfBirthInputMapper dateOfBirthInputMapper() {
      return new banner.DateOfBirthInputMapper(AppComponentImpl.resources(appComponentImpl), dateFormatter(), contentDescriptionMapper(), optionalIndicatorMapper());
    }

    /**
     * Duplicate of the application component's method, built here for AddCompanionUseCase.
     */
    private app.companion.GetMaximalCompanionCount getMaximalCompanionCount() {
      return new app.companion.GetMaximalCompanionCount(AppComponentImpl.domainConfigRepository(appComponentImpl));
    }

    /**
     * Root-detection reporter over a new root-detection checker and feature flags.
     */
    private app.rootdetection.RootDetectionReporter rootDetectionReporter() {
      return new app.rootdetection.RootDetectionReporter(AppComponentImpl.rootDetectionChecker(appComponentImpl), AppComponentImpl.featureFlagResolver(appComponentImpl));
    }

    static app.community4.CommunityImagesMapper communityImagesMapper(ViewModelComponentImpl component) {
      return component.communityImagesMapper();
    }

    static app.settings.payment.PaymentSettingsUiMapper paymentSettingsUiMapper(ViewModelComponentImpl component) {
      return component.paymentSettingsUiMapper();
    }

    /**
     * Day-time mapper over a locale-based TimeFormatter.
     */
    private banner.DayTimeMapper dayTimeMapper() {
      return new banner.DayTimeMapper(AppComponentImpl.timeFormatter(appComponentImpl));
    }

    /**
     * Loads traveller settings from the pass repository, pass cache and payment repository, with
     * three mappers.
     */
    private app.flags2.TravellerSettingsLoaderImpl travellerSettingsLoaderImpl() {
      return new app.flags2.TravellerSettingsLoaderImpl((app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get(),
          (app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get(), (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get(),
          new app.pass.mapper.TariffUiMapper(), new app.pass.mapper.PassHolderMapper(), passUiModelMapper(), travellerSettingsMapper());
    }

    /**
     * Phone authenticator: network service, SDK manager, locale and a phone-number formatter.
     */
    private app.auth.phone.PhoneAuthenticator phoneAuthenticator() {
      return new app.auth.phone.PhoneAuthenticator((app.network.NetworkService) AppComponentImpl.networkServiceProvider(appComponentImpl).get(),
          (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), AppComponentImpl.locale(appComponentImpl), phoneNumberFormatter());
    }

    static app.companion.CompanionRepositoryWriter companionRepositoryWriter(ViewModelComponentImpl component) {
      return component.companionRepositoryWriter();
    }

    static format.PhoneNumberFormatter phoneNumberFormatter(ViewModelComponentImpl component) {
      return component.phoneNumberFormatter();
    }

    /**
     * Validator over the calsaRa repository binding and the user repository.
     */
    private calsara.domain.CalsaRaValidator calsaRaValidator() {
      return new calsara.domain.CalsaRaValidator(AppComponentImpl.calsaRaRepository(appComponentImpl), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Collects journey travellers through a UserTravelerProvider.
     */
    private travelers.JourneyTravelersCollector journeyTravelersCollector() {
      return new travelers.JourneyTravelersCollector(userTravelerProvider());
    }

    /**
     * Clears companion selection in the shared selection contract.
     */
    private app.companion.ClearSelectionUseCase clearSelectionUseCase() {
      return new app.companion.ClearSelectionUseCase((app.companions.domain.CompanionSelectionContract) AppComponentImpl.companionSelectionContractProvider(appComponentImpl).get());
    }

    static country.PhoneCountryResolver phoneCountryResolver(ViewModelComponentImpl component) {
      return component.phoneCountryResolver();
    }

    static promotion.mapping.PromoCodeInputMapper promoCodeInputMapper(ViewModelComponentImpl component) {
      return component.promoCodeInputMapper();
    }

    /**
     * Validator over the legacy calsaRa repository binding and the user repository.
     */
    private calsara.domain.LegacyCalsaRaValidator legacyCalsaRaValidator() {
      return new calsara.domain.LegacyCalsaRaValidator(AppComponentImpl.legacyCalsaRaRepository(appComponentImpl), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Loads the user for the easter-egg screen.
     */
    private easteregg.feedback.EasterEggUserLoader easterEggUserLoader() {
      return new easteregg.feedback.EasterEggUserLoader(AppComponentImpl.userRepository(appComponentImpl));
    }

    /**
     * Blocks a user through account management (id 45).
     */
    private app.user.BlockUserUseCase blockUserUseCase() {
      return new app.user.BlockUserUseCase((app.account.AccountManagement2) AppComponentImpl.accountManagement2Provider(appComponentImpl).get());
    }

    static country.DefaultCountrySelector defaultCountrySelector(ViewModelComponentImpl component) {
      return component.defaultCountrySelector();
    }

    static mappers.PromotionsMapper promotionsMapper2(ViewModelComponentImpl component) {
      return component.promotionsMapper2();
    }

    /**
     * Saves companion selection into a new companion repository and the shared selection contract.
     */
    private app.companion.CompanionSelectionSaver companionSelectionSaver() {
      return new app.companion.CompanionSelectionSaver(AppComponentImpl.companionRepository(appComponentImpl), (app.companions.domain.CompanionSelectionContract) AppComponentImpl.companionSelectionContractProvider(appComponentImpl).get());
    }

    /**
     * Supplies the user as traveller from the cached user repository.
     */
    private travelers.UserTravelerProvider userTravelerProvider() {
      return new travelers.UserTravelerProvider((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Updates passes through the pass repository and signals the shared pass-update notifier.
     */
    private app.companions.usecase.PassUpdater passUpdater() {
      return new app.companions.usecase.PassUpdater((app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get(),
          (app.companions.usecase.NotifyCompanionPassesUpdated) AppComponentImpl.notifyCompanionPassesUpdatedProvider(appComponentImpl).get());
    }

    static domain.paymentmethod.PaymentMethodLoader paymentMethodLoader(ViewModelComponentImpl component) {
      return component.paymentMethodLoader();
    }

    static QrMaker qrMaker(ViewModelComponentImpl component) {
      return component.qrMaker();
    }

    /**
     * Links passes with the same two collaborators as PassUpdater.
     */
    private app.companions.usecase.PassLinker passLinker() {
      return new app.companions.usecase.PassLinker((app.companions.usecase.NotifyCompanionPassesUpdated) AppComponentImpl.notifyCompanionPassesUpdatedProvider(appComponentImpl).get(),
          (app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Voucher validity filter over the community repository.
     */
    private promotion.domain.VoucherValidityFilter voucherValidityFilter() {
      return new promotion.domain.VoucherValidityFilter((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Starts phone authentication through the network service.
     */
    private app.auth.phone.PhoneAuthStarter phoneAuthStarter() {
      return new app.auth.phone.PhoneAuthStarter((app.network.NetworkService) AppComponentImpl.networkServiceProvider(appComponentImpl).get());
    }

    static easteregg.feedback.EasterEggLanguageLoader easterEggLanguageLoader(ViewModelComponentImpl component) {
      return component.easterEggLanguageLoader();
    }

    static app.region.ui.RegionSettingsUiMapper regionSettingsUiMapper(ViewModelComponentImpl component) {
      return component.regionSettingsUiMapper();
    }

    /**
     * Journey-end mapper over a DayTimeMapper.
     */
    private app.history3.JourneyEndMapper journeyEndMapper() {
      return new app.history3.JourneyEndMapper(dayTimeMapper());
    }

    /**
     * Limits companion selection using GetMaximalSelection.
     */
    private app.companion.CompanionLimitChecker companionLimitChecker() {
      return new app.companion.CompanionLimitChecker(getMaximalSelection());
    }

    /**
     * Resolves the active payment profile from the user and payment repositories.
     */
    private app.payment.usecase.ActivePaymentProfileUseCase activePaymentProfileUseCase() {
      return new app.payment.usecase.ActivePaymentProfileUseCase((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
          (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get());
    }

    static travelers.TravelerDetailsFetcher travelerDetailsFetcher(ViewModelComponentImpl component) {
      return component.travelerDetailsFetcher();
    }

    static domain.paymentmethod.PaymentMethodsSyncer paymentMethodsSyncer(ViewModelComponentImpl component) {
      return component.paymentMethodsSyncer();
    }

    /**
     * Ticker over BeaconModule.provide().
     */
    private app.ticker.TimeTicker timeTicker() {
      return new app.ticker.TimeTicker(app.di.BeaconModule.provide());
    }

    /**
     * Finds calsaRa tariffs in the pass cache.
     */
    private app.ticket.classselector.CalsaraTariffFinder calsaraTariffFinder() {
      return new app.ticket.classselector.CalsaraTariffFinder((app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get());
    }

    /**
     * Writes the MitaVio setting through user preferences.
     */
    private mitavio.usecase.SetMitaVioEnabledUseCase setMitaVioEnabledUseCase() {
      return new mitavio.usecase.SetMitaVioEnabledUseCase((app.account2.UserPreferencesRepository) AppComponentImpl.userPreferencesRepositoryProvider(appComponentImpl).get());
    }

    static app.legaldocument2.GetLegalDocument getLegalDocument(ViewModelComponentImpl component) {
      return component.getLegalDocument();
    }

    static app.rootdetection.RootDetectionReporter rootDetectionReporter(ViewModelComponentImpl component) {
      return component.rootDetectionReporter();
    }

    /**
     * Draft companion mapper over a date-of-birth mapper and BeaconModule.provide().
     */
    private companion.mapping.DraftCompanionMapper draftCompanionMapper() {
      return new companion.mapping.DraftCompanionMapper(dateOfBirthInputMapper(), app.di.BeaconModule.provide());
    }

    /**
     * Registers view-model ids 0 to 24; each provider only records its id until get() is called.
     */
    private void initialize(SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      aboutCompanyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      aboutViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      accountManagementViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      accountViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      appFeedViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      checkInViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      jalteToViewModel2Provider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      companionDeletionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      companionDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      companionSelectionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      companionsButtonViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      companionsListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      defaultCountrySelectorProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      createPaymentMethodViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      creditViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      deleteAccountViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      easterEggViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      emailPinVerificationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      emailVerificationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      solneNoViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      halfFarePassViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      historyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      sharePromoCodeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      belmeRixViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      flagsMitaVioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
    }

    /**
     * MitaVio prompt mapper over the application context.
     */
    private MitaVioPromptUiModelMapper mitaVioPromptUiModelMapper() {
      return new MitaVioPromptUiModelMapper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    static app.payment.usecase.PaymentMethodCreationInteractor paymentMethodCreationInteractor(ViewModelComponentImpl component) {
      return component.paymentMethodCreationInteractor();
    }

    static app.auth.phone.PhoneAuthenticator phoneAuthenticator(ViewModelComponentImpl component) {
      return component.phoneAuthenticator();
    }

    /**
     * Email validation message mapper over resources.
     */
    private banner.EmailValidationMessageMapper emailValidationMessageMapper() {
      return new banner.EmailValidationMessageMapper(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Registers view-model ids 25 to 49.
     */
    private void initialize2(SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      journeyFeedbackViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      mgmPromoViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      journeyHistoryDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      journeyHistoryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      communitiesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      travellersViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
      journeyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      legalDocumentHandlerViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      legalDocumentAcceptViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
      legalDocumentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
      legalDocumentsAcceptanceViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
      locationPermissionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
      loginViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
      loyaltyDiscountViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
      mainActivityViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
      mobileNumberViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
      mobilePayRegistrationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
      notReadyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
      pinVerificationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
      dalteRioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
      notificationSettingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
      partnersViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
      tariffSelectionControllerProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
      passDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
      zonesSelectionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
    }

    /**
     * Locale-based companion sorter for TravellersViewModel.
     */
    private travelers.CompanionSorter travelersCompanionSorter() {
      return new travelers.CompanionSorter(AppComponentImpl.locale(appComponentImpl));
    }

    static communities.filter.CommunityFilter filterCommunityFilter(ViewModelComponentImpl component) {
      return component.filterCommunityFilter();
    }

    static app.companion.ClearSelectionUseCase clearSelectionUseCase(ViewModelComponentImpl component) {
      return component.clearSelectionUseCase();
    }

    /**
     * Station filter over community, user and check-in station resolver.
     */
    private app.payment8.CommunityStationFilter communityStationFilter() {
      return new app.payment8.CommunityStationFilter((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
          (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), (app.tracking.CheckInStationResolver) AppComponentImpl.checkInStationResolverProvider(appComponentImpl).get());
    }

    /**
     * Registers ids 50 to 72 and then 74; there is no provider with id 73, and
     * ViewModelSwitchingProvider has no branch for it either.
     */
    private void initialize3(SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      paymentMethodDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
      paymentProfilesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
      paymentMethodViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
      mobilePayViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
      paymentsBottomSheetViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
      injectionMitaVioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
      phoneVerificationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56);
      uiPromoCodeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 57);
      promotionDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 58);
      promotionListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 59);
      regionDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 60);
      regionListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 61);
      regionSettingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 62);
      simpleTextItemViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 63);
      mitaVioCountdownViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 64);
      mitaVioSettingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 65);
      featureMitaVioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 66);
      stationListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 67);
      calsaRaViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 68);
      ticketViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 69);
      trackingViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 70);
      selvaFenReminderViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 71);
      ticketClassSettingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 72);
      countryCodeSelectionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 74);
    }

    /**
     * Locale-based companion sorter for TicketViewModel.
     */
    private app.ticker.CompanionSorter tickerCompanionSorter() {
      return new app.ticker.CompanionSorter(AppComponentImpl.locale(appComponentImpl));
    }

    static domain.paymentmethod.CreationInfoProvider creationInfoProvider(ViewModelComponentImpl component) {
      return component.creationInfoProvider();
    }

    static app.user.BlockUserUseCase blockUserUseCase(ViewModelComponentImpl component) {
      return component.blockUserUseCase();
    }

    /**
     * Finalizes EvdedorPlus payment-method creation through a new EvdedorPlus repository.
     */
    private app.usecase.FinalizeEvdedorPaymentMethodCreation finalizeEvdedorPaymentMethodCreation() {
      return new app.usecase.FinalizeEvdedorPaymentMethodCreation(AppComponentImpl.evdedorPlusRepository(appComponentImpl));
    }

    /**
     * Registers ids 75 to 85, completing the 85 providers that getHiltViewModelMap lists.
     */
    private void initialize4(SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      invoiceTransactionDetailViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 75);
      transactionsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 76);
      createdPassesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 77);
      travelViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 78);
      tariffListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 79);
      flags2MitaVioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 80);
      userDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 81);
      createPassViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 82);
      webViewViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 83);
      welcomeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 84);
      dravaTraViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 85);
    }

    /**
     * Finds promotions in a new promotions repository using the current locale.
     */
    private promotion.domain.PromotionFinder promotionFinder() {
      return new promotion.domain.PromotionFinder(AppComponentImpl.promotionsRepository(appComponentImpl), AppComponentImpl.locale(appComponentImpl));
    }

    static app.payment7.PaymentErrorMapper paymentErrorMapper(ViewModelComponentImpl component) {
      return component.paymentErrorMapper();
    }

    static app.companions.usecase.PassUpdater passUpdater(ViewModelComponentImpl component) {
      return component.passUpdater();
    }

    /**
     * Forwards to account management (id 45).
     */
    private app.user.RepositoryForwarder repositoryForwarder() {
      return new app.user.RepositoryForwarder((app.account.AccountManagement2) AppComponentImpl.accountManagement2Provider(appComponentImpl).get());
    }

    /**
     * Checks payment profile validity through PaymentMethodValidator2.
     */
    private app.payment.usecase.PaymentProfileValidityChecker paymentProfileValidityChecker() {
      return new app.payment.usecase.PaymentProfileValidityChecker((payment.PaymentMethodValidator2) AppComponentImpl.paymentMethodValidator2Provider(appComponentImpl).get());
    }

    /**
     * CalsaRa UI mapper with a travel-card UI mapper.
     */
    private app.pass.mapper.CalsaRaUiMapper calsaRaUiMapper() {
      return new app.pass.mapper.CalsaRaUiMapper(new app.pass.mapper.CalsaRaTravelCardUiMapper());
    }

    static domain.paymentmethod.PaymentProfileResolver paymentProfileResolver(ViewModelComponentImpl component) {
      return component.paymentProfileResolver();
    }

    static app.auth.phone.PhoneAuthStarter phoneAuthStarter(ViewModelComponentImpl component) {
      return component.phoneAuthStarter();
    }

    /**
     * Loads the app feed from the cached repository contract, gated through feature flags.
     */
    private app.feed2.AppFeedLoader appFeedLoader() {
      return new app.feed2.AppFeedLoader((app.feed2.AppFeedRepositoryContract) AppComponentImpl.appFeedRepositoryContractProvider(appComponentImpl).get(), AppComponentImpl.featureFlagResolver(appComponentImpl));
    }

    /**
     * Payment settings use case over a new PaymentSettingsSource.
     */
    private app.payment.settings.GetPaymentSettingsUseCase getPaymentSettingsUseCase() {
      return new app.payment.settings.GetPaymentSettingsUseCase(paymentSettingsSource());
    }

    /**
     * Epoch ticker over BeaconModule.provide().
     */
    private app.ticker.EpochTicker epochTicker() {
      return new app.ticker.EpochTicker(app.di.BeaconModule.provide());
    }

    static app.payment8.PaymentProfileChecker paymentProfileChecker(ViewModelComponentImpl component) {
      return component.paymentProfileChecker();
    }

    static app.payment.usecase.ActivePaymentProfileUseCase activePaymentProfileUseCase(ViewModelComponentImpl component) {
      return component.activePaymentProfileUseCase();
    }

    /**
     * Provider types from the community repository.
     */
    private app.api2.ProviderTypesRepository providerTypesRepository() {
      return new app.api2.ProviderTypesRepository((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Phone number validator from AnalyticsClientModule.provide() and locale.
     */
    private app.phone.PhoneNumberValidator phoneNumberValidator() {
      return new app.phone.PhoneNumberValidator(app.di.AnalyticsClientModule.provide(), AppComponentImpl.locale(appComponentImpl));
    }

    /**
     * Ticket UI mapper: travellers list mapper, counter, locale and time zone from diAppModule.
     */
    private ticket.travellers.TicketsUiModelMapper ticketsUiModelMapper() {
      return new ticket.travellers.TicketsUiModelMapper(travellersListMapper(), new ticket.travellers.TravellersCounter(), AppComponentImpl.locale(appComponentImpl),
          AppComponentImpl.diAppModule(appComponentImpl).provideTimeZone());
    }

    static app.payment.settings.PaymentSettingsSource paymentSettingsSource(ViewModelComponentImpl component) {
      return component.paymentSettingsSource();
    }

    static mitavio.usecase.SetMitaVioEnabledUseCase setMitaVioEnabledUseCase(ViewModelComponentImpl component) {
      return component.setMitaVioEnabledUseCase();
    }

    /**
     * Authorization header provider over the SDK repository.
     */
    private promotion.domain.AuthorizationHeaderProvider authorizationHeaderProvider() {
      return new promotion.domain.AuthorizationHeaderProvider((app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get());
    }

    /**
     * SDK state flow over the SDK repository; ActivityComponentImpl has its own copy for
     * StartupActivity.
     */
    private app.sdkconfig.SdkStateFlowProvider sdkStateFlowProvider() {
      return new app.sdkconfig.SdkStateFlowProvider((app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Travellers list mapper from resources, pass info formatter, name mapper and fare type
     * mapper.
     */
    private ticket.travellers.TravellersListMapper travellersListMapper() {
      return new ticket.travellers.TravellersListMapper(AppComponentImpl.resources(appComponentImpl), passInfoFormatter(), travellerNameMapper(), new ticket.travellers.FareTypeMapper());
    }

    static app.legaldocument2.GetLegalDocumentsUi getLegalDocumentsUi(ViewModelComponentImpl component) {
      return component.getLegalDocumentsUi();
    }

    static MitaVioPromptUiModelMapper mitaVioPromptUiModelMapper(ViewModelComponentImpl component) {
      return component.mitaVioPromptUiModelMapper();
    }

    /**
     * Combines six sources for check-in: tracker repository, stations in community, community
     * resolver, class level, MitaVio setting and selected companions.
     */
    private app.checkin.usecase.CheckInParametersProvider checkInParametersProvider() {
      return new app.checkin.usecase.CheckInParametersProvider((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), stationsInCommunityProvider(), communityResolver(), classLevelResolver(), getMitaVioEnabled(), selectedCompanionsProvider());
    }

    /**
     * Checks a requirement against the community repository and a new sync repository.
     */
    private app.legaldocument2.WrwRequirementChecker wrwRequirementChecker() {
      return new app.legaldocument2.WrwRequirementChecker((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), AppComponentImpl.syncRepository(appComponentImpl));
    }

    /**
     * Adds a companion using the shared selection contract, maximal count and a limit checker.
     */
    private app.companion.AddCompanionUseCase addCompanionUseCase() {
      return new app.companion.AddCompanionUseCase((app.companions.domain.CompanionSelectionContract) AppComponentImpl.companionSelectionContractProvider(appComponentImpl).get(), getMaximalCompanionCount(), companionLimitChecker());
    }

    static app.payment8.CommunityResolver communityResolver(ViewModelComponentImpl component) {
      return component.communityResolver();
    }

    static travelers.CompanionSorter travelersCompanionSorter(ViewModelComponentImpl component) {
      return component.travelersCompanionSorter();
    }

    /**
     * Stations loader over the check-in station resolver.
     */
    private app.checkin.StationsLoader stationsLoader() {
      return new app.checkin.StationsLoader((app.tracking.CheckInStationResolver) AppComponentImpl.checkInStationResolverProvider(appComponentImpl).get());
    }

    /**
     * Journey detail mapper from a station mapper and a step factory.
     */
    private app.journey3.JourneyDetailMapper journeyDetailMapper() {
      return new app.journey3.JourneyDetailMapper(journeyStationMapper(), new app.journey3.JourneyStepFactory());
    }

    /**
     * Time label mapper over a DurationFormatter.
     */
    private checkin.presentation.TimeLabelMapper timeLabelMapper() {
      return new checkin.presentation.TimeLabelMapper(new format.DurationFormatter());
    }

    static app.payment8.StationsInCommunityProvider stationsInCommunityProvider(ViewModelComponentImpl component) {
      return component.stationsInCommunityProvider();
    }

    static app.ticker.CompanionSorter tickerCompanionSorter(ViewModelComponentImpl component) {
      return component.tickerCompanionSorter();
    }

    /**
     * Community filter over the community repository, for RegionListViewModel.
     */
    private app.community3.CommunityFilter community3CommunityFilter() {
      return new app.community3.CommunityFilter((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Journey detail UI mapper: resources, time formatter, station UI mapper and list item mapper.
     */
    private app.journey3.JourneyDetailUiModelMapper journeyDetailUiModelMapper() {
      return new app.journey3.JourneyDetailUiModelMapper(AppComponentImpl.resources(appComponentImpl), AppComponentImpl.timeFormatter(appComponentImpl), journeyStationUiModelMapper(), new app.journey3.JourneyStationListItemMapper());
    }

    /**
     * Companion UI mapper over a date-of-birth mapper and BeaconModule.provide().
     */
    private companion.mapping.TravelCompanionUiMapper travelCompanionUiMapper() {
      return new companion.mapping.TravelCompanionUiMapper(dateOfBirthInputMapper(), app.di.BeaconModule.provide());
    }

    static mitavio.usecase.GetMitaVioEnabled getMitaVioEnabled(ViewModelComponentImpl component) {
      return component.getMitaVioEnabled();
    }

    static promotion.domain.PromotionFinder promotionFinder(ViewModelComponentImpl component) {
      return component.promotionFinder();
    }

    /**
     * Community loader over the community repository, for CreatedPassesViewModel.
     */
    private app.companions.usecase.CommunityLoader communityLoader() {
      return new app.companions.usecase.CommunityLoader((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Price info mapper over a price UI mapper and NetworkModule.provide().
     */
    private app.journey3.JourneyDetailsPriceInfoMapper journeyDetailsPriceInfoMapper() {
      return new app.journey3.JourneyDetailsPriceInfoMapper(priceUiModelMapper(), app.di.NetworkModule.provide());
    }

    /**
     * Traveller name mapper over resources.
     */
    private ticket.travellers.TravellerNameMapper travellerNameMapper() {
      return new ticket.travellers.TravellerNameMapper(AppComponentImpl.resources(appComponentImpl));
    }

    static SavedStateHandle savedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    static app.companion.GetNonEmptyCompanionTypes getNonEmptyCompanionTypes(ViewModelComponentImpl component) {
      return component.getNonEmptyCompanionTypes();
    }

    static app.pass.mapper.CalsaRaUiMapper calsaRaUiMapper(ViewModelComponentImpl component) {
      return component.calsaRaUiMapper();
    }

    /**
     * Community images mapper: density provider, region image mapper and SyleZa mapper.
     */
    private app.community4.CommunityImagesMapper communityImagesMapper() {
      return new app.community4.CommunityImagesMapper(AppComponentImpl.densityProvider(appComponentImpl), new app.region.details.RegionImageMapper(), new syleza.SyleZaMapper());
    }

    /**
     * Journey history item mapper: price, end and start mappers, each built with its own
     * formatters.
     */
    private app.history3.JourneyHistoryItemMapper journeyHistoryItemMapper() {
      return new app.history3.JourneyHistoryItemMapper(priceItemMapper(), journeyEndMapper(), journeyStartMapper());
    }

    /**
     * Traveller settings mapper over resources.
     */
    private app.travel.settings.TravellerSettingsMapper travellerSettingsMapper() {
      return new app.travel.settings.TravellerSettingsMapper(AppComponentImpl.resources(appComponentImpl));
    }

    static app.legaldocument2.AcceptPendingDocuments acceptPendingDocuments(ViewModelComponentImpl component) {
      return component.acceptPendingDocuments();
    }

    static com.zalririx.pass.ui.calsaRa.CalsaRaMessageFormatter calsaRaMessageFormatter(ViewModelComponentImpl component) {
      return component.calsaRaMessageFormatter();
    }

    static app.ticker.EpochTicker epochTicker(ViewModelComponentImpl component) {
      return component.epochTicker();
    }

    /**
     * Writes companions to a new companion repository.
     */
    private app.companion.CompanionRepositoryWriter companionRepositoryWriter() {
      return new app.companion.CompanionRepositoryWriter(AppComponentImpl.companionRepository(appComponentImpl));
    }

    /**
     * Journey station mapper with a route mapper.
     */
    private app.journey3.JourneyStationMapper journeyStationMapper() {
      return new app.journey3.JourneyStationMapper(new app.journey3.JourneyRouteMapper());
    }

    /**
     * Companion use case over a new companion repository.
     */
    private app.companion.CompanionUseCase companionUseCase() {
      return new app.companion.CompanionUseCase(AppComponentImpl.companionRepository(appComponentImpl));
    }

    static app.legaldocument2.AcceptLegalDocuments acceptLegalDocuments(ViewModelComponentImpl component) {
      return component.acceptLegalDocuments();
    }

    static app.companions.usecase.TariffLoader tariffLoader(ViewModelComponentImpl component) {
      return component.tariffLoader();
    }

    static ticket.travellers.TicketsUiModelMapper ticketsUiModelMapper(ViewModelComponentImpl component) {
      return component.ticketsUiModelMapper();
    }

    /**
     * Phone country resolver from AnalyticsClientModule.provide() and locale.
     */
    private country.PhoneCountryResolver phoneCountryResolver() {
      return new country.PhoneCountryResolver(app.di.AnalyticsClientModule.provide(), AppComponentImpl.locale(appComponentImpl));
    }

    /**
     * Station UI mapper over resources and a time formatter.
     */
    private app.journey3.JourneyStationUiModelMapper journeyStationUiModelMapper() {
      return new app.journey3.JourneyStationUiModelMapper(AppComponentImpl.resources(appComponentImpl), AppComponentImpl.timeFormatter(appComponentImpl));
    }

    /**
     * User details UI mapper combining six mappers, including the phone-details and
     * email-validation mappers.
     */
    private app.settings.userdetails.UserDetailsUiModelMapper userDetailsUiModelMapper() {
      return new app.settings.userdetails.UserDetailsUiModelMapper(AppComponentImpl.resources(appComponentImpl), new app.settings.userdetails.UserDetailUiModelMapper(), contentDescriptionMapper(), optionalIndicatorMapper(), phoneDetailsUiModelMapper(), emailValidationMessageMapper());
    }

    static accountmanagement.AccountManagementUiMapper accountManagementUiMapper(ViewModelComponentImpl component) {
      return component.accountManagementUiMapper();
    }

    static promotion.domain.VoucherTotalCalculator voucherTotalCalculator(ViewModelComponentImpl component) {
      return component.voucherTotalCalculator();
    }

    static app.companion.AddCompanionUseCase addCompanionUseCase(ViewModelComponentImpl component) {
      return component.addCompanionUseCase();
    }

    /**
     * Default country selector from countries and locale; also registered as a view model under id
     * 12.
     */
    private country.DefaultCountrySelector defaultCountrySelector() {
      return new country.DefaultCountrySelector(countriesProvider(), AppComponentImpl.locale(appComponentImpl));
    }

    /**
     * Leave-campaign mapper with a PromotionEligibility.
     */
    private promotion.LeaveCampaignActionMapper leaveCampaignActionMapper() {
      return new promotion.LeaveCampaignActionMapper(new promotion.domain.PromotionEligibility());
    }

    /**
     * Phone-details UI mapper over resources and three shared sub-mappers.
     */
    private app.settings.userdetails.PhoneDetailsUiModelMapper phoneDetailsUiModelMapper() {
      return new app.settings.userdetails.PhoneDetailsUiModelMapper(AppComponentImpl.resources(appComponentImpl), new app.settings.userdetails.UserDetailUiModelMapper(), contentDescriptionMapper(), optionalIndicatorMapper());
    }

    static app.feed3.AppFeedMapper appFeedMapper(ViewModelComponentImpl component) {
      return component.appFeedMapper();
    }

    static app.flags2.TravellerSettingsLoaderImpl travellerSettingsLoaderImpl(ViewModelComponentImpl component) {
      return component.travellerSettingsLoaderImpl();
    }

    static checkin.presentation.TimeLabelMapper timeLabelMapper(ViewModelComponentImpl component) {
      return component.timeLabelMapper();
    }

    /**
     * Loads draft payment methods from the cached draft source.
     */
    private domain.paymentmethod.PaymentMethodLoader paymentMethodLoader() {
      return new domain.paymentmethod.PaymentMethodLoader((app.paymentmethod.DraftPaymentMethodSource) AppComponentImpl.draftPaymentMethodSourceProvider(appComponentImpl).get());
    }

    /**
     * Default community from the community repository and preferences.
     */
    private app.community4.DefaultCommunityResolver defaultCommunityResolver() {
      return new app.community4.DefaultCommunityResolver((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
          (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Checks user-details requirements against the user repository.
     */
    private app.payment8.UserDetailsRequirementChecker userDetailsRequirementChecker() {
      return new app.payment8.UserDetailsRequirementChecker((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
    }

    static sms.retriever.SmsCodeRetriever smsCodeRetriever(ViewModelComponentImpl component) {
      return component.smsCodeRetriever();
    }

    static travelers.JourneyTravelersCollector journeyTravelersCollector(ViewModelComponentImpl component) {
      return component.journeyTravelersCollector();
    }

    static companion.mapping.TravelCompanionUiMapper travelCompanionUiMapper(ViewModelComponentImpl component) {
      return component.travelCompanionUiMapper();
    }

    /**
     * Loads the language for the easter-egg screen.
     */
    private easteregg.feedback.EasterEggLanguageLoader easterEggLanguageLoader() {
      return new easteregg.feedback.EasterEggLanguageLoader(AppComponentImpl.userRepository(appComponentImpl));
    }

    /**
     * Reports check-in events through the cached event sender.
     */
    private app.checkin.usecase.CheckInEventReporter checkInEventReporter() {
      return new app.checkin.usecase.CheckInEventReporter((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
    }

    /**
     * Voucher amounts through a price UI mapper.
     */
    private mappers.VouchersAmountMapper vouchersAmountMapper() {
      return new mappers.VouchersAmountMapper(priceUiModelMapper());
    }

    static app.checkin.usecase.CheckInEligibility checkInEligibility(ViewModelComponentImpl component) {
      return component.checkInEligibility();
    }

    static easteregg.feedback.EasterEggUserLoader easterEggUserLoader(ViewModelComponentImpl component) {
      return component.easterEggUserLoader();
    }

    static app.companion.CompanionUseCase companionUseCase(ViewModelComponentImpl component) {
      return component.companionUseCase();
    }

    /**
     * Pass summary formatter over resources, pass UI mapper and tariff UI mapper.
     */
    private pass.summary.PassSummaryFormatter passSummaryFormatter() {
      return new pass.summary.PassSummaryFormatter(AppComponentImpl.resources(appComponentImpl), passUiModelMapper(), new app.pass.mapper.TariffUiMapper());
    }

    /**
     * Checks journey history using the cached repository, cache store and event sender.
     */
    private app.checkin.usecase.JourneyHistoryChecker journeyHistoryChecker() {
      return new app.checkin.usecase.JourneyHistoryChecker((app.mapping.JourneyHistoryRepository) AppComponentImpl.journeyHistoryRepositoryProvider(appComponentImpl).get(),
          (history.prefs.CacheStore) AppComponentImpl.cacheStoreProvider(appComponentImpl).get(), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
    }

    /**
     * User image repository over the SDK manager.
     */
    private app.ui.UserImageRepository userImageRepository() {
      return new app.ui.UserImageRepository((app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), new app.dispatch.DefaultProvider());
    }

    static checkin.presentation.CheckInSliderMapper checkInSliderMapper(ViewModelComponentImpl component) {
      return component.checkInSliderMapper();
    }

    static app.companion.CompanionLimitChecker companionLimitChecker(ViewModelComponentImpl component) {
      return component.companionLimitChecker();
    }

    static app.settings.userdetails.UserDetailsUiModelMapper userDetailsUiModelMapper(ViewModelComponentImpl component) {
      return component.userDetailsUiModelMapper();
    }

    /**
     * Pass info formatter over resources.
     */
    private pass.summary.PassInfoFormatter passInfoFormatter() {
      return new pass.summary.PassInfoFormatter(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Session resetter over eleven cached objects: pass repository and cache, community, user
     * preferences, SolneNo, user, preferences, SDK manager, analytics service, payment local
     * source and user-details editor; AboutViewModel and DeleteAccountViewModel use it.
     */
    private app.session2.SessionDataResetter sessionDataResetter() {
      return new app.session2.SessionDataResetter((app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get(),
          (app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get(), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
          (app.account2.UserPreferencesRepository) AppComponentImpl.userPreferencesRepositoryProvider(appComponentImpl).get(), (api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get(),
          (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(),
          (app.info.ZalririxSdkManager) AppComponentImpl.zalririxSdkManagerProvider(appComponentImpl).get(), (analytics.AnalyticsService) AppComponentImpl.analyticsServiceProvider(appComponentImpl).get(),
          (app.local.PaymentLocalSource) AppComponentImpl.paymentLocalSourceProvider(appComponentImpl).get(), (app.account2.UserDetailsEditor) AppComponentImpl.userDetailsEditorProvider(appComponentImpl).get());
    }

    static app.checkin.usecase.CheckInUseCase checkInUseCase(ViewModelComponentImpl component) {
      return component.checkInUseCase();
    }

    static app.ticket.classselector.CalsaraTariffFinder calsaraTariffFinder(ViewModelComponentImpl component) {
      return component.calsaraTariffFinder();
    }

    static app.payment8.UserDetailsRequirementChecker userDetailsRequirementChecker(ViewModelComponentImpl component) {
      return component.userDetailsRequirementChecker();
    }

    /**
     * Fetches traveller details from the cached journey summary repository.
     */
    private travelers.TravelerDetailsFetcher travelerDetailsFetcher() {
      return new travelers.TravelerDetailsFetcher((travelers.JourneySummaryRepository) AppComponentImpl.journeySummaryRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Not-ready state factory with a resource mapper.
     */
    private app.notready.NotReadyStateFactory notReadyStateFactory() {
      return new app.notready.NotReadyStateFactory(new app.notready.NotReadyStateResourceMapper());
    }

    static app.checkin.usecase.JourneyEndUseCase journeyEndUseCase(ViewModelComponentImpl component) {
      return component.journeyEndUseCase();
    }

    static app.payment.settings.GetPaymentSettingsUseCase getPaymentSettingsUseCase(ViewModelComponentImpl component) {
      return component.getPaymentSettingsUseCase();
    }

    static mappers.VouchersAmountMapper vouchersAmountMapper(ViewModelComponentImpl component) {
      return component.vouchersAmountMapper();
    }

    /**
     * Gets one legal document through a new legal-documents repository.
     */
    private app.legaldocument2.GetLegalDocument getLegalDocument() {
      return new app.legaldocument2.GetLegalDocument(AppComponentImpl.legalDocumentsRepository(appComponentImpl));
    }

    /**
     * Notification settings UI mapper over resources.
     */
    private app.settings.notification.NotificationSettingsUiMapper notificationSettingsUiMapper() {
      return new app.settings.notification.NotificationSettingsUiMapper(AppComponentImpl.resources(appComponentImpl));
    }

    static app.companions.mapping.CompanionItemMapper companionItemMapper(ViewModelComponentImpl component) {
      return component.companionItemMapper();
    }

    static app.phone.PhoneNumberValidator phoneNumberValidator(ViewModelComponentImpl component) {
      return component.phoneNumberValidator();
    }

    static app.ui.UserImageRepository userImageRepository(ViewModelComponentImpl component) {
      return component.userImageRepository();
    }

    /**
     * Maximal selection from the companion config repository.
     */
    private app.companion.GetMaximalSelection getMaximalSelection() {
      return new app.companion.GetMaximalSelection(AppComponentImpl.domainConfigRepository(appComponentImpl));
    }

    /**
     * Profile flow over the cached JourneyWatcher.
     */
    private app.tracking.profile.ProfileFlowProvider profileFlowProvider() {
      return new app.tracking.profile.ProfileFlowProvider((app.mapping.JourneyWatcher) AppComponentImpl.journeyWatcherProvider(appComponentImpl).get());
    }

    static companions.mapping.CompanionSelectionMapper companionSelectionMapper(ViewModelComponentImpl component) {
      return component.companionSelectionMapper();
    }

    static app.sdkconfig.SdkStateFlowProvider sdkStateFlowProvider(ViewModelComponentImpl component) {
      return component.sdkStateFlowProvider();
    }

    /**
     * Accepts pending documents using its own legal-documents repository plus an
     * AcceptLegalDocuments holding another.
     */
    private app.legaldocument2.AcceptPendingDocuments acceptPendingDocuments() {
      return new app.legaldocument2.AcceptPendingDocuments(AppComponentImpl.legalDocumentsRepository(appComponentImpl), acceptLegalDocuments());
    }

    /**
     * Payment-method creation interactor over the community repository.
     */
    private app.payment.usecase.PaymentMethodCreationInteractor paymentMethodCreationInteractor() {
      return new app.payment.usecase.PaymentMethodCreationInteractor((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Companion passes notifier: a writer and use case, each with a new companion repository, plus
     * the shared update notifier.
     */
    private app.companion.CompanionPassesNotifier companionPassesNotifier() {
      return new app.companion.CompanionPassesNotifier(companionRepositoryWriter(), companionUseCase(), (app.companions.usecase.NotifyCompanionPassesUpdated) AppComponentImpl.notifyCompanionPassesUpdatedProvider(appComponentImpl).get());
    }

    static country.CountriesProvider countriesProvider(ViewModelComponentImpl component) {
      return component.countriesProvider();
    }

    static app.legaldocument2.WrwRequirementChecker wrwRequirementChecker(ViewModelComponentImpl component) {
      return component.wrwRequirementChecker();
    }

    /**
     * Accepts legal documents through a new legal-documents repository.
     */
    private app.legaldocument2.AcceptLegalDocuments acceptLegalDocuments() {
      return new app.legaldocument2.AcceptLegalDocuments(AppComponentImpl.legalDocumentsRepository(appComponentImpl));
    }

    /**
     * Optional indicator mapper over resources.
     */
    private banner.OptionalIndicatorMapper optionalIndicatorMapper() {
      return new banner.OptionalIndicatorMapper(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Sorted companions from a new repository use case and sorter in the application component.
     */
    private app.companion.SortedCompanionsUseCase sortedCompanionsUseCase() {
      return new app.companion.SortedCompanionsUseCase(AppComponentImpl.companionRepositoryUseCase(appComponentImpl), AppComponentImpl.companionSorter(appComponentImpl));
    }

    static app.companion.CompanionDraftSaver companionDraftSaver(ViewModelComponentImpl component) {
      return component.companionDraftSaver();
    }

    static app.journey3.JourneyDetailMapper journeyDetailMapper(ViewModelComponentImpl component) {
      return component.journeyDetailMapper();
    }

    /**
     * Account management UI mapper over resources.
     */
    private accountmanagement.AccountManagementUiMapper accountManagementUiMapper() {
      return new accountmanagement.AccountManagementUiMapper(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Community filter over a new session repository, for JalteToViewModel2.
     */
    private communities.filter.CommunityFilter filterCommunityFilter() {
      return new communities.filter.CommunityFilter(AppComponentImpl.sessionRepository(appComponentImpl));
    }

    /**
     * Tracking journal over the cached tracker repository.
     */
    private app.sdkconfig.SdkTrackingJournalProvider sdkTrackingJournalProvider() {
      return new app.sdkconfig.SdkTrackingJournalProvider((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get());
    }

    static domain.paymentmethod.PaymentMethodCreator paymentMethodCreator(ViewModelComponentImpl component) {
      return component.paymentMethodCreator();
    }

    static app.journey3.JourneyDetailUiModelMapper journeyDetailUiModelMapper(ViewModelComponentImpl component) {
      return component.journeyDetailUiModelMapper();
    }

    /**
     * Active profile item mapper over a validity checker.
     */
    private app.payment6.ActivePaymentProfileItemMapper activePaymentProfileItemMapper() {
      return new app.payment6.ActivePaymentProfileItemMapper(paymentProfileValidityChecker());
    }

    /**
     * Creation info from user and payment repositories.
     */
    private domain.paymentmethod.CreationInfoProvider creationInfoProvider() {
      return new domain.paymentmethod.CreationInfoProvider((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
          (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Submits payment methods through the cached PaymentMethodCreateView and payment repository.
     */
    private domain.paymentmethod.PaymentMethodSubmitter paymentMethodSubmitter() {
      return new domain.paymentmethod.PaymentMethodSubmitter((app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(),
          (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get());
    }

    static app.tracking.CreditHistoryGateway creditHistoryGateway(ViewModelComponentImpl component) {
      return component.creditHistoryGateway();
    }

    static app.journey3.JourneyDetailsPriceInfoMapper journeyDetailsPriceInfoMapper(ViewModelComponentImpl component) {
      return component.journeyDetailsPriceInfoMapper();
    }

    /**
     * Active profile section mapper over resources and an item mapper.
     */
    private app.payment6.ActivePaymentProfileSectionMapper activePaymentProfileSectionMapper() {
      return new app.payment6.ActivePaymentProfileSectionMapper(AppComponentImpl.resources(appComponentImpl), activePaymentProfileItemMapper());
    }

    /**
     * Payment error mapper over the cached PaymentMethodCreateView and the application context.
     */
    private app.payment7.PaymentErrorMapper paymentErrorMapper() {
      return new app.payment7.PaymentErrorMapper((app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    /**
     * Pass date input mapper: resources, date formatter, validation state mapper and optional
     * indicators.
     */
    private app.pass.mapper.PassDateInputMapper passDateInputMapper() {
      return new app.pass.mapper.PassDateInputMapper(AppComponentImpl.resources(appComponentImpl), dateFormatter(), new app.pass.mapper.PassValidationStateMapper(), optionalIndicatorMapper());
    }

    static format.DateFormatter dateFormatter(ViewModelComponentImpl component) {
      return component.dateFormatter();
    }

    static app.history3.JourneyHistoryItemMapper journeyHistoryItemMapper(ViewModelComponentImpl component) {
      return component.journeyHistoryItemMapper();
    }

    /**
     * App-feed mapper over a relative-time formatter.
     */
    private app.feed3.AppFeedMapper appFeedMapper() {
      return new app.feed3.AppFeedMapper(relativeTimeFormatter());
    }

    /**
     * Payment profile resolver over resources and the payment repository.
     */
    private domain.paymentmethod.PaymentProfileResolver paymentProfileResolver() {
      return new domain.paymentmethod.PaymentProfileResolver(AppComponentImpl.resources(appComponentImpl), (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Pass UI mapper with a travel-card UI mapper; several pass and companion mappers wrap it.
     */
    private app.pass.mapper.PassUiModelMapper passUiModelMapper() {
      return new app.pass.mapper.PassUiModelMapper(new app.pass.mapper.CalsaRaTravelCardUiMapper());
    }

    static banner.DateOfBirthInputMapper dateOfBirthInputMapper(ViewModelComponentImpl component) {
      return component.dateOfBirthInputMapper();
    }

    static promotion.LeaveCampaignActionMapper leaveCampaignActionMapper(ViewModelComponentImpl component) {
      return component.leaveCampaignActionMapper();
    }

    /**
     * Journey-start mapper over a DayTimeMapper.
     */
    private app.history3.JourneyStartMapper journeyStartMapper() {
      return new app.history3.JourneyStartMapper(dayTimeMapper());
    }

    /**
     * Wraps the cached payment.PaymentMethodValidator (id 80), which itself wraps
     * PaymentMethodValidator2 (id 59), together with the community repository.
     */
    private app.payment7.PaymentMethodValidator paymentMethodValidator() {
      return new app.payment7.PaymentMethodValidator((payment.PaymentMethodValidator) AppComponentImpl.paymentMethodValidatorProvider(appComponentImpl).get(),
          (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Payment method details mapper with date-time and icon mappers.
     */
    private app.payment5.PaymentMethodDetailsMapper paymentMethodDetailsMapper() {
      return new app.payment5.PaymentMethodDetailsMapper(new banner.DateTimeLabelMapper(), new payment.method.ui.PaymentMethodIconMapper());
    }

    static calsara.domain.CalsaRaValidator calsaRaValidator(ViewModelComponentImpl component) {
      return component.calsaRaValidator();
    }

    static app.community4.DefaultCommunityResolver defaultCommunityResolver(ViewModelComponentImpl component) {
      return component.defaultCommunityResolver();
    }

    /**
     * SMS code retriever over the application context.
     */
    private sms.retriever.SmsCodeRetriever smsCodeRetriever() {
      return new sms.retriever.SmsCodeRetriever(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    /**
     * Payment profile checker over the payment repository and PaymentMethodValidator2.
     */
    private app.payment8.PaymentProfileChecker paymentProfileChecker() {
      return new app.payment8.PaymentProfileChecker((app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get(),
          (payment.PaymentMethodValidator2) AppComponentImpl.paymentMethodValidator2Provider(appComponentImpl).get());
    }

    /**
     * Payment method item mapper over a validator and an icon mapper.
     */
    private payment.method.ui.PaymentMethodItemMapper paymentMethodItemMapper() {
      return new payment.method.ui.PaymentMethodItemMapper(paymentMethodValidator(), new payment.method.ui.PaymentMethodIconMapper());
    }

    static calsara.domain.LegacyCalsaRaValidator legacyCalsaRaValidator(ViewModelComponentImpl component) {
      return component.legacyCalsaRaValidator();
    }

    static app.checkin.usecase.CheckInEventReporter checkInEventReporter(ViewModelComponentImpl component) {
      return component.checkInEventReporter();
    }

    /**
     * Check-in eligibility from a profile checker, the community repository and
     * AnalyticsModule.provide().
     */
    private app.checkin.usecase.CheckInEligibility checkInEligibility() {
      return new app.checkin.usecase.CheckInEligibility(paymentProfileChecker(), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), app.di.AnalyticsModule.provide());
    }

    /**
     * Payment settings source from the payment and community repositories and
     * StopModule.provide().
     */
    private app.payment.settings.PaymentSettingsSource paymentSettingsSource() {
      return new app.payment.settings.PaymentSettingsSource((app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get(),
          (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), app.di.StopModule.provide());
    }

    /**
     * Payment method list mapper over an item mapper and PaymentMethodValidator2.
     */
    private payment.method.ui.PaymentMethodListMapper paymentMethodListMapper() {
      return new payment.method.ui.PaymentMethodListMapper(paymentMethodItemMapper(), (payment.PaymentMethodValidator2) AppComponentImpl.paymentMethodValidator2Provider(appComponentImpl).get());
    }

    static app.companion.CompanionSelectionSaver companionSelectionSaver(ViewModelComponentImpl component) {
      return component.companionSelectionSaver();
    }

    static app.checkin.usecase.JourneyHistoryChecker journeyHistoryChecker(ViewModelComponentImpl component) {
      return component.journeyHistoryChecker();
    }

    /**
     * Check-in slider mapper from accessibility, color and ready-state helpers.
     */
    private checkin.presentation.CheckInSliderMapper checkInSliderMapper() {
      return new checkin.presentation.CheckInSliderMapper(new checkin.presentation.AccessibilityMapper(), new checkin.presentation.SliderColorsMapper(), new app.payment.state.ReadyStateChecker());
    }

    /**
     * Legal documents UI use case over a new legal-documents repository.
     */
    private app.legaldocument2.GetLegalDocumentsUi getLegalDocumentsUi() {
      return new app.legaldocument2.GetLegalDocumentsUi(AppComponentImpl.legalDocumentsRepository(appComponentImpl));
    }

    /**
     * Payment profile section mapper over a list mapper and an adding-button mapper.
     */
    private app.payment6.PaymentProfileSectionMapper paymentProfileSectionMapper() {
      return new app.payment6.PaymentProfileSectionMapper(paymentMethodListMapper(), new payment.method.ui.AddingButtonItemMapper());
    }

    static app.companions.usecase.PassLinker passLinker(ViewModelComponentImpl component) {
      return component.passLinker();
    }

    static app.session2.SessionDataResetter sessionDataResetter(ViewModelComponentImpl component) {
      return component.sessionDataResetter();
    }

    /**
     * Check-in use case: tracker repository, payment API, motion-data controller and a new sync
     * repository.
     */
    private app.checkin.usecase.CheckInUseCase checkInUseCase() {
      return new app.checkin.usecase.CheckInUseCase((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
          (app.api3.PaymentApi) AppComponentImpl.paymentApiProvider(appComponentImpl).get(), (motiondata.MotionDataServiceController) AppComponentImpl.motionDataServiceControllerProvider(appComponentImpl).get(),
          AppComponentImpl.syncRepository(appComponentImpl));
    }

    /**
     * Relative-time formatter over BeaconModule.provide().
     */
    private app.feed3.RelativeTimeFormatter relativeTimeFormatter() {
      return new app.feed3.RelativeTimeFormatter(app.di.BeaconModule.provide());
    }

    /**
     * Payment profiles mapper: resources, two section mappers and NetworkModule.provide().
     */
    private app.payment6.PaymentProfilesMapper paymentProfilesMapper() {
      return new app.payment6.PaymentProfilesMapper(AppComponentImpl.resources(appComponentImpl), paymentProfileSectionMapper(), activePaymentProfileSectionMapper(), app.di.NetworkModule.provide());
    }

    static app.ticker.TimeTicker timeTicker(ViewModelComponentImpl component) {
      return component.timeTicker();
    }

    static app.notready.NotReadyStateFactory notReadyStateFactory(ViewModelComponentImpl component) {
      return component.notReadyStateFactory();
    }

    /**
     * Journey-end use case over the tracker repository and a new sync repository.
     */
    private app.checkin.usecase.JourneyEndUseCase journeyEndUseCase() {
      return new app.checkin.usecase.JourneyEndUseCase((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), AppComponentImpl.syncRepository(appComponentImpl));
    }

    /**
     * Community resolver over the community repository.
     */
    private app.payment8.CommunityResolver communityResolver() {
      return new app.payment8.CommunityResolver((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Payment settings UI mapper over resources and content descriptions.
     */
    private app.settings.payment.PaymentSettingsUiMapper paymentSettingsUiMapper() {
      return new app.settings.payment.PaymentSettingsUiMapper(AppComponentImpl.resources(appComponentImpl), contentDescriptionMapper());
    }

    static companion.mapping.DraftCompanionMapper draftCompanionMapper(ViewModelComponentImpl component) {
      return component.draftCompanionMapper();
    }

    static app.settings.notification.NotificationSettingsUiMapper notificationSettingsUiMapper(ViewModelComponentImpl component) {
      return component.notificationSettingsUiMapper();
    }

    /**
     * Companion item mapper over a pass UI mapper.
     */
    private app.companions.mapping.CompanionItemMapper companionItemMapper() {
      return new app.companions.mapping.CompanionItemMapper(passUiModelMapper());
    }

    /**
     * Selected companions from the shared selection contract.
     */
    private app.companion.SelectedCompanionsProvider selectedCompanionsProvider() {
      return new app.companion.SelectedCompanionsProvider((app.companions.domain.CompanionSelectionContract) AppComponentImpl.companionSelectionContractProvider(appComponentImpl).get());
    }

    /**
     * Phone number formatter over AnalyticsClientModule.provide().
     */
    private format.PhoneNumberFormatter phoneNumberFormatter() {
      return new format.PhoneNumberFormatter(app.di.AnalyticsClientModule.provide());
    }

    /**
     * Maps each view-model class name to its provider, 85 entries. LazyClassKeyMap lets Hilt look
     * entries up by class while the keys stay strings, so a key that does not equal the real class
     * name is never found. A new view model needs a field, an initialize line, a branch, a
     * KeyNames string, an entry here and one in getViewModelKeys.
     */
    @Override
    public Map getHiltViewModelMap() {
      return dagger.internal.LazyClassKeyMap.of(dagger.internal.MapBuilder.<String, Object>newMapBuilder(85).put(KeyNames.about_company_AboutCompanyViewModel, aboutCompanyViewModelProvider).put(KeyNames.com_zalririx_about_ui_AboutViewModel, aboutViewModelProvider).put(KeyNames.app_account_management_AccountManagementViewModel, accountManagementViewModelProvider)
          .put(KeyNames.com_zalririx_androidkit_settings_account_AccountViewModel, accountViewModelProvider).put(KeyNames.app_feed_ui_AppFeedViewModel, appFeedViewModelProvider).put(KeyNames.app_checkin_CheckInViewModel, checkInViewModelProvider).put(KeyNames.app_obnomex_JalteToViewModel2, jalteToViewModel2Provider)
          .put(KeyNames.companion_CompanionDeletionViewModel, companionDeletionViewModelProvider).put(KeyNames.com_zalririx_companions_ui_details_CompanionDetailsViewModel, companionDetailsViewModelProvider).put(KeyNames.app_companion4_CompanionSelectionViewModel, companionSelectionViewModelProvider).put(KeyNames.app_companions_ui_CompanionsButtonViewModel, companionsButtonViewModelProvider)
          .put(KeyNames.companionlist_CompanionsListViewModel, companionsListViewModelProvider).put(KeyNames.country_DefaultCountrySelector, defaultCountrySelectorProvider).put(KeyNames.com_zalririx_androidkit_payment_method_create_CreatePaymentMethodViewModel, createPaymentMethodViewModelProvider).put(KeyNames.credithistory_CreditViewModel, creditViewModelProvider)
          .put(KeyNames.deleteaccount_DeleteAccountViewModel, deleteAccountViewModelProvider).put(KeyNames.app_easteregg2_EasterEggViewModel, easterEggViewModelProvider).put(KeyNames.app_login_email_EmailPinVerificationViewModel, emailPinVerificationViewModelProvider).put(KeyNames.app_login_email_EmailVerificationViewModel, emailVerificationViewModelProvider)
          .put(KeyNames.solneno_ui_SolneNoViewModel, solneNoViewModelProvider).put(KeyNames.pass_halffare_HalfFarePassViewModel, halfFarePassViewModelProvider).put(KeyNames.com_zalririx_androidkit_history_HistoryViewModel, historyViewModelProvider).put(KeyNames.invite_share_PromoCodeViewModel, sharePromoCodeViewModelProvider)
          .put(KeyNames.belmerix_BelmeRixViewModel, belmeRixViewModelProvider).put(KeyNames.app_flags_MitaVioViewModel, flagsMitaVioViewModelProvider).put(KeyNames.app_flags_JourneyFeedbackViewModel, journeyFeedbackViewModelProvider).put(KeyNames.app_flags_MgmPromoViewModel, mgmPromoViewModelProvider)
          .put(KeyNames.app_journey2_JourneyHistoryDetailsViewModel, journeyHistoryDetailsViewModelProvider).put(KeyNames.app_history3_JourneyHistoryViewModel, journeyHistoryViewModelProvider).put(KeyNames.app_flags_CommunitiesViewModel, communitiesViewModelProvider).put(KeyNames.app_flags_TravellersViewModel, travellersViewModelProvider)
          .put(KeyNames.journey_JourneyViewModel, journeyViewModelProvider).put(KeyNames.com_zalririx_legaldocument_ui_LegalDocumentHandlerViewModel, legalDocumentHandlerViewModelProvider).put(KeyNames.app_legaldocument_viewmodel_LegalDocumentAcceptViewModel, legalDocumentAcceptViewModelProvider).put(KeyNames.app_legaldocument_viewmodel_LegalDocumentViewModel, legalDocumentViewModelProvider)
          .put(KeyNames.app_legaldocument_viewmodel_LegalDocumentsAcceptanceViewModel, legalDocumentsAcceptanceViewModelProvider).put(KeyNames.com_zalririx_androidkit_signup_locationPermission_LocationPermissionViewModel, locationPermissionViewModelProvider).put(KeyNames.app_login_LoginViewModel, loginViewModelProvider).put(KeyNames.loyalty_discount_LoyaltyDiscountViewModel, loyaltyDiscountViewModelProvider)
          .put(KeyNames.com_zalririx_androidkit_MainActivityViewModel, mainActivityViewModelProvider).put(KeyNames.com_zalririx_androidkit_login_ui_phonenumber_MobileNumberViewModel, mobileNumberViewModelProvider).put(KeyNames.app_mobilepay_MobilePayRegistrationViewModel, mobilePayRegistrationViewModelProvider).put(KeyNames.app_notready_NotReadyViewModel, notReadyViewModelProvider)
          .put(KeyNames.dalterio_PinVerificationViewModel, pinVerificationViewModelProvider).put(KeyNames.dalterio_DalteRioViewModel, dalteRioViewModelProvider).put(KeyNames.app_notifications_NotificationSettingsViewModel, notificationSettingsViewModelProvider).put(KeyNames.app_about2_PartnersViewModel, partnersViewModelProvider)
          .put(KeyNames.pass_selection_TariffSelectionController, tariffSelectionControllerProvider).put(KeyNames.pass_details_PassDetailsViewModel, passDetailsViewModelProvider).put(KeyNames.pass_zones_ZonesSelectionViewModel, zonesSelectionViewModelProvider).put(KeyNames.com_zalririx_androidkit_payment_method_details_PaymentMethodDetailsViewModel, paymentMethodDetailsViewModelProvider)
          .put(KeyNames.app_payment_list_PaymentProfilesViewModel, paymentProfilesViewModelProvider).put(KeyNames.app_payment_ui_PaymentMethodViewModel, paymentMethodViewModelProvider).put(KeyNames.payment_mobilepay_MobilePayViewModel, mobilePayViewModelProvider).put(KeyNames.app_mobilepay_PaymentsBottomSheetViewModel, paymentsBottomSheetViewModelProvider)
          .put(KeyNames.app_injection_MitaVioViewModel, injectionMitaVioViewModelProvider).put(KeyNames.app_phoneverification_PhoneVerificationViewModel, phoneVerificationViewModelProvider).put(KeyNames.promotion_ui_PromoCodeViewModel, uiPromoCodeViewModelProvider).put(KeyNames.app_promotion_PromotionDetailsViewModel, promotionDetailsViewModelProvider)
          .put(KeyNames.com_zalririx_promotion_ui_list_PromotionListViewModel, promotionListViewModelProvider).put(KeyNames.app_region_details_RegionDetailsViewModel, regionDetailsViewModelProvider).put(KeyNames.app_community3_RegionListViewModel, regionListViewModelProvider).put(KeyNames.app_community2_RegionSettingsViewModel, regionSettingsViewModelProvider)
          .put(KeyNames.com_zalririx_androidkit_settings_ticket_SimpleTextItemViewModel, simpleTextItemViewModelProvider).put(KeyNames.mitavio_countdown_MitaVioCountdownViewModel, mitaVioCountdownViewModelProvider).put(KeyNames.mitavio_MitaVioSettingsViewModel, mitaVioSettingsViewModelProvider).put(KeyNames.app_feature_MitaVioViewModel, featureMitaVioViewModelProvider)
          .put(KeyNames.station_selector_StationListViewModel, stationListViewModelProvider).put(KeyNames.com_zalririx_pass_ui_calsaRa_CalsaRaViewModel, calsaRaViewModelProvider).put(KeyNames.app_ticket_ui_TicketViewModel, ticketViewModelProvider).put(KeyNames.ticket_viewmodel_TrackingViewModel, trackingViewModelProvider)
          .put(KeyNames.app_ticket_reminder_SelvaFenReminderViewModel, selvaFenReminderViewModelProvider).put(KeyNames.app_selvafen_TicketClassSettingsViewModel, ticketClassSettingsViewModelProvider).put(KeyNames.com_zalririx_androidkit_login_countrylist_CountryCodeSelectionViewModel, countryCodeSelectionViewModelProvider)
          .put(KeyNames.app_invoice_ui_InvoiceTransactionDetailViewModel, invoiceTransactionDetailViewModelProvider).put(KeyNames.invoices_ui_TransactionsViewModel, transactionsViewModelProvider).put(KeyNames.app_passes_created_CreatedPassesViewModel, createdPassesViewModelProvider).put(KeyNames.com_zalririx_androidkit_travel_TravelViewModel, travelViewModelProvider)
          .put(KeyNames.com_zalririx_pass_ui_tariff_TariffListViewModel, tariffListViewModelProvider).put(KeyNames.app_flags2_MitaVioViewModel, flags2MitaVioViewModelProvider).put(KeyNames.app_features_UserDetailsViewModel, userDetailsViewModelProvider).put(KeyNames.com_zalririx_pass_ui_CreatePassViewModel, createPassViewModelProvider)
          .put(KeyNames.app_hilt_WebViewViewModel, webViewViewModelProvider).put(KeyNames.app_welcome_WelcomeViewModel, welcomeViewModelProvider).put(KeyNames.app_dravatra_DravaTraViewModel, dravaTraViewModelProvider).build());
    }

    /**
     * Returns an immutable empty map, so no view model here uses assisted injection.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * Switching provider for view models; it caches nothing, so each get() builds a new view model
     * with fresh unscoped helpers while reusing application singletons.
     */
    private static final class ViewModelSwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentImpl viewModelCImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedCImpl;
        this.viewModelComponentImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each branch mixes cached application providers with helpers built by this component for
        // the call.
        switch (id) {
          // About-company view model: web-view checker, UTM link builder, URL builder and event
          // sender.
          case 0:
            return new about.company.AboutCompanyViewModel(AppComponentImpl.webViewChecker(appComponentImpl), AppComponentImpl.utmLinkBuilder(appComponentImpl), new app.web.ExternalUrlBuilder(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
          // About view model: tracker repository, customer care, session resetter, app info and
          // accessibility URL.
          case 1:
            return new com.zalririx.about.ui.AboutViewModel((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (DependencyInfo.CustomerCare) AppComponentImpl.customerCareProvider(appComponentImpl).get(),
                ViewModelComponentImpl.sessionDataResetter(viewModelComponentImpl), (app.sdkconfig.AppInfoRepository) AppComponentImpl.appInfoRepositoryProvider(appComponentImpl).get(),
                AppComponentImpl.accessibilityStatementUrlProvider(appComponentImpl));
          // Account management view model over a forwarder, UI mapper and block use case.
          case 2:
            return new app.account.management.AccountManagementViewModel(ViewModelComponentImpl.repositoryForwarder(viewModelComponentImpl), ViewModelComponentImpl.accountManagementUiMapper(viewModelComponentImpl),
                ViewModelComponentImpl.blockUserUseCase(viewModelComponentImpl), new app.dispatch.DefaultProvider());
          // Account view model: user repository, network state, event sender, reminder, settings
          // editor and default community.
          case 3:
            return new com.zalririx.androidkit.settings.account.AccountViewModel(
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), (app.network6.NetworkStatePort) AppComponentImpl.networkStatePortProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), (app.ticket.reminder.SelvaFenReminder) AppComponentImpl.selvaFenReminderProvider(appComponentImpl).get(),
                (app.account2.UserSettingsRepository) AppComponentImpl.userDetailsEditorProvider(appComponentImpl).get(), ViewModelComponentImpl.defaultCommunityResolver(viewModelComponentImpl));
          // App-feed view model over the cached repository contract and a feed mapper.
          case 4:
            return new app.feed.ui.AppFeedViewModel((app.feed2.AppFeedRepositoryContract) AppComponentImpl.appFeedRepositoryContractProvider(appComponentImpl).get(), ViewModelComponentImpl.appFeedMapper(viewModelComponentImpl));
          // Check-in view model with ten collaborators, including the parameters provider,
          // eligibility and journey-end use case.
          case 5:
            return new app.checkin.CheckInViewModel(ViewModelComponentImpl.timeLabelMapper(viewModelComponentImpl), new checkin.presentation.CheckInStateMapper(),
                ViewModelComponentImpl.checkInSliderMapper(viewModelComponentImpl), ViewModelComponentImpl.checkInParametersProvider(viewModelComponentImpl),
                ViewModelComponentImpl.checkInEventReporter(viewModelComponentImpl), ViewModelComponentImpl.journeyHistoryChecker(viewModelComponentImpl), app.di.BeaconModule.provide(),
                ViewModelComponentImpl.checkInEligibility(viewModelComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                ViewModelComponentImpl.journeyEndUseCase(viewModelComponentImpl));
          // JalteTo view model; it receives the SavedStateHandle and its own
          // DividerItemDecoration.
          case 6:
            return new app.obnomex.JalteToViewModel2((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.filterCommunityFilter(viewModelComponentImpl),
                AppComponentImpl.dividerItemDecoration(appComponentImpl), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), AppComponentImpl.locale(appComponentImpl),
                ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));
          // Companion deletion over a state checker, selection saver and tracker repository.
          case 7:
            return new companion.CompanionDeletionViewModel(new app.companion.InactiveStateChecker(), ViewModelComponentImpl.companionSelectionSaver(viewModelComponentImpl),
                (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get());
          // Companion details with draft saver, writer, two validators, three mappers and a use
          // case.
          case 8:
            return new com.zalririx.companions.ui.details.CompanionDetailsViewModel(ViewModelComponentImpl.companionDraftSaver(viewModelComponentImpl),
                ViewModelComponentImpl.companionRepositoryWriter(viewModelComponentImpl), new app.companion.DraftCompanionValidator(), new usecases.EditedCompanionValidator(),
                ViewModelComponentImpl.draftCompanionMapper(viewModelComponentImpl), ViewModelComponentImpl.travelCompanionUiMapper(viewModelComponentImpl), new companion.mapping.PassHolderCompanionMapper(),
                ViewModelComponentImpl.companionUseCase(viewModelComponentImpl));
          // Companion selection over observed selections, add use case, tracker repository, types
          // and tariffs.
          case 9:
            return new app.companion4.CompanionSelectionViewModel(ViewModelComponentImpl.companionSelectionMapper(viewModelComponentImpl), AppComponentImpl.observeSelectedCompanions(appComponentImpl),
                ViewModelComponentImpl.addCompanionUseCase(viewModelComponentImpl), new app.companion.NotTrackingChecker(), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                ViewModelComponentImpl.getNonEmptyCompanionTypes(viewModelComponentImpl), ViewModelComponentImpl.tariffLoader(viewModelComponentImpl));
          // Companions button over observed selections, availability, tracker repository and
          // resources.
          case 10:
            return new app.companions.ui.CompanionsButtonViewModel(AppComponentImpl.observeSelectedCompanions(appComponentImpl), AppComponentImpl.companionAvailabilityCheck(appComponentImpl),
                (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), AppComponentImpl.resources(appComponentImpl));
          // Companions list with sorted companions, types, tariffs, item mapper and pass notifier.
          case 11:
            return new companionlist.CompanionsListViewModel(ViewModelComponentImpl.sortedCompanionsUseCase(viewModelComponentImpl), ViewModelComponentImpl.getNonEmptyCompanionTypes(viewModelComponentImpl),
                ViewModelComponentImpl.tariffLoader(viewModelComponentImpl), ViewModelComponentImpl.companionItemMapper(viewModelComponentImpl),
                ViewModelComponentImpl.companionPassesNotifier(viewModelComponentImpl), new app.pass.mapper.TariffUiMapper());
          // Registered like a view model, this branch builds a DefaultCountrySelector with a new
          // countries provider.
          case 12:
            return new country.DefaultCountrySelector(ViewModelComponentImpl.countriesProvider(viewModelComponentImpl), AppComponentImpl.locale(appComponentImpl));
          // Create-payment-method view model with the cached PaymentMethodCreateView and payment
          // service provider.
          case 13:
            return new com.zalririx.androidkit.payment.method.create.CreatePaymentMethodViewModel(ViewModelComponentImpl.paymentProfileResolver(viewModelComponentImpl),
                AppComponentImpl.webViewChecker(appComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(), new banner.NoWebViewAlertMapper(),
                (app.payment.creation.PaymentServiceProvider) AppComponentImpl.paymentServiceProviderProvider(appComponentImpl).get(), ViewModelComponentImpl.paymentMethodSubmitter(viewModelComponentImpl),
                (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // Credit view model with gateway, cached factory, community, promotions, transactions
          // and price formatter.
          case 14:
            return new credithistory.CreditViewModel(ViewModelComponentImpl.creditHistoryGateway(viewModelComponentImpl), (app.credit.paging.CreditItemsDataSourceFactory) AppComponentImpl.creditItemsDataSourceFactoryProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), AppComponentImpl.promotionsRepository(appComponentImpl),
                AppComponentImpl.transactionRepository(appComponentImpl), AppComponentImpl.priceTextFormatter(appComponentImpl));
          // Delete-account view model with both validators and the session resetter.
          case 15:
            return new deleteaccount.DeleteAccountViewModel(ViewModelComponentImpl.legacyCalsaRaValidator(viewModelComponentImpl), ViewModelComponentImpl.calsaRaValidator(viewModelComponentImpl),
                ViewModelComponentImpl.sessionDataResetter(viewModelComponentImpl), AppComponentImpl.resources(appComponentImpl));
          // Easter-egg view model with user and language loaders.
          case 16:
            return new app.easteregg2.EasterEggViewModel(ViewModelComponentImpl.easterEggUserLoader(viewModelComponentImpl), ViewModelComponentImpl.easterEggLanguageLoader(viewModelComponentImpl));
          // Email PIN verification; it receives the SavedStateHandle and a new session repository.
          case 17:
            return new app.login.email.EmailPinVerificationViewModel(AppComponentImpl.emailSignupService(appComponentImpl), new app.auth.errors.AuthErrorMapper(),
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), AppComponentImpl.sessionRepository(appComponentImpl),
                ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));
          // Email verification with the sign-up service and a default login build config.
          case 18:
            return new app.login.email.EmailVerificationViewModel(AppComponentImpl.emailSignupService(appComponentImpl), new app.loginkit.DefaultLoginBuildConfig());
          // SolneNo view model over the cached SolneNo repository.
          case 19:
            return new solneno.ui.SolneNoViewModel((api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get());
          // Half-fare pass view model with pass repository, linker, date formatters and calsaRa
          // mapper.
          case 20:
            return new pass.halffare.HalfFarePassViewModel((app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.dateFormatter(viewModelComponentImpl),
                ViewModelComponentImpl.passLinker(viewModelComponentImpl), AppComponentImpl.isoDateFormatter(appComponentImpl), new app.pass.mapper.PassHolderMapper(),
                ViewModelComponentImpl.calsaRaUiMapper(viewModelComponentImpl));
          // History view model over community and NetworkModule.provide().
          case 21:
            return new com.zalririx.androidkit.history.HistoryViewModel((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                app.di.NetworkModule.provide());
          // Share-promo-code view model over the user repository and event sender.
          case 22:
            return new invite.share.PromoCodeViewModel((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
          // BelmeRix view model over the event sender and a promotion finder.
          case 23:
            return new belmerix.BelmeRixViewModel((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.promotionFinder(viewModelComponentImpl));
          // MitaVio view model in app.flags with journey mappers and the prompt mapper.
          case 24:
            return new app.flags.MitaVioViewModel(new app.dispatch.DefaultProvider(), ViewModelComponentImpl.getMitaVioEnabled(viewModelComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.journeyDetailsPriceInfoMapper(viewModelComponentImpl),
                ViewModelComponentImpl.mitaVioPromptUiModelMapper(viewModelComponentImpl), ViewModelComponentImpl.journeyDetailMapper(viewModelComponentImpl),
                ViewModelComponentImpl.journeyDetailUiModelMapper(viewModelComponentImpl));
          // Journey feedback over the history repository, a feedback mapper and a details fetcher.
          case 25:
            return new app.flags.JourneyFeedbackViewModel((app.mapping.JourneyHistoryRepository) AppComponentImpl.journeyHistoryRepositoryProvider(appComponentImpl).get(), new checkin.presentation.JourneyFeedbackMapper(),
                ViewModelComponentImpl.travelerDetailsFetcher(viewModelComponentImpl));
          // Mgm promo over the event sender, payment API and user repository.
          case 26:
            return new app.flags.MgmPromoViewModel((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                (app.api3.PaymentApi) AppComponentImpl.paymentApiProvider(appComponentImpl).get(), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get());
          // Journey history details over the history repository and SavedStateHandle.
          case 27:
            return new app.journey2.JourneyHistoryDetailsViewModel((app.mapping.JourneyHistoryRepository) AppComponentImpl.journeyHistoryRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));
          // Journey history over the history repository, an item mapper and a date formatter.
          case 28:
            return new app.history3.JourneyHistoryViewModel((app.mapping.JourneyHistoryRepository) AppComponentImpl.journeyHistoryRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.journeyHistoryItemMapper(viewModelComponentImpl),
                ViewModelComponentImpl.dateFormatter(viewModelComponentImpl));
          // Communities view model over community and NetworkModule.provide().
          case 29:
            return new app.flags.CommunitiesViewModel((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), app.di.NetworkModule.provide());
          // Travellers view model with the collector, item mapper and sorter.
          case 30:
            return new app.flags.TravellersViewModel(ViewModelComponentImpl.journeyTravelersCollector(viewModelComponentImpl), new app.journey3.TravelerDetailsListItemMapper(),
                ViewModelComponentImpl.travelersCompanionSorter(viewModelComponentImpl));
          // Journey view model with network state, tracker, profile flow, SavedStateHandle and
          // journey-end use case.
          case 31:
            return new journey.JourneyViewModel((app.network6.NetworkStatePort) AppComponentImpl.networkStatePortProvider(appComponentImpl).get(),
                (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.profileFlowProvider(viewModelComponentImpl),
                ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), ViewModelComponentImpl.journeyEndUseCase(viewModelComponentImpl));
          // Legal-document handler with no dependencies.
          case 32:
            return new com.zalririx.legaldocument.ui.LegalDocumentHandlerViewModel();
          // Legal-document accept view model with mapper, accept use case and SavedStateHandle.
          case 33:
            return new app.legaldocument.viewmodel.LegalDocumentAcceptViewModel(new app.legal.LegalDocumentUpdateMapper(), ViewModelComponentImpl.acceptLegalDocuments(viewModelComponentImpl), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));
          // Legal-document view model with mapper, links, web-view checker and getter.
          case 34:
            return new app.legaldocument.viewmodel.LegalDocumentViewModel(new app.legal.LegalDocumentUiMapper(), AppComponentImpl.utmLinkBuilder(appComponentImpl), new app.web.ExternalUrlBuilder(),
                AppComponentImpl.webViewChecker(appComponentImpl), ViewModelComponentImpl.getLegalDocument(viewModelComponentImpl));
          // Acceptance view model with resources, sender, pending acceptance and requirement
          // checker.
          case 35:
            return new app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel(AppComponentImpl.resources(appComponentImpl), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                ViewModelComponentImpl.acceptPendingDocuments(viewModelComponentImpl), ViewModelComponentImpl.wrwRequirementChecker(viewModelComponentImpl));
          // Location-permission view model with no dependencies.
          case 36:
            return new com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel();
          // Login view model with community, login stage, SDK state and user repository.
          case 37:
            return new app.login.LoginViewModel(new app.dispatch.DefaultProvider(), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                AppComponentImpl.loginStageRepository(appComponentImpl), ViewModelComponentImpl.sdkStateFlowProvider(viewModelComponentImpl), new app.auth.phone.UnauthenticatedLoginStageProvider(),
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), new app.loginkit.DefaultLoginBuildConfig());
          // Loyalty discount view model over a new card repository.
          case 38:
            return new loyalty.discount.LoyaltyDiscountViewModel(AppComponentImpl.rejsekortCardRepository(appComponentImpl));
          // Main-activity view model with fourteen collaborators spanning permissions, SDK
          // tracking views, login stage and legal documents.
          case 39:
            return new com.zalririx.androidkit.MainActivityViewModel((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get(), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), (api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get(),
                ViewModelComponentImpl.journeyEndUseCase(viewModelComponentImpl), AppComponentImpl.loginStageRepository(appComponentImpl), ViewModelComponentImpl.sdkStateFlowProvider(viewModelComponentImpl),
                AppComponentImpl.sdkTrackingEventsProvider(appComponentImpl), ViewModelComponentImpl.sdkTrackingJournalProvider(viewModelComponentImpl), AppComponentImpl.sdkTrackingStateProvider(appComponentImpl),
                ViewModelComponentImpl.getLegalDocumentsUi(viewModelComponentImpl), (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(), app.di.MessagingModule.provide());
          // Mobile-number view model with country resolution, validation, authentication and
          // formatting.
          case 40:
            return new com.zalririx.androidkit.login.ui.phonenumber.MobileNumberViewModel(
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.phoneCountryResolver(viewModelComponentImpl),
                ViewModelComponentImpl.defaultCountrySelector(viewModelComponentImpl), ViewModelComponentImpl.phoneNumberValidator(viewModelComponentImpl),
                ViewModelComponentImpl.phoneAuthenticator(viewModelComponentImpl), new app.dispatch.DefaultProvider(), ViewModelComponentImpl.phoneNumberFormatter(viewModelComponentImpl),
                AppComponentImpl.loginStageRepository(appComponentImpl));
          // MobilePay registration over its repository, preferences and login stage.
          case 41:
            return new app.mobilepay.MobilePayRegistrationViewModel(AppComponentImpl.mobilePayRepository(appComponentImpl), (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(),
                AppComponentImpl.loginStageRepository(appComponentImpl));
          // Not-ready view model with tracker, state factory, sync, community and SolneNo.
          case 42:
            return new app.notready.NotReadyViewModel((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.notReadyStateFactory(viewModelComponentImpl),
                AppComponentImpl.syncRepository(appComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get());
          // PIN verification with remote query, SMS retriever, user repository and
          // SavedStateHandle.
          case 43:
            return new dalterio.PinVerificationViewModel(AppComponentImpl.remoteQueryService(appComponentImpl), ViewModelComponentImpl.smsCodeRetriever(viewModelComponentImpl),
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));
          // DalteRio view model with remote query, validator, country resolver and default
          // selector.
          case 44:
            return new dalterio.DalteRioViewModel(AppComponentImpl.remoteQueryService(appComponentImpl), ViewModelComponentImpl.phoneNumberValidator(viewModelComponentImpl),
                ViewModelComponentImpl.phoneCountryResolver(viewModelComponentImpl), ViewModelComponentImpl.defaultCountrySelector(viewModelComponentImpl));
          // Notification settings over a UI mapper and the ticket repository binding.
          case 45:
            return new app.notifications.NotificationSettingsViewModel(ViewModelComponentImpl.notificationSettingsUiMapper(viewModelComponentImpl), (app.repository.TicketRepository) AppComponentImpl.ticketRepositoryProvider(appComponentImpl).get());
          // Partners view model with no dependencies.
          case 46:
            return new app.about2.PartnersViewModel();
          // Tariff selection controller with a DividerItemDecoration.
          case 47:
            return new pass.selection.TariffSelectionController(AppComponentImpl.dividerItemDecoration(appComponentImpl));
          // Pass details with sender, updater, linker, mappers and date input mapper.
          case 48:
            return new pass.details.PassDetailsViewModel((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.passUpdater(viewModelComponentImpl),
                ViewModelComponentImpl.passLinker(viewModelComponentImpl), new app.pass.mapper.PassHolderMapper(), new app.pass.mapper.PassMapper(),
                ViewModelComponentImpl.passDateInputMapper(viewModelComponentImpl));
          // Zones selection with no dependencies.
          case 49:
            return new pass.zones.ZonesSelectionViewModel();
          // Payment-method details with mappers, payment repository, create view and validator.
          case 50:
            return new com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsViewModel(
                ViewModelComponentImpl.paymentMethodDetailsMapper(viewModelComponentImpl), (app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get(),
                (app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(), (payment.PaymentMethodValidator2) AppComponentImpl.paymentMethodValidator2Provider(appComponentImpl).get(),
                new app.payment5.PaymentMethodMapper(), new app.payment5.PaymentProfileMapper());
          // Payment profiles view model with thirteen collaborators for checking, mapping,
          // creating and syncing methods.
          case 51:
            return new app.payment.list.PaymentProfilesViewModel((app.repository.PaymentRepository) AppComponentImpl.paymentRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.paymentProfileChecker(viewModelComponentImpl),
                ViewModelComponentImpl.activePaymentProfileUseCase(viewModelComponentImpl), new banner.ReportBannerMapper(), ViewModelComponentImpl.paymentProfilesMapper(viewModelComponentImpl),
                ViewModelComponentImpl.paymentErrorMapper(viewModelComponentImpl), (app.payment.PaymentMethodCreateView) AppComponentImpl.paymentMethodCreateViewProvider(appComponentImpl).get(),
                ViewModelComponentImpl.paymentMethodCreator(viewModelComponentImpl), ViewModelComponentImpl.paymentMethodLoader(viewModelComponentImpl),
                ViewModelComponentImpl.paymentMethodsSyncer(viewModelComponentImpl), new app.payment5.PaymentMethodMapper(), new app.payment5.PaymentProfileMapper(),
                ViewModelComponentImpl.paymentMethodCreationInteractor(viewModelComponentImpl));
          // Payment-method view model over settings, creation info, errors and a DefaultProvider.
          case 52:
            return new app.payment.ui.PaymentMethodViewModel(ViewModelComponentImpl.paymentSettingsUiMapper(viewModelComponentImpl), ViewModelComponentImpl.paymentSettingsSource(viewModelComponentImpl),
                ViewModelComponentImpl.creationInfoProvider(viewModelComponentImpl), ViewModelComponentImpl.paymentErrorMapper(viewModelComponentImpl),
                ViewModelComponentImpl.getPaymentSettingsUseCase(viewModelComponentImpl), new app.dispatch.DefaultProvider());
          // MobilePay view model over preferences.
          case 53:
            return new payment.mobilepay.MobilePayViewModel((app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // Payments bottom sheet with provider types, preferences, MobilePay and EvdedorPlus
          // repositories.
          case 54:
            return new app.mobilepay.PaymentsBottomSheetViewModel(ViewModelComponentImpl.providerTypesRepository(viewModelComponentImpl), (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(),
                AppComponentImpl.mobilePayRepository(appComponentImpl), AppComponentImpl.evdedorPlusRepository(appComponentImpl), ViewModelComponentImpl.finalizeEvdedorPaymentMethodCreation(viewModelComponentImpl));
          // MitaVio view model in app.injection with the SDK version from diAppModule.
          case 55:
            return new app.injection.MitaVioViewModel((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get(), ViewModelComponentImpl.setMitaVioEnabledUseCase(viewModelComponentImpl),
                AppComponentImpl.diAppModule(appComponentImpl).provideSdkVersion());
          // Phone verification with session, auth starter, community resolution and SMS retrieval.
          case 56:
            return new app.phoneverification.PhoneVerificationViewModel((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get(), app.di.AnalyticsClientModule.provide(), AppComponentImpl.sessionRepository(appComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.phoneAuthStarter(viewModelComponentImpl),
                ViewModelComponentImpl.defaultCommunityResolver(viewModelComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                ViewModelComponentImpl.smsCodeRetriever(viewModelComponentImpl));
          // Promo-code view model with resources, finder, input mapper and community.
          case 57:
            return new promotion.ui.PromoCodeViewModel(AppComponentImpl.resources(appComponentImpl), ViewModelComponentImpl.promotionFinder(viewModelComponentImpl),
                ViewModelComponentImpl.promoCodeInputMapper(viewModelComponentImpl), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), new app.dispatch.DefaultProvider(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
          // Promotion details with campaign mapper, promotions, auth header provider and links.
          case 58:
            return new app.promotion.PromotionDetailsViewModel(ViewModelComponentImpl.leaveCampaignActionMapper(viewModelComponentImpl), AppComponentImpl.promotionsRepository(appComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.authorizationHeaderProvider(viewModelComponentImpl),
                AppComponentImpl.utmLinkBuilder(appComponentImpl), new app.web.ExternalUrlBuilder());
          // Promotion list with vouchers total, promotions and two mappers.
          case 59:
            return new com.zalririx.promotion.ui.list.PromotionListViewModel(AppComponentImpl.resources(appComponentImpl),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                ViewModelComponentImpl.voucherTotalCalculator(viewModelComponentImpl), AppComponentImpl.promotionsRepository(appComponentImpl), ViewModelComponentImpl.promotionsMapper2(viewModelComponentImpl),
                ViewModelComponentImpl.vouchersAmountMapper(viewModelComponentImpl));
          // Region details with community, images mapper and a DefaultProvider.
          case 60:
            return new app.region.details.RegionDetailsViewModel((app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.communityImagesMapper(viewModelComponentImpl),
                new app.dispatch.DefaultProvider());
          // Region list with community filter, clear selection, the shared contract and limit
          // checker.
          case 61:
            return new app.community3.RegionListViewModel(ViewModelComponentImpl.community3CommunityFilter(viewModelComponentImpl), new app.dispatch.DefaultProvider(), ViewModelComponentImpl.clearSelectionUseCase(viewModelComponentImpl),
                (app.companions.domain.CompanionSelectionContract) AppComponentImpl.companionSelectionContractProvider(appComponentImpl).get(), ViewModelComponentImpl.companionLimitChecker(viewModelComponentImpl));
          // Region settings with state mapper, stations, community resolution and sender.
          case 62:
            return new app.community2.RegionSettingsViewModel((app.region.ui.RegionStateMapper) AppComponentImpl.regionStateMapperProvider(appComponentImpl).get(), ViewModelComponentImpl.regionSettingsUiMapper(viewModelComponentImpl),
                ViewModelComponentImpl.stationsLoader(viewModelComponentImpl), ViewModelComponentImpl.stationsInCommunityProvider(viewModelComponentImpl),
                ViewModelComponentImpl.communityResolver(viewModelComponentImpl), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get());
          // Simple text item with no dependencies.
          case 63:
            return new com.zalririx.androidkit.settings.ticket.SimpleTextItemViewModel();
          // MitaVio countdown over NotificationManagerCompat and the sender.
          case 64:
            return new mitavio.countdown.MitaVioCountdownViewModel((androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
          // MitaVio settings with enable and disable use cases, notification manager, tracker and
          // resources.
          case 65:
            return new mitavio.MitaVioSettingsViewModel(ViewModelComponentImpl.setMitaVioEnabledUseCase(viewModelComponentImpl), ViewModelComponentImpl.getMitaVioEnabled(viewModelComponentImpl),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.notificationManagerCompatProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                AppComponentImpl.resources(appComponentImpl));
          // MitaVio view model in app.feature over the listener, sender and messaging service.
          case 66:
            return new app.feature.MitaVioViewModel((mitavio.listener.MitaVioListener) AppComponentImpl.mitaVioListenerProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), (app.mitavio.notification.MitaVioMessagingService) AppComponentImpl.mitaVioMessagingServiceProvider(appComponentImpl).get());
          // Station list with resolver, sender, community, item mapper and tracker.
          case 67:
            return new station.selector.StationListViewModel((app.tracking.CheckInStationResolver) AppComponentImpl.checkInStationResolverProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                new app.dispatch.DefaultProvider(), new station.selector.StationItemMapper(), (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get());
          // CalsaRa view model with pass cache, updater, linker and mappers.
          case 68:
            return new com.zalririx.pass.ui.calsaRa.CalsaRaViewModel(AppComponentImpl.dividerItemDecoration(appComponentImpl),
                (app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get(), ViewModelComponentImpl.passUpdater(viewModelComponentImpl),
                ViewModelComponentImpl.passLinker(viewModelComponentImpl), new app.pass.mapper.TariffUiMapper(), new app.pass.mapper.PassHolderMapper(),
                ViewModelComponentImpl.calsaRaUiMapper(viewModelComponentImpl), ViewModelComponentImpl.calsaRaMessageFormatter(viewModelComponentImpl));
          // Ticket view model with QR maker, community, user images and ticket mappers.
          case 69:
            return new app.ticket.ui.TicketViewModel(ViewModelComponentImpl.qrMaker(viewModelComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                ViewModelComponentImpl.userImageRepository(viewModelComponentImpl), ViewModelComponentImpl.ticketsUiModelMapper(viewModelComponentImpl),
                ViewModelComponentImpl.tickerCompanionSorter(viewModelComponentImpl), new ticket.travellers.TravellerUiModelMapper());
          // Tracking view model over the tracker repository and sender.
          case 70:
            return new ticket.viewmodel.TrackingViewModel((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
          // SelvaFen reminder view model over the cached reminder.
          case 71:
            return new app.ticket.reminder.SelvaFenReminderViewModel((app.ticket.reminder.SelvaFenReminder) AppComponentImpl.selvaFenReminderProvider(appComponentImpl).get());
          // Ticket class settings with ten collaborators including tariff finder and settings
          // editor.
          case 72:
            return new app.selvafen.TicketClassSettingsViewModel(AppComponentImpl.resources(appComponentImpl), (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(),
                (app.network6.NetworkStatePort) AppComponentImpl.networkStatePortProvider(appComponentImpl).get(), (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.getMitaVioEnabled(viewModelComponentImpl),
                ViewModelComponentImpl.calsaraTariffFinder(viewModelComponentImpl), new app.pass.mapper.TariffUiMapper(), (app.account2.UserSettingsRepository) AppComponentImpl.userDetailsEditorProvider(appComponentImpl).get(),
                new app.ticket.classselector.TicketClassSelectorStateMapper());
          // Country-code selection with a countries provider built inline.
          case 74:
            return new com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel(new country.CountriesProvider(app.di.AnalyticsClientModule.provide()));
          // Invoice transaction details over a price formatter and NetworkModule.provide().
          case 75:
            return new app.invoice.ui.InvoiceTransactionDetailViewModel(AppComponentImpl.priceTextFormatter(appComponentImpl), app.di.NetworkModule.provide());
          // Transactions view model with the cached factory, community and transactions.
          case 76:
            return new invoices.ui.TransactionsViewModel((transactions.TransactionsDataSourceFactory) AppComponentImpl.transactionsDataSourceFactoryProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), AppComponentImpl.transactionRepository(appComponentImpl),
                AppComponentImpl.priceTextFormatter(appComponentImpl), app.di.NetworkModule.provide());
          // Created passes with pass repository, cache, community loader and mappers.
          case 77:
            return new app.passes.created.CreatedPassesViewModel((app.repository.PassRepository) AppComponentImpl.passRepositoryProvider(appComponentImpl).get(),
                (app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get(), ViewModelComponentImpl.communityLoader(viewModelComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), new app.pass.mapper.TariffUiMapper(), new app.pass.mapper.PassHolderMapper(),
                ViewModelComponentImpl.passUiModelMapper(viewModelComponentImpl));
          // Travel view model with nineteen collaborators covering check-in, payments, SolneNo,
          // SDK events, motion data, root detection and the app feed.
          case 78:
            return new com.zalririx.androidkit.travel.TravelViewModel((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.userDetailsRequirementChecker(viewModelComponentImpl),
                ViewModelComponentImpl.paymentProfileChecker(viewModelComponentImpl), ViewModelComponentImpl.stationsInCommunityProvider(viewModelComponentImpl), new app.payment8.JourneyTrackingVisibilityMapper(),
                ViewModelComponentImpl.checkInUseCase(viewModelComponentImpl), AppComponentImpl.syncRepository(appComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), app.di.AnalyticsModule.provide(), ViewModelComponentImpl.paymentErrorMapper(viewModelComponentImpl),
                (api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get(), (app.network6.NetworkStatePort) AppComponentImpl.networkStatePortProvider(appComponentImpl).get(),
                (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(), (app.sdkconfig.SdkEventsSource) AppComponentImpl.sdkEventsSourceProvider(appComponentImpl).get(),
                (sensor.MotionDataRepository) AppComponentImpl.motionDataRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.communityImagesMapper(viewModelComponentImpl),
                ViewModelComponentImpl.rootDetectionReporter(viewModelComponentImpl), ViewModelComponentImpl.appFeedLoader(viewModelComponentImpl));
          // Tariff list with pass cache, updater, divider and mappers.
          case 79:
            return new com.zalririx.pass.ui.tariff.TariffListViewModel((app.repository.PassCache) AppComponentImpl.passCacheProvider(appComponentImpl).get(),
                ViewModelComponentImpl.passUpdater(viewModelComponentImpl), AppComponentImpl.dividerItemDecoration(appComponentImpl), new app.pass.mapper.TariffUiMapper(), new app.pass.mapper.PassHolderMapper(),
                ViewModelComponentImpl.passUiModelMapper(viewModelComponentImpl));
          // MitaVio view model in app.flags2 with tracker, community, reminder and traveller
          // settings.
          case 80:
            return new app.flags2.MitaVioViewModel((app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get(),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.getMitaVioEnabled(viewModelComponentImpl),
                (app.ticket.reminder.SelvaFenReminder) AppComponentImpl.selvaFenReminderProvider(appComponentImpl).get(), ViewModelComponentImpl.travellerSettingsLoaderImpl(viewModelComponentImpl),
                (app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), AppComponentImpl.resources(appComponentImpl));
          // User details with fourteen collaborators, including the SavedStateHandle and JSON
          // preference store.
          case 81:
            return new app.features.UserDetailsViewModel((app.repository.UserRepository) AppComponentImpl.userRepositoryProvider(appComponentImpl).get(), ViewModelComponentImpl.userDetailsUiModelMapper(viewModelComponentImpl),
                ViewModelComponentImpl.dateOfBirthInputMapper(viewModelComponentImpl), (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(),
                (app.account2.UserSettingsRepository) AppComponentImpl.userDetailsEditorProvider(appComponentImpl).get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl),
                (app.repository.CommunityRepository) AppComponentImpl.communityRepositoryProvider(appComponentImpl).get(), (app.repository.TicketRepository) AppComponentImpl.ticketRepositoryProvider(appComponentImpl).get(),
                new app.util.LogicHelper(), new app.settings.userdetails.UserDetailsSettingsMapper(), new app.util.DateHelper(), app.di.BeaconModule.provide(), AppComponentImpl.jsonPreferenceStore(appComponentImpl));
          // Create-pass view model with user images, dates, updater, linker and mappers.
          case 82:
            return new com.zalririx.pass.ui.CreatePassViewModel(ViewModelComponentImpl.userImageRepository(viewModelComponentImpl),
                (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get(), ViewModelComponentImpl.dateFormatter(viewModelComponentImpl),
                ViewModelComponentImpl.passUpdater(viewModelComponentImpl), ViewModelComponentImpl.passLinker(viewModelComponentImpl), AppComponentImpl.isoDateFormatter(appComponentImpl),
                new app.pass.mapper.PassHolderMapper(), new app.pass.mapper.PassMapper(), ViewModelComponentImpl.passUiModelMapper(viewModelComponentImpl));
          // Web-view view model with links and preferences.
          case 83:
            return new app.hilt.WebViewViewModel(AppComponentImpl.utmLinkBuilder(appComponentImpl), new app.web.ExternalUrlBuilder(),
                (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
          // Welcome view model over the sender.
          case 84:
            return new app.welcome.WelcomeViewModel((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
          // DravaTra view model with its UI mapper.
          case 85:
            return new app.dravatra.DravaTraViewModel(new app.dravatra.DravaTraUiModelMapper());
          // Unknown ids, including 73, fail with an AssertionError carrying the id.
          default:
            throw new AssertionError(id);
        }
      }
    }

    /**
     * Class-name strings used as map keys; each must equal the fully qualified name of the view
     * model it stands for, or Hilt will not find the provider.
     */
    private abstract static class KeyNames {

      static String app_dravatra_DravaTraViewModel = "app.dravatra.DravaTraViewModel";

      static String app_companion4_CompanionSelectionViewModel = "app.companion4.CompanionSelectionViewModel";

      static String app_obnomex_JalteToViewModel2 = "app.obnomex.JalteToViewModel2";

      static String app_payment_list_PaymentProfilesViewModel = "app.payment.list.PaymentProfilesViewModel";

      static String country_DefaultCountrySelector = "country.DefaultCountrySelector";

      static String station_selector_StationListViewModel = "station.selector.StationListViewModel";

      static String app_invoice_ui_InvoiceTransactionDetailViewModel = "app.invoice.ui.InvoiceTransactionDetailViewModel";

      static String app_history3_JourneyHistoryViewModel = "app.history3.JourneyHistoryViewModel";

      static String app_flags_TravellersViewModel = "app.flags.TravellersViewModel";

      static String app_payment_ui_PaymentMethodViewModel = "app.payment.ui.PaymentMethodViewModel";

      static String app_flags_MgmPromoViewModel = "app.flags.MgmPromoViewModel";

      static String loyalty_discount_LoyaltyDiscountViewModel = "loyalty.discount.LoyaltyDiscountViewModel";

      static String ticket_viewmodel_TrackingViewModel = "ticket.viewmodel.TrackingViewModel";

      static String app_welcome_WelcomeViewModel = "app.welcome.WelcomeViewModel";

      static String app_login_email_EmailPinVerificationViewModel = "app.login.email.EmailPinVerificationViewModel";

      static String invite_share_PromoCodeViewModel = "invite.share.PromoCodeViewModel";

      static String app_mobilepay_PaymentsBottomSheetViewModel = "app.mobilepay.PaymentsBottomSheetViewModel";

      static String invoices_ui_TransactionsViewModel = "invoices.ui.TransactionsViewModel";

      static String belmerix_BelmeRixViewModel = "belmerix.BelmeRixViewModel";

      static String com_zalririx_androidkit_payment_method_details_PaymentMethodDetailsViewModel = "com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsViewModel";

      static String app_ticket_ui_TicketViewModel = "app.ticket.ui.TicketViewModel";

      static String dalterio_DalteRioViewModel = "dalterio.DalteRioViewModel";

      static String app_community3_RegionListViewModel = "app.community3.RegionListViewModel";

      static String com_zalririx_androidkit_login_countrylist_CountryCodeSelectionViewModel = "com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentViewModel = "app.legaldocument.viewmodel.LegalDocumentViewModel";

      static String app_feed_ui_AppFeedViewModel = "app.feed.ui.AppFeedViewModel";

      static String app_community2_RegionSettingsViewModel = "app.community2.RegionSettingsViewModel";

      static String app_region_details_RegionDetailsViewModel = "app.region.details.RegionDetailsViewModel";

      static String app_about2_PartnersViewModel = "app.about2.PartnersViewModel";

      static String about_company_AboutCompanyViewModel = "about.company.AboutCompanyViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentsAcceptanceViewModel = "app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel";

      static String ticket_viewmodel_TicketViewModel = "ticket.viewmodel.TicketViewModel";

      static String com_zalririx_pass_ui_tariff_TariffListViewModel = "com.zalririx.pass.ui.tariff.TariffListViewModel";

      static String app_account_management_AccountManagementViewModel = "app.account.management.AccountManagementViewModel";

      static String app_easteregg2_EasterEggViewModel = "app.easteregg2.EasterEggViewModel";

      static String com_zalririx_companions_ui_details_CompanionDetailsViewModel = "com.zalririx.companions.ui.details.CompanionDetailsViewModel";

      static String promotion_ui_PromoCodeViewModel = "promotion.ui.PromoCodeViewModel";

      static String app_flags_MitaVioViewModel = "app.flags.MitaVioViewModel";

      static String credithistory_CreditViewModel = "credithistory.CreditViewModel";

      static String app_journey2_JourneyHistoryDetailsViewModel = "app.journey2.JourneyHistoryDetailsViewModel";

      static String app_login_email_EmailVerificationViewModel = "app.login.email.EmailVerificationViewModel";

      static String mitavio_MitaVioSettingsViewModel = "mitavio.MitaVioSettingsViewModel";

      static String com_zalririx_androidkit_signup_locationPermission_LocationPermissionViewModel = "com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel";

      static String app_flags_JourneyFeedbackViewModel = "app.flags.JourneyFeedbackViewModel";

      static String journey_JourneyViewModel = "journey.JourneyViewModel";

      static String payment_mobilepay_MobilePayViewModel = "payment.mobilepay.MobilePayViewModel";

      static String mitavio_countdown_MitaVioCountdownViewModel = "mitavio.countdown.MitaVioCountdownViewModel";

      static String app_phoneverification_PhoneVerificationViewModel = "app.phoneverification.PhoneVerificationViewModel";

      static String com_zalririx_legaldocument_ui_LegalDocumentHandlerViewModel = "com.zalririx.legaldocument.ui.LegalDocumentHandlerViewModel";

      static String com_zalririx_androidkit_login_ui_phonenumber_MobileNumberViewModel = "com.zalririx.androidkit.login.ui.phonenumber.MobileNumberViewModel";

      static String com_zalririx_androidkit_settings_ticket_SimpleTextItemViewModel = "com.zalririx.androidkit.settings.ticket.SimpleTextItemViewModel";

      static String com_zalririx_pass_ui_CreatePassViewModel = "com.zalririx.pass.ui.CreatePassViewModel";

      static String com_zalririx_promotion_ui_list_PromotionListViewModel = "com.zalririx.promotion.ui.list.PromotionListViewModel";

      static String com_zalririx_about_ui_AboutViewModel = "com.zalririx.about.ui.AboutViewModel";

      static String app_companions_ui_CompanionsButtonViewModel = "app.companions.ui.CompanionsButtonViewModel";

      static String app_features_UserDetailsViewModel = "app.features.UserDetailsViewModel";

      static String pass_selection_TariffSelectionController = "pass.selection.TariffSelectionController";

      static String app_flags_CommunitiesViewModel = "app.flags.CommunitiesViewModel";

      static String app_login_LoginViewModel = "app.login.LoginViewModel";

      static String com_zalririx_pass_ui_calsaRa_CalsaRaViewModel = "com.zalririx.pass.ui.calsaRa.CalsaRaViewModel";

      static String pass_details_PassDetailsViewModel = "pass.details.PassDetailsViewModel";

      static String app_selvafen_TicketClassSettingsViewModel = "app.selvafen.TicketClassSettingsViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentAcceptViewModel = "app.legaldocument.viewmodel.LegalDocumentAcceptViewModel";

      static String pass_halffare_HalfFarePassViewModel = "pass.halffare.HalfFarePassViewModel";

      static String app_flags2_MitaVioViewModel = "app.flags2.MitaVioViewModel";

      static String app_feature_MitaVioViewModel = "app.feature.MitaVioViewModel";

      static String com_zalririx_androidkit_payment_method_create_CreatePaymentMethodViewModel = "com.zalririx.androidkit.payment.method.create.CreatePaymentMethodViewModel";

      static String app_checkin_CheckInViewModel = "app.checkin.CheckInViewModel";

      static String dalterio_PinVerificationViewModel = "dalterio.PinVerificationViewModel";

      static String companionlist_CompanionsListViewModel = "companionlist.CompanionsListViewModel";

      static String solneno_ui_SolneNoViewModel = "solneno.ui.SolneNoViewModel";

      static String deleteaccount_DeleteAccountViewModel = "deleteaccount.DeleteAccountViewModel";

      static String app_hilt_WebViewViewModel = "app.hilt.WebViewViewModel";

      static String com_zalririx_androidkit_history_HistoryViewModel = "com.zalririx.androidkit.history.HistoryViewModel";

      static String com_zalririx_androidkit_settings_account_AccountViewModel = "com.zalririx.androidkit.settings.account.AccountViewModel";

      static String companion_CompanionDeletionViewModel = "companion.CompanionDeletionViewModel";

      static String app_mobilepay_MobilePayRegistrationViewModel = "app.mobilepay.MobilePayRegistrationViewModel";

      static String app_notready_NotReadyViewModel = "app.notready.NotReadyViewModel";

      static String com_zalririx_androidkit_travel_TravelViewModel = "com.zalririx.androidkit.travel.TravelViewModel";

      static String app_notifications_NotificationSettingsViewModel = "app.notifications.NotificationSettingsViewModel";

      static String pass_zones_ZonesSelectionViewModel = "pass.zones.ZonesSelectionViewModel";

      static String app_injection_MitaVioViewModel = "app.injection.MitaVioViewModel";

      static String app_promotion_PromotionDetailsViewModel = "app.promotion.PromotionDetailsViewModel";

      static String com_zalririx_androidkit_MainActivityViewModel = "com.zalririx.androidkit.MainActivityViewModel";

      static String app_ticket_reminder_SelvaFenReminderViewModel = "app.ticket.reminder.SelvaFenReminderViewModel";

      static String app_passes_created_CreatedPassesViewModel = "app.passes.created.CreatedPassesViewModel";
    }
  }

  /**
   * Activity component. Most inject methods are empty because those activities have no fields to
   * set here; the rest set singletons or helpers built per injection.
   */
  private static final class ActivityComponentImpl extends z7.ActivityC {

    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The Activity argument is required by the builder but not stored.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
    }

    /**
     * Sets the cached event sender on InviteFriendsActivity.
     */
    private InviteFriendsActivity injectInviteFriendsActivity2(InviteFriendsActivity activity) {
      activity.setAnalyticsEventTracker((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Hands the cached PermissionFlowManager to LoginActivity through the injector's injectStage.
     */
    private LoginActivity injectLoginActivity2(LoginActivity activity) {
      app.login.LoginActivityInjector.injectStage(activity, (permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Sets four singletons on MainActivity: tracker repository, SolneNo repository, MitaVio
     * listener and power-save notification.
     */
    private MainActivity injectMainActivity2(MainActivity activity) {
      app.activity.ActivityFieldInjector.injectSdkTrackingRepository(activity, (app.repository.TrackerRepository) AppComponentImpl.trackerRepositoryProvider(appComponentImpl).get());
      app.activity.ActivityFieldInjector.injectPreferencesRepository(activity, (api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get());
      app.activity.ActivityFieldInjector.injectMitaVioRepository(activity, (mitavio.listener.MitaVioListener) AppComponentImpl.mitaVioListenerProvider(appComponentImpl).get());
      app.activity.ActivityFieldInjector.injectPowerSavingNotification(activity, (app.powersave.PowerSaveNotification) AppComponentImpl.powerSaveNotificationProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Sets the event sender on PromotionsActivity through a binder.
     */
    private PromotionsActivity injectPromotionsActivity2(PromotionsActivity activity) {
      promotion.ui.PromotionsActivityBinder.injectAnalyticsEventSender(activity, (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return activity;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity activity) {
      activity.setAnalyticsEventTracker((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Sets six collaborators on StartupActivity; the login stage, SDK state flow and notification
     * router are built for this injection.
     */
    private StartupActivity injectStartupActivity2(StartupActivity activity) {
      activity.setAnalyticsEventTracker((analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      activity.setPermissionsChecker((permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get());
      activity.setUnusedService((api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get());
      activity.setLoginFlow(AppComponentImpl.loginStageRepository(appComponentImpl));
      activity.setUserAuthenticated(sdkStateFlowProvider());
      activity.setNotificationPayloadParser(notificationRouter());
      return activity;
    }

    /**
     * Sets the cached preferences repository on WebViewActivity through setRouter.
     */
    private WebViewActivity injectWebViewActivity2(WebViewActivity activity) {
      app.hilt.WebViewActivityHelper.setRouter(activity, (app.datastore.PreferencesRepository) AppComponentImpl.preferencesRepositoryProvider(appComponentImpl).get());
      return activity;
    }

    /**
     * Same construction as the view-model component's method, duplicated so the activity component
     * can build it itself.
     */
    private app.sdkconfig.SdkStateFlowProvider sdkStateFlowProvider() {
      return new app.sdkconfig.SdkStateFlowProvider((app.sdkconfig.SdkRepository) AppComponentImpl.sdkRepositoryProvider(appComponentImpl).get());
    }

    private app.notification.NotificationRouter notificationRouter() {
      return new app.notification.NotificationRouter((app.mitavio.notification.MitaVioMessagingService) AppComponentImpl.mitaVioMessagingServiceProvider(appComponentImpl).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(appComponentImpl)));
    }

    /**
     * Activities like this one have nothing to inject here, so their methods have empty bodies.
     */
    @Override
    public void injectJalteToActivity(JalteToActivity activity) {}

    @Override
    public void injectAboutActivity(AboutActivity activity) {}

    @Override
    public void injectCompanionsActivity(CompanionsActivity activity) {}

    @Override
    public void injectHowItWorkActivity(HowItWorkActivity activity) {}

    @Override
    public void injectAppFeedActivity(AppFeedActivity activity) {}

    /**
     * Returns a new view-model builder tied to the same retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectAccountSettingsRegistrationActivity(AccountSettingsRegistrationActivity activity) {}

    @Override
    public void injectEasterEggActivity(EasterEggActivity activity) {}

    /**
     * Builds Hilt's factory from the view-model key set and a new view-model builder; fragments
     * delegate here.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public void injectStartupActivity(StartupActivity activity) {
      injectStartupActivity2(activity);
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity activity) {}

    @Override
    public void injectLegalDocumentActivity(LegalDocumentActivity activity) {}

    @Override
    public void injectContactActivity(ContactActivity activity) {}

    @Override
    public void injectWebViewActivity(WebViewActivity activity) {
      injectWebViewActivity2(activity);
    }

    @Override
    public void injectPermissionsAcceptanceActivity(PermissionsAcceptanceActivity activity) {}

    @Override
    public void injectCreatePaymentMethodActivity(CreatePaymentMethodActivity activity) {}

    @Override
    public void injectMobilePayConfirmationRelayActivity(MobilePayConfirmationRelayActivity activity) {}

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
      injectSettingsActivity2(activity);
    }

    @Override
    public void injectJourneyActivity(JourneyActivity activity) {}

    @Override
    public void injectInviteFriendsActivity(InviteFriendsActivity activity) {
      injectInviteFriendsActivity2(activity);
    }

    @Override
    public void injectAboutCompanyActivity(AboutCompanyActivity activity) {}

    @Override
    public void injectTicketActivity(TicketActivity activity) {}

    @Override
    public void injectHistoryActivity(HistoryActivity activity) {}

    /**
     * Marks each Hilt view-model class name with true, listing the same 85 names as
     * getHiltViewModelMap in a different order; a name missing here is not served by Hilt's
     * factory.
     */
    @Override
    public Map getViewModelKeys() {
      return dagger.internal.LazyClassKeyMap.of(dagger.internal.MapBuilder.<String, Object>newMapBuilder(85).put(KeySetNames.about_company_AboutCompanyViewModel, true).put(KeySetNames.com_zalririx_about_ui_AboutViewModel, true).put(KeySetNames.app_dravatra_DravaTraViewModel, true)
          .put(KeySetNames.app_account_management_AccountManagementViewModel, true).put(KeySetNames.com_zalririx_androidkit_settings_account_AccountViewModel, true)
          .put(KeySetNames.app_feed_ui_AppFeedViewModel, true).put(KeySetNames.app_checkin_CheckInViewModel, true)
          .put(KeySetNames.app_obnomex_JalteToViewModel2, true).put(KeySetNames.companion_CompanionDeletionViewModel, true)
          .put(KeySetNames.com_zalririx_companions_ui_details_CompanionDetailsViewModel, true).put(KeySetNames.app_companion4_CompanionSelectionViewModel, true)
          .put(KeySetNames.app_companions_ui_CompanionsButtonViewModel, true).put(KeySetNames.companionlist_CompanionsListViewModel, true)
          .put(KeySetNames.country_DefaultCountrySelector, true).put(KeySetNames.com_zalririx_androidkit_payment_method_create_CreatePaymentMethodViewModel, true)
          .put(KeySetNames.credithistory_CreditViewModel, true).put(KeySetNames.deleteaccount_DeleteAccountViewModel, true)
          .put(KeySetNames.app_easteregg2_EasterEggViewModel, true).put(KeySetNames.app_login_email_EmailPinVerificationViewModel, true)
          .put(KeySetNames.app_login_email_EmailVerificationViewModel, true).put(KeySetNames.solneno_ui_SolneNoViewModel, true)
          .put(KeySetNames.pass_halffare_HalfFarePassViewModel, true).put(KeySetNames.com_zalririx_androidkit_history_HistoryViewModel, true)
          .put(KeySetNames.invite_share_PromoCodeViewModel, true).put(KeySetNames.belmerix_BelmeRixViewModel, true)
          .put(KeySetNames.app_flags_MitaVioViewModel, true).put(KeySetNames.app_flags_JourneyFeedbackViewModel, true)
          .put(KeySetNames.app_flags_MgmPromoViewModel, true).put(KeySetNames.app_journey2_JourneyHistoryDetailsViewModel, true)
          .put(KeySetNames.app_history3_JourneyHistoryViewModel, true).put(KeySetNames.app_flags_CommunitiesViewModel, true)
          .put(KeySetNames.app_flags_TravellersViewModel, true).put(KeySetNames.journey_JourneyViewModel, true)
          .put(KeySetNames.com_zalririx_legaldocument_ui_LegalDocumentHandlerViewModel, true).put(KeySetNames.app_legaldocument_viewmodel_LegalDocumentAcceptViewModel, true)
          .put(KeySetNames.app_legaldocument_viewmodel_LegalDocumentViewModel, true).put(KeySetNames.app_legaldocument_viewmodel_LegalDocumentsAcceptanceViewModel, true)
          .put(KeySetNames.com_zalririx_androidkit_signup_locationPermission_LocationPermissionViewModel, true).put(KeySetNames.app_login_LoginViewModel, true)
          .put(KeySetNames.loyalty_discount_LoyaltyDiscountViewModel, true).put(KeySetNames.com_zalririx_androidkit_MainActivityViewModel, true)
          .put(KeySetNames.com_zalririx_androidkit_login_ui_phonenumber_MobileNumberViewModel, true).put(KeySetNames.app_mobilepay_MobilePayRegistrationViewModel, true)
          .put(KeySetNames.app_notready_NotReadyViewModel, true).put(KeySetNames.dalterio_PinVerificationViewModel, true)
          .put(KeySetNames.dalterio_DalteRioViewModel, true).put(KeySetNames.app_notifications_NotificationSettingsViewModel, true)
          .put(KeySetNames.app_about2_PartnersViewModel, true).put(KeySetNames.pass_selection_TariffSelectionController, true)
          .put(KeySetNames.pass_details_PassDetailsViewModel, true).put(KeySetNames.pass_zones_ZonesSelectionViewModel, true)
          .put(KeySetNames.com_zalririx_androidkit_payment_method_details_PaymentMethodDetailsViewModel, true).put(KeySetNames.app_payment_list_PaymentProfilesViewModel, true)
          .put(KeySetNames.app_payment_ui_PaymentMethodViewModel, true).put(KeySetNames.payment_mobilepay_MobilePayViewModel, true)
          .put(KeySetNames.app_mobilepay_PaymentsBottomSheetViewModel, true).put(KeySetNames.app_injection_MitaVioViewModel, true)
          .put(KeySetNames.app_phoneverification_PhoneVerificationViewModel, true).put(KeySetNames.promotion_ui_PromoCodeViewModel, true)
          .put(KeySetNames.app_promotion_PromotionDetailsViewModel, true).put(KeySetNames.com_zalririx_promotion_ui_list_PromotionListViewModel, true)
          .put(KeySetNames.app_region_details_RegionDetailsViewModel, true).put(KeySetNames.app_community3_RegionListViewModel, true)
          .put(KeySetNames.app_community2_RegionSettingsViewModel, true).put(KeySetNames.com_zalririx_androidkit_settings_ticket_SimpleTextItemViewModel, true)
          .put(KeySetNames.mitavio_countdown_MitaVioCountdownViewModel, true).put(KeySetNames.mitavio_MitaVioSettingsViewModel, true)
          .put(KeySetNames.app_feature_MitaVioViewModel, true).put(KeySetNames.station_selector_StationListViewModel, true)
          .put(KeySetNames.com_zalririx_pass_ui_calsaRa_CalsaRaViewModel, true).put(KeySetNames.app_ticket_ui_TicketViewModel, true)
          .put(KeySetNames.ticket_viewmodel_TrackingViewModel, true).put(KeySetNames.app_ticket_reminder_SelvaFenReminderViewModel, true)
          .put(KeySetNames.app_selvafen_TicketClassSettingsViewModel, true)
          .put(KeySetNames.com_zalririx_androidkit_login_countrylist_CountryCodeSelectionViewModel, true).put(KeySetNames.app_invoice_ui_InvoiceTransactionDetailViewModel, true)
          .put(KeySetNames.invoices_ui_TransactionsViewModel, true).put(KeySetNames.app_passes_created_CreatedPassesViewModel, true)
          .put(KeySetNames.com_zalririx_androidkit_travel_TravelViewModel, true).put(KeySetNames.com_zalririx_pass_ui_tariff_TariffListViewModel, true)
          .put(KeySetNames.app_flags2_MitaVioViewModel, true).put(KeySetNames.app_features_UserDetailsViewModel, true)
          .put(KeySetNames.com_zalririx_pass_ui_CreatePassViewModel, true).put(KeySetNames.app_hilt_WebViewViewModel, true)
          .put(KeySetNames.app_welcome_WelcomeViewModel, true).build());
    }

    @Override
    public void injectStationSelectionActivity(StationSelectionActivity activity) {}

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectPromotionsRegistrationActivity(PromotionsRegistrationActivity activity) {}

    @Override
    public void injectLegalDocumentUpdateActivity(LegalDocumentUpdateActivity activity) {}

    @Override
    public void injectMitaVioSettingsActivity(MitaVioSettingsActivity activity) {}

    @Override
    public void injectPassActivity(PassActivity activity) {}

    @Override
    public void injectPromotionsActivity(PromotionsActivity activity) {
      injectPromotionsActivity2(activity);
    }

    @Override
    public void injectPaymentActivity(PaymentActivity activity) {}

    @Override
    public void injectJourneyHistoryActivity(JourneyHistoryActivity activity) {}

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * Same class-name strings as KeyNames, kept separately for the key set.
     */
    private abstract static class KeySetNames {

      static String app_dravatra_DravaTraViewModel = "app.dravatra.DravaTraViewModel";

      static String com_zalririx_androidkit_MainActivityViewModel = "com.zalririx.androidkit.MainActivityViewModel";

      static String pass_halffare_HalfFarePassViewModel = "pass.halffare.HalfFarePassViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentAcceptViewModel = "app.legaldocument.viewmodel.LegalDocumentAcceptViewModel";

      static String app_login_LoginViewModel = "app.login.LoginViewModel";

      static String app_phoneverification_PhoneVerificationViewModel = "app.phoneverification.PhoneVerificationViewModel";

      static String app_flags_TravellersViewModel = "app.flags.TravellersViewModel";

      static String app_invoice_ui_InvoiceTransactionDetailViewModel = "app.invoice.ui.InvoiceTransactionDetailViewModel";

      static String dalterio_DalteRioViewModel = "dalterio.DalteRioViewModel";

      static String app_history3_JourneyHistoryViewModel = "app.history3.JourneyHistoryViewModel";

      static String credithistory_CreditViewModel = "credithistory.CreditViewModel";

      static String ticket_viewmodel_TrackingViewModel = "ticket.viewmodel.TrackingViewModel";

      static String invite_share_PromoCodeViewModel = "invite.share.PromoCodeViewModel";

      static String journey_JourneyViewModel = "journey.JourneyViewModel";

      static String com_zalririx_androidkit_signup_locationPermission_LocationPermissionViewModel = "com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel";

      static String invoices_ui_TransactionsViewModel = "invoices.ui.TransactionsViewModel";

      static String app_welcome_WelcomeViewModel = "app.welcome.WelcomeViewModel";

      static String app_about2_PartnersViewModel = "app.about2.PartnersViewModel";

      static String app_region_details_RegionDetailsViewModel = "app.region.details.RegionDetailsViewModel";

      static String country_DefaultCountrySelector = "country.DefaultCountrySelector";

      static String app_flags_MitaVioViewModel = "app.flags.MitaVioViewModel";

      static String companion_CompanionDeletionViewModel = "companion.CompanionDeletionViewModel";

      static String mitavio_countdown_MitaVioCountdownViewModel = "mitavio.countdown.MitaVioCountdownViewModel";

      static String app_account_management_AccountManagementViewModel = "app.account.management.AccountManagementViewModel";

      static String dalterio_PinVerificationViewModel = "dalterio.PinVerificationViewModel";

      static String station_selector_StationListViewModel = "station.selector.StationListViewModel";

      static String com_zalririx_about_ui_AboutViewModel = "com.zalririx.about.ui.AboutViewModel";

      static String app_mobilepay_PaymentsBottomSheetViewModel = "app.mobilepay.PaymentsBottomSheetViewModel";

      static String app_checkin_CheckInViewModel = "app.checkin.CheckInViewModel";

      static String com_zalririx_androidkit_settings_ticket_SimpleTextItemViewModel = "com.zalririx.androidkit.settings.ticket.SimpleTextItemViewModel";

      static String app_flags_CommunitiesViewModel = "app.flags.CommunitiesViewModel";

      static String app_payment_list_PaymentProfilesViewModel = "app.payment.list.PaymentProfilesViewModel";

      static String app_flags_JourneyFeedbackViewModel = "app.flags.JourneyFeedbackViewModel";

      static String companionlist_CompanionsListViewModel = "companionlist.CompanionsListViewModel";

      static String app_feed_ui_AppFeedViewModel = "app.feed.ui.AppFeedViewModel";

      static String app_login_email_EmailPinVerificationViewModel = "app.login.email.EmailPinVerificationViewModel";

      static String app_obnomex_JalteToViewModel2 = "app.obnomex.JalteToViewModel2";

      static String app_passes_created_CreatedPassesViewModel = "app.passes.created.CreatedPassesViewModel";

      static String com_zalririx_pass_ui_tariff_TariffListViewModel = "com.zalririx.pass.ui.tariff.TariffListViewModel";

      static String app_journey2_JourneyHistoryDetailsViewModel = "app.journey2.JourneyHistoryDetailsViewModel";

      static String com_zalririx_androidkit_payment_method_details_PaymentMethodDetailsViewModel = "com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsViewModel";

      static String app_companion4_CompanionSelectionViewModel = "app.companion4.CompanionSelectionViewModel";

      static String solneno_ui_SolneNoViewModel = "solneno.ui.SolneNoViewModel";

      static String app_notifications_NotificationSettingsViewModel = "app.notifications.NotificationSettingsViewModel";

      static String com_zalririx_androidkit_settings_account_AccountViewModel = "com.zalririx.androidkit.settings.account.AccountViewModel";

      static String deleteaccount_DeleteAccountViewModel = "deleteaccount.DeleteAccountViewModel";

      static String app_injection_MitaVioViewModel = "app.injection.MitaVioViewModel";

      static String app_easteregg2_EasterEggViewModel = "app.easteregg2.EasterEggViewModel";

      static String app_feature_MitaVioViewModel = "app.feature.MitaVioViewModel";

      static String app_ticket_ui_TicketViewModel = "app.ticket.ui.TicketViewModel";

      static String com_zalririx_companions_ui_details_CompanionDetailsViewModel = "com.zalririx.companions.ui.details.CompanionDetailsViewModel";

      static String app_hilt_WebViewViewModel = "app.hilt.WebViewViewModel";

      static String payment_mobilepay_MobilePayViewModel = "payment.mobilepay.MobilePayViewModel";

      static String com_zalririx_androidkit_payment_method_create_CreatePaymentMethodViewModel = "com.zalririx.androidkit.payment.method.create.CreatePaymentMethodViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentViewModel = "app.legaldocument.viewmodel.LegalDocumentViewModel";

      static String app_login_email_EmailVerificationViewModel = "app.login.email.EmailVerificationViewModel";

      static String app_features_UserDetailsViewModel = "app.features.UserDetailsViewModel";

      static String about_company_AboutCompanyViewModel = "about.company.AboutCompanyViewModel";

      static String com_zalririx_promotion_ui_list_PromotionListViewModel = "com.zalririx.promotion.ui.list.PromotionListViewModel";

      static String app_legaldocument_viewmodel_LegalDocumentsAcceptanceViewModel = "app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel";

      static String promotion_ui_PromoCodeViewModel = "promotion.ui.PromoCodeViewModel";

      static String ticket_viewmodel_TicketViewModel = "ticket.viewmodel.TicketViewModel";

      static String app_promotion_PromotionDetailsViewModel = "app.promotion.PromotionDetailsViewModel";

      static String app_flags2_MitaVioViewModel = "app.flags2.MitaVioViewModel";

      static String app_selvafen_TicketClassSettingsViewModel = "app.selvafen.TicketClassSettingsViewModel";

      static String app_notready_NotReadyViewModel = "app.notready.NotReadyViewModel";

      static String app_companions_ui_CompanionsButtonViewModel = "app.companions.ui.CompanionsButtonViewModel";

      static String pass_selection_TariffSelectionController = "pass.selection.TariffSelectionController";

      static String app_flags_MgmPromoViewModel = "app.flags.MgmPromoViewModel";

      static String com_zalririx_androidkit_travel_TravelViewModel = "com.zalririx.androidkit.travel.TravelViewModel";

      static String com_zalririx_androidkit_login_ui_phonenumber_MobileNumberViewModel = "com.zalririx.androidkit.login.ui.phonenumber.MobileNumberViewModel";

      static String com_zalririx_legaldocument_ui_LegalDocumentHandlerViewModel = "com.zalririx.legaldocument.ui.LegalDocumentHandlerViewModel";

      static String app_payment_ui_PaymentMethodViewModel = "app.payment.ui.PaymentMethodViewModel";

      static String mitavio_MitaVioSettingsViewModel = "mitavio.MitaVioSettingsViewModel";

      static String pass_details_PassDetailsViewModel = "pass.details.PassDetailsViewModel";

      static String app_community3_RegionListViewModel = "app.community3.RegionListViewModel";

      static String com_zalririx_androidkit_login_countrylist_CountryCodeSelectionViewModel = "com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel";

      static String belmerix_BelmeRixViewModel = "belmerix.BelmeRixViewModel";

      static String pass_zones_ZonesSelectionViewModel = "pass.zones.ZonesSelectionViewModel";

      static String app_community2_RegionSettingsViewModel = "app.community2.RegionSettingsViewModel";

      static String loyalty_discount_LoyaltyDiscountViewModel = "loyalty.discount.LoyaltyDiscountViewModel";

      static String com_zalririx_androidkit_history_HistoryViewModel = "com.zalririx.androidkit.history.HistoryViewModel";

      static String app_mobilepay_MobilePayRegistrationViewModel = "app.mobilepay.MobilePayRegistrationViewModel";

      static String com_zalririx_pass_ui_calsaRa_CalsaRaViewModel = "com.zalririx.pass.ui.calsaRa.CalsaRaViewModel";

      static String com_zalririx_pass_ui_CreatePassViewModel = "com.zalririx.pass.ui.CreatePassViewModel";

      static String app_ticket_reminder_SelvaFenReminderViewModel = "app.ticket.reminder.SelvaFenReminderViewModel";
    }
  }

  /**
   * Fragment component; it sets fields on a subset of fragments and delegates the view-model
   * factory to its activity component.
   */
  private static final class FragmentComponentImpl extends z7.FragmentC {

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * The Fragment argument is required by the builder but not stored.
     */
    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        androidx.fragment.app.Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
      this.activityComponentImpl = activityCImpl;
    }

    /**
     * Focus binder over resources for journey screens.
     */
    private app.history3.ListItemFocusBinder listItemFocusBinder() {
      return new app.history3.ListItemFocusBinder(AppComponentImpl.resources(appComponentImpl));
    }

    /**
     * Vibration player over a Vibrator for the easter-egg fragment.
     */
    private easteregg.feedback.VibrationPlayer vibrationPlayer() {
      return new easteregg.feedback.VibrationPlayer(AppComponentImpl.vibrator(appComponentImpl));
    }

    /**
     * Sets the event sender on AboutFragment.
     */
    private AboutFragment injectAboutFragment2(AboutFragment fragment) {
      app.about.AboutFragmentInjection.injectAnalyticsEventTracker(fragment, (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return fragment;
    }

    /**
     * Binds the event sender into AccountSettingsFragment.
     */
    private com.zalririx.androidkit.settings.account.AccountSettingsFragment injectAccountSettingsFragment2(
        com.zalririx.androidkit.settings.account.AccountSettingsFragment fragment) {
      app.settings.AccountSettingsBinder.bind(fragment, (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return fragment;
    }

    /**
     * Sets BeaconModule.provide() as the date-time provider.
     */
    private CompanionDetailsFragment injectCompanionDetailsFragment2(CompanionDetailsFragment fragment) {
      fragment.setDateTimeProvider(app.di.BeaconModule.provide());
      return fragment;
    }

    /**
     * Sets a new DividerItemDecoration for this fragment.
     */
    private CompanionSelectionFragment injectCompanionSelectionFragment2(CompanionSelectionFragment fragment) {
      fragment.setDividerItemDecoration(AppComponentImpl.dividerItemDecoration(appComponentImpl));
      return fragment;
    }

    /**
     * Hands a new DividerItemDecoration to the list fragment through the adapter binder.
     */
    private CompanionsListFragment injectCompanionsListFragment2(CompanionsListFragment fragment) {
      app.companions2.CompanionsListAdapterBinder.setAdapter(fragment, AppComponentImpl.dividerItemDecoration(appComponentImpl));
      return fragment;
    }

    /**
     * Sets a new CustomerCareFactory on ContactFragment.
     */
    private ContactFragment injectContactFragment2(ContactFragment fragment) {
      fragment.setCustomerCareFactory(AppComponentImpl.customerCareFactory(appComponentImpl));
      return fragment;
    }

    /**
     * Sets a DefaultProvider and a date-picker data mapper on DatePickerFragment.
     */
    private app.di.fragment.DatePickerFragment injectDatePickerFragment2(app.di.fragment.DatePickerFragment fragment) {
      app.di.fragment.FragmentFieldInjector.injectPresenter(fragment, new app.dispatch.DefaultProvider());
      app.di.fragment.FragmentFieldInjector.injectDatePickerDataMapper(fragment, AppComponentImpl.datePickerDataMapper(appComponentImpl));
      return fragment;
    }

    /**
     * Sets a new VibrationPlayer on the easter-egg fragment.
     */
    private app.easteregg2.EasterEggFragment injectEasterEggFragment2(app.easteregg2.EasterEggFragment fragment) {
      fragment.setGenerateBusVibration(vibrationPlayer());
      return fragment;
    }

    /**
     * Sets a divider and assigns the accessibility field directly rather than through a setter.
     */
    private JourneyFragment injectJourneyFragment2(JourneyFragment fragment) {
      fragment.setDividerItemDecoration(AppComponentImpl.dividerItemDecoration(appComponentImpl));
      fragment.journeyDetailsAccessibility = listItemFocusBinder();
      return fragment;
    }

    /**
     * Same two fields as JourneyFragment, for the history details fragment.
     */
    private JourneyHistoryDetailsFragment injectJourneyHistoryDetailsFragment2(JourneyHistoryDetailsFragment fragment) {
      fragment.setDividerItemDecoration(AppComponentImpl.dividerItemDecoration(appComponentImpl));
      fragment.journeyDetailsAccessibility = listItemFocusBinder();
      return fragment;
    }

    /**
     * Sets the event sender and a new LocationPermissionViewModel.Factory.
     */
    private LocationPermissionDeniedFragment injectLocationPermissionDeniedFragment2(LocationPermissionDeniedFragment fragment) {
      com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragmentInjector.injectAnalyticsEventSender(fragment,
          (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragmentInjector.injectViewModelFactory(fragment,
          new com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel.Factory());
      return fragment;
    }

    /**
     * Binds the event sender into PartnersFragment.
     */
    private PartnersFragment injectPartnersFragment2(PartnersFragment fragment) {
      app.about2.PartnersFragmentBinder.bindPresenter(fragment, (analytics.AnalyticsEventSender) AppComponentImpl.analyticsEventSenderProvider(appComponentImpl).get());
      return fragment;
    }

    /**
     * Sets a new DividerItemDecoration on PaymentHistoryFragment.
     */
    private invoices.ui.PaymentHistoryFragment injectPaymentHistoryFragment2(invoices.ui.PaymentHistoryFragment fragment) {
      fragment.setDividerItemDecoration(AppComponentImpl.dividerItemDecoration(appComponentImpl));
      return fragment;
    }

    /**
     * Sets the permission flow manager and SolneNo repository on TravelFragment.
     */
    private TravelFragment injectTravelFragment2(TravelFragment fragment) {
      fragment.setPermissionsChecker((permissions.PermissionFlowManager) AppComponentImpl.permissionFlowManagerProvider(appComponentImpl).get());
      fragment.setFtqSolneNoRepository((api.solneno.ZalririxSolneNoRepository) AppComponentImpl.zalririxSolneNoRepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    /**
     * Sets AnalyticsModule.provide() as the root checker.
     */
    private WelcomeFragment injectWelcomeFragment2(WelcomeFragment fragment) {
      fragment.setRootChecker(app.di.AnalyticsModule.provide());
      return fragment;
    }

    /**
     * Fragments with empty inject bodies have no fields set here.
     */
    @Override
    public void injectHowItWorksFragment(app.howitworks.ui.HowItWorksFragment fragment) {}

    @Override
    public void injectEmailPinVerificationFragment(EmailPinVerificationFragment fragment) {}

    @Override
    public void injectCompanionSelectionFragment(CompanionSelectionFragment fragment) {
      injectCompanionSelectionFragment2(fragment);
    }

    @Override
    public void injectHistoryJourneysFragment(app.history3.HistoryJourneysFragment fragment) {}

    @Override
    public void injectMobileNumberFragment(MobileNumberFragment fragment) {}

    @Override
    public void injectCalsaRaFragment(CalsaRaFragment fragment) {}

    @Override
    public void injectJourneyHistoryDetailsFragment(JourneyHistoryDetailsFragment fragment) {
      injectJourneyHistoryDetailsFragment2(fragment);
    }

    @Override
    public void injectDatePickerFragment(app.di.fragment.DatePickerFragment fragment) {
      injectDatePickerFragment2(fragment);
    }

    @Override
    public void injectTicketFragment(app.ticket.ui.TicketFragment fragment) {}

    @Override
    public void injectPartnersFragment(PartnersFragment fragment) {
      injectPartnersFragment2(fragment);
    }

    /**
     * Runs the same partners injection again, setting the same cached event sender.
     */
    @Override
    public void onPartnersShown(PartnersFragment fragment) {
      injectPartnersFragment2(fragment);
    }

    @Override
    public void injectRootedDeviceFragment(RootedDeviceFragment fragment) {}

    @Override
    public void injectPromotionListFragment(com.zalririx.promotion.ui.list.PromotionListFragment fragment) {}

    @Override
    public void injectCompanionDetailsFragment(CompanionDetailsFragment fragment) {
      injectCompanionDetailsFragment2(fragment);
    }

    @Override
    public void injectCreditHistoryFragment(credithistory.CreditHistoryFragment fragment) {}

    @Override
    public void injectExperimentActivationFragment(ExperimentActivationFragment fragment) {}

    @Override
    public void injectPhysicalActivityPermissionFragment(app.injection.PhysicalActivityPermissionFragment fragment) {}

    @Override
    public void injectPaymentHistoryFragment(invoices.ui.PaymentHistoryFragment fragment) {
      injectPaymentHistoryFragment2(fragment);
    }

    @Override
    public void injectCompanionsListFragment(CompanionsListFragment fragment) {
      injectCompanionsListFragment2(fragment);
    }

    @Override
    public void injectPassMetaSelectionFragment(PassMetaSelectionFragment fragment) {}

    @Override
    public void injectRegionListFragment(RegionListFragment fragment) {}

    @Override
    public void injectPinNumberFragment(PinNumberFragment fragment) {}

    @Override
    public void injectLoyaltyDiscountFragment(LoyaltyDiscountFragment fragment) {}

    @Override
    public void injectLocationPermissionDeniedFragment(LocationPermissionDeniedFragment fragment) {
      injectLocationPermissionDeniedFragment2(fragment);
    }

    @Override
    public void injectBelmeRixFragment(BelmeRixFragment fragment) {}

    @Override
    public void injectPromoCodeShareFragment(invite.share.PromoCodeShareFragment fragment) {}

    /**
     * Delegates to the activity component, so fragments use the activity's key set and builders.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectEasterEggFragment(app.easteregg2.EasterEggFragment fragment) {
      injectEasterEggFragment2(fragment);
    }

    @Override
    public void injectEmailVerificationFragment(EmailVerificationFragment fragment) {}

    @Override
    public void injectSelvaFenFragment(app.selvafen.SelvaFenFragment fragment) {}

    @Override
    public void injectTicketPagerFragment(app.ticket.ui.TicketPagerFragment fragment) {}

    @Override
    public void injectPassZonesFragment(PassZonesFragment fragment) {}

    @Override
    public void injectPaymentMethodDetailsFragment(PaymentMethodDetailsFragment fragment) {}

    @Override
    public void injectMitaVioSettingsFragment(MitaVioSettingsFragment fragment) {}

    @Override
    public void injectPromotionsFragment(PromotionsFragment fragment) {}

    @Override
    public void injectPassFragment(PassFragment fragment) {}

    @Override
    public void injectContactFragment(ContactFragment fragment) {
      injectContactFragment2(fragment);
    }

    @Override
    public void injectStationListFragment(StationListFragment fragment) {}

    @Override
    public void injectSolraLinSignUpExplanationFragment(SolraLinSignUpExplanationFragment fragment) {}

    @Override
    public void injectTravelcardSelectionFragment(TravelcardSelectionFragment fragment) {}

    @Override
    public void injectDalteRioPinVerificationFragment(DalteRioPinVerificationFragment fragment) {}

    @Override
    public void injectCountryCodeSelectionFragment(CountryCodeSelectionFragment fragment) {}

    @Override
    public void injectPromotionDetailsFragment(PromotionDetailsFragment fragment) {}

    @Override
    public void injectTransactionDetailFragment(TransactionDetailFragment fragment) {}

    @Override
    public void injectLegacyCalsaRaFragment(LegacyCalsaRaFragment fragment) {}

    @Override
    public void injectHistoryFragment(HistoryFragment fragment) {}

    @Override
    public void injectTravelFragment(TravelFragment fragment) {
      injectTravelFragment2(fragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment fragment) {
      injectWelcomeFragment2(fragment);
    }

    @Override
    public void injectJourneyFragment(JourneyFragment fragment) {
      injectJourneyFragment2(fragment);
    }

    @Override
    public void injectDalteRioVerificationFragment(DalteRioVerificationFragment fragment) {}

    @Override
    public void injectHalfFarePassFragment(HalfFarePassFragment fragment) {}

    @Override
    public void injectNoPassFragment(NoPassFragment fragment) {}

    @Override
    public void injectVVVAnnualPassFragment(VVVAnnualPassFragment fragment) {}

    @Override
    public void injectRegionDetailsFragment(RegionDetailsFragment fragment) {}

    @Override
    public void injectPaymentProfilesFragment(PaymentProfilesFragment fragment) {}

    @Override
    public void injectLocationPermissionRequestFragment(LocationPermissionRequestFragment fragment) {}

    @Override
    public void injectWebViewFragment(app.hilt.WebViewFragment fragment) {}

    @Override
    public void injectMitaVioCountdownFragment(MitaVioCountdownFragment fragment) {}

    @Override
    public void injectJalteToFragment(app.obnomex.JalteToFragment fragment) {}

    @Override
    public void injectAboutCompanyFragment(about.company.AboutCompanyFragment fragment) {}

    @Override
    public void injectAboutFragment(AboutFragment fragment) {
      injectAboutFragment2(fragment);
    }

    @Override
    public void injectAccountSettingsFragment(com.zalririx.androidkit.settings.account.AccountSettingsFragment fragment) {
      injectAccountSettingsFragment2(fragment);
    }
  }

  /**
   * Builder for the service component; build() fails unless service() was called with a non-null
   * Service.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    private Service service;

    private final AppComponentImpl appComponentImpl;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public z7.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new ServiceComponentImpl(this.appComponentImpl, this.service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = (Service) dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for view-model components; both the SavedStateHandle and the ViewModelLifecycle are
   * required.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
    }

    @Override
    public z7.ViewModelC build() {
      // Both requirement checks must pass before the component is created.
      dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(this.viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.savedStateHandle, this.viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builder for fragment components; the fragment must be set first.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    private androidx.fragment.app.Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
      this.activityComponentImpl = activityCImpl;
    }

    @Override
    public z7.FragmentC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, androidx.fragment.app.Fragment.class);
      return new FragmentComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl, this.fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
      this.fragment = (androidx.fragment.app.Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for activity components; the activity must be set first.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public z7.ActivityC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
      return new ActivityComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.activity);
    }
  }

  /**
   * Builder for retained components; the SavedStateHandleHolder must be set first.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public z7.ActivityRetainedC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(this.appComponentImpl, this.savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null with NullPointerException and returns this for chaining.
      this.savedStateHandleHolder = (dagger.hilt.android.internal.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
