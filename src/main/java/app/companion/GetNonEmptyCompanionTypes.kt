package app.companion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.zalririx.common.domain.model.CompanionType

/**
 * Returns a list of companion types which are supported and configured.
 * If they are empty, it returns a list of [CompanionType.HUMAN].
 */
class GetNonEmptyCompanionTypes(
    private val getSupportedCompanionTypes: GetSupportedCompanionTypes,
) {

    fun getNonEmptyCompanionTypesFlow(): Flow<Collection<CompanionType>> =
        getSupportedCompanionTypes.getCompanionTypesFlow().map {
            // Falls back to HUMAN so callers always get at least one type; an empty configuration
            // yields {HUMAN}.
            it.ifEmpty { setOf(CompanionType.HUMAN) }
        }
}
