/*
 * Wraps one payment method as an observable component whose state is a PaymentComponentState built
 * once at construction. The initial state is also pushed into a channel at init. observe hands
 * both the state flow and the channel's flow to ObserverRepository together with the caller's
 * callback. startTracking launches the analytics event wait in the given scope, and dispose clears
 * the observer repository.
 */
package app.component

import A4.ChannelFactory
import D4.LogLevel
import D4.logTask
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GenericPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import t5.PaymentComponentState
import u4.ObserverRepository
import app.status.AnalyticsRepository
import app.util3.ComponentParams

class ObservablePaymentComponent(
    private val observerRepository: ObserverRepository,
    private val paymentMethod: PaymentMethod,
    private val orderRequest: OrderRequest?,
    override val componentParams: ComponentParams,
    private val analyticsRepository: AnalyticsRepository,
) : ObservableComponent {

    /**
     * Built once from createState, so the analytics data and amount are fixed at construction, and
     * nothing in this class updates it.
     */
    val state: StateFlow<PaymentComponentState> = MutableStateFlow(createState())

    private val coroutineScope = ChannelFactory.newChannel<PaymentComponentState>()

    val sharedFlow = coroutineScope.receiveAsFlow()

    init {
        // Init runs after the fields above it, so state.value is ready when it is sent.
        // receiveAsFlow delivers each sent value to only one collector.
        coroutineScope.trySend(state.value)
    }

    private fun createState(): PaymentComponentState {
        val data = PaymentComponentData(
            GenericPaymentMethod(paymentMethod.type, analyticsRepository.getData()),
            orderRequest,
            componentParams.amount,
        )
        return PaymentComponentState(data, true, true)
    }

    private fun observeAnalytics(coroutineScope: CoroutineScope) {
        logTask(LogLevel.VERBOSE) { "setupAnalytics" }
        // This class keeps no handle to the launched job, so only cancelling the caller's scope
        // stops it.
        coroutineScope.launch { analyticsRepository.awaitEvents() }
    }

    override fun dispose() {
        stopObserving()
    }

    override fun observe(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (PaymentComponentState) -> Unit,
    ) {
        observerRepository.observe(
            state,
            null,
            sharedFlow,
            lifecycleOwner,
            coroutineScope,
            callback,
        )
    }

    override fun startTracking(coroutineScope: CoroutineScope) {
        observeAnalytics(coroutineScope)
    }

    fun stopObserving() {
        observerRepository.clear()
    }
}
