package app.companion.domain

import com.zalririx.companions.domain.model.CompanionSelections
import kotlinx.coroutines.flow.Flow

/**
 * The user's companions, split into the selected ones and the others.
 */
interface ObserveSelectedCompanions {
    operator fun invoke(): Flow<Result<CompanionSelections>>
}
