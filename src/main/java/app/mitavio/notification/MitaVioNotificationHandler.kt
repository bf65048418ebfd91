/*
 * Reacts to MitaVio transitions by posting, replacing or cancelling one notification kept under
 * NOTIFICATION_ID. BeOut payloads are passed on to the listener. Scheduled posts the planned
 * notification, Performed replaces it with the performed one, and Aborted cancels it. Both posting
 * branches need notification permission and record an analytics key only after posting. Because
 * all three branches share one ID, a later post always targets the same notification slot.
 */
package app.mitavio.notification

import analytics.AnalyticsEventSender
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics3.EventName
import com.zalririx.common.sdk.mitavio.MitaVioTransition
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import notification2.NotificationChannelFactory
import permissions.PermissionFlowManager
import mitavio.listener.MitaVioListener

class MitaVioNotificationHandler(
    applicationContext: Context,
    notificationManager: NotificationManagerCompat,
    mitaVioRepository: MitaVioListener,
    analyticsEventTracker: AnalyticsEventSender,
    permissionsChecker: PermissionFlowManager,
    notificationChannelFactory: NotificationChannelFactory,
) : MitaVioMessagingService {

    companion object {
        /**
         * This ID is shared by the planned and performed notifications. It is internal so other
         * code in the module can refer to the same slot.
         */
        internal const val NOTIFICATION_ID = 57387
    }

    private val context = applicationContext
    private val notificationManager = notificationManager
    private val mitaVioRepository = mitaVioRepository
    private val analyticsEventTracker = analyticsEventTracker
    private val permissionsChecker = permissionsChecker
    private val notificationChannelFactory = notificationChannelFactory

    override fun onMitaVioTransition(mitaVioTransition: MitaVioTransition) {
        when (mitaVioTransition) {
            is MitaVioTransition.Scheduled -> {
                // Without permission, nothing is posted or tracked and the transition is dropped;
                // this handler never retries it.
                if (permissionsChecker.hasNotificationPermission()) {
                    notificationManager.notify(
                        NOTIFICATION_ID,
                        MitaVioNotificationFactory.buildPlannedNotification(
                            context,
                            notificationChannelFactory.createChannel(),
                        ),
                    )
                    analyticsEventTracker.trackKey(EventName.SHOW_SMART_STOP_PLANNED_NOTIFICATION)
                }
            }

            is MitaVioTransition.Aborted -> {
                // There is no permission check here, so cancelling still happens after permission
                // has been revoked.
                notificationManager.cancel(NOTIFICATION_ID)
            }

            is MitaVioTransition.Performed -> {
                if (permissionsChecker.hasNotificationPermission()) {
                    // The planned notification is removed first, and then the performed one is
                    // posted under the same ID instead of updating it in place.
                    notificationManager.cancel(NOTIFICATION_ID)
                    notificationManager.notify(
                        NOTIFICATION_ID,
                        MitaVioNotificationFactory.buildPerformedNotification(
                            context,
                            notificationChannelFactory.createChannel(),
                        ),
                    )
                    analyticsEventTracker.trackKey(EventName.SHOW_SMART_STOP_PERFORMED_NOTIFICATION)
                }
            }
        }
    }

    override fun onBeOutPayload(payload: BeOutNotificationPayload) {
        // The payload is forwarded unchanged, with no permission check.
        mitaVioRepository.onBeOutNotification(payload)
    }
}
