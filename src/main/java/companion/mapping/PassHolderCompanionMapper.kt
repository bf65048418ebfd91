/*
 * Maps any travel companion to the pass-holder model, copying the raw id value and the display
 * name.
 */
package companion.mapping

import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.pass.ui.model.PassHolderUiModel

class PassHolderCompanionMapper {

    fun toPassHolderUiModel(companion: TravelCompanion): PassHolderUiModel.TravelCompanion {
        // Only human companions carry a birth date, and it stays null when that human has none.
        // Every other companion type gets null.
        return when (companion) {
            is TravelCompanion.HumanCompanion -> {
                PassHolderUiModel.TravelCompanion(
                    id = companion.id.value,
                    displayName = companion.displayName,
                    dateOfBirth = companion.dateOfBirth?.value
                )
            }
            else -> {
                PassHolderUiModel.TravelCompanion(
                    id = companion.id.value,
                    displayName = companion.displayName,
                    dateOfBirth = null
                )
            }
        }
    }
}
