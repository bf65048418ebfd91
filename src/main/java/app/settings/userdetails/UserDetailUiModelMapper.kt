/*
 * Packs a label, a text input and a visibility into one UserDetailUiModel. The field mappers in
 * this package call it as their last step.
 */
package app.settings.userdetails

import com.zalririx.androidkit.settings.account.user.model.UserDetailUiModel
import com.zalririx.common.model.LabelData
import com.zalririx.common.model.TextInputData
import com.zalririx.common.ui.model.Visibility

/**
 * Creates a [UserDetailUiModel] from its label, input and visibility.
 */
internal class UserDetailUiModelMapper {
    fun create(
        label: LabelData, input: TextInputData,
        visibility: Visibility,
    ): UserDetailUiModel {
        return UserDetailUiModel(
            label = label,
            input = input,
            visibility = visibility,
        )
    }
}
