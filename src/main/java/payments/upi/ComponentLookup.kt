/*
 * Returns the first non-null component among ComponentKeys.Keys, in key order, or null.
 */
package payments.upi

import checkout.CheckoutConfiguration

internal fun CheckoutConfiguration.findFirstComponent() = ComponentKeys.Keys
    .firstNotNullOfOrNull { key ->
        getComponent(key) as LocationServiceUnavailable?
    }
