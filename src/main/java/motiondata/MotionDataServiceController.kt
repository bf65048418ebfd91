/*
 * Starts and stops the motion data collection service, but only while the motion data feature flag
 * is on. Both public calls hand work to a coroutine on the application scope that reads the flag's
 * current value, then runs the start or stop step on the provider's first dispatcher. Starting
 * launches the service in the foreground and binds to it; stopping unbinds it if bound and then
 * stops it. The bound flag and the connection object are shared by the two steps.
 */
package motiondata

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.zalririx.motiondata.service.MotionDataCollectionService
import app.dispatch.SourceProvider
import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.motiondata3.MotionDataBinder

class MotionDataServiceController(
    private val context: Context,
    private val isFeatureFlagEnabled: FeatureFlagResolver,
    private val dispatcherProvider: SourceProvider,
    private val applicationScope: CoroutineScope,
) {
    private val connection = MotionDataServiceConnection()
    /**
     * Set only by startService and cleared by stopService; it is what lets stopService skip
     * unbindService when nothing is bound.
     */
    private var serviceBound = false

    fun start() {
        launchIfEnabled {
            startService()
        }
    }

    fun stop() {
        launchIfEnabled {
            stopService()
        }
    }

    /**
     * The flag is read again on every call, so a stop requested while the flag is off does
     * nothing.
     */
    private fun launchIfEnabled(action: () -> Unit) {
        applicationScope.launch {
            // first() takes the flow's first emitted value and suspends until one arrives.
            val isMotionDataEnabled = isFeatureFlagEnabled.evaluate(config = FeatureFlags.instance.motionData).first()
            if (isMotionDataEnabled) {
                withContext(dispatcherProvider.firstSource) {
                    // Start and stop requests run one at a time
                    synchronized(MotionDataCollectionService::class) {
                        action()
                    }
                }
            } else {
                Timber.d("MotionData: skipped operation - feature flag disabled")
            }
        }
    }

    private fun startService() {
        val intent = Intent(context, MotionDataCollectionService::class.java)
        context.startForegroundService(intent)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    private fun stopService() {
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // registered, so it is called only after a bind.
        if (serviceBound) {
            context.unbindService(connection)
            serviceBound = false
        }
        // Runs whether or not the service was bound.
        context.stopService(Intent(context, MotionDataCollectionService::class.java))
    }

    private class MotionDataServiceConnection : ServiceConnection {
        private var service: MotionDataBinder? = null

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Timber.d("MotionData: service connected")
            // The safe cast leaves service null if the binder is not a MotionDataBinder.
            service = binder as? MotionDataBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            Timber.d("MotionData: service disconnected")
        }
    }
}
