/*
 * Builds the SdkComponent lazily and caches it in this object. The first call runs the preferences
 * migration, picks a preferences provider, then stores or loads the SDK parameters. It then
 * assembles the modules, using defaults where none are given, and builds the component. Later
 * calls return the cached component and ignore their arguments. clearComponent drops the cache, so
 * the next call repeats the whole sequence. Both entry points lock on this object.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.SharedPreferencesMigration

/**
 * Holds the SDK component instance service.
 */
internal object SdkComponentHolder {
    private var component: SdkComponent? = null

    /**
     * Only the first call, or the first call after clearComponent, uses these arguments. New
     * sdkParameters passed later are neither applied nor saved.
     */
    fun getOrCreateComponent(
        context: Context,
        sdkParameters: ZalririxSdkParameters? = null,
        sharedPreferencesProvider: SharedPreferencesProvider? = null,
        storageModule: StorageModule? = null,
        apiModule: ApiModule? = null,
        appModule: AppModule? = null,
        serviceModule: ServiceModule? = null,
        locationModule: LocationModule? = null
    ): SdkComponent = synchronized(this) {
        // The check and the assignment sit under one lock, so threads racing here all get the same
        // component.
        if (component == null) {
            // Migrate SharedPreferences
            SharedPreferencesMigration.migrate(context)

            val resolvedSharedPreferencesProvider =
                sharedPreferencesProvider ?: SharedPreferencesAdapter(context)

            val prefsStorage = SharedPreferencesZalririxSdkParametersStorage(resolvedSharedPreferencesProvider.sharedPreferences)
            // Given parameters are saved, so a later build without parameters, for example after
            // clearComponent, can load them from the same preferences.
            val resolvedSdkParameters = if (sdkParameters != null) {
                prefsStorage.save(sdkParameters)
                sdkParameters
            } else {
                prefsStorage.load()
            }

            component = createSdkComponent(
                context = context,
                sdkParameters = resolvedSdkParameters,
                sharedPreferencesProvider = resolvedSharedPreferencesProvider,
                storageModule = storageModule ?: StorageModule(),
                apiModule = apiModule ?: ApiModule(),
                appModule = appModule ?: AppModule(),
                serviceModule = serviceModule ?: ServiceModule(),
                locationModule = locationModule ?: LocationModule()
            )
        }
        // The lock and the branch above guarantee the component is set here, so this assertion
        // cannot throw.
        component!!
    }

    /**
     * Objects already taken from the old component keep working, but the next getOrCreateComponent
     * builds a new graph with new singletons.
     */
    fun clearComponent() = synchronized(this) {
        component?.let {
            component = null
        }
    }

    private fun createSdkComponent(
        context: Context,
        sdkParameters: ZalririxSdkParameters,
        sharedPreferencesProvider: SharedPreferencesProvider,
        storageModule: StorageModule,
        apiModule: ApiModule,
        appModule: AppModule,
        serviceModule: ServiceModule,
        locationModule: LocationModule
    ): SdkComponent {
        // SdkModule is created fresh for every build, while the other modules are used as passed
        // in.
        return SdkComponentFactory.builder()
            .sdkModule(SdkModule(context, sdkParameters, sharedPreferencesProvider))
            .storageModule(storageModule)
            .apiModule(apiModule)
            .appModule(appModule)
            .serviceModule(serviceModule)
            .locationModule(locationModule)
            .build()
    }
}
