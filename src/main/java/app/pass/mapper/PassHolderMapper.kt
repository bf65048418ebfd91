/*
 * Turns a UI pass holder into the domain PassHolder. It keeps the user versus travel companion
 * distinction, wraps the id in UserId and passes display name and date of birth across as they
 * are.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.PassHolder
import com.zalririx.common.domain.model.UserId
import com.zalririx.pass.ui.model.PassHolderUiModel

class PassHolderMapper {
    fun toPassHolder(passHolderUiModel: PassHolderUiModel): PassHolder {
        val userId = UserId(passHolderUiModel.id)
        // This when has no else, so a new holder subtype needs its own branch before this
        // compiles.
        return when (passHolderUiModel) {
            is PassHolderUiModel.User ->
                PassHolder.User(
                    id = userId,
                    displayName = passHolderUiModel.displayName,
                    dateOfBirth = passHolderUiModel.dateOfBirth,
                )
            is PassHolderUiModel.TravelCompanion ->
                PassHolder.TravelCompanion(
                    id = userId,
                    displayName = passHolderUiModel.displayName,
                    dateOfBirth = passHolderUiModel.dateOfBirth,
                )
        }
    }
}
