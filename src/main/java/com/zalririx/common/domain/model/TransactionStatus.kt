/*
 * Lists the three states a transaction can record: draft, open and settled.
 */
package com.zalririx.common.domain.model

enum class TransactionStatus {
    DRAFT, OPEN, SETTLED
}
