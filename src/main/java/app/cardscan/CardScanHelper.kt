/*
 * Starts card recognition when the shared scan state allows it and feeds the recognized data back
 * to a CardScanListener. Construction registers two activity-result callbacks on the listener's
 * fragment, seeds the loading LiveData from scan availability and then calls launchScan. Each
 * callback pushes the card number as an auto-fill update and the expiry when it passes its checks.
 * A non-OK recognition result only clears the loading flag.
 */
package app.cardscan

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import cardscanning.cardScanState
import cardscanning.isCardScanAvailable
import com.google.android.gms.wallet.CreditCardExpirationDate
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import io.card.payment.CreditCard
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardScanHelper(private val scope: CoroutineScope, private val listener: CardScanListener, private val cardIoEnabled: Boolean) {
    private val cardScanAvailable: Boolean = isCardScanAvailable()
    private var loading = false
    private var pendingIntentSender: IntentSender? = null
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Both launchers are registered in field initializers on the listener's fragment, so they
     * exist before the init block runs.
     */
    private val cardIoLauncher: ActivityResultLauncher<Intent> = (listener as SearchFragment).fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onCardIoResult)
    private val recognitionLauncher: ActivityResultLauncher<IntentSenderRequest> = (listener as SearchFragment).fragment.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), ::onRecognitionResult)

    fun launchScan() {
        // When the shared scan state is false, no scan starts and only the loading flag is
        // cleared.
        if (cardScanState.value) {
            val request: PaymentCardRecognitionIntentRequest = PaymentCardRecognitionIntentRequest.getDefaultInstance()
            scope.launch { scanCard(request) }
        } else {
            setLoading(false)
        }
    }

    private fun onCardIoResult(result: ActivityResult) {
        // Reads the card.io result extra; a missing intent or extra leaves the form unchanged.
        result.data
            ?.getParcelableExtra<CreditCard>("io.card.payment.scanResult")
            ?.let { scanResult: CreditCard ->
                listener.updateCardNumber(scanResult.cardNumber, isAutoFill = true)
                if (scanResult.isExpiryValid) {
                    listener.setExpiry(scanResult.expiryMonth, scanResult.expiryYear)
                }
            }
    }

    private fun onRecognitionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            // A null intent, or a result that cannot be read from it, applies nothing and leaves
            // the loading state as it is.
            val scanResult: PaymentCardRecognitionResult? = intent?.let { PaymentCardRecognitionResult.getFromIntent(it) }
            if (scanResult != null) {
                listener.updateCardNumber(scanResult.pan, isAutoFill = true)
                val expiry: CreditCardExpirationDate? = scanResult.creditCardExpirationDate
                if (expiry != null && expiry.month in 1..12) {
                    val calendar = Calendar.getInstance()
                    val currentYear = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so one is added to match the card's 1..12
                    // month; in May, for example, an expiry month of 3 in the current year is
                    // skipped.
                    val currentMonth = calendar.get(Calendar.MONTH) + 1
                    // Only a date that has not expired yet is applied
                    if (expiry.year >= currentYear && (expiry.year != currentYear || expiry.month >= currentMonth) && expiry.year >= currentYear) {
                        listener.setExpiry(expiry.month, expiry.year)
                    }
                }
            }
        } else {
            // Any non-OK result, including a cancel, ends the scan.
            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        // The published value stays true whenever scanning is available, even when loading is
        // false.
        loadingState.value = (loading || isCardScanAvailable())
    }

    /**
     * This runs after all property initializers, so the launchers are registered before
     * launchScan.
     */
    init {
        loadingState.value = isCardScanAvailable()
        launchScan()
    }
}
