/*
 * Supplies app-wide Hilt dependencies from the singleton component: locale-aware date formatting,
 * a Gson instance with custom type adapters, the SDK factory, notification objects, a shared
 * coroutine scope and the vibrator. Locale data flows through a chain of providers: Resources to
 * Configuration to Locale, and from there to DateFormat and IsoDateFormatter, which in turn feeds
 * DatePickerDataMapper. The notification channel factory is built once per request and passed to
 * both the checkout notification and the notifier handler. Only the coroutine scope is @Singleton,
 * so every other provider builds a new object each time it is injected.
 */
package di

import analytics.AnalyticsEventSender
import android.app.Notification
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.app.NotificationManagerCompat
import com.zalririx.common.adapters.json.CommunityIdAdapter
import com.zalririx.common.adapters.json.CreditItemTypeAdapter
import com.zalririx.common.adapters.json.ErrorDescriptionAdapter
import com.zalririx.common.adapters.json.InstantTypeAdapter
import com.zalririx.common.adapters.json.MgmCampaignAmountTypeAdapter
import com.zalririx.common.adapters.json.PaymentProviderTypeAdapter
import com.zalririx.common.adapters.json.PromoCodeEntryConfirmTypeAdapter
import com.zalririx.common.adapters.json.PromoCodeEntryPostStepTypeAdapter
import com.zalririx.common.adapters.json.SupportBackOfficeRestTypeAdapter
import com.zalririx.common.sdk.data.storage.SupportBackOfficeDtoTypeAdapter
import com.zalririx.common.sdk.domain.model.ZalririxSolneNoRest
import com.zalririx.common.sdk.domain.model.MgmCampaignAmount
import com.zalririx.common.sdk.domain.model.SupportBackOfficeDto
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.sdk.domain.model.payment.PaymentProvider
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.di.fragment.DatePickerDataMapper
import app.dateutil.IsoDateFormatter
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.mitavio.notification.MitaVioNotificationHandler
import app.mitavio.notification.MitaVioMessagingService as MitaVioNotifier
import notification2.CheckoutNotificationFactory
import notification2.NotificationChannelCreator
import notification2.NotificationChannelFactory
import permissions.PermissionFlowManager
import app.sdkconfig.AppInfoRepository
import app.sdk.setup.ZalririxSdkFactory
import mitavio.listener.MitaVioListener
import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone

@dagger.Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    fun provideConfiguration(resources: Resources): Configuration {
        // Because this provider is unscoped, the configuration is read from the application
        // resources again on every injection, so it reflects the state at that moment.
        return resources.configuration
    }

    @Provides
    fun provideLocale(configuration: Configuration): Locale {
        // Takes the first, highest-priority locale. LocaleList.get returns null when the list is
        // empty, so the JVM default locale is used in that case.
        return configuration.locales[0] ?: Locale.getDefault()
    }

    @Provides
    fun provideDateFormat(locale: Locale): DateFormat {
        // SHORT gives the locale's compact numeric date style. DateFormat is not thread-safe, and
        // since this provider is unscoped, each consumer gets its own instance.
        return DateFormat.getDateInstance(DateFormat.SHORT, locale)
    }

    @Provides
    fun provideSdkVersion()  : Int {
        // The runtime API level is exposed as an unqualified Int, so Dagger would report a
        // duplicate binding if any other provider in this component also returned a plain Int.
        return Build.VERSION.SDK_INT
    }

    @Provides
    fun provideIsoFormatter(isoMapper: IsoDateFormatter) = DatePickerDataMapper(isoMapper)

    @Provides
    fun provideIsoMapper(locale: Locale) = IsoDateFormatter(locale)

    @Provides
    fun provideResources(
        @ApplicationContext context: Context,
    ): Resources = context.resources

    @Provides
    @JvmName("provideGson")
    internal fun provideGson(
        instantTypeAdapter: InstantTypeAdapter,
        supportBackOfficeDTOTypeAdapter: SupportBackOfficeDtoTypeAdapter,
        communityIdAdapter: CommunityIdAdapter,
        promoCodeEntryConfirmTypeAdapter: PromoCodeEntryConfirmTypeAdapter,
        promoCodeEntryPostStepTypeAdapter: PromoCodeEntryPostStepTypeAdapter,
        creditItemTypeAdapter: CreditItemTypeAdapter,
        paymentProviderTypeAdapter: PaymentProviderTypeAdapter,
        mgmCampaignAmountTypeAdapter: MgmCampaignAmountTypeAdapter,
        supportBackOfficeRestTypeAdapter: SupportBackOfficeRestTypeAdapter,
        errorDescriptionAdapter: ErrorDescriptionAdapter
    ): Gson {
        // Gson's registerTypeAdapter matches only the exact class given, not its subclasses. That
        // is why PromoCodeEntry.Confirm and PromoCodeEntry.PostStep are registered separately, and
        // any new subtype would need its own entry. A new Gson is built on each injection.
        return GsonBuilder()
            .registerTypeAdapter(
                Instant::class.java,
                instantTypeAdapter
            )
            .registerTypeAdapter(
                CommunityId::class.java,
                communityIdAdapter
            )
            .registerTypeAdapter(
                PromoCodeEntry.Confirm::class.java,
                promoCodeEntryConfirmTypeAdapter
            )
            .registerTypeAdapter(
                PromoCodeEntry.PostStep::class.java,
                promoCodeEntryPostStepTypeAdapter
            )
            .registerTypeAdapter(
                PaymentProvider::class.java,
                paymentProviderTypeAdapter
            )
            .registerTypeAdapter(
                CreditItem::class.java,
                creditItemTypeAdapter
            )
            .registerTypeAdapter(
                MgmCampaignAmount::class.java,
                mgmCampaignAmountTypeAdapter
            )
            .registerTypeAdapter(
                SupportBackOfficeDto::class.java,
                supportBackOfficeDTOTypeAdapter
            )
            .registerTypeAdapter(
                ZalririxSolneNoRest.SupportBackOfficeRest::class.java,
                supportBackOfficeRestTypeAdapter
            )
            .registerTypeAdapter(
                ErrorDescription::class.java,
                errorDescriptionAdapter)
            .create()
    }

    @Provides
    fun provideZalririxSdkConfig(
        zalririxSdkBuilder: ZalririxSdkBuilder,
        appInfoRepository: AppInfoRepository
    ): ZalririxSdkFactory {
        // This only wraps the builder and the app info repository in a factory; no SDK instance is
        // created here.
        return ZalririxSdkFactory(zalririxSdkBuilder, appInfoRepository)
    }

    @Provides
    fun providesNotificationManagerCompat(
        @ApplicationContext context: Context,
    ): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    @Provides
    fun provideNotificationChannelFactory(
        @ApplicationContext context: Context,
        notificationManagerCompat: NotificationManagerCompat
    ): NotificationChannelFactory {
        // Binds the NotificationChannelFactory interface to NotificationChannelCreator, which
        // shares the same NotificationManagerCompat that other providers receive.
        return NotificationChannelCreator(
            context,
            notificationManagerCompat
        )
    }

    @Provides
    fun provideNotification(
        @ApplicationContext context: Context,
        notificationChannelFactory: NotificationChannelFactory
    ): Notification {
        // buildNotification runs at injection time, so every consumer that injects Notification
        // triggers a fresh build.
        return CheckoutNotificationFactory(
            context = context,
            notificationChannelFactory = notificationChannelFactory,
        ).buildNotification()
    }

    @Singleton
    @Provides
    fun provideApplicationScope(): CoroutineScope {
        // Being @Singleton, this single scope is shared across the whole app. With SupervisorJob,
        // a failing child coroutine does not cancel its siblings or the scope. Work runs on
        // Dispatchers.Default, and the CoroutineName labels these coroutines in debugging output.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("ZalririxAppCoroutine"))
    }

    @Provides
    fun providesMitaVioNotifier(
        notificationManager: NotificationManagerCompat,
        mitaVioRepository: MitaVioListener,
        @ApplicationContext context: Context,
        analyticsEventTracker: AnalyticsEventSender,
        permissionsChecker: PermissionFlowManager,
        notificationChannelFactory: NotificationChannelFactory
    ): MitaVioNotifier {
        // Consumers that request MitaVioNotifier receive a MitaVioNotificationHandler. The
        // constructor takes the context first, so its arguments are in a different order from this
        // function's parameters.
        return MitaVioNotificationHandler(
            context,
            notificationManager,
            mitaVioRepository,
            analyticsEventTracker,
            permissionsChecker,
            notificationChannelFactory
        )
    }

    @Provides
    fun provideTimeZone(): TimeZone {
        // The system default is read on each injection, so a later change to the device time zone
        // shows up in newly injected values.
        return TimeZone.getDefault()
    }

    @Provides
    fun provideVibrator(
        @ApplicationContext context: Context
    ): Vibrator {
        // From API 31 (S) onward, the default vibrator comes from VibratorManager. Older versions
        // fall back to the deprecated VIBRATOR_SERVICE lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            return vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
