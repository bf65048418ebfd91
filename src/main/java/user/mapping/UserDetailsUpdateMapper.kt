/*
 * Converts the app's UserDetailsUpdate into the SDK's UserDetails.Update. It unwraps value types
 * back to raw strings and rebuilds legal-document acceptances from epoch milliseconds. It is the
 * reverse of UserDetailsMapper for the fields that an update carries.
 */
package user.mapping

import com.zalririx.common.domain.model.LegalDocumentAcceptance
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserDetailsUpdate
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails

internal class UserDetailsUpdateMapper {

    private fun toGtcsAcceptance(acceptance: LegalDocumentAcceptance): AcceptedGtcs {
        return AcceptedGtcs.create(
            Instant.ofEpochMilli(acceptance.acceptedAt.value),
            acceptance.version,
            acceptance.md5,
        )
    }

    private fun toPpAcceptance(acceptance: LegalDocumentAcceptance): AcceptedPp {
        return AcceptedPp.create(
            Instant.ofEpochMilli(acceptance.acceptedAt.value),
            acceptance.version,
            acceptance.md5,
        )
    }

    private fun toClassLevel(level: UserClassLevel): ClassLevel {
        return when (level) {
            UserClassLevel.FIRST -> ClassLevel.FIRST
            UserClassLevel.SECOND -> ClassLevel.SECOND
        }
    }

    /**
     * The arguments are positional, so their order must match the SDK constructor's parameter
     * order. Swapping same-typed strings such as phone and notificationPhone would still compile
     * but put values in the wrong fields. Language is always passed, while the other wrapped
     * fields become null when they are absent.
     */
    fun toSdkUpdate(userDetailsUpdate: UserDetailsUpdate): UserDetails.Update {
        return UserDetails.Update(
            userDetailsUpdate.firstName,
            userDetailsUpdate.lastName,
            userDetailsUpdate.phone?.value,
            userDetailsUpdate.dateOfBirth?.value,
            userDetailsUpdate.language.value,
            userDetailsUpdate.financeEmail?.value,
            userDetailsUpdate.acceptedGtcs?.let { toGtcsAcceptance(it) },
            userDetailsUpdate.acceptedPp?.let { toPpAcceptance(it) },
            userDetailsUpdate.notificationPhone?.value,
            userDetailsUpdate.defaultClassLevel?.let { toClassLevel(it) },
        )
    }
}
