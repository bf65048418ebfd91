/*
 * Turns journey-watching results into system notifications. Constructing the class starts a
 * coroutine in the given application scope that collects the watcher's journeyFlow and hands each
 * result to handleJourneyResult. UPDATE results are only logged, and DONE results go to
 * handleStatus. A provided journey is formatted and shown with a tap action that deep-links to its
 * history entry, and a journey that will not exist shows a fixed text that just opens
 * MainActivity. Every notification is built in showNotification under one fixed ID.
 */
package app.notification2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.deeplink.DeepLink
import timber.log.Timber
import app.mapping.JourneyWatcher
import notification2.NotificationChannelFactory
import app.payment8.JourneyNotificationFormatter
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyId
import com.zalririx.sdk.api.services.HistoricalDataProvider
import journey.watch.WatchJourneyResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JourneyNotifier(
  journeyTrackingRepository: JourneyWatcher,
  applicationScope: CoroutineScope,
  private val context: Context,
  private val notificationManager: NotificationManager,
  private val notificationChannelFactory: NotificationChannelFactory,
  private val getFormattedJourneyData: JourneyNotificationFormatter,
) {

  init {
    applicationScope.launch {
      // The private properties are set before init runs, so the handlers can use them. collect
      // suspends for as long as the scope lives and handles results one at a time, in the order
      // they are emitted.
      journeyTrackingRepository.journeyFlow.collect(::handleJourneyResult)
    }
  }

  private fun showNotification(message: String, journeyId: String?) {
    val mainActivityIntent =
      Intent(context, MainActivity::class.java).apply {
        // With both flags, a MainActivity already at the top of the task receives this as a new
        // intent instead of being recreated, and any activities above it are cleared.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (journeyId != null) {
          // Only a path and an id query parameter are set, with no scheme. A null journeyId leaves
          // the intent without data.
          data =
            Uri.Builder()
              .path(DeepLink.JourneyHistory.path)
              .appendQueryParameter("id", journeyId)
              .build()
        }
      }

    val pendingIntent =
      PendingIntent.getActivity(
        context,
        0,
        mainActivityIntent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
      )

    val defaultIcon = R.drawable.icon_notification

    val notificationTitle =
      context.resources.getString(R.string.NotificationMessageJourneyCompletedTitle)
    val notificationBuilder =
      NotificationCompat.Builder(context, notificationChannelFactory.createChannel())
        .setAutoCancel(true)
        .setSmallIcon(defaultIcon)
        .setContentTitle(notificationTitle)
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))

    // Reusing NOTIFICATION_ID means each new notification replaces the one still shown rather than
    // stacking next to it.
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
  }

  private fun handleStatus(status: HistoricalDataProvider.Status?, data: JourneyData?) {
    when (status) {
      // A provided status with null data shows nothing and logs nothing. Every other status,
      // including null, is only logged.
      HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED -> data?.let { showJourneyNotification(it) }
      HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST -> showNoJourneyNotification()
      else ->
          Timber.d(
            "Journey id:${data?.id?.let { value -> value.toString() } ?: "null"} status: $status ignored")
    }
  }

  private fun handleJourneyResult(result: WatchJourneyResult) {
    Timber.d("Journey result received: $result")
    when (result.type) {
      WatchJourneyResult.WatchAction.UPDATE -> {
        val journeyId = result.journey?.id
        Timber.d(
          "Journey update id: ${journeyId?.let { value -> value.toString() } ?: "null"}")
      }
      WatchJourneyResult.WatchAction.DONE -> handleStatus(result.status, result.journey)
    }
  }

  private fun showNoJourneyNotification() {
    val message = context.getString(R.string.JourneyNoJourney)
    showNotification(message, journeyId = null)
  }

  private fun showJourneyNotification(data: JourneyData) {
    val message = getFormattedJourneyData.formatNotification(data)
    // When the formatter returns null, no notification is shown at all.
    if (message != null) {
      showNotification(message, data.id.value)
    }
  }

  companion object {
    private const val NOTIFICATION_ID = 0xe029
  }
}
