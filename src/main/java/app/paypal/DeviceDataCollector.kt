/*
 * Sets up a data-collection singleton for the live environment with logging and async turned off,
 * then collects and sends device data synchronously. It returns the metadata id from the result,
 * or null when collection fails.
 */
package app.paypal

import android.content.Context
import android.util.Log
import app.datacollection.CheckInRequested
import app.datacollection.CheckoutRequest
import app.datacollection.DataCollectionException
import app.datacollection.Environment
import app.datacollection.LocationPermissionChanged

object DeviceDataCollector {

    fun collectDeviceData(context: Context, clientMetadataId: String?): String? {
        val config = CheckInRequested.Builder(context)
            .setEnvironment(Environment.LIVE)
            .setLoggingEnabled(false)
            .setAsyncEnabled(false)
            .setCheckoutRequest(CheckoutRequest.DEFAULT)
            .build()
        // The configuration is applied to the same singleton instance whose collectAndSend is
        // called below.
        LocationPermissionChanged.getInstance().configure(config)

        val result = try {
            LocationPermissionChanged.getInstance().collectAndSend(context, clientMetadataId, null)
        } catch (e: DataCollectionException) {
            val errorMessage: String = e.localizedMessage ?: e.toString()
            Log.e("DTPL", errorMessage)

            // A DataCollectionException is logged under the DTPL tag and becomes a null return
            // instead of being rethrown.
            return null
        }

        return result.getMetadataId().also {
            // These expressions have no effect on the result.
            it?.length
            clientMetadataId == it
        }
    }
}
