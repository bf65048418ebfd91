/*
 * Sums the amounts of the vouchers that pass the validity filter and wraps the sum in Money.
 */
package promotion.domain

import com.zalririx.common.domain.Voucher
import com.zalririx.common.domain.model.Money

/**
 * Calculates the total amount of all valid vouchers
 * */
internal class VoucherTotalCalculator(
    private val vouchersRepository: VouchersRepository,
    private val getValidVouchers: VoucherValidityFilter
) {
    suspend fun totalAmount(): Money {
        // All vouchers are fetched first and filtered afterwards.
        val vouchers = vouchersRepository.getVouchers()
        val validVouchers = getValidVouchers.filterValid(vouchers)

        // An empty list sums to zero.
        val total = validVouchers.sumOf { voucher: Voucher -> voucher.amount }

        return Money(total)
    }
}
