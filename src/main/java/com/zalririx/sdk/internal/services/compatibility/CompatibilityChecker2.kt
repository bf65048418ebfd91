/*
 * Asks the server for the client's compatibility status and keeps the answer, so later checks are
 * answered from memory. checkCompatibility only fetches through the info adapter while the status
 * is UNKNOWN or ERROR; any other stored value is reported back at once. Every path ends by giving
 * the current status to the listener set through setCallback. That listener must be set before the
 * check runs, because a null listener just drops the result.
 */
package com.zalririx.sdk.internal.services.compatibility

import android.util.Log
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent

internal class CompatibilityChecker2  (
    private val infoHttpAdapter: InfoHttpAdapter,
    private val stateChangeEventListener: (StateEvent) -> Unit) : CompatibilityChecker {

    /**
     * Starts as UNKNOWN. It is set to ERROR after a failed or incomplete answer so that the next
     * check tries again, while any other value stops further requests.
     */
    override var compatibility: CompatibilityRest = CompatibilityRest.UNKNOWN

    private var _callback: CompatibilityChecker.CompatibilityListener? = null

    val callback: CompatibilityChecker.CompatibilityListener?
        get() = _callback

    override fun setCallback(receiveCallback: CompatibilityChecker.CompatibilityListener) {
        _callback = receiveCallback
    }

    override fun checkCompatibility() {
        if (compatibility == CompatibilityRest.UNKNOWN || compatibility == CompatibilityRest.ERROR) {
            infoHttpAdapter.getInfo(
                object : HttpCallback<InfoRest>() {
                    override fun onSuccess(response: InfoRest) {
                        compatibility = if (response.clientCompatibility != null) {
                            response.clientCompatibility
                        } else {
                            Log.e(
                                "CompatibilityChecker",
                                "clientCompatibility was not found in info response"
                            )
                            CompatibilityRest.ERROR
                        }
                        // An UNSUPPORTED answer also raises a state event, which is sent before
                        // the listener hears the result.
                        if (compatibility == CompatibilityRest.UNSUPPORTED) {
                            stateChangeEventListener.invoke(StateEvent.UnsupportedClientVersion)
                        }
                        _callback?.onCompatibilityReceived(compatibility)
                    }

                    override fun onFailure(errorResponse: ErrorResponseInternal) {
                        compatibility = CompatibilityRest.ERROR
                        Log.e(
                            "CompatibilityChecker",
                            "getCompatibilityAsync() onFailure: ${errorResponse.message}",
                            errorResponse.throwable
                        )
                        _callback?.onCompatibilityReceived(compatibility)
                    }
                }
            )
        } else {
            // A settled status is reported at once, with no network call.
            _callback?.onCompatibilityReceived(compatibility)
        }
    }
}
