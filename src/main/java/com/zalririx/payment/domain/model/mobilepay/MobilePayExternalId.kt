/*
 * Holds a nullable external identifier string as one typed value.
 */
package com.zalririx.payment.domain.model.mobilepay

internal data class MobilePayExternalId(val externalId: String?)
