package promotions

import com.zalririx.common.domain.Voucher
import promotion.domain.VoucherPort
import promotion.domain.VouchersRepository

/**
 * Communicates with the backend server to fetch vouchers.
 *
 * @see VouchersRepository implemented interface for more information
 */
class VoucherUseCase(
    private val voucherPort: VoucherPort,
) : VouchersRepository {

    /**
     * Copies the port's array into a List; an empty response gives an empty list.
     */
    override suspend fun getVouchers(): List<Voucher> = voucherPort.getVouchers().toList()

}
