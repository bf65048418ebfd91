package promotion.domain

import com.zalririx.common.domain.Voucher

/**
 * The user's vouchers (VoucherUseCase).
 */
interface VouchersRepository {
    suspend fun getVouchers(): List<Voucher>
}
