/*
 * Builds Retrofit clients for two API interfaces and wires a PaymentMethodCreator behind the
 * PaymentMethodRequestProvider type. Each client call builds a new Retrofit instance from the
 * given base URL, HTTP client and converter factory, and nothing is cached. Callers that want one
 * shared client must keep the result. The flow factory only forwards its arguments and hands the
 * provider to the creator's paymentConfiguration parameter.
 */
package payment.wiring

import android.content.Context
import android.content.res.Configuration
import app.payment.api.PaymentApi
import app.payment.api.RemoteApi
import app.payment.config.PaymentConfigurationProvider
import app.payment.creation.PaymentMethodCreator
import app.payment.creation.PaymentMethodRequestProvider
import app.payment.session.PaymentGateway
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Creates the payment API clients and the payment method creator.
 */
class PaymentModule {
    
    /**
     * Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in a
     * slash, so a bad base URL fails here when the client is built, not on the first request.
     */
    fun createRemoteApi(baseUrl: String, httpClient: OkHttpClient, converterFactory: Converter.Factory): RemoteApi{
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RemoteApi::class.java)
    }

    /**
     * This is the same construction as createRemoteApi, so the two interfaces can point at
     * different hosts or HTTP clients.
     */
    fun createPaymentApi(baseUrl: String, httpClient: OkHttpClient,converterFactory: Converter.Factory): PaymentApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(PaymentApi::class.java)
    }

    fun createPaymentFlow(
        context: Context,
        paymentMethodPort: PaymentGateway,
        paymentConfigurationProvider: PaymentConfigurationProvider,
        configuration: Configuration
    ): PaymentMethodRequestProvider {
        return PaymentMethodCreator(
            context = context,
            paymentMethodPort = paymentMethodPort,
            paymentConfiguration = paymentConfigurationProvider,
            configuration = configuration
        )
    }
}
