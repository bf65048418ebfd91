/*
 * Supplies app-wide singletons: a dispatcher provider, the WorkManager for the context, and a
 * Handler tied to the main looper.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.os.Handler
import androidx.work.WorkManager
import com.zalririx.sdk.internal.utils.DefaultDispatcherProvider
import com.zalririx.sdk.internal.utils.DispatcherProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal open class AppModule {

    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    @Provides
    @Singleton
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    @Singleton
    @Provides
    fun provideHandler(context: Context) : Handler {
        // The main looper makes everything posted through this Handler run on the main thread.
        return Handler(context.mainLooper)
    }
}
