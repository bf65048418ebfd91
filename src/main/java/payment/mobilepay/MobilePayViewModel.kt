/*
 * Watches a saved launch flag while the payment screen is visible and turns a stalled launch into
 * a UI signal. If the flag is set when the screen becomes visible, a one-second polling flow is
 * collected by TimeoutCollector. The collector stops if the flag is cleared. Once the timeout has
 * elapsed since the start timestamp, it emits CompanionAdapter, clears the flag and cancels its
 * job. Payment errors also clear the flag, and they emit PaymentMethodError or ApiError on the
 * same visibility flow.
 */
package payment.mobilepay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import app.datastore.PreferencesRepository
import app.error2.ApiError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import paymentevents.CompanionAdapter
import paymentevents.PaymentMethodError

internal class MobilePayViewModel(
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    private var timeoutJob: Job? = null

    /**
     * With replay 1 and DROP_OLDEST, emitting never suspends and each value replaces the previous
     * one, so a collector that subscribes later still gets the latest signal.
     */
    private val timeoutSignals = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val timeoutSignalsFlow = timeoutSignals.asSharedFlow()

    /**
     * Carries PaymentMethodError, ApiError or CompanionAdapter instances, hence the Any element
     * type.
     */
    private val visibilitySignals = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val visibilitySignalsFlow = visibilitySignals.asSharedFlow()

    companion object {
        private val DEFAULT_TIMEOUT_MS = 10.seconds.inWholeMilliseconds
    }

    private suspend fun resetMobilePayLaunchedFlag() {
        preferencesRepository.remove("has_mobile_pay_been_launched")
    }

    private suspend fun readMobilePayLaunchedFlag() : Boolean {
        return preferencesRepository.getBoolean("has_mobile_pay_been_launched", false).getOrDefault(false)
    }

    /**
     * Each call restarts the clock and replaces any running polling job.
     */
    private fun startTimeoutChecking(timeoutDuration: Long) {
        Timber.d("startTimeoutCheckingJob")
        startTimestamp = System.currentTimeMillis()
        cancelTimeoutChecks()
        timeoutJob = viewModelScope.launch {
            pollingFlow
                .collect(TimeoutCollector(timeoutMs = timeoutDuration))
        }
    }

    fun emitTimeoutSignal(): Boolean {
        return timeoutSignals.tryEmit(Unit)
    }

    /**
     * The flag is read in a coroutine, so checking starts later, while the timeout signal below is
     * emitted at once whether or not the flag is set.
     */
    fun onPaymentScreenBecomingVisible(timeoutDuration: Long = DEFAULT_TIMEOUT_MS) {
        Timber.d("onPaymentScreenBecomingVisible")
        viewModelScope.launch {
            val mobilePayBeenLaunched = readMobilePayLaunchedFlag()
            Timber.d("Start MobilePay timeout checks, isMobilePaySetupOngoing: $mobilePayBeenLaunched")
            if (readMobilePayLaunchedFlag()) {
                startTimeoutChecking(timeoutDuration)
            }
        }

        emitTimeoutSignal()
    }

    fun onPaymentsError(throwable: Throwable) {
        Timber.d("onPaymentsError: $throwable")

        viewModelScope.launch {
            resetMobilePayLaunchedFlag()
        }

        // Only the two payment-method network error types map to PaymentMethodError; every other
        // throwable maps to ApiError.
        when (throwable) {
            is NetworkException ->
                when (throwable.errorType) {
                    is NetworkErrorType.PaymentMethodNotFound,
                    is NetworkErrorType.PaymentMethodRejected,
                    ->
                        visibilitySignals.tryEmit(PaymentMethodError())

                    else -> visibilitySignals.tryEmit(ApiError())
                }

            else -> visibilitySignals.tryEmit(ApiError())
        }
    }

    private var startTimestamp = 0L

    private inner class TimeoutCollector(
        private val timeoutMs: Long,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            handleTimeoutSignal(value)
        }

        /**
         * With the default 10,000 ms, the first tick arrives as collection starts, with a
         * difference near 0, and the tick about ten seconds in is the first to reach 10,000.
         */
        private suspend fun handleTimeoutSignal(signal: Unit) {
            val mobilePayBeenLaunched = readMobilePayLaunchedFlag()

            if (!mobilePayBeenLaunched) {
                cancelTimeoutChecks()
                return
            }

            val diffSinceStart = System.currentTimeMillis() - startTimestamp

            Timber.d("timeout diff: $diffSinceStart, startTimestamp: $startTimestamp")
            if (diffSinceStart >= timeoutMs) {
                Timber.d("timeout detected")
                visibilitySignals.emit(CompanionAdapter())
                resetMobilePayLaunchedFlag()
                // This cancels the job running this collector, so the timeout is reported once.
                cancelTimeoutChecks()
            }
        }
    }

    fun cancelTimeoutChecks() = timeoutJob?.cancel()

    /**
     * Each collection gets its own tick sequence, which ends when the view model scope is
     * cancelled.
     */
    private val pollingFlow =
        flow {
            // Ticks once per second while the view model scope is active
            while (viewModelScope.isActive) {
                emit(Unit)
                delay(1.seconds)
            }
        }
}
