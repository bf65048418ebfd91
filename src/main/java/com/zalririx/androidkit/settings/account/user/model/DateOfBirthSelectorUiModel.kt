/*
 * Holds the display state for a date-of-birth selector row: its label text, enabled flag, required
 * hint and visibility, plus a fixed section header. Equality, hashing and the string form are
 * written by hand and use only the four constructor values, so two models are equal whatever their
 * sectionHeader.
 */
package com.zalririx.androidkit.settings.account.user.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

class DateOfBirthSelectorUiModel(
    val label: String,
    val isEnabled: Boolean,
    val requiredHint: LabelUiModel,
    val visibility: Visibility,
) : UiModel {
    /**
     * Every instance builds this from the same string resource, so equals, hashCode and toString
     * leave it out.
     */
    val sectionHeader = StringResLabelUiModel(R.string.AccountSettingDateOfBirth)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateOfBirthSelectorUiModel) return false

        if (label != other.label) return false
        if (isEnabled != other.isEnabled) return false
        if (requiredHint != other.requiredHint) return false
        if (visibility != other.visibility) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields in the order that equals checks them, multiplying by 31 at each
        // step so that field order changes the result.
        var result = label.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + requiredHint.hashCode()
        result = 31 * result + visibility.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateOfBirthSelectorUiModel(label=$label, isEnabled=$isEnabled, requiredHint=$requiredHint, visibility=$visibility)"
    }
}
