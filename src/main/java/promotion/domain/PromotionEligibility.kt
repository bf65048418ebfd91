package promotion.domain

import com.zalririx.promotion.data.model.Promotion

/**
 * Decides whether a promotion is eligible: participants must be able to leave it
 * and it must not expire by instance.
 */
class PromotionEligibility {
    private fun Promotion.isLeaveAllowed() = participantsCanLeave == true

    private fun Promotion.isExpiringPerInstance() = expiresByInstance == true

    /**
     * A null participantsCanLeave makes a promotion ineligible, while a null expiresByInstance
     * does not exclude it.
     */
    fun isEligible(promotion: Promotion): Boolean =
        promotion.isLeaveAllowed() && !promotion.isExpiringPerInstance()
}
