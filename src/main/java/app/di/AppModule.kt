/*
 * Wires the application's Hilt singleton graph by choosing which concrete class backs each
 * interface and building four Retrofit service interfaces. The Retrofit services share one
 * injected base URL String, OkHttpClient and Converter.Factory. Some bindings here feed others:
 * AuthApi goes into the NetworkService implementation, CommunityConfigApi into AccountManagement2,
 * RemoteApi into JourneySummaryRepository, and NumberFormatter into PriceTextFormatter. ApiClient,
 * PreferencesRepository, SourceProvider and Locale come from elsewhere in the graph and are passed
 * to many bindings. Dagger resolves this order from the parameters, so no call sequence has to be
 * kept by hand.
 */
package app.di

import android.app.NotificationManager
import android.content.Context
import app.account.AccountManagement2
import app.account.AccountManagementRepositoryImpl
import app.account2.UserPreferencesRepository
import app.api.ApiClient
import app.api.PlaceholderHolder
import app.api3.JourneyCounterImpl
import app.api3.PaymentApi
import app.api3.RootChecker
import app.auth.errors.AuthErrorMapper
import trackers.BookingDataSource
import trackers.BookingDataSourceImpl
import community.api.CommunityConfigApi
import community.api.JourneyFeedbackRepository
import app.config.ConfigProvider
import app.crash.CrashReporterImpl
import app.datastore.PreferencesRepository
import app.display.DensityProvider
import app.display.DisplayDensityProvider
import app.dispatch.SourceProvider
import app.featureflags.BuildConfiguration
import app.featureflags3.FeatureFlagResolver
import app.history.JourneyFeedbackClient
import app.info.ZalririxSdkManager
import userdetails.JsonPreferenceStore
import app.login.LoginStageRepository
import app.login.LoginStageRepository2
import app.network.AuthApi
import app.network.AuthServiceImpl
import app.network.NetworkService
import app.network5.HttpErrorMapper
import app.network6.NetworkStateMonitor
import app.network6.NetworkStatePort
import app.notification.settings.NotificationSettingsApi
import app.payment.PaymentMethodController
import app.payment.PaymentMethodCreateView
import app.payment.creation.PaymentMethodRequestProvider
import app.payment.creation.PaymentServiceProvider
import app.payment.config.PaymentConfigProvider
import app.payment.session.PaymentGateway
import welrivex.DraftPaymentMethodHolder
import app.paymentmethod.DraftPaymentMethodSource
import journey.summary.remote.RemoteApi
import app.repository.CommunityRepository
import app.repository.UserRepository
import app.route.RouteCacheImpl
import app.sdkconfig.SdkRepository
import stations.TicketDataSource
import stations.TicketDataSourceImpl
import app.time.DateTimeProvider
import app.time.SystemClock2
import transaction.TransactionFetcher
import transaction.TransactionRepository
import com.zalririx.payment.data.PaymentRepositoryImpl as PaymentGatewayImpl
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import format.NumberFormatter
import format.PriceTextFormatter
import format.TimeFormatter
import history.prefs.CacheStore
import history.prefs.PreferencesHistoryFlagStore
import java.util.Locale
import javax.inject.Singleton
import journey.summary.JourneySummaryDataRepository
import journey.summary.mapping.JourneySummaryConfigMapper
import okhttp3.OkHttpClient
import payment.PaymentMethodValidator2
import retrofit2.Converter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import retrofit2.Retrofit
import travelers.JourneySummaryRepository
import user.details.preferences.PreferencesUserDetailsStore

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Reusable
    @Provides
    fun providePriceFormatting(priceFormatter: NumberFormatter): PriceTextFormatter =
        PriceTextFormatter(priceFormatter)

    /**
     * The Locale injected when this singleton is first created stays with it for the rest of the
     * process.
     */
    @Singleton
    @Provides
    fun providePriceFormatter(locale: Locale): NumberFormatter =
        NumberFormatter(locale)

    /**
     * Dagger keys bindings by return type, not method name, so callers inject RootChecker here. A
     * second provider returning RootChecker would be a duplicate-binding error.
     */
    @Singleton
    @Provides
    fun provideSessionStore(): RootChecker =
        RootChecker()

    /**
     * TicketDataSource, BookingDataSource, JourneyFeedbackRepository and PaymentGateway all
     * receive the same ApiClient binding from the graph.
     */
    @Singleton
    @Provides
    fun provideTicketDataSource(zalririxApiClient: ApiClient): TicketDataSource {
        return TicketDataSourceImpl(zalririxApiClient)
    }

    @Singleton
    @Provides
    fun provideBookingDataSource(zalririxApiClient: ApiClient): BookingDataSource {
        return BookingDataSourceImpl(zalririxApiClient)
    }

    /**
     * Consumers ask for the TransactionRepository interface and get a TransactionFetcher built on
     * the SDK manager.
     */
    @Singleton
    @Provides
    fun provideSdkEventTracker(sdkProxy: ZalririxSdkManager): TransactionRepository =
        TransactionFetcher(sdkProxy)

    /**
     * The JsonPreferenceStore implementation gets both the preferences repository and the Gson
     * instance, so its serialization uses whatever Gson configuration the graph supplies.
     */
    @Singleton
    @Provides
    fun provideJsonPreferenceStore(preferences: PreferencesRepository, gson: Gson): JsonPreferenceStore =
        PreferencesUserDetailsStore(preferences, gson)

    /**
     * The CommunityConfigApi parameter is the Retrofit interface built in provideRegionConfigApi
     * below.
     */
    @Singleton
    @Provides
    fun provideRegionRepository(
        regionConfigApiClient: CommunityConfigApi,
        userPreferencesRepository: UserPreferencesRepository,
        userDetailsRepository: UserRepository,
        sdkProxy: ZalririxSdkManager,
        dispatcherProvider: SourceProvider
    ): AccountManagement2 {
        return AccountManagementRepositoryImpl(
            regionConfigApiClient, userPreferencesRepository, userDetailsRepository, sdkProxy, dispatcherProvider
        )
    }

    /**
     * Retrofit.Builder.baseUrl rejects a base URL that has a path segment but no trailing slash.
     * For example, ".../api/" is accepted while ".../api" throws when the first AuthApi is
     * requested.
     */
    @Singleton
    @Provides
    fun provideAccountApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): AuthApi {
        // Touches the holder object so it is initialized before the client is built
        PlaceholderHolder.instance
        // Each Retrofit service gets its own Retrofit instance, but all four share the injected
        // OkHttpClient, so they share its connection pool and interceptors.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(AuthApi::class.java)
    }

    /**
     * apiClient is the AuthApi built just above. Locale is passed in as well, so this singleton
     * keeps the locale resolved at creation.
     */
    @Singleton
    @Provides
    fun provideAccountRepository(
        apiClient: AuthApi,
        sdk: SdkRepository,
        oIDCErrorMapper: AuthErrorMapper,
        dispatcherProvider: SourceProvider,
        getNetworkErrorType: HttpErrorMapper,
        locale: Locale,
        sdkProxy: ZalririxSdkManager,
    ): NetworkService =
        AuthServiceImpl(
            apiClient, sdk, oIDCErrorMapper, dispatcherProvider, getNetworkErrorType, locale, sdkProxy
        )

    /**
     * The method name does not matter; the binding is keyed on BuildConfiguration.
     */
    @Singleton
    @Provides
    fun provideEventLogger(): BuildConfiguration =
        BuildConfiguration()

    /**
     * Same construction as AuthApi. Only the interface class passed to create differs.
     */
    @Singleton
    @Provides
    fun provideRegionConfigApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): CommunityConfigApi {
        // Touches the holder object so it is initialized before the client is built
        PlaceholderHolder.instance
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(CommunityConfigApi::class.java)
    }

    /**
     * Bound as PaymentConfigProvider, so injecting RouteCacheImpl directly would not resolve
     * through this method.
     */
    @Singleton
    @Provides
    fun provideRouteCache(): PaymentConfigProvider =
        RouteCacheImpl()

    /**
     * JourneyCounterImpl reads and writes through PreferencesRepository and is exposed only as
     * PaymentApi.
     */
    @Singleton
    @Provides
    fun providePreferencesStore(preferencesRepository: PreferencesRepository): PaymentApi {
        return JourneyCounterImpl(preferencesRepository)
    }

    @Reusable
    @Provides
    fun provideTimeProvider(): DateTimeProvider {
        return SystemClock2()
    }

    /**
     * Each TimeFormatter takes the Locale binding at the moment it is built.
     */
    @Reusable
    @Provides
    fun provideDateFormatter(locale: Locale): TimeFormatter {
        return TimeFormatter(locale)
    }

    /**
     * Only the application Resources are passed on, so densities come from the application
     * configuration rather than any activity's.
     */
    @Reusable
    @Provides
    fun provideResourceStrings(@ApplicationContext context: Context): DensityProvider {
        return DisplayDensityProvider(context.resources)
    }

    /**
     * The return type is inferred, so the binding key is DividerItemDecoration itself. The second
     * constructor argument sets the orientation the dividers are drawn for.
     */
    @Reusable
    @Provides
    fun provideLayoutManager(@ApplicationContext context: Context) =
        androidx.recyclerview.widget.DividerItemDecoration(context, 1)

    /**
     * As a singleton, one DraftPaymentMethodHolder is shared, so any draft it keeps is visible to
     * every class that injects DraftPaymentMethodSource.
     */
    @Singleton
    @Provides
    fun provideMetricsSink(): DraftPaymentMethodSource {
        return DraftPaymentMethodHolder()
    }

    /**
     * Bound under ConfigProvider; the implementation takes no dependencies.
     */
    @Singleton
    @Provides
    fun provideCrashReporter(): ConfigProvider {
        return CrashReporterImpl()
    }

    /**
     * FirebaseMessaging.getInstance needs the default FirebaseApp to be initialized first,
     * otherwise it throws when this binding is first requested.
     */
    @Singleton
    @Provides
    fun provideFirebaseMessaging(): FirebaseMessaging =
        FirebaseMessaging.getInstance()

    @Singleton
    @Provides
    fun provideRegionService(zalririxApiClient: ApiClient): JourneyFeedbackRepository {
        return JourneyFeedbackClient(zalririxApiClient)
    }

    /**
     * The RemoteApi produced here is the remoteDataSource argument of provideRemoteDataSource.
     */
    @Singleton
    @Provides
    fun provideRemoteApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): RemoteApi {
        // Touches the holder object so it is initialized before the client is built
        PlaceholderHolder.instance
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RemoteApi::class.java)
    }

    /**
     * The mapper turns the RemoteApi's responses into the repository's model, and the work runs on
     * the dispatchers from SourceProvider.
     */
    @Singleton
    @Provides
    fun provideRemoteDataSource(
        remoteDataSource: RemoteApi,
        mapper: JourneySummaryConfigMapper,
        dispatcherProvider: SourceProvider
    ): JourneySummaryRepository =
        JourneySummaryDataRepository(remoteDataSource, mapper, dispatcherProvider)

    /**
     * CacheStore state lives in PreferencesRepository, so it survives process restarts along with
     * the other preference-backed stores.
     */
    @Singleton
    @Provides
    fun provideCacheStore(sharedPreferences: PreferencesRepository): CacheStore {
        return PreferencesHistoryFlagStore(sharedPreferences)
    }

    /**
     * Bound as the LoginStageRepository interface, with LoginStageRepository2 as its
     * implementation.
     */
    @Singleton
    @Provides
    fun provideSyncRepository(
        preferencesRepository: PreferencesRepository,
        dispatchers: SourceProvider
    ): LoginStageRepository =
        LoginStageRepository2(preferencesRepository, dispatchers)

    /**
     * The monitor gets the application context, so it is never tied to an activity that could be
     * destroyed while the singleton lives on.
     */
    @Singleton
    @Provides
    fun provideConnectivityMonitor(
        @ApplicationContext context: Context
    ): NetworkStatePort =
        NetworkStateMonitor(context)

    @Singleton
    @Provides
    fun provideNotificationManager(
        @ApplicationContext context: Context
    ): NotificationManager {
        // If getSystemService returned null, the non-null cast would throw instead of injecting
        // null.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Another Retrofit interface on the shared base URL, client and converter.
     */
    @Singleton
    @Provides
    fun provideWalletApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): NotificationSettingsApi {
        // Touches the holder object so it is initialized before the client is built
        PlaceholderHolder.instance
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(NotificationSettingsApi::class.java)
    }

    /**
     * PaymentGatewayImpl is the alias under which the imported payment repository class is bound
     * to PaymentGateway.
     */
    @Singleton
    @Provides
    fun providePaymentGateway(zalririxApiClient: ApiClient): PaymentGateway =
        PaymentGatewayImpl(zalririxApiClient)

    /**
     * Provided as the concrete PaymentMethodValidator2 type, so callers inject the class and not
     * an interface.
     */
    @Singleton
    @Provides
    fun provideCommunityPaymentUseCase(
        communitiesRepository: CommunityRepository,
        paymentServiceProvider: PaymentServiceProvider,
        isFeatureFlagEnabledUseCase: FeatureFlagResolver,
    ): PaymentMethodValidator2 =
        PaymentMethodValidator2(
            communitiesRepository, paymentServiceProvider, isFeatureFlagEnabledUseCase
        )

    /**
     * PaymentMethodController is exposed only as PaymentMethodCreateView.
     */
    @Singleton
    @Provides
    fun providePaymentMethodRepository(
        paymentMethodRequestProvider: PaymentMethodRequestProvider
    ): PaymentMethodCreateView =
        PaymentMethodController(paymentMethodRequestProvider)

    @Singleton
    @Provides
    fun provideAnalyticsInstance(): PhoneNumberUtil =
        PhoneNumberUtil.getInstance()

    /**
     * The Retrofit services of the feature modules, built like the ones above on the shared base
     * URL, OkHttpClient and converter.
     */
    fun <T> provideService(
        service: Class<T>,
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(service)

    /**
     * The preferences store behind PreferencesRepository, one file in the application's files.
     */
    @Singleton
    @Provides
    fun providePreferencesDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("preferences") }
}
