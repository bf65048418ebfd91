package app.mitavio.notification

import com.zalririx.common.sdk.mitavio.MitaVioTransition
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

/**
 * Receives the smart-stop transitions (to notify the user) and the be-out push payloads (to hand
 * them on to the SDK).
 */
interface MitaVioMessagingService {
    fun onMitaVioTransition(mitaVioTransition: MitaVioTransition)

    fun onBeOutPayload(payload: BeOutNotificationPayload)
}
