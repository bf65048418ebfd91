/*
 * Either sets a profile's allowed methods or clears them, and returns the PaymentProfile that the
 * repository gives back. Any failure is rethrown through getOrThrow. A null model clears the
 * methods; otherwise the first tag picks the localized profile name.
 */
package domain.paymentmethod

import android.content.res.Resources
import app.repository.PaymentRepository
import com.zalririx.androidkit.payment.method.create.model.PaymentProfileDraftUiModel
import com.zalririx.common.domain.model.PaymentProfile

class PaymentProfileResolver(
    private val resources: Resources,
    private val paymentProfilesRepository: PaymentRepository
) {
    suspend fun resolveProfile(model: PaymentProfileDraftUiModel?) : PaymentProfile {
        return if (model != null) {
            // The tags must not be empty, since first() throws on an empty list. The tag "work"
            // gives the work name, and any other first tag gives the personal name.
            val name:String = if(model.tags.first() == PAYMENT_PROFILE_WORK) {
                resources.getString(com.zalririx.androidkit.R.string.PaymentProfileWorkName)
            } else {
                resources.getString(com.zalririx.androidkit.R.string.PaymentProfilePersonalName)
            }
            paymentProfilesRepository.setAllowedMethods(name,model.tags).getOrThrow()
        } else {
            paymentProfilesRepository.clearPaymentMethods().getOrThrow()
        }
    }

    companion object {
        private const val PAYMENT_PROFILE_WORK = "work"
    }
}
