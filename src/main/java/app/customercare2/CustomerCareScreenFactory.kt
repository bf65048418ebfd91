/*
 * Builds the options for a customer-care SDK screen, offering either a general list of issues or a
 * list tied to one journey. createOptions picks the path by whether a journey id is given. Both
 * builders fetch the user to get an optional email and resolve partner data through the
 * dispatch-key resolver. Each returns null and logs a warning when a required lookup fails. The
 * journey path also loads the journey and reads a feature flag to decide the type of its first
 * issue, and the caller's scope and result callback are passed straight into the options.
 */
package app.customercare2

import android.content.Context
import android.content.res.Resources
import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import app.repository.UserRepository
import com.zalririx.c2s2.R
import com.zalririx.cc.sdk.api.CustomerCareOptions
import com.zalririx.cc.sdk.api.Issue
import com.zalririx.cc.sdk.api.IssueType
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.user.Email
import customercare.DispatchKeyResolver
import customercare.HistoricalDataRepository as JourneyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Holds the dependencies that both builders share; the context is used only for its resources.
 */
internal class CustomerCareScreenFactory(
    private val journeyRepository: JourneyRepository,
    private val userDetailsRepository: UserRepository,
    private val partnerDataFactory: DispatchKeyResolver,
    private val isFeatureFlagEnabledUseCase: FeatureFlagResolver,
    private val context: Context,
) {

    private suspend fun buildPartnerOptions(
        partnerId: String?,
        resources: Resources,
        coroutineScope: CoroutineScope,
        onCustomerCareResult: (CustomerCareResult) -> Unit
    ): CustomerCareOptions? {
        // A failed user fetch is not fatal: userDetails becomes null, so the email is null and the
        // resolver receives a null user.
        val userDetails = userDetailsRepository.fetchUser().getOrNull()
        val customerEmail: Email? = userDetails?.financeEmailAddress?.let { Email(it.value) }

        // Partner data is required: if resolving fails or yields null, a warning is logged and the
        // whole method returns null.
        val partnerData =
            partnerDataFactory.resolveDispatchKey(partnerId, userDetails).getOrNull() ?: run {
                Timber.w("Could not create CC SDK screen - partnerData could not be created")
                return null
            }

        // Offers four generic issues in a fixed order. Every entry passed to listOfNotNull is a
        // non-null Issue, so all four are kept.
        return CustomerCareOptions(
            customerEmail = customerEmail,
            availableIssues = listOfNotNull(
                Issue(
                    issueType = IssueType.Generic,
                    issueId = "c-issue",
                    displayTitle = resources.getString(R.string.TypeOfQuestionIssueApp)
                ),
                Issue(
                    issueType = IssueType.Generic,
                    issueId = "c-about_app",
                    displayTitle = resources.getString(R.string.TypeOfQuestionKnowMore)
                ),
                Issue(
                    issueType = IssueType.Generic,
                    issueId = "c-delete_account",
                    displayTitle = resources.getString(R.string.TypeOfQuestionDeleteAccount)
                ),
                Issue(
                    issueType = IssueType.Generic,
                    issueId = "c-other",
                    displayTitle = resources.getString(R.string.TypeOfQuestionOther)
                )
            ),
            partnerData = partnerData,
            coroutineScope = coroutineScope,
            onCcResult = onCustomerCareResult
        )
    }

    /**
     * Follows the same steps as buildPartnerOptions with a journey lookup in between. The order is
     * user, then journey, then partner data, so a missing journey returns null before the partner
     * resolver is called.
     */
    private suspend fun buildJourneyOptions(
        journeyId: String,
        partnerId: String?,
        resources: Resources,
        coroutineScope: CoroutineScope,
        onCustomerCareResult: (CustomerCareResult) -> Unit
    ): CustomerCareOptions? {
        val userDetails = userDetailsRepository.fetchUser().getOrNull()
        val customerEmail: Email? = userDetails?.financeEmailAddress?.let { Email(it.value) }

        // The journey is required; a failed or empty load logs its id and returns null.
        val journey = journeyRepository.load(journeyId).getOrNull() ?: run {
            Timber.w("Could not create CC SDK screen - journey could not be fetched (id=$journeyId)")
            return null
        }

        val partnerData =
            partnerDataFactory.resolveDispatchKey(partnerId, userDetails).getOrNull() ?: run {
                Timber.w("Could not create CC SDK screen - partnerData could not be created")
                return null
            }

        // first() suspends until the flag's flow emits and uses that one value. When it is
        // enabled, the forgotten-checkout issue carries ForgottenCheckout; otherwise it carries
        // JourneyRelated like the other four.
        val flowIssueType =
            if (isFeatureFlagEnabledUseCase.evaluate(FeatureFlags.instance.customerCareSelfService).first()) {
                IssueType.ForgottenCheckout(journey)
            } else {
                IssueType.JourneyRelated(journey)
            }

        // Five journey issues, and only the first one's type depends on the flag.
        return CustomerCareOptions(
            customerEmail = customerEmail,
            availableIssues = listOfNotNull(
                Issue(
                    issueType = flowIssueType,
                    issueId = "issue_forgotten_check_out",
                    displayTitle = resources.getString(R.string.TypeOfQuestionNoCheckOut)
                ),
                Issue(
                    issueType = IssueType.JourneyRelated(journey),
                    issueId = "issue_wrong_journey",
                    displayTitle = resources.getString(R.string.TypeOfQuestionWrongJourney)
                ),
                Issue(
                    issueType = IssueType.JourneyRelated(journey),
                    issueId = "issue_price",
                    displayTitle = resources.getString(R.string.TypeOfQuestionPrice)
                ),
                Issue(
                    issueType = IssueType.JourneyRelated(journey),
                    issueId = "issue_payment",
                    displayTitle = resources.getString(R.string.TypeOfQuestionPaymentError)
                ),
                Issue(
                    issueType = IssueType.JourneyRelated(journey),
                    issueId = "issue_other",
                    displayTitle = resources.getString(R.string.TypeOfQuestionOtherIssue)
                )
            ),
            partnerData = partnerData,
            coroutineScope = coroutineScope,
            onCcResult = onCustomerCareResult
        )
    }

    /**
     * Public entry point. Any non-null journeyId picks the journey list, and null picks the
     * generic list. Example: journeyId = null and partnerId = "p" go to buildPartnerOptions with
     * the context's resources.
     */
    suspend fun createOptions(
        journeyId: String?,
        partnerId: String?,
        coroutineScope: CoroutineScope,
        onCustomerCareResult: (CustomerCareResult) -> Unit
    ): CustomerCareOptions? {
        return if (journeyId == null) {
            buildPartnerOptions(partnerId, context.resources, coroutineScope, onCustomerCareResult)
        } else {
            buildJourneyOptions(
                journeyId,
                partnerId,
                context.resources,
                coroutineScope,
                onCustomerCareResult
            )
        }
    }
}
