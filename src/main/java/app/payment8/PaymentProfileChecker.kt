/*
 * Derives a PaymentEligibilityStatus from the stored payment profiles and the SDK state. An
 * insolvent non-delegate profile is checked first. Then the active profile is loaded and passed to
 * the validator: NOT_APPLICABLE means OK, and any other status goes through checkPaymentProfile
 * and resolveStatus. OUT_OF_COMMUNITY falls through to checkRegion, which looks at the other
 * profiles and the nearby stations' communities. Each step fetches the profile list from the
 * repository again, and a failed list fetch counts as an empty list.
 */
package app.payment8

import timber.log.Timber
import app.checkin.PaymentEligibilityStatus
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.repository.PaymentRepository
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.SdkState
import payment.PaymentMethodValidator2
import payment.PaymentProfileStatus

class PaymentProfileChecker(
    private val paymentProfilesRepository: PaymentRepository,
    private val paymentProfileValidator: PaymentMethodValidator2,
) {

    suspend fun checkPaymentStatus(state: SdkState): PaymentEligibilityStatus {
        // Insolvency of any non-delegate profile decides the result before the active profile is
        // even fetched.
        if (loadPaymentProfiles()) {
            return PaymentEligibilityStatus.BILLING_ACCOUNT_INSOLVENT
        }
        val activeProfile = getActivePaymentProfile()

        paymentProfileValidator.checkPaymentProfile(activeProfile).let { status ->
            if (status != PaymentProfileStatus.NOT_APPLICABLE) {
                return checkPaymentProfile(status, state, activeProfile)
            }
        }
        return PaymentEligibilityStatus.OK
    }

    private suspend fun checkPaymentProfile(
        status: PaymentProfileStatus,
        state: SdkState,
        activeProfile: PaymentProfile,
    ): PaymentEligibilityStatus {
        // This runs before the status is mapped, so when no profile has any payment method, even a
        // VALID or INSOLVENT status yields the all-profiles result.
        val hasProfiles = hasActivePaymentProfile()
        if (!hasProfiles) {
            return PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ALL_PROFILES
        }
        val hasPaymentMethod = hasPaymentMethod(activeProfile)
        return resolveStatus(status, state, activeProfile.id.value, hasPaymentMethod)
    }

    /**
     * A failed result is logged and rethrown as a ConversionException holding the domain error, so
     * getOrThrow only ever runs on success.
     */
    private suspend fun getActivePaymentProfile() = paymentProfilesRepository.clearPaymentMethods()
        .also {
            it.exceptionOrNull()?.let { e ->
                Timber.e(e, "Unable to get active payment profile")

                throw ConversionException(
                    e.toDomainError(),
                )
            }
        }
        .getOrThrow()

    /**
     * False for an empty method list; otherwise true once any method's expiry is not expired
     * according to the validator.
     */
    private fun hasPaymentMethod(activeProfile: PaymentProfile) =
        activeProfile.billingAccount.paymentMethods.any {
            !paymentProfileValidator.isExpired(it.expiry)
        }

    /**
     * Union of all nearby stations' communities. For example, stations with {A, B} and {B} give
     * {A, B}. A non-ready state or null nearbyStations gives an empty set.
     */
    private fun getStationCommunities(
        state: SdkState,
    ): Set<CommunityId> {
        return when (state) {
            is SdkState.SdkStateReady -> {
                state.nearbyStations?.run {
                    map { it.communities }.flatten().toSet()
                }
            }

            else -> null
        } ?: emptySet()
    }

    private suspend fun loadPaymentProfiles(): Boolean =
        paymentProfilesRepository.getDefaultPaymentMethod()
            .getOrDefault(emptyList())
            .hasUnusableProfile()

    private suspend fun hasActivePaymentProfile(): Boolean =
        paymentProfilesRepository.getDefaultPaymentMethod()
            .getOrDefault(emptyList())
            // A profile without any payment methods counts as having none
            .any { it.billingAccount.paymentMethods.isNotEmpty() }

    /**
     * Delegate profiles are dropped first, so an insolvent delegate profile never blocks payment.
     */
    private fun List<PaymentProfile>.hasUnusableProfile() = filterNot {
        it.isDelegateProfile
    }.any { it.billingAccount.isInsolvent }

    private suspend fun resolveStatus(
        status: PaymentProfileStatus,
        state: SdkState,
        activeProfileId: String,
        hasActivePaymentProfile: Boolean,
    ): PaymentEligibilityStatus = when (status) {
        PaymentProfileStatus.NOT_APPLICABLE -> PaymentEligibilityStatus.OK
        // The flag here is the active profile's own unexpired-method check, not the
        // repository-wide hasActivePaymentProfile.
        PaymentProfileStatus.VALID -> if (hasActivePaymentProfile) {
            PaymentEligibilityStatus.OK
        } else {
            PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE
        }

        PaymentProfileStatus.INSOLVENT -> PaymentEligibilityStatus.BILLING_ACCOUNT_INSOLVENT
        PaymentProfileStatus.OUT_OF_COMMUNITY -> checkRegion(
            getStationCommunities(state),
            activeProfileId,
        )

        PaymentProfileStatus.REFUSED_PAYMENT_METHODS -> PaymentEligibilityStatus.REFUSED_PAYMENT_METHODS
        PaymentProfileStatus.PAYMENT_METHOD_MISSING -> PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE
    }

    private suspend fun checkRegion(
        communities: Set<CommunityId>,
        activeProfileId: String,
    ): PaymentEligibilityStatus {
        val profiles = paymentProfilesRepository.getDefaultPaymentMethod()
            .getOrDefault(emptyList())
        // With zero or one profile there is no other profile to switch to.
        if (profiles.size <= 1) {
            return PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS
        }

        // The first partition list holds every profile except the active one, and the matching
        // part is ignored.
        profiles.partition { it.id.value != activeProfileId }.let { (others) ->
            for (profile in others) {
                // The first other profile not reported OUT_OF_COMMUNITY decides the result. Nearby
                // communities {A, B} give the "other region can be selected" variant, while {A} or
                // an empty set give the plain current-region result.
                if (paymentProfileValidator.checkPaymentProfile(profile) != PaymentProfileStatus.OUT_OF_COMMUNITY) {
                    return if (communities.size > 1) {
                        PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED
                    } else {
                        PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION
                    }
                }
            }
        }
        // Reached only when every other profile is out of community.
        return PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS
    }
}
