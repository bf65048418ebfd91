package promotion.domain

import com.zalririx.common.domain.Voucher

/**
 * The backend's voucher call (VoucherApiClient).
 */
interface VoucherPort {
    suspend fun getVouchers(): Array<Voucher>
}
