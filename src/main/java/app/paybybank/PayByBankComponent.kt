/*
 * Holds the state of a pay-by-bank payment: the shopper's issuer choice goes into a mutable
 * IssuerSelection, becomes PayByBankOutputData on detailsFlow, and from that a
 * PayByBankComponentState on submitFlow. start attaches the submit handler to submitFlow, and
 * submit pushes the latest state to it. Property initialisers depend on each other, so their
 * declaration order matters. init either submits a default state at once when the payment method
 * lists no issuers, or emits the PAY_BY_BANK view type on errorState.
 */
package app.paybybank

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ui.SubmitHandler
import ui.ViewType
import bankissuer.BankIssuer
import app.callbacks.LogLevel
import app.callbacks.LoggerProvider
import app.status.AnalyticsRepository
import app.util3.ComponentParams
import observer.ObserverRepository
import paybybank.IssuerSelection
import paybybank.PayByBankOutputData
import paybybank.state.PayByBankComponentState
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PayByBankPaymentMethod

class PayByBankComponent(
    private val observerRepository: ObserverRepository,
    private val paymentMethod: PaymentMethod,
    private val orderRequest: OrderRequest?,
    override val componentParams: ComponentParams,
    private val analyticsRepository: AnalyticsRepository,
    private val submitHandler: SubmitHandler<PayByBankComponentState>,
) : PayByBankDelegate {

    /**
     * Mutated in place by updateInputData; it must be declared before detailsStateFlow, because
     * the first output data reads it during construction.
     */
    private val inputData = IssuerSelection()

    override val paymentMethodType: String
        get() = paymentMethod.type ?: "unknown"

    /**
     * Recomputed on every read. A non-null issuers list wins even when it is empty; only a null
     * list falls back to the items of the method's input details.
     */
    override val issuers: List<BankIssuer>
        get() = paymentMethod.issuers?.mapIssuers() ?: paymentMethod.details.orEmpty().mapInputDetails()

    private val detailsStateFlow = MutableStateFlow(createOutputData())
    override val detailsFlow: Flow<PayByBankOutputData> = detailsStateFlow

    /**
     * Snapshot of the first output data, taken before any input update.
     */
    val initialOutputData = detailsStateFlow.value
    private val submitFlowState = MutableStateFlow(buildSubmitData(initialOutputData))
    val submitFlow: Flow<PayByBankComponentState> = submitFlowState

    private val errorStateFlow = MutableStateFlow<ViewType?>(null)
    override val errorState: Flow<ViewType?> = errorStateFlow

    val loadingState: Flow<Boolean> = submitHandler.loadingState
    override val finishedState: Flow<CheckoutResult> = submitHandler.finishedState
    override val validationState = submitHandler.validationState

    init {
        // Only issuers is checked here, not details, so a method that lists banks only through
        // details still takes this branch.
        if (paymentMethod.issuers.isNullOrEmpty()) {
            // No issuers to choose from
            val state = createDefaultSubmitData()
            submitFlowState.value = state
            submitHandler.updateState(state)
        } else {
            errorStateFlow.value = Component.PAY_BY_BANK
        }
    }

    private fun createOutputData() = PayByBankOutputData(
        selectedIssuer = inputData.issuer,
        filteredIssuers = filterIssuers(),
    )

    private fun createDefaultSubmitData(): PayByBankComponentState = buildSubmitData(outputData = null)

    /**
     * Matches whole names ignoring case, not prefixes: bankName "abn amro" keeps "ABN AMRO", but
     * "abn" keeps nothing. A null bankName returns every issuer.
     */
    private fun filterIssuers(): List<BankIssuer> = inputData.bankName?.let { filter -> issuers.filter { it.name.equals(filter, ignoreCase = true) }
    } ?: issuers

    private fun List<InputDetail>.mapInputDetails() = this.asSequence()
        .flatMap { it.items.orEmpty() }
        .mapNotNull { (id, name) ->
            if (id == null || name == null) {
                null
            } else {
                BankIssuer(id, name, componentParams.shopperLocale)
            }
        }.toList()

    /**
     * Drops disabled issuers and any with a missing id or name; the destructured components are
     * read in the order id, name, disabled.
     */
    private fun List<Issuer>.mapIssuers() = asSequence()
        .mapNotNull { (id, name, disabled) ->
            if (disabled || id == null || name == null) {
                null
            } else {
                BankIssuer(id, name, componentParams.shopperLocale)
            }
        }.toList()

    private fun updateOutputData() {
        val outputData = createOutputData()
        detailsStateFlow.value = outputData
        updateSubmitData(outputData)
    }

    private fun setupAnalytics(coroutineScope: CoroutineScope) {
        val logLevel = LogLevel.VERBOSE
        if (LoggerProvider.logger.isLoggable(logLevel)) {
            val fullClassName = PayByBankComponent::class.java.name
            val simpleClassName = fullClassName.substringBefore('$').substringAfterLast('.')
            // For this class the name has no '$' and no Kt suffix, so the tag comes out as
            // CO.PayByBankComponent.
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
            LoggerProvider.logger.log(logLevel, tag, "setupAnalytics", null)
        }
        coroutineScope.launch {
            analyticsRepository.recordSetup()
        }
    }

    /**
     * With null output data, as in the default state, issuer is null and the input counts as
     * valid; isReady is always true.
     */
    private fun buildSubmitData(outputData: PayByBankOutputData?) = PayByBankComponentState(
        componentData = PaymentComponentData(
            paymentMethod = PayByBankPaymentMethod(
                type = paymentMethodType,
                checkoutAttemptId = analyticsRepository.checkoutAttemptId,
                issuer = outputData?.selectedIssuer?.id,
            ),
            orderRequest = orderRequest,
            amount = componentParams.amount,
        ),
        isInputValid = outputData?.issuerSelected ?: true,
        isReady = true,
    )

    fun updateSubmitData(outputData: PayByBankOutputData) {
        submitFlowState.value = buildSubmitData(outputData)
    }

    /**
     * The selection changes first, then detailsFlow and submitFlow are refreshed in that order;
     * submitHandler sees nothing until submit is called.
     */
    override fun updateInputData(update: IssuerSelection.() -> Unit) {
        inputData.update()
        updateOutputData()
    }

    fun dismiss() {
        observerRepository.stop()
    }

    override fun submit() {
        submitHandler.updateState(submitFlowState.value)
    }

    override fun close() {
        dismiss()
    }

    override fun observe(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (PayByBankComponentState) -> Unit,
    ) {
        observerRepository.observeFlows(
            stateFlow = submitFlow,
            actionFlow = null,
            stopLoadingFlow = loadingState,
            lifecycleOwner = lifecycleOwner,
            coroutineScope = coroutineScope,
            componentCallback = callback,
        )
    }

    /**
     * The handler is attached before analytics; recordSetup runs in a launched coroutine, so start
     * returns before it completes.
     */
    override fun start(coroutineScope: CoroutineScope) {
        submitHandler.attach(coroutineScope, submitFlow)

        setupAnalytics(coroutineScope)
    }
}
