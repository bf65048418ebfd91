package app.payment.usecase

import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import payment.mobilepay.NavigationEvent
import app.repository.CommunityRepository

/**
 * Retrieves the data required to create a new payment method.
 *
 * If exactly one community is available, no further input from the user is needed and a
 * [NavigationEvent.ToPaymentMethodCreation] is returned. Otherwise a
 * [NavigationEvent.ToJalteTo] is returned.
 */
internal class PaymentMethodCreationInteractor(
    private val communitiesRepository: CommunityRepository,
) {
    /**
     * Only the name and tags are copied into the new draft, so any other field of the request is
     * dropped.
     */
    suspend fun createPaymentMethodInfo(
        request: DraftPaymentMethod,
    ): NavigationEvent {
        // a failed lookup counts as no communities
        val communities = communitiesRepository.getCommunities().getOrNull() ?: listOf()
        // An empty result, including a failed lookup, or several communities sends the user to
        // select one. Only a single community skips that step.
        return if (communities.size == 1) {
            NavigationEvent.ToPaymentMethodCreation(
                creationInfo = PaymentMethodCreationInfo(
                    communities.first().id,
                    DraftPaymentMethod(
                            name = request.name,
                            tags = request.tags,
                    ),
                ),
            )
        } else {
            NavigationEvent.ToJalteTo
        }
    }
}
