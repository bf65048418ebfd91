/*
 * Keeps at most one SDK object for the whole process and creates it from an SdkComponent on the
 * first getOrCreate call. Later getOrCreate calls return the same object and pass any new
 * parameters to ZalririxSdkImpl.updateParameters. reset drops the object, so the next getOrCreate
 * builds a new one.
 */
package com.zalririx.sdk.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * Process-wide holder of a single ZalririxSdk.
 */
internal object ZalririxSdkFactory {
    /**
     * Volatile lets getInstance read the current value without taking the lock that getOrCreate
     * and reset hold.
     */
    @Volatile
    private var instance: ZalririxSdk? = null

    /**
     * Never creates an instance: it is null before the first getOrCreate and after reset.
     */
    val getInstance: ZalririxSdk?
        get() = instance

    @Synchronized
    fun getOrCreate(
        context: Context,
        parameters: ZalririxSdkParameters? = null,
    ): ZalririxSdk? {
        var sdk: ZalririxSdk? = instance
        if (sdk != null) {
            Log.d(
                "ZalririxSdkFactory",
                "An instance of the SDK is already available with: " + sdk.toDebugString()
            )
            // On an existing instance, parameters go through updateParameters and can throw. The
            // cast holds because only this function assigns instance, always with a
            // ZalririxSdkImpl.
            parameters?.let { params ->
                (sdk as ZalririxSdkImpl).updateParameters(params)
            }
        } else {
            // The Activity check runs only when a new instance is created, because the context is
            // not used when an instance already exists.
            if (context is Activity) {
                throw IllegalArgumentException("Do not pass activity instance as context here, instead use activity.getApplicationContext()")
            }

            val createdComponent: SdkComponent = SdkComponentHolder.getOrCreateComponent(context, parameters)

            val createdSdk = ZalririxSdkImpl(createdComponent)
            sdk = createdSdk

            Log.d(
                "ZalririxSdkFactory",
                "SDK initialised from threadId=${Thread.currentThread().id} with ${createdSdk.toDebugString()}"
            )
            // The instance is published only after construction and logging have finished, so
            // getInstance never returns a half-built SDK.
            instance = sdk
        }

        return sdk
    }

    @Synchronized
    fun reset() {
        instance = null
    }
}
