/*
 * Info defaults: general_confirm background, icon id 0, general info title, not dismissible;
 * subclasses supply message and action.
 */
package app.error2

import com.zalririx.common.R

abstract class InfoMessage : ErrorMessage() {
    override val backgroundColor: Int
        get() = R.color.general_confirm

    override val isDismissible: Boolean?
        get() = false

    override val iconRes: Int
        get() = 0

    override val titleRes: Int
        get() = R.string.ReportTitleGeneralInfo
}
