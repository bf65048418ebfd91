/*
 * Pairs a draft payment method's name with its set of tags.
 */
package com.zalririx.androidkit.payment.method.create.domain.model

data class DraftPaymentMethod(val name: String, val tags: Set<String>)
