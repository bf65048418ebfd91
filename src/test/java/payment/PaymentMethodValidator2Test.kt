package payment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.featureflags.BuildConfiguration
import app.featureflags3.FeatureFlagResolver
import app.featureflags3.FlagProvider
import app.payment.creation.PaymentServiceProvider
import app.payment.helper.PaymentHelper
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.DailyReceiptRequirement
import com.zalririx.common.domain.model.FareTypeRequirement
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.common.domain.model.PaymentBillingAccount
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A payment profile's status in the current community, which the payment eligibility check reads. */
class PaymentMethodValidator2Test {

    /**
     * The one provider the cases use: DataTrans offering VISA and TWINT. PayPal is not in its
     * list, and the test expects a profile holding only PayPal to be OUT_OF_COMMUNITY under it.
     */
    private val datatrans = PaymentProvider.DataTrans(
        MerchantId("merchant"), CurrencyId("CHF"), listOf(PaymentMethodType.VISA, PaymentMethodType.TWINT), null,
    )

    /**
     * AppConfig takes its arguments by position. Only providers varies, and the boolean just
     * before it is providers.isNotEmpty(), so that flag is false exactly when the list is empty.
     */
    private fun config(providers: List<PaymentProvider>) = AppConfig(
        null, ConfigRequirement.REQUIRED, ConfigRequirement.REQUIRED, ConfigRequirement.REQUIRED,
        ConfigRequirement.REQUIRED, DailyReceiptRequirement.AVAILABLE, FareTypeRequirement.AVAILABLE,
        ClassLevelRequirement.AVAILABLE, false, null, null, providers.isNotEmpty(), providers, null,
        UserClassLevel.SECOND, false, false,
    )

    private fun validator(providers: List<PaymentProvider>): PaymentMethodValidator2 {
        // Only communityFlow carries data. The other members return an empty list, false or a
        // failure, or do nothing, so a validator path that used them would find no community.
        val communities = object : CommunityRepository {
            override suspend fun getCommunities(): Result<List<Community>> = Result.success(emptyList())
            override suspend fun getCommunity(communityId: String?) = false
            override suspend fun fetchCommunity(communityId: String, forceRefresh: Boolean): Result<Community> =
                Result.failure(UnsupportedOperationException())
            override fun clear() = Unit
            override fun setCommunity(community: Community) = Unit
            override fun communityFlow(): Flow<AppConfig> = flowOf(config(providers))
        }
        // Reports itself ready and supports VISA and TWINT for DATATRANS, with an empty set for
        // any other provider type. Creation is never launched, so launchCreation does nothing.
        val helper = object : PaymentHelper {
            override val isReady = true
            override fun supportedMethods(paymentProvider: PaymentProviderType) =
                if (paymentProvider == PaymentProviderType.DATATRANS) setOf(PaymentMethodType.VISA, PaymentMethodType.TWINT) else emptySet()
            override fun launchCreation(
                activity: FragmentActivity,
                request: PaymentMethodCreationRequest,
                stateChangeListener: (CreatePaymentMethodState) -> Unit,
                launcher: ActivityResultLauncher<Intent>,
            ) = Unit
        }
        // Both lookups return the same helper, whatever the provider or request.
        val helpers = object : PaymentServiceProvider {
            override fun helperForProvider(paymentProvider: PaymentProvider) = helper
            override fun helperForRequest(request: PaymentMethodCreationRequest) = helper
        }
        // Every key observes false, and the same provider is passed to the resolver twice.
        val flags = object : FlagProvider {
            override fun observeFlagEnabled(uniqueKey: String) = flowOf(false)
        }
        return PaymentMethodValidator2(communities, helpers, FeatureFlagResolver(flags, flags, BuildConfiguration()))
    }

    /**
     * Only id, type and status vary. The provider type is fixed to DATATRANS and the timestamp to
     * 0.
     */
    private fun method(id: String, type: PaymentMethodType, status: PaymentMethodStatus) = PaymentMethod(
        PaymentMethodId(id), type, null, Timestamp(0), status, null, null, PaymentProviderType.DATATRANS, null,
    )

    /**
     * The methods become a set in the billing account, so duplicates collapse, and a call with no
     * methods gives an empty set.
     */
    private fun profile(vararg methods: PaymentMethod) = PaymentProfile(
        PaymentProfileId("profile"), "Personal", emptySet(), PaymentBillingAccount("Personal", false, methods.toSet()), false,
    )

    @Test
    fun profileStatusFollowsTheCommunitysProviders() = runBlocking {
        // An authorized method of a type that DataTrans supports, a refused method of a supported
        // type, and an authorized method of a type that DataTrans does not offer.
        val visa = method("visa", PaymentMethodType.VISA, PaymentMethodStatus.AUTHORIZED)
        val refusedTwint = method("twint", PaymentMethodType.TWINT, PaymentMethodStatus.REFUSED)
        val payPal = method("paypal", PaymentMethodType.PAYPAL, PaymentMethodStatus.AUTHORIZED)

        // With no providers the result is NOT_APPLICABLE, even though the profile holds an
        // authorized method.
        assertEquals(PaymentProfileStatus.NOT_APPLICABLE, validator(emptyList()).checkPaymentProfile(profile(payPal)))
        // One authorized, supported method is enough for VALID, and the unsupported PayPal beside
        // it does not change that.
        assertEquals(PaymentProfileStatus.VALID, validator(listOf(datatrans)).checkPaymentProfile(profile(visa, payPal)))
        assertEquals(PaymentProfileStatus.OUT_OF_COMMUNITY, validator(listOf(datatrans)).checkPaymentProfile(profile(payPal)))
        // Refused TWINT next to PayPal is expected to give REFUSED_PAYMENT_METHODS, not
        // OUT_OF_COMMUNITY.
        assertEquals(PaymentProfileStatus.REFUSED_PAYMENT_METHODS, validator(listOf(datatrans)).checkPaymentProfile(profile(refusedTwint, payPal)))
        // An empty billing account gives PAYMENT_METHOD_MISSING.
        assertEquals(PaymentProfileStatus.PAYMENT_METHOD_MISSING, validator(listOf(datatrans)).checkPaymentProfile(profile()))
    }

    @Test
    fun methodExpiresAfterItsExpiryMonth() {
        val validator = validator(listOf(datatrans))

        // One expiry lies long past and one far ahead (year 2999), so the results do not depend on
        // the day the test runs. A null expiry counts as not expired.
        assertTrue(validator.isExpired(PaymentMethodExpiry(12, 20)))
        assertFalse(validator.isExpired(PaymentMethodExpiry(1, 2999)))
        assertFalse(validator.isExpired(null))
    }
}
