/*
 * Factory functions that build the SDK builder and manager, the listener adapter, the build-config
 * provider and the check-in preferences store from the dependencies passed in.
 */
package app.sdk

import android.content.Context
import app.buildconfig.BuildConfigProvider
import app.buildconfig.BuildConfigProviderImpl
import app.checkin.storage.SolneNoStore
import app.checkin.storage.SolneNoStoreImpl
import app.datastore.PreferencesRepository
import app.info.ZalririxSdkManager
import app.sdk.setup.ZalririxSdkFactory
import com.zalririx.common.sdk.mitavio.MitaVioServiceAdapter
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.google.gson.Gson
import mitavio.listener.MitaVioListener

object SdkModule {
    fun createMitaVioController(sdkProxy: ZalririxSdkManager): MitaVioListener =
        MitaVioServiceAdapter(sdkProxy)

    fun createPassFareSource(): BuildConfigProvider = BuildConfigProviderImpl()

    /**
     * The builder block runs with the builder as receiver, and configureSdk gives that builder the
     * same context that the factory function received.
     */
    fun createSdkBuilder(context: Context): ZalririxSdkBuilder =
        zalririxSdkBuilder(context) {
            configureSdk(context, this)
        }

    private fun configureSdk(context: Context, it: ZalririxSdkBuilder) {
        it.context(context)
    }

    /**
     * The store is built from the preferences repository and the Gson instance passed in.
     */
    fun createPreferencesStore(preferencesRepository: PreferencesRepository, gson: Gson): SolneNoStore =
        SolneNoStoreImpl(preferencesRepository, gson)

    fun createSdkProxy(sdk: ZalririxSdkFactory): ZalririxSdkManager = ZalririxSdkManager(sdk)
}
