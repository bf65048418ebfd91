package onlinebanking

import checkout.CheckoutConfiguration

/**
 * Get the Online Banking Czech Republic configuration from checkout configuration.
 *
 * @return [OnlineBankingCZConfiguration]
 */
fun CheckoutConfiguration.getOnlineBankingCZConfiguration(): OnlineBankingCZConfiguration =
    getConfiguration(OnlineBankingCZComponent.PAYMENT_METHOD_TYPE)
