package teltelio

import checkout.CheckoutConfiguration

/**
 * Get Teltelio component params from checkout configuration.
 *
 * @return Teltelio component params
 */
fun CheckoutConfiguration.getTeltelio(): TeltelioComponentParams {
    // This key must match the one the params were stored under.
    return get<TeltelioComponentParams>("teltelio")
}
