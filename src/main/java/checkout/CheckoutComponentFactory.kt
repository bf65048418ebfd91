/*
 * Builds a payment component for a supported payment method and connects it to the caller's
 * lifecycle and callback. createComponent first rejects unsupported types, then gives
 * ViewModelProvider a saved-state factory whose lambda builds the parameters, the payment
 * provider, the interactor, the checkout state and the observer, and constructs the
 * PaymentComponent from them. The lambda runs only when the view model has to be created. The
 * returned component is observed on the lifecycle owner, and each emitted value is handed, with
 * the caller's callback, to the component's result handler.
 */
package checkout

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.checkoutstate.CheckoutStateFactory
import app.config.CheckoutConfiguration
import app.config.ComponentCallback
import app.error.ApiException
import app.factory.ComponentFactory
import app.locale.LocaleProvider
import app.observer.ComponentObserver
import app.payment.PaymentComponent
import app.payment.findFirstComponent
import app.paymentstate.ErrorHandler
import app.paymentstate.PaymentStateHolder
import app.savedstate.SavedStateStore
import app.status.DefaultPaymentProvider
import app.status.PaymentProvider
import app.status.PaymentProviderConfig
import app.status.PaymentResultHandler
import app.status.PaymentTypeResolver
import app.types.ComponentTypes
import app.upi.PaymentInteractor
import app.util3.CommonComponentParamsMapper
import app.util3.ComponentParamsFactory
import app.util3.ComponentSettings
import app.viewmodel.getViewModel
import app.viewmodel.savedStateViewModelFactory
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod

class CheckoutComponentFactory(
    private val service: ComponentSettings? = null,
    private val paymentProvider: PaymentProvider? = null,
    private val localeProvider: LocaleProvider = LocaleProvider(),
) : ComponentFactory<PaymentComponent> {

    override fun createComponent(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        application: Application,
        componentCallback: ComponentCallback<PaymentComponent>,
        orderRequest: OrderRequest?,
        componentId: String?
    ): PaymentComponent {
        // Throws ApiException before any view model work, so an unsupported method never reaches
        // the factory lambda.
        requireSupported(paymentMethod)
        // The lambda's parameter it is the saved-state handle, and the same handle goes to both
        // SavedStateStore and the checkout state factory.
        val factory = savedStateViewModelFactory(savedStateRegistryOwner, null) {
            val params = ComponentParamsFactory(CommonComponentParamsMapper()).create(
                checkoutConfiguration, localeProvider.getLocale(application), service,
                null, checkoutConfiguration.findFirstComponent()
            )

            // A provider passed to the constructor takes precedence; otherwise a default one is
            // built from the resolved params, with the payment type resolved from
            // params.channelId.
            val provider = paymentProvider ?: DefaultPaymentProvider(
                PaymentProviderConfig(application, params, paymentMethod),
                PaymentTypeResolver(ComponentTypes.DEFAULT.resolve(params.channelId)),
                PaymentResultHandler()
            )
            val actionHandler = PaymentInteractor(
                SavedStateStore(it), provider, PaymentStateHolder(), paymentMethod, orderRequest, params
            )
            val state = CheckoutStateFactory(service).create(checkoutConfiguration, it, application)
            val observer = ComponentObserver(state, actionHandler)
            PaymentComponent(actionHandler, state, observer, ErrorHandler())
        }

        val paymentComponent = ViewModelProvider(viewModelStoreOwner, factory).getViewModel(
            componentId,
            PaymentComponent::class.java
        )
        // Each value the component emits is forwarded, together with componentCallback, to the
        // component's own resultHandler.
        paymentComponent.observe(lifecycleOwner) {
            paymentComponent.resultHandler.process(it, componentCallback)
        }
        return paymentComponent

    }

    /**
     * createComponent relies on this check through requireSupported, comparing the method's type
     * against PaymentComponent.SUPPORTED_TYPES.
     */
    override fun isSupported(paymentMethod: PaymentMethod): Boolean {
        return paymentMethod.type in PaymentComponent.SUPPORTED_TYPES
    }

    private fun requireSupported(paymentMethod: PaymentMethod) {
        if (!isSupported(paymentMethod)) {
            throw ApiException("Unsupported payment method ${paymentMethod.type}")
        }
    }
}
