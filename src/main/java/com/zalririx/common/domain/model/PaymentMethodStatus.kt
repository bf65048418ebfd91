/*
 * Enumerates the three statuses a stored PaymentMethod can carry.
 */
package com.zalririx.common.domain.model

enum class PaymentMethodStatus {
    AUTHORIZED,
    PENDING,
    REFUSED
}
