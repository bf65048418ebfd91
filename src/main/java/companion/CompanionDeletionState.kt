/*
 * States of the companion deletion flow: Idle, awaiting confirmation for an id, Deleting, Deleted,
 * or an Error carrying its message.
 */
package companion

import app.error2.ErrorMessage
import com.zalririx.common.domain.model.CompanionId

sealed class CompanionDeletionState {
    object Idle: CompanionDeletionState()
    object  Deleting: CompanionDeletionState()
    data class  ConfirmDeletion(val companionId: CompanionId): CompanionDeletionState()
    object Deleted: CompanionDeletionState()
    data class Error(val report: ErrorMessage): CompanionDeletionState()
}
