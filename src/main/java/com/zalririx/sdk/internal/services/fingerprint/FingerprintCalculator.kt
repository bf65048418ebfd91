/*
 * Reads the MediaDrm device-unique ID for one DRM scheme, Base64-encodes it and caches the outcome
 * per instance. getFingerprint checks state. On the first call it runs calculateDrmId on the IO
 * dispatcher and stores the result, null included, so later calls on the same instance return that
 * result without querying MediaDrm again.
 */
package com.zalririx.sdk.internal.services.fingerprint

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import android.util.Base64
import android.util.Log
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.withContext

internal class FingerprintCalculator(private val scheme : DrmScheme,
                            private val dispatcherProvider: DispatcherProvider
) {

    private var state: State = State.NotCalculated

    private sealed interface State {
        object NotCalculated : State {
            override fun equals(other: Any?): Boolean {
                return this === other || other is NotCalculated
            }

            override fun hashCode(): Int {
                return -1388950251
            }

            override fun toString(): String {
                return "NotCalculated"
            }
        }

        /**
         * id is null when the lookup failed, which still counts as calculated.
         */
        class Calculated(val id: Fingerprint?) : State
    }

    companion object {
        private val TAG: String? = FingerprintCalculator::class.simpleName
    }

    private suspend fun calculateDrmId(): Fingerprint? {
        return withContext(dispatcherProvider.io()) {
            try {

                // Throws UnsupportedSchemeException when the device lacks this scheme; the outer
                // catches turn that into null.
                val mediaDrm = MediaDrm(scheme.getUUID())
                val result = try {
                    // The name is the scheme name in lower case; NO_WRAP keeps the encoded value
                    // on a single line.
                    Fingerprint(
                    scheme.name.lowercase(),
                    Base64.encodeToString(
                        mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID),
                        Base64.NO_WRAP
                    )
                )
                } finally {
                    // The finally releases the MediaDrm even when reading the property throws,
                    // before that exception reaches the outer catches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release()
                    } else {
                        mediaDrm.release()
                    }
                }
                result
            } catch (e: UnsupportedSchemeException) {
                Log.e(
                    TAG,
                    "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - unsupported scheme - " + e.message
                )
                null
            } catch (e: IllegalArgumentException) {
                Log.e(
                    TAG,
                    "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - invalid scheme - " + e.message
                )
                null
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - " + e.message
                )
                null
            }
        }
    }

    suspend fun getFingerprint(): Fingerprint? {
        when (state) {
            is State.Calculated -> return (state as State.Calculated).id
            is State.NotCalculated -> {
                // The cache is written only after the suspend call returns.
                val result = calculateDrmId()
                state = State.Calculated(result)
                return result
            }
        }
    }
}
