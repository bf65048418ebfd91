/*
 * Declares the payment profile and method calls. Each returns a Result, carrying a profile, a
 * profile list, method ids, a saved method or Unit.
 */
package app.repository

import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentProfile

/**
 * Every method suspends. setAllowedMethods takes a Set of method names.
 */
interface PaymentRepository {
  suspend fun getPaymentMethods(): Result<PaymentProfile>

  suspend fun getDefaultPaymentMethod(): Result<List<PaymentProfile>>

  suspend fun removePaymentMethod(profileId: String): Result<PaymentProfile>

  suspend fun refreshPaymentMethods(): Result<Unit>

  suspend fun addPaymentMethod(profileId: String, methodId: String): Result<List<PaymentMethodId>>

  suspend fun updatePaymentMethod(profileId: String, methodId: String): Result<Unit>

  suspend fun setAllowedMethods(profileName: String, methods: Set<String>): Result<PaymentProfile>

  /**
   * The draft is the app's PaymentMethodDraft, which PaymentMethodMapper2.toSdkDraft converts;
   * that conversion throws for card drafts lacking their expiry or masked number.
   */
  suspend fun savePaymentMethod(profileId: String, draft: PaymentMethodDraft): Result<PaymentMethod>

  suspend fun clearPaymentMethods(): Result<PaymentProfile>
}
