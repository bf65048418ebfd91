/*
 * Turns checkout input-detail items and issuers into PositionMonitorRegistration pairs. The key or
 * id becomes the access key, the value or name becomes the sites in range, and any entry missing a
 * field is dropped.
 */
package payments.mapping

import payments.model.PositionMonitorRegistration
import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.Item

internal fun List<InputDetail>?.toItemPairs(): List<PositionMonitorRegistration> {
    val items: MutableList<Item> = mutableListOf()
    // A null list, or inputs with null items, add nothing; items from all inputs are flattened in
    // order.
    this?.forEach { inputDetail ->
        inputDetail.items?.let { items.addAll(it) }
    }
    return items.mapNotNull {
        val (key: String?, value: String?) = it
        when {
            key != null && value != null ->
                PositionMonitorRegistration(
                    unresolvedAccessKey = key,
                    unresolvedSitesInRange = value,
                )
            else -> null
        }
    }
}

internal fun List<Issuer>.toIssuerPairs(): List<PositionMonitorRegistration> {
    return mapNotNull {
        val (id: String?, name: String?, disabled: Boolean) = it
        when {
            // Disabled issuers are dropped even when both id and name are present.
            !disabled && id != null && name != null ->
                PositionMonitorRegistration(
                    unresolvedAccessKey = id,
                    unresolvedSitesInRange = name,
                )
            else -> null
        }
    }
}
