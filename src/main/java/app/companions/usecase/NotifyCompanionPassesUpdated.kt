package app.companions.usecase

import com.zalririx.common.domain.model.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the companion screens that the passes of a companion changed.
 */
class NotifyCompanionPassesUpdated {
    private val updates = MutableSharedFlow<UserId>(extraBufferCapacity = 1)

    operator fun invoke(companionId: UserId) {
        updates.tryEmit(companionId)
    }

    fun passesUpdated(): Flow<UserId> = updates.asSharedFlow()
}
