/*
 * Holds the payment rows with paging flags; the no-argument constructor gives an empty list with
 * both flags false.
 */
package com.zalririx.history.ui.payments.model

data class PaymentsListUiModel(val payments: List<PaymentsListScreenItemUiModel>, val canLoadMore: Boolean, val isLoadingMore: Boolean) {

    constructor() : this(payments = emptyList(), canLoadMore = false, isLoadingMore = false)
}
