/*
 * Warning defaults: grayscale_020 background, icon id 0, general warning title, not dismissible;
 * subclasses supply message and action.
 */
package app.error2

import com.zalririx.common.R

abstract class WarningMessage : ErrorMessage() {
    override val backgroundColor: Int
        get() = R.color.grayscale_020

    override val isDismissible: Boolean?
        get() = false

    override val iconRes: Int
        get() = 0

    override val titleRes: Int
        get() = R.string.ReportTitleGeneralWarning
}
