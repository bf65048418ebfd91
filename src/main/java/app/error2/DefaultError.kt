/*
 * Generic error defaults: grayscale_020 background, icon id 0, generic error title, not
 * dismissible; subclasses add message and action.
 */
package app.error2

import com.zalririx.common.R

abstract class DefaultError : ErrorMessage() {
    override val backgroundColor: Int
        get() = R.color.grayscale_020

    override val isDismissible: Boolean?
        get() = false

    override val iconRes: Int
        get() = 0

    override val titleRes: Int
        get() = R.string.GenericError
}
