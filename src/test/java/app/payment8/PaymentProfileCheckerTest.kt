/*
 * Builds a real PaymentProfileChecker on PaymentMethodValidator2 from three parts: a community
 * repository whose config lists Adyen as its only provider, a payment repository that serves one
 * active profile plus any others, and feature flags that are all off. Each test shapes the
 * profiles and reads the eligibility status for a ready SDK. Together they show that a card must
 * match the community's provider and must not be expired, that an insolvent other profile blocks
 * check-in unless it is a delegate's, and how a card of the wrong provider is reported depending
 * on the other profiles.
 */
package app.payment8

import app.checkin.PaymentEligibilityStatus
import app.featureflags.BuildConfiguration
import app.featureflags3.FeatureFlagResolver
import app.featureflags3.FlagProvider
import app.payment.configuration.PaymentConfigurationProvider
import app.payment.creation.PaymentHelperFactory
import app.repository.CommunityRepository
import app.repository.PaymentRepository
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
import com.zalririx.common.domain.model.PaymentMethodDraft
import com.zalririx.common.domain.model.PaymentMethodExpiry
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentMethodStatus
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.PaymentMethodValidator2

/**
 * The payment check that gates check-in, in a community whose provider is Adyen, with the payment
 * helpers the app picks for each provider.
 */
class PaymentProfileCheckerTest {

    /**
     * The community's single provider, whose ADYEN type the cards are judged against.
     */
    private val adyen = PaymentProvider.Adyen(
        MerchantId("merchant"), CurrencyId("CHF"), listOf(PaymentMethodType.VISA, PaymentMethodType.TWINT), "CH",
    )

    private val community = object : CommunityRepository {
        override suspend fun getCommunities(): Result<List<Community>> = Result.success(emptyList())
        override suspend fun getCommunity(communityId: String?) = false
        override suspend fun fetchCommunity(communityId: String, forceRefresh: Boolean): Result<Community> =
            Result.failure(UnsupportedOperationException())
        override fun clear() = Unit
        override fun setCommunity(community: Community) = Unit
        // Emits one AppConfig whose providers list holds only the Adyen provider above, and the
        // positional arguments fix the other requirements.
        override fun communityFlow(): Flow<AppConfig> = flowOf(
            AppConfig(
                null, ConfigRequirement.REQUIRED, ConfigRequirement.REQUIRED, ConfigRequirement.REQUIRED,
                ConfigRequirement.REQUIRED, DailyReceiptRequirement.AVAILABLE, FareTypeRequirement.AVAILABLE,
                ClassLevelRequirement.AVAILABLE, false, null, null, true, listOf(adyen), null,
                UserClassLevel.SECOND, false, false,
            ),
        )
    }

    /**
     * Each call builds a new repository and validator, so tests share only the community.
     */
    private fun checker(active: PaymentProfile, vararg others: PaymentProfile): PaymentProfileChecker {
        val repository = object : PaymentRepository {
            // clearPaymentMethods and getPaymentMethods answer with the active profile, and
            // getDefaultPaymentMethod answers with the active profile followed by the others.
            override suspend fun clearPaymentMethods() = Result.success(active)
            override suspend fun getDefaultPaymentMethod() = Result.success(listOf(active) + others)
            override suspend fun getPaymentMethods() = Result.success(active)
            // The remaining operations throw, so the test fails at once if the check tries to
            // change payment data.
            override suspend fun removePaymentMethod(profileId: String): Result<PaymentProfile> = error("not called")
            override suspend fun refreshPaymentMethods(): Result<Unit> = error("not called")
            override suspend fun addPaymentMethod(profileId: String, methodId: String): Result<List<PaymentMethodId>> = error("not called")
            override suspend fun updatePaymentMethod(profileId: String, methodId: String): Result<Unit> = error("not called")
            override suspend fun setAllowedMethods(profileName: String, methods: Set<String>): Result<PaymentProfile> = error("not called")
            override suspend fun savePaymentMethod(profileId: String, draft: PaymentMethodDraft): Result<PaymentMethod> = error("not called")
        }
        // Every flag reads as disabled, and the same object serves as both flag sources given to
        // the resolver.
        val flags = object : FlagProvider {
            override fun observeFlagEnabled(uniqueKey: String) = flowOf(false)
        }
        val validator = PaymentMethodValidator2(
            community, PaymentHelperFactory(PaymentConfigurationProvider()), FeatureFlagResolver(flags, flags, BuildConfiguration()),
        )
        return PaymentProfileChecker(repository, validator)
    }

    /**
     * An authorised VISA with the given provider and optional expiry, whose id includes the
     * provider name.
     */
    private fun card(provider: PaymentProviderType, expiry: PaymentMethodExpiry? = null) = PaymentMethod(
        PaymentMethodId("visa-$provider"), PaymentMethodType.VISA, null, Timestamp(0), PaymentMethodStatus.AUTHORIZED,
        null, expiry, provider, null,
    )

    /**
     * Builds a profile named after its id; insolvent sets the billing account's flag and delegate
     * sets the profile's last flag.
     */
    private fun profile(id: String, vararg methods: PaymentMethod, insolvent: Boolean = false, delegate: Boolean = false) =
        PaymentProfile(PaymentProfileId(id), id, emptySet(), PaymentBillingAccount(id, insolvent, methods.toSet()), delegate)

    /**
     * Runs the suspend check to completion for an SDK in the ready state.
     */
    private fun status(checker: PaymentProfileChecker) = runBlocking { checker.checkPaymentStatus(SdkState.SdkStateReady(null)) }

    @Test
    fun aCardOfTheCommunitysProviderLetsTheTravellerCheckIn() {
        // An Adyen card in the only profile is enough for OK.
        assertEquals(PaymentEligibilityStatus.OK, status(checker(profile("private", card(PaymentProviderType.ADYEN)))))
    }

    @Test
    fun anInsolventProfileBlocksUnlessItIsADelegatesOne() {
        val active = profile("private", card(PaymentProviderType.ADYEN))

        // An insolvent other profile yields BILLING_ACCOUNT_INSOLVENT even though the active
        // profile has a valid Adyen card.
        assertEquals(
            PaymentEligibilityStatus.BILLING_ACCOUNT_INSOLVENT,
            status(checker(active, profile("work", card(PaymentProviderType.ADYEN), insolvent = true))),
        )
        // The same insolvent profile, marked as a delegate's, no longer blocks.
        assertEquals(
            PaymentEligibilityStatus.OK,
            status(checker(active, profile("family", card(PaymentProviderType.ADYEN), insolvent = true, delegate = true))),
        )
    }

    @Test
    fun anExpiredCardCountsAsNone() {
        // An expiry of January 2020 is in the past, so the only card counts as none and the
        // profile is reported as having no payment method.
        val expired = profile("private", card(PaymentProviderType.ADYEN, PaymentMethodExpiry(1, 2020)))

        assertEquals(PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE, status(checker(expired)))
    }

    @Test
    fun aCardOfAnotherProviderIsOutOfTheCommunity() {
        val datatransOnly = profile("private", card(PaymentProviderType.DATATRANS))

        // When no profile has a card of the community's provider, the status covers all regions.
        assertEquals(
            PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
            status(checker(datatransOnly)),
        )
        // If another profile holds an Adyen card, the same active profile is reported as
        // incompatible with the current region only.
        assertEquals(
            PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            status(checker(datatransOnly, profile("work", card(PaymentProviderType.ADYEN)))),
        )
    }
}
