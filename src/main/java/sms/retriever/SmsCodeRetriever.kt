/*
 * Exposes SMS messages delivered by the Google SMS Retriever API as a cold Flow of message text.
 * Each collection registers its own broadcast receiver and starts the retriever. The receiver is
 * unregistered when the collector is cancelled. Broadcast extras are then parsed, and entries
 * without a successful message are dropped.
 */
package sms.retriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

/**
 * Retrieves sms messages using the Google SMS Retriever API
 */
class SmsCodeRetriever(
    val context: Context,
) {

    /**
     * Get sms code flow
     *
     * @return flow of the received sms messages
     */
    fun getSmsCodeFlow(): Flow<String> {
        // mapNotNull filters out timeouts, other status codes and missing message text. Collectors
        // see only successful messages, as the full text rather than an extracted code.
        return createSmsFlow().mapNotNull {
            parseSmsMessage(it)
        }
    }

    private fun createSmsFlow(): Flow<Bundle> {
        return callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                    val extras = intent.extras ?: return

                    trySend(extras)
                }
            }
            // The receiver is exported so the broadcast from Google Play services can reach it,
            // and senders must hold SmsRetriever.SEND_PERMISSION.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
            // The receiver is registered before the retriever starts, so an early broadcast is not
            // missed. Start failures are only logged and leave the flow open.
            SmsRetriever.getClient(context).startSmsRetriever().apply {
                addOnSuccessListener { Timber.i("Start SmsRetriever success") }
                addOnFailureListener { Timber.e(it, "Start SmsRetriever error") }
            }
            awaitClose {
                context.unregisterReceiver(receiver)
            }
        }
    }

    private fun parseSmsMessage(extras: Bundle): String? {
        // The typed getParcelable is used from API 33 on. Older versions use the deprecated call
        // with a safe cast, which yields null for a non-Status value.
        val status: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(
                SmsRetriever.EXTRA_STATUS,
                Status::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
        }

        // A missing status falls to the else branch and returns null.
        return when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
            }

            CommonStatusCodes.TIMEOUT -> {
                Timber.w("Could not get SMS PIN")
                null
            }

            else -> {
                null
            }
        }
    }
}
