/*
 * Turns the configured class requirement, the user's default class level and an enabled flag into
 * the class selector's UI state. AVAILABLE keeps the given flag and preselects first class only
 * for a FIRST user. FIXED_FIRST disables the selector and checks first class. FIXED_SECOND
 * disables it and leaves second class checked.
 */
package app.ticket.classselector

import com.zalririx.androidkit.settings.ticket.model.TicketClassSelectorUiState
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.UserClassLevel
import timber.log.Timber

class TicketClassSelectorStateMapper {
    fun createUiState(
        level: UserClassLevel?,
        configClassLevel: ClassLevelRequirement,
        isSelectorEnabled: Boolean
    ): TicketClassSelectorUiState {
        var selectorEnabled = isSelectorEnabled
        var isFirstClassSelected = false
        // This becomes isSecondChecked, and every branch keeps it the opposite of
        // isFirstClassSelected, so exactly one class is checked.
        var isSecondClassSelectable = true
        Timber.d(
            "Get ticket class state configProvider class level: $configClassLevel, default user class level: $level, isSelectorEnabled: $isSelectorEnabled"
        )
        when (configClassLevel) {
            ClassLevelRequirement.AVAILABLE -> {
                // Preselect first class when it is the user's default level
                if (level == UserClassLevel.FIRST) {
                    isFirstClassSelected = true
                    isSecondClassSelectable = false
                }
            }
            ClassLevelRequirement.FIXED_FIRST -> {
                selectorEnabled = false
                isFirstClassSelected = true
                isSecondClassSelectable = false
            }
            ClassLevelRequirement.FIXED_SECOND -> {
                selectorEnabled = false
            }
        }
        return TicketClassSelectorUiState(
            isSelectionGroupEnabled = selectorEnabled,
            isFirstChecked = isFirstClassSelected,
            isSecondChecked = isSecondClassSelectable
        )
    }
}
