/*
 * Converts the SDK's user details into the app's domain UserDetails. It wraps raw strings in value
 * types and translates the class level and legal-document acceptances. Optional fields stay null
 * when the SDK leaves them out, except client options, which become an empty set.
 * UserDetailsUpdateMapper does the reverse for the fields that an update carries.
 */
package user.mapping

import app.dateutil.IsoDateFormatter
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.EmailAddress
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.Language
import com.zalririx.common.domain.model.LegalDocumentAcceptance
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.domain.model.PhoneNumber
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.domain.model.UserId
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel

internal class UserDetailsMapper(private val isoMapper: IsoDateFormatter) {

    /**
     * Acceptance time is stored as epoch milliseconds and passed through
     * the Timestamp constructor, which rejects negative values. UserDetailsUpdateMapper turns it back with
     * Instant.ofEpochMilli.
     */
    private fun toGtcsAcceptance(gtcs: AcceptedGtcs): LegalDocumentAcceptance {
        return LegalDocumentAcceptance(
            type = LegalDocumentType.GTC,
            acceptedAt = Timestamp(gtcs.acceptedAt().toEpochMilli()),
            version = gtcs.version(),
            md5 = gtcs.md5(),
        )
    }

    /**
     * This has the same shape as the GTC conversion but is tagged PP. Once mapped, the type tag is
     * what tells the two acceptances apart.
     */
    private fun toPpAcceptance(pp: AcceptedPp): LegalDocumentAcceptance {
        return LegalDocumentAcceptance(
            type = LegalDocumentType.PP,
            acceptedAt = Timestamp(pp.acceptedAt().toEpochMilli()),
            version = pp.version(),
            md5 = pp.md5(),
        )
    }

    /**
     * A null set from the SDK gives an empty set. Options with the same value() collapse into one
     * string.
     */
    private fun mapClientOptions(set: Set<UserClientOption>?): Set<String> {
        return (set ?: emptySet()).map { it.value() }.toSet()
    }

    /**
     * This when has no else branch, so it must list every ClassLevel constant. A new constant
     * needs a branch here and in UserDetailsUpdateMapper.toClassLevel.
     */
    private fun mapClassLevel(level: ClassLevel): UserClassLevel {
        return when (level) {
            ClassLevel.FIRST -> UserClassLevel.FIRST
            ClassLevel.SECOND -> UserClassLevel.SECOND
        }
    }

    fun toUserDetails(
        sdkUserDetails: com.zalririx.sdk.api.domains.user.UserDetails
    ): UserDetails {
        return UserDetails(
            id = UserId(sdkUserDetails.id()),
            language = Language(sdkUserDetails.language()),
            clientOptions = mapClientOptions(sdkUserDetails.clientOptions()),
            defaultClassLevel = sdkUserDetails.defaultClassLevel()?.let { mapClassLevel(it) },
            firstName = sdkUserDetails.firstName(),
            lastName = sdkUserDetails.lastName(),
            originalCommunityId = sdkUserDetails.originalCommunity()?.let { CommunityId(it) },
            dateOfBirth = sdkUserDetails.dateOfBirth()?.let {
                // A birth date that normalizeIsoDate returns null for becomes a null dateOfBirth.
                // It does not fail the whole mapping.
                isoMapper.normalizeIsoDate(it)
                    ?.let { normalized -> ISO8601Date(normalized) }
            },
            phoneNumber = sdkUserDetails.phone()?.let { PhoneNumber(it) },
            notificationPhone = sdkUserDetails.notificationPhone()?.let { PhoneNumber(it) },
            emailAddress = sdkUserDetails.email()?.let { EmailAddress(it) },
            financeEmailAddress = sdkUserDetails.financeEmail()?.let { EmailAddress(it) },
            acceptedGtcs = sdkUserDetails.acceptedGtcs()?.let { toGtcsAcceptance(it) },
            acceptedPp = sdkUserDetails.acceptedPp()?.let { toPpAcceptance(it) },
            referralCode = sdkUserDetails.referralCode(),
        )
    }
}
